/*
 * Shows a one-button guide dialog that can be left only through its "next" button. A tap dismisses
 * the dialog first and then calls the listener, so any next step the listener opens appears after
 * this dialog is gone.
 */
package com.obdelia.cartoon.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

/**
 * @description: 新手指引弹窗，"下一步" 关闭弹窗后回调 onNext。
 */
public class NewUserGuideDialog extends Dialog {

    /**
     * May be null; a tap on "next" then only dismisses the dialog.
     */
    private OnNextListener listener;

    public NewUserGuideDialog(Context context, OnNextListener listener) {
        super(context, R.style.exchangeDialogTheme);
        this.listener = listener;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_new_user_guide, null);
        view.findViewById(R.id.tv_new_user_guide_next).setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onNext();
                }
            }
        }));
        setContentView(view);
        // The guide chain goes on only through "下一步".
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public interface OnNextListener {
        void onNext();
    }
}
