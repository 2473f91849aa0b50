/*
 * Runs the splash flow shown when the app starts again: privacy consent, then permission checks,
 * then an app status check through the presenter, then a splash ad, and finally HomeActivity.
 * Control moves from initView through initPrivacy, startLoading and checkApkStatus, and then
 * continues through the presenter callbacks onGetCheckSuccess, onGetPromoteListSuccess and onError
 * into loadSplashAd. The ad callbacks, and the lifecycle methods, end in startMain. The flags
 * mForceGoMain and StaticUtil.isCheck and the shared dialog carry state between these steps.
 * startMain does nothing unless all three requested permissions are granted.
 */
package com.obdelia.cartoon.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.application.TCApplication;
import com.obdelia.cartoon.base.BaseMvpActivity;
import com.obdelia.cartoon.bean.AppStatusBean;
import com.obdelia.cartoon.bean.PromoteListBean;
import com.obdelia.cartoon.constants.Constant;
import com.obdelia.cartoon.contract.LoadingContract;
import com.obdelia.cartoon.presenter.LoadingPresenter;
import com.obdelia.cartoon.utils.PackageUtils;
import com.obdelia.cartoon.utils.StaticUtil;
import com.obdelia.cartoon.utils.TTAdManagerHolder;
import com.obdelia.cartoon.view.ad.AdManagement;
import com.obdelia.cartoon.view.dialog.PrivacyPolicyDialog;
import com.obdelia.cartoon.view.viewutil.UIUtils;

import java.util.List;

public class LoadingRestartActivity extends BaseMvpActivity<LoadingPresenter> implements LoadingContract.View {

    /**
     * Ad slot id sent with every splash request, and also the key passed to AdManagement when a
     * show or click is reported.
     */
    private static final String SPLASH_CODE_ID = "YOUR_SPLASH_CODE_ID";

