/*
 * Robolectric tests that drive the audiobook detail screen and the player screen against the test
 * backend, checking what each screen shows, which screen it starts and what the PlayAudioManager
 * singleton and the local read-record table hold afterwards. The singleton and the record table
 * outlive a test, so freshStart and idleAndUnload clear them on both sides of every test; a book
 * left loaded would otherwise add a floating player to later screens. The helpers open a screen
 * and wait for its data (detailScreen, chapters, player), click list rows after laying them out,
 * and move the main looper's clock with advance. Consecutive clicks on the player screen need
 * debounce between them, or the second click is dropped.
 */
package com.obdelia.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdelia.cartoon.bean.AudioBookDetailBean;
import com.obdelia.cartoon.bean.BookShelfBean;
import com.obdelia.cartoon.data.db.DaoDbHelper;
import com.obdelia.cartoon.data.gen.BookReadRecordBeanDao;
import com.obdelia.cartoon.view.activity.AudioBuyCoinActivity;
import com.obdelia.cartoon.view.activity.AudioDetailActivity;
import com.obdelia.cartoon.view.activity.LoginActivity;
import com.obdelia.cartoon.view.audio.PlayAudioActivity;
import com.obdelia.cartoon.view.audio.PlayAudioManager;
import com.obdelia.cartoon.view.read.BookReadRecordBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Audiobook details, chapters, shelf, player and its options, paid chapters, share, floating player. */
public class AudioTest extends AppHarness {
    /** 夜读诗词: chapters 1-2 free (180 s, 150 s), 3-5 paid (2, 2, 3 coins). */
    private static final long BOOK = 3001;
    /** 山海旅店（有声版）, the only other audiobook. */
    private static final long OTHER = 3002;

    /**
     * Static state as a fresh start of the app has it, which earlier tests may have changed: the player's click
     * debounce (AppHarness resets the event bus).
     */
    @Before
    public void freshStart() throws ReflectiveOperationException {
        // With the last click time at zero, the first click of this test lies more than a second
        // after it, so the player screen does not drop it as a repeat of a click from an earlier
        // test.
        setStatic(PlayAudioActivity.class, "lastClickTime", 0L);
        // Unloading here as well starts the test with no book in the player and no local records,
        // even if the previous test left some.
        unload();
    }

    /**
     * getDeclaredField sees only fields declared on cls itself, so a renamed or inherited field
     * fails the setup with NoSuchFieldException; the null target works because the field is
     * static.
     */
    private static void setStatic(Class<?> cls, String name, Object value) throws ReflectiveOperationException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs what the last clicks posted (ButterKnife re-enables its clicks from the main looper) and unloads the book. */
    @After
    public void idleAndUnload() {
        // Settling first runs the work the test's last clicks posted before the player is emptied.
        settle();
        unload();
    }

    /** No book in the player (no floating player on later screens) and no local records. */
    private static void unload() {
        // The listener is detached before stop(), so no screen of the finished test stays
        // registered with the player while it stops.
        PlayAudioManager.getInstance().setPlayAudioListener(null);
        PlayAudioManager.getInstance().stop();
        // deleteAll removes the records of every book, which empties a guest's local shelf for all
        // of them.
        DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().deleteAll();
    }

    @Test
    public void detailShowsInfoAndChapters() {
        // detailScreen returns once the title has text, so the status and chapter views are read
        // after the detail has loaded.
        AudioDetailActivity a = detailScreen(BOOK);
        assertEquals("完结", text(a, R.id.tv_status_audio_detail));
        // chapters waits for all five rows of BOOK before the count label is read.
        RecyclerView rv = chapters(a);
        assertEquals("共5集", text(a, R.id.tv_total_chapter));
        // Play all starts the player from the first chapter with the play-all flag set; settle
        // lets the click's work start the activity before the started queue is read.
        a.findViewById(R.id.ll_play_all).performClick();
        settle();
        Intent next = started(a, PlayAudioActivity.class);
        assertEquals(0, next.getIntExtra(PlayAudioActivity.PLAY_CHAPTER_POSITION, -1));
        assertTrue(next.getBooleanExtra("isPlayAll", false));
        // The sort button reverses the list, so adapter row 0 becomes the fifth chapter.
        a.findViewById(R.id.iv_paixu).performClick();
        settle();
        assertEquals("第5集 枫桥夜泊", ((TextView) row(rv, 0).findViewById(R.id.tv_chapter_name)).getText().toString());
        // In the reversed list of five, rows 0 to 4 hold chapters 5 to 1, so row 3 is the second
        // chapter; the extra is 1, its index in the original order, not the row clicked.
        clickRow(rv, 3);
        next = started(a, PlayAudioActivity.class);
        assertEquals(1, next.getIntExtra(PlayAudioActivity.PLAY_CHAPTER_POSITION, -1));
        // reversed, play-all still starts at the free first chapter rather than asking for the paid last one
        a.findViewById(R.id.ll_play_all).performClick();
        settle();
        next = started(a, PlayAudioActivity.class);
        assertEquals(0, next.getIntExtra(PlayAudioActivity.PLAY_CHAPTER_POSITION, -1));
    }

