/*
 * Update prompt that cannot be dismissed: it ignores the back key and touches outside, and its
 * only button reports to the listener without closing.
 */
package com.obdelia.cartoon.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

/**
 * @description: 强制更新弹窗。不能关闭，"立即更新" 每次都回调 onUpdate，由调用方开始下载或提示
 * 正在更新。
 */
public class ForceUpdateDialog extends Dialog {

    private OnUpdateListener listener;

    public ForceUpdateDialog(Context context, OnUpdateListener listener) {
        super(context, R.style.exchangeDialogTheme);
        this.listener = listener;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_force_update, null);
        // The dialog stays open after a tap, so every tap calls onUpdate again; the caller must
        // cope with repeats.
        view.findViewById(R.id.tv_force_update).setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUpdate();
                }
            }
        }));
        setContentView(view);
        // Together with the next line, this leaves no way to close it except the caller calling
        // dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public interface OnUpdateListener {
        void onUpdate();
    }
}
