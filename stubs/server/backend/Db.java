// Stands in for the backend's database: the seed catalogue plus all user state, in memory, and the reply envelope.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;
import java.util.stream.Collectors;

/**
 * Parses catalogue.json once at construction and turns its users into User records with derived
 * invite codes. Every later change lives in plain maps and lists, with ids drawn from one shared
 * counter and times from a clock that never repeats a value. Static helpers build the
 * code/msg/data replies and both kinds of page (RuoYi-style, and a time cursor). They also read
 * JSON fields, giving an empty string or zero for missing or null values.
 */
final class Db {
    static final Gson GSON = new Gson();
    static final long DAY = 86_400_000L, YEAR = 365 * DAY;

    static final class User {
        int id, age, cityId, identity, teacherId, examType;
        String phone, nickName, avatar = "", sex = "0", introduction = "", label = "", cityName = "", provinceId = "";
        String inviteCode, invitedBy = "";
        long createTime, vipUntil, invitedAt, phoneCheckedAt;
        boolean examPending;
    }

    /** One user's act on a target: like:*, collect:*, follow, search, avatar, read. */
    static final class Act {
        int id, userId;
        String kind, target, text;
        long time;
    }

    static final class Comment {
        int id, userId, parentId;
        String on, target, text;
        long time;
    }

    static final class Order {
        int id, userId, couponId, days;
        double amount;
        boolean paid;
        long time;
    }

    static final class Coupon {
        int id, userId, favorableId;
        double amount;
        long expires;
        boolean used;
    }

    static final class Points {
        int userId, score;
        String task, description;
        long time;
    }

    /** A notice to a user: messageType 0 is an authentication notice, 1 like, 2 collect, 3 comment. */
    static final class Message {
        int id, toUser, fromUser, messageType;
        JsonObject fields;
        long time;
    }

    final Path staticDir;
    final JsonObject seed;
    final List<JsonObject> contents, books, pieces, demos, products, banners, categories;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<Act> acts = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final List<JsonObject> records = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Coupon> coupons = new ArrayList<>();
    final List<Points> points = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    private int seq = 1000;
    private long last;

    Db(Path seedDir) throws IOException {
        staticDir = seedDir.resolve("static").toAbsolutePath().normalize();
        seed = JsonParser.parseString(Files.readString(seedDir.resolve("catalogue.json"))).getAsJsonObject();
        contents = list("contents");
        books = list("books");
        pieces = list("pieces");
        demos = list("demos");
        products = list("products");
        banners = list("banners");
        categories = list("categories");
        for (JsonObject u : list("users")) {
            User user = GSON.fromJson(u, User.class);
            user.inviteCode = inviteCode(user.id);
            users.put(user.id, user);
        }
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> l = new ArrayList<>();
        seed.getAsJsonArray(key).forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    int nextId() {
        return ++seq;
    }

    /** Epoch ms, strictly increasing, so that time cursors never skip an item made in the same millisecond. */
    long now() {
        last = Math.max(System.currentTimeMillis(), last + 1);
        return last;
    }

    static long today() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static String inviteCode(int id) {
        return "P" + Integer.toString(id * 7 + 46656, 36).toUpperCase();
    }

    // ---- users and sessions

    User byToken(String token) {
        Integer id = token == null || token.isEmpty() ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User byPhone(String phone) {
        return users.values().stream().filter(u -> Objects.equals(u.phone, phone)).findFirst().orElse(null);
    }

    String issueToken(User u) {
        String t = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return t;
    }

    boolean checkCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) return false;
        codes.remove(phone);
        return true;
    }

    boolean vip(User u) {
        return u != null && u.vipUntil > System.currentTimeMillis();
    }

    int vipStatus(User u) {
        return u.vipUntil == 0 ? 0 : vip(u) ? 2 : 3;
    }

    List<User> students(User teacher) {
        return users.values().stream().filter(u -> u.teacherId == teacher.id && teacher.id != 0).collect(Collectors.toList());
    }

    JsonObject brief(User u, BackendServer.Req r) {
        return u == null ? o("userId", 0, "nickName", "", "avatar", "")
                : o("userId", u.id, "nickName", u.nickName, "avatar", r.abs(u.avatar));
    }

    // ---- acts (likes, collections, follows, ...)

    Act act(int userId, String kind, Object target) {
        String t = String.valueOf(target);
        for (Act a : acts) if (a.userId == userId && a.kind.equals(kind) && a.target.equals(t)) return a;
        return null;
    }

    boolean has(User u, String kind, Object target) {
        return u != null && act(u.id, kind, target) != null;
    }

    Act addAct(int userId, String kind, Object target, String text) {
        Act a = new Act();
        a.id = nextId();
        a.userId = userId;
        a.kind = kind;
        a.target = String.valueOf(target);
        a.text = text;
        a.time = now();
        acts.add(a);
        return a;
    }

    int count(String kind, Object target) {
        String t = String.valueOf(target);
        return (int) acts.stream().filter(a -> a.kind.equals(kind) && a.target.equals(t)).count();
    }

