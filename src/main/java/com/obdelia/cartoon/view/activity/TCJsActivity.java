/*
 * Hosts a web page from the intent's "link" extra in a WVJBWebView and exchanges JSON messages
 * with it over a JavaScript bridge. initWebview builds the view, sends the page app and login
 * parameters under the "ToWeb" handler, and answers "ToApp" requests through initRegisterHandler,
 * which dispatches on the message type. onStop and onRestart together resend the parameters when
 * the user comes back with a token after leaving without one. The title bar follows the page
 * title, the back key walks the web history first, and onDestroy detaches and destroys the
 * WebView.
 */
package com.obdelia.cartoon.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gzsll.jsbridge.WVJBWebView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.application.TCApplication;
import com.obdelia.cartoon.base.BaseActivity;
import com.obdelia.cartoon.constants.Constant;
import com.obdelia.cartoon.model.callback.LoadingCallback;
import com.obdelia.cartoon.utils.LogUtil;
import com.obdelia.cartoon.utils.PhoneUtils;
import com.obdelia.cartoon.view.viewutil.MyBridgeWebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载webview页面
 */

public class TCJsActivity extends BaseActivity {

    /**
     * Title bar text, set both from the page's reported title and from "title" notifications.
     */
    @BindView(R.id.tv_name_title_layout)
    TextView tvNameTitleLayout;
    /**
     * Container that receives the WebView created at runtime; it is also the view registered with
     * LoadSir.
     */
    @BindView(R.id.ll_webview)
    LinearLayout llwebview;

    /**
     * Created in initBeafore and handed to MyBridgeWebViewClient. Its reload listener shows
     * LoadingCallback and loads url again.
     */
    private LoadService loadService;