    private TTAdNative mTTAdNative;
    private FrameLayout mSplashContainer;
    /**
     * Set in onStop and read in onResume, so coming back to this screen after leaving it (for
     * example after tapping the ad) goes straight to HomeActivity.
     */
    private boolean mForceGoMain;
    /**
     * Splash ad load timeout, passed as the last argument of loadSplashAd; 3000 means three
     * seconds.
     */
    private static final int AD_TIME_OUT = 3000;
    private static final String TAG = "LoadingRestartActivity";
    private RelativeLayout mRlAd;
    private boolean mIsExpress = false; //是否请求模板广告
    private MaterialDialog dialog;
    /**
     * The permissions that gate the whole flow; startMain checks each of them again one by one.
     */
    private String[] permission= {Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public void initView() {
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        // Hides the navigation bar in immersive mode while the splash is on screen.
        attrs.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(attrs);
        // The presenter is attached before initPrivacy because its callbacks can lead straight to
        // mPresenter calls.
        mPresenter = new LoadingPresenter();
        mPresenter.attachView(this);
        isHideFlow = true;

        initPrivacy();

    }

    /**
     * Sets up the views, the ad client and the stored token, then builds the denial dialog before
     * any permission request can need it.
     */
    private void startLoading() {
        mSplashContainer = findViewById(R.id.splash_container);
        mRlAd = findViewById(R.id.rl_ad_loading);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        Constant.TOKEN = SPUtils.getInstance().getString("token", "");
        initDialog();
        // With every permission already granted, the request is skipped and the status check runs
        // at once.
        if (XXPermissions.isHasPermission(this, permission)){
            checkApkStatus();
        }else {
            initPermissions();
        }

    }

    /**
     * Skips the server status check when this version has already passed it. For example, if
     * "app_version" holds the same string as the current versionName, isCheck is cleared and the
     * promote list is fetched directly. A missing or different value goes to getCheck, whose
     * success handler stores the version.
     */
    private void checkApkStatus() {
        String app_version = SPUtils.getInstance().getString("app_version", null);
        String versionName = PackageUtils.getVersionName(TCApplication.getInstance());
        if (!TextUtils.isEmpty(app_version) && app_version.equals(versionName)) {//判断appversion
            StaticUtil.isCheck = false;
            mPresenter.getPromoteList();
        } else {
            mPresenter.getCheck();
        }
    }

    private void initPrivacy() {
        // A missing key reads as false, so the consent dialog appears until "first_app" is stored
        // as true.
        boolean first_app = SPUtils.getInstance().getBoolean("first_app", false);
        if (!first_app)
        {
            PrivacyPolicyDialog policyDialog = new PrivacyPolicyDialog(this, new PrivacyPolicyDialog.OnPrivacyListener() {
                @Override
                public void onAgree(boolean agree) {
                    // Agreeing continues into loading; refusing closes the activity.
                    if (agree){
                        startLoading();
                    }else {
                        finish();
                    }
                }
            });
            policyDialog.show();
        }else {
            startLoading();
        }
    }
    private void initDialog() {
        dialog = new MaterialDialog(this);
        // Both cancel paths are turned off, so the user must choose between quitting and opening
        // the settings page.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.content(getString(R.string.splash_dialog_content))
                .btnText(getString(R.string.splash_dialog_btn_quit), getString(R.string.splash_dialog_goopen));
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                finish();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                /**
                 * 跳到应用信息
                 */
                Intent intent = new Intent();
                // Opens the system details page for this package so the user can grant permissions
                // there; onRestart picks up the result.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
        });
    }

    private void initPermissions() {
        XXPermissions.with(this)
                .permission(permission)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // A partial grant does nothing here, so the flow goes on only when every
                        // permission is granted.
                        if (isAll) {
                            checkApkStatus();
                        }

                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // Any denial shows the quit-or-settings dialog.
                        dialog.show();
                    }
                });
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // After the user returns from the settings page with all permissions granted, the dialog
        // is still showing.
        if (XXPermissions.isHasPermission(this, permission)){
            if (dialog != null&&dialog.isShowing()) {
                dialog.dismiss();
                // onStop set this flag to true, and onResume runs after onRestart. Clearing it
                // here stops onResume from jumping to HomeActivity, so the status check and the ad
                // run first.
                mForceGoMain = false;
                checkApkStatus();
            }
        }
    }
    private void startMain() {
        // Returns silently if any permission is missing, so the home screen is never opened
        // without all three.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(HomeActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSplashContainer != null) {
            // Detaches the splash ad view so the container no longer holds it.
            mSplashContainer.removeAllViews();
        }
    }

    @Override
    protected void onResume() {
        // This check runs before super.onResume, so a stopped and resumed splash leaves at once
        // instead of waiting for ad callbacks.
        if (mForceGoMain) {
            startMain();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        AdSlot adSlot;
        // mIsExpress is false as declared, so the plain image slot below is used unless it is
        // changed.
        if (mIsExpress) {
            // The express size uses the screen width in dp and the height from UIUtils.
            final float expressViewWidth = UIUtils.getScreenWidthDp(this);
            final float expressViewHeight = UIUtils.getHeight(this);
            adSlot = new AdSlot.Builder()
                    .setCodeId(SPLASH_CODE_ID)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) //期望模板广告view的size,单位dp
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(SPLASH_CODE_ID)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error, and likewise a timeout, goes on to the home screen instead of
                // leaving the user on a blank splash.
                Log.d(TAG, String.valueOf(message));
                startMain();
            }

            @Override
            public void onTimeout() {
                startMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                // Sets the navigation bar to the color resource while the ad is shown.
                getWindow().setNavigationBarColor(ContextCompat.getColor(LoadingRestartActivity.this, R.color.color_ffffff));
                View view = ad.getSplashView();
                // The view is added only if the container exists and the activity is not already
                // finishing; otherwise the flow goes on to the home screen.
                if (view != null && mSplashContainer != null && !isFinishing()) {
                    // Clears any earlier view so that only one splash ad is ever inside the
                    // container.
                    mSplashContainer.removeAllViews();

                    //把SplashView添加到ViewGroup中
                    mSplashContainer.addView(view);
                    // Shows the layout that holds the ad.
                    mRlAd.setVisibility(View.VISIBLE);

                } else {
                    startMain();
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "onAdClicked");
                        // Reports the click to AdManagement under this slot id.
                        AdManagement.getInstance().commitData(SPLASH_CODE_ID, 1, 2);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                        // Reports the impression to AdManagement under this slot id.
                        AdManagement.getInstance().commitData(SPLASH_CODE_ID, 1, 1);
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        // Both skipping and the ad's countdown ending lead to the home screen.
                        startMain();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        startMain();
                    }
                });
                // 4: download-type ad
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void onGetCheckSuccess(AppStatusBean appStatusBean) {
        // Status 2 sets isCheck and goes straight to the home screen, skipping both the promote
        // list and the splash ad.
        if (appStatusBean.getStatus() == 2) {
            StaticUtil.isCheck = true;
            startMain();
        } else {
            String versionName = PackageUtils.getVersionName(TCApplication.getInstance());
            // Saving the version lets checkApkStatus skip the status check on later launches of
            // this same version.
            SPUtils.getInstance().put("app_version", versionName);//版本号
            StaticUtil.isCheck = false;
            mPresenter.getPromoteList();
        }
    }

    @Override
    public void onGetPromoteListSuccess(List<PromoteListBean> promoteListBeans) {
        // Stores the list in a static field for other screens, then the splash ad is requested.
        StaticUtil.promoteList = promoteListBeans;
        loadSplashAd();
    }

    @Override
    public void onError(int code, String s, LoadingContract.Type type) {
        // A failed status check is treated like status 2. A failed promote list request still
        // shows the ad, and other request types are ignored.
        switch (type) {
            case GetCheck:
                StaticUtil.isCheck = true;
                startMain();
                break;
            case GetPromote:
                loadSplashAd();
                break;
            default:
                break;
        }
    }
}
