/*
 * Stand-in for the app's backend server, which can't be had here: short dramas and media. Dramas
 * and their episodes from dramas.json, the episode media (a short generated WAV clip per episode,
 * its length taken from the data), and plain one-colour cover images.
 */
package backend;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static backend.Backend.ApiError;
import static backend.Backend.Bytes;
import static backend.Backend.Req;
import static backend.Backend.User;
import static backend.Backend.m;
import static backend.Backend.page;

final class Dramas {
    static final String SOURCE = "dr";
    static final List<JsonObject> DRAMAS = Backend.objects(Backend.load("dramas").getAsJsonArray());
    static final int RATE = 8000;

    private Dramas() {
    }

    static void register(Map<String, Backend.Route> r) {
        r.put("authopt/get_drama", q -> drama(q, need(q.need("did"))));
        r.put("authopt/get_drama_chapter_list", Dramas::chapterList);
        r.put("authopt/get_recommend_dramas", Dramas::recommend);
        r.put("authopt/drama_content", Dramas::content);
        r.put("media", Dramas::media);
        r.put("cover", Dramas::cover);
    }

    static JsonObject need(String did) {
        for (JsonObject d : DRAMAS) if (d.get("sourceId").getAsString().equals(did)) return d;
        throw new ApiError(10004, "no such drama " + did);
    }

    static Map<String, Object> drama(Req q, JsonObject d) {
        String did = d.get("sourceId").getAsString();
        JsonObject related = Catalog.find(d.get("relatedBookId").getAsString());
        int n = d.getAsJsonArray("episodes").size();
        return m("sourceName", SOURCE, "sourceId", did, "sourceString", SOURCE + "_" + did,
                "bookName", d.get("bookName").getAsString(), "author", d.get("author").getAsString(),
                "cover", Catalog.coverUrl(q, did), "coverUrl", Catalog.coverUrl(q, did),
                "shortIntro", d.get("shortIntro").getAsString(), "category", d.get("category").getAsString(),
                "status", d.get("status").getAsInt(), "chapterSize", n, "chapterCount", n,
                "chargeChapterIdx", d.get("chargeChapterIdx").getAsInt(), "readCount", d.get("readCount").getAsInt(),
                "isDrama", true, "relatedTitle", related == null ? null : related.get("bookName").getAsString(),
                "relateBookItem", related == null ? null : Catalog.item(q, related));
    }

    /** Episodes from chargeChapterIdx on need VIP; their media URL is only given to VIP users. */
    static boolean unlocked(User u, JsonObject d, int idx) {
        return idx < d.get("chargeChapterIdx").getAsInt() || u != null && u.isVip();
    }

    static Map<String, Object> chapter(Req q, JsonObject d, int idx) {
        String did = d.get("sourceId").getAsString();
        var eps = d.getAsJsonArray("episodes");
        JsonObject ep = eps.get(idx).getAsJsonObject();
        String cid = String.valueOf(idx + 1);
        boolean open = unlocked(q.user, d, idx);
        return m("did", did, "cid", cid, "nextCid", idx + 1 < eps.size() ? String.valueOf(idx + 2) : null,
                "chapterIndex", idx, "title", ep.get("title").getAsString(), "chapterTitle", ep.get("title").getAsString(),
                "url", open ? q.base + "media/" + did + "/" + cid + ".wav" : null,
                "duration", ep.get("seconds").getAsInt(), "videoWidth", 0, "videoHeight", 0,
                "isPreview", idx == 0, "needVipUnlockChapter", !open,
                "commentCount", Comments.count(SOURCE, did, cid), "coverUrl", Catalog.coverUrl(q, did));
    }

    private static Object chapterList(Req q) {
        JsonObject d = need(q.need("did"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < d.getAsJsonArray("episodes").size(); i++) list.add(chapter(q, d, i));
        return m("did", d.get("sourceId").getAsString(), "chapterList", list);
    }

    /** Other dramas, each with its first episode; the one being watched is left out. */
    private static Object recommend(Req q) {
        List<JsonObject> all = new ArrayList<>(DRAMAS);
        all.removeIf(d -> d.get("sourceId").getAsString().equals(q.str("sourceId")));
        Catalog.shuffle(all, q.num("seed", 0));
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject d : page(all, q.num("page", 0), q.num("pageSize", 10))) {
            out.add(m("drama", drama(q, d), "chapter", chapter(q, d, 0)));
        }
        return out;
    }

    /**
     * drama_content?did=&cid= sends the player on to the episode's media. The app keeps the lock itself (an episode
     * unlocked by a rewarded video is known only on the device), so the media is sent for any episode.
     */
    private static Object content(Req q) {
        JsonObject d = need(q.need("did"));
        String cid = q.str("cid", q.str("chapterId", q.str("", "1")));
        int idx = Integer.parseInt(cid) - 1;
        if (idx < 0 || idx >= d.getAsJsonArray("episodes").size()) throw new ApiError(10004, "no such episode");
        return new Bytes(302, "text/plain", new byte[0], q.base + "media/" + d.get("sourceId").getAsString() + "/" + cid + ".wav");
    }

    /** media/DID/CID.wav: a mono 8 kHz clip as long as the episode, a tone whose pitch follows the episode. */
    private static Object media(Req q) {
        String[] parts = q.path.replace(".wav", "").split("/");
        if (parts.length != 3) throw new ApiError(10004, "no such media");
        JsonObject d = need(parts[1]);
        int idx = Integer.parseInt(parts[2]) - 1;
        var eps = d.getAsJsonArray("episodes");
        if (idx < 0 || idx >= eps.size()) throw new ApiError(10004, "no such media");
        int samples = eps.get(idx).getAsJsonObject().get("seconds").getAsInt() * RATE;
        byte[] wav = new byte[44 + samples];
        putStr(wav, 0, "RIFF");
        putInt(wav, 4, 36 + samples, 4);
        putStr(wav, 8, "WAVEfmt ");
        putInt(wav, 16, 16, 4);
        putInt(wav, 20, 1, 2);      // PCM
        putInt(wav, 22, 1, 2);      // mono
        putInt(wav, 24, RATE, 4);
        putInt(wav, 28, RATE, 4);   // byte rate
        putInt(wav, 32, 1, 2);      // block align
        putInt(wav, 34, 8, 2);      // bits per sample
        putStr(wav, 36, "data");
        putInt(wav, 40, samples, 4);
        double hz = 220 * (1 + idx * 0.25);
        for (int i = 0; i < samples; i++) wav[44 + i] = (byte) (128 + 40 * Math.sin(2 * Math.PI * hz * i / RATE));
        return new Bytes(200, "audio/wav", wav, null);
    }

    private static void putStr(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) b[at + i] = (byte) s.charAt(i);
    }

    private static void putInt(byte[] b, int at, int v, int n) {
        for (int i = 0; i < n; i++) b[at + i] = (byte) (v >> (8 * i));
    }

    /** cover/ID.png: a plain rectangle in a colour picked from the id. */
    private static Object cover(Req q) throws IOException {
        String id = q.path.replaceAll(".*/", "").replace(".png", "");
        BufferedImage img = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        var g = img.createGraphics();
        g.setColor(Color.getHSBColor((id.hashCode() & 0xff) / 255f, 0.45f, 0.8f));
        g.fillRect(0, 0, 120, 160);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Bytes(200, "image/png", out.toByteArray(), null);
    }
}