    /** A guest's shelf is the local record, a user's the server's (type 2). */
    @Test
    public void addToShelfLocallyAsGuestAndOnServerWhenLoggedIn() {
        // No login here, so adding to the shelf writes only the local record checked below.
        detailScreen(BOOK).findViewById(R.id.iv_add_bookshelf).performClick();
        // unique() returns the one record for this book id, which is stored as a string, or null
        // if none was written, which then fails the next line.
        BookReadRecordBean record = DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().queryBuilder()
                .where(BookReadRecordBeanDao.Properties.BookId.eq(String.valueOf(BOOK))).unique();
        assertEquals(1, record.getInBookShelf());
        assertEquals(1, record.getIsAudioBook());

        login("13800003701");
        detailScreen(OTHER).findViewById(R.id.iv_add_bookshelf).performClick();
        // The add reaches the server asynchronously, so the shelf is polled until it holds exactly
        // one entry: OTHER, marked as an audiobook.
        waitUntil("the book on the server's shelf", () -> {
            List<BookShelfBean> shelf = api().getBookshelfList(new HashMap<>()).blockingFirst().getData().getData();
            return shelf.size() == 1 && shelf.get(0).getBook_id() == OTHER && shelf.get(0).getIsAudioBook() == 1;
        });
    }

    /** Progress, pause and play, seek, and on to the next chapter at the end, recorded for the user. */
    @Test
    public void playingFreeChapterReportsProgressAndMovesOn() {
        // Logged in, so the listening record goes to the server and can be read back at the end.
        login("13800003801");
        PlayAudioActivity p = player(0);
        assertEquals("第1集 静夜思", text(p, R.id.tv_current_chapter));
        // Three seconds of looper time; the position is read in whole seconds and expected at 2 or
        // more, leaving room for the time playback takes to start.
        advance(3);
        SeekBar seek = p.findViewById(R.id.seekbar);
        int second = (int) (PlayAudioManager.getInstance().getCurrentPosition() / 1000);
        assertTrue(second >= 2);
        // The seek bar's range is the chapter's length in seconds, 180 for chapter 1, and its
        // progress follows the player's position.
        assertEquals(180, seek.getMax());
        assertEquals(second, seek.getProgress());
        // The label is checked as "00:0" plus the second, which fits because three seconds of play
        // keep the position below ten.
        assertEquals("00:0" + second, text(p, R.id.tv_start_time));
        p.findViewById(R.id.btn_play).performClick();
        assertFalse(PlayAudioManager.getInstance().isPlaying());
        // Without this wait the second tap, within a second of the first, would be ignored and
        // playback would stay paused.
        debounce();
        p.findViewById(R.id.btn_play).performClick();
        assertTrue(PlayAudioManager.getInstance().isPlaying());
        // Seeking to 178 of 180 seconds means the next three seconds run past the end of chapter
        // 1, so the player moves to chapter 2 (position 1) and keeps playing.
        seek.setProgress(178);
        p.onStopTrackingTouch(seek);
        advance(3);
        assertEquals("第2集 春晓", text(p, R.id.tv_current_chapter));
        assertEquals(1, PlayAudioManager.getInstance().getChapterPosition());
        assertTrue(PlayAudioManager.getInstance().isPlaying());
        // The server's history holds one entry, for the chapter moved to, chapter id 2.
        waitUntil("the listening record on the server", () -> {
            List<BookShelfBean> history = api().getReadHistory(new HashMap<>()).blockingFirst().getData().getData();
            return history.size() == 1 && history.get(0).getChapter_id() == 2;
        });
    }

    /** A guest's playback stops at the end of the chapter before a paid one. */
    @Test
    public void guestPlaybackStopsBeforePaidChapter() {
        // Position 1 is chapter 2, the last free chapter, 150 seconds long; the guest is not
        // logged in.
        PlayAudioActivity p = player(1);
        // From 148 seconds, three more pass its 150-second end; chapter 3 is paid, so playback
        // halts and stays on position 1 instead of moving on.
        seekTo(p, 148);
        advance(3);
        assertFalse(PlayAudioManager.getInstance().isPlaying());
        assertEquals(1, PlayAudioManager.getInstance().getChapterPosition());
        assertEquals("第2集 春晓", text(p, R.id.tv_current_chapter));
    }

