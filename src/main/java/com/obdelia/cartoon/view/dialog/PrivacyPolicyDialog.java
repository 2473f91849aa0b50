/*
 * Builds a first-launch consent dialog whose text holds two tappable links and whose two buttons
 * return the answer. A link starts AboutActivity from the host activity with a "type" extra and
 * leaves the dialog open. "Agree" writes its flag to the default SPUtils store before dismissing;
 * "disagree" writes nothing. Both buttons dismiss before calling the listener.
 */
package com.obdelia.cartoon.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SPUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.view.activity.AboutActivity;

/**
 * @description: 首次启动的用户协议与隐私政策弹窗。同意后记下 SP "first_app"，回调 onAgree(true)；
 * 不同意回调 onAgree(false)，由调用方结束页面。
 */
public class PrivacyPolicyDialog extends Dialog {

    /**
     * Used both to start AboutActivity from the links and to look up the link colour.
     */
    private Activity activity;
    private OnPrivacyListener listener;

    public PrivacyPolicyDialog(Activity activity, OnPrivacyListener listener) {
        super(activity, R.style.exchangeDialogTheme);
        this.activity = activity;
        this.listener = listener;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_privacy_policy, null);
        TextView tvContent = view.findViewById(R.id.tv_privacy_content);
        tvContent.setText(buildContent());
        // Without LinkMovementMethod the ClickableSpans are still drawn but taps on them do
        // nothing.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.tv_privacy_disagree).setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onAgree(false);
                }
            }
        }));
        view.findViewById(R.id.tv_privacy_agree).setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before dismiss and the callback, so a listener that reads
                // first_app already sees true.
                SPUtils.getInstance().put("first_app", true);
                dismiss();
                if (listener != null) {
                    listener.onAgree(true);
                }
            }
        }));
        setContentView(view);
        // An answer is required before the app goes on.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * The link ranges come from indexOf on the assembled text, so each bracketed name must appear
     * in it exactly as given. Each appears once, so the first match is the one linked. The
     * agreement starts after the 16-character lead-in and spans 16 to 22; "和" sits at 22, so the
     * privacy link spans 23 to 29.
     */
    private CharSequence buildContent() {
        String agreement = "《用户协议》";
        String privacy = "《隐私政策》";
        String text = "感谢您的信任！在使用前请仔细阅读" + agreement + "和" + privacy
                + "。我们会按照约定收集和使用设备信息以提供阅读、听书和账号服务，并保护您的个人信息安全。"
                + "点击“同意”即表示您已阅读并同意上述协议。";
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        addLink(builder, text.indexOf(agreement), agreement.length(), "agreement");
        addLink(builder, text.indexOf(privacy), privacy.length(), "privacy");
        return builder;
    }

    /**
     * The link opens the page of that type in AboutActivity, over this dialog.
     */
    private void addLink(SpannableStringBuilder builder, int start, int length, final String type) {
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // type is "agreement" or "privacy", as passed in by buildContent.
                Intent intent = new Intent(activity, AboutActivity.class);
                intent.putExtra("type", type);
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Replaces the default link look: the colour comes from the resource and the
                // underline is turned off.
                ds.setColor(ContextCompat.getColor(activity, R.color.color_FE6D4E));
                ds.setUnderlineText(false);
            }
        }, start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface OnPrivacyListener {
        void onAgree(boolean agree);
    }
}
