/*
 * Fills the shared confirm dialog with the make-up sign-in texts. Its two button hooks are mapped
 * onto one boolean callback: onLeft gives false and onRight gives true. answerRequired asks the
 * base dialog to close only through a button.
 */
package com.obdelia.cartoon.view.dialog;

/**
 * @description: 断签时询问是否使用补签卡。"补签" 回调 onReSignIn(true)，"直接签到" 回调
 * onReSignIn(false)。
 */
public class ReSignDialog extends ConfirmDialogFragment {

    /**
     * When it is null, both button hooks do nothing here.
     */
    private OnReSignInListener listener;

    public static ReSignDialog newInstance() {
        return new ReSignDialog();
    }

    public void setListener(OnReSignInListener listener) {
        this.listener = listener;
    }

    @Override
    String[] texts() {
        return new String[]{"补签", "您有漏签，是否使用补签卡补签？补签后连续签到天数不中断", "直接签到", "补签"};
    }

    @Override
    void onLeft() {
        if (listener != null) {
            listener.onReSignIn(false);
        }
    }

    @Override
    void onRight() {
        if (listener != null) {
            listener.onReSignIn(true);
        }
    }

    // Either answer signs in, so the dialog closes only through a button.
    @Override
    boolean answerRequired() {
        return true;
    }

    public interface OnReSignInListener {
        void onReSignIn(boolean reSignIn);
    }
}
