package com.obdelia.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.obdelia.cartoon.view.activity.HomeActivity;
import com.obdelia.cartoon.view.activity.LoadingRestartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** J1: the launcher, its privacy consent and the way on to the home screen. */
public class StartTest extends AppHarness {

    @Test
    public void firstStartAsksConsentThenGoesHome() {
        SPUtils.getInstance().remove("first_app");
        LoadingRestartActivity activity = Robolectric.buildActivity(LoadingRestartActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_privacy_agree).performClick();
        assertTrue(SPUtils.getInstance().getBoolean("first_app"));
        waitUntil("the home screen", () -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && HomeActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void decliningConsentCloses() {
        SPUtils.getInstance().remove("first_app");
        LoadingRestartActivity activity = Robolectric.buildActivity(LoadingRestartActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_disagree).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("first_app"));
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }
}
