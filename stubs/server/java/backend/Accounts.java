/*
 * Stand-in for the app's backend server, which can't be had here: accounts. Guest, phone, WeChat
 * and Facebook sign-in (no SMS gateway here: codes go to the server's log), account balances, VIP
 * and coin orders (unpaid until a purchase receipt confirms them), subscriptions and histories.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static backend.Backend.ApiError;
import static backend.Backend.Req;
import static backend.Backend.User;
import static backend.Backend.m;
import static backend.Backend.maxPage;
import static backend.Backend.page;

/**
 * Account and payment routes share the static maps below: captchas and SMS codes keyed by phone,
 * WeChat open ids mapped to uids, and orders and subscriptions keyed by ids from one counter. No
 * method here synchronizes, and all of this state is held only in these fields.
 */
public final class Accounts {
    static final Map<String, String> CAPTCHAS = new HashMap<>();
    /**
     * Holds one six-digit code per phone. A new request overwrites it, and checkCode removes it
     * after a match, so each code signs in at most once.
     */
    static final Map<String, String> SMS = new HashMap<>();
    /**
     * Maps a wx_code value, exactly as sent, to the uid of the account bound to it.
     */
    static final Map<String, Long> WX = new HashMap<>();
    /**
     * Insertion order matters here: receipt's scan without a roid keeps the last matching open
     * order, which is the one created most recently.
     */
    static final Map<Integer, Map<String, Object>> ORDERS = new LinkedHashMap<>();
    static final Map<Integer, Map<String, Object>> PERIODS = new LinkedHashMap<>();
    static final Random RANDOM = new Random();
    /**
     * Order roids and subscription prids both come from this counter, so the two never collide.
     * For example, a prepay gets 5001 and a later periodRecharge gets 5002.
     */
    static int nextOrder = 5001;
    /**
     * Because this is a long, days * DAY is a long product, so 365 days (31,536,000,000 ms) does
     * not overflow int.
     */
    static final long DAY = 86_400_000L;

    private Accounts() {
    }

    /**
     * The handlers for authopt/active.do and authopt/vip_info read the q.user field and handle it
     * being null. All the other handlers call q.user().
     */
    static void register(Map<String, Backend.Route> r) {
        // Every guest login creates a new user. Repeated guest logins are not linked to each
        // other.
        r.put("guest_user_login", q -> user(Backend.newUser(true)));
        r.put("request_phone_code_captcha.do", Accounts::captcha);
        r.put("request_phone_code.do", Accounts::phoneCode);
        r.put("phone_login.do", Accounts::phoneLogin);
        r.put("wx_register.do", Accounts::wxRegister);
        r.put("auth/try_wx_bind_v2", Accounts::wxBind);
        r.put("auth/bind_phone.do", Accounts::bindPhone);
        r.put("auth/facebook_bind", Accounts::facebookBind);
        r.put("authopt/active.do", q -> q.user != null);
        r.put("auth/account.do", q -> account(q.user()));
        r.put("auth/task_account.do", q -> taskAccount(q.user()));
        r.put("auth/account/charge_user", q -> {
            // Only a chargeUser value of 1 sets the flag. Any other value, including a missing one
            // (default 0), clears it.
            q.user().chargeUser = q.num("chargeUser", 0) == 1;
            return true;
        });
        r.put("authopt/vip_info", Accounts::vipInfo);
        r.put("auth/google_prepay_recharge", Accounts::prepay);
        r.put("auth/google_receipt", Accounts::receipt);
        // A missing roid becomes -1, which no order id from the counter (starting at 5001) can
        // equal, so the request fails with 10004.
        r.put("auth/recharge_order.do", q -> order(q.user(), q.num("roid", -1)));
        r.put("auth/period_recharge", Accounts::periodRecharge);
        r.put("auth/period_recharge/cancel", Accounts::periodCancel);
        r.put("auth/history_book_coins_list", q -> history(q, "bookCoinsList", q.user().coinHistory));
        r.put("auth/history_moneys.do", q -> history(q, "moneyList", q.user().moneyHistory));
        r.put("auth/history_durations.do", q -> history(q, "durationList", q.user().durationHistory));
        // No commissions are ever recorded, so this route always returns an empty page.
        r.put("auth/history_commissions.do", q -> history(q, "commissionList", new ArrayList<>()));
        r.put("auth/exchange_duration.do", Accounts::exchange);
        r.put("withdraw_rank", Accounts::withdrawRank);
    }