    /**
     * Built in code with the application context rather than declared in the layout; null until
     * initBeafore runs.
     */
    private WVJBWebView webView;
    private String url;
    /**
     * Set in onStop when no token exists; onRestart consumes it once.
     */
    private boolean isToLogin;



    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the back button click on this activity.
        ButterKnife.bind(TCJsActivity.this);
    }

    @Override
    public void initView() {


        initWebview();
    }

    private void initWebview(){
        // Order matters: url must be read, and the WebView and loadService created, before the
        // settings, clients and page load use them.
        initData();
        initBeafore();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Pages are always fetched from the network, never from the WebView cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);//对应js中的sessionStorage
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and above, an HTTPS page may load some HTTP content in compatibility mode.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            // Remote debugging of web contents is turned on only in debug builds.
            WVJBWebView.setWebContentsDebuggingEnabled(AppUtils.isAppDebug());
        }
        webView.setWebViewClient(new MyBridgeWebViewClient(this, webView, loadService));
        // The title bar shows each title the page reports.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                tvNameTitleLayout.setText(title);
            }
        });

        // This runs before loadUrl, so webView.getUrl() is still null here and initParams checks
        // the host of url instead.
        Map<String, String> keys = initParams();
        webView.callHandler("ToWeb", new JSONObject(keys));
        // Messages the page sends under "ToApp" go to initRegisterHandler, together with the
        // callback used for replies.
        webView.registerHandler("ToApp",new WVJBWebView.WVJBHandler() {

            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                LogUtil.i("========JS===request=ToApp==>"+data);
                initRegisterHandler(data, callback);


            }
        });

        webView.loadUrl(url);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs only after an onStop that saw no token. If a login happened meanwhile, the page
        // gets fresh parameters. The flag is reset either way, so this happens once per stop.
        if(isToLogin) {
            if (!TextUtils.isEmpty(Constant.TOKEN)) {
                Map<String, String> keys = initParams();
                webView.callHandler("ToWeb", new JSONObject(keys));
            }
            isToLogin = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(TextUtils.isEmpty(Constant.TOKEN)){
            isToLogin = true;
        }
    }

    /**
     * 获取传递过来的数据
     */
    private void initData() {
        // url comes from the "link" extra. It is also the page initParams falls back to before
        // loading, and what a LoadSir reload loads again.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("link");

        }
    }
    private void initBeafore() {
        loadService = LoadSir.getDefault().register(llwebview, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                webView.loadUrl(url);
            }
        });


        LinearLayout.LayoutParams mWebViewLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//声明布局参数！
        // The WebView is created with the application context, not the activity, and fills the
        // container with MATCH_PARENT in both directions.
        webView = new WVJBWebView(getApplicationContext());  //实例化webView的对象
        webView.setLayoutParams(mWebViewLp);
        llwebview.addView(webView);

    }

    /**
     * webview JS调用
     * @param data
     * @param callback
     */

    private void initRegisterHandler(Object data , WVJBWebView.WVJBResponseCallback callback){


        try {
            // data is turned into a string and parsed as JSON. A missing type, param, route, msg
            // or code key throws JSONException, which is caught below, so the message is ignored
            // and no reply is sent.
            JSONObject js = new JSONObject(String.valueOf(data));
            String type = js.getString("type");
            LogUtil.i("========JS===type===>"+type);
            // Both skip and getuserinfo push the current parameters to the page under "ToWeb"
            // rather than replying through callback.
            if(type.equals("skip")){
                Map<String, String> keys = initParams();
                webView.callHandler("ToWeb", new JSONObject(keys));
            }
            if(type.equals("getuserinfo")){
                Map<String, String> keys = initParams();
                webView.callHandler("ToWeb", new JSONObject(keys));
            }

            // Without a token, the login screen opens and the page gets no reply; onStop then
            // records isToLogin so onRestart can push the token later. With a token, the
            // parameters are returned directly through callback.
            if(type.equals("login")){
                if(TextUtils.isEmpty(Constant.TOKEN)){
                    startActivity(LoginActivity.class);
                }else{
                    Map<String, String> keys = initParams();
                    callback.callback(new JSONObject(keys));
                }
            }


            // Example: {"type":"notification","param":{"route":"success","msg":"Done"}} shows a
            // short toast reading Done. The routes recharge, logout and share are accepted but do
            // nothing, and an unknown route is ignored.
            if(type.equals("notification")){   // 展示文字提示

                JSONObject param = js.getJSONObject("param");
                String route = param.getString("route");
                switch (route){
                    case "recharge":
                        break;
                    case "success":
                        String success_message = param.getString("msg");
                        ToastUtils.showShort(success_message);
                        break;
                    case "error":
                        String  error_message= param.getString("msg");
                        ToastUtils.showShort(error_message);
                        break;
                    case "title":
                        String title_message = param.getString("msg");
                        tvNameTitleLayout.setText(title_message);
                        tvNameTitleLayout.setSingleLine();
                        tvNameTitleLayout.setEllipsize(TextUtils.TruncateAt.END);
                        // Long titles are cut to a single line about eight ems wide, with an
                        // ellipsis at the end.
                        tvNameTitleLayout.setMaxEms(8);
                        break;
                    case "logout":

                        break;
                    case "pasteboard":
                        String code = param.getString("code");
                        // Copies param.code to the clipboard as plain text, then confirms to the
                        // page with the string "pasteboard".
                        ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("simple text", code);
                        //放入剪切板
                        cm.setPrimaryClip(mClipData);
                        callback.callback("pasteboard");
                        break;

                    case "share":

                        break;

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 接口参数
     * @return
     */
    private Map<String,String> initParams(){
        // js参数
        Map<String, String> keys = new HashMap<>();
        // The login token and the device id go only to a page on the app's own server.
        String page = webView.getUrl() != null ? webView.getUrl() : url;
        // Only hosts are compared, and null-safely, so scheme, port and path do not matter. A page
        // on any other host receives only device_type and version.
        if (page != null && TextUtils.equals(Uri.parse(page).getHost(), Uri.parse(Constant.BASE_URL).getHost())) {
            keys.put("user_token", Constant.TOKEN);
            keys.put("device_id",PhoneUtils.getUniqueId(TCApplication.getInstance()));
        }
        // These two keys are sent to every page, whatever its host.
        keys.put("device_type", "android");
        keys.put("version", AppUtils.getAppVersionName());
        return keys;
    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * The back arrow in the title bar closes the screen without walking the web history, unlike
     * the back key.
     */
    @OnClick({R.id.iv_back_title_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {

        // webView is null if the activity is destroyed before initBeafore created it.
        if (webView!=null){
            // The WebView is removed from its parent first, so the container no longer holds it
            // when it is destroyed.
            ViewParent parent = webView.getParent();
            if (parent!=null){
                ((ViewGroup)parent).removeView(webView);
            }
            webView.stopLoading();
            // JavaScript is turned off and history and content are cleared before destroy releases
            // the WebView.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The back key steps back through page history and closes the activity only when there is
        // no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tc_js;
    }
}
