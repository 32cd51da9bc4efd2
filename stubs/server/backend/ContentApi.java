// Stands in for the backend's content side: home sections, banners, content detail, comments, likes, collections,
// follows, search, the music library and the evaluation records the app adds.
package backend;

import backend.BackendServer.Req;
import backend.Db.Act;
import backend.Db.Comment;
import backend.Db.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static backend.Db.arr;
import static backend.Db.copy;
import static backend.Db.cursor;
import static backend.Db.dbl;
import static backend.Db.fail;
import static backend.Db.find;
import static backend.Db.num;
import static backend.Db.o;
import static backend.Db.ok;
import static backend.Db.page;
import static backend.Db.str;

final class ContentApi {
    static void register(BackendServer s, Db db) {
        s.on("v1/app/public/upload", false, s::upload);
        home(s, db);
        social(s, db);
        music(s, db);
        records(s, db);
        search(s, db);
    }

    // ---- views

    private static long time(JsonObject j) {
        return j.get("createTime").getAsLong();
    }

    private static List<JsonObject> newest(List<JsonObject> l, Predicate<JsonObject> p) {
        return l.stream().filter(p).sorted(Comparator.comparingLong(ContentApi::time).reversed()).collect(Collectors.toList());
    }

    private static JsonObject item(Db db, JsonObject c, Req r) {
        JsonObject j = copy(c, "id", "contentTitle", "contentType", "img", "viewNumber", "createTime");
        User a = db.users.get(num(c, "userId"));
        j.addProperty("name", str(c, "section"));
        j.addProperty("avatar", a == null ? "" : r.abs(a.avatar));
        j.addProperty("publishNick", a == null ? "" : a.nickName);
        j.addProperty("commentNum", comments(db, "content", str(c, "id")).size());
        j.addProperty("vip", num(c, "onlyVip"));
        return j;
    }

