package com.obdelia.cartoon.view.read;

import com.blankj.utilcode.util.SPUtils;
import com.obdelia.cartoon.constants.Constant;

/**
 * Reader display settings kept in SPUtils. The page mode shares the key "ReadTurnWay" with the
 * settings screens, and night mode shares "themetype" (0 day / 1 night) with the app skin, so
 * every screen sees the same value.
 */
public class ReadSettingManager {
    /**
     * Page modes as stored under "ReadTurnWay": 0 simulation (rb_fangzhen), 1 slide (rb_gundong),
     * 2 cover (rb_cover).
     */
    public static final int PAGE_MODE_SIMULATION = 0;
    public static final int PAGE_MODE_SLIDE = 1;
    public static final int PAGE_MODE_COVER = 2;

    /**
     * Text size in sp. The settings panel keeps it between 16 and 30.
     */
    public static final int TEXT_SIZE_DEFAULT = 18;
    /**
     * Line spacing levels: 0 small, 1 standard, 2 large.
     */
    public static final int LINE_SPACE_DEFAULT = 1;

    private static final String KEY_TEXT_SIZE = "read_text_size";
    private static final String KEY_LINE_SPACE = "read_line_space";
    private static final String KEY_BG_THEME = "read_bg_theme";
    private static final String KEY_PAGE_MODE = "ReadTurnWay";
    private static final String KEY_NIGHT_MODE = "themetype";

    private static volatile ReadSettingManager sInstance;

    public static ReadSettingManager getInstance() {
        if (sInstance == null) {
            synchronized (ReadSettingManager.class) {
                if (sInstance == null) {
                    sInstance = new ReadSettingManager();
                }
            }
        }
        return sInstance;
    }

    private ReadSettingManager() {
    }

    public int getTextSize() {
        return SPUtils.getInstance().getInt(KEY_TEXT_SIZE, TEXT_SIZE_DEFAULT);
    }

    public void setTextSize(int textSize) {
        SPUtils.getInstance().put(KEY_TEXT_SIZE, textSize);
    }

    public int getTextLineSpace() {
        return SPUtils.getInstance().getInt(KEY_LINE_SPACE, LINE_SPACE_DEFAULT);
    }

    public void setTextLineSpace(int lineSpace) {
        SPUtils.getInstance().put(KEY_LINE_SPACE, lineSpace);
    }

    /**
     * Index 0 to 5 of the reading backgrounds (R.color.read_bg_1 to read_bg_6).
     */
    public int getReadBgTheme() {
        return SPUtils.getInstance().getInt(KEY_BG_THEME, 0);
    }

    public void setReadBgTheme(int theme) {
        SPUtils.getInstance().put(KEY_BG_THEME, theme);
    }

    public int getPageMode() {
        return SPUtils.getInstance().getInt(KEY_PAGE_MODE, PAGE_MODE_SIMULATION);
    }

    public void setPageMode(int mode) {
        SPUtils.getInstance().put(KEY_PAGE_MODE, mode);
    }

    public boolean isNightMode() {
        return SPUtils.getInstance().getInt(KEY_NIGHT_MODE, Constant.THEMETYPE) == 1;
    }

    public void setNightMode(boolean isNight) {
        SPUtils.getInstance().put(KEY_NIGHT_MODE, isNight ? 1 : 0);
    }
}
