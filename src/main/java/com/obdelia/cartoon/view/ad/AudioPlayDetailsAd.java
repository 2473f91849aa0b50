/*
 * Loads one banner express ad for the audio playback details slot and shows its rendered view in
 * flAd. The load callback takes the first ad, binds its interaction listener and renders it.
 * Render success and click are reported with ad_type 4 and form 1 or 2. Load errors and render
 * failures are only logged, and no dislike callback is set, so nothing here hides rlAd.
 */
package com.obdelia.cartoon.view.ad;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obdelia.cartoon.utils.LogUtil;
import com.obdelia.cartoon.utils.TTAdManagerHolder;

import java.util.List;

public class AudioPlayDetailsAd {
    public static void initAdSdk(Context context, RelativeLayout rlAd, FrameLayout flAd){
        // No Activity cast is made anywhere in this class, so any Context is accepted.
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(context);

        // Image and express sizes are both set to 600 by 90, and one ad is requested through the
        // banner load call.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AUDIO_PLAY_DETAILS_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 90)
                .setExpressViewAcceptedSize(600, 90)
                .setNativeAdType(AdSlot.TYPE_BANNER)
                .setAdCount(1)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.i("--loadBannerExpressAd---msg--->"+message+",-----code---->"+code);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result returns without changing any view.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                TTNativeExpressAd ttNativeExpressAd = ads.get(0);
                // Listeners are attached before render() so the render outcome is delivered to
                // them.
                bindAdListener(context,ttNativeExpressAd,rlAd,flAd);
                ttNativeExpressAd.render();
            }
        });
    }

    private static void bindAdListener(Context context, TTNativeExpressAd ad, RelativeLayout rlAd, FrameLayout flAd) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtil.i("书籍详情广告被点击");
                AdManagement.getInstance().commitData("YOUR_AUDIO_PLAY_DETAILS_AD_CODE_ID",4,2);

            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtil.i("书籍详情广告展示");

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtil.i("--onRenderFail---msg--->"+msg+",-----code---->"+code);


            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtil.i("书籍详情广告渲染成功");
                // Reports form 1 when rendering succeeds; the click handler sends form 2 for the
                // same code id.
                AdManagement.getInstance().commitData("YOUR_AUDIO_PLAY_DETAILS_AD_CODE_ID",4,1);
                rlAd.setVisibility(View.VISIBLE);
                // Clearing first keeps a single ad view in flAd across repeated loads.
                flAd.removeAllViews();
                flAd.addView(view);

            }
        });
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
        }
    }
}
