/*
 * Logout confirmation built on the shared confirm dialog; only the right button reports back,
 * through onExit.
 */
package com.obdelia.cartoon.view.dialog;

/**
 * @description: 退出登录确认弹窗。确定后由调用方的 OnExitListener 完成退出和清理本地记录。
 */
public class ExitLoginDialog extends ConfirmDialogFragment {

    private OnExitListener exitListener;

    public static ExitLoginDialog newInstance() {
        return new ExitLoginDialog();
    }

    public void setExitListener(OnExitListener exitListener) {
        this.exitListener = exitListener;
    }

    @Override
    String[] texts() {
        return new String[]{"退出登录", "确定要退出当前账号吗？", "取消", "退出"};
    }

    /**
     * The left button keeps the base no-op, so cancelling only closes the dialog.
     */
    @Override
    void onRight() {
        if (exitListener != null) {
            exitListener.onExit();
        }
    }

    public interface OnExitListener {
        /**
         * 确认退出
         */
        void onExit();
    }
}
