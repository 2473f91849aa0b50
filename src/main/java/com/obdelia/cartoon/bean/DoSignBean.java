package com.obdelia.cartoon.bean;

/**
 * Reply of sign_in/sign/do_sign: the reward type and the message the success dialog shows.
 */
public class DoSignBean {
    private int type;
    private String notice_msg;

    public int getType() {
        return type;
    }

    public String getNotice_msg() {
        return notice_msg;
    }
}
