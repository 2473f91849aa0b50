/*
 * Stand-in for the Aliyun player SDK: why playback failed. The stand-in reports
 * ERROR_INVALID_SOURCE for a missing or malformed URL or an unknown uid; the app also checks for
 * a loading timeout, which nothing here produces since no media is fetched.
 */
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_LOADING_TIMEOUT,
    ERROR_INVALID_SOURCE
}
