package com.obdelia.cartoon.bean;

/**
 * EventBus event for the login screen: "wechat_login" carries the WeChat auth code, the SMS code
 * screen's login carries isNewUser.
 */
public class LoginEvent {
    private String type;
    private String code;
    private int isNewUser;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }
}
