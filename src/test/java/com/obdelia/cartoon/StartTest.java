/*
 * Robolectric tests of LoadingRestartActivity, the launch screen: the first-start privacy consent,
 * the app-version check that can switch on review mode, the phone-state permission request and the
 * hand-off to HomeActivity. Each test builds the launcher, acts on its latest dialog and then
 * inspects the next started intent instead of running the home screen, except where review mode is
 * checked through the home screen's tabs. The preference keys first_app and app_version are
 * removed first, so the launcher treats the run as a first start or an unseen version. The
 * server's version answers are a shared fixture, so the review test puts them back in a finally
 * block.
 */
package com.obdelia.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.dialog.widget.MaterialDialog;
import com.obdelia.cartoon.constants.Constant;
import com.obdelia.cartoon.utils.StaticUtil;
import com.obdelia.cartoon.view.activity.HomeActivity;
import com.obdelia.cartoon.view.activity.LoadingRestartActivity;
import com.obdelia.cartoon.view.viewutil.FragmentTabHost;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The launcher, its privacy consent and the way on to the home screen. */
public class StartTest extends AppHarness {

    @Test
    public void firstStartAsksConsentThenGoesHome() throws ReflectiveOperationException {
        login("13701000001");
        guest(); // the set-up of a test that follows a login test
        // With both keys gone the launcher shows the privacy dialog and runs the version check
        // again.
        SPUtils.getInstance().remove("first_app");
        SPUtils.getInstance().remove("app_version");
        LoadingRestartActivity activity = Robolectric.buildActivity(LoadingRestartActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_privacy_agree).performClick();
        // Agreeing stores first_app as true before the launcher moves on.
        assertTrue(SPUtils.getInstance().getBoolean("first_app"));
        waitUntil("the home screen", () -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && HomeActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // the version check passed (not in review) and the promote list came before the (absent) splash ad
        assertFalse(StaticUtil.isCheck);
        assertEquals("1.0.0", SPUtils.getInstance().getString("app_version"));
        assertEquals(3, StaticUtil.promoteList.size());
        assertEquals("", Constant.TOKEN); // a guest, not the earlier test's user
    }

    @Test
    public void reviewVersionGoesHomeInReviewMode() {
        SPUtils.getInstance().remove("app_version");
        // Switches the server to its review answer for the version check; the finally block
        // restores the normal pair so later tests see the usual answer.
        server.setAppVersionAnswers(2, 0);
        try {
            // Nulled first, so the assertion below shows that review mode leaves the promote list
            // unloaded.
            StaticUtil.promoteList = null;
            LoadingRestartActivity activity = Robolectric.buildActivity(LoadingRestartActivity.class).setup().get();
            waitUntil("the home screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent home = shadowOf(activity).peekNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
            assertTrue(StaticUtil.isCheck);
            FragmentTabHost tabHost = Robolectric.buildActivity(HomeActivity.class, home).setup().get()
                    .findViewById(R.id.tab_bottom_ftabhost_layout);
            // In review mode the home screen shows these three tabs.
            assertEquals("书架 书城 我的", HomeTest.labels(tabHost.getTabWidget()));
            assertEquals(null, StaticUtil.promoteList);
            // Review mode leaves app_version unset, and an unset key reads back as the empty
            // string.
            assertEquals("", SPUtils.getInstance().getString("app_version"));
        } finally {
            server.setAppVersionAnswers(1, 0);
        }
    }

    @Test
    public void refusedPermissionsHoldTheStartUntilGranted() {
        // Denying READ_PHONE_STATE forces the launcher to ask for it and wait.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<LoadingRestartActivity> launcher = Robolectric.buildActivity(LoadingRestartActivity.class).setup();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MaterialDialog && dialog.isShowing());
        // the system was asked, and nothing else started
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(launcher.get()).getNextStartedActivity().getAction());
        assertEquals(null, shadowOf(launcher.get()).getNextStartedActivity());
        // granted in the system settings, then back
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Running the lifecycle back to resumed is the return from the system settings, which
        // makes the launcher check the permission again.
        launcher.pause().stop().restart().start().resume();
        assertFalse(dialog.isShowing());
        // home opens once the resumed version check has answered, and only once
        waitUntil("the home screen", () -> shadowOf(launcher.get()).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(launcher.get()).getNextStartedActivity().getComponent().getClassName());
        settle();
        // A further settle must start nothing, so the version check's answer opens the home screen
        // a single time.
        assertEquals(null, shadowOf(launcher.get()).getNextStartedActivity());
    }

    @Test
    public void decliningConsentCloses() {
        SPUtils.getInstance().remove("first_app");
        LoadingRestartActivity activity = Robolectric.buildActivity(LoadingRestartActivity.class).setup().get();
        // Declining must finish the launcher, leave first_app false and start no other screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_disagree).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("first_app"));
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }
}
