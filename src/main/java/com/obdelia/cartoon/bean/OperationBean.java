package com.obdelia.cartoon.bean;

/**
 * One entry of the player's operation bar and its pop-up choices (mode, speed, timer).
 */
public class OperationBean {
    private String title;
    private int position;
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
