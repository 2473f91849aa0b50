/*
 * Shows a floating view inside an activity's content frame and removes it again, remembering its
 * size and position between showings. The public showFloatWindow stores the activity, then the
 * private overload records the window type, builds a FloatViewParams and adds a new FloatView to
 * the android.R.id.content FrameLayout. The activity must be stored first, because
 * initCommonFloatView and initTitleBarHeight return or skip without it. dismissFloatWindow copies
 * the view's current params into the LastWindowInfo singleton before detaching it, so the next
 * show reuses that geometry. Show and dismiss are synchronized on this manager instance.
 */
package com.obdelia.cartoon.view.float_view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.obdelia.cartoon.base.BaseActivity;

public class FloatWindowManager {
    /**
     * Created on each show and set back to null on dismiss; it is cast to View when added, so
     * every implementation must also be a View.
     */
    private IFloatView floatView;
    /**
     * Guards dismissFloatWindow, so a second dismiss without a show in between only logs and
     * returns.
     */
    private boolean isFloatWindowShowing = false;
    /**
     * The activity's android.R.id.content FrameLayout that hosts the floating view, kept so
     * dismiss can detach it from the same parent.
     */
    private FrameLayout contentView;
    private WindowManager windowManager;
    public static final int FW_TYPE_ROOT_VIEW = 10; //弹窗特定于id为android.R.id.content的ViewGroup
    /**
     * Set before the params are built, because initFloatViewParams reads it to pick the bottom gap
     * and whether to measure a title bar.
     */
    private int float_window_type = 0;
    private BaseActivity activity;
    /**
     * Process-wide store of the last params, which outlives this manager's show/dismiss cycle.
     */
    private LastWindowInfo lastWindowInfo = LastWindowInfo.getInstance();
    private FloatViewParams floatViewParams;

    /**
     * A null activity returns early, so the window type and showing flag stay unchanged.
     */
    public synchronized void showFloatWindow(BaseActivity baseActivity, int floatWindowType) {
        if (baseActivity == null) {
            return;
        }
        this.activity = baseActivity;
        showFloatWindow(baseActivity.getApplicationContext(), floatWindowType);
    }

    private synchronized void showFloatWindow(final Context context, final int floatWindowType) {
        if (context == null) {
            return;
        }
        // Must be assigned before initFloatViewParams runs, since that method branches on it.
        float_window_type = floatWindowType;
        try {
            isFloatWindowShowing = true;
            // Params are built before the view because FloatView takes them in its constructor.
            floatViewParams = initFloatViewParams(context);
            initCommonFloatView(context);
            isFloatWindowShowing = true;
        } catch (Exception e) {
            e.printStackTrace();
            // Only failures that escape these two calls reset the flag; initCommonFloatView
            // catches its own exceptions, so a failed attach still leaves the flag true.
            isFloatWindowShowing = false;
        }
    }

