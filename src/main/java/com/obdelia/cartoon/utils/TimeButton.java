/*
 * Runs a countdown on a button, such as a verification-code resend. start() disables the button
 * and creates a CountDownTimer that shows the remaining seconds plus a suffix each second. When
 * the timer finishes, it restores the earlier label and re-enables the button. isTick lets a
 * button attached mid-countdown adopt the disabled state. setLength must come before start,
 * because the timer reads mLength when it is created.
 */
package com.obdelia.cartoon.utils;

import android.os.CountDownTimer;
import android.widget.Button;

public class TimeButton {
    // 倒计时总时间：毫秒
    private long mLength = 60000;
    private String mBeforeText = "获取验证码";
    private String mAfterText = "秒";
    public Button mButton;
    private CountDownTimer mTimer = null;
    private boolean isTick = false;

    public TimeButton() {
    }

    public TimeButton(Button button) {
        this.mButton = button;
        // The button's current label becomes the text restored on finish, replacing the default.
        this.mBeforeText = mButton.getText().toString();
    }

    public Button getmButton() {
        return mButton;
    }

    public void setmButton(Button mButton) {
        this.mButton = mButton;
        this.mBeforeText = mButton.getText().toString();
        // A button swapped in while the countdown runs starts disabled, and its current text
        // becomes the restore text.
        mButton.setEnabled(!isTick);
    }

    private void initTimer() {
        if (mTimer == null) {
            // A timer is built only when none exists, so calling start again during a countdown
            // does not restart it. Ticks arrive every 1000 ms.
            mTimer = new CountDownTimer(mLength, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    isTick = true;
                    if (mButton != null) {
                        if(mButton.isEnabled()){
                            mButton.setEnabled(false);
                        }
                        // Integer division drops fractions. For example, 59500 ms shows "59"
                        // followed by the suffix.
                        mButton.setText(millisUntilFinished / 1000 + mAfterText);
                    }

                }

                @Override
                public void onFinish() {
                    isTick = false;
                    if (mButton != null) {
                        mButton.setEnabled(true);
                        mButton.setText(mBeforeText);
                        // Dropping the reference lets the next start build a fresh timer.
                        clearTimer();
                    }
                }
            }.start();
        }
    }

    public void setLength(long length) {
        this.mLength = length;
    }

    public void setBeforeText(String text) {
        this.mBeforeText = text;
    }

    public void setAfterText(String text) {
        this.mAfterText = text;
    }

    public void start() {
        initTimer();
        if(mButton != null){
            // Setting the text right away avoids showing the old label before the first tick
            // arrives. With the defaults this shows "60秒".
            mButton.setText(mLength / 1000 + mAfterText);
            mButton.setEnabled(false);
        }
    }

    /**
     * Cancelling stops further ticks but does not re-enable the button or restore its text.
     */
    public void clearTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Calling onFinish directly restores the button and, when a button is set, also cancels the
     * timer through clearTimer.
     */
    public void finishTimer() {
        if (mTimer != null) {
            mTimer.onFinish();
        }
    }
}
