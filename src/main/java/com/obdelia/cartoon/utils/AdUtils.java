/*
 * Singleton that loads a rewarded video through the TT ad SDK and plays it as soon as it loads.
 * loadAd builds an AdSlot, asks TTAdSdk for a loader and, on success, registers interaction and
 * download listeners before showing the ad on the given activity. Outcomes reach one shared
 * VideoCompleteCallBack set through setOnVideoCompleteCallBack. The listeners read that field when
 * events fire, so it must be set before they fire, and a later call redirects events even for an
 * ad already playing. Impressions and verified rewards are reported to AdManagement under the ad
 * id.
 */
package com.obdelia.cartoon.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.obdelia.cartoon.application.TCApplication;
import com.obdelia.cartoon.view.ad.AdManagement;

public class AdUtils {
    /**
     * Holds the most recently loaded ad; each successful load overwrites it.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    private VideoCompleteCallBack videoCompleteCallBack;
    private static AdUtils instance;

    /**
     * Creates the instance on first use. The second null check inside the lock stops a thread that
     * waited on the lock from creating another instance.
     */
    public static AdUtils getInstance() {
        if (instance == null) {
            synchronized (AdUtils.class) {
                if (instance == null) {
                    instance = new AdUtils();
                }
            }
        }
        return instance;
    }

    /**
     * userId and goldAmount become the slot's reward user and amount. adId is both the slot code
     * and the key reported to AdManagement. The loader is created from the application context,
     * and the activity is used only to show the ad. Results arrive only through the callback.
     */
    public void loadAd(String userId, int goldAmount, Activity activity, String adId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setImageAcceptedSize(1080, 1920) //根据广告平台选择的尺寸，传相应尺寸的参数（单位是像素px）
                .setRewardName("金币")  //奖励的名称
                .setRewardAmount(goldAmount)  //奖励的数量
                .setUserID(userId)//用户id
                .setOrientation(2)//设置期望视频播放的方向
                .setMediaExtra("media_extra") //用户透传的信息
                .build();
        /**创建TT广告加载对象, 第一步*/
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(TCApplication.getInstance().getApplicationContext());
        /** 第二步：加载TT广告 */
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int i, String s) {
                // Without a callback, load errors are dropped silently.
                if (videoCompleteCallBack == null) {
                    return;
                }
                // An empty SDK message is replaced with a fixed network-retry hint.
                if (TextUtils.isEmpty(s)) {
                    videoCompleteCallBack.onError("请检查当前网络，稍后重试");
                } else {
                    videoCompleteCallBack.onError(s);
                }
            }

            //视频广告的素材加载完毕，比如视频url等，在此回调后，可以在合适的时机播放该广告
            @Override
            public void onRewardVideoCached() {

            }

            //广告加载完成后立即播放
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                // The listeners are attached before showRewardVideoAd below, so they are in place
                // when playback starts.
                mttRewardVideoAd = rewardVideoAd;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        //广告展示次数
                        LogUtil.i("激励视频广告展示");
                        // Reports an impression with arguments 2, 1; a verified reward below uses
                        // 2, 2.
                        AdManagement.getInstance().commitData(adId, 2, 1);
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        //广告关闭
                        if (videoCompleteCallBack != null) {
                            // Close is forwarded whether or not a reward was verified.
                            videoCompleteCallBack.onVideoClose();
                        }
                    }

                    /**
                     * 视频播放完成回调
                     */
                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {
                        // Playback errors only show a toast; the callback is not told.
                        ToastUtils.showShort("VideoError");
                    }

                    /**
                     * 视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                     */
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // Only verified rewards are reported to AdManagement, but the callback
                        // receives both outcomes through the flag, so the caller decides whether
                        // to grant the reward.
                        if (rewardVerify) {
                            LogUtil.i("激励视频观看有效");
                            AdManagement.getInstance().commitData(adId, 2, 2);
                        }
                        if (videoCompleteCallBack != null) {
                            videoCompleteCallBack.onVideoComplete(rewardVerify);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                // Download events are received and ignored.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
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

                //播放广告
                if (mttRewardVideoAd != null) {
                    // Plays as soon as loading finishes instead of waiting for
                    // onRewardVideoCached, using the activity captured from loadAd.
                    mttRewardVideoAd.showRewardVideoAd(activity);
                }
            }
        });
    }

    /**
     * onVideoComplete's flag carries the SDK's rewardVerify value.
     */
    public interface VideoCompleteCallBack {
        void onError(String message);

        void onVideoClose();

        void onVideoComplete(boolean reword);
    }

    /**
     * Replaces the single shared receiver; passing null stops all notifications.
     */
    public void setOnVideoCompleteCallBack(VideoCompleteCallBack videoCompleteCallBack) {
        this.videoCompleteCallBack = videoCompleteCallBack;
    }

}