    /** Speed, play mode and the sleep timer (a preset, the custom pickers, after this chapter). */
    @Test
    public void speedModeAndSleepTimerChangeThePlayer() {
        PlayAudioActivity p = player(0);
        // The option rows used below, as the assertions after each click show: 0 the playlist, 1
        // the play mode, 2 the speed, 3 the sleep timer.
        RecyclerView ops = p.findViewById(R.id.rv_bander_use);
        clickRow(ops, 2);
        // Row 4 of the speed list sets 1.5x, read back from the player's speed.
        clickRow(popupList(p), 4);
        assertEquals(1.5f, PlayAudioManager.getInstance().getPlayer().getSpeed(), 0f);
        debounce();
        clickRow(ops, 1);
        assertTrue(PlayAudioManager.getInstance().isLoop());
        debounce();
        clickRow(ops, 3);
        // Row 4 of the timer list sets a close time of 600 seconds.
        clickRow(popupList(p), 4);
        assertEquals(600, PlayAudioManager.getInstance().getCloseTime());
        // Two seconds later the timer row counts down: 600 - 2 = 598 seconds, shown as 09:58.
        advance(2);
        assertEquals("09:58", ((TextView) row(ops, 3).findViewById(R.id.tv_opration)).getText().toString());

        debounce();
        clickRow(ops, 3);
        // Row 9 of the timer list opens the custom pickers in another popup.
        clickRow(popupList(p), 9);
        View window = popup(p).getContentView();
        // The popup's content has no size until laid out, and the tap aims at half the picker's
        // width and 0.7 of its height, which would both be zero otherwise.
        layout(window);
        View minutes = window.findViewById(R.id.minute_tixingpicker);
        // A tap below the middle of the minute picker steps it on by one; after confirming, the
        // close time is ten minutes.
        tap(minutes, minutes.getWidth() / 2f, minutes.getHeight() * 0.7f);
        window.findViewById(R.id.numberpicker_confirm_health).performClick();
        assertEquals(10 * 60, PlayAudioManager.getInstance().getCloseTime());

        debounce();
        // A second click on the play-mode row turns loop off again.
        clickRow(ops, 1);
        assertFalse(PlayAudioManager.getInstance().isLoop());
        debounce();
        clickRow(ops, 3);
        // Row 1 of the timer list stops after the current chapter: seeking to 178 and running
        // three seconds ends chapter 1, and playback stops on position 0 instead of moving to
        // chapter 2.
        clickRow(popupList(p), 1);
        seekTo(p, 178);
        advance(3);
        assertFalse(PlayAudioManager.getInstance().isPlaying());
        assertEquals(0, PlayAudioManager.getInstance().getChapterPosition());
    }

