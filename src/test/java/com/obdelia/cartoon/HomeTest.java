/*
 * Drives the home activity in Robolectric against the harness's backend and checks what a user
 * would see: the bottom tabs and the fragment each shows, periodic heartbeats, the two-press back
 * exit, and both update prompts. Each test builds a fresh HomeActivity with startHome, then polls
 * with waitUntil, because network answers arrive asynchronously. The update tests change the
 * backend's version answer and a StaticUtil flag, so each restores both in a finally block and
 * leaves later tests with the defaults.
 */
package com.obdelia.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdelia.cartoon.service.MyIntentService;
import com.obdelia.cartoon.utils.StaticUtil;
import com.obdelia.cartoon.view.activity.HomeActivity;
import com.obdelia.cartoon.view.activity.LoginActivity;
import com.obdelia.cartoon.view.dialog.ForceUpdateDialog;
import com.obdelia.cartoon.view.fragment.BookShelfFragment;
import com.obdelia.cartoon.view.viewutil.FragmentTabHost;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** The home shell (tabs, heartbeat, double back) and the update check and download. */
public class HomeTest extends AppHarness {

    private static HomeActivity startHome() {
        // setup() takes the activity through create, start and resume, so its views exist and its
        // startup requests are already sent when this returns.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void storeTabFirstWithBackendDataAndMineAsksLogin() {
        HomeActivity home = startHome();
        FragmentTabHost tabHost = home.findViewById(R.id.tab_bottom_ftabhost_layout);
        TabWidget tabs = tabHost.getTabWidget();
        assertEquals("书架 书城 福利 我的", labels(tabs));
        // The store tab, index 1, is the one selected at launch, not the first tab.
        assertEquals(1, tabHost.getCurrentTab());
        assertTrue(tabs.getChildTabViewAt(1).isSelected());
        RecyclerView modules = home.findViewById(R.id.rv_ll_data);
        waitUntil("the store's modules", () -> modules.getAdapter().getItemCount() > 0);

        // Tapping the last tab starts LoginActivity instead of switching, so the current tab stays
        // 1.
        tabs.getChildTabViewAt(3).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, tabHost.getCurrentTab());

        tabs.getChildTabViewAt(2).performClick();
        RecyclerView signDays = home.findViewById(R.id.rv_sign);
        // The two lists fill from separate answers, so the wait holds until the sign list has
        // exactly 7 items and the task list 4.
        waitUntil("the sign days and tasks", () -> signDays.getAdapter().getItemCount() == 7
                && ((RecyclerView) home.findViewById(R.id.rv_task)).getAdapter().getItemCount() == 4);

