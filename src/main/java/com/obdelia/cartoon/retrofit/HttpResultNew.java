package com.obdelia.cartoon.retrofit;

/**
 * The backend's envelope {code, msg, data}. code 200 means success (see HttpObserverNew).
 */
public class HttpResultNew<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
