// Backend replacement (stubs/backend) for the app's own server, which cannot be had here: sign-in, tasks, reading time, wallet, withdrawal, audio coins, recharge and VIP endpoints.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Accounts.User;
import backend.BackendServer.ApiError;
import backend.Catalog.Book;
import backend.Catalog.Pkg;

/**
 * Endpoints that move value: sign-in, tasks and reading time, gold and cash wallet, withdrawal,
 * audio coins and chapter purchase, recharge and VIP orders (created unpaid; payment is never made
 * here), VIP exchange codes.
 */
final class RewardApi {
    private final BackendServer s;
    private final Accounts acc;
    private final Catalog c;

    private RewardApi(BackendServer s) {
        this.s = s;
        this.acc = s.accounts;
        this.c = s.catalog;
    }

    static void register(BackendServer s) {
        RewardApi a = new RewardApi(s);
        // sign-in
        s.route("sign_in/sign/today_is_sign_in", true, r -> a.map("is_sign_in", a.signedToday(r.user) ? 1 : 0));
        s.route("sign_in/sign/break_sign", true, a::breakSign);
        s.route("sign_in/sign/do_sign", true, a::doSign);
        s.route("sign_in/sign/sign_task", false, a::signTask);
        s.route("sign_in/sign/related", false, r -> a.map("sign_in_rule", a.c.seed.sign_rule));
        s.route("sign_in/sign/sign_coupon", false, a::signCoupon);
        // tasks and reading time
        s.route("task/task/list", false, a::taskList);
        s.route("task/task/do_task", true, a::doTask);
        s.route("task/task/read_book_task", true, a::readTasks);
        s.route("task/task/get-last-read-task", true, a::lastReadTask);
        s.route("task/task/roll_list", false, r -> a.c.seed.roll_list);
        s.route("task/task/invite_task", false, r -> a.c.seed.invite_task);
        s.route("task/task/invite_title", true, a::inviteTitle);
        s.route("user/index/set-read-time", true, a::setReadTime);
        s.route("user/index/get-read-time", true, r -> a.map("read_time", a.todayMinutes(r.user)));
        // wallet and withdrawal
        s.route("user/wallet/wallet", true, a::wallet);
        s.route("user/wallet/log", true, a::walletLog);
        s.route("user/wallet/withdraw-select-type", true, a::withdrawOptions);
        s.route("user/wallet/gold-coin-to-balance", true, a::goldToBalance);
        s.route("user/wallet/get-withdraw-auth-code", true, a::sendCode);
        s.route("user/wallet/send-auth-code", true, a::sendCode);
        s.route("user/wallet/withdraw", true, a::withdraw);
        s.route("user/wallet/login-user-wechat", true, a::bindWechat);
        // audio coins
        s.route("audio/book/buy-chapter", true, a::buyChapter);
        s.route("audio/book/buy-chapter-log", true, r -> Catalog.page(r.user.buyLog, r.page(), 10));
        s.route("user/index/count-book-coin", true, r -> a.map("book_coin", r.user.usedBookCoin));
        s.route("recharge/package-list", false, r -> a.c.seed.recharge_packages);
        s.route("recharge/recharge-rule-text", false, r -> a.map("rule_text", a.c.seed.recharge_rule));
        s.route("recharge/do-recharge", true, r -> a.createOrder(r, 'R', "package_id", a.c.seed.recharge_packages));
        s.route("recharge/check-order", true, r -> a.checkOrder(r, 'R'));
        s.route("recharge/recharge-order-log", true, a::rechargeLog);
        // VIP
        s.route("vip/vip_package/packages", false, r -> a.c.seed.vip_packages);
        s.route("user/vip/create-vip", true, r -> a.createOrder(r, 'V', "select_package", a.c.seed.vip_packages));
        s.route("user/vip/check-order", true, r -> a.checkOrder(r, 'V'));
        s.route("user/vip/create-code-vip", true, a::vipCode);
    }

    private Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private boolean vip(User u) {
        return Accounts.vipStatus(u, acc.now()) == 1;
    }

    // ---- sign-in: a 7-day round; a missed day breaks the streak unless a make-up coupon is used ----

    private boolean signedToday(User u) {
        return u != null && acc.today().equals(u.lastSignDay);
    }

    /** The streak still alive today (signed today or yesterday), else 0. */
    private int streak(User u) {
        String yesterday = Accounts.dayOf(acc.now() - 86400000L);
        return u != null && (signedToday(u) || yesterday.equals(u.lastSignDay)) ? u.signStreak : 0;
    }

