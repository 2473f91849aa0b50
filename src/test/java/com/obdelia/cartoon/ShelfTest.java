/*
 * Robolectric tests of the home screen's shelf tab, its recommendations, removing books from it,
 * and the reading history, both as a guest (local read records and SPUtils) and as a logged-in
 * user (the backend through ApiService). They reuse ComicTest's comic id and helpers for opening
 * details and the comic reader, for taps and for reading records. openShelf fills the home and
 * shelf fields, and started(home, ...) and removeDialog read them, so openShelf has to run first
 * in each test. Each test starts from ComicTest.fresh().
 */
package com.obdelia.cartoon;

import static com.obdelia.cartoon.ComicTest.COMIC;
import static com.obdelia.cartoon.ComicTest.localRecord;
import static com.obdelia.cartoon.ComicTest.openDetails;
import static com.obdelia.cartoon.ComicTest.openReader;
import static com.obdelia.cartoon.ComicTest.shelfOnServer;
import static com.obdelia.cartoon.ComicTest.tap;
import static com.obdelia.cartoon.ComicTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.obdelia.cartoon.data.db.DaoDbHelper;
import com.obdelia.cartoon.retrofit.ApiService;
import com.obdelia.cartoon.view.activity.HomeActivity;
import com.obdelia.cartoon.view.activity.ReadHistoryActivity;
import com.obdelia.cartoon.view.cartoon.CartoonDetailsActivity;
import com.obdelia.cartoon.view.cartoon.CartoonReadActivity;
import com.obdelia.cartoon.view.fragment.BookShelfFragment;
import com.obdelia.cartoon.view.read.BookReadRecordBean;
import com.obdelia.cartoon.view.read.ReadActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The bookshelf, its recommendations, removing books and the reading history. */
public class ShelfTest extends AppHarness {
    /**
     * Set by openShelf; the started-activity checks read from it.
     */
    private HomeActivity home;
    /**
     * The shelf fragment found in openShelf; the remove dialog is looked up in its child
     * fragments.
     */
    private BookShelfFragment shelf;

    @Before
    public void noLocalRecords() throws ReflectiveOperationException {
        ComicTest.fresh();
    }

