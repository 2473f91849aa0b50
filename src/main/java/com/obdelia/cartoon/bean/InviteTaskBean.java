package com.obdelia.cartoon.bean;

/**
 * An invite task as the benefits page builds it locally: the task id and its gold.
 */
public class InviteTaskBean {
    private int id;
    private int gold;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }
}