    /** Rejects a sign-in service's code that is missing. */
    static String code(Req q, String k) {
        // Trimming makes an all-blank code count as empty, which gives error 10003.
        String v = q.need(k).trim();
        if (v.isEmpty()) throw new ApiError(10003, "empty " + k);
        return v;
    }

    /**
     * Holds the profile fields returned by guest, phone and WeChat sign-in. detail adds the
     * balances to this map.
     */
    static Map<String, Object> user(User u) {
        return m("uid", u.uid, "token", u.token, "nickname", u.nickname, "header", u.header, "gender", u.gender,
                "guest", u.guest, "phone", u.phone, "weixinBound", u.weixinBound, "createdOn", u.createdOn);
    }

    static Map<String, Object> detail(User u) {
        Map<String, Object> d = user(u);
        d.put("coins", u.coins);
        d.put("money", u.money);
        d.put("vip", u.isVip());
        return d;
    }

    static Map<String, Object> account(User u) {
        return m("uid", u.uid, "bookCoins", u.bookCoins, "vip", u.isVip(), "vipEnd", u.vipEnd, "chargeUser", u.chargeUser);
    }

    /**
     * expLevel rises by one per full 3600 units of duration, starting at 1: a duration of 3599
     * gives 1 and 7200 gives 3. coinsRate is always 10000.
     */
    static Map<String, Object> taskAccount(User u) {
        return m("uid", u.uid, "coins", u.coins, "money", u.money, "phoneBound", u.phone != null,
                "weixinBound", u.weixinBound, "fiveStar", u.fiveStar, "expLevel", 1 + u.duration / 3600,
                "unlockQuota", u.unlockQuota, "coinsRate", 10000);
    }

    private static Object captcha(Req q) {
        String phone = q.need("phone");
        // The captcha is zero-padded to four digits (42 becomes "0042") and returned in the
        // response itself.
        String c = String.format("%04d", RANDOM.nextInt(10000));
        CAPTCHAS.put(phone, c);
        return m("phone", phone, "captcha", c);
    }

    /** The code that the SMS gateway would have sent to a phone, or null. */
    public static String smsCode(String phone) {
        return SMS.get(phone);
    }

    private static Object phoneCode(Req q) {
        String phone = q.need("phone");
        // Removing the captcha makes it single-use even when the check fails. If no captcha was
        // requested, expected is null and any captcha value passes.
        String expected = CAPTCHAS.remove(phone);
        if (expected != null && !expected.equals(q.str("captcha"))) throw new ApiError(10005, "wrong captcha");
        // The SMS code is zero-padded to six digits (1234 becomes "001234"). It is printed to the
        // log and kept in SMS, where smsCode can read it.
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        SMS.put(phone, code);
        System.out.println("backend stand-in: SMS code for " + phone + " is " + code);
        return m("phone", phone, "interval", 60, "sent", true);
    }

    static void checkCode(Req q) {
        String phone = q.need("phone");
        // A phone with no stored code compares against null and never matches. A wrong code leaves
        // the stored one in place, so the user can try again.
        if (!q.need("code").equals(SMS.get(phone))) throw new ApiError(10006, "wrong code");
        SMS.remove(phone);
    }

    /** Signs a phone in: the account that owns the phone, else a new one. */
    private static Object phoneLogin(Req q) {
        checkCode(q);
        String phone = q.str("phone");
        // This is a linear scan over all users, and the first user holding that phone wins.
        for (User u : Backend.USERS.values()) if (phone.equals(u.phone)) return user(u);
        User u = Backend.newUser(false);
        u.phone = phone;
        return user(u);
    }