    List<Act> actsOf(Predicate<Act> p) {
        return acts.stream().filter(p).sorted(Comparator.comparingLong((Act a) -> a.time).reversed()).collect(Collectors.toList());
    }

    // ---- catalogue and records

    static JsonObject find(List<JsonObject> l, String key, Object id) {
        String s = String.valueOf(id);
        for (JsonObject j : l) if (str(j, key).equals(s)) return j;
        return null;
    }

    JsonObject record(Object id) {
        return find(records, "id", id);
    }

    JsonObject piece(Object id) {
        return find(pieces, "id", id);
    }

    List<JsonObject> recordsOf(Predicate<JsonObject> p) {
        return records.stream().filter(p).sorted(Comparator.comparingLong((JsonObject j) -> j.get("createTime").getAsLong()).reversed())
                .collect(Collectors.toList());
    }

    /** Whether viewer may see the record: its owner always, others only when it is public. */
    static boolean visible(JsonObject rec, User viewer) {
        return num(rec, "privacy") == 1 || viewer != null && num(rec, "userId") == viewer.id;
    }

    /** Owner of a liked or collected target, for notices and "likes received". */
    int owner(String kind, String target) {
        JsonObject j = kind.endsWith(":content") ? find(contents, "id", target) : kind.endsWith(":record") ? record(target) : null;
        if (j != null) return num(j, "userId");
        if (kind.endsWith(":comment")) {
            for (Comment c : comments) if (String.valueOf(c.id).equals(target)) return c.userId;
        }
        return 0;
    }

    Comment comment(int id) {
        for (Comment c : comments) if (c.id == id) return c;
        return null;
    }

    void notice(int to, int from, int type, JsonObject fields) {
        if (to == 0 || to == from || !users.containsKey(to)) return;
        Message m = new Message();
        m.id = nextId();
        m.toUser = to;
        m.fromUser = from;
        m.messageType = type;
        m.fields = fields;
        m.time = now();
        messages.add(m);
    }

    // ---- points

    /** Gives the task's points unless the user reached its daily limit; the rules come from the seed. */
    boolean award(User u, String task, String description) {
        JsonArray rule = seed.getAsJsonObject("pointRules").getAsJsonArray(task);
        if (doneToday(u, task) >= rule.get(1).getAsInt()) return false;
        Points p = new Points();
        p.userId = u.id;
        p.task = task;
        p.score = rule.get(0).getAsInt();
        p.description = description;
        p.time = now();
        points.add(p);
        return true;
    }

    int doneToday(User u, String task) {
        long t = today();
        return (int) points.stream().filter(p -> p.userId == u.id && task.equals(p.task) && p.time >= t).count();
    }

    /** Points earned in the last year; older ones have expired. */
    int balance(User u) {
        long expired = System.currentTimeMillis() - YEAR;
        return points.stream().filter(p -> p.userId == u.id && p.time > expired).mapToInt(p -> p.score).sum();
    }

    int dailyLimit() {
        int sum = 0;
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("pointRules").entrySet()) {
            if (!e.getKey().equals("inviteFriends")) sum += e.getValue().getAsJsonArray().get(0).getAsInt() * e.getValue().getAsJsonArray().get(1).getAsInt();
        }
        return sum;
    }

    // ---- replies and JSON helpers

    static JsonObject ok() {
        return o("code", 200, "msg", "操作成功");
    }

    static JsonObject ok(Object data) {
        JsonObject j = ok();
        j.add("data", tree(data));
        return j;
    }

    static JsonObject fail(int code, String msg) {
        return o("code", code, "msg", msg);
    }

    /** A RuoYi-style table page: pageNum counts from 1. */
    static JsonObject page(List<JsonObject> all, BackendServer.Req r, int defSize) {
        int size = Math.max(1, r.i("pageSize", defSize)), from = Math.max(0, (r.i("pageNum", 1) - 1) * size);
        JsonObject j = ok();
        j.add("rows", tree(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))));
        j.addProperty("total", all.size());
        return j;
    }

    /** Cursor paging over a newest-first list: up to `end` items older than `time` (absent or 0: from the newest). */
    static <T> List<T> cursor(List<T> newestFirst, ToLongFunction<T> time, BackendServer.Req r) {
        long before = r.l("time", 0);
        long bound = before <= 0 ? Long.MAX_VALUE : before;
        return newestFirst.stream().filter(t -> time.applyAsLong(t) < bound).limit(Math.max(1, r.i("end", 10))).collect(Collectors.toList());
    }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], tree(kv[i + 1]));
        return j;
    }

    static JsonElement tree(Object v) {
        return v == null ? JsonNull.INSTANCE : v instanceof JsonElement e ? e : GSON.toJsonTree(v);
    }

    static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static JsonObject copy(JsonObject src, String... keys) {
        JsonObject j = new JsonObject();
        for (String k : keys) if (src.has(k)) j.add(k, src.get(k));
        return j;
    }

    static String str(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static double dbl(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }
}
