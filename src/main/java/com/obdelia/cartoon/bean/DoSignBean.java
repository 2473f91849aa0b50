package com.obdelia.cartoon.bean;

/**
 * Reply of sign_in/sign/do_sign: the reward type and the message the success dialog shows. It is a
 * SignInBean, since SignInModel hands the same reply on as one.
 */
public class DoSignBean extends SignInBean {
    private int type;
    private String notice_msg;

    public int getType() {
        return type;
    }

    public String getNotice_msg() {
        return notice_msg;
    }
}
