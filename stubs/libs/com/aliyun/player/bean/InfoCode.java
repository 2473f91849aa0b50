/*
 * Stand-in for the Aliyun player SDK: the kind of an info event. CurrentPosition carries the
 * playback position in ms.
 */
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition
}
