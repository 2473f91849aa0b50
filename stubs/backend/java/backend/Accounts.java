// Backend replacement (stubs/backend) for the app's own server, which cannot be had here: the in-memory state: users, tokens, SMS codes, shelves, records, wallets, orders, counters.
package backend;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The changing part of the backend stand-in, all in memory: users by phone, their tokens, SMS
 * codes, shelves, read records, wallets and logs, orders, counters. Callers hold the server lock.
 */
final class Accounts {
    static final class User {
        int id;
        String phone;
        String nickName;
        String inviterCode;
        int inviterUserId;
        long createdAt;
        long lastLogin;
        String token;
        /** The WeChat account used to log in. */
        String unionid;
        int gold;
        /** Cash in cents. */
        long balance;
        int bookCoin;
        int usedBookCoin;
        /** The WeChat account bound for withdrawals. */
        int haveWeChat;
        String realName;
        long vipUntil;
        boolean everVip;
        int signCoupons;
        int signStreak;
        String lastSignDay;
        final LinkedHashMap<Long, Entry> shelf = new LinkedHashMap<>();
        final LinkedHashMap<Long, Entry> records = new LinkedHashMap<>();
        final Set<Integer> boughtChapters = new HashSet<>();
        final List<Map<String, Object>> buyLog = new ArrayList<>();
        final List<Log> wallet = new ArrayList<>();
        final Map<Integer, Long> invited = new LinkedHashMap<>();
        String day;
        int readSeconds;
        int listenSeconds;
        final Set<String> doneToday = new HashSet<>();
    }

    /** A shelf entry or a read record; type 1 novel, 2 audiobook, 3 comic; chapterId as the app sent it. */
    static final class Entry {
        long id;
        long bookId;
        int type;
        int chapterId;
        long created;
        long updated;
    }

    /** A wallet log line: currency 1 gold / 2 cash, income 1 in / 2 out. */
    static final class Log {
        int currency;
        int income;
        String amount;
        String typeMsg;
        long time;
    }

    /** kind 'R' audio-coin recharge, 'V' VIP; never paid here except by markPaid. */
    static final class Order {
        String sn;
        int userId;
        char kind;
        Catalog.Pkg pkg;
        int payType;
        boolean paid;
        long created;
    }

    private final Catalog catalog;
    private final SecureRandom random = new SecureRandom();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<Integer, User> byId = new HashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, User> wechat = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Set<String> usedVipCodes = new HashSet<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final Map<String, Integer> counters = new HashMap<>();
    long clockOffset;
    private int nextUserId = 10001;
    private long nextEntryId = 1;
    private int nextOrder = 1;

    Accounts(Catalog catalog) {
        this.catalog = catalog;
    }

