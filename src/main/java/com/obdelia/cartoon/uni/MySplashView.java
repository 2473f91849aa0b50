/*
 * Supplies the splash view that the uni mini-program SDK shows while an app opens: a blue frame
 * with the app id centred in white 20 sp text. When the SDK closes the splash, the same view is
 * removed from its container.
 */
package com.obdelia.cartoon.uni;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.dcloud.feature.sdk.Interface.IDCUniMPAppSplashView;

public class MySplashView implements IDCUniMPAppSplashView {
    /**
     * Keeps the view last built by getSplashView so that onCloseSplash can remove it; a second
     * build before closing replaces the reference.
     */
    FrameLayout splashView;
   @Override
    public View getSplashView(Context context, String appid) {
        splashView = new FrameLayout(context);
        splashView.setBackgroundColor(Color.BLUE);
        TextView view = new TextView(context);
        view.setText(appid);
        view.setTextColor(Color.WHITE);
        view.setTextSize(20);
        view.setGravity(Gravity.CENTER);
        // Full width at a fixed height of 100 pixels, centred inside the frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100);
        params.gravity = Gravity.CENTER;
        splashView.addView(view, params);
        return splashView;
    }

    @Override
    public void onCloseSplash(ViewGroup targetContainer) {
        if (targetContainer != null) {
            targetContainer.removeView(splashView);
        }
    }
}
