/*
 * Carries an app version check result as two plain fields, an int force_update flag and a download
 * URL string, each with a getter and setter.
 */
package com.obdelia.cartoon.bean;

public class AppVersionBean {

    private int force_update;
    private String downlaod_url;

    public int getForce_update() {
        return force_update;
    }

    public void setForce_update(int force_update) {
        this.force_update = force_update;
    }

    public String getDownlaod_url() {
        return downlaod_url;
    }

    public void setDownlaod_url(String downlaod_url) {
        this.downlaod_url = downlaod_url;
    }
}
