/*
 * Robolectric tests of the VIP page, exchange codes, the audition player, image ads, invitations,
 * push intents, the uni-app splash view and the new-user, task and comic guides. Every activity
 * started through start is kept in a list and torn down after the test, so helpers can hand back
 * live activities. Static helpers log in and fetch the user from the test server, read views and
 * list rows, take the next started intent of a given class, let delayed main-looper posts run, and
 * simulate WeChat's payment reply by sending the SDK's message into WXPayEntryActivity. Guide
 * masks are found as the topmost child of the window's decor view and tapped at the centre of
 * their highlighted hole.
 */
package com.obdelia.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.constants.Constant;
import com.obdelia.cartoon.uni.MySplashView;
import com.obdelia.cartoon.utils.StaticUtil;
import com.obdelia.cartoon.view.activity.AboutActivity;
import com.obdelia.cartoon.view.activity.AudioDetailActivity;
import com.obdelia.cartoon.view.activity.DetailsActivity;
import com.obdelia.cartoon.view.activity.HomeActivity;
import com.obdelia.cartoon.view.activity.InviteFriendsActivity;
import com.obdelia.cartoon.view.activity.InviteFriendsListActivity;
import com.obdelia.cartoon.view.activity.LoadingRestartActivity;
import com.obdelia.cartoon.view.activity.LoginActivity;
import com.obdelia.cartoon.view.activity.TCJsActivity;
import com.obdelia.cartoon.view.activity.VipActivity;
import com.obdelia.cartoon.view.ad.AdManagement;
import com.obdelia.cartoon.view.cartoon.CartoonDetailsActivity;
import com.obdelia.cartoon.view.cartoon.CartoonReadActivity;
import com.obdelia.cartoon.view.dialog.NewUserGiftDialog;
import com.obdelia.cartoon.view.dialog.NewUserGuideDialog;
import com.obdelia.cartoon.view.dialog.RecommendsDialog;
import com.obdelia.cartoon.view.fragment.BenefitsFragment;
import com.obdelia.cartoon.view.fragment.BookShelfFragment;
import com.obdelia.cartoon.view.read.ReadActivity;
import com.obdelia.cartoon.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** VIP, invitations, push, the uni-app splash, the new-user guides and screen ads. */
public class VipTest extends AppHarness {
    /**
     * Controllers of every activity started through start, in start order; the After method
     * pauses, stops and destroys each one.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
    }

    <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup drives the activity through create, start and resume; the controller is recorded
        // so the teardown can close it.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c.get();
    }

    <T extends Activity> T start(Class<T> cls) {
        // Starts the activity with a plain intent for its own class and no extras.
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** SMS login; the app then holds token and user, as after SmsCodeActivity. */
    static UserBean loginWithProfile(String phone) {
        login(phone);
        // The fetched user is stored in StaticUtil and the stored bean is returned, so tests
        // compare against the object the app itself holds.
        StaticUtil.setUserBean(userInfo());
        return StaticUtil.getUserBean();
    }

    static UserBean userInfo() {
        // Blocks on the first answer of the user-info call made with the harness's params.
        return api().getUserInfo(params()).blockingFirst().getData();
    }

