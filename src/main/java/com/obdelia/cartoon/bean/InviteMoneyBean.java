package com.obdelia.cartoon.bean;

/**
 * Invite earnings text from task/task/invite_title.
 */
public class InviteMoneyBean {
    private String content;

    public String getContent() {
        return content;
    }
}
