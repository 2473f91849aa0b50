/*
 * Shows a one-button dialog describing a sign-in gift. The constructor stores the gift type and
 * message in the fragment arguments, and onCreateDialog reads them back, inflates the layout, sets
 * the message text and picks the picture by type. ButterKnife binds the dismiss button after the
 * content view is set, and onDestroyView releases that binding.
 */
package com.obdelia.cartoon.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obdelia.cartoon.R;

public class SignGiftInfoDialog extends DialogFragment {

    /**
     * Gift type: 2, 3 and 4 each pick a picture, and any other value leaves the layout's own
     * image.
     */
    private int signType;
    private String noticeMsg;

    /**
     * Set in onCreateDialog and released in onDestroyView.
     */
    private Unbinder unbinder;

    /** The one the system calls when it makes the dialog again; the values come back from the arguments. */
    public SignGiftInfoDialog() {
    }

    /**
     * onCreateDialog overwrites the fields set here with the values from the arguments, so the
     * bundle is the copy that decides what is shown.
     */
    public SignGiftInfoDialog(int signType, String noticeMsg) {
        this.signType = signType;
        this.noticeMsg = noticeMsg;
        Bundle args = new Bundle();
        args.putInt("signType", signType);
        args.putString("noticeMsg", noticeMsg);
        setArguments(args);
    }

    public static SignGiftInfoDialog newInstance(int type, String msg) {
        return new SignGiftInfoDialog(type, msg);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both values are read from the arguments. If a dialog was made with the empty constructor
        // and never given arguments, getArguments() is null here.
        signType = getArguments().getInt("signType");
        noticeMsg = getArguments().getString("noticeMsg");
        final Dialog mDialog = new Dialog(getActivity(), R.style.SignDialog);
        configDialog(mDialog);
        // Binding must come after configDialog, because the button is looked up in the content
        // view that configDialog sets.
        unbinder = ButterKnife.bind(this, mDialog);
        return mDialog;
    }

    private void configDialog(final Dialog mDialog) {
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_sign_gift_info, null);
        ImageView ivGiftPic = view.findViewById(R.id.iv_gift_pic);
        TextView tvContent = view.findViewById(R.id.tv_gift_content);
        tvContent.setText(noticeMsg);
        switch (signType) {
            case 2: //VIP体验卡
                ivGiftPic.setImageResource(R.mipmap.ic_sign_gift_vip);
                break;
            case 3: //音币
                ivGiftPic.setImageResource(R.mipmap.ic_audio_coin);
                break;
            case 4: //现金红包
                ivGiftPic.setImageResource(R.mipmap.ic_sign_gift_money);
        }
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Bound to tv_isee, and the switch checks only that id, so each tap on it dismisses the
     * dialog.
     */
    @OnClick(R.id.tv_isee)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_isee:
                dismiss();
                break;
        }
    }
}
