// Backend replacement (stubs/backend) for the app's own server, which cannot be had here: store, search, rankings, categories, novels, comics, audiobooks, app version and ad endpoints.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.BackendServer.ApiError;
import backend.Catalog.Book;

/** Endpoints that read the catalog: store, search, rankings, categories, novels, comics, audiobooks, app settings, ads. */
final class ContentApi {
    private final BackendServer s;
    private final Catalog c;

    private ContentApi(BackendServer s) {
        this.s = s;
        this.c = s.catalog;
    }

    static void register(BackendServer s) {
        ContentApi a = new ContentApi(s);
        // store and discovery
        s.route("recommend/new-recommend/list", false, a::storeRecommend);
        s.route("book/home/recommend", false, a::goodBooks);
        s.route("book/shelf/recommend", false, a::shelfRecommend);
        s.route("recommend/recommend/bookshelf_recommend", false, r -> a.c.detail(a.c.find(a.c.seed.shelf_header, null), r.user));
        s.route("book/search/words", false, r -> a.c.seed.search_words);
        s.route("book/search/rec-all", false, a::search);
        s.route("book/rank/list", false, a::ranking);
        s.route("book/book/category", false, r -> a.c.seed.categories);
        s.route("book/book/list", false, a::categoryBooks);
        // novels
        s.route("book/detail/info", false, r -> a.c.detail(a.c.find(r.num("book_id"), Catalog.BOOK), r.user));
        s.route("book/detail/info-chapters", false, a::infoChapters);
        s.route("book/chapter/list", false, r -> Catalog.chapterItems(a.c.find(r.num("book_id"), Catalog.BOOK)));
        s.route("book/chapter/content", false, a::chapterContent);
        s.route("book/detail/recommend", false, r -> a.others(r, "book_id", Catalog.BOOK));
        s.route("book/chapter/recommend", false, r -> a.others(r, "book_id", Catalog.BOOK));
        // comics
        s.route("cartoon/detail/info", false, r -> a.c.detail(a.c.find(r.num("articleid"), Catalog.CARTOON), r.user));
        s.route("cartoon/chapter/list", false, r -> Catalog.chapterItems(a.c.find(r.num("articleid"), Catalog.CARTOON)));
        s.route("cartoon/chapter/info", false, a::comicChapter);
        s.route("cartoon/book/many-be-you-like", false, r -> a.others(r, "articleid", Catalog.CARTOON));
        // audiobooks
        s.route("audio/book/list", false, r -> Catalog.page(a.c.audioDetails(a.c.seed.audiobooks, r.user), r.page(), 10));
        s.route("audio/book/detail", false, r -> a.c.audioDetail(a.c.find(r.num("book_id"), Catalog.AUDIO), r.user));
        s.route("audio/book/chapter-list", false, a::audioChapters);
        s.route("audio/book/get-like", false, r -> a.c.audioDetails(a.otherBooks(r, "book_id", Catalog.AUDIO), r.user));
        s.route("audio/book/get-you-like", false,
                r -> Catalog.page(a.c.audioDetails(a.otherBooks(r, "book_id", Catalog.AUDIO), r.user), r.page(), 2));
        s.route("audio/book/vip-audition-audio", false, a::audition);
        // app settings and ads
        s.route("app_version/version/get_version", false, a::versionStatus);
        s.route("app_version/version/force-update-version", false, a::newVersion);
        s.route("recommend/promote/list", false, r -> a.c.seed.promote);
        s.route("ad-manage/user-ad-set", false, a::adSlot);
        s.route("user/index/check-ad", false, a::adSwitches);
        s.route("user/index/have-ad", false, a::adSwitches);
    }

    private boolean vip(Req r) {
        return r.user != null && Accounts.vipStatus(r.user, s.accounts.now()) == 1;
    }

    // ---- store ---------------------------------------------------------------------------------

