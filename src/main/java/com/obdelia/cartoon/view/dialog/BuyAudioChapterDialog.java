/*
 * Asks whether to buy an audio chapter, showing the chapter title and the price from the fragment
 * arguments. Its buttons close the dialog and then report buy or cancel to a listener set by the
 * caller. The back key reaches the same cancel callback through onCancel.
 */
package com.obdelia.cartoon.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

/**
 * @description: 购买听书章节弹窗，显示章节名和所需听书币。"购买" 回调 buy，"取消" 和返回键回调
 * cancel；购买本身由调用方的 presenter 发起。
 */
public class BuyAudioChapterDialog extends DialogFragment {

    private static final String KEY_PRICE = "price";
    private static final String KEY_SUBHEAD = "subhead";

    private OnBuyListener listener;

    /**
     * Price and title travel in the arguments Bundle, which the fragment system keeps when the
     * fragment is recreated.
     */
    public static BuyAudioChapterDialog newInstance(int price, String subhead) {
        BuyAudioChapterDialog instance = new BuyAudioChapterDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_PRICE, price);
        args.putString(KEY_SUBHEAD, subhead);
        instance.setArguments(args);
        return instance;
    }

    /**
     * The listener is a plain field; without one, both buttons only close the dialog.
     */
    public void setListener(OnBuyListener listener) {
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
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_buy_audio_chapter, null);
        TextView tvName = view.findViewById(R.id.tv_buy_chapter_name);
        TextView tvPrice = view.findViewById(R.id.tv_buy_chapter_price);
        // Without arguments the dialog shows price 0 and an empty title.
        int price = getArguments() != null ? getArguments().getInt(KEY_PRICE) : 0;
        String subhead = getArguments() != null ? getArguments().getString(KEY_SUBHEAD) : null;
        tvName.setText(subhead);
        // The price is joined into the fixed text; for example, 30 gives 需支付30听书币.
        tvPrice.setText("需支付" + price + "听书币");
        view.findViewById(R.id.tv_buy_chapter_cancel).setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() does not run onCancel, so tapping 取消 calls the listener's cancel once,
                // not twice.
                dismiss();
                if (listener != null) {
                    listener.cancel();
                }
            }
        }));
        view.findViewById(R.id.tv_buy_chapter_sure).setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.buy();
                }
            }
        }));
        mDialog.setContentView(view);
        // Touching outside does not close the dialog, but the back key still cancels it through
        // onCancel.
        mDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The back key counts as cancel, so callers that moved their chapter index get to move it back.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.cancel();
        }
    }

    public interface OnBuyListener {
        void buy();

        void cancel();
    }
}
