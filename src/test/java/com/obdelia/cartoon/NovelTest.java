/*
 * Drives the novel screens (details, chapter list, reader, end of book) through Robolectric on top
 * of AppHarness, and checks both local state and what the backend returns. Before each test it
 * resets the shared state: the local read-record table, the saved text size and the system
 * brightness. The turn-mode setting is removed after each test. The helpers read PageLoader's
 * private fields by reflection to get the page on screen and the chapter's page list. Waiting is
 * done by advancing the main looper's clock and polling with waitUntil, so delayed posts and
 * network answers arrive without real sleeps.
 */
package com.obdelia.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.obdelia.cartoon.data.db.DaoDbHelper;
import com.obdelia.cartoon.data.gen.BookReadRecordBeanDao;
import com.obdelia.cartoon.view.activity.ChapterListActivity;
import com.obdelia.cartoon.view.activity.DetailsActivity;
import com.obdelia.cartoon.view.activity.HomeActivity;
import com.obdelia.cartoon.view.activity.LastReadActivity;
import com.obdelia.cartoon.view.activity.LoginActivity;
import com.obdelia.cartoon.view.activity.VipActivity;
import com.obdelia.cartoon.view.read.BookReadRecordBean;
import com.obdelia.cartoon.view.read.PageLoader;
import com.obdelia.cartoon.view.read.ReadActivity;
import com.obdelia.cartoon.view.read.TxtPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPaint;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A novel's details and shelf button, its contents, the reader and its settings, leaving it, reading
 * rewards, reader ads and the end of the book.
 */
@Config(shadows = {NovelTest.CjkPaint.class, NovelTest.CjkTextPaint.class})
public class NovelTest extends AppHarness {
    // Book id passed as the "bookid" extra and, as a string, used as the key of the local read
    // record.
    static final long BOOK = 1001;

    /**
     * Robolectric's Paint measures text as one pixel a character at any size; here a character is as wide as the
     * text size (a CJK font), so the reader breaks lines by width as on a device.
     */
    @Implements(Paint.class)
    public static class CjkPaint extends ShadowPaint {
        /**
         * The Paint being shadowed, read only for its current text size.
         */
        @RealObject
        Paint real;

        @Implementation
        protected float measureText(String text) {
            // Each character is as wide as the text size, so 5 characters at size 20 measure 100.
            return text.length() * real.getTextSize();
        }

        @Implementation
        protected int breakText(CharSequence text, int start, int end, boolean forwards, float maxWidth,
                float[] measured) {
            // Counts how many whole characters fit in maxWidth, capped at the characters between
            // start and end; for example, maxWidth 100 at size 24 gives 4.
            return Math.min(end - start, (int) (maxWidth / real.getTextSize()));
        }
    }

    /** Named too, so a TextPaint made here never keeps the plain shadow an earlier test class looked up for it. */
    @Implements(TextPaint.class)
    public static class CjkTextPaint extends CjkPaint {
    }

    @Before
    public void freshReader() {
        // Empties the whole table, so record() sees only the row this test writes.
        DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().deleteAll();
        // Without the saved size, each reader starts from its default text size, which the font
        // test relies on when it counts steps up to 24.
        SPUtils.getInstance().remove("read_text_size");
        // Sets the same brightness before every test, so each reader starts from a known system
        // value.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "screen_brightness", 125);
    }

    @After
    public void defaultSettings() {
        // The font test sets the cover turn mode; dropping it here keeps later readers on the
        // default mode.
        SPUtils.getInstance().remove("ReadTurnWay");
    }

    // ---- helpers -------------------------------------------------------------------------------

