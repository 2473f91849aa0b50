/*
 * Shows a bottom popup offering two payment choices and reports the tapped one to an
 * OnSelectPayListener as an integer code. The constructor casts the context to Activity, inflates
 * the layout and configures the window. Each click reports its code and then dismisses the popup,
 * and the dismiss listener restores the host window's alpha to 1.
 */
package com.obdelia.cartoon.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

public class SelectPayPopWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private Activity activity;
    private View inflate;
    private OnSelectPayListener listener;

    public SelectPayPopWindow(Context context, OnSelectPayListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // The context must be an Activity, because backgroundAlpha changes its window; any other
        // Context makes this cast throw ClassCastException.
        activity = (Activity) context;
        initWindow();
    }

    private void initWindow() {
        inflate = LayoutInflater.from(context).inflate(R.layout.dialog_pay_select_layout, null);
        setContentView(inflate);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background set together with outside-touchable lets a tap outside the
        // popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.AnimBottom);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });

        initView();
    }

    private void initView() {
        TextView tvWxPay = inflate.findViewById(R.id.tv_wechat_pay);
        TextView tvZfbPay = inflate.findViewById(R.id.tv_alipay);

        tvWxPay.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tvZfbPay.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View v) {
        // The view id decides the code: tv_wechat_pay sends 1 and tv_alipay sends 2. Any other id
        // sends nothing, but the popup is dismissed in every case.
        switch (v.getId()) {
            case R.id.tv_wechat_pay:
                listener.onSelectPay(1);
                break;
            case R.id.tv_alipay:
                listener.onSelectPay(2);
                break;
            default:
                break;
        }
        dismiss();
    }

    /**
     * Sets the host activity window's alpha and adds FLAG_DIM_BEHIND. Within this class it is
     * called only with 1.0f, from the dismiss listener.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    }

    public interface OnSelectPayListener {
        /**
         * type is 1 or 2, as chosen in onClick.
         */
        void onSelectPay(int type);
    }

}
