/*
 * Shows a two-button prompt that is not tied to a fragment. A subclass supplies the two button
 * actions. Each show() builds a new Dialog from the given texts, and the cancelable flag set
 * beforehand decides whether the back key and outside touches can close it.
 */
package com.obdelia.cartoon.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

/**
 * @description: 通用提示弹窗，标题、内容和左右两个按钮。点哪个按钮都会先关闭弹窗，再回调
 * leftButton / rightButton。
 */
public abstract class IDialog {

    /**
     * Defaults to true, so a new dialog can be closed without pressing a button.
     */
    private boolean cancelable = true;
    /**
     * The most recently shown dialog; each show() replaces it.
     */
    private Dialog mDialog;

    public abstract void leftButton();

    public abstract void rightButton();

    /**
     * Applies to the dialog shown by the next show(): false keeps it open against the back key and
     * touches outside, so only its buttons close it.
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        // When a dialog already exists, the setting also applies to it at once.
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
            mDialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    public void show(Context context, String title, String content, String leftText, String rightText) {
        mDialog = new Dialog(context, R.style.exchangeDialogTheme);
        // The buttons close the dialog they belong to, even after a later show() has replaced
        // mDialog.
        final Dialog dialog = mDialog;
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_idialog, null);
        TextView tvTitle = view.findViewById(R.id.tv_idialog_title);
        TextView tvContent = view.findViewById(R.id.tv_idialog_content);
        TextView tvLeft = view.findViewById(R.id.tv_idialog_left);
        TextView tvRight = view.findViewById(R.id.tv_idialog_right);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvLeft.setText(leftText);
        tvRight.setText(rightText);
        tvLeft.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                leftButton();
            }
        }));
        tvRight.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                rightButton();
            }
        }));
        mDialog.setContentView(view);
        // Applied on every show(), so the flag set before the call decides this dialog.
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(cancelable);
        mDialog.show();
    }
}
