/*
 * Stand-in for the app's backend server, which can't be had here: the novel catalogue. Book mall
 * channels, ranks, categories and tags, search, recommendations, book info, chapter lists and
 * chapter text, chapter purchase, from books.json and catalog.json.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import static backend.Backend.ApiError;
import static backend.Backend.Req;
import static backend.Backend.User;
import static backend.Backend.m;
import static backend.Backend.maxPage;
import static backend.Backend.page;

/**
 * Book data comes from BOOKS and config from CONF, both loaded once when the class is first used.
 * Handlers read this JSON without changing it, copying lists before they filter, sort or shuffle
 * them. Per-user state such as bought chapters lives in Backend.User.
 */
final class Catalog {
    /**
     * Book source strings are this prefix, an underscore and the sourceId, for example "tf_12".
     * bySourceStrings strips the prefix again.
     */
    static final String SOURCE = "tf";
    static final List<JsonObject> BOOKS = Backend.objects(Backend.load("books").getAsJsonArray());
    static final JsonObject CONF = Backend.load("catalog").getAsJsonObject();

    private Catalog() {
    }

    /**
     * Of these handlers, only buyChapter calls q.user() and so needs a signed-in caller.
     * chapterList reads q.user when it is present, and the rest ignore the caller.
     */
    static void register(Map<String, Backend.Route> r) {
        r.put("authopt/book_mall", Catalog::bookMall);
        r.put("book_mall/channel_books", Catalog::channelBooks);
        r.put("book_mall/book_rank", Catalog::bookRank);
        // initial_books wraps three books in {"books": …}, while get_promote_book returns a bare
        // list of one.
        r.put("book_mall/initial_books", q -> m("books", initialBooks(q, 3)));
        r.put("authopt/get_promote_book", q -> initialBooks(q, 1));
        r.put("book_mall/search_tips", q -> page(strings(CONF.getAsJsonArray("searchTips")), q.num("page", 0), q.num("pageSize", 10)));
        r.put("ty/all_categories", Catalog::allCategories);
        r.put("authopt/category_tag_list", Catalog::categoryTags);
        r.put("ty/search_by_category", Catalog::searchByCategory);
        r.put("authopt/ty/recommend_books", Catalog::recommend);
        r.put("authopt/ty/reader/recommend_books", Catalog::recommend);
        r.put("authopt/activities", Catalog::activities);
        // Unknown source strings are skipped, and the rest keep the order in which they were
        // requested.
        r.put("ty/books", q -> items(q, bySourceStrings(q.need("sourceStrings"))));
        r.put("ty/books/update_info", Catalog::updateInfo);
        r.put("ty/book", q -> item(q, need(q.need("sourceId"))));
        r.put("ty/chapter_list", Catalog::chapterList);
        r.put("authopt/ty/search_books", Catalog::search);
        r.put("authopt/search_recommend", Catalog::searchRecommend);
        r.put("ty/reader_book", Catalog::readerBook);
        r.put("authopt/ty/chapter_content", Catalog::chapterContent);
        r.put("auth/ty/buy_chapter", q -> buyChapter(q, false));
        r.put("auth/ty/vbuy_chapter", q -> buyChapter(q, true));
        r.put("ty/book_ads", q -> m("sourceString", sourceString(q.need("sourceId")), "ads", new ArrayList<>()));
        r.put("authopt/book_coin_products", q -> m("activityProducts", new ArrayList<>(), "products", CONF.getAsJsonArray("coinProducts")));
        r.put("authopt/get_book_top_users", Catalog::bookTopUsers);
        r.put("authopt/get_top_user_books", Catalog::topUserBooks);
    }

    static String sourceString(String sourceId) {
        return SOURCE + "_" + sourceId;
    }

    static JsonObject find(String sourceId) {
        // This is a linear scan over all books and returns null when nothing matches. need turns
        // that null into errcode 10004.
        for (JsonObject b : BOOKS) if (b.get("sourceId").getAsString().equals(sourceId)) return b;
        return null;
    }

