/*
 * Robolectric tests that each drive one app screen through a narrow scenario and then assert one
 * visible result, such as a list's item count, a text colour, a stored record field or a
 * preference value. Before each test the shared reset from ComicTest runs. After each test the
 * audio player singleton loses its listener and stops, and the screens are closed, because
 * PlayAudioManager is reached through getInstance and outlives any one test. Two private helpers
 * read lists: one counts an adapter's items, and the other lays a RecyclerView out at a fixed size
 * so that a row's view holder exists before a child view is read from it.
 */
package com.obdelia.cartoon;

import static com.obdelia.cartoon.AccountTest.click;
import static com.obdelia.cartoon.AccountTest.gridItem;
import static com.obdelia.cartoon.ComicTest.COMIC;
import static com.obdelia.cartoon.ComicTest.localRecord;
import static com.obdelia.cartoon.ComicTest.tap;
import static com.obdelia.cartoon.ComicTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.obdelia.cartoon.bean.AudioBookDetailBean;
import com.obdelia.cartoon.view.activity.AudioDetailActivity;
import com.obdelia.cartoon.view.activity.DetailsActivity;
import com.obdelia.cartoon.view.activity.HomeActivity;
import com.obdelia.cartoon.view.audio.PlayAudioActivity;
import com.obdelia.cartoon.view.audio.PlayAudioManager;
import com.obdelia.cartoon.view.cartoon.CartoonReadActivity;
import com.obdelia.cartoon.view.read.ReadActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The plain slips that no job test shows, each through the screen that had it. */
public class SlipsTest extends AppHarness {

    /**
     * Uses the same reset as the comic tests, since several tests here read comic records and
     * stored chapter keys.
     */
    @Before
    public void fresh() throws ReflectiveOperationException {
        ComicTest.fresh();
    }

    @After
    public void tearDown() {
        // The listener is cleared before playback stops, so the singleton keeps no reference to
        // this test's activities when the screens are closed after it.
        PlayAudioManager.getInstance().setPlayAudioListener(null);
        PlayAudioManager.getInstance().stop();
        AccountTest.closeScreens();
    }

    private static int items(View root, int id) {
        // Reads the adapter directly, so the count reflects data already handed to the adapter
        // even before a layout pass; a RecyclerView with no adapter yet throws
        // NullPointerException here.
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }

