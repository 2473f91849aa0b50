package com.obdelia.cartoon.bean;

/**
 * WeChat user from user/login/set-code: the unionid, and hasPhone 1 when a phone is already bound to
 * it, 2 when none is.
 */
public class WechatBean {
    private String unionid;
    private int hasPhone;

    public String getUnionid() {
        return unionid;
    }

    public int getHasPhone() {
        return hasPhone;
    }
}
