/*
 * Stand-in for the Pangle ad SDK: no ad network is reached. Every load answers through the app's
 * own onError callback that no ad is available for the slot, posted to the main looper as a real
 * failed load would arrive, so the app's flow goes on as after a failed load.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {

    /** Error code of the stand-in: no ad is available. */
    static final int ERROR_NO_AD = -1;

    private static final TTAdManager AD_MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new NoAdNative();
        }
    };

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    private static final class NoAdNative implements TTAdNative {

        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        private static String message(AdSlot adSlot) {
            return "no ad available for slot " + (adSlot == null ? null : adSlot.getCodeId());
        }

        @Override
        public void loadNativeExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(ERROR_NO_AD, message(adSlot));
                }
            });
        }

        @Override
        public void loadBannerExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(ERROR_NO_AD, message(adSlot));
                }
            });
        }

        @Override
        public void loadSplashAd(final AdSlot adSlot, final SplashAdListener listener, int timeout) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(ERROR_NO_AD, message(adSlot));
                }
            });
        }

        @Override
        public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(ERROR_NO_AD, message(adSlot));
                }
            });
        }
    }
}
