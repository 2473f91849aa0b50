// Backend replacement (stubs/backend) for the app's own server, which cannot be had here: login, user info, shelf, read records, invitations, feedback and account endpoints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Accounts.User;
import backend.BackendServer.ApiError;
import backend.Catalog.Book;

/** Endpoints of the account: login by SMS code or WeChat, user info, shelf, read records, invitations, feedback, statistics. */
final class UserApi {
    private final Accounts acc;
    private final Catalog c;

    private UserApi(BackendServer s) {
        this.acc = s.accounts;
        this.c = s.catalog;
    }

    static void register(BackendServer s) {
        UserApi a = new UserApi(s);
        // login
        s.route("user/login/login-auth-code", false, a::smsCode);
        s.route("user/login/phone", false, a::phoneLogin);
        s.route("user/login/set-code", false, a::wechatCode);
        s.route("user/login/wechat", false, a::wechatLogin);
        // account
        s.route("user/index/info", true, r -> a.userBean(r.user));
        s.route("user/index/user-feedback", true, a::feedback);
        s.route("user/index/user-reset-account", true, a::resetAccount);
        // shelf and read records
        s.route("user/book-shelf/list", true, r -> Catalog.page(a.acc.shelfBeans(r.user, r.user.shelf), 1,
                Math.max(1, r.user.shelf.size())));
        s.route("user/book-shelf/add", true, a::shelfAdd);
        s.route("user/book-shelf/del", true, a::shelfDel);
        s.route("user/book-shelf/batch-del", true, a::shelfBatchDel);
        s.route("user/book-shelf/marge-data", true, r -> a.merge(r, true));
        s.route("user/book-shelf/marge-read-data", true, r -> a.merge(r, false));
        s.route("user/book/set-book-record", true, a::setRecord);
        s.route("user/book/get-book-record", true,
                r -> Catalog.page(a.acc.shelfBeans(r.user, r.user.records), r.page(), 10));
        // invitations
        s.route("user/index/bind-inviter", true, a::bindInviter);
        s.route("user/index/invit-user-list", true, a::invited);
        s.route("user/index/invit-poster", true, a::poster);
        // statistics
        s.route("common/heartbeat", false, r -> a.counted(r, "heartbeat"));
        s.route("statistics/user/read", false, a::readPoint);
        s.route("statistics/user/share", false, r -> a.counted(r, "share:" + r.num("book_id")));
        s.route("td/td_count/count", false, a::adCount);
    }

    // ---- login ---------------------------------------------------------------------------------

    private String phone(Req r) {
        String phone = r.str("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(400, "手机号格式不正确");
        }
        return phone;
    }

    /** {phone}: issues a 4-digit code, printed as "SMS code for <phone>: <code>". */
    private Object smsCode(Req r) {
        acc.sendSms(phone(r));
        return r.done("验证码已发送");
    }

    /** {phone, auth_code, guidance?} -> LoginBean; the account is made on the first login. */
    private Object phoneLogin(Req r) {
        String phone = phone(r);
        acc.checkSms(phone, r.str("auth_code"));
        User u = acc.users.get(phone);
        boolean isNew = u == null;
        if (isNew) {
            u = acc.create(phone);
        }
        r.msg = "登录成功";
        return loginBean(u, isNew);
    }

