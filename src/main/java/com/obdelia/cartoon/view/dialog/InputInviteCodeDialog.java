/*
 * Collects an invite code. The commit button trims the entry, rejects an empty one with a toast
 * and keeps the dialog open. Otherwise it closes the dialog and hands the code to the caller's
 * listener. The close button and touches outside only close it.
 */
package com.obdelia.cartoon.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.utils.ToastUtil;

/**
 * @description: 填写邀请码弹窗，提交的邀请码交给调用方绑定（user/index/bind-inviter）。
 */
public class InputInviteCodeDialog extends DialogFragment {

    private OnCommitCodeListener commitListener;

    public static InputInviteCodeDialog newInstance() {
        return new InputInviteCodeDialog();
    }

    public void setCommitClickListener(OnCommitCodeListener commitListener) {
        this.commitListener = commitListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog mDialog = new Dialog(getActivity(), R.style.SignDialog);
        configDialog(mDialog);
        return mDialog;
    }

    /**
     * Builds the content once per created dialog; the EditText is captured so the commit handler
     * reads the current entry.
     */
    private void configDialog(final Dialog mDialog) {
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_input_invite_code, null);
        final EditText edtCode = view.findViewById(R.id.edt_invite_code);
        view.findViewById(R.id.tv_invite_code_close).setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        view.findViewById(R.id.tv_invite_code_commit).setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes an entry of only spaces count as empty.
                String code = edtCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast(getActivity(), "请输入邀请码");
                    // Returns before dismiss, so the user can correct the entry in the same
                    // dialog.
                    return;
                }
                // Closes first, so the callback runs after the dialog is gone; without a listener
                // the code is dropped.
                dismiss();
                if (commitListener != null) {
                    commitListener.onCommit(code);
                }
            }
        }));
        mDialog.setContentView(view);
        // Touches outside close it without a commit, the same as the close button.
        mDialog.setCanceledOnTouchOutside(true);
    }

    public interface OnCommitCodeListener {
        void onCommit(String inviteCode);
    }
}