        tabs.getChildTabViewAt(0).performClick();
        settle();
        assertEquals(0, tabHost.getCurrentTab());
        // Fragments are tagged by their tab label; the store fragment must still be found after
        // the switch, only hidden, or isVisible would be called on null.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("书架") instanceof BookShelfFragment);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("书架").isVisible());
        assertFalse(home.getSupportFragmentManager().findFragmentByTag("书城").isVisible());
    }

    /** The bottom tabs' labels, in order. */
    static String labels(TabWidget tabs) {
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // A space goes before every label but the first, so four tabs give three separators; a
            // tab view without R.id.textView makes getText throw a NullPointerException.
            labels.append(i == 0 ? "" : " ").append(((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.textView)).getText());
        }
        return labels.toString();
    }

    @Test
    public void heartbeatAtOnceThenEveryThirtySeconds() {
        // Counts are taken relative to before, so heartbeats already on the backend's counter do
        // not matter.
        int before = server.countOf("heartbeat");
        startHome();
        waitUntil("the first heartbeat", () -> server.countOf("heartbeat") == before + 1);
        // After 29 simulated seconds no second heartbeat may have gone out; one more second, 30 in
        // all, must bring exactly the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        settle();
        assertEquals(before + 1, server.countOf("heartbeat"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil("the second heartbeat", () -> server.countOf("heartbeat") == before + 2);
    }

    @Test
    public void backTwiceExits() {
        HomeActivity home = startHome();
        // The first press only shows the toast and keeps the activity; the second press right
        // after finishes it.
        pressBack(home);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        pressBack(home);
        assertTrue(home.isFinishing());
    }

    @Test
    public void forcedUpdateDownloadsThroughTheService() {
        // The second argument selects the update case: 1 gives the forced dialog here, 2 the
        // optional prompt below, and 0 is restored afterwards.
        server.setAppVersionAnswers(1, 1);
        try {
            HomeActivity home = startHome();
            waitUntil("the update dialog", () -> shown(R.id.tv_force_update) instanceof ForceUpdateDialog);
            Dialog dialog = shown(R.id.tv_force_update);
            dialog.findViewById(R.id.tv_force_update).performClick();
            Intent service = shadowOf(home).getNextStartedService();
            assertEquals(MyIntentService.class.getName(), service.getComponent().getClassName());
            // getNextStartedService consumes each recorded start, so the null below proves this
            // second click started no second download.
            dialog.findViewById(R.id.tv_force_update).performClick();
            assertEquals(null, shadowOf(home).getNextStartedService());

            // Robolectric records started services instead of running them, so the service is
            // built and run by hand with the captured intent.
            Robolectric.buildService(MyIntentService.class, service).create().startCommand(0, 1);
            waitUntil("the installer", () -> {
                // peek leaves the recorded activity in place, so polling does not consume it
                // between checks.
                Intent install = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                return install != null && Intent.ACTION_VIEW.equals(install.getAction());
            });
            File apk = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "update.apk");
            // A missing file reports length 0, so this also proves the download was written to the
            // external cache as update.apk.
            assertEquals(22, apk.length());
        } finally {
            server.setAppVersionAnswers(1, 0);
            StaticUtil.setUpdate(false);
        }
    }

    @Test
    public void optionalUpdateCanWait() {
        server.setAppVersionAnswers(1, 2);
        try {
            HomeActivity home = startHome();
            waitUntil("the update prompt", () -> shown(R.id.tv_idialog_left) != null);
            Dialog prompt = shown(R.id.tv_idialog_left);
            assertEquals("稍后再说", ((TextView) prompt.findViewById(R.id.tv_idialog_left)).getText().toString());
            // Clicking the left button must close the prompt without starting any download
            // service.
            prompt.findViewById(R.id.tv_idialog_left).performClick();
            assertFalse(prompt.isShowing());
            assertEquals(null, shadowOf(home).getNextStartedService());
            // asked once: the next home screen does not ask again
            startHome();
            settle();
            assertEquals(null, shown(R.id.tv_idialog_left));
        } finally {
            server.setAppVersionAnswers(1, 0);
            // Restoring the flag lets later tests see the optional prompt again.
            StaticUtil.setIsRemmondUpdate(false);
        }
    }

    /** A pull-down gesture on the store's SmartRefreshLayout reaches the fragment's refresh. */
    @Test
    public void pullDownRefreshesTheStore() {
        HomeActivity home = startHome();
        RecyclerView modules = home.findViewById(R.id.rv_ll_data);
        waitUntil("the store's modules", () -> modules.getAdapter().getItemCount() > 0);
        SmartRefreshLayout refresh = home.findViewById(R.id.swipelayout_bookstore_fragment);
        // The gesture starts at y=200 and moves 50 px every 16 ms, reaching y=700 on the tenth
        // move, a 500 px drag, then lifts at 200 ms; every event shares down time t, as one real
        // gesture does.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        for (int i = 1; i <= 10; i++) { // a finger's path: many small moves down
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 300, 200 + i * 50, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 300, 700, 0));
        // The layout must already be refreshing the moment the finger lifts, before any network
        // answer.
        assertEquals(RefreshState.Refreshing, refresh.getState());
        // only the fragment's answer to its refresh request ends it
        waitUntil("the refreshed store", () -> refresh.getState() == RefreshState.None);
        assertTrue(modules.getAdapter().getItemCount() > 0);
    }

    /** The dialog on screen that holds this view, or null. */
    private static Dialog shown(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // isShowing filters out listed dialogs no longer on screen; the first one holding the
            // view wins.
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) return dialog;
        }
        return null;
    }

    private static void pressBack(HomeActivity home) {
        // A full key press, down then up, as hardware back sends it.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
