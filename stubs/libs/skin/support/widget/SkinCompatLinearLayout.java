/*
 * Small working replacement of skin-support's SkinCompatLinearLayout: a LinearLayout whose
 * android:background follows the current skin of SkinCompatManager (the resource named with the
 * skin's suffix when the app has it, the layout's own otherwise).
 */
package skin.support.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import skin.support.SkinCompatManager;

public class SkinCompatLinearLayout extends LinearLayout implements SkinCompatManager.SkinObserver {

    private int backgroundResId;

    public SkinCompatLinearLayout(Context context) {
        this(context, null);
    }

    public SkinCompatLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Only a background referenced directly in the layout XML is read here; the library
            // reads styled attributes, so it also skins a background that comes from a style.
            backgroundResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", 0);
        }
        SkinCompatManager.getInstance().addObserver(this);
        if (!TextUtils.isEmpty(SkinCompatManager.getInstance().getSkinName())) {
            applySkin();
        }
    }

    @Override
    public void applySkin() {
        if (backgroundResId == 0) {
            return;
        }
        Resources resources = getResources();
        int resId = backgroundResId;
        String skin = SkinCompatManager.getInstance().getSkinName();
        if (!TextUtils.isEmpty(skin)) {
            int skinned = resources.getIdentifier(resources.getResourceEntryName(backgroundResId) + "_" + skin,
                    resources.getResourceTypeName(backgroundResId), getContext().getPackageName());
            if (skinned != 0) {
                resId = skinned;
            }
        }
        setBackgroundResource(resId);
    }
}
