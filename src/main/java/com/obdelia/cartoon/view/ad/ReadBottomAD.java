/*
 * Loads a full-width banner express ad for the reader's bottom slot and puts it into the supplied
 * frame once it renders. readAdBtmAd builds the slot and starts the load. The load callback takes
 * the first ad, binds listeners through bindAdListener, which also binds the dislike menu, and
 * only then calls render. A successful render sends a report, shows rlAd and replaces flAd's
 * children, and a dislike selection hides the area again. Unlike the details slot, this builder
 * sets no native ad type or ad count.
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

public class ReadBottomAD {

    /**
     * Returns immediately. The ad view appears later, and only if both loading and rendering
     * succeed.
     */
    public static void readAdBtmAd(final Context context,final RelativeLayout rlAd, final FrameLayout flAd) {
        TTAdManager ttAdManager = TTAdManagerHolder.get();

        TTAdNative mTTAdNative = ttAdManager.createAdNative(context);

        // Width in dp is screen pixels over density, e.g. 720 px at 2.0 gives 360 dp. The height
        // is fixed at 59 dp.
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945247760") //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 90)
                .setExpressViewAcceptedSize(ScreenUtils.getScreenWidth() / context.getResources().getDisplayMetrics().density,59) //期望个性化模板广告view的size,单位dp
                .build();

        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // When no ad comes back, nothing on screen changes.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                TTNativeExpressAd mTTAd = ads.get(0);
                bindAdListener(context, mTTAd,rlAd,flAd);
                // render() comes after binding so its result is delivered to the listener set
                // above.
                mTTAd.render();
            }
        });
    }

    /**
     * Attaches the interaction listener and then the dislike callback to the same ad. Both act on
     * rlAd.
     */
    private static void bindAdListener(final Context context, TTNativeExpressAd ad, final RelativeLayout rlAd, final FrameLayout flAd) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtil.i("阅读器底部广告点击");
                // The click report passes 2 as the last argument, and the render report below
                // passes 1. Both use this slot id and 3.
                AdManagement.getInstance().commitData("945247760",3,2);
            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                AdManagement.getInstance().commitData("945247760",3,1);
                rlAd.setVisibility(View.VISIBLE);
                // Emptying flAd before adding leaves exactly one ad view when a new ad renders
                // into the same frame.
                flAd.removeAllViews();
                flAd.addView(view);
            }
        });

        bindDislike(context,ad,rlAd);
    }

    /**
     * 设置广告的不喜欢
     */
    private static void bindDislike(Context context, TTNativeExpressAd ad, final RelativeLayout layout) {
        // This cast requires the Context to be an Activity. Any other Context throws here.
        ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                // A selection is logged and hides the ad area.
                LogUtil.i("==onSelected===" + value);
                layout.setVisibility(View.GONE);
                if (value.equals("不感兴趣")) {

                }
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