    private void initCommonFloatView(Context context) {
        if (activity == null || context == null)
            return;
        try {
            floatView = new FloatView(context, floatViewParams);
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            View rootView = decorView.getRootView();
            contentView = rootView.findViewById(android.R.id.content);
            // Attaches to the activity's view tree rather than to a system window.
            contentView.addView((View) floatView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the geometry for a new view: either a copy of the last dismissed view's size and
     * position, or a default box at the bottom-right above a bottom gap, plus screen limits that
     * hold in both cases.
     */
    private FloatViewParams initFloatViewParams(Context context) {
        FloatViewParams floatViewParams = new FloatViewParams();
        int screenWidth = SystemUtils.getScreenWidth(context);
        int screenHeight = SystemUtils.getScreenHeight(context, false);
        int statusBarHeight = SystemUtils.getStatusBarHeight(context);
        Log.d("dq", "screenWidth=" + screenWidth + ",screenHeight="
                + screenHeight + ",statusBarHeight=" + statusBarHeight);
        int bottomHeight = SystemUtils.dip2px(context, 150);
        if (float_window_type == FW_TYPE_ROOT_VIEW) {
            // For root-view windows the status bar height is added to the bottom gap.
            bottomHeight += statusBarHeight;
        }

        int lastWidth = LastWindowInfo.getInstance().getWidth();
        int lastHeight = LastWindowInfo.getInstance().getHeight();
        int viewMargin = SystemUtils.dip2px(context, 15);
        // Width is one third of the screen when the last stored shape was not wider than tall,
        // otherwise half, plus the margin; e.g. screen 1080, margin 45 and a 1000x2000 shape gives
        // 360 + 45 = 405.
        int firstWidth = (int) (lastWidth <= lastHeight ? screenWidth * 1.0f * 1f / 3f : screenWidth * 1f / 2f) + viewMargin;
        // Float division of the stored shape; with 1000x2000 the ratio is 2000 * 0.33 / 1000 =
        // 0.66, so the default height becomes (int) (405 * 0.66) = 267.
        float ratio = lastHeight * 0.33f / lastWidth;
        int firstHeight = (int) (firstWidth * ratio);
        FloatViewParams lastParams = lastWindowInfo.getLastParams();
        // A saved layout wins over the computed default, so the view reappears where and how large
        // it was when dismissed.
        if (lastParams != null) {
            floatViewParams.width = lastParams.width;
            floatViewParams.height = lastParams.height;
            floatViewParams.x = lastParams.x;
            floatViewParams.y = lastParams.y;
            floatViewParams.contentWidth=lastParams.contentWidth;
        } else {
            floatViewParams.width = firstWidth;
            floatViewParams.height = firstHeight;
            // The default box sits flush with the right edge and bottomHeight above the bottom
            // edge.
            floatViewParams.x = screenWidth - firstWidth;
            floatViewParams.y = screenHeight - firstHeight - bottomHeight;
            floatViewParams.contentWidth=firstWidth;
        }
        floatViewParams.screenWidth = screenWidth;
        floatViewParams.screenHeight = screenHeight;
        floatViewParams.statusBarHeight = statusBarHeight;

        if (float_window_type == FW_TYPE_ROOT_VIEW) {
            initTitleBarHeight(floatViewParams, statusBarHeight);
        }
        floatViewParams.viewMargin = viewMargin;
        // Width limits: with screen 1080 and margin 45 the maximum is 585 and the minimum is the
        // default width, 405 in portrait; for a landscape shape the minimum is also 585, so both
        // limits match.
        floatViewParams.mMaxWidth = screenWidth / 2 + viewMargin;
        floatViewParams.mMinWidth = firstWidth;
        floatViewParams.mRatio = ratio;
        return floatViewParams;
    }

    /**
     * Title bar height is the content frame's top minus the status bar, clamped at zero; before
     * layout the top may still be 0, which also gives 0.
     */
    private void initTitleBarHeight(FloatViewParams floatViewParams, int statusBarHeight) {
        if (activity != null) {
            Window window = activity.getWindow();
            View contentView = window.findViewById(android.R.id.content);
            int titleBarHeight = contentView.getTop() - statusBarHeight;
            if (titleBarHeight <= 0)
                titleBarHeight = 0;
            floatViewParams.titleBarHeight = titleBarHeight;
            Log.d("dq", "titleBarHeight=" + titleBarHeight);
        }
    }

    public IFloatView getFloatView() {
        return floatView;
    }

    /**
     * 弹窗消失
     */
    public synchronized void dismissFloatWindow() {
        if (!isFloatWindowShowing) {
            Log.d("dq", "dismissFloatWindow false");
            return;
        }
        try {
            // Cleared first so a repeated call returns early even if a later step throws.
            isFloatWindowShowing = false;
            if (floatView != null) {
                // Read before floatView is nulled below, so the next show can restore this
                // geometry.
                FloatViewParams floatViewParams = floatView.getParams();
                lastWindowInfo.setLastParams(floatViewParams);
            }
            removeWindow();
            if( contentView != null && floatView != null){
                contentView.removeView((View) floatView); // 移除结束，清理各种变量
            }
            floatView = null;
            windowManager = null;
            contentView = null;
            activity = null;
        } catch (Exception e) {
        }
    }

    /**
     * Only acts when a WindowManager and view are both set.
     */
    private void removeWindow() {
        if (windowManager != null && floatView != null) {
            windowManager.removeViewImmediate((View) floatView);
        }
    }

}
