/*
 * Loads one express ad for the audio coin purchase slot, renders it, and on success shows rlAd
 * with the ad view inside flAd. initAdSdk builds the slot and starts the load. The load callback
 * takes the first ad, bindAdListener wires render, click and dislike handling, and then render is
 * called. Render success and click are reported through AdManagement.commitData with ad_type 4 and
 * form 1 or 2. A load error, a render failure or a dislike choice hides rlAd.
 */
package com.obdelia.cartoon.view.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obdelia.cartoon.utils.LogUtil;
import com.obdelia.cartoon.utils.TTAdManagerHolder;

import java.util.List;

public class AudioCoinBuyAd {
    public static void initAdSdk(Context context, RelativeLayout rlAd, FrameLayout flAd) {
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(context);

        // Each call creates a new TTAdNative. The slot asks for one ad with an accepted express
        // view size of 335 by 255.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AUDIO_COIN_BUY_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(335, 255)
                .setNativeAdType(AdSlot.TYPE_BANNER)
                .setAdCount(1)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.i("--loadBannerExpressAd---msg--->"+message+",-----code---->"+code);
                rlAd.setVisibility(View.GONE);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list returns here and leaves rlAd in whatever state the caller
                // set.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                TTNativeExpressAd ttNativeExpressAd = ads.get(0);
                // Listeners are bound before render() so that the render callbacks reach them.
                bindAdListener(context,ttNativeExpressAd,rlAd,flAd);
                ttNativeExpressAd.render();
            }
        });
    }
    private static void bindAdListener(Context context, TTNativeExpressAd ad, RelativeLayout rlAd, FrameLayout flAd) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtil.i("购买听书币广告被点击");
                AdManagement.getInstance().commitData("YOUR_AUDIO_COIN_BUY_AD_CODE_ID",4,2);

            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtil.i("购买听书币广告展示");

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtil.i("--onRenderFail---msg--->"+msg+",-----code---->"+code);
                rlAd.setVisibility(View.GONE);


            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtil.i("购买听书币广告渲染成功");
                // The same code id is sent for both events; form 1 marks a render and form 2 a
                // click.
                AdManagement.getInstance().commitData("YOUR_AUDIO_COIN_BUY_AD_CODE_ID",4,1);
                rlAd.setVisibility(View.VISIBLE);
                // Clearing flAd first keeps only one ad view in it if the slot is loaded again.
                flAd.removeAllViews();
                flAd.addView(view);

            }
        });
        bindDislike(context, ad,rlAd);
    }

    private static void bindDislike(Context context, TTNativeExpressAd ad, RelativeLayout rlAd) {
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // while the ad is being bound.
        ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                LogUtil.i("==onSelected==="+value);
                boolean enforce = value.equals("不感兴趣");
                // Picking any dislike reason hides the whole slot. Cancel and refuse only log.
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
