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
 * @description: 退出阅读时提示加入书架。"加入书架" 回调 addBookshelf(true)，"暂不加入" 回调
 * addBookshelf(false)，两者都由调用方接着退出。
 */
public class HintAddBookshelfDialog extends DialogFragment {

    private OnAddListener addListener;

    public void setAddListener(OnAddListener addListener) {
        this.addListener = addListener;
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
        ((TextView) view.findViewById(R.id.tv_idialog_title)).setText("加入书架");
        ((TextView) view.findViewById(R.id.tv_idialog_content)).setText("喜欢这本书就加入书架吧，下次阅读更方便");
        TextView tvNo = view.findViewById(R.id.tv_idialog_left);
        TextView tvAdd = view.findViewById(R.id.tv_idialog_right);
        tvNo.setText("暂不加入");
        tvAdd.setText("加入书架");
        tvNo.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (addListener != null) {
                    addListener.addBookshelf(false);
                }
            }
        }));
        tvAdd.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (addListener != null) {
                    addListener.addBookshelf(true);
                }
            }
        }));
        mDialog.setContentView(view);
        // Closing it without an answer would leave the reader open, so only the buttons close it.
        setCancelable(false);
    }

    public interface OnAddListener {
        void addBookshelf(boolean isAddBookShelf);
    }
}
