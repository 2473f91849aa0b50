/*
 * Robolectric tests for the book store, search, rankings, categories, the audiobook list, the H5
 * pages and the promotion pop-ups against the test backend. Views are mostly found by their shown
 * text with a depth-first search of the view tree, list rows are clicked through the RecyclerView
 * item holding them, and what a click opens is read from the activity's queue of started intents.
 * H5 pages are driven by calling the web view's JavaScript interface directly, as a page's script
 * would. chaptersBeforeDetails swaps RetrofitUtilsNew's static ApiService for a reordering proxy
 * and restores it in a finally block.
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
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.gzsll.jsbridge.WVJBWebView;
import com.obdelia.cartoon.constants.Constant;
import com.obdelia.cartoon.retrofit.ApiService;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;
import com.obdelia.cartoon.utils.StaticUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.obdelia.cartoon.view.activity.AudioBookListActivity;
import com.obdelia.cartoon.view.activity.AudioDetailActivity;
import com.obdelia.cartoon.view.activity.BookCategoryActivity;
import com.obdelia.cartoon.view.activity.DetailsActivity;
import com.obdelia.cartoon.view.activity.HomeActivity;
import com.obdelia.cartoon.view.activity.LoadingRestartActivity;
import com.obdelia.cartoon.view.activity.LoginActivity;
import com.obdelia.cartoon.view.activity.RankingActivity;
import com.obdelia.cartoon.view.activity.SearchActivity;
import com.obdelia.cartoon.view.activity.TCJsActivity;
import com.obdelia.cartoon.view.audio.PlayAudioActivity;
import com.obdelia.cartoon.view.audio.PlayAudioManager;
import com.obdelia.cartoon.view.cartoon.CartoonDetailsActivity;
import com.obdelia.cartoon.view.dialog.RecommendsDialog;
import com.obdelia.cartoon.view.read.ReadActivity;
import com.youth.banner.Banner;

import io.reactivex.Observable;
import io.reactivex.subjects.CompletableSubject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Set;
import java.util.function.Predicate;

/** The book store, search, rankings, categories, the audiobook list and the H5 pages. */
public class DiscoveryTest extends AppHarness {