    static void click(View v) {
        v.performClick();
        // Idling the main looper after the click lets the work posted by the click handler run
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static int count(Activity a, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(id)).getAdapter();
        // Gives 0 while no adapter is set, so a wait can poll before the list is built instead of
        // throwing.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    static View row(Activity a, int id, int position) {
        RecyclerView rv = a.findViewById(id);
        // Lets 100 ms of the main looper's clock pass so pending layout and adapter updates land;
        // the result is null when that position is not laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return rv.getLayoutManager().findViewByPosition(position);
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String toast() {
        // A null toast text becomes the string null through String.valueOf, so callers compare
        // strings without a null check.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The avatar view was handed the user's avatar for Fresco to load, as the Mine page's header is. */
    static boolean avatarRequested(Activity a, int id) {
        // Builds a controller for the server's avatar URL and compares its image request with the
        // view's, so no bitmap has to load; a view whose controller is not a
        // PipelineDraweeController throws ClassCastException.
        DraweeController avatar = Fresco.newDraweeControllerBuilder().setUri(userInfo().getHeader_image()).build();
        SimpleDraweeView view = a.findViewById(id);
        return ((PipelineDraweeController) view.getController()).isSameImageRequest(avatar);
    }

    /** The next started activity of this class, skipping others. */
    static Intent started(Class<?> cls) {
        // Drains the application's queue of started intents, dropping those of other classes, and
        // gives null once the queue is empty; skipped intents are consumed, so a later call cannot
        // find them.
        Intent i;
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (i != null && !cls.getName().equals(i.getComponent().getClassName()));
        return i;
    }

    /** waitUntil with the main looper's clock moving on, for the app's delayed posts. */
    static void waitTimed(String what, BooleanSupplier condition) {
        // Every poll moves the main looper's clock 250 ms before testing the condition, so work
        // posted with a delay, such as repeated order checks, becomes due while waiting.
        waitUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return condition.getAsBoolean();
        });
    }