    static Object field(Object o, String name) {
        // Walks from the runtime class up through its superclasses, so private fields declared in
        // a base class are found; the lowest class that declares the name wins.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                // A field that is found but cannot be read fails the test outright.
                throw new IllegalStateException(e);
            }
        }
        // No class in the chain declares the name.
        throw new IllegalArgumentException(name);
    }

    static PageLoader loader(ReadActivity a) {
        return (PageLoader) field(a, "pageLoader");
    }

    /** The text of the page on screen (the lines PageLoader draws), "" on an ad page. */
    @SuppressWarnings("unchecked")
    static String page(ReadActivity a) {
        // mCurPagePos indexes into the loader's current page list, so this is the page on screen.
        TxtPage p = loader(a).getCurPage((Integer) field(loader(a), "mCurPagePos"));
        // Joins lines with no separator, so the chapter title runs straight into the first
        // paragraph, which is what the startsWith checks expect.
        return String.join("", (List<String>) field(p, "lines"));
    }

    @SuppressWarnings("unchecked")
    static List<TxtPage> pages(ReadActivity a) {
        return (List<TxtPage>) field(loader(a), "mCurPageList");
    }

    static long textPages(ReadActivity a) {
        // When this count is smaller than pages(a).size(), the chapter has an ad page laid out.
        return pages(a).stream().filter(p -> !p.isAd).count();
    }

    static void later(long ms) {
        // Moves the main looper's clock forward and runs every task due in that span, so a 1.5 s
        // delayed show happens without waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A tap on a view; the main thread then runs what it posted (ButterKnife takes the next click only after that). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs everything the click posted, so the next click is accepted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int items(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // A list whose adapter is not set yet counts as empty, so waitUntil can poll it before
        // data arrives.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    static Intent started(Activity a, Class<?> cls) {
        // Robolectric removes the intent it returns from the queue, so a second call gives the
        // next started activity, or null.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    static BookReadRecordBean record() {
        // unique() returns the one row for this book id, or null when none is stored.
        return DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().queryBuilder()
                .where(BookReadRecordBeanDao.Properties.BookId.eq(String.valueOf(BOOK))).unique();
    }

    static DetailsActivity details() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("bookid", BOOK);
        // setup() takes the activity through create, start, resume and visible before the wait.
        DetailsActivity a = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        waitUntil("the book's details", () -> !text(a, R.id.tv_bookName).isEmpty());
        return a;
    }

    static Intent readIntent(long chapter) {
        // "chpaterid" is the key the reader reads. is_select_chapter is true only for a positive
        // chapter, so readIntent(0) leaves the choice of chapter to the saved record.
        return new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class).putExtra("bookid", BOOK)
                .putExtra("chpaterid", chapter).putExtra("is_select_chapter", chapter > 0);
    }

    static ActivityController<ReadActivity> reader(Intent intent) {
        ActivityController<ReadActivity> c = Robolectric.buildActivity(ReadActivity.class, intent).setup();
        waitText(c.get());
        return c;
    }

    /** Waits until the page on screen has its text (chapters arrive from the network, then 1.5 s later are shown). */
    static void waitText(ReadActivity a) {
        // Each poll advances the clock by 100 ms and then checks the loader's status.
        waitUntil("the chapter's text", () -> {
            later(100);
            return loader(a).getPageStatus() == PageLoader.STATUS_FINISH;
        });
    }

    /** A tap on the page at these shares of its width and height (right third: forward, left: back, middle: menu). */
    static void turn(ReadActivity a, float xShare, float yShare) {
        View v = a.findViewById(R.id.pageview);
        // With a view 1080 wide, a share of 0.9 taps at x = 972.
        float x = v.getWidth() * xShare;
        float y = v.getHeight() * yShare;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point, 50 ms apart, form a tap rather than a drag.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs what the tap posted before the caller inspects the page.
        later(400);
    }

    /** Turns forward until the chapter at this position is on screen with its text. */
    static void turnTo(ReadActivity a, int chapterPos) {
        // Turns at most 8 times and stops as soon as the chapter is reached; the assert below
        // reports a chapter that was never reached.
        for (int i = 0; i < 8 && loader(a).getChapterPos() != chapterPos; i++) {
            turn(a, 0.9f, 0.5f);
        }
        assertEquals(chapterPos, loader(a).getChapterPos());
        // Turning to a new chapter can show it before its text is loaded.
        waitText(a);
    }

    // ---- tests ---------------------------------------------------------------------------------

    @Test
    public void detailsShowTheSeededBookWithPreviewAndSimilarBooks() {
        DetailsActivity a = details();
        // Expected values are the seeded book's title, author and its word-count/state line.
        assertEquals("山海旅店", text(a, R.id.tv_bookName));
        assertEquals("林晚", text(a, R.id.tv_type_author));
        assertEquals("126.0万字 ｜ 连载中", text(a, R.id.tv_word_num_and_book_state));
        waitUntil("the chapter-1 preview", () -> text(a, R.id.tv_chapter_title).equals("第一章 旧钥匙"));
        assertTrue(text(a, R.id.chapter_text_short).startsWith("陈默收到那封信的时候"));
        // The seeded book has exactly two similar books.
        waitUntil("similar books", () -> items(a, R.id.recyclerView) == 2);
        click(a, R.id.tv_read);
        assertEquals(BOOK, started(a, ReadActivity.class).getLongExtra("bookid", 0));
    }

    @Test
    public void shelfButtonKeepsTheGuestRecordAndTheUsersShelf() {
        // This guest record is stored before the details open, to prove that toggling the shelf
        // leaves the reading place alone.
        BookReadRecordBean read = new BookReadRecordBean();
        read.setBookId(String.valueOf(BOOK));
        read.setChapterId(3);
        read.setChapterPos(2);
        read.setPlayPosition(4L);
        DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().insertOrReplace(read);
        DetailsActivity guest = details();
        // The first click adds the book to the shelf, and the second removes it; both change the
        // same local row.
        click(guest, R.id.rl_add_bookshelf);
        assertEquals("已在书架", text(guest, R.id.tv_bookshelf_add));
        assertEquals(1, record().getInBookShelf());
        click(guest, R.id.rl_add_bookshelf);
        assertEquals(0, record().getInBookShelf());
        assertEquals("the place read to is kept", "3/2/4",
                record().getChapterId() + "/" + record().getChapterPos() + "/" + record().getPlayPosition());

        // Once logged in, the shelf button goes to the server instead of the local record.
        login("13908000001");
        DetailsActivity user = details();
        click(user, R.id.rl_add_bookshelf);
        waitUntil("the server's shelf", () -> text(user, R.id.tv_bookshelf_add).equals("已在书架"));
        Map<String, Object> none = new HashMap<>();
        // After the add, the server's shelf holds this book as its first entry.
        assertEquals(BOOK, api().getBookshelfList(none).blockingFirst().getData().getData().get(0).getBook_id());
        click(user, R.id.rl_add_bookshelf);
        waitUntil("the book off the shelf", () -> text(user, R.id.tv_bookshelf_add).equals("加入书架"));
        assertTrue(api().getBookshelfList(none).blockingFirst().getData().getData().isEmpty());
    }

    @Test
    public void contentsListTheChaptersAndOpenTheReaderThere() {
        DetailsActivity d = details();
        click(d, R.id.rl_catalog);
        Intent contents = started(d, ChapterListActivity.class);
        ChapterListActivity a = Robolectric.buildActivity(ChapterListActivity.class, contents).setup().get();
        // The seeded book has five chapters.
        waitUntil("the chapters", () -> items(a, R.id.recyclerView) == 5);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Lets the list lay out its rows, so the view holder below exists.
        later(100);
        // Row position 1 is the second chapter, whose id is 2.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent read = started(a, ReadActivity.class);
        assertEquals(2, read.getLongExtra("chpaterid", 0));
        // The chapter list closes itself after opening the reader.
        assertTrue(a.isFinishing());
        ReadActivity r = reader(read).get();
        assertTrue(page(r), page(r).startsWith("第二章 第一位客人　　屋里落满灰尘"));
    }

    @Test
    public void readerShowsChapterOneThenChapterTwoAndKeepsTheGuestsPlace() {
        DetailsActivity d = details();
        click(d, R.id.tv_read);
        ActivityController<ReadActivity> c = reader(started(d, ReadActivity.class));
        ReadActivity a = c.get();
        assertTrue(page(a), page(a).startsWith("第一章 旧钥匙　　陈默收到那封信的时候"));
        // Chapter positions count from 0, so position 1 is chapter id 2.
        turnTo(a, 1);
        assertTrue(page(a), page(a).startsWith("第二章 第一位客人　　屋里落满灰尘"));
        // Pausing and stopping the reader saves the record with the chapter on screen.
        c.pause().stop();
        assertEquals(2, record().getChapterId());
        // With no chapter chosen, the reader resumes at the saved position 1.
        ReadActivity again = reader(readIntent(0)).get();
        assertEquals(1, loader(again).getChapterPos());
        // A tap on the left tenth goes back, onto chapter 1's last pages.
        turn(again, 0.1f, 0.5f);
        waitText(again);
        // the end of chapter 1's text: an end-of-chapter ad page may follow, laid out when the chapter's answer comes
        waitUntil("the last page of chapter 1", () -> loader(again).getChapterPos() == 0 && pages(again)
                .subList((Integer) field(loader(again), "mCurPagePos") + 1, pages(again).size()).stream().allMatch(p -> p.isAd));
        // Opens the catalog drawer, whose third row (position 2) is chapter 3.
        click(again, R.id.tv_btm_mulu);
        RecyclerView drawer = again.findViewById(R.id.recyclerView);
        drawer.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitText(again);
        assertTrue(page(again), page(again).startsWith("第三章 账本里的秘密"));
        // reversed, the catalog's second row is chapter 4
        click(again, R.id.tv_sort);
        // Lets the reversed list lay out before its row is taken.
        later(100);
        drawer.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitText(again);
        assertTrue(page(again), page(again).startsWith("第四章 山腰的石阶"));
    }

    @Test
    public void largerFontGivesMorePagesAndSettingsAreKept() {
        ReadActivity a = reader(readIntent(1)).get();
        // Text pages at the default size, compared after the font is enlarged.
        long pages = textPages(a);
        // A tap in the middle opens the menu instead of turning the page.
        turn(a, 0.5f, 0.5f); // the menu
        click(a, R.id.tv_btm_setting);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_setting).getVisibility());
        // Six steps up end at size 24.
        for (int i = 0; i < 6; i++) {
            click(a, R.id.tv_word_jia);
        }
        assertEquals("24", text(a, R.id.tv_text_size));
        // A larger font fits fewer characters on a line, so the chapter needs more text pages.
        assertTrue(textPages(a) + " pages after " + pages, textPages(a) > pages);
        assertTrue(page(a), page(a).startsWith("第一章 旧钥匙　　陈默"));
        int firstPage = page(a).length();
        // After this option the first page holds more characters at the same size.
        click(a, R.id.rb_jiaoxiao);
        assertTrue(page(a).length() > firstPage);
        click(a, R.id.rb_cover);
        click(a, R.id.tv_btm_night);
        assertEquals(24, SPUtils.getInstance().getInt("read_text_size"));
        // The cover option is saved as ReadTurnWay 2, and night mode as themetype 1, after which
        // the button offers "日间".
        assertEquals(2, SPUtils.getInstance().getInt("ReadTurnWay"));
        assertEquals(1, SPUtils.getInstance().getInt("themetype"));
        assertEquals("日间", text(a, R.id.tv_btm_night));
        // themetype is not cleared in the @After method, so this test switches back itself.
        click(a, R.id.tv_btm_night); // back to day for the other tests
    }

    @Test
    public void leavingAsGuestOffersTheShelf() {
        ReadActivity a = reader(readIntent(1)).get();
        click(a, R.id.iv_back_toolbar);
        later(100);
        // The back button shows a prompt instead of closing at once, because the guest's book is
        // not on the shelf.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("加入书架", ((TextView) prompt.findViewById(R.id.tv_idialog_right)).getText().toString());
        // The right button shelves the book, saves chapter 1 as the place read to, and closes the
        // reader with RESULT_OK.
        prompt.findViewById(R.id.tv_idialog_right).performClick();
        assertEquals(1, record().getInBookShelf());
        assertEquals(1, record().getChapterId());
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void aMinuteOfReadingEarnsTheRewardAndTheServerKeepsThePlace() {
        login("13908000002");
        ReadActivity a = reader(readIntent(1)).get();
        // The hint shows the next reward before the minute has passed.
        waitUntil("the next reward", () -> text(a, R.id.tv_hint_login).equals("10币"));
        // One simulated minute of reading, with no real waiting.
        later(60_000);
        waitUntil("the minute on the server",
                () -> api().getReadTime(new HashMap<>()).blockingFirst().getData().getRead_time() == 1);
        // The label moves on to the next reward only after the server has counted the minute, so
        // the clock keeps moving while polling.
        waitUntil("the reward paid", () -> {
            later(100);
            return text(a, R.id.tv_hint_login).equals("20币");
        });
        // The toast uses a custom view, so its text is read from the view and not from the toast's
        // own text.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv_vel);
        assertEquals("+10金币", toast.getText());
        turnTo(a, 1);
        // Turning to the next chapter sends the reading place to the server (chapter id 2).
        waitUntil("the server's reading record", () -> api().getReadHistory(new HashMap<>()).blockingFirst()
                .getData().getData().get(0).getChapter_id() == 2);
        click(a, R.id.iv_back_toolbar);
        waitUntil("the open reading task",
                () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The left button of the reading-task prompt leaves the reader.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_idialog_left).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void readerAdsStandInLetsReadingGoOnAndLeadsToVipAndLogin() {
        // the chapter-end slot is an image ad (platform 2): a page of its own after the text
        ReadActivity a = reader(readIntent(2)).get();
        // Waits until the end of chapter 2 has a non-text page next to its text.
        waitUntil("chapter 2's end ad page", () -> {
            later(100);
            return textPages(a) < pages(a).size();
        });
        // every third chapter wants a video before reading on; the stand-in has none, so the next chapter follows
        turnTo(a, 3);
        assertTrue(page(a), page(a).startsWith("第四章 山腰的石阶"));
        // chapter 4's too, its picture now in Glide's memory cache
        waitUntil("the chapter-end ad page", () -> {
            later(100);
            return textPages(a) < pages(a).size();
        });
        // From chapter 4's last text page, the next turn lands on the ad page, which has no lines.
        turn(a, 0.9f, 0.5f);
        assertEquals("", page(a));
        // mVipRect is in view pixels; dividing by the view's size gives the shares that turn()
        // converts back to the same point.
        RectF vip = (RectF) field(loader(a), "mVipRect");
        View v = a.findViewById(R.id.pageview);
        turn(a, vip.centerX() / v.getWidth(), vip.centerY() / v.getHeight());
        started(a, VipActivity.class);
        // As a guest, the hint asks to log in, and its right button opens the login screen.
        click(a, R.id.tv_hint_login);
        later(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_idialog_right).performClick();
        started(a, LoginActivity.class);
    }

    @Test
    public void pastTheLastChapterComesTheEndOfTheBook() {
        ReadActivity r = reader(readIntent(5)).get();
        Intent end = null;
        // The last chapter is short, so at most 4 forward taps reach the end. The loop stops at
        // the first started activity.
        for (int i = 0; i < 4 && end == null; i++) {
            turn(r, 0.9f, 0.5f);
            end = shadowOf(r).getNextStartedActivity();
        }
        assertEquals(LastReadActivity.class.getName(), end.getComponent().getClassName());
        LastReadActivity a = Robolectric.buildActivity(LastReadActivity.class, end).setup().get();
        assertEquals("山海旅店", text(a, R.id.title_txt));
        assertEquals("未完待续哦，作者努力码字中…", text(a, R.id.tv_bg_msg));
        // The end screen recommends exactly two books.
        waitUntil("recommended books", () -> items(a, R.id.recyclerView) == 2);
        click(a, R.id.tv_shujia);
        // The shelf button there goes back to the home screen.
        started(a, HomeActivity.class);
    }
}
