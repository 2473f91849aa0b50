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
 * @description: 书架删除确认弹窗，确定后回调 removeBookshelf。
 */
public class HintRemoveBookshelfDialog extends DialogFragment {

    private OnRemoveListener removeListener;

    public void setRemoveListener(OnRemoveListener removeListener) {
        this.removeListener = removeListener;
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
        ((TextView) view.findViewById(R.id.tv_idialog_title)).setText("提示");
        ((TextView) view.findViewById(R.id.tv_idialog_content)).setText("确定将选中的书籍移出书架吗？");
        TextView tvCancel = view.findViewById(R.id.tv_idialog_left);
        TextView tvSure = view.findViewById(R.id.tv_idialog_right);
        tvCancel.setText("取消");
        tvSure.setText("移出书架");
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
                if (removeListener != null) {
                    removeListener.removeBookshelf();
                }
            }
        }));
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
    }

    public interface OnRemoveListener {
        void removeBookshelf();
    }
}
