/*
 * Plain notice that the exchange succeeded; its single button and any touch outside close it, with
 * no callback.
 */
package com.obdelia.cartoon.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

/**
 * @description: 金币兑换现金成功提示
 */
public class ExchangeSuccessDialog extends Dialog {

    /**
     * Takes an Activity as the context for the dialog window and its themed style.
     */
    public ExchangeSuccessDialog(Activity activity) {
        super(activity, R.style.exchangeDialogTheme);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_exchange_success, null);
        view.findViewById(R.id.tv_exchange_success_isee).setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        setContentView(view);
        // Touches outside close it as well as the button.
        setCanceledOnTouchOutside(true);
    }
}
