package com.obdelia.cartoon.bean;

/**
 * The last reading task (task/task/get-last-read-task); status 1 means the reader should be
 * warned before leaving, with text.
 */
public class TaskListBean {
    private int status;
    private String text;

    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }
}
