/*
 * Small working replacement of skin-support: keeps the current skin and tells the skin-aware
 * views (skin.support.widget) to apply it. With the built-in strategy a skin is a name suffix: a
 * view whose background is @color/x or @drawable/x shows x_night (for skin "night") when the app
 * has such a resource, and its own resource otherwise. restoreDefaultTheme goes back to no skin.
 */
package skin.support;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class SkinCompatManager {

    public static final int SKIN_LOADER_STRATEGY_BUILD_IN = 1;

    private static final SkinCompatManager INSTANCE = new SkinCompatManager();

    private String skinName = "";
    private final Set<SkinObserver> observers = Collections.newSetFromMap(new WeakHashMap<SkinObserver, Boolean>());

    public static SkinCompatManager getInstance() {
        return INSTANCE;
    }

    /** Only the built-in strategy exists here: the skin's resources are in the app itself. */
    public void loadSkin(String skinName, int strategy) {
        this.skinName = skinName == null ? "" : skinName;
        notifySkinChanged();
    }

    public void restoreDefaultTheme() {
        skinName = "";
        notifySkinChanged();
    }

    /** The current skin's name, "" for the default theme. */
    public String getSkinName() {
        return skinName;
    }

    /** Observers are held weakly, so a view that is gone drops out by itself. */
    public void addObserver(SkinObserver observer) {
        observers.add(observer);
    }

    private void notifySkinChanged() {
        for (SkinObserver observer : new ArrayList<>(observers)) {
            observer.applySkin();
        }
    }

    public interface SkinObserver {
        void applySkin();
    }
}