    static View inPopup(int id) {
        // Looks the id up in the latest popup window's content.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    static void installWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // a stranger's certificate: the SDK finds the app but refuses to hand it anything
        wechat.signatures = new Signature[]{new Signature("3082")};
        // Registers the package with the shadow package manager, so a check for an installed
        // WeChat app finds it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** WeChat's answer to a payment as the SDK delivers it: the response's bundle in an intent to WXPayEntryActivity. */
    void wechatPayAnswers(int errCode) {
        // Builds a payment response carrying the given error code.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        // The content names the app's WeChat app id, as the reply from WeChat does.
        args.content = "weixin://sendresp?appid=" + Constant.WX_APP_ID;
        args.bundle = new Bundle();
        // The response is serialised into the bundle that the SDK's send carries.
        resp.toBundle(args.bundle);
        // Cleared so that started finds the intent this send produces and not one queued earlier.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // In Robolectric the send only queues an intent; it is started here as a real activity
        // with the wx_token_key extra added.
        start(WXPayEntryActivity.class, started(WXPayEntryActivity.class)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token"));
    }

    /** The order the VIP page pays and checks. */
    static String orderOf(VipActivity vip) {
        try {
            // orderId is private in VipActivity, so it is read by reflection; a missing field
            // surfaces as IllegalStateException.
            Field f = VipActivity.class.getDeclaredField("orderId");
            f.setAccessible(true);
            return (String) f.get(vip);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bookshelf tab of the home screen. */
    static View shelf(HomeActivity home) {
        ((TabHost) home.findViewById(R.id.tab_bottom_ftabhost_layout)).setCurrentTab(0);
        // settle lets the tab switch attach the shelf fragment before the fragment list is
        // searched.
        settle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookShelfFragment) {
                return f.getView();
            }
        }
        // The test fails if no bookshelf fragment is attached after the switch.
        throw new AssertionError("no shelf");
    }

    /** Reads the QR code in the image view back to its text with zxing. */
    static String decodeQr(ImageView iv) throws Exception {
        // Only a BitmapDrawable is accepted; anything else throws ClassCastException, which the
        // invite test treats as not ready yet.
        Bitmap bitmap = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies the pixels row by row with a stride equal to the width, giving the flat ARGB
        // array RGBLuminanceSource takes.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // with the logo over its centre, a code is found for certain only when the reader knows it is a pure barcode
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void guestSeesThePackagesAndMustLogInToBuy() {
        VipActivity vip = start(VipActivity.class);
        // The wait ends when the package list holds three entries.
        waitUntil("the packages", () -> count(vip, R.id.rv_setmeal) == 3);
        View first = row(vip, R.id.rv_setmeal, 0);
        assertEquals("1个月", text(first, R.id.tv_title_setmeal));
        assertEquals("18", text(first, R.id.tv_setmeal_money));
        // The third package's row carries the monthly price line.
        assertEquals("每月仅需12.33元", text(row(vip, R.id.rv_setmeal, 2), R.id.tv_setmeal_every_month_money));
        assertTrue(shown(vip, R.id.rl_vip_no));
        // A guest trying to buy is sent to login, and each started call consumes the login intent,
        // so the second check needs a fresh one from the exchange button.
        click(vip.findViewById(R.id.tv_to_buy));
        assertTrue(started(LoginActivity.class) != null);
        click(vip.findViewById(R.id.tv_commit_qrcode));
        assertTrue(started(LoginActivity.class) != null);
        TextView hint = vip.findViewById(R.id.tv_hint_info);
        // The hint text carries clickable spans, and the third of them, index 2, opens the About
        // page as the privacy page.
        ClickableSpan[] links = ((Spanned) hint.getText()).getSpans(0, hint.length(), ClickableSpan.class);
        links[2].onClick(hint);
        assertEquals("privacy", started(AboutActivity.class).getStringExtra("type"));
    }

    /** Alipay's stand-in never pays and WeChat needs its app; an unpaid order is polled 5 times, a paid one grants VIP. */
    @Test
    public void vipOrderStaysUnpaidUntilPaid() {
        UserBean me = loginWithProfile("13913000002");
        VipActivity vip = start(VipActivity.class);
        // Waits for both the packages and the user's nickname, so the purchase runs as the
        // logged-in user.
        waitUntil("packages and user", () -> count(vip, R.id.rv_setmeal) == 3
                && me.getNick_name().equals(text(vip, R.id.tv_name_un_vip)));
        // Picks the second package before buying.
        click(row(vip, R.id.rv_setmeal, 1));
        click(vip.findViewById(R.id.tv_to_buy));
        inPopup(R.id.tv_alipay).performClick();
        waitUntil("Alipay's answer", () -> "支付失败".equals(toast()));
        // The server still reports the order unpaid, pay_status 0, after Alipay's failure.
        assertEquals(0, api().checkOrder(params("order_sn", orderOf(vip))).blockingFirst().getData().getPay_status());
        click(vip.findViewById(R.id.tv_to_buy));
        inPopup(R.id.tv_wechat_pay).performClick();
        // Without the WeChat app installed the page stops at a toast.
        waitUntil("no WeChat", () -> "请先安装微信后重试".equals(toast()));
        installWechat();
        // The Alipay order id is kept so the wait below can tell when the WeChat order has
        // replaced it.
        String alipayOrder = orderOf(vip);
        click(vip.findViewById(R.id.tv_to_buy));
        inPopup(R.id.tv_wechat_pay).performClick();
        waitUntil("the WeChat order", () -> !alipayOrder.equals(orderOf(vip)));
        // Error code 0 is the WeChat SDK's success code; the page then checks the order with the
        // server.
        wechatPayAnswers(0);
        // The timed wait lets the repeated checks run; as the server still answers unpaid, the
        // page ends with 支付异常.
        waitTimed("five unpaid answers", () -> "支付异常".equals(toast()));
        // The user has no VIP status after the unpaid order.
        assertEquals(0, userInfo().getVip_status());
        // Marks the order paid on the test server, then replays the same success reply so the next
        // check finds it paid.
        assertTrue(server.markOrderPaid(orderOf(vip)));
        wechatPayAnswers(0);
        waitTimed("the paid order", () -> "支付成功".equals(toast()) && shown(vip, R.id.rl_vip));
        // The expiry line quotes the due date the server now holds for the user.
        assertEquals("VIP会员到期：" + userInfo().getVip_due_date(), text(vip, R.id.tv_vip_date_vip));
    }

    /** An empty code is refused by the page itself; a seeded code makes the user VIP (this page, 我的, no ads). */
    @Test
    public void exchangeCodeGrantsVip() {
        UserBean me = loginWithProfile("13913000001");
        VipActivity vip = start(VipActivity.class);
        waitUntil("the user", () -> me.getNick_name().equals(text(vip, R.id.tv_name_un_vip)));
        // The non-VIP header asks Fresco for the user's avatar.
        assertTrue(avatarRequested(vip, R.id.iv_head_un_vip));
        click(vip.findViewById(R.id.tv_commit_qrcode));
        // The page answers an empty field with this toast.
        assertEquals("请输入兑换码", toast());
        ((EditText) vip.findViewById(R.id.edt_qr_code)).setText("VIPTRIAL30");
        // VIPTRIAL30 is a code the test server accepts.
        click(vip.findViewById(R.id.tv_commit_qrcode));
        waitUntil("the VIP panel", () -> shown(vip, R.id.rl_vip));
        assertTrue(avatarRequested(vip, R.id.iv_head_vip));
        assertEquals(1, userInfo().getVip_status());
        assertEquals("VIP会员到期：" + userInfo().getVip_due_date(), text(vip, R.id.tv_vip_date_vip));
        click(vip.findViewById(R.id.iv_back_title_layout));
        // Going back ends the page with RESULT_OK and an isVip extra of true.
        assertEquals(Activity.RESULT_OK, shadowOf(vip).getResultCode());
        assertTrue(shadowOf(vip).getResultIntent().getBooleanExtra("isVip", false));
        HomeActivity home = start(HomeActivity.class);
        // The mine event makes the home screen refresh the 我的 page, where the VIP badge is
        // awaited.
        EventBus.getDefault().post("mine");
        // The badge must be drawn from ic_vip; the null check covers the page not yet being
        // inflated.
        waitUntil("the VIP mark on 我的", () -> home.findViewById(R.id.iv_vip_state) != null && shadowOf(
                ((ImageView) home.findViewById(R.id.iv_vip_state)).getDrawable()).getCreatedFromResId() == R.mipmap.ic_vip);
        VipActivity again = start(VipActivity.class);
        // A second VIP page for the same user keeps the ad container hidden.
        waitUntil("no ad slot for a VIP", () -> !shown(again, R.id.rl_ad));
    }

    @Test
    public void auditionAudioPlaysAndPicksOpenTheirBooks() {
        VipActivity vip = start(VipActivity.class);
        // Waits for the audition's title and two recommendations.
        waitUntil("the audition", () -> "夜读诗词".equals(text(vip, R.id.tv_book_title))
                && count(vip, R.id.rv_recommend_list) == 2);
        ImageView play = vip.findViewById(R.id.iv_play);
        click(play);
        // The play icon shows ic_start_listener while audio plays and ic_stop_listener once
        // paused.
        waitUntil("playing", () -> shadowOf(play.getDrawable()).getCreatedFromResId() == R.mipmap.ic_start_listener);
        click(play);
        waitUntil("paused", () -> shadowOf(play.getDrawable()).getCreatedFromResId() == R.mipmap.ic_stop_listener);
        click(vip.findViewById(R.id.rl_recommend));
        // The featured audition opens book 3001 and the second recommendation book 3002.
        assertEquals(3001, started(AudioDetailActivity.class).getLongExtra("bookId", 0));
        click(row(vip, R.id.rv_recommend_list, 1));
        assertEquals(3002, started(AudioDetailActivity.class).getLongExtra("bookId", 0));
    }

    /** The VIP page's slot 14 is an image ad (ad_platform 2): tapping it opens its link; the shelf's ad SDK slot has no ad. */
    @Test
    public void imageAdSlotOpensItsLink() {
        View shelf = shelf(start(HomeActivity.class));
        // The bookshelf's ad container ends GONE because its SDK slot returns no ad.
        waitUntil("the shelf's slot given up", () -> shelf.findViewById(R.id.rl_ad_bookshelf).getVisibility() == View.GONE);
        VipActivity vip = start(VipActivity.class);
        waitUntil("the image ad", () -> shown(vip, R.id.rl_ad) && shown(vip, R.id.iv_ad_vip));
        click(vip.findViewById(R.id.iv_ad_vip));
        // The ad link sits under the test server's base URL.
        assertEquals(server.baseUrl() + "h5/ad/vip", started(TCJsActivity.class).getStringExtra("link"));
        // the SDK stand-in renders no native ad; VipBuyAd's report of one (ad_type 4) is counted as the others
        int shown = server.countOf("td:945393603:4:1");
        // The count is taken before this direct report, and exactly one more record under the same
        // key must follow.
        AdManagement.getInstance().commitData("945393603", 4, 1);
        waitUntil("the native ad's report", () -> server.countOf("td:945393603:4:1") == shown + 1);
    }

    @Test
    public void invitePageShowsACodeAndAQrOfTheShareUrl() throws Exception {
        UserBean me = loginWithProfile("13913000010");
        InviteFriendsActivity page = start(InviteFriendsActivity.class);
        ImageView qr = page.findViewById(R.id.iv_poster_qr_code);
        // The page is ready once the QR bitmap, the invite code, one progress row and four flipper
        // children are all in place.
        waitUntil("the page", () -> qr.getDrawable() instanceof BitmapDrawable
                && me.getInviter_code().equals(text(page, R.id.tv_invite_code))
                && count(page, R.id.rv_invite_progress) == 1
                && ((ViewFlipper) page.findViewById(R.id.vf)).getChildCount() == 4);
        String shareUrl = server.baseUrl() + "h5/invite?code=" + me.getInviter_code();
        // Decoding is retried, and any decode failure counts as not yet, until the QR reads back
        // as the share URL.
        waitUntil("the QR of the share URL", () -> {
            try {
                return shareUrl.equals(decodeQr(qr));
            } catch (Exception notYet) {
                return false;
            }
        });
        assertEquals(me.getInviter_code(), text(page, R.id.tv_poster_code));
        // A new user has invited nobody, so the sum is 0.
        assertEquals("0", text(page, R.id.tv_invite_sum));
        assertEquals("邀请好友，每邀请1人得1000金币", text(page, R.id.tv_show));
        // Copy puts the invite code on the clipboard as its first item.
        click(page.findViewById(R.id.tv_popy));
        ClipboardManager cm = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(me.getInviter_code(), cm.getPrimaryClip().getItemAt(0).getText().toString());
        click(page.findViewById(R.id.bltv_look_friends));
        assertTrue(started(InviteFriendsListActivity.class) != null);
    }

    @Test
    public void invitedFriendsAreListed() {
        String code = loginWithProfile("13913000020").getInviter_code();
        InviteFriendsListActivity none = start(InviteFriendsListActivity.class);
        // With no friends the page shows the code and hides the invite button.
        waitUntil("the empty list", () -> code.equals(text(none, R.id.tv_poster_code))
                && !shown(none, R.id.bltv_invite_friends));
        assertEquals("还没有好友，快去邀请", text(none, R.id.tv_empty));
        loginWithProfile("13913000021");
        // A second user binds the first user's code through the API, becoming that user's invitee.
        api().bindInviteCode(params("inviter_code", code)).blockingFirst();
        // Switches back to the inviter before the list is opened again.
        loginAs("13913000020");
        InviteFriendsListActivity list = start(InviteFriendsListActivity.class);
        waitUntil("the friend", () -> count(list, R.id.rv) == 1 && shown(list, R.id.bltv_invite_friends));
        // The friend is listed under the name the server gives that new user.
        assertEquals("用户0021", text(row(list, R.id.rv, 0), R.id.tv_name));
    }

    @Test
    public void pushOpensTheBookOrPageItNames() {
        // The push payload arrives as JSON in this extra; a bookid field makes HomeActivity start
        // DetailsActivity with that id as a long.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA", "{\"bookid\":\"1002\"}");
        start(HomeActivity.class, push);
        Intent details = started(DetailsActivity.class);
        assertEquals(1002, details.getLongExtra("bookid", 0));
        DetailsActivity book = start(DetailsActivity.class, details);
        waitUntil("the book", () -> "星河渡口".equals(text(book, R.id.tv_bookName)));
        String page = server.baseUrl() + "h5/activity/summer";
        // A url field instead makes HomeActivity open TCJsActivity with the page as its link.
        start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA", "{\"url\":\"" + page + "\"}"));
        assertEquals(page, started(TCJsActivity.class).getStringExtra("link"));
    }

    @Test
    public void uniAppSplashShowsTheAppIdUntilClosed() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        MySplashView splash = new MySplashView();
        // The splash view shows the given app id as its first child's text.
        ViewGroup view = (ViewGroup) splash.getSplashView(container.getContext(), "__UNI__A1B2C3");
        container.addView(view);
        assertEquals("__UNI__A1B2C3", ((TextView) view.getChildAt(0)).getText().toString());
        // Closing the splash removes its view from the container, leaving no children.
        splash.onCloseSplash(container);
        assertEquals(0, container.getChildCount());
    }

    /** The guide's mask on top of the activity's window, or null when none shows. */
    static View guide(Activity a) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        // The mask is expected as the last child of the decor view; it is recognised by a class
        // name ending in MaskView, and any other topmost child gives null.
        View top = decor.getChildAt(decor.getChildCount() - 1);
        return top.getClass().getName().endsWith("MaskView") ? top : null;
    }

