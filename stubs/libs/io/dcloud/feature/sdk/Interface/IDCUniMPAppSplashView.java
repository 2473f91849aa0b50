/*
 * Stand-in for the DCloud uni-app mini-program splash interface: the splash view a mini-program
 * shows while it opens, and the hook that removes it again.
 */
package io.dcloud.feature.sdk.Interface;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface IDCUniMPAppSplashView {

    View getSplashView(Context context, String appid);

    void onCloseSplash(ViewGroup targetContainer);
}
