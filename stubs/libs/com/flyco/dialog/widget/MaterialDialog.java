/*
 * Small working replacement of FlycoDialog's MaterialDialog: an android.app.Dialog with an
 * optional title, a content text and a row of 1 or 2 buttons (btnNum, 2 by default) labelled by
 * btnText. A button runs the listener given for its position in setOnBtnClickL; a button with no
 * listener just closes the dialog.
 */
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

/**
 * Builds the whole dialog in code and rebuilds the button row on every btnNum or btnText call, so
 * a later call replaces the buttons already shown.
 */
public class MaterialDialog extends Dialog {

    private final TextView titleView;
    private final TextView contentView;
    private final LinearLayout buttonRow;
    private int btnNum = 2;
    private String[] btnTexts = {"取消", "确定"};
    private OnBtnClickL[] listeners = new OnBtnClickL[0];

    public MaterialDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(24), dp(20), dp(12), dp(8));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(4));
        root.setBackground(background);

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#222222"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView = new TextView(context);
        contentView.setTextColor(Color.parseColor("#444444"));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setPadding(0, dp(12), dp(12), dp(12));
        root.addView(contentView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setGravity(Gravity.END);
        root.addView(buttonRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        buildButtons();
    }

    public MaterialDialog title(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public MaterialDialog content(String content) {
        contentView.setText(content);
        return this;
    }

    /** 1 or 2 buttons. */
    public MaterialDialog btnNum(int btnNum) {
        // Counts are clamped to 1..2 here, so 0 gives one button and 3 gives two; FlycoDialog's
        // dialog takes up to three buttons and throws on a count outside 1..3.
        this.btnNum = Math.max(1, Math.min(2, btnNum));
        buildButtons();
        return this;
    }

    /** The labels, in button order from the left. */
    public MaterialDialog btnText(String... texts) {
        btnTexts = texts;
        buildButtons();
        return this;
    }

    /** The listeners, in button order from the left. */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        this.listeners = listeners;
    }

    private void buildButtons() {
        buttonRow.removeAllViews();
        for (int i = 0; i < btnNum; i++) {
            final int position = i;
            TextView button = new TextView(getContext());
            button.setText(i < btnTexts.length ? btnTexts[i] : "");
            button.setTextColor(Color.parseColor("#D0561A"));
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            button.setPadding(dp(12), dp(10), dp(12), dp(10));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position < listeners.length && listeners[position] != null) {
                        listeners[position].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            buttonRow.addView(button);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private int dp(int value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }
}
