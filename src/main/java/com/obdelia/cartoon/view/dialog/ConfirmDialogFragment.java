/*
 * Base for two-button confirm dialogs. A subclass supplies the four texts and the right-button
 * action, and may add a left-button action or demand an answer. onCreateDialog builds the shared
 * layout and wires both buttons to dismiss first and then call the subclass.
 */
package com.obdelia.cartoon.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

/**
 * @description: 确认类弹窗的共同样式：标题、内容和左右两个按钮（dialog_idialog）。点哪个按钮都会先关闭弹窗，
 * 再回调 onLeft / onRight。answerRequired 为 true 时只能通过按钮关闭。
 */
abstract class ConfirmDialogFragment extends DialogFragment {

    /** Title, content, left button and right button. */
    abstract String[] texts();

    /**
     * By default the left button only closes the dialog.
     */
    void onLeft() {
    }

    abstract void onRight();

    boolean answerRequired() {
        return false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mDialog = new Dialog(getActivity(), R.style.SignDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_idialog, null);
        // The array must hold at least four entries in the order title, content, left and right.
        String[] texts = texts();
        ((TextView) view.findViewById(R.id.tv_idialog_title)).setText(texts[0]);
        ((TextView) view.findViewById(R.id.tv_idialog_content)).setText(texts[1]);
        TextView tvLeft = view.findViewById(R.id.tv_idialog_left);
        TextView tvRight = view.findViewById(R.id.tv_idialog_right);
        tvLeft.setText(texts[2]);
        tvRight.setText(texts[3]);
        tvLeft.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onLeft();
            }
        }));
        tvRight.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onRight();
            }
        }));
        mDialog.setContentView(view);
        // The fragment's flag, which the DialogFragment applies to its dialog, blocks both the
        // back key and touches outside.
        if (answerRequired()) {
            setCancelable(false);
        } else {
            mDialog.setCanceledOnTouchOutside(true);
        }
        return mDialog;
    }
}
