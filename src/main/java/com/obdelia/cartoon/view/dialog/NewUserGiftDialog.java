/*
 * Gift prompt for new users with two ways out: the claim button closes the dialog and then calls
 * onNext, and the close button only closes it. Touches outside do nothing.
 */
package com.obdelia.cartoon.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

/**
 * @description: 新人礼包弹窗。"立即领取" 关闭弹窗后回调 onNext，关闭按钮只关闭。
 */
public class NewUserGiftDialog extends Dialog {

    private OnNextListener listener;

    public NewUserGiftDialog(Context context, OnNextListener listener) {
        super(context, R.style.exchangeDialogTheme);
        this.listener = listener;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_new_user_gift, null);
        // Closes before calling onNext, so the next step starts with the dialog already gone.
        view.findViewById(R.id.tv_new_user_gift_next).setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onNext();
                }
            }
        }));
        // Closes without telling the listener, so the caller cannot tell this apart from the back
        // key.
        view.findViewById(R.id.tv_new_user_gift_close).setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        setContentView(view);
        // Only outside touches are blocked; the dialog stays cancelable, so the back key still
        // closes it without calling onNext.
        setCanceledOnTouchOutside(false);
    }

    public interface OnNextListener {
        void onNext();
    }
}