    /** The home screen on its shelf tab, once the shelf shows this many tiles. */
    private View openShelf(int tiles) {
        // A new home activity each call, so the shelf reloads from the current records or the
        // server.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabHost) home.findViewById(R.id.tab_bottom_ftabhost_layout)).setCurrentTab(0);
        // Lets the tab change attach its fragment before the fragment list is searched.
        settle();
        // Keeps the last BookShelfFragment found among the activity's fragments.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookShelfFragment) {
                shelf = (BookShelfFragment) f;
            }
        }
        // Polls until the shelf shows exactly the expected number of tiles, so a test can wait for
        // an empty shelf with 0.
        waitUntil("the shelf", () -> count(shelf.getView(), R.id.rv_bookshelf_fragment) == tiles);
        return shelf.getView();
    }

    private static int count(View root, int id) {
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }

    /** The tile or row at this position, after a pending reload has been laid out. */
    private static View row(View root, int id, int position) {
        // Lays out a pending reload first, so the view holder at this position belongs to the
        // current data.
        settle();
        return ((RecyclerView) root.findViewById(id)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Intent started(Activity a, Class<?> expected) {
        // The returned intent is consumed, so each call checks the next activity started.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private DialogFragment removeDialog() {
        // The confirmation dialog is a child fragment of the shelf, under this tag.
        return (DialogFragment) shelf.getChildFragmentManager().findFragmentByTag("remove_bookshelf");
    }

    /** As a guest: shelved from its details, resumed where reading stopped, removed. */
    @Test
    public void guestShelfResumesAndRemoves() {
        // The comic's last chapter id is stored under a key made from the comic id; the reader
        // below opens that chapter, as the title assertion shows.
        SPUtils.getInstance().put("cartoonChapter" + COMIC, "200102");
        BookReadRecordBean read = new BookReadRecordBean();
        read.setBookId(String.valueOf(COMIC));
        read.setIsAudioBook(2);
        read.setChapterPos(2);
        // A guest record carrying a chapter position, to show that shelving keeps it.
        DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().insertOrReplace(read);
        CartoonDetailsActivity details = openDetails(COMIC);
        tap(details.findViewById(R.id.rl_add_bookshelf));
        assertEquals("已在书架", text(details, R.id.tv_bookshelf_add));
        assertEquals("the place read to is kept", 2, localRecord(COMIC).getChapterPos());
        View root = openShelf(2);
        assertEquals("猫咪侦探社", name(row(root, R.id.rv_bookshelf_fragment, 0), R.id.tv_bookshelf_book_name));
        tap(row(root, R.id.rv_bookshelf_fragment, 0));
        CartoonReadActivity reader = openReader(started(home, CartoonReadActivity.class));
        assertEquals("第2话 屋顶上的脚印", text(reader, R.id.cartoon_tv_hua));

        // Two long clicks and a tap; after them nothing is selected, as the null dialog below
        // confirms.
        row(root, R.id.rv_bookshelf_fragment, 0).performLongClick();
        row(root, R.id.rv_bookshelf_fragment, 0).performLongClick();
        tap(row(root, R.id.rv_bookshelf_fragment, 0));
        tap(root.findViewById(R.id.rl_select_btn));
        assertNull("nothing selected, nothing to confirm", removeDialog());
        // After tv_select_delete, the confirm button opens the removal dialog.
        tap(root.findViewById(R.id.tv_select_delete));
        tap(root.findViewById(R.id.rl_select_btn));
        tap(removeDialog().getDialog().findViewById(R.id.tv_idialog_right));
        assertEquals(0, count(root, R.id.rv_bookshelf_fragment));
        // Removal keeps the local row and only clears its shelf flag.
        assertEquals(0, localRecord(COMIC).getInBookShelf());
    }

    /** For a user: the backend's shelf, resumed at the stored chapter, batch removal. */
    @Test
    public void userShelfResumesAndRemoves() {
        login("13810500011");
        ApiService api = api();
        CartoonDetailsActivity details = openDetails(COMIC);
        tap(details.findViewById(R.id.rl_add_bookshelf));
        waitUntil("added", () -> "已在书架".equals(text(details, R.id.tv_bookshelf_add)));
        // The map keeps book_id and type when chapter_id is added, so the same map adds novel 1001
        // and then records chapter 3 for it.
        Map<String, Object> novel = new HashMap<>();
        novel.put("book_id", 1001);
        novel.put("type", 1);
        api.bookshelfAdd(novel).blockingFirst();
        novel.put("chapter_id", 3);
        api.setBookRecord(novel).blockingFirst();

        View root = openShelf(3);
        // The novel's tile shows the recorded chapter out of its five.
        assertEquals("3章/5章", name(row(root, R.id.rv_bookshelf_fragment, 0), R.id.tv_bookshelf_record));
        tap(row(root, R.id.rv_bookshelf_fragment, 0));
        Intent read = started(home, ReadActivity.class);
        assertEquals(1001, read.getLongExtra("bookid", 0));
        // Tapping the novel resumes at the chapter stored on the server.
        assertEquals(3, read.getLongExtra("chpaterid", 0));
        tap(row(root, R.id.rv_bookshelf_fragment, 1));
        // The comic reader takes its book id as a string extra.
        assertEquals("2001", started(home, CartoonReadActivity.class).getStringExtra("bookid"));

        // One long click selects the comic tile, and confirming removes only it, on the server as
        // well.
        row(root, R.id.rv_bookshelf_fragment, 1).performLongClick();
        tap(root.findViewById(R.id.rl_select_btn));
        tap(removeDialog().getDialog().findViewById(R.id.tv_idialog_right));
        waitUntil("removed", () -> count(root, R.id.rv_bookshelf_fragment) == 2);
        assertEquals(1, shelfOnServer(api).size());
        assertEquals(1001, shelfOnServer(api).get(0).getBook_id());
    }

    /** "more" pages through the recommendations and wraps to page 1 after the last one. */
    @Test
    public void moreRecommendationsPageAndWrap() {
        // A guest with nothing shelved still gets recommendations below the empty shelf.
        View root = openShelf(0);
        waitUntil("page 1", () -> count(root, R.id.rv_bookshelf_recommend_fragment) == 3);
        tap(root.findViewById(R.id.tv_get_more));
        // The count goes 3, 5, then 8: each "more" adds the next page to the list, and after the
        // last page page 1 is added again.
        waitUntil("page 2", () -> count(root, R.id.rv_bookshelf_recommend_fragment) == 5);
        tap(root.findViewById(R.id.tv_get_more));
        waitUntil("page 1 again", () -> count(root, R.id.rv_bookshelf_recommend_fragment) == 8);
        tap(row(root, R.id.rv_bookshelf_recommend_fragment, 0));
        // A recommended book opens a screen with a positive book id.
        assertTrue(shadowOf(home).getNextStartedActivity().getLongExtra("bookid", 0) > 0);
    }

    /** The guest's local records, then a user's records from the backend, each resuming on tap. */
    @Test
    public void historyListsWhatWasRead() {
        // Shelving as a guest writes the local record that the guest history lists.
        tap(openDetails(COMIC).findViewById(R.id.rl_add_bookshelf));
        ReadHistoryActivity guest = Robolectric.buildActivity(ReadHistoryActivity.class).setup().get();
        assertEquals("猫咪侦探社", name(row(guest.getWindow().getDecorView(), R.id.rv_read_history_activity, 0),
                R.id.iv_book_name));

        login("13810500012");
        ApiService api = api();
        // One map is reused, with each put replacing the last value: first the comic's chapter,
        // then novel 1001's chapter 2.
        Map<String, Object> record = new HashMap<>();
        record.put("book_id", COMIC);
        record.put("chapter_id", 200102);
        record.put("type", 3);
        api.setBookRecord(record).blockingFirst();
        record.put("book_id", 1001);
        record.put("chapter_id", 2);
        record.put("type", 1);
        api.setBookRecord(record).blockingFirst();
        ReadHistoryActivity user = Robolectric.buildActivity(ReadHistoryActivity.class).setup().get();
        View root = user.getWindow().getDecorView();
        // The history now comes from the backend, which holds exactly these two records.
        waitUntil("the user's records", () -> count(root, R.id.rv_read_history_activity) == 2);
        // Row 1 shows the chapter recorded for it.
        assertEquals("已读到：第2章", name(row(root, R.id.rv_read_history_activity, 1), R.id.iv_book_read_chapter));
        tap(row(root, R.id.rv_read_history_activity, 0));
        // Row 0 opens the novel reader at the recorded chapter 2.
        assertEquals(2, started(user, ReadActivity.class).getLongExtra("chpaterid", 0));
        tap(row(root, R.id.rv_read_history_activity, 1));
        assertEquals("2001", started(user, CartoonReadActivity.class).getStringExtra("bookid"));
    }
}