    static JsonObject need(String sourceId) {
        JsonObject b = find(sourceId);
        if (b == null) throw new ApiError(10004, "no such book " + sourceId);
        return b;
    }

    static List<String> strings(com.google.gson.JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    static String coverUrl(Req q, String sourceId) {
        return q.base + "cover/" + sourceId + ".png";
    }

    /** A book as the app's TYBookItem reads it. */
    static Map<String, Object> item(Req q, JsonObject b) {
        // Every field read here must exist on the book, or the request fails with 500.
        String id = b.get("sourceId").getAsString();
        List<String> tags = strings(b.getAsJsonArray("tags"));
        // rank is 1 plus the number of books in the same category with a strictly higher score, so
        // ties share a rank: scores 9.1, 8.5 and 8.5 give ranks 1, 2 and 2. It scans all books
        // once for each item.
        return m("sourceName", SOURCE, "sourceId", id, "sourceString", sourceString(id),
                "bookName", b.get("bookName").getAsString(), "author", b.get("author").getAsString(),
                "cover", coverUrl(q, id), "coverUrl", coverUrl(q, id), "bigCover", coverUrl(q, id),
                "title", b.get("bookName").getAsString(), "recTitle", b.get("author").getAsString() + " · " + b.get("category").getAsString(),
                "category", b.get("category").getAsString(), "freeType", b.get("freeType").getAsInt(),
                "tagInfo", String.join(",", tags), "tags", tags,
                "score", b.get("score").getAsDouble(), "shortIntro", b.get("shortIntro").getAsString(),
                "status", b.get("status").getAsInt(), "readCount", b.get("readCount").getAsInt(),
                "wordCount", b.get("wordCount").getAsInt(), "rank", 1 + BOOKS.stream().filter(o -> o.get("category").equals(b.get("category"))
                        && o.get("score").getAsDouble() > b.get("score").getAsDouble()).count(),
                "chapterSize", b.getAsJsonArray("chapters").size(), "isDrama", false);
    }

    static List<Map<String, Object>> items(Req q, List<JsonObject> books) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject b : books) out.add(item(q, b));
        return out;
    }

    static List<JsonObject> bySourceStrings(String joined) {
        List<JsonObject> out = new ArrayList<>();
        for (String s : joined.split(",")) {
            // Only a leading "tf_" is removed, so bare sourceIds are accepted too.
            JsonObject b = find(s.trim().replaceFirst("^" + SOURCE + "_", ""));
            if (b != null) out.add(b);
        }
        return out;
    }

    /** ctype 1 and 2 pick the male and female free types; other values mean all books. */
    static List<JsonObject> ofType(int ctype) {
        List<JsonObject> out = new ArrayList<>();
        // && binds tighter than ||, so the test reads (ctype is neither 1 nor 2) or (freeType
        // equals ctype). ctype 0 or 3 keeps every book, and ctype 2 keeps only books with freeType
        // 2. The result is a new list.
        for (JsonObject b : BOOKS) if (ctype != 1 && ctype != 2 || b.get("freeType").getAsInt() == ctype) out.add(b);
        return out;
    }

    static void sortBy(List<JsonObject> books, String field) {
        // The sort is descending by the field read as a double, so the field must be numeric.
        // List.sort is stable, so ties keep the input order.
        books.sort(Comparator.comparingDouble((JsonObject b) -> b.get(field).getAsDouble()).reversed());
    }

    static void shuffle(List<?> list, int seed) {
        // A seed of 0 leaves the order alone. Any other seed gives the same permutation for the
        // same input list on every call.
        if (seed != 0) Collections.shuffle(list, new Random(seed));
    }

    /** The books a book-mall channel shows, from its rule in catalog.json. */
    static List<JsonObject> channelList(JsonObject ch, int ctype) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : ofType(ctype)) {
            // Both the category and the status rules are optional in a channel entry, and a
            // channel with neither keeps all books of the type.
            if (ch.has("category") && !ch.get("category").getAsString().equals(b.get("category").getAsString())) continue;
            if (ch.has("status") && ch.get("status").getAsInt() != b.get("status").getAsInt()) continue;
            out.add(b);
        }
        if (ch.has("sort")) sortBy(out, ch.get("sort").getAsString());
        return out;
    }

    static JsonObject channel(int mcid) {
        // The first channel with a matching mcid is used; an unknown mcid answers 10004.
        for (JsonObject ch : Backend.objects(CONF.getAsJsonArray("channels"))) if (ch.get("mcid").getAsInt() == mcid) return ch;
        throw new ApiError(10004, "no such channel " + mcid);
    }

    private static Object bookMall(Req q) {
        int ctype = q.num("ctype", 0);
        List<Map<String, Object>> channels = new ArrayList<>();
        // The channels themselves are paged. Within each one, the seeded shuffle runs after the
        // channel's sort, so a non-zero seed overrides that order before the first size books are
        // taken.
        for (JsonObject ch : page(Backend.objects(CONF.getAsJsonArray("channels")), q.num("page", 0), q.num("pageSize", 10))) {
            List<JsonObject> books = channelList(ch, ctype);
            shuffle(books, q.num("seed", 0));
            int size = ch.get("size").getAsInt();
            channels.add(m("title", ch.get("title").getAsString(), "desc", ch.get("desc").getAsString(),
                    "mcid", ch.get("mcid").getAsInt(), "layoutType", ch.get("layoutType").getAsInt(),
                    "size", size, "pageIndex", 1, "bottomType", 0, "tid", ch.has("tid") ? ch.get("tid").getAsInt() : null,
                    "bookList", items(q, page(books, 0, size))));
        }
        return m("channelList", channels, "moduleList", channels);
    }

    static Map<String, Object> bookList(Req q, List<Map<String, Object>> all) {
        int page = q.num("page", 0), size = q.num("pageSize", 10);
        // page is 0-based and maxPage is the last valid page index, as computed by
        // Backend.maxPage.
        return m("page", page, "maxPage", maxPage(all.size(), size), "total", all.size(), "bookList", page(all, page, size));
    }

    private static Object channelBooks(Req q) {
        JsonObject ch = channel(q.num("mcid", 1));
        List<JsonObject> books = channelList(ch, q.num("ctype", 0));
        // An optional category parameter narrows the channel's list further, and an empty one is
        // ignored.
        if (q.str("category") != null && !q.str("category").isEmpty()) books.removeIf(b -> !b.get("category").getAsString().equals(q.str("category")));
        shuffle(books, q.num("seed", 0));
        Map<String, Object> out = bookList(q, items(q, books));
        out.put("title", ch.get("title").getAsString());
        out.put("mcid", ch.get("mcid").getAsInt());
        return out;
    }

    private static Object bookRank(Req q) {
        int brtype = q.num("brtype", 1);
        JsonObject rank = null;
        // The loop does not break, so if two ranks share a brtype the last one in catalog.json
        // wins.
        for (JsonObject o : Backend.objects(CONF.getAsJsonArray("ranks"))) if (o.get("brtype").getAsInt() == brtype) rank = o;
        if (rank == null) throw new ApiError(10004, "no such rank " + brtype);
        List<JsonObject> books = ofType(q.num("ctype", 0));
        String category = q.str("category", null);
        int status = q.num("status", -1);
        // Word-count bounds are inclusive. A missing category or a status of -1 means any value.
        int lower = q.num("wordCountLower", 0), upper = q.num("wordCountUpper", Integer.MAX_VALUE);
        books.removeIf(b -> category != null && !category.equals(b.get("category").getAsString())
                || status >= 0 && b.get("status").getAsInt() != status
                || b.get("wordCount").getAsInt() < lower || b.get("wordCount").getAsInt() > upper);
        String field = rank.get("sort").getAsString();
        sortBy(books, field);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject b : books) {
            Map<String, Object> it = item(q, b);
            JsonElement v = b.get(field);
            it.put("brType", brtype);
            // The config's rankDesc is a format string. It gets the score as a String when sorting
            // by score, and the field's Integer otherwise. A conversion that does not fit, such as
            // %d given the score string, makes String.format throw and the request answers 500.
            it.put("rankDesc", String.format(Locale.ROOT, rank.get("rankDesc").getAsString(),
                    field.equals("score") ? v.getAsString() : (Object) v.getAsInt()));
            list.add(it);
        }
        Map<String, Object> out = bookList(q, list);
        out.put("title", rank.get("title").getAsString());
        return out;
    }

    private static List<Map<String, Object>> initialBooks(Req q, int count) {
        List<JsonObject> books = ofType(q.num("ctype", 0));
        // With newUser set the books are ordered by score; otherwise they are ordered by
        // readCount, highest first.
        sortBy(books, q.bool("newUser") ? "score" : "readCount");
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject b : page(books, 0, count)) {
            Map<String, Object> it = item(q, b);
            out.add(m("title", it.get("bookName"), "subTitle", it.get("author"), "tip", it.get("category"),
                    "reason", it.get("shortIntro"), "coverUrl", it.get("coverUrl"), "bookName", it.get("bookName"),
                    "author", it.get("author"), "sourceString", it.get("sourceString"), "tagInfo", it.get("tagInfo"),
                    "book", it));
        }
        return out;
    }

    private static Object allCategories(Req q) {
        List<Map<String, Object>> types = new ArrayList<>();
        // Category counts are built per freeType group from the config. Each coverUrl comes from
        // the first matching book in BOOKS order and is left out when the category has no books.
        for (JsonObject t : Backend.objects(CONF.getAsJsonArray("freeTypeList"))) {
            int freeType = t.get("freeType").getAsInt();
            List<Map<String, Object>> cats = new ArrayList<>();
            for (JsonObject c : Backend.objects(t.getAsJsonArray("categoryList"))) {
                String cat = c.get("category").getAsString();
                List<JsonObject> books = ofType(freeType);
                books.removeIf(b -> !cat.equals(b.get("category").getAsString()));
                cats.add(m("category", cat, "name", c.get("name").getAsString(), "bookCount", books.size(),
                        "coverUrl", books.isEmpty() ? null : coverUrl(q, books.get(0).get("sourceId").getAsString())));
            }
            types.add(m("freeType", freeType, "name", t.get("name").getAsString(), "categoryList", cats));
        }
        List<String> tags = new ArrayList<>();
        // Tags from all groups are flattened in config order, and duplicates across groups are
        // kept.
        for (JsonObject g : Backend.objects(CONF.getAsJsonArray("tagGroups"))) tags.addAll(strings(g.getAsJsonArray("tags")));
        return m("freeTypeList", types, "tyTagList", tags);
    }

    private static Object categoryTags(Req q) {
        // freeType 0 or any value other than 1 and 2 counts all books. Tags with no books, and
        // groups left with no tags, are left out of the answer.
        List<JsonObject> books = ofType(q.num("freeType", 0));
        List<Map<String, Object>> groups = new ArrayList<>();
        for (JsonObject g : Backend.objects(CONF.getAsJsonArray("tagGroups"))) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (String tag : strings(g.getAsJsonArray("tags"))) {
                List<JsonObject> tagged = new ArrayList<>(books);
                tagged.removeIf(b -> !strings(b.getAsJsonArray("tags")).contains(tag));
                if (!tagged.isEmpty()) items.add(m("name", tag, "tag", tag, "bookCount", tagged.size(),
                        "tagCoverUrl", coverUrl(q, tagged.get(0).get("sourceId").getAsString())));
            }
            if (!items.isEmpty()) groups.add(m("name", g.get("name").getAsString(), "items", items));
        }
        return groups;
    }

    private static Object searchByCategory(Req q) {
        // freeType falls back to ctype, and category falls back to the tags parameter.
        List<JsonObject> books = ofType(q.num("freeType", q.num("ctype", 0)));
        String category = q.str("category", q.str("tags", null)), tag = q.str("tag", null);
        int status = q.num("status", -1);
        // A book is removed if a category was given and matches neither its category nor one of
        // its tags, if a tag was given and the book lacks it, or if a status was given and
        // differs.
        books.removeIf(b -> category != null && !category.equals(b.get("category").getAsString())
                && !strings(b.getAsJsonArray("tags")).contains(category)
                || tag != null && !strings(b.getAsJsonArray("tags")).contains(tag)
                || status >= 0 && b.get("status").getAsInt() != status);
        sortBy(books, "readCount");
        return bookList(q, items(q, books));
    }

    /** Books that share the most tags and category with the given book, the book itself left out. */
    private static Object recommend(Req q) {
        // An empty or unknown sourceId gives null, which falls through to the keyword mode or the
        // score mode below.
        JsonObject src = find(q.str("sourceId", ""));
        List<JsonObject> books = new ArrayList<>(BOOKS);
        String kw = q.str("keywords", null);
        if (src != null) {
            books.remove(src);
            List<String> tags = strings(src.getAsJsonArray("tags"));
            books.sort(Comparator.comparingInt((JsonObject b) -> {
                // The similarity is 2 for the same category plus 1 for each shared tag. A book in
                // the same category that shares two tags scores 4. The stable sort keeps ties in
                // BOOKS order.
                int n = b.get("category").equals(src.get("category")) ? 2 : 0;
                for (String t : strings(b.getAsJsonArray("tags"))) if (tags.contains(t)) n++;
                return n;
            }).reversed());
        } else if (kw != null) {
            // In keyword mode the matches keep BOOKS order, with no sort.
            books.removeIf(b -> !matches(b, kw));
        } else {
            sortBy(books, "score");
        }
        List<Map<String, Object>> all = items(q, books);
        int size = q.num("pageSize", 10);
        List<Map<String, Object>> pageList = page(all, q.num("page", 0), size);
        // Only the page already cut is shuffled, so pages stay disjoint whatever the seed.
        shuffle(pageList, q.num("seed", 0));
        return m("page", q.num("page", 0), "maxPage", maxPage(all.size(), size), "total", all.size(),
                "bookItemList", pageList, "bookList", pageList);
    }

    private static Object activities(Req q) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject a : Backend.objects(CONF.getAsJsonArray("activities"))) {
            // activityUrl and icon are stored relative to this server, while deeplink and
            // dialogImage are sent as stored.
            String url = q.base + a.get("activityUrl").getAsString();
            list.add(m("activityId", a.get("activityId").getAsInt(), "title", a.get("title").getAsString(),
                    "activityUrl", url, "shareUrl", url, "deeplink", a.get("deeplink").getAsString(),
                    "dialogImage", a.get("dialogImage").getAsString(), "icon", q.base + a.get("icon").getAsString(), "shareable", a.get("shareable").getAsBoolean(),
                    "fullscreen", a.get("fullscreen").getAsBoolean(), "missionType", a.get("missionType").getAsInt()));
        }
        return m("activityList", list);
    }

    private static Object updateInfo(Req q) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject b : bySourceStrings(q.need("sourceStrings"))) {
            var ch = b.getAsJsonArray("chapters");
            out.add(m("sourceString", sourceString(b.get("sourceId").getAsString()), "chapterSize", ch.size(),
                    "lastChapter", ch.get(ch.size() - 1).getAsJsonObject().get("title").getAsString(),
                    "status", b.get("status").getAsInt(), "allWords", b.get("wordCount").getAsInt()));
        }
        return out;
    }

    static boolean matches(JsonObject b, String kw) {
        // The keyword is lowercased and split on whitespace, and every word must appear as a
        // substring of the name, author, category and tags. For "ming romance", a book whose
        // author contains "ming" and which has the tag "Romance" matches. An empty or blank
        // keyword matches every book.
        String k = kw.toLowerCase(Locale.ROOT).trim();
        if (k.isEmpty()) return true;
        String hay = (b.get("bookName").getAsString() + " " + b.get("author").getAsString() + " "
                + b.get("category").getAsString() + " " + String.join(" ", strings(b.getAsJsonArray("tags"))))
                .toLowerCase(Locale.ROOT);
        for (String word : k.split("\\s+")) if (!hay.contains(word)) return false;
        return true;
    }

    private static Object search(Req q) {
        List<JsonObject> books = new ArrayList<>(BOOKS);
        // A sourceId narrows the result to that one book. keywords defaults to "", which keeps
        // every book.
        String id = q.str("sourceId", null), kw = q.str("keywords", "");
        if (id != null) books.removeIf(b -> !b.get("sourceId").getAsString().equals(id));
        books.removeIf(b -> !matches(b, kw));
        sortBy(books, "readCount");
        Map<String, Object> out = bookList(q, items(q, books));
        out.put("bookItemList", out.get("bookList"));
        out.put("keywords", kw);
        return out;
    }

    private static Object searchRecommend(Req q) {
        List<JsonObject> books = new ArrayList<>(BOOKS);
        sortBy(books, "readCount");
        List<Map<String, Object>> tags = new ArrayList<>();
        for (JsonObject g : Backend.objects(CONF.getAsJsonArray("tagGroups"))) for (String t : strings(g.getAsJsonArray("tags")))
            tags.add(m("name", t, "ctype", q.num("ctype", 0), "userCount", BOOKS.stream().filter(b -> strings(b.getAsJsonArray("tags")).contains(t)).mapToInt(b -> b.get("readCount").getAsInt()).sum()));
        List<String> tips = strings(CONF.getAsJsonArray("searchTips"));
        // searchTips must not be empty, or get(0) throws and the request answers 500. The answer
        // takes the first 6 tags in config order and the top 5 books by readCount.
        return m("tip", tips.get(0), "tags", page(tags, 0, 6), "books", items(q, page(books, 0, 5)));
    }

    private static Object readerBook(Req q) {
        JsonObject b = need(q.need("sourceId"));
        String ss = sourceString(b.get("sourceId").getAsString());
        // The score is scaled by ten and rounded, so 8.67 becomes 87.
        return m("sourceString", ss, "bookName", b.get("bookName").getAsString(), "score", Math.round(b.get("score").getAsDouble() * 10),
                "nComments", Comments.count(SOURCE, b.get("sourceId").getAsString()),
                "readingCount", b.get("readCount").getAsInt(), "intro", b.get("shortIntro").getAsString(),
                "tagList", strings(b.getAsJsonArray("tags")), "chapterSize", b.getAsJsonArray("chapters").size(),
                "allWords", b.get("wordCount").getAsInt(), "status", b.get("status").getAsInt());
    }

    /** Chapter ids are "1", "2", … ; chapter indexes are 0-based. */
    static int chapterIndex(JsonObject b, String chapterId) {
        int idx;
        try {
            // Chapter id "1" maps to index 0. "0", a non-number, or an id past the last chapter
            // all answer 10004, so with 20 chapters "20" gives 19 and "21" fails.
            idx = Integer.parseInt(chapterId) - 1;
        } catch (NumberFormatException e) {
            idx = -1;
        }
        if (idx < 0 || idx >= b.getAsJsonArray("chapters").size()) throw new ApiError(10004, "no such chapter " + chapterId);
        return idx;
    }

    static boolean isFree(int idx) {
        // With freeChapters set to 10, indexes 0 to 9 (ids "1" to "10") are free.
        return idx < CONF.get("freeChapters").getAsInt();
    }

    private static Object chapterList(Req q) {
        JsonObject b = need(q.need("sourceId"));
        User u = q.user;
        List<Map<String, Object>> list = new ArrayList<>();
        var chapters = b.getAsJsonArray("chapters");
        for (int i = 0; i < chapters.size(); i++) {
            String cid = String.valueOf(i + 1);
            // A chapter is unlocked when it is free, when the caller is a VIP, or when its key is
            // in boughtChapters. A caller who is not signed in sees only the free chapters as
            // unlocked.
            boolean unlocked = isFree(i) || u != null && (u.isVip() || u.boughtChapters.contains(sourceString(b.get("sourceId").getAsString()) + "/" + cid));
            list.add(m("chapterId", cid, "chapterIndex", i, "title", chapters.get(i).getAsJsonObject().get("title").getAsString(),
                    "free", isFree(i), "price", isFree(i) ? 0 : CONF.get("chapterPrice").getAsInt(), "unlocked", unlocked));
        }
        return m("sourceString", sourceString(b.get("sourceId").getAsString()), "chapterList", list);
    }

    /**
     * The text of any chapter, to any caller: the app keeps the lock itself (a chapter unlocked by a rewarded video
     * is known only on the device), as the chapter list marks which chapters are free, bought or locked.
     */
    private static Object chapterContent(Req q) {
        JsonObject b = need(q.need("sourceId"));
        String cid = q.need("chapterId");
        int idx = chapterIndex(b, cid);
        String ss = sourceString(b.get("sourceId").getAsString());
        JsonObject ch = b.getAsJsonArray("chapters").get(idx).getAsJsonObject();
        return m("sourceString", ss, "chapterId", cid, "chapterIndex", idx, "title", ch.get("title").getAsString(),
                "content", ch.get("text").getAsString());
    }

    /** Buys a chapter with book coins, or (vip) unlocks it for a VIP user. */
    private static Object buyChapter(Req q, boolean vip) {
        // A caller who is not signed in gets 10002 before any book lookup.
        User u = q.user();
        JsonObject b = need(q.need("sourceId"));
        String cid = q.need("chapterId");
        int idx = chapterIndex(b, cid);
        String key = sourceString(b.get("sourceId").getAsString()) + "/" + cid;
        // The price is 0 for a free or already bought chapter, so buying again never charges
        // twice.
        int price = isFree(idx) || u.boughtChapters.contains(key) ? 0 : CONF.get("chapterPrice").getAsInt();
        if (vip) {
            // A user who is not VIP gets 10012 on the VIP path. A VIP pays nothing, and the
            // chapter still joins boughtChapters, so it stays unlocked after the VIP term ends.
            if (!u.isVip()) throw new ApiError(10012, "not a VIP user");
            price = 0;
        } else if (price > 0) {
            // When coins are short, the request answers 10011 and nothing changes. With 50 book
            // coins and a price of 30, the user is left with 20.
            if (u.bookCoins < price) throw new ApiError(10011, "not enough book coins");
            u.bookCoins -= price;
            // Adding at index 0 keeps the history newest first. The title falls back to the
            // chapter key when chapterName is missing.
            u.coinHistory.add(0, m("type", "buy_chapter", "bookCoins", -price, "title", q.str("chapterName", key), "createdOn", System.currentTimeMillis()));
        }
        u.boughtChapters.add(key);
        // The source string is cut back out of the key, up to the '/'.
        return m("sourceString", key.substring(0, key.indexOf('/')), "chapterId", cid, "price", price, "bookCoins", u.bookCoins, "unlocked", true);
    }

    private static Object bookTopUsers(Req q) {
        String id = q.need("sourceId");
        List<Map<String, Object>> out = new ArrayList<>();
        for (User u : Backend.USERS.values()) {
            // Only users whose readBooks contain this sourceId are listed. Their other read ids
            // that the catalogue does not know are dropped from readBooks in the answer, though
            // readCount still counts them.
            if (!u.readBooks.contains(id)) continue;
            List<JsonObject> read = new ArrayList<>();
            for (String b : u.readBooks) if (find(b) != null) read.add(find(b));
            out.add(m("bid", id, "cuid", String.valueOf(u.uid), "nickname", u.nickname, "header", u.header,
                    "readCount", u.readBooks.size(), "duration", u.duration, "readBooks", items(q, read)));
        }
        shuffle(out, q.num("seed", 0));
        // The list is shuffled by seed first and paged after, so the same seed gives stable pages.
        return page(out, q.num("page", 0), q.num("pageSize", 10));
    }

    private static Object topUserBooks(Req q) {
        User u = Backend.USERS.get(q.lng("cuid", -1));
        // An unknown or missing cuid answers 10004. The book named by sourceId is left out of that
        // user's list.
        if (u == null) throw new ApiError(10004, "no such user");
        List<JsonObject> read = new ArrayList<>();
        for (String b : u.readBooks) if (find(b) != null && !b.equals(q.str("sourceId"))) read.add(find(b));
        return page(items(q, read), q.num("page", 0), q.num("pageSize", 10));
    }
}
