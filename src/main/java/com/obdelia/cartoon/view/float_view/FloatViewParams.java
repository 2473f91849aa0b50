/*
 * Holds a floating view's size and position together with the screen metrics, in public fields
 * that have no checks.
 */
package com.obdelia.cartoon.view.float_view;

/**
 * @description: 悬浮按钮参数
 */
@SuppressWarnings("all")
public class FloatViewParams {

    public int contentWidth; //菜单项宽度
    public int width; //view宽度
    public int height; //view高度
    public int x; //坐标x
    public int y; //坐标y
    /**
     * Lower and upper bounds for width; nothing here enforces them.
     */
    public int mMinWidth; //view最小宽度
    public int mMaxWidth; //view最大宽度
    public int viewMargin;
    public int screenWidth;
    public int screenHeight;
    public int titleBarHeight;
    public int statusBarHeight;
    public float mRatio;

}
