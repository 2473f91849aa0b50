/*
 * Robolectric tests for a comic's detail screen and reader against the test backend, plus the
 * static helpers ShelfTest reuses. Each test starts from fresh(), which clears the local read
 * records and this comic's resume point in SPUtils, so a record or chapter left by another test
 * does not change where the reader opens or what the shelf shows. The helpers open a screen and
 * return once its data is shown, read list sizes, drag the page strip and read the server's shelf
 * synchronously.
 */
package com.obdelia.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.obdelia.cartoon.bean.BookShelfBean;
import com.obdelia.cartoon.data.db.DaoDbHelper;
import com.obdelia.cartoon.data.gen.BookReadRecordBeanDao;
import com.obdelia.cartoon.retrofit.ApiService;
import com.obdelia.cartoon.view.activity.ChapterListActivity;
import com.obdelia.cartoon.view.cartoon.CartoonDetailsActivity;
import com.obdelia.cartoon.view.cartoon.CartoonReadActivity;
import com.obdelia.cartoon.view.cartoon.adapter.CartoonViewAdapter;
import com.obdelia.cartoon.view.cartoon.bean.CartoonDataBean;
import com.obdelia.cartoon.view.read.BookReadRecordBean;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A comic's details, the comic reader and the offer to shelve the comic on leaving it. */
public class ComicTest extends AppHarness {
    /**
     * The comic's id, used in intents, in the SPUtils key and in the server's read-point keys.
     */
    static final long COMIC = 2001;

    @Before
    public void noLocalRecords() throws ReflectiveOperationException {
        fresh();
    }

    /** No local records or resume points (AppHarness switches ButterKnife's click debouncing on again). */
    static void fresh() throws ReflectiveOperationException {
        // Deletes the records of every book, not only this comic's.
        DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().deleteAll();
        // "cartoonChapter" plus the id holds the reader's last chapter for this comic, as
        // leavingOffersTheShelf checks.
        SPUtils.getInstance().remove("cartoonChapter" + COMIC);
    }

