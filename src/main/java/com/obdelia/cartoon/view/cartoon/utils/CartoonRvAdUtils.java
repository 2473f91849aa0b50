/*
 * Requests one feed template ad per call to initAdSdk from the ByteDance ad SDK and renders it.
 * The request is sized to the full screen width in dp by 300 dp. When the ad loads, the first ad
 * gets an interaction listener that reports shows and clicks to AdManagement, and render success
 * or failure is passed to the single GetAdLCallBck held by the shared instance. That callback must
 * be set with setAdLCallBck before rendering finishes, or the rendered view is not delivered.
 */
package com.obdelia.cartoon.view.cartoon.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obdelia.cartoon.utils.LogUtil;
import com.obdelia.cartoon.utils.TTAdManagerHolder;
import com.obdelia.cartoon.view.ad.AdManagement;

import java.util.List;

/**
 * 描述:信息流模板广告帮助类
 **/
public class CartoonRvAdUtils {
    /**
     * Volatile so the instance written inside the lock is seen by every thread that reads it.
     */
    private static volatile CartoonRvAdUtils instance;

    private CartoonRvAdUtils() {
    }

    /**
     * Takes the class lock on every call, then creates the instance only the first time.
     */
    public static CartoonRvAdUtils getInstance() {
        synchronized (CartoonRvAdUtils.class) {
            if (instance == null) {
                instance = new CartoonRvAdUtils();
            }
        }
        return instance;
    }

    /**
     * Screen width in pixels is divided by density to get dp: for example 1080 px at density 3
     * gives 360 dp wide by 300 dp high.
     */
    public void initAdSdk(Context mContext, final String ad_id) {
        //创建TTAdNative对象,用于调用广告请求接口
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);
        //调用feed广告异步请求接口
        AdSlot adSlot = new AdSlot.Builder()
                //穿山甲后台获取的广告位id
                .setCodeId(ad_id)
                .setSupportDeepLink(true)
                //期望模板广告view的size,单位dp
                .setExpressViewAcceptedSize(ScreenUtils.getScreenWidth() / mContext.getResources().getDisplayMetrics().density, 300)
                .setNativeAdType(1)
                //一次拉取1条广告
                .setAdCount(1)
                .build();

        //调用feed广告异步请求接口
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // A load error is dropped here, so neither GetAdLCallBck method is called for it.
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result ends the call with no callback.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, which matches the request for a single ad.
                final TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // Clicks and shows are reported with the same ad_id and second argument,
                        // differing only in the last argument.
                        AdManagement.getInstance().commitData(ad_id, 4, 2);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtil.i("书籍详情广告展示");
                        AdManagement.getInstance().commitData(ad_id, 4, 1);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        LogUtil.i("--onRenderFail---msg--->" + msg + ",-----code---->" + code);
                        // The callback field is read when rendering finishes, not when the request
                        // starts, so whichever callback is registered at that moment receives the
                        // view.
                        if (adLCallBck != null) {
                            adLCallBck.onRenderFail(view, msg, code, ad_id);
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        LogUtil.i("书籍详情广告渲染成功");

                        if (adLCallBck != null) {
                            adLCallBck.onRenderSuccess(view, width, height, ad_id);
                        }
                    }
                });
                // Render runs only after the listener is attached, so its success or failure
                // reaches the listener above.
                ad.render();
            }

        });

    }

    /**
     * Attaches logging and reporting callbacks that send a fixed code string instead of a
     * caller-given id, and reports the show on render success rather than in onAdShow.
     */
    private static void bindAdListener(Context mContext, TTNativeExpressAd mTTAd) {
        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                AdManagement.getInstance().commitData("AD_CODE_ID_PLACEHOLDER", 4, 2);
            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtil.i("书籍详情广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtil.i("--onRenderFail---msg--->" + msg + ",-----code---->" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtil.i("书籍详情广告渲染成功");
                AdManagement.getInstance().commitData("AD_CODE_ID_PLACEHOLDER", 4, 1);
            }
        });
    }

    /**
     * Casts the context to Activity, so it throws ClassCastException when given any other Context.
     */
    private static void bindDislike(Context mContext, TTNativeExpressAd ad, final RelativeLayout rlAd) {
        ad.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，移除广告展示
                LogUtil.i("==onSelected===" + value);
                value.equals("不感兴趣");
                // The ad layout is hidden for every selected reason, whatever value holds.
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

    /**
     * A single field on the shared instance, so each setAdLCallBck call replaces the previous
     * callback for all pending ads.
     */
    private GetAdLCallBck adLCallBck;

    public void setAdLCallBck(GetAdLCallBck adLCallBck) {
        this.adLCallBck = adLCallBck;
    }

    /**
     * Each method receives the ad_id, so one callback can tell which ad slot rendered or failed.
     */
    public interface GetAdLCallBck {
        void onRenderFail(View view, String msg, int code, String ad_id);

        void onRenderSuccess(View view, float width, float height, String ad_id);

    }


}