    /** A tap in the middle of the guide's highlighted target. */
    static void tapGuide(Activity a) {
        View mask = guide(a);
        // The highlighted rectangle is read from the mask's private hole field.
        RectF hole = (RectF) RewardsTest.field(mask.getClass(), mask, "hole");
        long t = SystemClock.uptimeMillis();
        // A down and an up at the hole's centre, at the same instant, make a tap; idling
        // afterwards runs the handlers it posts.
        mask.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, hole.centerX(), hole.centerY(), 0));
        mask.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, hole.centerX(), hole.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The new-user guide on a fresh install: store highlight, details, the reader's steps, the shelf highlight, dialogs, login. */
    @Test
    public void newUserGuideRunsFromTheLauncherToLogin() {
        // Clearing both guide flags and every local record makes the run look like a fresh
        // install.
        SPUtils.getInstance().remove("guide_app_new");
        SPUtils.getInstance().remove("guide_first_login");
        AccountTest.records().deleteAll();
        LoadingRestartActivity launcher = start(LoadingRestartActivity.class);
        waitUntil("the home screen", () -> shadowOf(launcher).peekNextStartedActivity() != null);
        // The home screen is started from the launcher's own intent.
        HomeActivity home = start(HomeActivity.class, started(HomeActivity.class));
        waitUntil("the store's highlight", () -> guide(home) != null);
        tapGuide(home);
        Intent toDetails = started(DetailsActivity.class);
        // The store highlight leads to book 1001.
        assertEquals(1001, toDetails.getLongExtra("bookid", 0));
        DetailsActivity details = start(DetailsActivity.class, toDetails);
        assertTrue(guide(details) != null);
        tapGuide(details);
        ReadActivity reader = start(ReadActivity.class, started(ReadActivity.class));
        // Waits until the reader shows text before its guide button is tapped.
        NovelTest.waitText(reader);
        click(reader.findViewById(R.id.iv_guide));
        tapGuide(reader); // 加入书架
        // The first reader step shelves the book.
        assertEquals(1, (int) NovelTest.record().getInBookShelf());
        tapGuide(reader); // to the shelf
        assertTrue(started(HomeActivity.class) != null);
        // Back on home, the bookshelf tab, index 0, is current.
        assertEquals(0, ((TabHost) home.findViewById(R.id.tab_bottom_ftabhost_layout)).getCurrentTab());
        waitUntil("the shelf's highlight", () -> guide(home) != null);
        tapGuide(home);
        // Both flags are set once the shelf highlight has been tapped.
        assertTrue(SPUtils.getInstance().getBoolean("guide_app_new"));
        assertTrue(SPUtils.getInstance().getBoolean("guide_first_login"));
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof NewUserGuideDialog);
        // The tour text is the sibling at index 1 under the next button's parent.
        ViewGroup tour = (ViewGroup) guide.findViewById(R.id.tv_new_user_guide_next).getParent();
        assertTrue(((TextView) tour.getChildAt(1)).getText().toString().contains("福利：签到、做任务领金币"));
        click(guide.findViewById(R.id.tv_new_user_guide_next));
        Dialog gift = ShadowDialog.getLatestDialog();
        assertTrue(gift instanceof NewUserGiftDialog);
        click(gift.findViewById(R.id.tv_new_user_gift_next));
        // The gift dialog's next button leads to login.
        assertTrue(started(LoginActivity.class) != null);
        // the next start: no guide, and the store's promotion pop-up; the reader leaves with its prompt
        HomeActivity again = start(HomeActivity.class);
        waitUntil("the promotion pop-up", () -> ShadowDialog.getLatestDialog() instanceof RecommendsDialog);
        // No guide shows on this start because both flags are set.
        assertEquals(null, guide(again));
        ReadActivity next = start(ReadActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("bookid", 1002L));
        waitUntil("the book", () -> !text(next, R.id.tv_book_name).isEmpty());
        // The reader's guide button stays hidden on this start.
        assertFalse(shown(next, R.id.iv_guide));
        next.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();
        // The prompt is found as the fragment tagged read_add_bookshelf.
        assertTrue(next.getSupportFragmentManager().findFragmentByTag("read_add_bookshelf") != null);
    }

    /** The benefits task guide highlights the first unfinished reading task once, hiding the sign button meanwhile. */
    @Test
    public void taskGuideShowsOnce() {
        // Clearing the flag lets the task guide show.
        SPUtils.getInstance().remove("guide_task_app_new");
        BenefitsFragment benefits = RewardsTest.benefits();
        Activity home = benefits.getActivity();
        waitTimed("the task highlight", () -> guide(home) != null);
        // The floating sign button is hidden while the guide is up.
        assertFalse(shown(home, R.id.iv_flow_sign));
        tapGuide(home);
        // Tapping the highlight removes the mask and sets the flag.
        assertEquals(null, guide(home));
        assertTrue(SPUtils.getInstance().getBoolean("guide_task_app_new"));
        Activity again = RewardsTest.benefits().getActivity();
        // On a second visit the four tasks load and two more seconds pass with no guide, because
        // the flag is now true.
        waitUntil("the tasks", () -> count(again, R.id.rv_task) == 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(null, guide(again));
    }

    /**
     * A new user's comic details highlight 立即阅读 and open the comic reader as it does; the reader's overlay shows on
     * the first comic only, and taps step through it and close it.
     */
    @Test
    public void comicGuideShowsOnTheFirstComic() {
        // Clearing both flags enables the details guide and the reader's overlay.
        SPUtils.getInstance().remove("guide_app_new");
        SPUtils.getInstance().remove("cartoonGuide");
        CartoonDetailsActivity details = start(CartoonDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CartoonDetailsActivity.class).putExtra("bookid", 2001L));
        // Tapping the 立即阅读 highlight starts the comic reader.
        tapGuide(details);
        Intent read = started(CartoonReadActivity.class);
        // The comic id travels as a string extra, not a long.
        assertEquals("2001", read.getStringExtra("bookid"));
        CartoonReadActivity first = start(CartoonReadActivity.class, read);
        // The overlay container and its first guide image show at once.
        assertTrue(shown(first, R.id.main2_all) && shown(first, R.id.cartoonYindao));
        assertNotNull(((ImageView) first.findViewById(R.id.cartoonYindao)).getDrawable());
        // the overlay takes taps once the comic's details have answered
        waitUntil("the comic's details", () -> first.findViewById(R.id.main2_all).hasOnClickListeners());
        click(first.findViewById(R.id.main2_all));
        // The first tap swaps to the vertical guide image.
        assertTrue(shown(first, R.id.cartoonVerticalYindao) && !shown(first, R.id.cartoonYindao));
        assertNotNull(((ImageView) first.findViewById(R.id.cartoonVerticalYindao)).getDrawable());
        // Two more taps close the overlay.
        click(first.findViewById(R.id.main2_all));
        click(first.findViewById(R.id.main2_all));
        assertFalse(shown(first, R.id.main2_all));
        // A second reader start for the same comic shows no overlay.
        assertFalse(shown(start(CartoonReadActivity.class, read), R.id.main2_all));
    }
}
