/*
 * Holds a single int read time value behind a getter and setter.
 */
package com.obdelia.cartoon.bean;

public class ReadTimeBean {
    private int read_time;

    public int getRead_time() {
        return read_time;
    }

    public void setRead_time(int read_time) {
        this.read_time = read_time;
    }
}
