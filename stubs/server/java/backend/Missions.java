/*
 * Stand-in for the app's backend server, which can't be had here: missions and bonuses (check-in,
 * interval bonus, extra tasks, reward videos, reading time; each pays once), the bookshelf sync,
 * app options, ad positions (their networks, the SDK stand-ins, fill with placeholder ads), and the telemetry, attribution, push and feedback posts.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Backend.ApiError;
import static backend.Backend.Raw;
import static backend.Backend.Req;
import static backend.Backend.User;
import static backend.Backend.m;

final class Missions {
    static final JsonObject CONF = Catalog.CONF;
    static final List<JsonElement> EVENTS = new ArrayList<>();
    static final List<Map<String, Object>> FEEDBACK = new ArrayList<>();
    static final Map<String, String> PUSH_IDS = new HashMap<>();
    static final Map<String, Set<String>> DEVICE_ACTIONS = new HashMap<>();
    /** The attribution posts as received: endpoint, device and body. */
    static final List<Map<String, Object>> ATTRIBUTIONS = new ArrayList<>();
    static final Set<Long> REDPAPER = new HashSet<>();

    private Missions() {
    }

    static void register(Map<String, Backend.Route> r) {
        r.put("authopt/mission_bonus", q -> m("missionBonusList", CONF.getAsJsonArray("missions")));
        r.put("authopt/bonus_pool", Missions::bonusPool);
        r.put("auth/bonus_pool/checkin", Missions::checkin);
        r.put("auth/update_checkin_notify", q -> {
            q.user().checkinNotify = q.bool("enable");
            return true;
        });
        r.put("auth/interval_bonus.do", q -> m("leftTime", leftTime(q.user()), "coins", mission(105).get("coins").getAsInt()));
        r.put("auth/acquire_interval_bonus.do", Missions::acquireInterval);
        r.put("auth/grab_fresh_redpaper", Missions::redPaper);
        r.put("auth/five_star.do", Missions::fiveStar);
        r.put("auth/start_extra_task.do", Missions::startExtra);
        r.put("auth/finish_extra_task.do", Missions::finishExtra);
        r.put("auth/finish_reward_video", Missions::rewardVideo);
        r.put("auth/v3/rt.do", Missions::readingTime);
        r.put("auth/v3/add_unlock_quota", Missions::unlockQuota);
        r.put("auth/sync_book_shelf", q -> shelf(q, false));
        r.put("auth/upload_book_shelf", q -> shelf(q, true) != null);
        r.put("auth/reading_records", Missions::readingRecords);
        r.put("public/mioptions", Missions::options);
        r.put("mediation/positions", Missions::positions);
        r.put("ads/events", Missions::events);
        r.put("events", Missions::events);
        r.put("authopt/stat/book_events", Missions::events);
        r.put("gg_attr", q -> {
            ATTRIBUTIONS.add(m("path", "gg_attr", "device_id", q.str("device_id", ""), "body", q.body));
            DEVICE_ACTIONS.computeIfAbsent(q.str("device_id", ""), k -> new HashSet<>()).add("gg_attr");
            return null;
        });
        r.put("deeplink_attr", Missions::deeplinkAttr);
        r.put("promote/device_actions", Missions::deviceActions);
        r.put("regIds", q -> {
            PUSH_IDS.put(q.need("pushChannel") + "/" + (q.user == null ? q.str("device_id", "") : q.user.uid), q.need("regId"));
            return true;
        });
        r.put("authopt/feedback/add", q -> feedback(q, m("categoryId", q.num("categoryId", 0),
                "subCategoryId", q.num("subCategoryId", 0), "subject", q.need("subject"), "ext", q.str("ext", ""))));
        r.put("auth/feedback/apply_user_info", q -> feedback(q, m("mail", q.need("mail"))));
    }

    static JsonObject mission(int type) {
        for (JsonObject o : Backend.objects(CONF.getAsJsonArray("missions"))) if (o.get("type").getAsInt() == type) return o;
        throw new ApiError(10004, "no such mission " + type);
    }

    /** Pays a mission's coins and money to a user and records it. */
    static Map<String, Object> reward(User u, int type, String what) {
        JsonObject mi = mission(type);
        return pay(u, mi.get("coins").getAsInt(), mi.get("money").getAsInt(), what);
    }

    static Map<String, Object> pay(User u, int coins, int money, String what) {
        u.coins += coins;
        u.money += money;
        u.moneyHistory.add(0, m("type", what, "coins", coins, "money", money, "createdOn", System.currentTimeMillis()));
        return m("coins", coins, "money", money);
    }

    private static Object bonusPool(Req q) {
        User u = q.user;
        String today = LocalDate.now().toString();
        boolean done = u != null && today.equals(u.lastCheckinDay);
        int days = u == null || !done && !LocalDate.now().minusDays(1).toString().equals(u.lastCheckinDay) ? 0 : u.checkinDays;
        return m("today", Integer.parseInt(today.replace("-", "")), "checkinDays", days, "checkinToday", done, "checkinNotify", u != null && u.checkinNotify,
                "checkinCoins", CONF.getAsJsonArray("checkinCoins"), "coins", u == null ? 0 : u.coins);
    }

    /** One check-in a day; the run of days continues from yesterday, else starts again. */
    private static Object checkin(Req q) {
        User u = q.user();
        LocalDate now = LocalDate.now();
        if (now.toString().equals(u.lastCheckinDay)) throw new ApiError(10008, "already checked in today");
        u.checkinDays = now.minusDays(1).toString().equals(u.lastCheckinDay) ? u.checkinDays + 1 : 1;
        u.lastCheckinDay = now.toString();
        JsonArray coins = CONF.getAsJsonArray("checkinCoins");
        Map<String, Object> out = pay(u, coins.get((u.checkinDays - 1) % coins.size()).getAsInt(), 0, "checkin");
        out.put("checkinDays", u.checkinDays);
        return out;
    }

    static long leftTime(User u) {
        return Math.max(0, (u.nextIntervalBonus - System.currentTimeMillis()) / 1000);
    }

    private static Object acquireInterval(Req q) {
        User u = q.user();
        if (leftTime(u) > 0) throw new ApiError(10008, "interval bonus not ready");
        Map<String, Object> out = reward(u, 105, "interval_bonus");
        u.nextIntervalBonus = System.currentTimeMillis() + CONF.get("intervalSeconds").getAsLong() * 1000;
        JsonObject extra = CONF.getAsJsonArray("extraTasks").get(0).getAsJsonObject();
        out.putAll(m("leftTime", leftTime(u), "extraId", extra.get("extraId").getAsLong(), "extraCoins", extra.get("coins").getAsInt()));
        return out;
    }

    private static Object redPaper(Req q) {
        User u = q.user();
        if (!REDPAPER.add(u.uid)) throw new ApiError(10008, "red paper already taken");
        return pay(u, 0, 100, "fresh_redpaper");
    }

    private static Object fiveStar(Req q) {
        User u = q.user();
        if (u.fiveStar) throw new ApiError(10008, "already rated");
        u.fiveStar = true;
        return reward(u, 103, "five_star");
    }

    static JsonObject extraTask(long id) {
        for (JsonObject o : Backend.objects(CONF.getAsJsonArray("extraTasks"))) if (o.get("extraId").getAsLong() == id) return o;
        throw new ApiError(10004, "no such task " + id);
    }

    private static Object startExtra(Req q) {
        long id = q.lng("extraId", -1);
        extraTask(id);
        return q.user().startedExtras.add(id) || true;
    }

    private static Object finishExtra(Req q) {
        User u = q.user();
        long id = q.lng("extraId", -1);
        JsonObject t = extraTask(id);
        if (!u.startedExtras.contains(id)) throw new ApiError(10009, "task not started");
        if (!u.finishedExtras.add(id)) throw new ApiError(10008, "task already finished");
        Map<String, Object> out = pay(u, t.get("coins").getAsInt(), 0, "extra_task");
        out.put("extraId", id);
        return out;
    }

    /** Each reward-video token (c) pays once. */
    private static Object rewardVideo(Req q) {
        User u = q.user();
        if (!u.rewardedVideos.add(q.need("c"))) throw new ApiError(10008, "video already rewarded");
        reward(u, 106, "reward_video");
        return true;
    }

    /** Reading time report: each chapter (s, ci) of a book pays once; the seconds (d) are recorded. */
    private static Object readingTime(Req q) {
        User u = q.user();
        int seconds = q.num("d", 0);
        u.duration += seconds;
        u.durationHistory.add(0, m("sourceString", q.str("s", ""), "chapterIndex", q.num("ci", 0), "duration", seconds,
                "createdOn", System.currentTimeMillis()));
        if (!u.rtDone.add(q.str("s", "") + "/" + q.num("ci", 0)) || seconds <= 0) return m("coins", 0, "money", 0);
        return pay(u, Math.min(10, 1 + seconds / 60), 0, "reading");
    }

    private static Object unlockQuota(Req q) {
        User u = q.user();
        int total = CONF.get("unlockQuotaTotal").getAsInt();
        if (u.unlockQuota >= total) throw new ApiError(10008, "no unlock quota left today");
        u.unlockQuota++;
        return m("type", q.num("type", 0), "quota", 1, "quotaCount", u.unlockQuota, "quotaTotal", total,
                "title", u.unlockQuota + "/" + total);
    }

    /**
     * book_shelf_ops is {"entries":[{sourceString, top, cidx, contentPosition, contentLength, date, ca,
     * deleted}]} (a bare array is taken too). Sync merges the entries into the user's shelf and answers
     * the whole shelf; upload replaces the shelf with them.
     */
    private static Object shelf(Req q, boolean replace) {
        User u = q.user();
        JsonElement ops = JsonParser.parseString(q.need("book_shelf_ops"));
        JsonArray entries = ops.isJsonArray() ? ops.getAsJsonArray() : ops.getAsJsonObject().getAsJsonArray("entries");
        if (replace) u.shelf.clear();
        if (entries != null) {
            for (JsonObject e : Backend.objects(entries)) {
                String ss = e.get("sourceString").getAsString();
                if (e.has("deleted") && e.get("deleted").getAsBoolean()) {
                    u.shelf.remove(ss);
                    continue;
                }
                Map<String, Object> item = u.shelf.computeIfAbsent(ss, k -> m("sourceString", k));
                for (String k : new String[] {"top", "cidx", "contentPosition", "contentLength", "date"}) {
                    if (e.has(k) && !e.get(k).isJsonNull()) item.put(k, e.get(k).getAsLong());
                }
                if (e.has("ca") && !e.get("ca").isJsonNull()) item.put("ca", e.get("ca").getAsString());
                if (!item.containsKey("date")) item.put("date", System.currentTimeMillis());
            }
        }
        return m("bookList", new ArrayList<>(u.shelf.values()));
    }

    /** Shelf books, last read first, with the reading position. */
    private static Object readingRecords(Req q) {
        User u = q.user();
        List<Map<String, Object>> items = new ArrayList<>();
        List<Map<String, Object>> shelf = new ArrayList<>(u.shelf.values());
        shelf.sort((a, b) -> Long.compare((Long) b.get("date"), (Long) a.get("date")));
        for (Map<String, Object> s : shelf) {
            JsonObject b = Catalog.find(((String) s.get("sourceString")).replaceFirst("^" + Catalog.SOURCE + "_", ""));
            if (b == null) continue;
            Map<String, Object> it = Catalog.item(q, b);
            it.putAll(m("readingChapterIndex", s.get("cidx"), "readingContentPos", s.get("contentPosition"),
                    "readingContentLength", s.get("contentLength"), "markTime", s.get("date")));
            items.add(it);
        }
        return Catalog.bookList(q, items);
    }

    private static Object options(Req q) {
        List<Map<String, Object>> ranks = new ArrayList<>();
        for (JsonObject o : Backend.objects(CONF.getAsJsonArray("ranks"))) {
            ranks.add(m("name", o.get("title").getAsString(), "brtype", o.get("brtype").getAsInt()));
        }
        List<Map<String, Object>> tabs = new ArrayList<>();
        for (JsonObject t : Backend.objects(CONF.getAsJsonArray("freeTypeList"))) {
            tabs.add(m("name", t.get("name").getAsString(), "tid", t.get("freeType").getAsInt()));
        }
        JsonObject o = CONF.getAsJsonObject("mioptions");
        return new Raw(m("adMode", o.get("adMode").getAsInt(), "freeVipMode", o.get("freeVipMode").getAsInt(),
                "splashRestartDelay", o.get("splashRestartDelay").getAsInt(), "bookRankTabs", ranks, "talveTixTabs", tabs));
    }

    /** This launch's ad positions (the seed echoed back); every network they name fills with a placeholder ad. */
    private static Object positions(Req q) {
        JsonObject o = CONF.getAsJsonObject("adPositions").deepCopy();
        o.addProperty("seed", q.lng("seed", 0));
        return o;
    }

    /** Event posts: a JSON array body, kept in memory; the answer counts what was received. */
    private static Object events(Req q) {
        JsonElement body = q.body.isBlank() ? new JsonArray() : JsonParser.parseString(q.body);
        int n = 0;
        for (JsonElement e : body.isJsonArray() ? body.getAsJsonArray() : List.of(body)) {
            EVENTS.add(e);
            n++;
        }
        return m("received", n);
    }

    private static Object deeplinkAttr(Req q) {
        JsonObject body = JsonParser.parseString(q.body.isBlank() ? "{}" : q.body).getAsJsonObject();
        ATTRIBUTIONS.add(m("path", "deeplink_attr", "device_id", q.str("device_id", ""), "body", q.body));
        Set<String> actions = DEVICE_ACTIONS.computeIfAbsent(q.str("device_id", ""), k -> new HashSet<>());
        if (body.has("action")) actions.add(body.get("action").getAsString());
        return true;
    }

    /** Of the asked actions (comma separated), those recorded for this device. */
    private static Object deviceActions(Req q) {
        Set<String> known = DEVICE_ACTIONS.getOrDefault(q.str("device_id", ""), Set.of());
        List<String> out = new ArrayList<>();
        for (String a : q.need("actions").split(",")) if (known.contains(a.trim())) out.add(a.trim());
        return out;
    }

    private static Object feedback(Req q, Map<String, Object> f) {
        f.put("uid", q.user == null ? null : q.user.uid);
        f.put("createdOn", System.currentTimeMillis());
        FEEDBACK.add(f);
        return FEEDBACK.size();
    }
}