    /** The playlist plays the picked chapter; a paid one sends a guest to log in. */
    @Test
    public void playlistPlaysPickedChapter() {
        PlayAudioActivity p = player(0);
        RecyclerView ops = p.findViewById(R.id.rv_bander_use);
        // Row 0 opens the playlist popup; its row 1 is chapter 2, which is free, so it starts
        // playing.
        clickRow(ops, 0);
        clickRow(popup(p).getContentView().findViewById(R.id.rv_play_chapter), 1);
        advance(1);
        // A second later the player holds the picked chapter's media uid and the screen's title
        // follows it.
        assertEquals("media-300102", PlayAudioManager.getInstance().getCurrentUid());
        assertTrue(PlayAudioManager.getInstance().isPlaying());
        assertEquals("第2集 春晓", text(p, R.id.tv_current_chapter));
        assertEquals(1, PlayAudioManager.getInstance().getChapterPosition());
        debounce();
        clickRow(ops, 0);
        // Row 3 is chapter 4, a paid one; for a guest the click starts the login screen instead of
        // playing.
        clickRow(popup(p).getContentView().findViewById(R.id.rv_play_chapter), 3);
        assertEquals(LoginActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidChapterAsksToBuyAndNeedsEnoughCoins() {
        AudioDetailActivity a = detailScreen(BOOK);
        RecyclerView rv = chapters(a);
        // Row 2 is chapter 3, paid at 2 coins; as a guest the click starts the login screen.
        clickRow(rv, 2);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        login("13800004001");
        // Logged in, the same click opens the buy dialog; this user's coins do not cover the
        // chapter, so confirming leads to the recharge screen.
        clickRow(rv, 2);
        buyInDialog();
        waitUntil("the recharge screen", () -> started(a, AudioBuyCoinActivity.class) != null);

        // After recharging package 11 the same purchase goes through and the player is started.
        recharge(11);
        clickRow(rv, 2);
        buyInDialog();
        waitUntil("the player", () -> started(a, PlayAudioActivity.class) != null);
        // row() lays the list out again, so the rebound row shows the bought marker.
        assertEquals(View.VISIBLE, row(rv, 2).findViewById(R.id.tv_chapter_buyed).getVisibility());
    }

    /** In the player, playing on after a chapter asks to buy the next, paid one. */
    @Test
    public void playerAsksToBuyNextPaidChapter() {
        login("13800004002");
        // Coins first, so the purchase made from the player can succeed.
        recharge(11);
        PlayAudioActivity p = player(1);
        // From 148 seconds chapter 2 ends within three, and playback stops since chapter 3 is
        // paid.
        seekTo(p, 148);
        advance(3);
        assertFalse(PlayAudioManager.getInstance().isPlaying());
        debounce();
        // Pressing play then asks to buy chapter 3; confirming buys it and plays it at position 2.
        p.findViewById(R.id.btn_play).performClick();
        buyInDialog();
        waitUntil("the bought chapter playing", () -> PlayAudioManager.getInstance().isPlaying());
        assertEquals("第3集 登鹳雀楼", text(p, R.id.tv_current_chapter));
        assertEquals(2, PlayAudioManager.getInstance().getChapterPosition());
    }

    @Test
    public void similarAndYouLikeBooksAreListed() {
        AudioDetailActivity a = detailScreen(BOOK);
        RecyclerView similar = a.findViewById(R.id.recyclerView_audio_recommend);
        // The similar list holds one book, OTHER, and its row opens OTHER's detail screen.
        waitUntil("similar books", () -> similar.getAdapter().getItemCount() == 1);
        clickRow(similar, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AudioDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(OTHER, next.getLongExtra(AudioDetailActivity.BOOKID, 0));

        // The player's own you-like list loads after the player has started, so it is polled as
        // well.
        PlayAudioActivity p = player(0);
        RecyclerView youLike = p.findViewById(R.id.rv_new_data_like);
        waitUntil("you-like books", () -> youLike.getAdapter().getItemCount() == 1);
    }

    @Test
    public void shareToWechatIsCounted() {
        AudioDetailActivity a = detailScreen(BOOK);
        // The share popup's friend entry is counted by the server under "share:" plus the book id,
        // once for this tap.
        a.findViewById(R.id.iv_share).performClick();
        popup(a).getContentView().findViewById(R.id.tv_wechat_friend).performClick();
        waitUntil("the share counted", () -> server.countOf("share:" + BOOK) == 1);
    }

    /** The chapter list and the floating player control the playing book; the card opens the player. */
    @Test
    public void floatingPlayerPausesResumesOpensAndCloses() {
        // Playing chapter 1 first leaves BOOK loaded, so its detail screen shows the floating
        // player and the play-all label reads as pause.
        player(0);
        AudioDetailActivity a = detailScreen(BOOK);
        chapters(a);
        assertEquals("暂停播放", text(a, R.id.tv_play_all));
        // Play all on the loaded book pauses it instead of starting the player.
        a.findViewById(R.id.ll_play_all).performClick();
        settle();
        assertFalse(PlayAudioManager.getInstance().isPlaying());
        a.findViewById(R.id.iv_float_play).performClick();
        assertTrue(PlayAudioManager.getInstance().isPlaying());
        assertEquals("暂停播放", text(a, R.id.tv_play_all));
        // The title's parent is the floating card; a touch on it opens the player for BOOK.
        tap((View) a.findViewById(R.id.tv_float_title).getParent(), 5, 5);
        assertEquals(BOOK, started(a, PlayAudioActivity.class).getLongExtra(PlayAudioActivity.BOOKID, 0));
        // Closing the card unloads the book: its id drops to 0, the card's views leave the layout
        // and the label returns to play all.
        a.findViewById(R.id.tv_float_close).performClick();
        assertEquals(0, PlayAudioManager.getInstance().getBookId());
        assertNull(a.findViewById(R.id.iv_float_play));
        assertEquals("播放全部", text(a, R.id.tv_play_all));
    }

    @Test
    public void listeningMinuteIsReported() {
        login("13800004401");
        player(0);
        // 61 seconds of looper time pass the one-minute mark, so the server's read time shows 1.
        advance(61);
        waitUntil("a minute of listening", () ->
                api().getReadTime(new HashMap<>()).blockingFirst().getData().getRead_time() == 1);
    }

    // ---- helpers ----

    /** Buys an audio-coin package; the order is marked paid as the payment's return would. */
    static void recharge(long packageId) {
        // The order is created for packageId with channel 1 and pay type 1; markOrderPaid must
        // answer true, so an order the server cannot mark fails the test.
        assertTrue(server.markOrderPaid(api().getAudioCoinPayInfo(params("package_id", packageId, "channel", 1, "pay_type", 1))
                .blockingFirst().getData().getOrder_sn()));
    }

    private static AudioDetailActivity detailScreen(long bookId) {
        // The book id goes as a long extra under AudioDetailActivity.BOOKID.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioDetailActivity.class)
                .putExtra(AudioDetailActivity.BOOKID, bookId);
        // setup() runs create, start and resume; the detail arrives asynchronously, hence the wait
        // for a non-empty title.
        AudioDetailActivity a = Robolectric.buildActivity(AudioDetailActivity.class, intent).setup().get();
        waitUntil("the detail", () -> text(a, R.id.tv_title_audio_detail).length() > 0);
        return a;
    }

    private static RecyclerView chapters(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView_audio_chapter);
        // Five is BOOK's chapter count; the helper waits for exactly that many rows.
        waitUntil("the chapters", () -> rv.getAdapter().getItemCount() == 5);
        return rv;
    }

    /** The player on a chapter of BOOK, opened as the chapter list opens it; returns once it plays. */
    private static PlayAudioActivity player(int chapter) {
        Map<String, Object> map = new HashMap<>();
        map.put("book_id", BOOK);
        // The detail is fetched synchronously with blockingFirst and put into the intent under
        // BOOK_DETAIL, together with the chapter position.
        AudioBookDetailBean detail = api().getAudioBookDetail(map).blockingFirst().getData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayAudioActivity.class)
                .putExtra(PlayAudioActivity.BOOK_DETAIL, detail)
                .putExtra(PlayAudioActivity.PLAY_CHAPTER_POSITION, chapter);
        PlayAudioActivity p = Robolectric.buildActivity(PlayAudioActivity.class, intent).setup().get();
        // Returning once playing lets callers read positions and send clicks to a running player.
        waitUntil("playing", () -> PlayAudioManager.getInstance().isPlaying());
        return p;
    }

    private static void buyInDialog() {
        // The dialog the click posts is shown only after settling, and getLatestDialog returns the
        // most recent one.
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy_chapter_sure).performClick();
    }

