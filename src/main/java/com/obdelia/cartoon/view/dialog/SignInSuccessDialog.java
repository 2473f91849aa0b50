/*
 * Shows the sign-in success dialog and picks its layout by type. Type 1 gets a plain layout whose
 * button only dismisses. Any other type gets the gift layout, whose close icon dismisses it and
 * then opens SignGiftInfoDialog with the same type and message. The type and message are kept in
 * the fragment arguments and read back in onCreateDialog.
 */
package com.obdelia.cartoon.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.noober.background.view.BLTextView;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

/**
 * @description: 签到成功弹窗
 */
public class SignInSuccessDialog extends DialogFragment {

    int _talking_data_codeless_plugin_modified;

    private int signType;
    private String noticeMsg;

    /** The one the system calls when it makes the dialog again; the values come back from the arguments. */
    public SignInSuccessDialog() {
    }

    public SignInSuccessDialog(int signType, String noticeMsg) {
        this.signType = signType;
        this.noticeMsg = noticeMsg;
        Bundle args = new Bundle();
        args.putInt("signType", signType);
        args.putString("noticeMsg", noticeMsg);
        setArguments(args);
    }

    public static SignInSuccessDialog newInstance(int signType, String noticeMsg) {
        return new SignInSuccessDialog(signType, noticeMsg);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must run before configDialog, which branches on signType and passes noticeMsg on.
        signType = getArguments().getInt("signType");
        noticeMsg = getArguments().getString("noticeMsg");
        final Dialog mDialog = new Dialog(getActivity(), R.style.SignDialog);
        configDialog(mDialog);
        return mDialog;
    }

    private void configDialog(final Dialog mDialog) {
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view;
        if (signType == 1) {
            view = getActivity().getLayoutInflater().inflate(R.layout.dialog_sign_normal, null);
            BLTextView tvIsee = view.findViewById(R.id.bltv_isee);
            tvIsee.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            }));
        } else {//红包签
            // Every type except 1 lands here, including values that SignGiftInfoDialog has no
            // picture for, such as 0.
            view = getActivity().getLayoutInflater().inflate(R.layout.dialog_sign_gift, null);
            ImageView ivClose = view.findViewById(R.id.iv_close_dialog_sign_gift);
            ivClose.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    // The follow-up dialog gets the same type and message, so its picture and text
                    // match this gift.
                    SignGiftInfoDialog.newInstance(signType, noticeMsg).show(getFragmentManager(), "sign_gift_info");
                }
            }));
        }
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
    }

}
