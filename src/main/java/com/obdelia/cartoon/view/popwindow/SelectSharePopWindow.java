/*
 * Shows a bottom popup with two share targets and reports the choice as an int code through
 * OnSelectShareListener. The constructor keeps the context, listener and Activity, then initWindow
 * inflates the share layout, sets size, animation and touch behaviour, and wires both text views
 * to this class's onClick. A click sends code 1 or 2 and always dismisses, and any dismissal
 * restores the activity window's alpha to 1.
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

public class SelectSharePopWindow extends PopupWindow implements View.OnClickListener {

    int _talking_data_codeless_plugin_modified;

    private Context context;
    private View inflate;
    private OnSelectShareListener listener;
    private Activity activity;

    public SelectSharePopWindow(Context context, OnSelectShareListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

        // The context must be an Activity, since backgroundAlpha later uses its window; any other
        // Context fails with ClassCastException here.
        activity = (Activity) context;
        initWindow();
    }

    private void initWindow() {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflate = inflater.inflate(R.layout.dialog_share_select_layout, null);
        setContentView(inflate);
        // 设置弹窗的宽度和高度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // 设置popWin的显示和消失动画
        setAnimationStyle(R.style.AnimBottom);
        // 设置弹窗可以获得焦点
        setFocusable(true);
        // 设置弹窗可触摸
        setTouchable(true);
        // 设置弹窗外部可点击
        setOutsideTouchable(true);


        /**
         *设置pop关闭监听，用于改变背景透明度
         */
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        initView();
    }

    private void initView() {
        TextView tvWechatFriend = inflate.findViewById(R.id.tv_wechat_friend);
        TextView tvWechatCercle = inflate.findViewById(R.id.tv_wechat_cercle);

        // Both views route their clicks to this popup's onClick through the wrapper returned by
        // DotOnclickListener.getDotOnclickListener.
        tvWechatFriend.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tvWechatCercle.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View v) {
        // tv_wechat_friend sends 1 and tv_wechat_cercle sends 2; any other id sends nothing but
        // still reaches dismiss below.
        switch (v.getId()) {
            case R.id.tv_wechat_friend:
                listener.onSelectShare(1);
                break;
            case R.id.tv_wechat_cercle:
                listener.onSelectShare(2);
                break;
        }
        // Dismissing on every click fires the dismiss listener, which resets the window alpha
        // through backgroundAlpha(1f).
        dismiss();
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @参数 bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        // Works on the host activity's window rather than the popup and adds FLAG_DIM_BEHIND on
        // each call; 1f makes the window fully opaque.
        WindowManager.LayoutParams lp = activity.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public interface OnSelectShareListener {
        void onSelectShare(int type);
    }
}
