/*
 * Drives the app's wallet screens in Robolectric against the harness's server: gold from invite
 * codes and sign-in, its exchange to cash, withdrawal with an SMS code, WeChat binding, audio
 * coins and recharge orders. Static helpers build users through api() calls that each block on
 * blockingFirst, so the server state is in place before any activity opens; cashUser builds on
 * richUser. Each test then opens an activity, clicks its views and polls with waitUntil or
 * waitTimed until the screen shows what the server holds. Replies that WeChat would send are
 * posted on the default EventBus by hand.
 */
package com.obdelia.cartoon;

import static com.obdelia.cartoon.RewardsTest.count;
import static com.obdelia.cartoon.RewardsTest.field;
import static com.obdelia.cartoon.RewardsTest.follow;
import static com.obdelia.cartoon.RewardsTest.next;
import static com.obdelia.cartoon.RewardsTest.root;
import static com.obdelia.cartoon.RewardsTest.row;
import static com.obdelia.cartoon.RewardsTest.text;
import static com.obdelia.cartoon.RewardsTest.toast;
import static com.obdelia.cartoon.RewardsTest.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;

import androidx.recyclerview.widget.RecyclerView;

import com.obdelia.cartoon.bean.BaseEvent;
import com.obdelia.cartoon.bean.LoginEvent;
import com.obdelia.cartoon.view.activity.AudioBuyCoinActivity;
import com.obdelia.cartoon.view.activity.AudioCoinBuyRecordActivity;
import com.obdelia.cartoon.view.activity.BindWechatAccountActivity;
import com.obdelia.cartoon.view.activity.HomeActivity;
import com.obdelia.cartoon.view.activity.MyAudioCoinActivity;
import com.obdelia.cartoon.view.activity.MyGoldActivity;
import com.obdelia.cartoon.view.activity.MyGoldExchangeMoneyActivity;
import com.obdelia.cartoon.view.activity.WithdrawalActivity;
import com.obdelia.cartoon.view.activity.WithdrawalCommitActivity;
import com.obdelia.cartoon.view.activity.WithdrawalRecordActivity;
import com.obdelia.cartoon.view.dialog.ExchangeSuccessDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Gold, cash and withdrawal, WeChat binding, audio coins and their recharge. */
public class WalletTest extends AppHarness {

    /** Ten friends fill in the user's invite code: 10 x 1000 gold, then the user is logged in. */
    static void richUser(String phone) {
        login(phone);
        // The user's own invite code, read while the user is logged in, is what each friend below
        // binds.
        String code = api().getUserInfo(params()).blockingFirst().getData().getInviter_code();
        for (int i = 0; i < 10; i++) {
            // For phone 13712000152, substring(5) is 000152, so the friends are 13790001520 to
            // 13790001529, each a distinct 11-digit phone.
            login("1379" + phone.substring(5) + i);
            api().bindInviteCode(params("inviter_code", code)).blockingFirst();
        }
        // The loop leaves the last friend logged in, so the user logs in again before callers go
        // on.
        login(phone);
    }

    /** A rich user whose gold became 1.00 yuan and who bound WeChat for withdrawals. */
    static void cashUser(String phone) {
        richUser(phone);
        // Turns the 10000 invite gold into 1.00 yuan, as goldExchangesToCash asserts.
        api().exchange(params()).blockingFirst();
        // Must come before lastSmsCode is read, or there is no code yet for the binding to use.
        api().sendAuthCode(params()).blockingFirst();
        // The WeChat code is built from the phone, so each test user gets a unionid of its own.
        String unionid = api().getWxUserInfo(params("code", "wx" + phone)).blockingFirst().getData().getUnionid();
        api().loginUserWechat(params("real_name", "张三", "unionid", unionid, "auth_code", server.lastSmsCode(phone)))
                .blockingFirst();
    }

    static <T extends Activity> T open(Class<T> cls) {
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first requests have been sent.
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** A view of a popup window the activity shows. */
    static View inPopup(Activity a, int id) {
        // Every root view the shadow window manager holds is searched, so a popup is found
        // whichever window it is in; the first root that has the id wins.
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews()) {
            if (root.findViewById(id) != null) {
                return root.findViewById(id);
            }
        }
        // Failing here stops a test that expected a popup the activity never showed.
        throw new AssertionError("no popup view " + id);
    }

