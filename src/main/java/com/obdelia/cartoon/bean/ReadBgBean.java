/*
 * Pairs an int colour value with a boolean flag, isOpt, and has no logic beyond the getters and
 * setters.
 */
package com.obdelia.cartoon.bean;

public class ReadBgBean {
    private int itemColor;
    private boolean isOpt;

    public int getItemColor() {
        return itemColor;
    }

    public void setItemColor(int itemColor) {
        this.itemColor = itemColor;
    }

    public boolean isOpt() {
        return isOpt;
    }

    public void setOpt(boolean opt) {
        isOpt = opt;
    }
}
