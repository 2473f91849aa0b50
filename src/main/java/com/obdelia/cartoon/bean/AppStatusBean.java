package com.obdelia.cartoon.bean;

/**
 * Version review status from app_version/version/get_version. status 2 puts the app in review
 * mode (StaticUtil.isCheck).
 */
public class AppStatusBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
