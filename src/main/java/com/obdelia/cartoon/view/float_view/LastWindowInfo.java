package com.obdelia.cartoon.view.float_view;

/**
 * What the floating window keeps between two showings: the params it had when last dismissed,
 * and the width / height whose ratio shapes a new window (portrait 720 x 1280 until told
 * otherwise).
 */
public class LastWindowInfo {

    private static final LastWindowInfo INSTANCE = new LastWindowInfo();

    private int width = 720;
    private int height = 1280;
    private FloatViewParams lastParams;

    public static LastWindowInfo getInstance() {
        return INSTANCE;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public FloatViewParams getLastParams() {
        return lastParams;
    }

    public void setLastParams(FloatViewParams lastParams) {
        this.lastParams = lastParams;
    }
}
