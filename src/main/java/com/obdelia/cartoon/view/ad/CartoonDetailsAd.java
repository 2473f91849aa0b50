/*
 * Loads one banner express ad for the cartoon details slot, sized to the full screen width, and
 * shows its rendered view in flAd. The load callback binds listeners to the first ad and renders
 * it. Render success and click are reported with ad_type 3 and form 1 or 2. A dislike choice hides
 * rlAd. Load errors and render failures do nothing, so the container keeps its current visibility.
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
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obdelia.cartoon.utils.LogUtil;
import com.obdelia.cartoon.utils.TTAdManagerHolder;

import java.util.List;

public class CartoonDetailsAd {
    public static void initAdSdk(Context context, RelativeLayout rlAd, FrameLayout flAd) {
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(context);

        // The express width converts screen pixels to dp by dividing by density. For example, 1080
        // px at density 3.0 gives 360 by 59. The image size is fixed at 600 by 90.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CARTOON_DETAILS_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 90)
                .setExpressViewAcceptedSize(ScreenUtils.getScreenWidth() / context.getResources().getDisplayMetrics().density, 59 )
                .setNativeAdType(AdSlot.TYPE_BANNER)
                .setAdCount(1)
                .build();
        // onError is empty, so a failed load leaves rlAd visible or hidden as the caller set it.
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result ends here without changing any view.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                TTNativeExpressAd ttNativeExpressAd = ads.get(0);
                // Listeners are bound before render() so render success and failure reach them.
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
                AdManagement.getInstance().commitData("YOUR_CARTOON_DETAILS_AD_CODE_ID",3,2);

            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtil.i("书籍详情广告展示");

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtil.i("书籍详情广告渲染成功");
                // ad_type 3 here, where the other loaders send 4; form 1 marks a render and form 2
                // a click.
                AdManagement.getInstance().commitData("YOUR_CARTOON_DETAILS_AD_CODE_ID",3,1);
                rlAd.setVisibility(View.VISIBLE);
                // Clearing first prevents a second ad view from stacking when the slot is
                // reloaded.
                flAd.removeAllViews();
                flAd.addView(view);

            }
        });
        //dislike设置
        bindDislike(context, ad,rlAd);
    }

    private static void bindDislike(Context context, TTNativeExpressAd ad, RelativeLayout rlAd) {
        // The cast requires an Activity context; any other Context throws ClassCastException
        // during binding.
        ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                LogUtil.i("==onSelected==="+value);
                boolean enforce = value.equals("不感兴趣");
                // Any dislike reason hides the whole slot. Cancel and refuse only log.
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
