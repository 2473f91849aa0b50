/*
 * End-to-end Robolectric tests of SMS and WeChat login, the agreement page, the Mine page, invite
 * codes and logout, run against the local backend from AppHarness. The class also holds the static
 * helpers that other test classes import. start records each ActivityController in one static
 * list. click taps a view and drains the main looper. closeScreens and closeFinished destroy the
 * recorded screens. Because that list and the greenDAO session are static, each test must end with
 * closeScreens, which tearDown calls. Results are checked on both sides: on the backend through
 * server and the app's ApiService, and in the app through Constant.TOKEN, SPUtils, local records
 * and visible views.
 */
package com.obdelia.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.obdelia.cartoon.application.TCApplication;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.constants.Constant;
import com.obdelia.cartoon.data.db.DaoDbHelper;
import com.obdelia.cartoon.data.gen.BookReadRecordBeanDao;
import com.obdelia.cartoon.utils.StaticUtil;
import com.obdelia.cartoon.view.activity.AboutActivity;
import com.obdelia.cartoon.view.activity.HomeActivity;
import com.obdelia.cartoon.view.activity.LoginActivity;
import com.obdelia.cartoon.view.activity.SmsCodeActivity;
import com.obdelia.cartoon.view.dialog.NewUserGiftDialog;
import com.obdelia.cartoon.view.read.BookReadRecordBean;
import com.obdelia.cartoon.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/** Login by SMS code or WeChat, the pages shown by type, the Mine page, invite code, log out. */
public class AccountTest extends AppHarness {
    /**
     * Every controller made by start, in start order, shared by all test classes in the JVM.
     * closeScreens empties it; closeFinished removes only the finishing ones.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void tearDown() {
        closeScreens();
    }

    /**
     * Ends the screens a test started, as the system would, and empties the local records: EventBus,
     * AppManager and the greenDAO session outlive a test here.
     */
    static void closeScreens() {
        // Posted work left by the test runs first, before its screens are torn down.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : started) {
            // pause, stop and destroy follow the system's order, so each screen unregisters its
            // listeners.
            c.pause().stop().destroy();
        }
        started.clear();
        // The DAO session is static, so records left here would show up in the next test.
        records().deleteAll();
    }

    /** Ends the screens that have finished, as the system does soon after. */
    static void closeFinished() {
        // The explicit iterator lets entries be removed during the loop without a
        // ConcurrentModificationException.
        for (Iterator<ActivityController<?>> it = started.iterator(); it.hasNext(); ) {
            ActivityController<?> c = it.next();
            if (c.get().isFinishing()) {
                c.pause().stop().destroy();
                it.remove();
            }
        }
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the screen through create, start, postCreate, resume and visible, so its
        // views and listeners are live when this returns.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        // Recorded so closeScreens or closeFinished can destroy it later.
        started.add(c);
        return c.get();
    }

    /**
     * A tap, then the main looper runs: ButterKnife's @OnClick takes no other click (app-wide) until
     * it has re-armed there.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    static void click(Dialog dialog, int id) {
        click(dialog.findViewById(id));
    }

    static <T extends Activity> T start(Class<T> cls) {
        // A plain intent with no extras, as if opened from within the app.
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    static BookReadRecordBeanDao records() {
        // The same DAO the app itself writes through, reached through its own singleton.
        return DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao();
    }

    static UserBean userInfo() {
        // The request uses whatever token is current, so this returns the user logged in at the
        // time. blockingFirst waits for the io answer.
        return api().getUserInfo(new HashMap<>()).blockingFirst().getData();
    }

    /** Types the phone, ticks the agreement (when asked) and presses "get code". */
    private static void askCode(LoginActivity login, String phone, boolean agree) {
        ((EditText) login.findViewById(R.id.edt_phone_login)).setText(phone);
        if (agree) click(login, R.id.iv_agree_sys);
        click(login, R.id.tv_to_smscode);
    }

    /** The home screen switched to the Mine tab, its user info loaded when logged in. */
    static HomeActivity minePage() {
        HomeActivity home = start(HomeActivity.class);
        // Posting "mine" switches the home screen to the Mine tab. settle then lets its user-info
        // requests answer.
        EventBus.getDefault().post("mine");
        settle();
        return home;
    }

    /** The Mine grid item with this label, or null. */
    static View gridItem(Activity home, String label) {
        // Only children currently laid out by the RecyclerView are searched, so an item off screen
        // counts as absent.
        RecyclerView grid = home.findViewById(R.id.rv_option_items);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            // contentEquals is used because getText returns a CharSequence, which may not be a
            // String.
            if (label.contentEquals(((TextView) item.findViewById(R.id.tv_name_option)).getText())) {
                return item;
            }
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void smsLoginMergesGuestShelfAndShowsProfile() {
        // Two guest records are made before login. After login the backend history must hold both,
        // and book 1001 must be first on the backend shelf, with its local in-shelf flag then 0.
        records().deleteAll();
        records().insert(new BookReadRecordBean("1001", 0, 1, "c1", "{}", 1, 0, 0));
        records().insert(new BookReadRecordBean("2001", 0, 200101, "p1", "{}", 0, 2, 0));
        String phone = "13706100001";
        HomeActivity home = start(HomeActivity.class);
        EventBus.getDefault().post("mine"); // a guest's 我的 opens the login
        LoginActivity login = start(LoginActivity.class, shadowOf(home).getNextStartedActivity());
        askCode(login, phone, true);
        // peek leaves the intent in place, so getNextStartedActivity on the next line can still
        // take it.
        waitUntil("the SMS code screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        SmsCodeActivity sms = start(SmsCodeActivity.class, shadowOf(login).getNextStartedActivity());
        ((EditText) sms.findViewById(R.id.edt_phone_code_input)).setText(server.lastSmsCode(phone));
        click(sms, R.id.tv_commit);
        waitUntil("the merge and the login screen closing", login::isFinishing);
        // The token must be in memory and in preferences alike.
        assertEquals(server.tokenOf(phone), Constant.TOKEN);
        assertEquals(server.tokenOf(phone), SPUtils.getInstance().getString("token"));
        assertEquals(0, (int) records().queryBuilder().where(BookReadRecordBeanDao.Properties.BookId.eq("1001"))
                .unique().getInBookShelf());
        HashMap<String, Object> none = new HashMap<>();
        assertEquals(1001L, api().getBookshelfList(none).blockingFirst().getData().getData().get(0).getBook_id());
        assertEquals(2, api().getReadHistory(none).blockingFirst().getData().getData().size());

        // The login and code screens have finished; destroying them leaves home in front.
        closeFinished();
        // The new-user gift dialog only shows once the looper clock moves forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getLatestDialog() instanceof NewUserGiftDialog);
        // A second "mine" post reloads the tab, now as a logged-in user.
        EventBus.getDefault().post("mine");
        waitUntil("the profile on 我的", () -> "用户0001".equals(text(home, R.id.tv_nickname_account_fragment)));
    }

    @Test
    public void loginRefusesShortOrWrongInput() {
        // Each pair is a phone number and whether to tick the agreement: empty, seven digits,
        // eleven digits starting "12", and a valid-looking number without the tick.
        String[][] refused = {{"", "y"}, {"1370610", "y"}, {"12345678901", "y"}, {"13706100002", "n"}};
        for (String[] input : refused) {
            LoginActivity login = start(LoginActivity.class);
            askCode(login, input[0], "y".equals(input[1]));
            settle();
            // No code screen was started for any of these inputs.
            assertNull(shadowOf(login).peekNextStartedActivity());
        }
        // Each refusal is a toast of the screen's own; no request started (that shows the progress dialog).
        assertEquals(refused.length, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());

        // The code screen is opened directly with its "phoneNum" extra, skipping the login screen.
        Bundle extras = new Bundle();
        extras.putString("phoneNum", "13706100002");
        SmsCodeActivity sms = start(SmsCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SmsCodeActivity.class).putExtras(extras));
        EditText code = sms.findViewById(R.id.edt_phone_code_input);
        code.setText("12");
        // Two digits are refused on the spot with a toast.
        click(sms, R.id.tv_commit);
        assertEquals("请输入完整的验证码", ShadowToast.getTextOfLatestToast());
        // A full-length but wrong code reaches the backend. After its error toast the token stays
        // empty and the screen stays open.
        code.setText("0000");
        click(sms, R.id.tv_commit);
        waitUntil("the wrong code refused", () -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", Constant.TOKEN);
        assertFalse(sms.isFinishing());
    }

    /** WeChat's answer to the authorisation, delivered as the SDK does: the response's bundle in an intent. */
    private static WXEntryActivity wechatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        resp.state = "wechat_login";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + Constant.WX_APP_ID;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // The SDK sends its answer by starting an activity. Robolectric records that intent
        // instead of launching it, so the next line can pick it up.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // The SDK's message extras and checksum, plus the key WeChat marks its answers with.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // WXEntryActivity handles the answer as it is created; the caller checks that it finishes
        // straight away.
        return start(WXEntryActivity.class, intent);
    }

    @Test
    public void wechatLoginBindsPhoneThenLogsInDirectly() {
        String phone = "13706100003";
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.ll_wechat_login);
        assertTrue(wechatAnswers("wx-auth-0003").isFinishing());
        // The first WeChat login for this auth code shows the phone-binding form.
        waitUntil("the phone binding form",
                () -> login.findViewById(R.id.ll_bind_phone).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.edt_phone_code)).setText(phone);
        click(login, R.id.tv_reload_code);
        waitUntil("the SMS code", () -> server.lastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.phone_code)).setText(server.lastSmsCode(phone));
        click(login, R.id.tv_commit_code);
        waitUntil("the WeChat login", login::isFinishing);
        assertEquals(server.tokenOf(phone), Constant.TOKEN);

        closeFinished();
        // exitLogin clears the login, so the second pass starts as a guest again.
        TCApplication.getInstance().exitLogin();
        LoginActivity again = start(LoginActivity.class);
        // The same auth code, now bound to the phone, logs in without showing the binding form.
        wechatAnswers("wx-auth-0003");
        waitUntil("the second WeChat login", again::isFinishing);
        assertEquals(server.tokenOf(phone), Constant.TOKEN);
    }

    @Test
    public void agreementOpensItsPage() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_user_agreement);
        AboutActivity about = start(AboutActivity.class, shadowOf(login).getNextStartedActivity());
        assertEquals("用户协议", text(about, R.id.tv_name_title_layout));
        // The shadow WebView records the last URL loaded, which must be the agreement page under
        // BASE_URL.
        assertEquals(Constant.BASE_URL + "h5/agreement",
                shadowOf((WebView) about.findViewById(R.id.webview_about)).getLastLoadedUrl());
    }

    @Test
    public void minePageShowsProfile() {
        login("13706100004");
        AudioTest.recharge(11); // 60听书币
        HomeActivity home = minePage();
        waitUntil("the nickname", () -> "用户0004".equals(text(home, R.id.tv_nickname_account_fragment)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_my_info).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_to_login).getVisibility());
        // The page shows balances from the backend: no money, and 60 audio coins after the
        // recharge.
        assertEquals("0.00元", text(home, R.id.tv_my_money));
        assertEquals("60", text(home, R.id.tv_audio_coin));
        assertEquals("13706100004", StaticUtil.getUserBean().getPhone());
        // read time and invite title answered too: any failure would be a toast
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void expiredTokenShowsMinePageLoggedOut() {
        login("13706100008");
        HomeActivity home = minePage();
        waitUntil("the profile", () -> home.findViewById(R.id.rl_my_info).getVisibility() == View.VISIBLE);
        register("13706100008"); // a login elsewhere: this app's token stops working
        // Leaving the tab and coming back reloads it. The rejected token is then cleared and the
        // page shows the logged-out state.
        EventBus.getDefault().post("bookstore");
        EventBus.getDefault().post("mine");
        waitUntil("the logged-out page", () -> home.findViewById(R.id.ll_to_login).getVisibility() == View.VISIBLE);
        assertEquals("", Constant.TOKEN);
        assertEquals(View.GONE, home.findViewById(R.id.rl_my_info).getVisibility());
    }

    @Test
    public void inviteCodeBindsInviter() {
        login("13706100005");
        // Read while the first user is logged in, so it holds the inviter's code and id.
        UserBean inviter = userInfo();
        // Logging in the second phone replaces the token, so later requests act as the invitee.
        login("13706100006");
        HomeActivity home = minePage();
        waitUntil("the profile", () -> home.findViewById(R.id.rl_my_info).getVisibility() == View.VISIBLE);
        click(gridItem(home, "输入邀请码"));
        // Lets the invite dialog open before it is looked up.
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_invite_code)).setText(inviter.getInviter_code());
        click(dialog, R.id.tv_invite_code_commit);
        waitUntil("the binding", () -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        // On the backend, the invitee now points at the inviter's id.
        assertEquals((long) inviter.getId(), userInfo().getInviter_user_id());
        settle();
        // Once the binding is done, the grid no longer offers the invite-code item.
        assertNull(gridItem(home, "输入邀请码"));
    }

    @Test
    public void inviteCodeOfferedOnlyInTheFirstThreeDays() {
        // The server clock is moved back three days, so the account is three days old by now.
        // finally restores the clock even if register fails, so later tests are not shifted.
        server.advanceDays(-3);
        try {
            register("13706100009");
        } finally {
            server.advanceDays(3);
        }
        // loginAs only, because register has already made the account.
        loginAs("13706100009");
        HomeActivity home = minePage();
        waitUntil("the profile", () -> home.findViewById(R.id.rl_my_info).getVisibility() == View.VISIBLE);
        settle();
        // The logout item proves the grid has loaded, so the null check that follows means
        // something.
        assertNotNull(gridItem(home, "退出登录"));
        assertNull(gridItem(home, "输入邀请码"));
    }

    @Test
    public void logoutClearsTokenAndRecords() {
        login("13706100007");
        AudioTest.recharge(11); // 60听书币
        records().insert(new BookReadRecordBean("1002", 0, 1, "c1", "{}", 0, 0, 0));
        HomeActivity home = minePage();
        // Waiting for the coins makes sure the page has loaded before logout.
        waitUntil("the audio coins", () -> "60".equals(text(home, R.id.tv_audio_coin)));
        click(gridItem(home, "退出登录"));
        settle();
        // The right button of the confirmation dialog confirms the logout.
        click(ShadowDialog.getLatestDialog(), R.id.tv_idialog_right);
        settle();
        assertEquals("", Constant.TOKEN);
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertEquals(0, records().count());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_to_login).getVisibility());
        // Both coin counters reset to "0" on the logged-out page.
        assertEquals("0", text(home, R.id.tv_my_coin));
        assertEquals("0", text(home, R.id.tv_audio_coin));
    }
}
