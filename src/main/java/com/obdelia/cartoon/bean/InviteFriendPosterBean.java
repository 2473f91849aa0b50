/*
 * Holds two strings for an invite poster, a share URL and an inviter code, each set and read only
 * through its getter and setter.
 */
package com.obdelia.cartoon.bean;

public class InviteFriendPosterBean {
    private String user_share_url;
    private String inviter_code;

    public String getUser_share_url() {
        return user_share_url;
    }

    public void setUser_share_url(String user_share_url) {
        this.user_share_url = user_share_url;
    }

    public String getInviter_code() {
        return inviter_code;
    }

    public void setInviter_code(String inviter_code) {
        this.inviter_code = inviter_code;
    }
}