    // ---- helpers shared with ShelfTest ----

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int items(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // Zero while no adapter is set, so a waitUntil poll can run before the list is filled
        // without a NullPointerException.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Clicks, then lets ButterKnife's click debouncing and posted work run. */
    static void tap(View v) {
        v.performClick();
        settle();
    }

    static List<BookShelfBean> shelfOnServer(ApiService api) {
        // A synchronous read of the logged-in user's server shelf; the list sits two data layers
        // deep in the answer.
        return api.getBookshelfList(new HashMap<>()).blockingFirst().getData().getData();
    }

    static BookReadRecordBean localRecord(long id) {
        // Null when no record exists for the id, which is compared as a string; unique() throws if
        // there are several.
        return DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().queryBuilder()
                .where(BookReadRecordBeanDao.Properties.BookId.eq(String.valueOf(id))).unique();
    }

    static CartoonDetailsActivity openDetails(long id) {
        // The details screen takes the id as a long extra, while readerIntent passes it to the
        // reader as a string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CartoonDetailsActivity.class)
                .putExtra(CartoonDetailsActivity.BOOKID, id);
        CartoonDetailsActivity a = Robolectric.buildActivity(CartoonDetailsActivity.class, intent).setup().get();
        // The title is filled asynchronously; while it is empty the details have not arrived.
        waitUntil("the comic's details", () -> !text(a, R.id.tv_bookName).isEmpty());
        return a;
    }

    static CartoonReadActivity openReader(Intent intent) {
        CartoonReadActivity a = Robolectric.buildActivity(CartoonReadActivity.class, intent).setup().get();
        // Returns once the strip holds at least one page.
        waitUntil("the comic's pages", () -> items(a, R.id.cartoonRecyclerView) > 0);
        return a;
    }

    static Intent readerIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), CartoonReadActivity.class)
                .putExtra(CartoonReadActivity.BOOKID, String.valueOf(COMIC));
    }

    /** Lays the strip out, then drags it slowly by dy pixels (positive: finger down, to the top) and lets go. */
    static void pull(RecyclerView strip, int dy) {
        // Idling 100 ms lets the pending layout run, so width and height are real before the touch
        // points are taken from them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int x = strip.getWidth() / 2;
        int y = strip.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The move comes a second after the down and the up a second later, too slow to fling;
        // with dy 300 the finger ends 300 px below the middle.
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The chapters in the strip, in order: the subhead of each chapter's first page. */
    static List<String> strip(CartoonReadActivity a) {
        RecyclerView rv = a.findViewById(R.id.cartoonRecyclerView);
        // Keeps the pages whose chapter position is 1, one per chapter, in adapter order.
        return ((CartoonViewAdapter) rv.getAdapter()).getData().stream().filter(p -> p.getChaterPosition() == 1)
                .map(CartoonDataBean.ContentBean::getSubhead).collect(Collectors.toList());
    }

    // ---- tests ----

    /** Details, similar comics and the way to the chapter list. */
    @Test
    public void detailsShowTheComicAndItsChapters() {
        CartoonDetailsActivity a = openDetails(COMIC);
        assertEquals("猫咪侦探社", text(a, R.id.tv_bookName));
        // The chapter info begins with the count of chapters out so far, 3.
        assertTrue(text(a, R.id.tv_chapter_info).startsWith("连载至3章"));
        assertEquals("加入书架", text(a, R.id.tv_bookshelf_add));
        waitUntil("similar comics", () -> items(a, R.id.recyclerView) > 0);
        tap(a.findViewById(R.id.rl_catalog));
        // The catalog opens the chapter list with the comic id under the literal key "bookid" and
        // the comic flag set.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ChapterListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(COMIC, next.getLongExtra("bookid", 0));
        assertTrue(next.getBooleanExtra(ChapterListActivity.CHAPTER_CARTOON, false));
    }

    /** For a user: the shelf button adds the comic on the backend and removes it again. */
    @Test
    public void detailsShelfButtonForAUser() {
        login("13810500001");
        ApiService api = api();
        CartoonDetailsActivity a = openDetails(COMIC);
        // The label changes once the server has answered, so the test waits on it before reading
        // the shelf.
        tap(a.findViewById(R.id.rl_add_bookshelf));
        waitUntil("added", () -> "已在书架".equals(text(a, R.id.tv_bookshelf_add)));
        assertEquals(COMIC, shelfOnServer(api).get(0).getBook_id());
        // The server records this shelf entry with type 3.
        assertEquals(3, shelfOnServer(api).get(0).getType());
        tap(a.findViewById(R.id.rl_add_bookshelf));
        waitUntil("removed", () -> "加入书架".equals(text(a, R.id.tv_bookshelf_add)));
        assertTrue(shelfOnServer(api).isEmpty());
    }

    /** Chapter 1's pages from the backend through Glide, next and previous, the drawer, the records, both edges. */
    @Test
    public void readerShowsChapterOneThenChapterTwo() {
        // Logged in, so the reader's read points and history reach the server.
        login("13810500002");
        ApiService api = api();
        CartoonReadActivity a = openReader(readerIntent());
        // Chapter 1 has six pages and chapter 2 five; the drawer lists the three chapters.
        assertEquals(6, items(a, R.id.cartoonRecyclerView));
        assertEquals("第1话 丢失的毛线球", text(a, R.id.cartoon_tv_hua));
        assertEquals(3, items(a, R.id.dialog_lv_dir));
        RecyclerView pages = a.findViewById(R.id.cartoonRecyclerView);
        // Waits for Glide to set a BitmapDrawable on the first page's image, so the page picture
        // was fetched and decoded.
        waitUntil("page 1's picture", () -> {
            RecyclerView.ViewHolder h = pages.findViewHolderForAdapterPosition(0);
            return h != null && ((ImageView) h.itemView.findViewById(R.id.iv_cartoon_page)).getDrawable()
                    instanceof BitmapDrawable;
        });
        // The count before moving on, so the check below needs a new read point for chapter 2
        // rather than any earlier one.
        int readPoints = server.countOf("read:2001:200102");
        tap(a.findViewById(R.id.cartoon_nexthua));
        waitUntil("chapter 2", () -> items(a, R.id.cartoonRecyclerView) == 5);
        assertEquals("第2话 屋顶上的脚印", text(a, R.id.cartoon_tv_hua));
        waitUntil("the read point", () -> server.countOf("read:2001:200102") > readPoints);
        waitUntil("the read record", () -> api.getReadHistory(new HashMap<>()).blockingFirst().getData().getData()
                .get(0).getChapter_id() == 2);
        // The previous-chapter button goes back to chapter 1.
        tap(a.findViewById(R.id.cartoon_tophua));
        waitUntil("chapter 1 again", () -> "第1话 丢失的毛线球".equals(text(a, R.id.cartoon_tv_hua)));
        // the drawer, its order reversed: the first row is the last chapter
        tap(a.findViewById(R.id.carToon_catalog));
        // After reversing, row 0 of the drawer is chapter 3.
        tap(a.findViewById(R.id.tv_order1));
        tap(((RecyclerView) a.findViewById(R.id.dialog_lv_dir)).findViewHolderForAdapterPosition(0).itemView);
        waitUntil("chapter 3", () -> "第3话 鱼干失窃案".equals(text(a, R.id.cartoon_tv_hua)));
        // on 第2话 a pull at the top edge prepends 第1话, then one at the bottom edge appends 第3话
        CartoonReadActivity second = openReader(readerIntent().putExtra(CartoonReadActivity.CHAPTER_NO, 200102));
        // The second reader was opened at chapter 2 by its chapter id, the same id the read-point
        // key and the local record use.
        RecyclerView strip = second.findViewById(R.id.cartoonRecyclerView);
        // A positive dy drags the finger down at the top edge, which loads the chapter before.
        pull(strip, 300);
        waitUntil("第1话 before 第2话", () -> strip(second).size() == 2);
        // Scrolling to the last page puts the strip at its bottom edge before the upward pull.
        strip.scrollToPosition(strip.getAdapter().getItemCount() - 1);
        pull(strip, -300);
        waitUntil("a chapter after them", () -> strip(second).size() == 3);
        assertEquals(List.of("第1话 丢失的毛线球", "第2话 屋顶上的脚印", "第3话 鱼干失窃案"), strip(second));
    }

    /** As a guest: leaving offers the shelf; adding keeps the comic and where reading stopped on the device. */
    @Test
    public void leavingOffersTheShelf() {
        // A guest, so the record and the shelf stay on the device.
        CartoonReadActivity a = openReader(readerIntent());
        tap(a.findViewById(R.id.cartoon_nexthua));
        waitUntil("chapter 2", () -> items(a, R.id.cartoonRecyclerView) == 5);
        // Back writes a read record not yet shelved and shows the shelf offer instead of leaving
        // at once.
        a.onBackPressed();
        waitUntil("the read record", () -> localRecord(COMIC) != null);
        assertEquals(0, localRecord(COMIC).getInBookShelf());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.add_shelf));
        // Choosing to add finishes the reader; the record is then shelved at chapter 2's id, and
        // SPUtils holds the same id as a string.
        assertTrue(a.isFinishing());
        waitUntil("on the shelf", () -> localRecord(COMIC).getInBookShelf() == 1);
        assertEquals(200102, localRecord(COMIC).getChapterId());
        assertEquals("200102", SPUtils.getInstance().getString("cartoonChapter" + COMIC));
    }

    /** For a user: adding from the reader's offer puts the comic on the backend's shelf. */
    @Test
    public void leavingOffersTheShelfToAUser() {
        login("13810500003");
        ApiService api = api();
        CartoonReadActivity a = openReader(readerIntent());
        // Back shows the offer; adding shelves the comic on the server and finishes the reader,
        // after which the server shelf is read directly.
        a.onBackPressed();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.add_shelf));
        waitUntil("closed", a::isFinishing);
        assertEquals(COMIC, shelfOnServer(api).get(0).getBook_id());
    }
}