    /** Section cards show createTime as the app's entity holds it, a text: a date, not milliseconds. */
    private static JsonObject dated(JsonObject j) {
        j.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time(j))));
        return j;
    }

    private static List<Comment> comments(Db db, String on, String target) {
        return db.comments.stream().filter(c -> c.on.equals(on) && c.target.equals(target))
                .sorted(Comparator.comparingLong((Comment c) -> c.time).reversed()).collect(Collectors.toList());
    }

    private static JsonObject comment(Db db, Comment c, Req r) {
        JsonObject j = db.brief(db.users.get(c.userId), r);
        j.addProperty("id", c.id);
        j.addProperty("text", c.text);
        j.addProperty("createTime", c.time);
        j.addProperty("num", db.count("like:comment", c.id));
        j.addProperty("status", db.has(r.user, "like:comment", c.id) ? 1 : 0);
        return j;
    }

    private static JsonObject book(Db db, JsonObject b, Req r) {
        JsonObject j = b.deepCopy();
        j.addProperty("count", db.pieces.stream().filter(p -> num(p, "bookId") == num(b, "bookId")).count());
        j.addProperty("status", db.has(r.user, "collect:book", num(b, "bookId")) ? 1 : 0);
        return j;
    }

    private static JsonObject piece(Db db, JsonObject p, Req r) {
        JsonObject j = p.deepCopy();
        j.addProperty("bookName", str(find(db.books, "bookId", num(p, "bookId")), "bookName"));
        j.addProperty("status", db.has(r.user, "collect:music", str(p, "id")) ? 1 : 0);
        j.addProperty("operatorTime", String.valueOf(time(p)));
        j.add("demonstration", arr(db.demos.stream().filter(d -> str(d, "musicId").equals(str(p, "id"))).map(d -> {
            JsonObject v = d.deepCopy();
            User a = db.users.get(num(d, "userId"));
            v.addProperty("avatar", a == null ? "" : r.abs(a.avatar));
            v.addProperty("publishNick", a == null ? "" : a.nickName);
            v.addProperty("commentNum", comments(db, "demo", str(d, "id")).size());
            v.addProperty("musicStatus", db.has(r.user, "collect:demo", num(d, "id")) ? 1 : 0);
            return v;
        }).collect(Collectors.toList())));
        return j;
    }

    /** [rank among the piece's players by best score, share of the other players this record beats]. */
    static double[] rank(Db db, JsonObject rec) {
        Map<Integer, Double> best = new HashMap<>();
        for (JsonObject j : db.records) {
            if (str(j, "musicId").equals(str(rec, "musicId")) && num(j, "type") == num(rec, "type") && num(j, "userId") != num(rec, "userId")) {
                best.merge(num(j, "userId"), dbl(j, "evaluationScore"), Math::max);
            }
        }
        double score = dbl(rec, "evaluationScore");
        long above = best.values().stream().filter(v -> v > score).count(), below = best.values().stream().filter(v -> v < score).count();
        return new double[]{1 + above, best.isEmpty() ? 1 : (double) below / best.size()};
    }

    // ---- home feed and content

    private static void home(BackendServer s, Db db) {
        BackendServer.Handler sections = r -> {
            // A home-feed section that is no area of its own is its own zone.
            JsonObject areas = db.seed.getAsJsonObject("areas");
            JsonPrimitive name = new JsonPrimitive(r.s("names", ""));
            JsonElement keys = areas.has(name.getAsString()) || !areas.getAsJsonArray("首页").contains(name)
                    ? areas.get(name.getAsString()) : arr(List.of(name));
            List<JsonObject> data = new ArrayList<>();
            if (keys != null) for (JsonElement k : keys.getAsJsonArray()) {
                data.add(o("key", k.getAsString(), "value", arr(newest(db.contents, c -> str(c, "section").equals(k.getAsString()))
                        .stream().map(c -> dated(item(db, c, r))).collect(Collectors.toList()))));
            }
            return ok(arr(data));
        };
        s.on("v1/home/page/grade/examination", false, sections);
        s.on("v1/home/page/grade/examination/area", true, sections);
        BackendServer.Handler template = r -> page(newest(db.contents, c -> str(c, "section").equals(r.s("name", "")))
                .stream().map(c -> item(db, c, r)).collect(Collectors.toList()), r, 10);
        s.on("v1/home/page/query/template", true, template);
        s.on("v1/home/page/select/template", false, template);
        s.on("v1/home/page/query/banner", false, r -> ok(arr(db.banners.stream().filter(b -> str(b, "senceName").equals(r.s("name", "")))
                .map(b -> { JsonObject j = b.deepCopy(); j.addProperty("bannerImg", r.abs(str(b, "bannerImg"))); return j; })
                .collect(Collectors.toList()))));
        s.on("v1/home/page/query/category", false, r -> {
            JsonElement keys = db.seed.getAsJsonObject("areas").get(r.s("name", ""));
            List<JsonObject> data = new ArrayList<>();
            if (keys != null) for (JsonElement k : keys.getAsJsonArray()) {
                data.add(o("senceCode", k.getAsString(), "senceName", k.getAsString(), "name", r.s("name"), "weight", data.size(),
                        "num", db.contents.stream().filter(c -> str(c, "section").equals(k.getAsString())).count()));
            }
            return ok(arr(data));
        });
        s.on("v1/home/page/two/view/content", true, r -> {
            JsonObject c = find(db.contents, "id", r.i("id", 0));
            if (c == null) return fail(500, "内容不存在");
            User me = r.user;
            int id = num(c, "id");
            c.addProperty("viewNumber", num(c, "viewNumber") + 1);
            if (str(c, "section").equals("每日故事") && db.act(me.id, "read", id) == null) {
                db.addAct(me.id, "read", id, null);
                db.award(me, "storyOfDay", "看每日故事");
            }
            JsonObject j = c.deepCopy();
            User a = db.users.get(num(c, "userId"));
            j.addProperty("title", str(c, "contentTitle"));
            j.addProperty("imgUrl", str(c, "img"));
            j.addProperty("banner", str(c, "img"));
            j.addProperty("avatar", a == null ? "" : r.abs(a.avatar));
            j.addProperty("publishNick", a == null ? "" : a.nickName);
            j.addProperty("attentionStatus", db.has(me, "follow", num(c, "userId")) ? 1 : 0);
            j.addProperty("collectStatus", db.has(me, "collect:content", id) ? 1 : 0);
            j.addProperty("likeStatus", db.has(me, "like:content", id) ? 1 : 0);
            j.addProperty("collectNum", db.count("collect:content", id));
            j.addProperty("likeNum", db.count("like:content", id));
            j.addProperty("commentNum", comments(db, "content", String.valueOf(id)).size());
            j.addProperty("type", 0);
            return ok(j);
        });
        s.on("v1/home/page/evaluation", true, r -> ok(arr(cursor(db.recordsOf(j -> num(j, "userId") == r.user.id), ContentApi::time, r)
                .stream().map(j -> {
                    JsonObject v = copy(j, "id", "musicId", "musicName", "createTime", "evaluationScore", "type");
                    JsonObject p = db.piece(str(j, "musicId"));
                    v.addProperty("img", str(p, "img"));
                    v.addProperty("imgUrl", str(p, "imgUrl"));
                    v.addProperty("musicWav", r.abs(str(j, "musicWav")));
                    v.addProperty("videoUrl", r.abs(str(j, "videoUrl")));
                    return v;
                }).collect(Collectors.toList()))));
    }

    // ---- comments, likes, collections, follows

    private static void social(BackendServer s, Db db) {
        s.on("v1/home/page/two/get/comment/list", true, r -> list(db, "content", r.s("contentId", ""), r));
        s.on("v1/app/public/find/video/comment", true, r -> list(db, "demo", r.s("musicVideoId", ""), r));
        s.on("v1/home/page/two/individua/get/list/comment", true, r -> list(db, "record", r.s("id", r.s("recordId", "")), r));
        s.on("v1/home/page/two/add/comment", true, r -> addComment(db, r, "content", r.i("contentId", 0), r.i("commentId", 0)));
        s.on("v1/app/public/add/music/video/comment", true, r -> addComment(db, r, "demo", r.i("musicVideoId", 0), 0));
        s.on("v1/home/page/two/individua/add/comment/record", true, r -> addComment(db, r, "record", r.i("recordId", 0), 0));

        toggle(s, db, "v1/home/page/two/add/like", "v1/home/page/two/delete/like", "like:content", r -> r.s("contentId"));
        toggle(s, db, "v1/home/page/two/add/comment/content/*", "v1/home/page/two/delete/comment/content/*", "like:comment", r -> r.id);
        toggle(s, db, "v1/home/page/two/add/collect/*", "v1/home/page/two/delete/collect/*", "collect:content", r -> r.id);
        toggle(s, db, "v1/home/page/two/attention/to/*", "v1/home/page/two/delete/attention/to/*", "follow", r -> r.id);
        toggle(s, db, "v1/home/page/two/individua/add/give/like", "v1/home/page/two/individua/delete/give/like", "like:record", r -> r.s("id"));
        toggle(s, db, "v1/home/page/two/individua/add/collect/record/*", "v1/home/page/two/individua/delete/collect/record/*",
                "collect:record", r -> r.id);
        toggle(s, db, "v1/app/public/collect/book/*", "v1/app/public/delete/collect/book/*", "collect:book", r -> r.id);
        toggle(s, db, "v1/app/public/collect/music/*", "v1/app/public/uncollect/*", "collect:music", r -> r.id);
        toggle(s, db, "v1/home/page/add/additional/music/*", "v1/home/page/delete/additional/music/*", "collect:demo", r -> r.id);

        // U5 likes the user received, U6 likes the user gave; U7 the four kinds of collections
        s.on("v1/home/page/two/individua/get/likes", true, r -> ok(arr(cursor(db.actsOf(a -> a.kind.startsWith("like:")
                && db.owner(a.kind, a.target) == r.user.id), a -> a.time, r).stream().map(a -> like(db, a, a.userId, r)).collect(Collectors.toList()))));
        s.on("v1/home/page/two/individua/get/like/list", true, r -> ok(arr(cursor(db.actsOf(a -> a.kind.startsWith("like:")
                && a.userId == r.user.id), a -> a.time, r).stream().map(a -> like(db, a, db.owner(a.kind, a.target), r)).collect(Collectors.toList()))));
        s.on("v1/home/page/two/individua/get/collect/record", true, r -> {
            int status = r.i("status", 1);
            String kind = "collect:" + new String[]{"content", "book", "music", "record"}[Math.max(1, Math.min(4, status)) - 1];
            return ok(arr(cursor(db.actsOf(a -> a.userId == r.user.id && a.kind.equals(kind)), a -> a.time, r).stream()
                    .map(a -> collected(db, a, status, r)).collect(Collectors.toList())));
        });
    }

    private static JsonObject list(Db db, String on, String target, Req r) {
        return ok(arr(cursor(comments(db, on, target), c -> c.time, r).stream().map(c -> comment(db, c, r)).collect(Collectors.toList())));
    }

    private static JsonObject target(Db db, String on, Object id) {
        return on.equals("content") ? find(db.contents, "id", id) : on.equals("demo") ? find(db.demos, "id", id) : db.record(id);
    }

    private static JsonObject addComment(Db db, Req r, String on, int id, int parent) {
        JsonObject t = target(db, on, id);
        String text = r.s("text", "").trim();
        if (t == null || on.equals("record") && !Db.visible(t, r.user)) return fail(500, "评论对象不存在");
        if (text.isEmpty()) return fail(500, "评论内容不能为空");
        Comment p = parent == 0 ? null : db.comment(parent);
        if (parent != 0 && (p == null || !p.on.equals(on) || !p.target.equals(String.valueOf(id)))) return fail(500, "回复的评论不存在");
        Comment c = new Comment();
        c.id = db.nextId();
        c.userId = r.user.id;
        c.parentId = parent;
        c.on = on;
        c.target = String.valueOf(id);
        c.text = text;
        c.time = db.now();
        db.comments.add(c);
        JsonObject fields = notice(db, on, t);
        fields.addProperty("content", text);
        fields.addProperty("commentId", c.id);
        db.notice(num(t, "userId"), r.user.id, 3, fields);
        if (p != null) db.notice(p.userId, r.user.id, 3, fields);
        return ok(comment(db, c, r));
    }

    /** The fields of a like/collect/comment notice that name what was acted on. */
    private static JsonObject notice(Db db, String on, JsonObject t) {
        if (on.equals("content")) return o("contentId", num(t, "id"), "contentImg", str(t, "img"), "contentCategory", str(t, "contentCategory"),
                "type", num(t, "contentType"));
        if (on.equals("demo")) return o("musicVideoId", num(t, "id"), "musicVideoImg", str(t, "img"), "typeCode", num(t, "typeCode"));
        JsonObject p = db.piece(str(t, "musicId"));
        return o("recordId", num(t, "id"), "musicId", str(t, "musicId"), "musicName", str(t, "musicName"), "musicImg", str(p, "img"));
    }

    private static void toggle(BackendServer s, Db db, String add, String del, String kind, java.util.function.Function<Req, String> id) {
        for (String path : new String[]{add, del}) s.on(path, true, r -> {
            String target = id.apply(r);
            String on = kind.substring(kind.indexOf(':') + 1);
            boolean exists = switch (on) {
                case "follow" -> target != null && db.users.containsKey(Integer.parseInt(target));
                case "book" -> find(db.books, "bookId", target) != null;
                case "music" -> db.piece(target) != null;
                case "comment" -> target != null && db.comment(Integer.parseInt(target)) != null;
                default -> target(db, on, target) != null && (!on.equals("record") || Db.visible(db.record(target), r.user));
            };
            if (!exists) return fail(500, "操作对象不存在");
            if (on.equals("follow") && target.equals(String.valueOf(r.user.id))) return fail(500, "不能关注自己");
            Act a = db.act(r.user.id, kind, target);
            if (path.equals(add) && a == null) {
                db.addAct(r.user.id, kind, target, null);
                JsonObject t = Set.of("content", "record", "demo").contains(on) ? target(db, on, target) : null;
                int type = kind.startsWith("like:") ? 1 : 2;
                if (on.equals("comment")) {
                    Comment c = db.comment(Integer.parseInt(target));
                    JsonObject f = notice(db, c.on, target(db, c.on, c.target));
                    f.addProperty("commentId", c.id);
                    f.addProperty("content", c.text);
                    db.notice(c.userId, r.user.id, 1, f);
                } else if (t != null) db.notice(num(t, "userId"), r.user.id, type, notice(db, on, t));
            } else if (path.equals(del) && a != null) db.acts.remove(a);
            return ok();
        });
    }

    private static JsonObject like(Db db, Act a, int other, Req r) {
        JsonObject j = db.brief(db.users.get(other), r);
        j.addProperty("createTime", a.time);
        Comment c = a.kind.equals("like:comment") ? db.comment(Integer.parseInt(a.target)) : null;
        String on = c != null ? c.on : a.kind.substring(5);
        JsonObject t = target(db, on, c != null ? c.target : a.target);
        if (on.equals("content")) {
            j.addProperty("contentId", num(t, "id"));
            j.addProperty("contentType", num(t, "contentType"));
            j.addProperty("title", str(t, "contentTitle"));
            j.addProperty("contentTitle", str(t, "contentTitle"));
            j.addProperty("img", str(t, "img"));
            j.addProperty("contentCategory", str(t, "contentCategory"));
            if (c != null) {
                j.addProperty("commentId", c.id);
                j.addProperty("commentText", c.text);
            }
        } else if (on.equals("record")) {
            j.addProperty("recordId", num(t, "id"));
            j.addProperty("musicName", str(t, "musicName"));
            if (c != null) {
                j.addProperty("recordCommentId", c.id);
                j.addProperty("recordCommentText", c.text);
            }
        } else if (c != null) {
            j.addProperty("musicVideoId", num(t, "id"));
            j.addProperty("musicCommentId", c.id);
            j.addProperty("videoText", c.text);
            j.addProperty("videoImg", str(t, "img"));
        }
        j.addProperty("text", c == null ? "" : c.text);
        return j;
    }

    private static JsonObject collected(Db db, Act a, int status, Req r) {
        JsonObject j;
        switch (status) {
            case 1 -> {
                JsonObject c = item(db, find(db.contents, "id", a.target), r);
                j = copy(c, "avatar", "commentNum", "contentTitle", "contentType", "img", "viewNumber");
                j.addProperty("contentId", num(c, "id"));
                j.addProperty("nickName", str(c, "publishNick"));
            }
            case 2 -> j = copy(find(db.books, "bookId", a.target), "bookId", "bookName", "imgUrl", "tipLabel");
            case 3 -> {
                JsonObject p = db.piece(a.target);
                j = copy(p, "musicName", "imgUrl");
                j.addProperty("musicId", str(p, "id"));
                j.addProperty("bookName", str(find(db.books, "bookId", num(p, "bookId")), "bookName"));
            }
            default -> {
                JsonObject rec = db.record(a.target);
                j = copy(rec, "evaluationScore", "musicName", "userId");
                j.addProperty("recordId", num(rec, "id"));
                j.addProperty("imgUrl", str(db.piece(str(rec, "musicId")), "imgUrl"));
            }
        }
        j.addProperty("status", status);
        j.addProperty("createTime", a.time);
        return j;
    }

    // ---- music library

    private static void music(BackendServer s, Db db) {
        s.on("v1/home/page/acquire/book", false, r -> {
            List<JsonObject> cats = new ArrayList<>(db.categories);
            if (r.user != null) cats.add(0, o("id", -1, "categoryName", "正在练习"));
            return page(cats, r, 50);
        });
        s.on("v1/home/page/query/acquire", false, r -> page(db.books.stream().filter(b -> num(b, "categoryId") == r.i("id", 0))
                .map(b -> book(db, b, r)).collect(Collectors.toList()), r, 50));
        s.on("v1/home/page/select/books", true, r -> {
            Map<Integer, Long> lastPlayed = new LinkedHashMap<>();
            for (JsonObject j : db.recordsOf(j -> num(j, "userId") == r.user.id)) {
                lastPlayed.putIfAbsent(num(db.piece(str(j, "musicId")), "bookId"), time(j));
            }
            return page(lastPlayed.keySet().stream().map(id -> book(db, find(db.books, "bookId", id), r)).collect(Collectors.toList()), r, 50);
        });
        s.on("v1/app/public/view/spectral/set", false, r -> {
            JsonObject b = find(db.books, "bookId", r.i("id", 0));
            return b == null ? fail(500, "曲谱集不存在") : ok(book(db, b, r));
        });
        s.on("v1/app/public/music/list", false, r -> page(db.pieces.stream().filter(p -> num(p, "bookId") == r.i("id", 0))
                .map(p -> piece(db, p, r)).collect(Collectors.toList()), r, 20));
        s.on("v1/home/page/search/music", false, r -> {
            JsonObject p = db.piece(r.s("id", ""));
            return p == null ? fail(500, "曲目不存在") : ok(piece(db, p, r));
        });
        s.on("v1/home/page/search/music/name", false, r -> {
            JsonObject p = find(db.pieces, "musicName", r.s("name", ""));
            return ok(p == null ? null : piece(db, p, r));
        });
        s.on("v1/home/page/set/additional/music/*", true, r -> {
            JsonObject d = find(db.demos, "id", r.id);
            if (d == null) return fail(500, "示范视频不存在");
            d.addProperty("viewNumber", num(d, "viewNumber") + 1);
            return ok();
        });
    }

    // ---- evaluation records and practice

    private static void records(BackendServer s, Db db) {
        s.on("v1/home/page/add/evaluation/record", true, r -> {
            JsonObject p = find(db.pieces, "musicName", r.s("name", ""));
            if (p == null) return fail(500, "曲目不存在");
            JsonObject rec = r.body.deepCopy();
            rec.remove("name");
            rec.remove("sdk");
            rec.addProperty("id", db.nextId());
            rec.addProperty("userId", r.user.id);
            rec.addProperty("musicId", str(p, "id"));
            rec.addProperty("musicName", str(p, "musicName"));
            rec.addProperty("privacy", 1);
            rec.addProperty("createTime", db.now());
            rec.addProperty("type", r.i("type", 0));
            rec.addProperty("evaluationScore", Math.max(0, Math.min(100, dbl(rec, "evaluationScore"))));
            db.records.add(rec);
            if (num(rec, "type") == 0) {
                db.award(r.user, "testTrack", "测评曲目 " + str(p, "musicName"));
                if (dbl(rec, "evaluationScore") >= 90) db.award(r.user, "evaluation", "测评得5星 " + str(p, "musicName"));
            } else db.award(r.user, "funEvaluation", "趣味测评 " + str(p, "musicName"));
            double[] rank = rank(db, rec);
            return ok(o("id", num(rec, "id"), "musicId", str(p, "id"), "count", (int) rank[0], "percentage", rank[1]));
        });
        s.on("v1/home/page/two/individua/select/exercise/*", true, r -> {
            JsonObject rec = db.record(r.id);
            if (rec == null) return fail(500, "记录不存在");
            if (!Db.visible(rec, r.user)) return fail(403, "该记录未公开");
            int id = num(rec, "id");
            User owner = db.users.get(num(rec, "userId"));
            JsonObject j = rec.deepCopy();
            double[] rank = rank(db, rec);
            j.add("createTime", new com.google.gson.JsonPrimitive(String.valueOf(time(rec))));
            j.addProperty("nickName", owner.nickName);
            j.addProperty("avatar", r.abs(owner.avatar));
            j.addProperty("musicWav", r.abs(str(rec, "musicWav")));
            j.addProperty("videoUrl", r.abs(str(rec, "videoUrl")));
            j.addProperty("count", (int) rank[0]);
            j.addProperty("percentage", rank[1]);
            j.addProperty("commentNum", comments(db, "record", String.valueOf(id)).size());
            j.addProperty("likeNum", db.count("like:record", id));
            j.addProperty("collectNum", db.count("collect:record", id));
            j.addProperty("likeStatus", db.has(r.user, "like:record", id) ? 1 : 0);
            j.addProperty("collectStatus", db.has(r.user, "collect:record", id) ? 1 : 0);
            j.addProperty("attentionStatus", db.has(r.user, "follow", owner.id) ? 1 : 0);
            j.addProperty("shareNum", 0);
            return ok(j);
        });
        s.on("v1/home/page/list/playing", true, r -> ok(arr(cursor(db.recordsOf(j -> str(j, "musicId").equals(r.s("id", ""))
                && num(j, "type") == 0 && Db.visible(j, r.user)), ContentApi::time, r).stream().map(j -> {
            JsonObject v = db.brief(db.users.get(num(j, "userId")), r);
            v.addProperty("id", num(j, "id"));
            v.addProperty("createTime", String.valueOf(time(j)));
            v.addProperty("evaluationScore", str(j, "evaluationScore"));
            return v;
        }).collect(Collectors.toList()))));
        s.on("v1/home/page/two/individua/get/practice/record", true, r -> ok(arr(cursor(db.recordsOf(j -> num(j, "userId") == r.user.id
                && str(j, "musicId").equals(r.s("musicId", ""))), ContentApi::time, r).stream().map(j -> {
            JsonObject v = copy(j, "id", "rhythm", "emotion", "integrity", "promoted", "mispronunciation", "evaluationScore", "createTime", "type");
            v.addProperty("percentage", String.valueOf(rank(db, j)[1]));
            return v;
        }).collect(Collectors.toList()))));
        s.on("v1/home/page/two/individua/get/list/record", true, r -> ok(arr(cursor(db.recordsOf(j -> num(j, "userId") == r.user.id),
                ContentApi::time, r).stream().map(j -> {
            JsonObject v = copy(j, "privacy", "createTime", "evaluationScore", "id", "type", "userId", "musicName", "musicId");
            v.addProperty("img", str(db.piece(str(j, "musicId")), "img"));
            v.addProperty("musicWav", r.abs(str(j, "musicWav")));
            v.addProperty("videoUrl", r.abs(str(j, "videoUrl")));
            return v;
        }).collect(Collectors.toList()))));
        s.on("app/individual/delete/record/*", true, r -> {
            JsonObject rec = db.record(r.id);
            if (rec == null || num(rec, "userId") != r.user.id) return fail(500, "记录不存在");
            db.records.remove(rec);
            db.acts.removeIf(a -> a.kind.endsWith(":record") && a.target.equals(r.id));
            return ok();
        });
        s.on("v1/home/page/two/individua/set/privacy", true, r -> {
            int status = r.i("status", -1);
            JsonElement list = r.body.get("list");
            if (status != 0 && status != 1 || list == null || !list.isJsonArray()) return fail(500, "参数错误");
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject rec = db.record(e.getAsInt());
                if (rec != null && num(rec, "userId") == r.user.id) rec.addProperty("privacy", status);
            }
            return ok();
        });
        s.on("v1/home/page/two/individua/get/practice/repertoire", true, r -> {
            Map<String, List<JsonObject>> byPiece = db.recordsOf(j -> num(j, "userId") == r.user.id).stream()
                    .collect(Collectors.groupingBy(j -> str(j, "musicId"), LinkedHashMap::new, Collectors.toList()));
            return page(byPiece.values().stream().map(l -> o("musicId", str(l.get(0), "musicId"), "musicName", str(l.get(0), "musicName"),
                    "count", l.size(), "lastTime", String.valueOf(time(l.get(0))))).collect(Collectors.toList()), r, 10);
        });
    }

    // ---- search

    private static void search(BackendServer s, Db db) {
        s.on("v1/home/page/find/log", true, r -> ok(arr(db.actsOf(a -> a.userId == r.user.id && a.kind.equals("search")).stream().limit(20)
                .map(a -> o("id", a.id, "text", a.text)).collect(Collectors.toList()))));
        s.on("v1/home/page/delete/log", true, r -> {
            JsonElement list = r.body.get("list");
            Set<String> ids = list != null && list.isJsonArray()
                    ? list.getAsJsonArray().asList().stream().map(JsonElement::getAsString).collect(Collectors.toSet()) : null;
            db.acts.removeIf(a -> a.userId == r.user.id && a.kind.equals("search") && (ids == null || ids.contains(String.valueOf(a.id))));
            return ok();
        });
        s.on("v1/home/page/hot/music", false, r -> ok(arr(db.pieces.stream().sorted(Comparator.comparingLong((JsonObject p) ->
                db.records.stream().filter(j -> str(j, "musicId").equals(str(p, "id"))).count() + db.count("collect:music", str(p, "id"))).reversed())
                .limit(10).map(p -> copy(p, "id", "musicName", "musicMaker")).collect(Collectors.toList()))));
        s.on("v1/home/page/hot/book", false, r -> ok(arr(db.books.stream().sorted(Comparator.comparingLong((JsonObject b) ->
                db.count("collect:book", num(b, "bookId")) + db.records.stream().filter(j -> num(db.piece(str(j, "musicId")), "bookId") == num(b, "bookId")).count())
                .reversed()).limit(10).map(b -> o("id", num(b, "bookId"), "bookName", str(b, "bookName"), "author", str(b, "author")))
                .collect(Collectors.toList()))));
        s.on("v1/home/page/find/all", false, r -> {
            String text = r.s("text", "").trim();
            int type = r.i("type", 0), size = Math.max(1, r.i("pageSize", 20)), from = Math.max(0, r.i("pageNum", 0)) * size;
            if (r.user != null && type == 0 && from == 0 && !text.isEmpty()) {
                db.acts.removeIf(a -> a.userId == r.user.id && a.kind.equals("search") && text.equals(a.text));
                db.addAct(r.user.id, "search", "", text);
            }
            Map<String, Stream<JsonObject>> found = new LinkedHashMap<>();
            found.put("music", db.pieces.stream().filter(p -> (str(p, "musicName") + str(p, "musicMaker")).contains(text)).map(p -> {
                JsonObject j = copy(p, "id", "musicMaker", "musicName", "img", "imgUrl");
                j.addProperty("makeTime", time(p));
                j.addProperty("operatorTime", String.valueOf(time(p)));
                j.addProperty("bookName", str(find(db.books, "bookId", num(p, "bookId")), "bookName"));
                j.addProperty("vip", num(p, "onlyVipDown"));
                return j;
            }));
            found.put("content", newest(db.contents, c -> str(c, "contentTitle").contains(text)).stream().map(c -> item(db, c, r)));
            found.put("teaching", db.books.stream().filter(b -> str(b, "bookName").contains(text)).map(b -> o("id", num(b, "bookId"),
                    "bookName", str(b, "bookName"), "img", str(b, "imgUrl"), "createTime", time(b), "author", str(b, "author"),
                    "label", str(b, "tipLabel"), "count", num(book(db, b, r), "count"))));
            found.put("user", db.users.values().stream().filter(u -> u.nickName.contains(text)).map(u -> {
                JsonObject j = db.brief(u, r);
                j.addProperty("createTime", u.createTime);
                j.addProperty("status", db.has(r.user, "follow", u.id) ? 1 : 0);
                j.addProperty("introduction", u.introduction);
                j.addProperty("label", u.label);
                j.addProperty("vermicelli", db.count("follow", u.id));
                return j;
            }));
            found.put("product", db.products.stream().filter(p -> str(p, "prodName").contains(text)).map(p -> {
                JsonObject j = copy(p, "point", "pic", "prodName", "createTime", "oriPrice", "prodId", "price");
                j.addProperty("status", 1);
                return j;
            }));
            JsonObject data = new JsonObject();
            int i = 0;
            for (Map.Entry<String, Stream<JsonObject>> e : found.entrySet()) {
                if (type == 0 || type == ++i) data.add(e.getKey(), arr(e.getValue().skip(from).limit(size).collect(Collectors.toList())));
            }
            return ok(data);
        });
    }
}
