/*
 * Robolectric tests of the account and settings screens, all using AccountTest's static helpers.
 * Each screen is opened with start, so its controller goes into AccountTest's shared list, and is
 * tapped with click. tearDown then destroys those screens and empties the local read records.
 * Tests that need a user log in on the backend first. Because network answers come back on io
 * threads, each test waits with waitUntil before it checks the backend through server and the app
 * through Constant.TOKEN, SPUtils and the greenDAO records.
 */
package com.obdelia.cartoon;

import static com.obdelia.cartoon.AccountTest.click;
import static com.obdelia.cartoon.AccountTest.records;
import static com.obdelia.cartoon.AccountTest.start;
import static com.obdelia.cartoon.AccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.obdelia.cartoon.constants.Constant;
import com.obdelia.cartoon.view.activity.DestroyAccountActivity;
import com.obdelia.cartoon.view.activity.FeedBackActivity;
import com.obdelia.cartoon.view.activity.LoginActivity;
import com.obdelia.cartoon.view.activity.ReadTuanWay;
import com.obdelia.cartoon.view.activity.SettingActivity;
import com.obdelia.cartoon.view.read.BookReadRecordBean;
import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

/** Destroy the account, feedback, settings and page-turn style, clear the cache, rate the app. */
public class AccountSettingsTest extends AppHarness {

    @After
    public void tearDown() {
        // These screens sit in AccountTest's shared started list, so they are destroyed here as
        // well. Otherwise they would outlive the test.
        AccountTest.closeScreens();
    }

    /** A tap on the switch: it flips with its animation and reports the new state at the end. */
    private static void tap(SettingActivity settings, int id) {
        ((SwitchButton) settings.findViewById(id)).toggle();
        // idle() alone runs only the tasks already due. idleFor moves the looper clock forward one
        // second, so the switch animation finishes and the listener sees the final state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void destroyAccountEndsItOnTheBackend() {
        SettingActivity settings = start(SettingActivity.class);
        // As a guest, the destroy row opens LoginActivity, not the destroy screen.
        click(settings, R.id.rl_destroy_account);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        login("13706100021");
        // A local record is inserted here so that the count check at the end can show that
        // destroying the account wiped it.
        records().insert(new BookReadRecordBean("1003", 0, 1, "c1", "{}", 1, 0, 0));
        click(settings, R.id.rl_destroy_account);
        DestroyAccountActivity destroy =
                start(DestroyAccountActivity.class, shadowOf(settings).getNextStartedActivity());
        click(destroy, R.id.bltv_destroy);
        // The right button of the confirmation dialog confirms the destroy.
        click(ShadowDialog.getLatestDialog(), R.id.tv_idialog_right);
        // The destroy request answers off the main thread, so the test waits until the screen
        // finishes before checking the backend token, the app token and the records.
        waitUntil("the account's end", destroy::isFinishing);
        assertNull(server.tokenOf("13706100021"));
        assertEquals("", Constant.TOKEN);
        assertEquals(0, records().count());
    }

    @Test
    public void feedbackRefusesEmptyThenSends() {
        login("13706100022");
        FeedBackActivity feedback = start(FeedBackActivity.class);
        click(feedback, R.id.tv_next_title_layout);
        // A submit with an empty text box gives only this toast, and no dialog opens.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        ((EditText) feedback.findViewById(R.id.edt_feedback_feedback_activity)).setText("希望多些漫画");
        // The counter counts the characters typed: the six characters of the text give "6/200".
        assertEquals("6/200", text(feedback, R.id.tv_count_feedback_activity));
        click(feedback, R.id.tv_next_title_layout);
        waitUntil("the feedback sent", feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsSwitchesAndPageTurn() {
        SettingActivity settings = start(SettingActivity.class);
        // The auto-lock switch starts off, so one tap stores true under "ReadScreen".
        tap(settings, R.id.switch_button_auto_lock);
        assertTrue(SPUtils.getInstance().getBoolean("ReadScreen"));
        // The first tap turns notifications on and push runs. The second tap turns them off,
        // stores false and stops push.
        tap(settings, R.id.switch_button_receive_notice);
        assertTrue(SPUtils.getInstance().getBoolean("Notify"));
        assertFalse(JPushInterface.isPushStopped(settings));
        tap(settings, R.id.switch_button_receive_notice);
        assertFalse(SPUtils.getInstance().getBoolean("Notify"));
        assertTrue(JPushInterface.isPushStopped(settings));

        click(settings, R.id.rl_tuan_page);
        ReadTuanWay way = start(ReadTuanWay.class, shadowOf(settings).getNextStartedActivity());
        // Choosing left-right cover stores 2 under "ReadTurnWay" and moves the tick from the other
        // option to this row.
        click(way, R.id.rl_left_right_cover);
        assertEquals(2, SPUtils.getInstance().getInt("ReadTurnWay"));
        assertEquals(View.VISIBLE, way.findViewById(R.id.iv_left_right_cover).getVisibility());
        assertEquals(View.GONE, way.findViewById(R.id.iv_fangzhen).getVisibility());
        // A new SettingActivity reads the stored choice back into its label.
        assertEquals("左右覆盖", text(start(SettingActivity.class), R.id.tuan_current_way));
    }

    @Test
    public void clearCacheShowsSizeThenEmpties() throws IOException {
        File dir = RuntimeEnvironment.getApplication().getExternalCacheDir();
        File cached = new File(dir, "book/1001/1-1.wy");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 1536 zero bytes in a file under the external cache: 1536 / 1024 = 1.5, shown as
            // "1.5K".
            out.write(new byte[1536]);
        }
        SettingActivity settings = start(SettingActivity.class);
        // The size label fills in after the screen opens, so the test waits for it rather than
        // reading it at once.
        waitUntil("the cache size", () -> "1.5K".equals(text(settings, R.id.cach_size_tv)));
        click(settings, R.id.rl_clean);
        // Clearing the cache shows "0B" and deletes the file itself.
        waitUntil("the cache cleared", () -> "0B".equals(text(settings, R.id.cach_size_tv)));
        assertFalse(cached.exists());
    }

    @Test
    public void rateOpensTheMarket() {
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.evalu_rl);
        // By default Robolectric records this intent even though no activity handles it.
        Intent market = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.obdelia.cartoon", market.getDataString());
        // No app store on the device: the screen says so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checking on, an intent no activity can resolve makes startActivity throw
        // ActivityNotFoundException. The screen turns that into this toast.
        click(settings, R.id.evalu_rl);
        assertEquals("没有应用市场", ShadowToast.getTextOfLatestToast());
    }
}