    // ---- time ----------------------------------------------------------------------------------

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    static long parseTime(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    String today() {
        return dayOf(now());
    }

    static String dayOf(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    // ---- users ---------------------------------------------------------------------------------

    /** The user of a token, with the daily counters reset on a new day; null when none. */
    User byToken(String token) {
        User u = token == null ? null : tokens.get(token);
        if (u != null && !today().equals(u.day)) {
            u.day = today();
            u.readSeconds = 0;
            u.listenSeconds = 0;
            u.doneToday.clear();
        }
        return u;
    }

    User create(String phone) {
        User u = new User();
        u.id = nextUserId++;
        u.phone = phone;
        u.nickName = "用户" + phone.substring(phone.length() - 4);
        do {
            u.inviterCode = randomCode("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6);
        } while (byInviterCode(u.inviterCode) != null);
        u.createdAt = now();
        u.day = today();
        users.put(phone, u);
        byId.put(u.id, u);
        return u;
    }

    /** A new token for the user; the previous one stops working. */
    String login(User u) {
        if (u.token != null) {
            tokens.remove(u.token);
        }
        u.token = randomCode("0123456789abcdef", 32);
        u.lastLogin = now();
        tokens.put(u.token, u);
        return u.token;
    }

    void remove(User u) {
        users.remove(u.phone);
        byId.remove(u.id);
        tokens.remove(u.token);
        if (u.unionid != null) {
            wechat.remove(u.unionid);
        }
    }

    User byInviterCode(String code) {
        for (User u : users.values()) {
            if (u.inviterCode.equalsIgnoreCase(code)) {
                return u;
            }
        }
        return null;
    }

    String randomCode(String alphabet, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    /** Issues a 4-digit code to the phone and prints it, as the SMS gateway would send it. */
    void sendSms(String phone) {
        String code = randomCode("0123456789", 4);
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
    }

    /** Checks and uses up the code last sent to the phone; otherwise the answer is code 402. */
    void checkSms(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            throw new BackendServer.ApiError(402, "验证码错误或已失效");
        }
        smsCodes.remove(phone);
    }

    static String mask(String phone) {
        return phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    // ---- VIP -----------------------------------------------------------------------------------

    static int vipStatus(User u, long now) {
        return u.vipUntil > now ? 1 : u.everVip ? 2 : 0;
    }

    void extendVip(User u, int days) {
        u.vipUntil = Math.max(now(), u.vipUntil) + days * 86400000L;
        u.everVip = true;
    }

    // ---- wallet --------------------------------------------------------------------------------

    static String yuan(long cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    void log(User u, int currency, int income, String amount, String typeMsg) {
        Log l = new Log();
        l.currency = currency;
        l.income = income;
        l.amount = amount;
        l.typeMsg = typeMsg;
        l.time = now();
        u.wallet.add(0, l);
    }

    void addGold(User u, int gold, String why) {
        u.gold += gold;
        log(u, 1, 1, String.valueOf(gold), why);
    }

    void addCash(User u, long cents, String why) {
        u.balance += cents;
        log(u, 2, 1, yuan(cents), why);
    }

    // ---- shelf and records ---------------------------------------------------------------------

    /** Adds or updates an entry; a chapterId below 0 keeps the chapter already stored. */
    Entry put(Map<Long, Entry> map, Catalog.Book b, int chapterId) {
        Entry e = map.remove(b.id);
        if (e == null) {
            e = new Entry();
            e.id = nextEntryId++;
            e.bookId = b.id;
            e.created = now();
        }
        e.type = Catalog.shelfType(b);
        if (chapterId >= 0) {
            e.chapterId = chapterId;
        }
        e.updated = now();
        map.put(b.id, e);
        return e;
    }

    /** BookShelfBean of an entry; the chapter comes from the read record when there is one. */
    Map<String, Object> shelfBean(User u, Entry e) {
        Catalog.Book b = catalog.byId.get(e.bookId);
        Entry rec = u.records.get(e.bookId);
        int stored = rec != null ? rec.chapterId : e.chapterId;
        Catalog.Chapter at = null;
        for (Catalog.Chapter c : b.chapters) {
            if (c.order == stored || c.id == stored) {
                at = c;
            }
        }
        int chapter = at == null ? 0 : at.order;
        boolean audio = Catalog.AUDIO.equals(b.kind);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", e.id);
        m.put("user_id", u.id);
        m.put("book_id", b.id);
        m.put("type", e.type);
        m.put("chapter_order", chapter);
        m.put("created_at", format(e.created));
        m.put("updated_at", format(e.updated));
        m.put("book_detail", audio ? null : catalog.detail(b, u));
        m.put("audio_book_detail", audio ? catalog.audioDetail(b, u) : null);
        // the chapter's number, as the app's own guest shelf keeps it (comics send chapter ids)
        m.put("chapter_id", at == null ? stored : at.order);
        m.put("surplus_chapter", Math.max(0, b.chapters.size() - chapter));
        m.put("chapter_title", at == null ? "" : at.subhead);
        m.put("position", chapter);
        m.put("isAudioBook", audio ? 1 : 0);
        m.put("playPosition", 0);
        return m;
    }

    /** Entries newest first as BookShelfBean maps. */
    List<Map<String, Object>> shelfBeans(User u, Map<Long, Entry> map) {
        List<Entry> entries = new ArrayList<>(map.values());
        entries.sort((a, b) -> Long.compare(b.updated, a.updated) != 0
                ? Long.compare(b.updated, a.updated) : Long.compare(b.id, a.id));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Entry e : entries) {
            list.add(shelfBean(u, e));
        }
        return list;
    }

    // ---- orders --------------------------------------------------------------------------------

    Order order(User u, char kind, Catalog.Pkg pkg, int payType) {
        Order o = new Order();
        o.sn = kind + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now())) + String.format("%04d", nextOrder++);
        o.userId = u.id;
        o.kind = kind;
        o.pkg = pkg;
        o.payType = payType;
        o.created = now();
        orders.put(o.sn, o);
        return o;
    }

    /** Pays an order (tests only): a recharge adds its coins, a VIP order its months and the make-up coupons. */
    boolean markPaid(String sn) {
        Order o = orders.get(sn);
        User u = o == null ? null : byId.get(o.userId);
        if (u == null || o.paid) {
            return false;
        }
        o.paid = true;
        if (o.kind == 'R') {
            u.bookCoin += o.pkg.book_coin;
        } else {
            extendVip(u, o.pkg.duration * 30);
            u.signCoupons += catalog.seed.sign_coupon_number;
        }
        return true;
    }

    void count(String key) {
        counters.merge(key, 1, Integer::sum);
    }
}