    /**
     * Measures and lays out the list at exactly 720 by 1280 pixels so that view holders are bound
     * for the visible positions, then returns the text view with the given id in the holder at
     * position; a position outside that window has no holder and the call throws
     * NullPointerException.
     */
    private static TextView row(RecyclerView rv, int position, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The book's tags stay as they are when the details reload on the return from the reader. */
    @Test
    public void detailsTagsAfterReturnFromReader() {
        // The details screen starts with three tags, which is the count checked again after the
        // reload.
        DetailsActivity a = NovelTest.details();
        assertEquals(3, items(a.getWindow().getDecorView(), R.id.rv_label));
        // Opens the reader; its start intent is taken back below and answered as if the reader had
        // returned.
        click(a, R.id.tv_read);
        ((TextView) a.findViewById(R.id.tv_bookName)).setText("");
        // Delivering RESULT_OK against the reader's own start intent is what makes the details
        // screen reload here.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, null);
        // The book name was blanked just before, so it becomes non-empty again only once the
        // reload has filled it.
        waitUntil("the details reloaded", () -> !text(a, R.id.tv_bookName).isEmpty());
        assertEquals(3, items(a.getWindow().getDecorView(), R.id.rv_label));
    }

    /** After logging out and in again, 退出登录 is back in its own place, third in the grid. */
    @Test
    public void logoutItemBackInPlaceAfterLoggingInAgain() {
        login("13714000001");
        HomeActivity home = AccountTest.minePage();
        // The grid is checked only after the profile header is visible, which shows that the login
        // has reached the page.
        waitUntil("the profile", () -> home.findViewById(R.id.rl_my_info).getVisibility() == View.VISIBLE);
        click(gridItem(home, "退出登录"));
        settle();
        // Confirms the logout in the dialog with its right-hand button.
        click(ShadowDialog.getLatestDialog(), R.id.tv_idialog_right);
        settle();
        assertNull(gridItem(home, "退出登录"));
        login("13714000001");
        // The two string events are posted after the second login, and the wait below polls until
        // the item is back in the grid.
        EventBus.getDefault().post("bookshelf");
        EventBus.getDefault().post("mine");
        waitUntil("退出登录 again", () -> gridItem(home, "退出登录") != null);
        RecyclerView grid = home.findViewById(R.id.rv_option_items);
        // Adapter position 2 is the third entry in the grid.
        assertEquals("退出登录", row(grid, 2, R.id.tv_name_option).getText().toString());
    }

    /** A guest's comic shelved from its details starts at no chapter, as a novel's does. */
    @Test
    public void guestComicShelvedFromDetailsHasNoChapter() {
        tap(ComicTest.openDetails(COMIC).findViewById(R.id.rl_add_bookshelf));
        assertEquals(1, localRecord(COMIC).getInBookShelf());
        // A chapter id of 0 is the no-chapter start that the test requires.
        assertEquals(0, localRecord(COMIC).getChapterId());
    }

    /** With the catalog reversed, "next" still goes to the next chapter and its pages carry its id. */
    @Test
    public void comicNextChapterWithReversedCatalog() {
        CartoonReadActivity a = ComicTest.openReader(ComicTest.readerIntent());
        // Reverses the catalog before any chapter change, so both next taps run against the
        // reversed order.
        tap(a.findViewById(R.id.tv_order1));
        tap(a.findViewById(R.id.cartoon_nexthua));
        // Each next tap is awaited on the chapter title, so the second tap acts on chapter 2 and
        // not on a screen still loading.
        waitUntil("chapter 2", () -> "第2话 屋顶上的脚印".equals(text(a, R.id.cartoon_tv_hua)));
        tap(a.findViewById(R.id.cartoon_nexthua));
        waitUntil("chapter 3", () -> "第3话 鱼干失窃案".equals(text(a, R.id.cartoon_tv_hua)));
        a.onBackPressed();
        // Leaving asks whether to shelve the comic; declining must still leave the reading
        // position saved.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.not_add_shelf));
        // The saved chapter is read under the key cartoonChapter followed by the comic id.
        assertEquals("200103", SPUtils.getInstance().getString("cartoonChapter" + COMIC));
    }

    /** A guest reading chapter 1 gets the bottom banner slot its chapter data names. */
    @Test
    public void readerBottomBannerOnChapterOne() {
        // The reader is opened with the intent for index 0, as a guest, because no login happens
        // in this test.
        ReadActivity a = NovelTest.reader(NovelTest.readIntent(0)).get();
        waitUntil("the banner slot", () -> a.findViewById(R.id.rl_ad).getVisibility() == View.VISIBLE);
    }

    /** A custom sleep time set after a preset one counts down one second per second. */
    @Test
    public void customSleepTimerAfterAPreset() {
        PlayAudioManager m = PlayAudioManager.getInstance();
        // A ten-minute preset runs first, then a custom 30-minute setting replaces it, which is
        // the switch under test.
        m.setCloseSetting(PlayAudioManager.Time_10, 10);
        m.setCloseSetting(PlayAudioManager.Time_Setting, 30);
        // Advancing the main looper's clock ten seconds lets the timer's posted ticks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Thirty minutes is 1800 seconds, and ten seconds later the count must be 1790; a count
        // that fell by more than one second per tick would end lower.
        assertEquals(30 * 60 - 10, m.getCloseTime());
        // Turns the timer off so that no countdown keeps posting into later tests.
        m.setCloseSetting(PlayAudioManager.NO_Setting, 0);
    }

    /** In the reversed chapter list the playing chapter and its group stay marked. */
    @Test
    public void reversedAudioChaptersMarkThePlayingOne() {
        Map<String, Object> map = new HashMap<>();
        map.put("book_id", 3001L);
        // Fetches the book detail from the test server synchronously, so the player gets the same
        // data the app would.
        AudioBookDetailBean book = api().getAudioBookDetail(map).blockingFirst().getData();
        // Playback of chapter position 0 starts before the detail screen opens, so that screen has
        // a playing chapter to mark.
        Robolectric.buildActivity(PlayAudioActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PlayAudioActivity.class).putExtra(PlayAudioActivity.BOOK_DETAIL, book)
                .putExtra(PlayAudioActivity.PLAY_CHAPTER_POSITION, 0)).setup();
        waitUntil("playing", () -> PlayAudioManager.getInstance().isPlaying());
        ActivityController<AudioDetailActivity> c = Robolectric.buildActivity(AudioDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AudioDetailActivity.class)
                        .putExtra(AudioDetailActivity.BOOKID, 3001L)).setup();
        AudioDetailActivity a = c.get();
        RecyclerView list = a.findViewById(R.id.recyclerView_audio_chapter);
        waitUntil("the chapters", () -> list.getAdapter().getItemCount() == 5);
        // Reversing five chapters moves the playing first chapter from index 0 to index 4.
        click(a, R.id.iv_paixu);
        int marked = a.getColor(R.color.color_FE6D4E);
        assertEquals(marked, row(list, 4, R.id.tv_chapter_name).getCurrentTextColor());
        // Opens the chapter-group picker; the first group must show white text while the playing
        // chapter is in it.
        click(a, R.id.ll_select_chapter);
        RecyclerView groups = a.findViewById(R.id.recyclerView_audio_select_chapter);
        assertEquals(a.getColor(R.color.ffffff), row(groups, 0, R.id.tv_chapters).getCurrentTextColor());
        // Closes the picker again before the screen is cycled.
        click(a, R.id.ll_select_chapter);
        // Runs the screen back through pause, stop, restart and resume, as on a return to it; the
        // mark must still be at index 4 after that.
        c.pause().stop().restart().resume();
        settle();
        assertEquals(marked, row(list, 4, R.id.tv_chapter_name).getCurrentTextColor());
    }
}