    private boolean broken(User u) {
        return u.signStreak > 0 && streak(u) == 0;
    }

    /** Days signed in the current round (0-7); a finished round counts as 0 from the next day. */
    private int roundDays(User u) {
        int streak = streak(u);
        int pos = streak == 0 ? 0 : (streak - 1) % 7 + 1;
        return pos == 7 && !signedToday(u) ? 0 : pos;
    }

    private Catalog.SignReward reward(int day) {
        return c.seed.sign_rewards.get(day - 1);
    }

    /** SignInDaysBean {is_break, days, next_day_gold, is_available_coupon}. */
    private Object breakSign(Req r) {
        User u = r.user;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("is_break", broken(u) ? 1 : 0);
        m.put("days", streak(u));
        m.put("next_day_gold", (int) reward(roundDays(u) % 7 + 1).gold);
        m.put("is_available_coupon", u.signCoupons);
        return m;
    }

    /** {is_break 0|1} -> DoSignBean {type 1 gold|2 VIP card|3 audio coins|4 cash, notice_msg}; once a day. */
    private Object doSign(Req r) {
        User u = r.user;
        int isBreak = r.integer("is_break");
        if (isBreak != 0 && isBreak != 1) {
            throw new ApiError(400, "参数错误 is_break");
        }
        if (signedToday(u)) {
            throw new ApiError(201, "今天已经签到过了");
        }
        if (isBreak == 1 && broken(u)) {
            if (u.signCoupons <= 0) {
                throw new ApiError(203, "补签券不足");
            }
            // the coupon keeps the broken streak going
            u.signCoupons--;
            u.signStreak++;
        } else {
            u.signStreak = streak(u) + 1;
        }
        u.lastSignDay = acc.today();
        Catalog.SignReward rw = reward((u.signStreak - 1) % 7 + 1);
        String notice;
        switch (rw.type) {
            case 2:
                acc.extendVip(u, (int) rw.gold);
                notice = "签到成功，获得" + (int) rw.gold + "天VIP体验卡";
                break;
            case 3:
                u.bookCoin += (int) rw.gold;
                notice = "签到成功，获得" + (int) rw.gold + "听书币";
                break;
            case 4:
                acc.addCash(u, Math.round(rw.gold * 100), "签到现金红包");
                notice = "签到成功，获得" + Accounts.yuan(Math.round(rw.gold * 100)) + "元现金红包";
                break;
            default:
                int gold = (int) rw.gold + (vip(u) ? rw.vip_reward : 0);
                acc.addGold(u, gold, "签到奖励");
                notice = "签到成功，获得" + gold + "金币";
                break;
        }
        r.msg = "签到成功";
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", rw.type);
        m.put("notice_msg", notice);
        m.put("days", u.signStreak);
        return m;
    }

