/*
 * Loads one native express ad for the membership purchase slot at a fixed size and shows it in the
 * caller's frame once rendered. initAdSdk builds the slot and requests the ad. The load callback
 * picks the first ad, binds listeners through bindAdListener and the dislike menu through
 * bindDislike, and then renders it. Render success reports the display, shows rlAd and swaps the
 * ad view into flAd. A load error or a dislike choice hides rlAd, while a render failure is only
 * logged.
 */
package com.obdelia.cartoon.view.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obdelia.cartoon.utils.LogUtil;
import com.obdelia.cartoon.utils.TTAdManagerHolder;

import java.util.List;

public class VipBuyAd {

    /**
     * Returns right away. The visibility of rlAd is decided later by the load, render and dislike
     * callbacks.
     */
    public static void initAdSdk(final Context context,final RelativeLayout rlAd, final FrameLayout flAd) {
        TTAdManager ttAdManager = TTAdManagerHolder.get();

        TTAdNative mTTAdNative = ttAdManager.createAdNative(context);
        // The size is a fixed 335 x 255 dp rather than derived from the screen, and exactly one ad
        // is requested.
        final AdSlot adSlot = new AdSlot.Builder().setCodeId("945393603") //广告位id

                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(335, 255) //期望个性化模板广告view的size,单位dp
                .setNativeAdType(AdSlot.TYPE_BANNER)
                .setAdCount(1) //请求一条广告
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.i("--loadBannerExpressAd---msg--->" + message + ",-----code---->" + code);
                // A failed load hides the ad area, so an empty container is not left on screen.
                rlAd.setVisibility(View.GONE);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Unlike onError, an empty or null list leaves rlAd's visibility unchanged.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                TTNativeExpressAd mTTAd = ads.get(0);
                bindAdListener(context, mTTAd,rlAd,flAd);
                // render() is called after binding so the render result reaches the listener.
                mTTAd.render();
            }
        });
    }

    private static void bindAdListener(final Context context, TTNativeExpressAd ad, final RelativeLayout rlAd, final FrameLayout flAd) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtil.i("购买会员广告被点击");
                // Click report for this slot with 4 and 2. The render-success report uses 4 and 1.
                AdManagement.getInstance().commitData("945393603",4,2);
            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtil.i("购买会员广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A render failure only logs. rlAd keeps whatever visibility it had.
                LogUtil.i("--onRenderFail---msg--->" + msg + ",-----code---->" + code);
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                LogUtil.i("购买会员广告渲染成功");
                AdManagement.getInstance().commitData("945393603",4,1);
                rlAd.setVisibility(View.VISIBLE);
                // Clearing first keeps a single ad view in flAd if rendering happens again into
                // the same frame.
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
        // The Context must be an Activity, otherwise this cast throws ClassCastException.
        ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                LogUtil.i("==onSelected===" + value);
                if (value.equals("不感兴趣")) {

                }
                // Any selection hides the ad area regardless of the chosen value.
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