    /** Scrolls the list to its end and drags the refresh layout up far enough to load more. */
    static void pullUp(View layout, RecyclerView list) {
        // The list must sit at its last item first, or the refresh layout may not treat the drag
        // as a load-more.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Gives the scroll 100 ms on the main looper to settle before the touches.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++) {
            // Seven events: DOWN at i = 0, MOVE for 1 to 5, UP at i = 6.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // y starts 20 px above the bottom and rises 100 px per step, ending 620 px above it, a
            // 600 px drag all at one timestamp.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, layout.getHeight() - 20 - i * 100, 0));
        }
    }

    /** Like waitUntil, also moving the main looper's clock on for delayed posts. */
    static void waitTimed(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            // Each poll moves the clock on 250 ms, so postDelayed retries run; plain waitUntil
            // would never reach them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return condition.getAsBoolean();
        });
    }

    @Test
    public void goldBalanceAndPagedLog() {
        // 10000 invite gold plus the 10 the sign-in adds gives the 10010 shown below.
        richUser("13712000152");
        api().doSignIn(params("is_break", 0)).blockingFirst();
        // 我的 → 我的金币 opens 福利, whose 去提现 opens the gold page
        HomeActivity home = open(HomeActivity.class);
        ((TabHost) home.findViewById(R.id.tab_bottom_ftabhost_layout)).getTabWidget().getChildTabViewAt(3).performClick();
        // Tab index 3 of the bottom TabHost is 我的; waiting for the gold keeps the next click from
        // acting on an empty page.
        waitUntil("the user on 我的", () -> "10010".equals(text(root(home), R.id.tv_my_coin)));
        home.findViewById(R.id.rl_my_coin).performClick();
        View benefits = RewardsTest.benefitsTab(home).getView();
        waitUntil("the user on 福利", () -> "10010".equals(text(benefits, R.id.tv_my_gold)));
        benefits.findViewById(R.id.blrl_withdraw).performClick();
        MyGoldActivity a = follow(home, MyGoldActivity.class);
        // Ten invite rewards and the sign-in make eleven gold log lines, so the first page shows
        // 10 rows and the pull-up adds one.
        waitUntil("the wallet and the first page", () -> "10010".equals(text(root(a), R.id.tv_gold_sum))
                && count(root(a), R.id.rv) == 10);
        // 10010 gold is shown as about 1.0 yuan, in line with 10000 gold becoming 1.00 in the
        // exchange test.
        assertEquals("约1.0元", text(root(a), R.id.bltv_my_money));
        pullUp(a.findViewById(R.id.srfl), a.findViewById(R.id.rv));
        waitUntil("the second page", () -> count(root(a), R.id.rv) == 11);
        a.findViewById(R.id.bltv_withdraw).performClick();
        // The 去提现 button starts the exchange screen rather than a withdrawal.
        assertEquals(MyGoldExchangeMoneyActivity.class.getName(), next(a));
    }

    @Test
    public void goldExchangesToCash() {
        richUser("13712000153");
        MyGoldExchangeMoneyActivity a = open(MyGoldExchangeMoneyActivity.class);
        // No sign-in here, so the wallet holds exactly the 10000 invite gold.
        waitUntil("the wallet", () -> "10000".equals(text(root(a), R.id.tv_gold_sum)));
        a.findViewById(R.id.tv_exchange).performClick();
        // The exchange only runs after the confirm dialog's right button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_idialog_right).performClick();
        // Waits for the success dialog, the emptied gold and the newest exchange row together, so
        // the balance check after it sees the finished exchange.
        waitUntil("the exchange", () -> ShadowDialog.getLatestDialog() instanceof ExchangeSuccessDialog
                && "0".equals(text(root(a), R.id.tv_gold_sum))
                && "1元".equals(text(row(root(a), R.id.rv_list_data, 0), R.id.record_des)));
        assertEquals("1.00", wallet().getBalance());
        // With 0 gold a second click is refused on the device with a toast.
        a.findViewById(R.id.tv_exchange).performClick();
        assertEquals("金币不足，无法兑换", toast());
    }

    /** The withdrawal needs the SMS code just issued; the records screen then lists it. */
    @Test
    public void withdrawalWithTheIssuedCodeIsRecorded() {
        cashUser("13712000154");
        WithdrawalActivity w = open(WithdrawalActivity.class);
        // Five amounts must be loaded, since the withdraw button goes on with a selected amount,
        // here 1元.
        waitUntil("balance and amounts", () -> "1.00元".equals(text(root(w), R.id.tv_gold_sum))
                && count(root(w), R.id.rv_select_price) == 5);
        w.findViewById(R.id.bltv_withdraw).performClick();
        WithdrawalCommitActivity c = follow(w, WithdrawalCommitActivity.class);
        assertEquals("1元", text(root(c), R.id.tv_withdraw_price));
        c.findViewById(R.id.tv_withdraw_commit).performClick();
        // Committing with an empty code is rejected before any request.
        assertEquals("请输入验证码", toast());
        c.findViewById(R.id.tv_get_withdraw_code).performClick();
        waitUntil("the code", () -> "验证码已发送".equals(toast()));
        ((EditText) c.findViewById(R.id.edt_withdraw_code)).setText(server.lastSmsCode("13712000154"));
        c.findViewById(R.id.tv_withdraw_commit).performClick();
        waitUntil("the withdrawal", c::isFinishing);
        // RESULT_OK tells the withdrawal screen the commit went through.
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        assertEquals("0.00", wallet().getBalance());
        // The title bar's right-hand view opens the records.
        w.findViewById(R.id.tv_next_title_layout).performClick();
        WithdrawalRecordActivity r = follow(w, WithdrawalRecordActivity.class);
        waitUntil("the record", () -> count(root(r), R.id.rv_withdrawal_record) == 1);
        assertEquals("1.00元", text(row(root(r), R.id.rv_withdrawal_record, 0), R.id.record_des));
    }

    @Test
    public void bindWechatForWithdrawals() {
        String phone = "13712000155";
        login(phone);
        WithdrawalActivity w = open(WithdrawalActivity.class);
        // The bind button only appears once the user info says no WeChat is bound.
        waitUntil("the bind button", () -> w.findViewById(R.id.tv_bind_wechat).getVisibility() == View.VISIBLE);
        w.findViewById(R.id.tv_bind_wechat).performClick();
        BindWechatAccountActivity b = follow(w, BindWechatAccountActivity.class);
        b.findViewById(R.id.tv_auth_wechat).performClick();
        // No WeChat package is installed, so authorising stops at this toast.
        assertEquals("请先安装微信后重试", toast());
        // WeChat's authorisation code, handed on as WXEntryActivity does
        LoginEvent event = new LoginEvent();
        event.setType("wechat_login");
        // Any code works here, since the unionid is derived from it.
        event.setCode("wx-auth-155");
        EventBus.getDefault().post(event);
        waitUntil("the WeChat user", () -> "已授权".equals(text(root(b), R.id.tv_auth_wechat)));
        ((EditText) b.findViewById(R.id.edt_real_name)).setText("张三");
        b.findViewById(R.id.tv_get_bind_code).performClick();
        // Both checks are needed: the toast may come before the server has stored the code.
        waitUntil("the code", () -> server.lastSmsCode(phone) != null && toast().startsWith("验证码已发送"));
        ((EditText) b.findViewById(R.id.edt_bind_code)).setText(server.lastSmsCode(phone));
        b.findViewById(R.id.tv_bind_wechat_commit).performClick();
        waitUntil("the binding", b::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
        // haveWeChat 1 is the flag the withdrawal screen reads to hide its bind button.
        assertEquals(1, api().getUserInfo(params()).blockingFirst().getData().getHaveWeChat());
    }

    @Test
    public void audioCoinsAndChapterLog() {
        login("13712000157");
        AudioTest.recharge(11); // 60听书币
        // A chapter costs 2 coins, leaving 58 of 60 and giving one log row of -2.
        api().buyChapter(params("listen_id", 3001, "chapter_id", 300103)).blockingFirst();
        MyAudioCoinActivity a = open(MyAudioCoinActivity.class);
        waitUntil("coins, used coins and the log", () -> "58".equals(text(root(a), R.id.tv_my_coins))
                && "2".equals(text(root(a), R.id.tv_coin_used)) && count(root(a), R.id.lv_use_record_activity) == 1);
        assertEquals("-2", text(row(root(a), R.id.lv_use_record_activity, 0), R.id.tv_use_num));
    }

    /** Alipay's stand-in and a phone without WeChat leave the order unpaid, as the records show. */
    @Test
    public void rechargeOrderStaysUnpaid() {
        login("13712000158");
        AudioBuyCoinActivity a = open(AudioBuyCoinActivity.class);
        // The rule text and a balance of 0 show that all three requests have answered, not just
        // the package list.
        waitUntil("packages, rule and coins", () -> count(root(a), R.id.rv_setmeal) == 3
                && text(root(a), R.id.tv_hint_info).length() > 0 && "0".equals(text(root(a), R.id.tv_my_audio_coin)));
        // Row 1, the second package, is the one bought below.
        assertEquals("30元", text(row(root(a), R.id.rv_setmeal, 1), R.id.tv_setmeal_money));
        row(root(a), R.id.rv_setmeal, 1).performClick();
        a.findViewById(R.id.tv_to_buy).performClick();
        inPopup(a, R.id.tv_alipay).performClick();
        // The Alipay path ends unpaid with 支付失败.
        waitUntil("Alipay's answer", () -> "支付失败".equals(toast()));
        a.findViewById(R.id.tv_to_buy).performClick();
        inPopup(a, R.id.tv_wechat_pay).performClick();
        waitUntil("no WeChat", () -> "请先安装微信后重试".equals(toast()));
        // Neither attempt added coins.
        assertEquals(0, wallet().getBook_coin());
        a.findViewById(R.id.tv_next_title_layout).performClick();
        AudioCoinBuyRecordActivity r = follow(a, AudioCoinBuyRecordActivity.class);
        // Each attempt still created an order, so two rows are listed.
        waitUntil("the orders", () -> count(root(r), R.id.rv_buy_audio_coin_history_activity) == 2);
        View row = row(root(r), R.id.rv_buy_audio_coin_history_activity, 1);
        assertEquals("失败", text(row, R.id.record_title));
        // The 30元 package is the 300-coin one.
        assertEquals("听书币300", text(row, R.id.tv_audio_coin_num));
    }

    /** After WeChat reports a payment, check-order is asked up to 5 times; only a paid order brings the coins. */
    @Test
    public void checkOrderAfterWechatPay() {
        login("13712000159");
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // A package with this name and a signature makes the app see WeChat as installed, so the
        // WeChat path now creates an order.
        wechat.signatures = new Signature[]{new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        AudioBuyCoinActivity a = open(AudioBuyCoinActivity.class);
        waitUntil("the packages", () -> count(root(a), R.id.rv_setmeal) == 3);
        // No package row is clicked, so the default package is bought; its 60 coins are checked at
        // the end.
        a.findViewById(R.id.tv_to_buy).performClick();
        inPopup(a, R.id.tv_wechat_pay).performClick();
        // orderId is read by reflection; the post below must wait for it, since the check-order
        // asks about that order.
        waitUntil("the order", () -> field(AudioBuyCoinActivity.class, a, "orderId") != null);
        // WeChat's answer "paid", as WXPayEntryActivity passes it on
        BaseEvent.PaySuccess paid = new BaseEvent.PaySuccess();
        paid.setType("wxPay");
        EventBus.getDefault().post(paid);
        // Five unpaid answers, spaced by delayed posts, end in 支付异常; waitTimed moves the clock on
        // so all five run.
        waitTimed("five unpaid answers", () -> "支付异常".equals(toast()));
        // Only after the order is marked paid does a second report bring coins.
        assertTrue(server.markOrderPaid((String) field(AudioBuyCoinActivity.class, a, "orderId")));
        EventBus.getDefault().post(paid);
        // 60 coins confirm the default package was credited once.
        waitTimed("the paid order", () -> "支付成功".equals(toast()) && "60".equals(text(root(a), R.id.tv_my_audio_coin)));
    }
}
