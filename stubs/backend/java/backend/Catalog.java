// Backend replacement (stubs/backend) for the app's own server, which cannot be had here: the seed file and the JSON shapes of the app's beans.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The read-only part of the backend stand-in: the seed file (novels, comics, audiobooks and the
 * store, task, package and ad settings) and the builders that turn its items into the JSON shapes
 * of the app's beans (BookDetialBean, ChaptersBean, AudioChapterBean, ...).
 */
final class Catalog {
    static final String BOOK = "book";
    static final String CARTOON = "cartoon";
    static final String AUDIO = "audio";

    /** A novel, comic or audiobook of the seed. Chapter ids are id * 100 + displayorder. */
    static final class Book {
        long id;
        String title;
        String author;
        long authorid;
        String description;
        List<String> keyword;
        int channel;
        int sortid;
        String sort_title;
        int finishflag;
        long wordtotal;
        int hot;
        String add_time;
        String update_time;
        String video;
        String anchor;
        String anchor_desc;
        String author_desc;
        int sex_type;
        float star;
        int listens;
        double price;
        double book_price;
        int start_vip;
        List<Chapter> chapters;
        transient String kind;
        transient int searches;
    }

    /** text: the paragraphs of a novel chapter; pages: a comic chapter's page count; duration (s) and price: audio. */
    static final class Chapter {
        String subhead;
        List<String> text;
        int pages;
        int duration;
        int price;
        transient int id;
        transient int order;
    }

    /** A VIP package (duration in months) or an audio-coin package (amount: its price in yuan, book_coin: its coins); fields as VipPackageBean. */
    static final class Pkg {
        long id;
        String name;
        double amount;
        int book_coin;
        int duration;
        double price;
        double avg_price;
    }

    static final class Task {
        int id;
        String type;
        String name;
        String desc;
        String amount;
        /** video (once a day, claimed by do_task), read / listen (seconds reached today), invite (a friend bound today). */
        String rule;
        int seconds;
    }

    /** One day of the 7-day sign-in round: type 1 gold, 2 VIP card (gold = days), 3 audio coins, 4 cash (gold = yuan). */
    static final class SignReward {
        int days;
        String name;
        int type;
        double gold;
        int show_type;
        int vip_reward;
    }

    static final class Seed {
        List<Book> novels;
        List<Book> comics;
        List<Book> audiobooks;
        List<JsonObject> categories;
        Map<String, JsonObject> store;
        long shelf_header;
        List<String> search_words;
        List<Pkg> vip_packages;
        List<Pkg> recharge_packages;
        Map<String, Integer> vip_codes;
        int sign_coupon_number;
        List<SignReward> sign_rewards;
        JsonObject sign_task;
        String sign_rule;
        String recharge_rule;
        List<Task> tasks;
        List<Map<String, Integer>> read_tasks;
        List<Integer> withdraw_options;
        JsonObject ad_switches;
        List<JsonObject> ad_slots;
        List<JsonObject> promote;
        List<String> roll_list;
        JsonObject invite_task;
        int invite_reward_gold;
        JsonObject app;
        List<JsonObject> read_ads;
    }

    final Seed seed;
    final Map<Long, Book> byId = new LinkedHashMap<>();

    private Catalog(Seed seed) {
        this.seed = seed;
        index(seed.novels, BOOK);
        index(seed.comics, CARTOON);
        index(seed.audiobooks, AUDIO);
    }

    private void index(List<Book> books, String kind) {
        for (Book b : books) {
            b.kind = kind;
            for (int i = 0; i < b.chapters.size(); i++) {
                Chapter c = b.chapters.get(i);
                c.order = i + 1;
                c.id = (int) (b.id * 100 + c.order);
            }
            byId.put(b.id, b);
        }
    }

