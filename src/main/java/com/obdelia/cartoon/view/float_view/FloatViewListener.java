package com.obdelia.cartoon.view.float_view;

/**
 * @description: 悬浮窗监听
 */
public abstract class FloatViewListener {

    /**
     * 单击
     */
    public abstract void onClick();

    /**
     * 备选方案
     */
    public abstract void onOption(int type);

    /**
     * 关闭
     */
    public abstract void onClose();

    /**
     * 双击
     */
    public void onDoubleClick() {
    }

    /**
     * 触摸移动
     */
    public void onMoved() {
    }

    /**
     * 拖动
     */
    public void onDragged() {
    }
}