    private Map<String, Object> loginBean(User u, boolean isNew) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_token", acc.login(u));
        m.put("is_new_user", isNew ? 1 : 0);
        m.put("promote", null);
        return m;
    }

    /** {code} of the WeChat authorisation -> WechatBean {unionid, hasPhone 1 bound | 2 not yet}. */
    private Object wechatCode(Req r) {
        // Makes the unionid from an MD5 of the code instead of exchanging the code with WeChat's
        // OAuth service, so no WeChat account is reached and the same code always yields the same
        // unionid, whereas WeChat accepts each code only once.
        String unionid = "wx" + BackendServer.md5("wechat:" + r.str("code")).substring(0, 24);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("unionid", unionid);
        m.put("hasPhone", acc.wechat.containsKey(unionid) ? 1 : 2);
        return m;
    }

    /** {unionid, phone?, auth_code?, guidance?} -> LoginBean; an unbound WeChat needs a phone and its SMS code. */
    private Object wechatLogin(Req r) {
        String unionid = r.str("unionid");
        User u = acc.wechat.get(unionid);
        boolean isNew = false;
        if (u == null) {
            if (r.opt("phone", null) == null) {
                throw new ApiError(400, "请先绑定手机号");
            }
            String phone = phone(r);
            acc.checkSms(phone, r.str("auth_code"));
            u = acc.users.get(phone);
            if (u != null && u.unionid != null) {
                throw new ApiError(400, "该手机号已绑定其他微信");
            }
            isNew = u == null;
            if (isNew) {
                u = acc.create(phone);
            }
            u.unionid = unionid;
            acc.wechat.put(unionid, u);
        }
        r.msg = "登录成功";
        return loginBean(u, isNew);
    }

    // ---- account -------------------------------------------------------------------------------

    /** UserBean. */
    Map<String, Object> userBean(User u) {
        long now = acc.now();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("nick_name", u.nickName);
        m.put("phone", u.phone);
        m.put("sex", 0);
        m.put("header_image", "/img/avatar/" + u.id + ".png");
        m.put("inviter_code", u.inviterCode);
        m.put("inviter_user_id", u.inviterUserId);
        m.put("status", 1);
        m.put("last_login_time", Accounts.format(u.lastLogin));
        m.put("last_login_ip", "127.0.0.1");
        m.put("created_at", Accounts.format(u.createdAt));
        m.put("updated_at", Accounts.format(u.lastLogin));
        m.put("alipay_phone", "");
        m.put("alipay_name", u.realName == null ? "" : u.realName);
        m.put("gold_coin", String.valueOf(u.gold));
        m.put("balance", Accounts.yuan(u.balance));
        m.put("book_coin", u.bookCoin);
        m.put("invit_count", u.invited.size());
        m.put("haveWeChat", u.haveWeChat);
        m.put("vip_status", Accounts.vipStatus(u, now));
        m.put("vip_due_date", u.everVip ? Accounts.format(u.vipUntil) : "");
        return m;
    }

    /** {content} of 1 to 200 characters. */
    private Object feedback(Req r) {
        String content = r.str("content");
        if (content.codePointCount(0, content.length()) > 200) {
            throw new ApiError(400, "反馈内容不能超过200字");
        }
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("user_id", r.user.id);
        f.put("content", content);
        f.put("created_at", Accounts.format(acc.now()));
        acc.feedback.add(f);
        return r.done("提交成功，感谢您的反馈");
    }

    /** Deletes the account: its token stops working and the phone can register anew. */
    private Object resetAccount(Req r) {
        acc.remove(r.user);
        return r.done("账号已注销");
    }

    // ---- shelf and read records ----------------------------------------------------------------

    /** The item the book_id names; a given type (1 novel, 2 audio, 3 comic) must be one of those. */
    private Book book(Req r) {
        int type = r.optInt("type", 0);
        if (type < 0 || type > 3) {
            throw new ApiError(400, "参数错误 type");
        }
        return c.find(r.num("book_id"), null);
    }

    /** {book_id, type?} */
    private Object shelfAdd(Req r) {
        Book b = book(r);
        if (!r.user.shelf.containsKey(b.id)) {
            acc.put(r.user.shelf, b, 0);
        }
        return r.done("已加入书架");
    }

    /** {book_id} */
    private Object shelfDel(Req r) {
        if (r.user.shelf.remove(r.num("book_id")) == null) {
            throw new ApiError(404, "书架中没有这本书");
        }
        return r.done("已移出书架");
    }

    private JsonArray bookList(Req r) {
        try {
            JsonElement e = new JsonParser().parse(r.str("bookList"));
            if (e.isJsonArray()) {
                for (JsonElement item : e.getAsJsonArray()) {
                    item.getAsJsonObject().get("book_id").getAsLong();
                    if (item.getAsJsonObject().has("chapter_id")) {
                        item.getAsJsonObject().get("chapter_id").getAsInt();
                    }
                }
                return e.getAsJsonArray();
            }
        } catch (RuntimeException bad) {
            // falls through to the error below
        }
        throw new ApiError(400, "参数错误 bookList");
    }

    /** {bookList: JSON [{book_id, type}]} */
    private Object shelfBatchDel(Req r) {
        for (JsonElement e : bookList(r)) {
            r.user.shelf.remove(e.getAsJsonObject().get("book_id").getAsLong());
        }
        return r.done("删除成功");
    }

    /** {bookList: JSON [{book_id, chapter_id, type}]}: the guest shelf or read records join the user's; unknown books are skipped. */
    private Object merge(Req r, boolean shelf) {
        for (JsonElement e : bookList(r)) {
            Book b = c.byId.get(e.getAsJsonObject().get("book_id").getAsLong());
            JsonElement chapter = e.getAsJsonObject().get("chapter_id");
            int chapterId = chapter == null ? 0 : chapter.getAsInt();
            if (b == null) {
                continue;
            }
            if (shelf && !r.user.shelf.containsKey(b.id)) {
                acc.put(r.user.shelf, b, chapterId);
            } else if (!shelf && !r.user.records.containsKey(b.id)) {
                acc.put(r.user.records, b, chapterId);
            }
        }
        return r.done("同步成功");
    }

    /** {book_id, chapter_id, type}: novels and audiobooks send the displayorder, comics the chapter id. */
    private Object setRecord(Req r) {
        Book b = book(r);
        int chapter = r.integer("chapter_id");
        if (chapter < 0) {
            throw new ApiError(400, "参数错误 chapter_id");
        }
        acc.put(r.user.records, b, chapter);
        if (r.user.shelf.containsKey(b.id)) {
            acc.put(r.user.shelf, b, chapter);
        }
        return r.done("记录成功");
    }

    // ---- invitations ---------------------------------------------------------------------------

    /** {inviter_code}: within 3 days of registering; the inviter gets the invite reward in gold. */
    private Object bindInviter(Req r) {
        User inviter = acc.byInviterCode(r.str("inviter_code"));
        if (inviter == null) {
            throw new ApiError(404, "邀请码不存在");
        }
        if (inviter == r.user) {
            throw new ApiError(400, "不能填写自己的邀请码");
        }
        if (r.user.inviterUserId != 0) {
            throw new ApiError(201, "您已绑定过邀请人");
        }
        if (acc.now() - r.user.createdAt >= 3 * 86400000L) {
            throw new ApiError(202, "注册超过3天，不能再填写邀请码");
        }
        r.user.inviterUserId = inviter.id;
        inviter.invited.put(r.user.id, acc.now());
        acc.addGold(inviter, c.seed.invite_reward_gold, "邀请好友奖励");
        r.msg = "绑定成功";
        return new LinkedHashMap<>();
    }

    /** List<InviteFriendListBean>, newest first. */
    private Object invited(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : r.user.invited.entrySet()) {
            User f = acc.byId.get(e.getKey());
            if (f != null) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("nick_name", f.nickName);
                m.put("phone", Accounts.mask(f.phone));
                m.put("inviter_time", Accounts.format(e.getValue()));
                list.add(0, m);
            }
        }
        return list;
    }

    /** InviteFriendPosterBean: the share page (a server H5 page carrying the code) and the code. */
    private Object poster(Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_share_url", "/h5/invite?code=" + r.user.inviterCode);
        m.put("inviter_code", r.user.inviterCode);
        return m;
    }

    // ---- statistics ----------------------------------------------------------------------------

    private Object counted(Req r, String key) {
        acc.count(key);
        return new LinkedHashMap<>();
    }

    /** {book_id, chapter_id, type}: a chapter opened. */
    private Object readPoint(Req r) {
        acc.count("read:" + r.num("book_id") + ":" + r.num("chapter_id"));
        return r.done("ok");
    }

    /** {ad_id, ad_type 1 splash|2 reward video|3 reader|4 native, form 1 show|2 click}. */
    private Object adCount(Req r) {
        int type = r.integer("ad_type");
        int form = r.integer("form");
        if (type < 1 || type > 4 || form < 1 || form > 2) {
            throw new ApiError(400, "参数错误");
        }
        acc.count("td:" + r.str("ad_id") + ":" + type + ":" + form);
        return new LinkedHashMap<>();
    }
}
