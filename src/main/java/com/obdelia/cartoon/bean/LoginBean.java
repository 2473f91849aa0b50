package com.obdelia.cartoon.bean;

/**
 * Reply of phone and WeChat login.
 */
public class LoginBean {
    private String user_token;
    /**
     * 1 for a user created by this login.
     */
    private int is_new_user;
    private PromoteListBean promote;

    public String getUser_token() {
        return user_token;
    }

    public int getIs_new_user() {
        return is_new_user;
    }

    public PromoteListBean getPromote() {
        return promote;
    }
}
