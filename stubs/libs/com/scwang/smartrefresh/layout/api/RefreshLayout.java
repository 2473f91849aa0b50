/*
 * Small working replacement of SmartRefreshLayout v1: the layout as the refresh and load-more
 * listeners receive it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void finishLoadMore(boolean success);

    void finishLoadMoreWithNoMoreData();
}
