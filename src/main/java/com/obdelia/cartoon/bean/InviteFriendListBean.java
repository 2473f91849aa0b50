/*
 * A read-only record of one invited user, holding nickname, phone and invite time as text, with
 * getters and no setters.
 */
package com.obdelia.cartoon.bean;

/**
 * One invited user.
 */
public class InviteFriendListBean {
    private String nick_name;
    private String phone;
    private String inviter_time;

    public String getNick_name() {
        return nick_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getInviter_time() {
        return inviter_time;
    }
}
