/*
 * A read-only record of one benefits-page task, holding its status, type, id, reward amount, name
 * and description, exposed through getters only.
 */
package com.obdelia.cartoon.bean;

/**
 * One task of the benefits page.
 */
public class TaskBean {
    /**
     * "unfinished" until the reward is taken.
     */
    private String task_status;
    private String type;
    private int id;
    /**
     * The reward is text, unlike TaskContentBean's int amount, so any arithmetic on it needs
     * parsing first.
     */
    private String amount;
    private String name;
    private String desc;

    public String getTask_status() {
        return task_status;
    }

    public String getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
