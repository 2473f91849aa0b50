/*
 * Requests one full-width banner express ad for the book details slot and shows it in the caller's
 * layout once it renders. initAdSdk builds the slot and starts an asynchronous load. The load
 * callback takes the first ad and hands it to bindAdListener, which attaches the click, show and
 * render callbacks and then the dislike menu through bindDislike. Only after that is render()
 * called. A successful render makes rlAd visible and puts the ad view into flAd, and any dislike
 * choice hides rlAd again.
 */
package com.obdelia.cartoon.view.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obdelia.cartoon.utils.LogUtil;
import com.obdelia.cartoon.utils.TTAdManagerHolder;

import java.util.List;

public class DetailsAd {

    /**
     * Returns at once. The ad arrives later through the listener, and rlAd's visibility is changed
     * only from those callbacks.
     */
    public static void initAdSdk(final Context context, final RelativeLayout rlAd, final FrameLayout flAd) {
        TTAdManager ttAdManager = TTAdManagerHolder.get();

        TTAdNative mTTAdNative = ttAdManager.createAdNative(context);

        // The width in dp is the screen width in pixels divided by density, e.g. 1080 px at
        // density 3.0 gives 360 dp, so the banner spans the screen at 59 dp tall.
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945247759") //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 90)
                .setExpressViewAcceptedSize(ScreenUtils.getScreenWidth() / context.getResources().getDisplayMetrics().density,59) //期望个性化模板广告view的size,单位dp
                .setNativeAdType(AdSlot.TYPE_BANNER)
                .setAdCount(1) //请求一条广告
                .build();

        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result leaves rlAd and flAd as they were.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, matching the single ad requested.
                TTNativeExpressAd mTTAd = ads.get(0);
                bindAdListener(context, mTTAd,rlAd,flAd);
                // Listeners are bound before render() so the render outcome reaches
                // onRenderSuccess.
                mTTAd.render();
            }
        });
    }

    /**
     * Binds callbacks for one loaded ad. The interaction listener and the dislike callback share
     * rlAd, so either can change its visibility.
     */
    private static void bindAdListener(final Context context, TTNativeExpressAd ad, final RelativeLayout rlAd, final FrameLayout flAd) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtil.i("书籍详情广告被点击");
                // Reports a click with this slot id, 3 and 2. The render-success report below uses
                // the same slot and 3, but 1.
                AdManagement.getInstance().commitData("945247759",3,2);
            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtil.i("书籍详情广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                LogUtil.i("书籍详情广告渲染成功");
                AdManagement.getInstance().commitData("945247759",3,1);
                rlAd.setVisibility(View.VISIBLE);
                // Clearing first keeps a single ad view in flAd if a later load renders into the
                // same frame.
                flAd.removeAllViews();
                flAd.addView(view);
            }
        });

        bindDislike(context,ad,rlAd);
    }

    /**
     * 设置广告的不喜欢，选择后隐藏广告区域
     */
    private static void bindDislike(Context context, TTNativeExpressAd ad, final RelativeLayout rlAd) {
        // The Context passed in must be an Activity, or this cast throws ClassCastException.
        ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                LogUtil.i("==onSelected===" + value);
                if (value.equals("不感兴趣")) {

                }
                // Every selection hides the whole ad area, whatever value was chosen.
                rlAd.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
                LogUtil.i("==onCancel===");
            }

            @Override
            public void onRefuse() {
                LogUtil.i("==onRefuse===");
            }
        });
    }

}
