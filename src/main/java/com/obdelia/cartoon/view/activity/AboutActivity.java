/*
 * Shows one of the backend's static H5 pages in a WebView under a matching Chinese title. The page
 * name from the "type" extra both picks the title and forms the URL. The back icon finishes the
 * activity, and the WebView is destroyed when the activity goes.
 */
package com.obdelia.cartoon.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.base.BaseActivity;
import com.obdelia.cartoon.constants.Constant;

/**
 * 协议、隐私政策、关于我们、规则说明等页面。extra "type" 选页面：agreement, privacy, about_ours,
 * vip_agreement, invite_rule, get_money；页面是后台的 h5/&lt;type&gt;。
 */
public class AboutActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvTitle;
    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_back_title_layout);
        tvTitle = findViewById(R.id.tv_name_title_layout);
        webView = findViewById(R.id.webview_about);

        String type = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type");
        }
        // With no extras or no "type" key the page falls back to about_ours, so the URL always
        // carries a page name.
        if (type == null) {
            type = "about_ours";
        }
        tvTitle.setText(titleOf(type));

        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Constant.BASE_URL + "h5/" + type);
    }

    private String titleOf(String type) {
        switch (type) {
            case "agreement":
                return "用户协议";
            case "privacy":
                return "隐私政策";
            case "vip_agreement":
                return "会员服务协议";
            case "invite_rule":
                return "邀请规则";
            case "get_money":
                return "提现说明";
            case "about_ours":
            // An unknown type still gets the "关于我们" title while the URL keeps the unknown name, so
            // the title and the page can disagree.
            default:
                return "关于我们";
        }
    }

    @Override
    public void addOnClick() {
        ivBack.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back_title_layout) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources; the WebView must not be used after this call.
        webView.destroy();
        super.onDestroy();
    }
}
