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
 * @description: 退出登录确认弹窗。确定后由调用方的 OnExitListener 完成退出和清理本地记录。
 */
public class ExitLoginDialog extends DialogFragment {

    private OnExitListener exitListener;

    public static ExitLoginDialog newInstance() {
        return new ExitLoginDialog();
    }

    public void setExitListener(OnExitListener exitListener) {
        this.exitListener = exitListener;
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
        ((TextView) view.findViewById(R.id.tv_idialog_title)).setText("退出登录");
        ((TextView) view.findViewById(R.id.tv_idialog_content)).setText("确定要退出当前账号吗？");
        TextView tvCancel = view.findViewById(R.id.tv_idialog_left);
        TextView tvSure = view.findViewById(R.id.tv_idialog_right);
        tvCancel.setText("取消");
        tvSure.setText("退出");
        tvCancel.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        tvSure.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (exitListener != null) {
                    exitListener.onExit();
                }
            }
        }));
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
    }

    public interface OnExitListener {
        /**
         * 确认退出
         */
        void onExit();
    }
}
