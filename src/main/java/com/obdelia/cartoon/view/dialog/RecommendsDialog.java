/*
 * Shows a promotion page inside a dialog. A bridge-enabled web view is built in code, added to the
 * layout's container, configured, sent the device parameters through the "ToWeb" handler and
 * pointed at the promotion's link. The page replies through the "ToApp" handler, and JSON messages
 * of type "skip" or "close" become calls on OnActiveDialogListener, after which the dialog
 * dismisses itself. Only the three-argument constructor runs init(); the theme-only constructor
 * just stores the context and builds no content. A LoadSir load service wraps the container so
 * load states can be shown over the page.
 */
package com.obdelia.cartoon.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.AppUtils;
import com.gzsll.jsbridge.WVJBWebView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.application.TCApplication;
import com.obdelia.cartoon.bean.PromoteListBean;
import com.obdelia.cartoon.constants.Constant;
import com.obdelia.cartoon.model.callback.LoadingCallback;
import com.obdelia.cartoon.utils.LogUtil;
import com.obdelia.cartoon.utils.PhoneUtils;
import com.obdelia.cartoon.view.viewutil.MyBridgeWebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendsDialog extends Dialog {

    private LinearLayout llWebview;
    private Context context;
    private WVJBWebView webView;
    /**
     * Supplies the URL loaded into the web view, so it must be set before init() runs; the
     * three-argument constructor assigns it first.
     */
    private PromoteListBean promoteListBean;
    private LoadService loadService;
    /**
     * Called with no null check whenever the page sends a "skip" or "close" message, so any dialog
     * that receives one needs a listener.
     */
    private OnActiveDialogListener listener;

    public RecommendsDialog(Context context, PromoteListBean activityBean, OnActiveDialogListener listener) {
        // The themed constructor only records the context, so the listener and the bean are
        // assigned before init(), because initWebview reads the bean's link and the handlers call
        // the listener.
        this(context, R.style.exchangeDialogTheme);
        this.listener = listener;
        this.promoteListBean = activityBean;
        init();
    }

    public RecommendsDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    private void init() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_recommend, null);
        llWebview = inflate.findViewById(R.id.ll_webview);
        setContentView(inflate);
        // initWebview uses llWebview, so it has to come after the lookup above.
        initWebview();
    }

    /**
     * 初始化WebView
     */
    private void initWebview() {
        // Must run first, since it creates webView and loadService, and every later line here uses
        // them.
        initBeafore();
        webView.getSettings().setJavaScriptEnabled(true);//启用支持javascript
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置支持缩放
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setLoadWithOverviewMode(true);
        // With LOAD_NO_CACHE, each load of the page is fetched from the network and not from the
        // cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");//设置默认
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上的 https页面中可加载http的图片和媒体，不加载http脚本
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WVJBWebView.setWebContentsDebuggingEnabled(AppUtils.isAppDebug());//是否开启vebview调试工具
        }
        // The client is given loadService and the same webView that was added to the container, so
        // it can drive the container's load states.
        webView.setWebViewClient(new MyBridgeWebViewClient(getContext(), webView, loadService));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // The parameters go to the page as one JSON object through the "ToWeb" handler, for
        // example {"user_token":…,"device_type":"android","device_id":…,"version":…}; this call is
        // made before loadUrl below.
        Map<String, String> map = initParams();
        webView.callHandler("ToWeb", new JSONObject(map));
        // Each message the page sends on "ToApp" is logged and then passed, with its reply
        // callback, to initRegisterHandler.
        webView.registerHandler("ToApp", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                LogUtil.i("========JS===request=ToApp==>" + data);
                initRegisterHandler(data, callback);
            }
        });
        // Loading starts only after both bridge handlers are set up.
        webView.loadUrl(promoteListBean.getLink());
    }

    private void initBeafore() {
        // Registers llWebview with the default LoadSir so load states can be drawn over it;
        // tapping retry shows LoadingCallback.
        loadService = LoadSir.getDefault().register(llWebview, new Callback.OnReloadListener() {
            //重新加载
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Built from the application context rather than the dialog's context, and sized to fill
        // the container.
        webView = new WVJBWebView(getContext().getApplicationContext());
        webView.setLayoutParams(layoutParams);
        webView.setBackgroundColor(context.getResources().getColor(R.color.color_00000000));
        llWebview.addView(webView);
    }

    /**
     * 注册当前页面的js回调
     */
    private void initRegisterHandler(Object data, WVJBWebView.WVJBResponseCallback callback) {
        JSONObject jsonObject = null;
        try {
            // data is turned into text and parsed as JSON, and "param" is parsed a second time as
            // its own object. A parse failure or a missing key throws a JSONException, which the
            // catch below swallows, so no listener call or dismiss happens after that point.
            jsonObject = new JSONObject(String.valueOf(data));
            String str = jsonObject.getString("type");
            LogUtil.i("========JS===type===>" + str);
            if (str.equals("skip")) {//跳转
                String param = jsonObject.getString("param");
                JSONObject paramObject = new JSONObject(param);
                String route = paramObject.getString("route");
                // A route other than the two cases calls no listener method but still reaches
                // dismiss().
                switch (route) {
                    case "listen-list"://音听列表
                        listener.onSkipAudioList();
                        break;
                    case "detail"://漫画详情
                        // For example,
                        // {"route":"detail","book_id":12,"book_type":1,"chapter_id":3,"in_shelf":0}
                        // becomes onSkip(1, 12, 3, 0): book_type is passed first, and in_shelf
                        // fills the parameter the interface names autoPay.
                        int book_id = paramObject.getInt("book_id");
                        int book_type = paramObject.getInt("book_type");
                        int chapter_id = paramObject.getInt("chapter_id");
                        int in_shelf = paramObject.getInt("in_shelf");
                        listener.onSkip(book_type,book_id,chapter_id,in_shelf);
                        break;
                }
                dismiss();
            }
            // A type can't equal both strings, so at most one branch runs; any other type is only
            // logged.
            if (str.equals("close")) {//关闭
                listener.onExit();
                dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds the four values sent to the page: the token held in Constant.TOKEN, the fixed device
     * type "android", the device id from PhoneUtils and the app's version name.
     */
    private Map<String, String> initParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_token", Constant.TOKEN);
        params.put("device_type", "android");
        params.put("device_id", PhoneUtils.getUniqueId(TCApplication.getInstance()));
        params.put("version", AppUtils.getAppVersionName());
        return params;
    }

    /**
     * Implemented by the owner of the dialog; initRegisterHandler calls each method just before
     * the dialog dismisses itself.
     */
    public interface OnActiveDialogListener {
        /**
         * 音听列表
         */
        void onSkipAudioList();

        /**
         * 跳转详情
         * @param bookId
         */
        void onSkip(int book_type, int bookId, int chapterId, int autoPay);
        /**
         * 关闭
         */
        void onExit();
    }

}
