package com.obdelia.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obdelia.cartoon.bean.UserWalletBean;
import com.obdelia.cartoon.view.activity.AudioBookListActivity;
import com.obdelia.cartoon.view.activity.HomeActivity;
import com.obdelia.cartoon.view.activity.InviteFriendsActivity;
import com.obdelia.cartoon.view.fragment.BenefitsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** The benefits centre (sign-in, its reward video, tasks), the home screen's 福利 tab. */
public class RewardsTest extends AppHarness {

    /** Reads (or, given a value, first sets) a field the test cannot reach otherwise. */
    static Object field(Class<?> cls, Object target, String name, Object... value) {
        try {
            Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            if (value.length > 0) {
                f.set(target, value[0]);
            }
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The logged-in user's wallet as the backend holds it. */
    static UserWalletBean wallet() {
        return api().getUserWallet(params()).blockingFirst().getData();
    }

    /** The home screen's 福利 tab, selected as a tap on it does. */
    static BenefitsFragment benefits() {
        return benefits(Robolectric.buildActivity(HomeActivity.class).setup());
    }

    static BenefitsFragment benefits(ActivityController<HomeActivity> c) {
        ((TabHost) c.get().findViewById(R.id.tab_bottom_ftabhost_layout)).getTabWidget().getChildTabViewAt(2).performClick();
        return benefitsTab(c.get());
    }

    static BenefitsFragment benefitsTab(HomeActivity home) {
        return (BenefitsFragment) home.getSupportFragmentManager().findFragmentByTag("福利");
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The text of a view, or null when there is no such view (yet). */
    static String text(View root, int id) {
        TextView v = root == null ? null : root.findViewById(id);
        return v == null ? null : v.getText().toString();
    }

    /** The activity that a started (for a result or not), checked and opened. */
    static <T extends Activity> T follow(Activity a, Class<T> cls) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), i == null ? null : i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    static int count(View root, int id) {
        RecyclerView.Adapter<?> a = ((RecyclerView) root.findViewById(id)).getAdapter();
        return a == null ? 0 : a.getItemCount();
    }

    /** The laid-out row at position of a list. */
    static View row(View root, int listId, int position) {
        RecyclerView rv = root.findViewById(listId);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return rv.getLayoutManager().findViewByPosition(position);
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static Dialog dialog(BenefitsFragment f, String tag) {
        DialogFragment d = (DialogFragment) f.getChildFragmentManager().findFragmentByTag(tag);
        return d == null ? null : d.getDialog();
    }

    @Test
    public void signInOnceADay() {
        login("13712000049");
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = c.get();
        View sign = home.findViewById(R.id.iv_flow_sign);
        waitUntil("the sign button on the store tab", () -> sign.getVisibility() == View.VISIBLE);
        sign.performClick();
        BenefitsFragment f = benefitsTab(home);
        waitUntil("the success dialog", () -> dialog(f, "sign") != null);
        assertEquals(View.GONE, sign.getVisibility());
        assertEquals("10", wallet().getGold_coin());
        sign.performClick();
        waitUntil("the refusal", () -> "今天已经签到过了".equals(toast()));
        assertEquals("10", wallet().getGold_coin());
        // made again by the system (as on a rotation), the screen shows the dialog again
        BenefitsFragment again = benefitsTab(c.recreate().get());
        assertTrue(dialog(again, "sign").isShowing());
    }

    /** A missed day with a coupon asks for a make-up sign-in; day 3 of the round is a VIP card gift. */
    @Test
    public void makeUpSignInUsesACoupon() {
        login("13712000050");
        // signed 3 and 2 days ago, so the streak broke yesterday; the clock ends where it was
        server.advanceDays(-3);
        api().doSignIn(params("is_break", 0)).blockingFirst();
        server.advanceDays(1);
        api().doSignIn(params("is_break", 0)).blockingFirst();
        server.advanceDays(2);
        // a paid VIP order brings make-up coupons
        String sn = api().getPayInfo(params("select_package", 1, "channel", 1, "pay_type", 2))
                .blockingFirst().getData().getOrder_sn();
        assertTrue(server.markOrderPaid(sn));
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        BenefitsFragment f = benefits(c);
        waitUntil("the sign days", () -> count(f.getView(), R.id.rv_sign) == 7);
        f.getActivity().findViewById(R.id.iv_flow_sign).performClick();
        waitUntil("the make-up question", () -> dialog(f, "resignin") != null);
        dialog(f, "resignin").findViewById(R.id.tv_idialog_right).performClick();
        waitUntil("the gift dialog", () -> dialog(f, "sign") != null);
        dialog(f, "sign").findViewById(R.id.iv_close_dialog_sign_gift).performClick();
        waitUntil("the gift info", () -> dialog(f, "sign_gift_info") != null);
        assertEquals("签到成功，获得1天VIP体验卡", text(dialog(f, "sign_gift_info").getWindow().getDecorView(),
                R.id.tv_gift_content));
        assertEquals(2, api().getBreakSign(params()).blockingFirst().getData().getIs_available_coupon());
        // made again by the system (as on a rotation), the gift's message shows again
        BenefitsFragment again = benefitsTab(c.recreate().get());
        assertEquals("签到成功，获得1天VIP体验卡", text(dialog(again, "sign_gift_info").getWindow().getDecorView(),
                R.id.tv_gift_content));
    }

    /** The sign-in video and the video task meet the ad stand-in's "no ad", so no gold is paid. */
    @Test
    public void rewardVideoWithoutAdPaysNothing() {
        login("13712000051");
        BenefitsFragment f = benefits();
        waitUntil("the tasks, the sign task and the user", () -> count(f.getView(), R.id.rv_task) == 4
                && count(f.getView(), R.id.rv_sign) == 7 && text(f.getView(), R.id.tv_invitation_code).length() > 0);
        f.getView().findViewById(R.id.tv_get_more_gold).performClick();
        waitUntil("the ad failure", () -> "no ad available for slot 945247474".equals(toast()));
        row(f.getView(), R.id.rv_task, 0).findViewById(R.id.bltv_withdraw).performClick();
        waitUntil("the ad failure", () -> "no ad available for slot 945247764".equals(toast()));
        assertEquals("0", wallet().getGold_coin());
    }

    /** "去完成" leads by task type: reading to the store tab, listening to the audio list, inviting to invitations. */
    @Test
    public void tasksLeadWhereTheirTypeSays() {
        login("13712000052");
        BenefitsFragment f = benefits();
        Activity home = f.getActivity();
        waitUntil("the tasks", () -> count(f.getView(), R.id.rv_task) == 4);
        TabHost tabs = home.findViewById(R.id.tab_bottom_ftabhost_layout);
        tabs.setCurrentTab(0);
        row(f.getView(), R.id.rv_task, 1).findViewById(R.id.bltv_withdraw).performClick();
        assertEquals(1, tabs.getCurrentTab());
        row(f.getView(), R.id.rv_task, 2).findViewById(R.id.bltv_withdraw).performClick();
        assertEquals(AudioBookListActivity.class.getName(), next(home));
        row(f.getView(), R.id.rv_task, 3).findViewById(R.id.bltv_withdraw).performClick();
        assertEquals(InviteFriendsActivity.class.getName(), next(home));
    }

    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }
}
