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
 * @description: 阅读页未登录提示，"去登录" 回调 onLogin。
 */
public class ReadLoginDialog extends DialogFragment {

    private OnLoginListener loginListener;

    public static ReadLoginDialog newInstance() {
        return new ReadLoginDialog();
    }

    public void setOnLoginListener(OnLoginListener loginListener) {
        this.loginListener = loginListener;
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
        ((TextView) view.findViewById(R.id.tv_idialog_title)).setText("登录提示");
        ((TextView) view.findViewById(R.id.tv_idialog_content)).setText("登录后可保存阅读记录，阅读还能领取金币奖励");
        TextView tvCancel = view.findViewById(R.id.tv_idialog_left);
        TextView tvLogin = view.findViewById(R.id.tv_idialog_right);
        tvCancel.setText("取消");
        tvLogin.setText("去登录");
        tvCancel.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        tvLogin.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (loginListener != null) {
                    loginListener.onLogin();
                }
            }
        }));
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
    }

    public interface OnLoginListener {
        void onLogin();
    }
}
