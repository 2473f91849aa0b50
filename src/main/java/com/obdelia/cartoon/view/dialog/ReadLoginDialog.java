/*
 * Fills the shared confirm dialog with the reader's login prompt. Only onRight is overridden here,
 * and it calls onLogin when a listener has been set.
 */
package com.obdelia.cartoon.view.dialog;

/**
 * @description: 阅读页未登录提示，"去登录" 回调 onLogin。
 */
public class ReadLoginDialog extends ConfirmDialogFragment {

    /**
     * May stay null; the right button then does nothing here.
     */
    private OnLoginListener loginListener;

    public static ReadLoginDialog newInstance() {
        return new ReadLoginDialog();
    }

    public void setOnLoginListener(OnLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    String[] texts() {
        return new String[]{"登录提示", "登录后可保存阅读记录，阅读还能领取金币奖励", "取消", "去登录"};
    }

    @Override
    void onRight() {
        if (loginListener != null) {
            loginListener.onLogin();
        }
    }

    public interface OnLoginListener {
        void onLogin();
    }
}