    /** SignDayBean: the 7 days of the round and the sign-in video task. */
    private Object signTask(Req r) {
        User u = r.user;
        int round = u == null ? 0 : roundDays(u);
        int todayIndex = signedToday(u) ? round : round + 1;
        List<Map<String, Object>> days = new ArrayList<>();
        for (Catalog.SignReward rw : c.seed.sign_rewards) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("days", rw.days);
            d.put("gold", rw.gold);
            d.put("is_sign", rw.days <= round ? 1 : 0);
            d.put("today_sign", rw.days == todayIndex ? 1 : 0);
            d.put("name", rw.name);
            d.put("type", rw.type);
            d.put("show_type", rw.show_type);
            d.put("vip_reward", rw.vip_reward);
            days.add(d);
        }
        JsonObject task = c.seed.sign_task.deepCopy();
        task.addProperty("is_view_sig_in_ad", u != null && u.doneToday.contains("sign_video"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", days);
        m.put("task", task);
        return m;
    }

    /** SignCouponBean {not_use: the user's make-up coupons, coupon_number: coupons a VIP activation gives}. */
    private Object signCoupon(Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("not_use", r.user == null ? 0 : r.user.signCoupons);
        m.put("coupon_number", c.seed.sign_coupon_number);
        return m;
    }

    // ---- tasks ---------------------------------------------------------------------------------

    private int todayMinutes(User u) {
        return (u.readSeconds + u.listenSeconds) / 60;
    }

    private boolean taskDone(User u, Catalog.Task t) {
        if (u == null) {
            return false;
        }
        if ("invite".equals(t.rule)) {
            for (long when : u.invited.values()) {
                if (Accounts.dayOf(when).equals(acc.today())) {
                    return true;
                }
            }
            return false;
        }
        return u.doneToday.contains("task:" + t.id);
    }

    /** List<TaskBean> with task_status "finished" / "unfinished" for today. */
    private Object taskList(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.Task t : c.seed.tasks) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t.id);
            m.put("type", t.type);
            m.put("name", t.name);
            m.put("desc", t.desc);
            m.put("amount", t.amount);
            m.put("task_status", taskDone(r.user, t) ? "finished" : "unfinished");
            list.add(m);
        }
        return list;
    }

    private Map<String, Object> grant(User u, String key, int taskId, int gold, String why) {
        u.doneToday.add(key);
        acc.addGold(u, gold, why);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("task_id", taskId);
        m.put("gold", gold);
        return m;
    }

    /** {task_id} -> CompleteTaskBean {task_id, gold}; 0 claims the next reading-time reward. */
    private Object doTask(Req r) {
        User u = r.user;
        int id = r.integer("task_id");
        r.msg = "任务完成";
        if (id == 0) {
            List<Map<String, Integer>> tasks = c.seed.read_tasks;
            for (int i = 0; i < tasks.size(); i++) {
                if (!u.doneToday.contains("read:" + i)) {
                    int need = tasks.get(i).get("duration") - u.readSeconds - u.listenSeconds;
                    if (need > 0) {
                        throw new ApiError(202, "阅读时长不足，再读" + (need + 59) / 60 + "分钟可领取");
                    }
                    return grant(u, "read:" + i, 0, tasks.get(i).get("amount"), "阅读奖励");
                }
            }
            throw new ApiError(201, "今日阅读奖励已全部领取");
        }
        if (id == c.seed.sign_task.get("task_id").getAsInt()) {
            if (u.doneToday.contains("sign_video")) {
                throw new ApiError(201, "今日已完成");
            }
            return grant(u, "sign_video", id, c.seed.sign_task.get("task_gold").getAsInt(), "签到视频奖励");
        }
        for (Catalog.Task t : c.seed.tasks) {
            if (t.id == id) {
                if (taskDone(u, t)) {
                    throw new ApiError(201, "今日已完成");
                }
                if ("invite".equals(t.rule)) {
                    throw new ApiError(202, "好友填写邀请码后自动发放");
                }
                int seconds = "listen".equals(t.rule) ? u.listenSeconds : u.readSeconds;
                if (!"video".equals(t.rule) && seconds < t.seconds) {
                    throw new ApiError(202, "任务尚未完成");
                }
                return grant(u, "task:" + t.id, t.id, Integer.parseInt(t.amount), t.name);
            }
        }
        throw new ApiError(404, "任务不存在");
    }

    /** List<TaskContentBean {duration (s), amount}>: today's reading rewards not yet claimed, in order. */
    private Object readTasks(Req r) {
        List<Map<String, Integer>> list = new ArrayList<>();
        for (int i = 0; i < c.seed.read_tasks.size(); i++) {
            if (!r.user.doneToday.contains("read:" + i)) {
                list.add(c.seed.read_tasks.get(i));
            }
        }
        return list;
    }

    /** {read_type} -> TaskListBean: status 1 with a reminder while a reading reward is still open today. */
    private Object lastReadTask(Req r) {
        r.integer("read_type");
        User u = r.user;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 0);
        m.put("text", "");
        for (int i = 0; i < c.seed.read_tasks.size(); i++) {
            if (!u.doneToday.contains("read:" + i)) {
                Map<String, Integer> t = c.seed.read_tasks.get(i);
                int need = t.get("duration") - u.readSeconds - u.listenSeconds;
                m.put("status", 1);
                m.put("text", need > 0 ? "再阅读" + (need + 59) / 60 + "分钟即可获得" + t.get("amount") + "金币，确定要退出吗？"
                        : "您有" + t.get("amount") + "金币阅读奖励待领取，继续阅读即可到账");
                break;
            }
        }
        return m;
    }

    /** {type 1 reading|2 listening, book_id?, chapter_id?, read_time? (s, default 60)} -> {read_time: minutes today}. */
    private Object setReadTime(Req r) {
        User u = r.user;
        int type = r.optInt("type", 1);
        int seconds = r.optInt("read_time", 60);
        if (seconds < 1 || seconds > 3600) {
            throw new ApiError(400, "参数错误 read_time");
        }
        if (type == 2) {
            u.listenSeconds += seconds;
        } else {
            u.readSeconds += seconds;
        }
        // the daily reading / listening tasks pay out once their time is reached
        for (Catalog.Task t : c.seed.tasks) {
            int done = "listen".equals(t.rule) ? u.listenSeconds : "read".equals(t.rule) ? u.readSeconds : -1;
            if (done >= t.seconds && !taskDone(u, t)) {
                grant(u, "task:" + t.id, t.id, Integer.parseInt(t.amount), t.name);
            }
        }
        return map("read_time", todayMinutes(u));
    }

    /** InviteMoneyBean {content}. */
    private Object inviteTitle(Req r) {
        int n = r.user.invited.size();
        return map("content", "已邀请" + n + "位好友，累计获得" + n * c.seed.invite_reward_gold + "金币");
    }

    // ---- wallet --------------------------------------------------------------------------------

    /** UserWalletBean {gold_coin, balance, book_coin}. */
    private Object wallet(Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("gold_coin", String.valueOf(r.user.gold));
        m.put("balance", Accounts.yuan(r.user.balance));
        m.put("book_coin", r.user.bookCoin);
        return m;
    }

    /** {page, currency 1 gold|2 cash, income 1 in|2 out} -> GoldListBean of GoldBean, newest first. */
    private Object walletLog(Req r) {
        int currency = r.optInt("currency", 0);
        int income = r.optInt("income", 0);
        if (currency < 0 || currency > 2 || income < 0 || income > 2) {
            throw new ApiError(400, "参数错误");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Accounts.Log l : r.user.wallet) {
            if ((currency == 0 || l.currency == currency) && (income == 0 || l.income == income)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("created_at", Accounts.format(l.time));
                m.put("amount", l.amount);
                m.put("type_msg", l.typeMsg);
                m.put("income", l.income);
                m.put("currency", l.currency);
                list.add(m);
            }
        }
        return Catalog.page(list, r.page(), 10);
    }

    private void cashOnly(Req r) {
        if (r.integer("currency") != 2) {
            throw new ApiError(400, "仅支持现金提现");
        }
    }

    /** {currency 2} -> the withdrawal amounts in yuan. */
    private Object withdrawOptions(Req r) {
        cashOnly(r);
        return c.seed.withdraw_options;
    }

    /** Whole 10000-gold units become 1 yuan each. */
    private Object goldToBalance(Req r) {
        User u = r.user;
        int units = u.gold / 10000;
        if (units == 0) {
            throw new ApiError(203, "金币不足10000，无法兑换");
        }
        u.gold -= units * 10000;
        acc.log(u, 1, 2, String.valueOf(units * 10000), "兑换现金");
        acc.addCash(u, units * 100L, "金币兑换");
        r.msg = "兑换成功";
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("gold_coin", units * 10000);
        m.put("money", Accounts.yuan(units * 100L));
        return m;
    }

    /** Sends an SMS code to the user's own phone (withdrawal, WeChat binding). */
    private Object sendCode(Req r) {
        acc.sendSms(r.user.phone);
        return r.done("验证码已发送至" + Accounts.mask(r.user.phone));
    }

    /** {select_type: index of the amount in withdraw-select-type, currency 2, auth_code}. */
    private Object withdraw(Req r) {
        User u = r.user;
        cashOnly(r);
        int index = r.integer("select_type");
        List<Integer> options = c.seed.withdraw_options;
        if (index < 0 || index >= options.size()) {
            throw new ApiError(400, "参数错误 select_type");
        }
        String code = r.str("auth_code");
        if (u.haveWeChat != 1) {
            throw new ApiError(202, "请先绑定微信");
        }
        long cents = options.get(index) * 100L;
        if (cents > u.balance) {
            throw new ApiError(203, "余额不足");
        }
        acc.checkSms(u.phone, code);
        u.balance -= cents;
        acc.log(u, 2, 2, Accounts.yuan(cents), "提现到微信");
        return r.done("提现申请已提交");
    }

    /** {real_name, unionid, auth_code}: binds the WeChat account that withdrawals go to. */
    private Object bindWechat(Req r) {
        String name = r.str("real_name");
        r.str("unionid");
        acc.checkSms(r.user.phone, r.str("auth_code"));
        r.user.haveWeChat = 1;
        r.user.realName = name;
        return r.done("绑定成功");
    }

    // ---- audio coins ---------------------------------------------------------------------------

    /** {listen_id, chapter_id}: 201 free or already bought, 203 not enough audio coins. */
    private Object buyChapter(Req r) {
        User u = r.user;
        Book b = c.find(r.num("listen_id"), Catalog.AUDIO);
        Catalog.Chapter ch = Catalog.chapter(b, r.num("chapter_id"));
        if (ch.price == 0) {
            throw new ApiError(201, "本集免费，无需购买");
        }
        if (u.boughtChapters.contains(ch.id)) {
            throw new ApiError(201, "已购买过本集");
        }
        if (u.bookCoin < ch.price) {
            throw new ApiError(203, "听书币不足，请先充值");
        }
        u.bookCoin -= ch.price;
        u.usedBookCoin += ch.price;
        u.boughtChapters.add(ch.id);
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("get_article", map("title", b.title));
        log.put("get_chapter", map("subhead", ch.subhead));
        log.put("created_at", Accounts.format(acc.now()));
        log.put("amount", ch.price);
        log.put("listen_id", b.id);
        log.put("chapter_id", ch.id);
        u.buyLog.add(0, log);
        return r.done("购买成功");
    }

    // ---- orders: recharge ('R') and VIP ('V') --------------------------------------------------

    /** {<package param>, channel, pay_type 1 WeChat|2 Alipay} -> PayBean {order_sn, data_str}; the order stays unpaid. */
    private Object createOrder(Req r, char kind, String packageParam, List<Pkg> packages) {
        long id = r.num(packageParam);
        int payType = r.integer("pay_type");
        if (payType != 1 && payType != 2) {
            throw new ApiError(400, "参数错误 pay_type");
        }
        Pkg pkg = null;
        for (Pkg p : packages) {
            if (p.id == id) {
                pkg = p;
            }
        }
        if (pkg == null) {
            throw new ApiError(404, "套餐不存在");
        }
        Accounts.Order o = acc.order(r.user, kind, pkg, payType);
        String price = String.format("%.2f", pkg.price);
        String dataStr;
        if (payType == 1) {
            Map<String, Object> wx = new LinkedHashMap<>();
            wx.put("appid", "wx_stand_in");
            wx.put("partnerid", "1900000000");
            wx.put("prepayid", "wx" + o.sn);
            wx.put("package", "Sign=WXPay");
            wx.put("noncestr", acc.randomCode("abcdefghijklmnopqrstuvwxyz0123456789", 16));
            wx.put("timestamp", String.valueOf(acc.now() / 1000));
            wx.put("sign", BackendServer.md5(o.sn + price).toUpperCase());
            dataStr = s.gson.toJson(wx);
        } else {
            dataStr = s.gson.toJson("app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8"
                    + "&out_trade_no=" + o.sn + "&total_amount=" + price + "&subject=" + pkg.name);
        }
        r.msg = "订单已创建";
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order_sn", o.sn);
        m.put("data_str", dataStr);
        return m;
    }

    /** {order_sn} -> PayStatusBean {pay_status 0 unpaid|1 paid}; an order is found only at the path of its kind. */
    private Object checkOrder(Req r, char kind) {
        Accounts.Order o = acc.orders.get(r.str("order_sn"));
        if (o == null || o.kind != kind || o.userId != r.user.id) {
            throw new ApiError(404, "订单不存在");
        }
        r.msg = o.paid ? "支付成功" : "订单未支付";
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order_sn", o.sn);
        m.put("pay_status", o.paid ? 1 : 0);
        return m;
    }

    /** {page} -> AudioCoinBuyRecordBean of AudioCoinBuyRecordListBean {status 0 unpaid|1 paid, created_at, amount, book_coin}. */
    private Object rechargeLog(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Accounts.Order o : acc.orders.values()) {
            if (o.kind == 'R' && o.userId == r.user.id) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("order_sn", o.sn);
                m.put("status", o.paid ? 1 : 0);
                m.put("created_at", Accounts.format(o.created));
                m.put("amount", String.format("%.2f", o.pkg.price));
                m.put("book_coin", o.pkg.book_coin);
                list.add(0, m);
            }
        }
        return Catalog.page(list, r.page(), 10);
    }

    /** {exchange_code}: a seeded code gives its VIP days (and the make-up coupons) once. */
    private Object vipCode(Req r) {
        String code = r.str("exchange_code").toUpperCase();
        Integer days = c.seed.vip_codes.get(code);
        if (days == null) {
            throw new ApiError(402, "兑换码无效");
        }
        if (acc.usedVipCodes.contains(code)) {
            throw new ApiError(402, "兑换码已被使用");
        }
        acc.usedVipCodes.add(code);
        acc.extendVip(r.user, days);
        r.user.signCoupons += c.seed.sign_coupon_number;
        return r.done("兑换成功，VIP有效期至" + Accounts.format(r.user.vipUntil));
    }
}