    /** Reads backend-seed.json from the class path, or from stubs/backend/data when run from the project root. */
    static Catalog load(Gson gson) throws IOException {
        URL url = Catalog.class.getClassLoader().getResource("backend-seed.json");
        InputStream in = url != null ? url.openStream()
                : Files.newInputStream(new File("stubs/backend/data/backend-seed.json").toPath());
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Catalog(gson.fromJson(r, Seed.class));
        }
    }

    // ---- look-ups ------------------------------------------------------------------------------

    /** The item with this id and kind (null kind: any); otherwise the answer is code 404. */
    Book find(long id, String kind) {
        Book b = byId.get(id);
        if (b == null || (kind != null && !kind.equals(b.kind))) {
            throw new BackendServer.ApiError(404, "书籍不存在");
        }
        return b;
    }

    List<Book> all(String kind) {
        return BOOK.equals(kind) ? seed.novels : CARTOON.equals(kind) ? seed.comics : seed.audiobooks;
    }

    /** Novels and comics, the items of the store lists, rankings and categories. */
    List<Book> readables() {
        List<Book> list = new ArrayList<>(seed.novels);
        list.addAll(seed.comics);
        return list;
    }

    /** A chapter by its displayorder or by its id. */
    static Chapter chapter(Book b, long idOrOrder) {
        for (Chapter c : b.chapters) {
            if (c.order == idOrOrder || c.id == idOrOrder) {
                return c;
            }
        }
        throw new BackendServer.ApiError(404, "章节不存在");
    }

    /** Shelf/record type of an item: 1 novel, 2 audiobook, 3 comic. */
    static int shelfType(Book b) {
        return AUDIO.equals(b.kind) ? 2 : CARTOON.equals(b.kind) ? 3 : 1;
    }

    static String cover(Book b) {
        return "/img/cover/" + b.id + ".png";
    }

    static int words(Chapter c) {
        int n = 0;
        if (c.text != null) {
            for (String p : c.text) {
                n += p.length();
            }
        }
        return n;
    }

    // ---- bean shapes ---------------------------------------------------------------------------

    /** BookDetialBean (also read as BookCategoryBean); in_shelf for this user. */
    Map<String, Object> detail(Book b, Accounts.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cartoon_id", CARTOON.equals(b.kind) ? b.id : 0);
        m.put("articleid", b.id);
        m.put("title", b.title);
        m.put("imagefname", cover(b));
        m.put("author", b.author);
        m.put("authorid", b.authorid);
        m.put("description", b.description);
        m.put("keyword", b.keyword);
        m.put("type", b.kind);
        m.put("finishflag", b.finishflag);
        m.put("wordtotal", b.wordtotal);
        m.put("video", b.video == null ? "" : b.video);
        m.put("video_image", b.video == null || b.video.isEmpty() ? "" : "/img/video/" + b.id + ".png");
        m.put("latest_chapter", b.chapters.get(b.chapters.size() - 1).subhead);
        m.put("latest_update_time", b.update_time);
        m.put("sort_title", b.sort_title);
        m.put("chapter_count", b.chapters.size());
        m.put("in_shelf", u != null && u.shelf.containsKey(b.id));
        m.put("listens", b.listens);
        return m;
    }

    List<Map<String, Object>> details(List<Book> books, Accounts.User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Book b : books) {
            list.add(detail(b, u));
        }
        return list;
    }

    /** ChaptersBean of a novel or comic chapter. */
    static Map<String, Object> chapterItem(Book b, Chapter c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("subhead", c.subhead);
        m.put("create_time", b.update_time);
        m.put("displayorder", c.order);
        m.put("is_vip", 0);
        m.put("type", b.channel);
        m.put("word_count", words(c));
        return m;
    }

    static List<Map<String, Object>> chapterItems(Book b) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Chapter c : b.chapters) {
            list.add(chapterItem(b, c));
        }
        return list;
    }

    /** BookInfoBean: the chapter text (paragraphs joined by new lines) and the reader's ad slots. */
    Map<String, Object> bookInfo(Book b, Chapter c) {
        int until = 0;
        for (Chapter x : b.chapters) {
            until += words(x);
            if (x == c) {
                break;
            }
        }
        Map<String, Object> ads = new LinkedHashMap<>();
        for (JsonObject ad : seed.read_ads) {
            ads.put("ad_" + ad.get("ad_index").getAsInt(), ad);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("subhead", c.subhead);
        m.put("word_count", words(c));
        m.put("content", String.join("\n", c.text));
        m.put("word_until", until);
        m.put("ad_info_list", ads);
        return m;
    }

    /** CartoonDataBean: the chapter title and one {url,width,height} per page image. */
    static Map<String, Object> comicPages(Book b, Chapter c) {
        List<Map<String, Object>> pages = new ArrayList<>();
        for (int p = 1; p <= c.pages; p++) {
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("url", "/img/page/" + b.id + "/" + c.id + "/" + p + ".png");
            page.put("width", 720);
            page.put("height", 1000);
            pages.add(page);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("subhead", c.subhead);
        m.put("content", pages);
        return m;
    }

    /** AudioBookDetailBean; in_shelf for this user. */
    Map<String, Object> audioDetail(Book b, Accounts.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("listenid", b.id);
        m.put("title", b.title);
        m.put("author", b.author);
        m.put("listens", b.listens);
        m.put("description", b.description);
        m.put("keyword", b.keyword);
        m.put("visible", 1);
        m.put("add_time", Accounts.parseTime(b.add_time) / 1000);
        m.put("imagefname", cover(b));
        m.put("sortid", b.sortid);
        m.put("finishflag", b.finishflag);
        m.put("anchor", b.anchor);
        m.put("anchor_desc", b.anchor_desc);
        m.put("sex_type", b.sex_type);
        m.put("author_desc", b.author_desc);
        m.put("desc", b.description);
        m.put("price", b.price);
        m.put("book_price", b.book_price);
        m.put("articleid", 0);
        m.put("start_vip", b.start_vip);
        m.put("remarks", "");
        m.put("sort_title", b.sort_title);
        m.put("star", b.star);
        m.put("in_shelf", u != null && u.shelf.containsKey(b.id) ? 1 : 0);
        m.put("chapter_count", b.chapters.size());
        return m;
    }

    List<Map<String, Object>> audioDetails(List<Book> books, Accounts.User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Book b : books) {
            list.add(audioDetail(b, u));
        }
        return list;
    }

    /** AudioChapterBean; the media URL carries the length in ms as its duration parameter. */
    static Map<String, Object> audioChapter(Book b, Chapter c, Accounts.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("subhead", c.subhead);
        m.put("add_time", Accounts.parseTime(b.add_time) / 1000);
        m.put("listenid", b.id);
        m.put("mediaid", "media-" + c.id);
        m.put("mediaurl", "/media/audio/" + c.id + ".wav?duration=" + c.duration * 1000L);
        m.put("duration", String.valueOf(c.duration));
        m.put("visible", 1);
        m.put("displayorder", c.order);
        m.put("filename", c.id + ".wav");
        m.put("listens", b.listens / b.chapters.size());
        m.put("price", c.price);
        m.put("buy_status", u != null && u.boughtChapters.contains(c.id) ? 1 : 0);
        return m;
    }

    /** ContentBean, an item of a store module or banner. */
    static Map<String, Object> content(Book b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", b.kind);
        m.put("book_id", b.id);
        m.put("articleid", b.id);
        m.put("listenid", AUDIO.equals(b.kind) ? b.id : 0);
        m.put("title", b.title);
        m.put("imagefname", cover(b));
        m.put("cover", cover(b));
        m.put("author", b.author);
        m.put("description", b.description);
        m.put("desc", b.description);
        m.put("keyword", b.keyword);
        m.put("listens", b.listens);
        return m;
    }

    List<Map<String, Object>> contents(List<? extends Number> ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (ids != null) {
            for (Number id : ids) {
                list.add(content(find(id.longValue(), null)));
            }
        }
        return list;
    }

    /** {current_page,last_page,per_page,total,data}: the paged list shape of the app's *ListBean classes. */
    static Map<String, Object> page(List<?> all, int page, int size) {
        int last = Math.max(1, (all.size() + size - 1) / size);
        int from = Math.min(all.size(), (page - 1) * size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("current_page", page);
        m.put("last_page", last);
        m.put("per_page", size);
        m.put("total", all.size());
        m.put("data", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        return m;
    }

    static List<Book> sorted(List<Book> books, Comparator<Book> order) {
        List<Book> list = new ArrayList<>(books);
        Collections.sort(list, order);
        return list;
    }
}