    private static Object wxRegister(Req q) {
        String openId = code(q, "wx_code");
        // An unseen open id looks up uid -1. When that finds no user, a new WeChat-bound account
        // is created and mapped to the open id.
        User u = Backend.USERS.get(WX.getOrDefault(openId, -1L));
        if (u == null) {
            u = Backend.newUser(false);
            u.weixinBound = true;
            WX.put(openId, u.uid);
        }
        // A non-empty phone parameter is stored on the account as given, without going through
        // checkCode.
        if (q.str("phone") != null && !q.str("phone").isEmpty()) u.phone = q.str("phone");
        return user(u);
    }

    private static Object wxBind(Req q) {
        User u = q.user();
        String openId = code(q, "wx_code");
        Long owner = WX.get(openId);
        // owner is unboxed for this comparison, so binding an open id to the account that already
        // owns it is allowed.
        if (owner != null && owner != u.uid) throw new ApiError(10007, "WeChat account already bound");
        WX.put(openId, u.uid);
        u.weixinBound = true;
        u.guest = false;
        return detail(u);
    }

    private static Object bindPhone(Req q) {
        User u = q.user();
        checkCode(q);
        // Only the first phone bind returns Missions.reward for task 104. Changing to another
        // phone returns zero coins and zero money.
        boolean first = u.phone == null;
        u.phone = q.str("phone");
        u.guest = false;
        return first ? Missions.reward(u, 104, "bind_phone") : m("coins", 0, "money", 0);
    }

    private static Object facebookBind(Req q) {
        User u = q.user();
        // Each missing field keeps its current value, because the second argument is the default.
        u.nickname = q.str("nickname", u.nickname);
        u.header = q.str("header", u.header);
        u.guest = false;
        return detail(u);
    }

    /**
     * VIP products match on productId, and they are searched first. Coin products match on
     * "coins_" plus their pid, so pid 3 matches "coins_3".
     */
    static JsonObject product(String productId) {
        for (JsonObject p : Backend.objects(Catalog.CONF.getAsJsonArray("vipProducts"))) {
            if (p.get("productId").getAsString().equals(productId)) return p;
        }
        for (JsonObject p : Backend.objects(Catalog.CONF.getAsJsonArray("coinProducts"))) {
            if (("coins_" + p.get("pid").getAsInt()).equals(productId)) return p;
        }
        throw new ApiError(10004, "no such product " + productId);
    }

    private static Object vipInfo(Req q) {
        User u = q.user;
        return m("vip", u != null && u.isVip(), "vipEnd", u == null ? 0 : u.vipEnd,
                "products", Catalog.CONF.getAsJsonArray("vipProducts"));
    }

    /** Creates an unpaid order; only a purchase receipt pays it. */
    private static Object prepay(Req q) {
        User u = q.user();
        String productId = q.need("productId");
        JsonObject p = product(productId);
        // The order type is vip when the product has days, else coins. money is the product's
        // price, and status 0 means unpaid until receipt sets it to 2.
        Map<String, Object> o = m("roid", nextOrder++, "uid", u.uid, "productId", productId,
                "money", p.get("price").getAsInt(), "status", 0, "extra", q.str("extra", ""),
                "type", p.has("days") ? "vip" : "coins", "createdOn", System.currentTimeMillis());
        ORDERS.put((Integer) o.get("roid"), o);
        return o;
    }

    static Map<String, Object> order(User u, int roid) {
        Map<String, Object> o = ORDERS.get(roid);
        // An order that belongs to another user gets the same error as an unknown roid.
        if (o == null || !o.get("uid").equals(u.uid)) throw new ApiError(10004, "no such order " + roid);
        return o;
    }