    /** {index:"banner,resource", type: recommend|boy|girl} -> BookStoreRecommendBean. */
    private Object storeRecommend(Req r) {
        JsonObject store = c.seed.store.get(r.str("type"));
        if (store == null) {
            throw new ApiError(400, "参数错误 type");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        for (String index : r.opt("index", "banner,resource").split(",")) {
            if ("banner".equals(index.trim())) {
                List<Map<String, Object>> banners = new ArrayList<>();
                for (JsonElement e : store.getAsJsonArray("banner")) {
                    JsonObject b = e.getAsJsonObject();
                    Map<String, Object> item = b.has("book_id")
                            ? Catalog.content(c.find(b.get("book_id").getAsLong(), null)) : new LinkedHashMap<>();
                    for (Map.Entry<String, JsonElement> f : b.entrySet()) {
                        item.put(f.getKey(), f.getValue());
                    }
                    banners.add(item);
                }
                m.put("banner", banners);
            } else if ("resource".equals(index.trim())) {
                List<Map<String, Object>> modules = new ArrayList<>();
                for (JsonElement e : store.getAsJsonArray("resource")) {
                    JsonObject mod = e.getAsJsonObject();
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("name", mod.get("name").getAsString());
                    item.put("shape", mod.get("shape").getAsString());
                    item.put("content", c.contents(ids(mod)));
                    List<Map<String, Object>> children = new ArrayList<>();
                    if (mod.has("child")) {
                        for (JsonElement ch : mod.getAsJsonArray("child")) {
                            JsonObject child = ch.getAsJsonObject();
                            Map<String, Object> ci = new LinkedHashMap<>();
                            for (String f : Arrays.asList("name", "desc", "left_color", "right_color")) {
                                ci.put(f, child.get(f).getAsString());
                            }
                            ci.put("content", c.contents(ids(child)));
                            children.add(ci);
                        }
                    }
                    item.put("child", children);
                    modules.add(item);
                }
                m.put("resource", modules);
            } else {
                throw new ApiError(400, "参数错误 index");
            }
        }
        return m;
    }

    private static List<Long> ids(JsonObject o) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("content")) {
            ids.add(e.getAsLong());
        }
        return ids;
    }

    private int channel(Req r) {
        int channel = r.optInt("channel", 0);
        if (channel < 0 || channel > 2) {
            throw new ApiError(400, "参数错误 channel");
        }
        return channel;
    }

    private List<Book> inChannel(List<Book> books, int channel) {
        List<Book> list = new ArrayList<>();
        for (Book b : books) {
            if (channel == 0 || b.channel == channel) {
                list.add(b);
            }
        }
        return list;
    }

    /** {page, channel} -> BookCategoryListBean of the channel's books, most read first. */
    private Object goodBooks(Req r) {
        List<Book> books = Catalog.sorted(inChannel(c.readables(), channel(r)), (a, b) -> b.hot - a.hot);
        return Catalog.page(c.details(books, r.user), r.page(), 4);
    }

    /** {page} -> BookCategoryListBean of books not yet on the user's shelf. */
    private Object shelfRecommend(Req r) {
        List<Book> books = new ArrayList<>();
        for (Book b : c.readables()) {
            if (r.user == null || !r.user.shelf.containsKey(b.id)) {
                books.add(b);
            }
        }
        return Catalog.page(c.details(books, r.user), r.page(), 3);
    }

    /** {word?, page} -> SearchBookBean; every hit counts for the search ranking. */
    private Object search(Req r) {
        String word = r.opt("word", "").toLowerCase(Locale.ROOT);
        // every word of the query has to appear in the title, author, category or keywords
        List<Book> hits = new ArrayList<>();
        if (!word.isEmpty()) {
            List<Book> all = new ArrayList<>(c.readables());
            all.addAll(c.seed.audiobooks);
            for (Book b : all) {
                String text = (b.title + " " + b.author + " " + b.sort_title + " " + String.join(" ", b.keyword))
                        .toLowerCase(Locale.ROOT);
                boolean match = true;
                for (String term : word.split("\\s+")) {
                    match &= text.contains(term);
                }
                if (match) {
                    hits.add(b);
                    b.searches++;
                }
            }
        }
        List<Book> recommend = new ArrayList<>();
        for (Book b : Catalog.sorted(c.readables(), (a, b) -> b.hot - a.hot)) {
            if (!hits.contains(b) && recommend.size() < 4) {
                recommend.add(b);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("empty_words", word.isEmpty());
        m.put("is_recommend", hits.isEmpty());
        m.put("book", Catalog.page(c.details(hits, r.user), r.page(), 10).get("data"));
        m.put("recommend", c.details(recommend, r.user));
        return m;
    }

    /** {channel?, type: 0 hot | 2 new | 3 searched} -> List<BookDetialBean>. */
    private Object ranking(Req r) {
        Comparator<Book> order;
        switch (r.integer("type")) {
            case 0:
                order = (a, b) -> b.hot - a.hot;
                break;
            case 2:
                order = (a, b) -> b.add_time.compareTo(a.add_time);
                break;
            case 3:
                order = (a, b) -> a.searches != b.searches ? b.searches - a.searches : b.hot - a.hot;
                break;
            default:
                throw new ApiError(400, "参数错误 type");
        }
        return c.details(Catalog.sorted(inChannel(c.readables(), channel(r)), order), r.user);
    }

    /**
     * {progress 0 all|1 ongoing|2 finished, word_total 0 all|1 under 500k|2 500k-1M|3 over 1M,
     * sort 0 most read first|2 last updated first (the app's selectType 0 分类, 2 更新), channel, page}
     * -> BookCategoryListBean of novels.
     */
    private Object categoryBooks(Req r) {
        int progress = r.optInt("progress", 0);
        int words = r.optInt("word_total", 0);
        int sort = r.optInt("sort", 0);
        if (progress < 0 || progress > 2 || words < 0 || words > 3 || (sort != 0 && sort != 2)) {
            throw new ApiError(400, "参数错误");
        }
        List<Book> books = new ArrayList<>();
        for (Book b : inChannel(c.seed.novels, channel(r))) {
            boolean ok = progress == 0 || (progress == 2) == (b.finishflag == 1);
            ok &= words == 0 || (words == 1 && b.wordtotal < 500000)
                    || (words == 2 && b.wordtotal >= 500000 && b.wordtotal <= 1000000)
                    || (words == 3 && b.wordtotal > 1000000);
            if (ok) {
                books.add(b);
            }
        }
        books = Catalog.sorted(books, sort == 2
                ? (a, b) -> b.update_time.compareTo(a.update_time) : (a, b) -> b.hot - a.hot);
        return Catalog.page(c.details(books, r.user), r.page(), 10);
    }

    // ---- books ---------------------------------------------------------------------------------

    private Object infoChapters(Req r) {
        Book b = c.find(r.num("book_id"), Catalog.BOOK);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("info", c.detail(b, r.user));
        m.put("chapters", Catalog.chapterItems(b));
        return m;
    }

    /** {book_id, chapter_id: displayorder (or chapter id)} -> BookInfoBean. */
    private Object chapterContent(Req r) {
        Book b = c.find(r.num("book_id"), Catalog.BOOK);
        return c.bookInfo(b, Catalog.chapter(b, r.num("chapter_id")));
    }

    /** {articleid, chapter_id: chapter id (or displayorder), count_source?} -> CartoonDataBean. */
    private Object comicChapter(Req r) {
        Book b = c.find(r.num("articleid"), Catalog.CARTOON);
        return Catalog.comicPages(b, Catalog.chapter(b, r.num("chapter_id")));
    }

    private List<Book> otherBooks(Req r, String param, String kind) {
        Book self = c.find(r.num(param), kind);
        List<Book> list = new ArrayList<>();
        for (Book b : Catalog.sorted(c.all(kind), (a, b) -> b.hot - a.hot)) {
            if (b != self && b.channel == self.channel) {
                list.add(b);
            }
        }
        for (Book b : Catalog.sorted(c.all(kind), (a, b) -> b.hot - a.hot)) {
            if (b != self && !list.contains(b)) {
                list.add(b);
            }
        }
        return list;
    }

    private Object others(Req r, String param, String kind) {
        return c.details(otherBooks(r, param, kind), r.user);
    }

    // ---- audiobooks ----------------------------------------------------------------------------

    private Object audioChapters(Req r) {
        Book b = c.find(r.num("book_id"), Catalog.AUDIO);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.Chapter ch : b.chapters) {
            list.add(Catalog.audioChapter(b, ch, r.user));
        }
        return list;
    }

    /** AudioBookRecommendBean: the first audiobook with its first (free) chapter, and all audiobooks. */
    private Object audition(Req r) {
        Book first = c.seed.audiobooks.get(0);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bookInfo", c.audioDetail(first, r.user));
        m.put("chapterInfo", Catalog.audioChapter(first, first.chapters.get(0), r.user));
        m.put("goodBook", c.audioDetails(c.seed.audiobooks, r.user));
        return m;
    }

    // ---- app settings and ads ------------------------------------------------------------------

    /** AppStatusBean: status 2 (review mode) only for a version listed as in review, else 1. */
    private Object versionStatus(Req r) {
        boolean review = false;
        for (JsonElement v : c.seed.app.getAsJsonArray("review_versions")) {
            review |= v.getAsString().equals(r.params.get("version"));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", review ? 2 : c.seed.app.get("status").getAsInt());
        return m;
    }

    /** AppVersionBean: force_update 0 none, 1 forced, 2 optional; downlaod_url served under /download/. */
    private Object newVersion(Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("force_update", c.seed.app.get("force_update").getAsInt());
        m.put("downlaod_url", c.seed.app.get("downlaod_url").getAsString());
        return m;
    }

    /** {ad_index} -> AdDataBean of the slot; none (null data) for a VIP or a slot without an ad. */
    private Object adSlot(Req r) {
        int index = r.integer("ad_index");
        if (vip(r)) {
            r.msg = "会员免广告";
            return null;
        }
        for (JsonObject slot : c.seed.ad_slots) {
            if (slot.get("ad_index").getAsInt() == index && slot.get("status").getAsInt() == 1) {
                return slot;
            }
        }
        r.msg = "暂无广告";
        return null;
    }

    /** AdBean: the reader and comic ad switches; a VIP gets no_ad and every ad off. */
    private Object adSwitches(Req r) {
        JsonObject ad = c.seed.ad_switches.deepCopy();
        if (vip(r)) {
            for (Map.Entry<String, JsonElement> e : ad.entrySet()) {
                if (e.getValue().getAsJsonPrimitive().isBoolean()) {
                    e.setValue(new JsonPrimitive(false));
                }
            }
            ad.addProperty("no_ad", true);
            ad.addProperty("read_ad_on", 2);
        }
        return ad;
    }
}
