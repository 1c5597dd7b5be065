/*
 * Stand-in for the app's backend server, which can't be had here: book, chapter and drama
 * comments. Seeded from comments.json; posted comments, replies and votes are kept in memory and
 * listed by score or by time.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Backend.ApiError;
import static backend.Backend.Req;
import static backend.Backend.User;
import static backend.Backend.m;
import static backend.Backend.maxPage;
import static backend.Backend.page;

final class Comments {

    static final class Comment {
        int id;
        int cid;            // the comment a reply belongs to (= id for a comment)
        long cuid;
        int type;           // 1 book, 2 chapter/episode, 3 paragraph
        String sourceName, sourceId, chapterId, chapterName, paragraphDesc, content;
        Integer paragraphIdx, score;
        int upCount;
        long createdOn;
        Comment replyTo;
        final Set<Long> upBy = new HashSet<>();
        final List<Comment> replies = new ArrayList<>();
    }

    static final List<Comment> COMMENTS = new ArrayList<>();
    static int nextId = 1;

    static {
        long t = System.currentTimeMillis();
        for (JsonObject o : Backend.objects(Backend.load("comments").getAsJsonArray())) {
            Comment c = new Comment();
            c.id = c.cid = nextId++;
            c.cuid = o.get("cuid").getAsLong();
            c.type = o.get("type").getAsInt();
            c.sourceName = o.get("sourceName").getAsString();
            c.sourceId = o.get("sourceId").getAsString();
            c.chapterId = o.has("chapterId") ? o.get("chapterId").getAsString() : null;
            c.score = o.has("score") ? o.get("score").getAsInt() : null;
            c.content = o.get("content").getAsString();
            c.upCount = o.get("upCount").getAsInt();
            c.createdOn = t - 3_600_000L * c.id;
            COMMENTS.add(c);
            if (o.has("replies")) for (JsonObject r : Backend.objects(o.getAsJsonArray("replies"))) {
                Comment rep = new Comment();
                rep.id = nextId++;
                rep.cid = c.id;
                rep.cuid = r.get("cuid").getAsLong();
                rep.type = c.type;
                rep.sourceName = c.sourceName;
                rep.sourceId = c.sourceId;
                rep.content = r.get("content").getAsString();
                rep.createdOn = c.createdOn + 60_000L * c.replies.size();
                c.replies.add(rep);
                COMMENTS.add(rep);
            }
        }
    }

    private Comments() {
    }

    static void register(Map<String, Backend.Route> r) {
        r.put("get_book_scores_and_top_comments.do", Comments::scoresAndTop);
        r.put("get_comments_by_score.do", q -> byScore(q));
        r.put("get_comments_by_time.do", Comments::byTime);
        r.put("authopt/get_comment_detail.do", Comments::detail);
        r.put("auth/post_comment.do", Comments::post);
        r.put("auth/reply_to_comment.do", Comments::reply);
        r.put("auth/up_comment.do", Comments::up);
        r.put("authopt/get_user_comment_count", Comments::userCount);
        r.put("authopt/comment_counts.do", Comments::chapterCounts);
    }

    static List<Comment> of(String sourceName, String sourceId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : COMMENTS) {
            if (c.id == c.cid && c.sourceName.equals(sourceName) && c.sourceId.equals(sourceId)) out.add(c);
        }
        return out;
    }

    static int count(String sourceName, String sourceId) {
        int n = 0;
        for (Comment c : of(sourceName, sourceId)) if (c.type == 1) n++;
        return n;
    }

    static int count(String sourceName, String sourceId, String chapterId) {
        int n = 0;
        for (Comment c : of(sourceName, sourceId)) if (chapterId.equals(c.chapterId)) n++;
        return n;
    }

    static Comment find(int id) {
        for (Comment c : COMMENTS) {
            if (c.id == id) return c;
        }
        throw new ApiError(10004, "no such comment " + id);
    }

    /** A comment or reply as the viewer sees it. */
    static Map<String, Object> view(Comment c, User viewer) {
        User owner = Backend.USERS.get(c.cuid);
        Map<String, Object> v = m("cid", c.cid, "cuid", c.cuid, "nickname", owner == null ? "Reader" : owner.nickname,
                "header", owner == null ? "" : owner.header, "content", c.content, "upCount", c.upCount,
                "hasUp", viewer != null && c.upBy.contains(viewer.uid), "createdOn", c.createdOn);
        if (c.replyTo == null && c.id == c.cid) {
            v.putAll(m("type", c.type, "sourceName", c.sourceName, "sourceId", c.sourceId,
                    "sourceString", c.sourceName + "_" + c.sourceId, "chapterId", c.chapterId,
                    "chapterName", c.chapterName, "paragraphIdx", c.paragraphIdx, "paragraphDesc", c.paragraphDesc,
                    "score", c.score, "replyCount", c.replies.size()));
            List<Map<String, Object>> first = new ArrayList<>();
            // A listed comment carries its first reply; the app fetches the rest from page 0 of its detail, whose first reply it drops.
            for (Comment rep : page(c.replies, 0, 1)) first.add(view(rep, viewer));
            v.put("replyList", first);
        } else {
            v.putAll(m("rid", c.id, "index", find(c.cid).replies.indexOf(c), "replyToRid", c.replyTo == null ? null : c.replyTo.id,
                    "replyToNickname", c.replyTo == null || Backend.USERS.get(c.replyTo.cuid) == null ? null : Backend.USERS.get(c.replyTo.cuid).nickname));
        }
        return v;
    }

    static List<Map<String, Object>> views(List<Comment> list, User viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Comment c : list) out.add(view(c, viewer));
        return out;
    }

    /** Comments of one book, chapter or paragraph, as the list parameters choose. */
    static List<Comment> select(Req q) {
        int type = q.num("type", 1);
        String chapterId = q.str("chapterId", null);
        int para = q.num("paragraphIdx", -1);
        List<Comment> out = of(q.need("sourceName"), q.need("sourceId"));
        out.removeIf(c -> c.type != type || type > 1 && chapterId != null && !chapterId.equals(c.chapterId)
                || para >= 0 && (c.paragraphIdx == null || c.paragraphIdx != para));
        return out;
    }

    private static Object scoresAndTop(Req q) {
        List<Comment> list = of(q.need("sourceName"), q.need("sourceId"));
        list.removeIf(c -> c.type != 1);
        int n = 0, sum = 0;
        for (Comment c : list) {
            if (c.score != null) {
                n++;
                sum += c.score;
            }
        }
        JsonObject book = Catalog.find(q.str("sourceId"));
        double score = n > 0 ? Math.round(sum * 20.0 / n) / 10.0 : book != null ? book.get("score").getAsDouble() : 0;
        list.sort(Comparator.comparingInt((Comment c) -> c.upCount).reversed());
        return m("nComments", list.size(), "score", Math.round(score * 10), "nStars", (int) Math.round(score / 2),
                "readingCount", book == null ? 0 : book.get("readCount").getAsInt(),
                "clickCount", book == null ? 0 : book.get("readCount").getAsInt(),
                "comments", views(page(list, 0, 3), q.user));
    }

    private static Object byScore(Req q) {
        List<Comment> list = select(q);
        list.sort(Comparator.comparingInt((Comment c) -> c.upCount).reversed().thenComparing(c -> -c.createdOn));
        int size = q.num("pageSize", 10);
        return m("page", q.num("page", 0), "maxPage", maxPage(list.size(), size), "total", list.size(),
                "commentList", views(page(list, q.num("page", 0), size), q.user));
    }

    /** Newest first, older than lastCreatedOn when given. */
    private static Object byTime(Req q) {
        List<Comment> list = select(q);
        long before = q.lng("lastCreatedOn", Long.MAX_VALUE);
        list.removeIf(c -> c.createdOn >= before);
        list.sort(Comparator.comparingLong((Comment c) -> c.createdOn).reversed());
        List<Comment> pageList = page(list, 0, q.num("pageSize", 10));
        return m("total", list.size(), "commentList", views(pageList, q.user),
                "lastCreatedOn", pageList.isEmpty() ? null : pageList.get(pageList.size() - 1).createdOn);
    }

    private static Object detail(Req q) {
        Comment c = find(q.num("cid", -1));
        int size = q.num("pageSize", 10);
        return m("comment", view(c, q.user), "replyCount", c.replies.size(),
                "maxPage", maxPage(c.replies.size(), size),
                "replyList", views(page(c.replies, q.num("page", 0), size), q.user));
    }

    private static Object post(Req q) {
        User u = q.user();
        String content = q.need("content").trim();
        if (content.isEmpty()) throw new ApiError(-1, "empty comment");
        Comment c = new Comment();
        c.id = c.cid = nextId++;
        c.cuid = u.uid;
        c.type = q.num("type", 1);
        c.sourceName = q.need("sourceName");
        c.sourceId = q.need("sourceId");
        c.chapterId = q.str("chapterId", null);
        c.chapterName = q.str("chapterName", null);
        c.paragraphIdx = q.str("paragraphIdx") == null ? null : q.num("paragraphIdx", 0);
        c.paragraphDesc = q.str("paragraphDesc", null);
        c.score = q.str("score") == null ? null : Math.max(1, Math.min(5, q.num("score", 5)));
        c.content = content;
        c.createdOn = System.currentTimeMillis();
        COMMENTS.add(c);
        return view(c, u);
    }

    /** Replies to a comment (cid) or to another reply (rid). */
    private static Object reply(Req q) {
        User u = q.user();
        Comment target = q.str("rid") != null ? find(q.num("rid", -1)) : find(q.num("cid", -1));
        Comment parent = find(target.cid);
        Comment rep = new Comment();
        rep.id = nextId++;
        rep.cid = parent.id;
        rep.cuid = u.uid;
        rep.type = parent.type;
        rep.sourceName = parent.sourceName;
        rep.sourceId = parent.sourceId;
        rep.content = q.need("content");
        rep.createdOn = System.currentTimeMillis();
        rep.replyTo = target == parent ? null : target;
        parent.replies.add(rep);
        COMMENTS.add(rep);
        return view(rep, u);
    }

    private static Object up(Req q) {
        User u = q.user();
        Comment c = find(q.str("rid") != null ? q.num("rid", -1) : q.num("cid", -1));
        boolean changed = q.bool("cancel") ? c.upBy.remove(u.uid) : c.upBy.add(u.uid);
        if (changed) c.upCount += q.bool("cancel") ? -1 : 1;
        return m("hasUp", c.upBy.contains(u.uid), "upCount", c.upCount);
    }

    /** The caller's comments on source string s in the last sec seconds (sec 0 = ever). */
    private static Object userCount(Req q) {
        String s = q.str("s", "");
        long since = q.num("sec", 0) > 0 ? System.currentTimeMillis() - q.num("sec", 0) * 1000L : 0;
        int n = 0;
        for (Comment c : COMMENTS) {
            if (c.id == c.cid && (c.sourceName + "_" + c.sourceId).equals(s) && c.createdOn >= since && (q.user == null || c.cuid == q.user.uid)) n++;
        }
        return n;
    }

    private static Object chapterCounts(Req q) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : q.need("chapterIds").split(",")) {
            if (id.isBlank()) continue;
            out.add(m("chapterId", id.trim(), "type", 2, "count", count(q.need("sourceName"), q.need("sourceId"), id.trim())));
        }
        return m("chapterComments", out);
    }
}