    /** The next started activity of that class, skipping others; null if none. */
    private static Intent started(Activity a, Class<?> cls) {
        Intent next;
        // Each call takes intents off the activity's started queue and discards non-matching ones,
        // so a later call cannot find them; inside a waitUntil poll, every try consumes what has
        // arrived so far.
        while ((next = shadowOf(a).getNextStartedActivity()) != null) {
            if (cls.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    private static RecyclerView popupList(Activity a) {
        // The speed and the timer popups both list their choices in rv_play_speed.
        return popup(a).getContentView().findViewById(R.id.rv_play_speed);
    }

    private static PopupWindow popup(Activity a) {
        // Settling first makes a popup posted by the last click the latest one.
        settle();
        return shadowOf(a.getApplication()).getLatestPopupWindow();
    }

    /** Lets the player's clock run on by the given seconds. */
    private static void advance(int seconds) {
        // With Robolectric's paused looper, idleFor moves the main looper's clock by that span and
        // runs the tasks falling due in it, which is how playback time passes here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        settle();
    }

    /** Seeks as the seek bar does when it is let go. */
    private static void seekTo(PlayAudioActivity p, int second) {
        SeekBar seek = p.findViewById(R.id.seekbar);
        // setProgress from code does not call onStopTrackingTouch, so it is called directly to
        // make the player seek.
        seek.setProgress(second);
        p.onStopTrackingTouch(seek);
    }

    /** The player screen ignores a click within a second (wall clock) of the one before. */
    private static void debounce() {
        try {
            // A real sleep, because advancing the looper does not move the wall clock the debounce
            // reads.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception clears.
            Thread.currentThread().interrupt();
        }
        settle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void layout(View v) {
        // Measured exactly at 720 by 1280 and laid out, a view gets the size tap needs and a
        // RecyclerView binds holders for the rows that fit.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
    }

    private static View row(RecyclerView rv, int position) {
        layout(rv);
        // A row outside the laid-out area has no holder, and the assertion names the missing
        // position.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static void clickRow(RecyclerView rv, int position) {
        row(rv, position).performClick();
        settle();
    }

    private static void tap(View v, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point share one down time and lie 50 ms apart, a plain tap;
        // settle then runs the click the view posts.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }
}
