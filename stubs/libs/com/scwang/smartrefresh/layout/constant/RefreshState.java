/*
 * Small working replacement of SmartRefreshLayout v1: what the layout is doing. None when idle,
 * Refreshing after a pull down, Loading after a pull up (load more).
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, Refreshing, Loading
}