    private static <T extends Activity> T start(Class<T> cls, Bundle extras) {
        // A null bundle becomes an empty one, so callers with no extras can pass null.
        Intent intent = new Intent().putExtras(extras == null ? new Bundle() : extras);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The first view under root (itself included) that matches, or null. */
    private static View find(View root, Predicate<View> match) {
        // A pre-order search: the root is tested before its children and children in index order,
        // so the first match found wins; a null root yields null.
        if (root == null || match.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first shown TextView under root whose text is exactly text, or null. */
    private static TextView text(View root, String text) {
        // isShown() requires the view and all its ancestors to be visible, so the same text on a
        // hidden tab or a gone layout is skipped.
        return (TextView) find(root, v -> v instanceof TextView && v.isShown()
                && text.equals(((TextView) v).getText().toString()));
    }

    private static TextView waitText(Activity a, String text) {
        // The label is looked up again after the wait, so the caller gets the view from the
        // current tree.
        waitUntil("\"" + text + "\" on screen", () -> text(a.getWindow().getDecorView(), text) != null);
        return text(a.getWindow().getDecorView(), text);
    }

    /** Taps the list item (the RecyclerView's row) that holds the view. */
    private static void tapItem(View inside) {
        // The loop climbs until the parent is a RecyclerView, so v ends as that row's item view; a
        // view outside any RecyclerView ends in an exception, not a click.
        View v = inside;
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertStarted(Intent intent, Class<?> cls, String key, long id) {
        // The message names the expected screen when the queue was empty.
        assertNotNull("nothing started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The default -1 makes a missing extra fail the check for any id these tests pass.
        assertEquals(id, intent.getLongExtra(key, -1));
    }

    private static WVJBWebView webViewIn(View root) {
        return (WVJBWebView) find(root, v -> v instanceof WVJBWebView);
    }

    /** The page calling the app's "ToApp" handler through the bridge, as the H5 page's script does. */
    private static void pageSends(WVJBWebView web, String json) {
        // The bridge object the web view registered under INTERFACE_NAME, read back through
        // Robolectric's web view shadow.
        WVJBWebView.BridgeInterface bridge =
                (WVJBWebView.BridgeInterface) shadowOf(web).getJavascriptInterface(WVJBWebView.INTERFACE_NAME);
        // "cb1" is the callback id the app answers to; settle then runs what the handler posts.
        bridge.send("ToApp", json, "cb1");
        settle();
    }

    /** The messages the app has queued for the page, as the page's script fetches them. */
    private static String pageReceives(WVJBWebView web) {
        // The queued messages come back as one string, so tests check them with contains.
        return ((WVJBWebView.BridgeInterface) shadowOf(web).getJavascriptInterface(WVJBWebView.INTERFACE_NAME)).fetchQueue();
    }

    /** Scrolls the content to its end and pulls it up past the load-more threshold. */
    private static void pullUp(SmartRefreshLayout layout) {
        View content = layout.getChildAt(0);
        content.scrollTo(0, 100_000);
        long t = android.os.SystemClock.uptimeMillis();
        int x = layout.getWidth() / 2;
        // The finger goes down at 800 and moves up through 600 and 100 to -200, 1000 px in all, 10
        // ms apart, and lifts at -200.
        float[] ys = {800, 600, 100, -200};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, -200, 0));
    }

    @Test
    public void storeShowsBannersModulesAndOpensABook() {
        // The controller is kept for the recreate at the end of the test.
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = c.get();
        Banner banner = home.findViewById(R.id.banner_bookstore_fragment);
        // The banner counts four real pages once its adapter is set.
        waitUntil("the banners", () -> banner.getAdapter() != null && banner.getRealCount() == 4);
        waitText(home, "主编力荐");
        assertNotNull(text(home.getWindow().getDecorView(), "精品听书"));
        // a "good books" item (a list of its own answer) opens the novel's details
        View goodBooks = home.findViewById(R.id.rv_bookstore_fragment);
        waitUntil("the good books", () -> text(goodBooks, "山海旅店") != null);
        tapItem(text(goodBooks, "山海旅店"));
        assertStarted(next(home), DetailsActivity.class, "bookid", 1001);
        // a module item opens the comic's details
        tapItem(text(home.findViewById(R.id.rv_ll_data), "机甲少年"));
        assertStarted(next(home), CartoonDetailsActivity.class, "bookid", 2002);
        // the fourth banner is a web page
        banner.setCurrentItem(4, false);
        settle();
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent web = next(home);
        assertEquals(TCJsActivity.class.getName(), web.getComponent().getClassName());
        // The link is the backend's base URL plus the page path.
        assertEquals(server.baseUrl() + "h5/activity/summer", web.getStringExtra("link"));
        // shortcuts: categories, and the audiobook module's "more"
        tapItem(text(home.findViewById(R.id.rl_recommend_type), "分类"));
        assertEquals(BookCategoryActivity.class.getName(), next(home).getComponent().getClassName());
        // "更多 >" is looked up across the whole window, so the first shown one is used, which here
        // opens the audiobook list.
        text(home.getWindow().getDecorView(), "更多 >").performClick();
        assertEquals(AudioBookListActivity.class.getName(), next(home).getComponent().getClassName());
        // the 女生 tab loads its own channel
        text(home.findViewById(R.id.tb_bookstore_fragment), "女生").performClick();
        waitText(home, "女生热读");
        // made again by the system (as on a rotation), the tab still loads its own channel
        waitText(c.recreate().get(), "女生热读");
    }

    @Test
    public void storeFeedLoadsTheNextPageUntilTheLast() {
        HomeActivity home = start(HomeActivity.class, null);
        RecyclerView feed = home.findViewById(R.id.rv_bookstore_fragment);
        // The first page holds four items.
        waitUntil("the first page", () -> feed.getAdapter().getItemCount() == 4);
        SmartRefreshLayout refresh = home.findViewById(R.id.swipelayout_bookstore_fragment);
        // The pull puts the layout in the loading state before any answer; the second page adds
        // one item, making five.
        pullUp(refresh);
        assertEquals(RefreshState.Loading, refresh.getState());
        waitUntil("the second page", () -> feed.getAdapter().getItemCount() == 5);
        assertEquals(RefreshState.None, refresh.getState());
        // the last page is shown: the pull ends at once, no request is left loading
        pullUp(refresh);
        assertEquals(RefreshState.None, refresh.getState());
        settle();
        assertEquals(5, feed.getAdapter().getItemCount());
    }

    @Test
    public void searchFindsABookByAWordOfItsTitle() {
        // Both history keys are removed, so the screen starts with no history and the checks below
        // count only this test's searches.
        SPUtils.getInstance().remove("searchHistory");
        SPUtils.getInstance().remove("searchHistoryList");
        SearchActivity search = start(SearchActivity.class, null);
        waitText(search, "猫咪侦探社");
        // Waits out the screen's own first search before anything is typed.
        searchesSettled(search);
        EditText box = search.findViewById(R.id.et_search);
        // an empty keyword is refused with a toast
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        box.setText("旅店");
        // onEditorAction with IME_ACTION_SEARCH is what the keyboard's search key sends; the word
        // 旅店 matches two titles.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.recyclerViewList);
        waitUntil("the results", () -> results.getAdapter().getItemCount() == 2);
        tapItem(text(results, "山海旅店"));
        Intent details = next(search);
        assertStarted(details, DetailsActivity.class, "bookid", 1001);
        // The details are opened with souse 1, set by the search screen.
        assertEquals(1, details.getIntExtra("souse", -1));
        // Cancel finishes the screen, and the saved history then holds the one word searched.
        search.findViewById(R.id.tv_cancel).performClick();
        assertTrue(search.isFinishing());
        Set<String> history = SPUtils.getInstance().getStringSet("searchHistory");
        assertEquals(1, history.size());
        assertTrue(history.contains("旅店"));
        // reopened, the screen shows the history; a tap on it searches again
        SearchActivity again = start(SearchActivity.class, null);
        searchesSettled(again);
        assertNotNull(text(again.getWindow().getDecorView(), "搜索历史"));
        ((View) text(again.findViewById(R.id.ll_search_history), "旅店").getParent()).performClick();
        // The history entry's parent took the click; the result list shows again with the same two
        // books.
        RecyclerView found = again.findViewById(R.id.recyclerViewList);
        waitUntil("the results again", () -> found.isShown() && found.getAdapter().getItemCount() == 2);
        // two more searches: reopened after cancel, the history lists the newest first
        for (String word : new String[]{"猫咪", "星河"}) {
            // Two searches back to back without waiting for their results; only the history order
            // is checked afterwards.
            EditText input = again.findViewById(R.id.et_search);
            input.setText(word);
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        again.findViewById(R.id.tv_cancel).performClick();
        // A third screen reads the saved history; each entry's name is collected in child order.
        LinearLayout rows = start(SearchActivity.class, null).findViewById(R.id.ll_search_history);
        StringBuilder order = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            order.append(((TextView) rows.getChildAt(i).findViewById(R.id.tv_view_name)).getText()).append(' ');
        }
        // The trailing space comes from appending one after each word.
        assertEquals("星河 猫咪 旅店 ", order.toString());
        settle();
    }

    /** The screen's own first search (no keyword) has answered, so it cannot overwrite the next one. */
    static void searchesSettled(SearchActivity search) {
        RecyclerView recommend = search.findViewById(R.id.rvRecommendList);
        // The recommendations are the answer to the screen's own first search, so their arrival
        // marks it done.
        waitUntil("the first recommendations", () -> recommend.getAdapter().getItemCount() > 0);
    }

    @Test
    public void tappingAHotWordSearchesIt() {
        SearchActivity search = start(SearchActivity.class, null);
        searchesSettled(search);
        // A hot word fills the box and searches it; the result list then shows and holds one book.
        tapItem(waitText(search, "星河渡口"));
        assertEquals("星河渡口", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        RecyclerView results = search.findViewById(R.id.recyclerViewList);
        waitUntil("the results", () -> results.isShown() && results.getAdapter().getItemCount() == 1);
        assertNotNull(text(results, "星河渡口"));
    }

    @Test
    public void rankingsShowChannelBooksByTypeAndOpenThem() {
        Bundle extras = new Bundle();
        extras.putInt("channel", 0);
        RankingActivity ranking = start(RankingActivity.class, extras);
        RecyclerView list = ranking.findViewById(R.id.recyclerView);
        // 热门榜 of the boys' channel, most read first
        waitUntil("the hot ranking", () -> list.getAdapter().getItemCount() == 3);
        ((View) waitText(ranking, "新书榜").getParent()).performClick();
        // 新书榜's text sits inside its clickable tab, so the parent took the click; the new-books
        // list puts 机甲少年 in its first child.
        waitUntil("the new-books ranking", () -> text(list.getChildAt(0), "机甲少年") != null);
        tapItem(text(list, "机甲少年"));
        assertStarted(next(ranking), CartoonDetailsActivity.class, "bookid", 2002);
        // The more button passes channel 1 to the categories, although this screen was opened with
        // channel 0.
        ranking.findViewById(R.id.tv_get_more).performClick();
        Intent more = next(ranking);
        assertEquals(BookCategoryActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(1, more.getIntExtra("channel", -1));
    }

    @Test
    public void categoriesFilterAndOpenABook() {
        Bundle extras = new Bundle();
        extras.putInt("channel", 0);
        extras.putInt("selectType", 0);
        BookCategoryActivity category = start(BookCategoryActivity.class, extras);
        RecyclerView list = category.findViewById(R.id.rv_book_category);
        // The sort and filter options sit inside the list itself (更新 is found in it), so the first
        // book is its second child.
        waitUntil("the most read first", () -> text(list.getChildAt(1), "山海旅店") != null);
        // 更新: the last updated first
        tapItem(text(list, "更新"));
        waitUntil("the last updated first", () -> text(list.getChildAt(1), "杏花微雨") != null);
        // only finished novels: one book left
        waitText(category, "完结").performClick();
        // The 完结 filter leaves only the finished book, so 杏花微雨 disappears and 星河渡口 remains.
        waitUntil("the filtered list", () -> text(list, "杏花微雨") == null && text(list, "星河渡口") != null);
        tapItem(text(list, "星河渡口"));
        assertStarted(next(category), DetailsActivity.class, "bookid", 1002);
    }

    @Test
    public void audiobookListShowsAudiobooksAndOpensOne() {
        AudioBookListActivity audio = start(AudioBookListActivity.class, null);
        tapItem(waitText(audio, "夜读诗词"));
        assertNotNull(text(audio.getWindow().getDecorView(), "山海旅店（有声版）"));
        // This screen passes the id under "bookId", not "bookid" as the other screens do.
        assertStarted(next(audio), AudioDetailActivity.class, "bookId", 3001);
    }

    @Test
    public void webPageBridgeLogsInAndCopiesToTheClipboard() {
        Bundle extras = new Bundle();
        extras.putString("link", server.baseUrl() + "h5/activity/summer");
        TCJsActivity page = start(TCJsActivity.class, extras);
        WVJBWebView web = webViewIn(page.getWindow().getDecorView());
        // The page loads the link from the extra unchanged.
        assertEquals(server.baseUrl() + "h5/activity/summer", shadowOf(web).getLastLoadedUrl());
        // a guest asked to log in goes to the login screen
        pageSends(web, "{\"type\":\"login\"}");
        // As a guest, the page's login request starts the login screen.
        assertEquals(LoginActivity.class.getName(), next(page).getComponent().getClassName());
        // A pasteboard notification puts its code on the system clipboard.
        pageSends(web, "{\"type\":\"notification\",\"param\":{\"route\":\"pasteboard\",\"code\":\"INV123\"}}");
        ClipboardManager cm = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("INV123", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // a user's token goes to the app's own pages alone
        login("13705000002");
        // Logged in after the page opened; the answer to getuserinfo then carries the token.
        pageSends(web, "{\"type\":\"getuserinfo\"}");
        assertTrue(pageReceives(web).contains(Constant.TOKEN));
        // The same extras with an outside link open a second page, whose getuserinfo answer holds
        // no token.
        extras.putString("link", "https://example.org/ad");
        WVJBWebView other = webViewIn(start(TCJsActivity.class, extras).getWindow().getDecorView());
        pageSends(other, "{\"type\":\"getuserinfo\"}");
        assertFalse(pageReceives(other).contains(Constant.TOKEN));
    }

    /**
     * Runs the check with the answer to the player's details held back until its chapter list is answered (the order
     * a slow network gives now and then), then puts the app's own ApiService back.
     */
    @SuppressWarnings("unchecked")
    private static void chaptersBeforeDetails(Runnable check) throws ReflectiveOperationException {
        ApiService real = api();
        // Completes once the chapter list has been delivered, releasing every detail call waiting
        // on it; detail calls made after that pass straight through.
        CompletableSubject chapters = CompletableSubject.create();
        Field service = RetrofitUtilsNew.class.getDeclaredField("apiService");
        service.setAccessible(true);
        // Replaces the static apiService with a proxy over ApiService, so the app's calls go
        // through it for the rest of the check.
        service.set(null, Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class<?>[]{ApiService.class},
                (proxy, method, args) -> {
                    // Every call is made on the real service; for a Retrofit Observable this only
                    // builds it, and the request goes out when it is subscribed.
                    Object answer = method.invoke(real, args);
                    if (method.getName().equals("getAudioBookChapter")) {
                        // doAfterNext completes the subject once the chapter list has reached its
                        // subscriber.
                        return ((Observable<Object>) answer).doAfterNext(list -> chapters.onComplete());
                    }
                    // andThen subscribes to the detail only after the subject completes, so within
                    // the check the detail answer comes after the chapter list.
                    return method.getName().equals("getAudioBookDetail") ? chapters.andThen((Observable<Object>) answer) : answer;
                }));
        try {
            check.run();
        } finally {
            // Put back even when the check fails, so later tests use the real service.
            service.set(null, real);
        }
    }

    @Test
    public void promotionPopUpsOpenTheReaderThePlayerAndTheAudiobooks() throws ReflectiveOperationException {
        AccountTest.records().deleteAll();
        // Null first, so the wait below sees the list loaded by this start screen rather than one
        // left by an earlier test.
        StaticUtil.promoteList = null;
        start(LoadingRestartActivity.class, null);
        waitUntil("the promotions", () -> StaticUtil.promoteList != null);
        HomeActivity home = start(HomeActivity.class, null);
        // The store shows the promotion as a RecommendsDialog once HomeActivity has started.
        waitUntil("the pop-up", () -> ShadowDialog.getLatestDialog() instanceof RecommendsDialog);
        Dialog popUp = ShadowDialog.getLatestDialog();
        WVJBWebView web = webViewIn(popUp.getWindow().getDecorView());
        assertEquals(server.baseUrl() + "h5/promote/newcomer", shadowOf(web).getLastLoadedUrl());
        // A skip to the detail route with book_type 1 closes the pop-up and opens the reader at
        // chapter 3 of book 1001.
        pageSends(web, "{\"type\":\"skip\",\"param\":{\"route\":\"detail\",\"book_id\":1001,"
                + "\"book_type\":1,\"chapter_id\":3,\"in_shelf\":1}}");
        assertFalse(popUp.isShowing());
        Intent read = next(home);
        assertStarted(read, ReadActivity.class, "bookid", 1001);
        // The reader takes the chapter under the key spelled "chpaterid".
        assertEquals(3, read.getLongExtra("chpaterid", -1));
        // a user's 我的 shows its own promotion (index 5), whose page leads to the audiobooks
        login("13705000001");
        // Posting the string "mine" on the default EventBus brings up the Mine pop-up, told apart
        // from the first one by identity.
        EventBus.getDefault().post("mine");
        waitUntil("the Mine pop-up", () -> ShadowDialog.getLatestDialog() != popUp);
        WVJBWebView mine = webViewIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(server.baseUrl() + "h5/promote/listen", shadowOf(mine).getLastLoadedUrl());
        pageSends(mine, "{\"type\":\"skip\",\"param\":{\"route\":\"listen-list\"}}");
        assertEquals(AudioBookListActivity.class.getName(), next(home).getComponent().getClassName());
        // the store's pop-up opens an audiobook's player by the book's id alone, which plays whichever answer is first
        Dialog minePopUp = ShadowDialog.getLatestDialog();
        // A new store screen shows its pop-up again; the wait tells it from the Mine pop-up by
        // identity.
        HomeActivity again = start(HomeActivity.class, null);
        waitUntil("the store's pop-up again", () -> ShadowDialog.getLatestDialog() != minePopUp);
        // book_type 2 with the detail route starts the player with only bookid 3002 in its intent.
        pageSends(webViewIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "{\"type\":\"skip\","
                + "\"param\":{\"route\":\"detail\",\"book_id\":3002,\"book_type\":2,\"chapter_id\":1,\"in_shelf\":1}}");
        Intent play = next(again);
        assertStarted(play, PlayAudioActivity.class, "bookid", 3002);
        // The finally stops playback even when a check fails, since PlayAudioManager is a
        // singleton that would otherwise keep playing into later tests.
        try {
            chaptersBeforeDetails(() -> {
                // The player is built from the very intent the pop-up started.
                PlayAudioActivity player = Robolectric.buildActivity(PlayAudioActivity.class, play).setup().get();
                waitUntil("the asked chapter playing", () -> PlayAudioManager.getInstance().isPlaying());
                assertEquals("media-300202", PlayAudioManager.getInstance().getCurrentUid());
                assertEquals("山海旅店（有声版）", ((TextView) player.findViewById(R.id.tv_book_title)).getText().toString());
                // Both the screen and the manager hold the title from the detail that arrived
                // after the chapter list.
                assertEquals("山海旅店（有声版）", PlayAudioManager.getInstance().getBookDetailBean().getTitle());
            });
        } finally {
            PlayAudioManager.getInstance().setPlayAudioListener(null);
            PlayAudioManager.getInstance().stop();
        }
    }
}