    /** A purchase receipt pays the order once and grants its VIP days or coins. */
    private static Object receipt(Req q) {
        User u = q.user();
        String productId = q.need("productId");
        String token = q.need("purchaseToken");
        Map<String, Object> o = null;
        // With a roid, that order is used and the product is taken from the order, not from the
        // productId parameter. Without a roid, the last unpaid order of this user for productId is
        // used.
        if (q.str("roid") != null) {
            o = order(u, q.num("roid", -1));
        } else {
            for (Map<String, Object> x : ORDERS.values()) {
                if (x.get("uid").equals(u.uid) && productId.equals(x.get("productId")) && x.get("status").equals(0)) o = x;
            }
            if (o == null) throw new ApiError(10004, "no open order for " + productId);
        }
        // An order that is already paid is returned unchanged, so repeating a receipt grants
        // nothing a second time.
        if (o.get("status").equals(2)) return o;
        JsonObject p = product((String) o.get("productId"));
        if (p.has("days")) {
            // VIP time is added to the later of now and the current end. With 10 days left, a
            // 30-day product gives 40 days from now; an expired VIP gets 30 days from now.
            u.vipEnd = Math.max(u.vipEnd, System.currentTimeMillis()) + p.get("days").getAsInt() * DAY;
        } else {
            u.bookCoins += p.get("coins").getAsInt();
            // The entry is inserted at index 0, so the history lists the newest entry first.
            u.coinHistory.add(0, m("type", "recharge", "bookCoins", p.get("coins").getAsInt(),
                    "title", p.get("content").getAsString(), "createdOn", System.currentTimeMillis()));
        }
        u.chargeUser = true;
        o.put("status", 2);
        o.put("purchaseToken", token);
        o.put("paidOn", System.currentTimeMillis());
        return o;
    }

    /** The user's monthly subscription (a cancelled one stays cancelled), made on first asking, waiting for its first payment. */
    private static Object periodRecharge(Req q) {
        User u = q.user();
        // Any existing subscription of the user is returned whatever its status, so a cancelled
        // one (-1) is returned again rather than replaced.
        for (Map<String, Object> x : PERIODS.values()) if (x.get("uid").equals(u.uid)) return x;
        JsonObject p = product("vip_month");
        Map<String, Object> info = m("prid", nextOrder++, "uid", u.uid, "period", p.get("days").getAsInt(),
                "singleFee", p.get("price").getAsInt(), "chargeTime", System.currentTimeMillis() + p.get("days").getAsInt() * DAY,
                "status", 0);
        PERIODS.put((Integer) info.get("prid"), info);
        return info;
    }

    private static Object periodCancel(Req q) {
        User u = q.user();
        // A missing prid becomes -1, which matches no subscription and gives 10004.
        Map<String, Object> info = PERIODS.get(q.num("prid", -1));
        if (info == null || !info.get("uid").equals(u.uid)) throw new ApiError(10004, "no such subscription");
        info.put("status", -1);
        return true;
    }

    private static Object history(Req q, String key, List<Map<String, Object>> list) {
        // Both the page and maxPage come from the page size, which defaults to 10, and the page
        // number, which defaults to 0.
        int size = q.num("pageSize", 10);
        return m(key, page(list, q.num("page", 0), size), "page", q.num("page", 0), "maxPage", maxPage(list.size(), size));
    }

    /** Turns task coins into money, 100 coins to 1 unit (cent). */
    private static Object exchange(Req q) {
        User u = q.user();
        // A coins parameter takes priority. Otherwise money is converted at 100 coins each, so
        // money=3 asks for 300 coins.
        int coins = q.str("coins") != null ? q.num("coins", 0) : q.num("money", 0) * 100;
        // The amount is rounded down to a whole 100: 250 becomes 200, and 99 becomes 0, which the
        // next check rejects.
        coins -= coins % 100;
        // Zero, negative amounts and amounts above the user's task coins are all rejected.
        if (coins <= 0 || coins > u.coins) throw new ApiError(10011, "not enough coins");
        u.coins -= coins;
        u.money += coins / 100;
        u.moneyHistory.add(0, m("type", "exchange", "money", coins / 100, "coins", -coins, "createdOn", System.currentTimeMillis()));
        return m("coins", coins, "money", coins / 100);
    }

    private static Object withdrawRank(Req q) {
        List<User> users = new ArrayList<>(Backend.USERS.values());
        // Users are sorted by money, highest first, before paging.
        users.sort((a, b) -> b.money - a.money);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User u : page(users, q.num("page", 0), q.num("pageSize", 10))) {
            rows.add(m("uid", u.uid, "nickname", u.nickname, "header", u.header, "money", u.money));
        }
        // withHeader and type are echoed back and take no part in the ranking.
        return m("rankList", rows, "withHeader", q.bool("withHeader"), "type", q.num("type", 0));
    }
}
