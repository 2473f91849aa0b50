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
 * @description: 断签时询问是否使用补签卡。"补签" 回调 onReSignIn(true)，"直接签到" 回调
 * onReSignIn(false)。
 */
public class ReSignDialog extends DialogFragment {

    private OnReSignInListener listener;

    public static ReSignDialog newInstance() {
        return new ReSignDialog();
    }

    public void setListener(OnReSignInListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog mDialog = new Dialog(getActivity(), R.style.SignDialog);
        configDialog(mDialog);
        return mDialog;
    }

    private void configDialog(final Dialog mDialog) {
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_idialog, null);
        ((TextView) view.findViewById(R.id.tv_idialog_title)).setText("补签");
        ((TextView) view.findViewById(R.id.tv_idialog_content)).setText("您有漏签，是否使用补签卡补签？补签后连续签到天数不中断");
        TextView tvSign = view.findViewById(R.id.tv_idialog_left);
        TextView tvReSign = view.findViewById(R.id.tv_idialog_right);
        tvSign.setText("直接签到");
        tvReSign.setText("补签");
        tvSign.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onReSignIn(false);
                }
            }
        }));
        tvReSign.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onReSignIn(true);
                }
            }
        }));
        mDialog.setContentView(view);
        // Either answer signs in, so the dialog closes only through a button.
        setCancelable(false);
    }

    public interface OnReSignInListener {
        void onReSignIn(boolean reSignIn);
    }
}
