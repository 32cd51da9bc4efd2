// Stands in for the backend's account side: SMS and one-key login, tokens, profiles, follows, teacher/student
// bindings, referrals and invite codes, notices, feedback, phone change, account deletion.
package backend;

import backend.BackendServer.Req;
import backend.Db.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static backend.Db.arr;
import static backend.Db.cursor;
import static backend.Db.fail;
import static backend.Db.num;
import static backend.Db.o;
import static backend.Db.ok;
import static backend.Db.page;
import static backend.Db.str;

final class AccountApi {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String PHONE = "1\\d{10}";

    static void register(BackendServer s, Db db) {
        s.on("v1/app/public/getCode", false, r -> {
            String phone = r.s("phone", "");
            if (!phone.matches(PHONE)) return fail(500, "手机号格式不正确");
            // Four digits: the app's code boxes (Verificationcode) take four.
            String code = String.format("%04d", RANDOM.nextInt(10_000));
            db.codes.put(phone, code);
            System.out.println("[backend] SMS to " + phone + ": " + code);
            return ok();
        });
        s.on("v1/app/auth/login", false, r -> {
            String phone = r.s("mobile", "");
            return db.checkCode(phone, r.s("code")) ? login(db, phone) : fail(500, "验证码错误或已失效");
        });
        // The one-key token of the number-auth SDK stands for the SIM's phone number: Base64 of its 11 digits.
        s.on("v1/app/auth/loginDirect", false, r -> {
            String phone;
            try {
                phone = new String(Base64.getDecoder().decode(r.s("AccessToken", "")), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                phone = "";
            }
            return phone.matches(PHONE) ? login(db, phone) : fail(500, "一键登录校验失败");
        });
        s.on("v1/app/auth/refresh", true, r -> {
            db.tokens.remove(r.token);
            return ok(o("token", db.issueToken(r.user), "userId", r.user.id, "type", 0));
        });
        s.on("v1/app/auth/sign/out", true, r -> {
            int id = r.user.id;
            db.users.remove(id);
            db.tokens.values().removeIf(v -> v == id);
            db.acts.removeIf(a -> a.userId == id || a.kind.equals("follow") && a.target.equals(String.valueOf(id)));
            db.records.removeIf(j -> num(j, "userId") == id);
            db.comments.removeIf(c -> c.userId == id);
            db.messages.removeIf(m -> m.toUser == id || m.fromUser == id);
            db.students(r.user).forEach(AccountApi::unbind);
            return ok();
        });

        s.on("v1/home/page/two/individua/query/introduction", true, r -> {
            User u = r.i("id", 0) > 0 ? db.users.get(r.i("id", 0)) : r.user;
            return u == null ? fail(500, "用户不存在") : ok(profile(db, u, r));
        });
        s.on("v1/home/page/two/individua/get/data", true, r -> ok(o("nickName", r.user.nickName, "introduction", r.user.introduction, "sex", r.user.sex,
                "avatar", r.abs(r.user.avatar), "age", r.user.age, "cityName", r.user.cityName, "provinceId", r.user.provinceId,
                "cityId", r.user.cityId)));
        s.on("v1/home/page/two/individua/add/data", true, r -> {
            User u = r.user;
            String sex = r.s("sex"), nick = r.s("nickName"), avatar = r.s("avatar");
            if (sex != null && !sex.matches("[013]")) return fail(500, "性别取值错误");
            if (nick != null && nick.isBlank()) return fail(500, "昵称不能为空");
            if (avatar != null) {
                int at = avatar.indexOf(BackendServer.PREFIX + "/");
                u.avatar = at >= 0 ? avatar.substring(at + BackendServer.PREFIX.length()) : avatar;
                db.addAct(u.id, "avatar", u.avatar, null);
            }
            if (nick != null) u.nickName = nick.trim();
            if (sex != null) u.sex = sex;
            u.age = r.i("age", u.age);
            u.introduction = r.s("introduction", u.introduction);
            u.cityId = r.i("cityId", u.cityId);
            u.cityName = r.s("cityName", u.cityName);
            u.provinceId = r.s("provinceId", u.provinceId);
            return ok();
        });
        s.on("v1/home/page/two/individua/get/list", true, r -> ok(arr(cursor(db.actsOf(a -> a.userId == r.user.id && a.kind.equals("avatar")),
                a -> a.time, r).stream().map(a -> o("createTime", a.time, "url", a.target)).collect(Collectors.toList()))));
        s.on("v1/home/page/two/get/list", true, r -> ok(arr(cursor(db.actsOf(a -> a.kind.equals("follow")
                && a.target.equals(String.valueOf(r.user.id))), a -> a.time, r).stream()
                .map(a -> fan(db, db.users.get(a.userId), a, db.has(r.user, "follow", a.userId), r)).collect(Collectors.toList()))));
        s.on("v1/home/page/two/select/list", true, r -> ok(arr(cursor(db.actsOf(a -> a.kind.equals("follow") && a.userId == r.user.id),
                a -> a.time, r).stream().map(a -> fan(db, db.users.get(Integer.parseInt(a.target)), a, true, r)).collect(Collectors.toList()))));

        identity(s, db);

        s.on("app/individual/find/auth/message", true, r -> ok(arr(messages(db, r.user, 0).stream()
                .map(m -> o("title", str(m.fields, "title"), "content", str(m.fields, "content"), "createTime", m.time)).collect(Collectors.toList()))));
        s.on("app/individual/find/message", true, r -> ok(arr(cursor(messages(db, r.user, -1), m -> m.time, r).stream().map(m -> {
            JsonObject j = m.fields.deepCopy();
            User from = db.users.get(m.fromUser);
            j.addProperty("id", m.id);
            j.addProperty("messageType", m.messageType);
            j.addProperty("createTime", m.time);
            j.addProperty("userId", m.fromUser);
            j.addProperty("nickName", from == null ? "" : from.nickName);
            j.addProperty("avatar", from == null ? "" : r.abs(from.avatar));
            return j;
        }).collect(Collectors.toList()))));
        s.on("app/individual/add/feedback", true, r -> {
            if (r.s("content", "").isBlank()) return fail(500, "请填写反馈内容");
            db.feedback.add(o("userId", r.user.id, "phone", r.s("phone", ""), "content", r.s("content"),
                    "picture", r.s("picture", ""), "createTime", db.now()));
            return ok();
        });
        s.on("app/individual/update/phone", true, r -> {
            int step = r.i("status", 0);
            String mobile = r.s("mobile", "");
            if (step == 0 && !mobile.equals(r.user.phone)) return fail(500, "手机号与当前账号不一致");
            if (step == 1 && System.currentTimeMillis() - r.user.phoneCheckedAt > 600_000) return fail(500, "请先验证原手机号");
            if (step == 1 && !mobile.matches(PHONE)) return fail(500, "手机号格式不正确");
            if (step == 1 && db.byPhone(mobile) != null) return fail(500, "该手机号已被使用");
            if (!db.checkCode(mobile, r.s("code"))) return fail(500, "验证码错误或已失效");
            if (step == 0) r.user.phoneCheckedAt = System.currentTimeMillis();
            else {
                r.user.phone = mobile;
                r.user.phoneCheckedAt = 0;
            }
            return ok();
        });
        s.on("backstage/sys/select/edition", false, r -> ok(db.seed.get("version")));
        s.on("v1/home/page/select/member/configuration", false, r -> ok(db.seed.get("memberConfiguration")));
    }

    private static JsonObject login(Db db, String phone) {
        User u = db.byPhone(phone);
        boolean created = u == null;
        if (created) {
            u = new User();
            u.id = db.nextId();
            u.phone = phone;
            u.nickName = "琴友" + phone.substring(7);
            u.avatar = "/profile/img/grey.png";
            u.inviteCode = Db.inviteCode(u.id);
            u.createTime = db.now();
            db.users.put(u.id, u);
        }
        return ok(o("token", db.issueToken(u), "userId", u.id, "type", created ? 1 : 0));
    }

    static JsonObject profile(Db db, User u, Req r) {
        User me = r.user;
        boolean self = me != null && me.id == u.id;
        List<JsonObject> works = db.recordsOf(j -> num(j, "userId") == u.id && Db.visible(j, me));
        long days = db.records.stream().filter(j -> num(j, "userId") == u.id)
                .map(j -> j.get("createTime").getAsLong() / Db.DAY).distinct().count();
        int practised = (int) db.records.stream().filter(j -> num(j, "userId") == u.id).count();
        JsonObject p = o("avatar", r.abs(u.avatar), "beInvited", u.invitedBy, "label", u.label, "sex", u.sex, "nickName", u.nickName,
                "introduction", u.introduction, "InvitationCode", self ? u.inviteCode : "", "authPhone", "",
                "phonenumber", self ? u.phone : "", "age", u.age,
                "attention", db.acts.stream().filter(a -> a.kind.equals("follow") && a.userId == u.id).count(),
                "attentionStatus", db.has(me, "follow", u.id) ? 1 : 0, "quantity", db.students(u).size(),
                "type", u.examPending ? 1 : 0, "vipType", u.vipUntil > 0 ? 1 : 0, "pid", u.teacherId,
                "remaining", Math.max(0, (u.vipUntil - System.currentTimeMillis() + Db.DAY - 1) / Db.DAY), "totals", days,
                "vipStatus", db.vipStatus(u), "maturityTime", u.vipUntil,
                "praised", db.acts.stream().filter(a -> a.kind.startsWith("like:") && db.owner(a.kind, a.target) == u.id).count(),
                "practiceNumber", practised, "grade", practised > 0 ? 1 : 0, "identity", u.identity, "total", works.size(),
                "backstage", db.users.values().stream().anyMatch(x -> x.invitedBy.equals(u.inviteCode)) ? 2 : 0,
                "vermicelli", db.count("follow", u.id), "integral", self ? db.balance(u) : 0, "scoreLimit", db.dailyLimit());
        p.add("list", arr(cursor(works, j -> j.get("createTime").getAsLong(), r).stream().map(j -> {
            JsonObject w = Db.copy(j, "privacy", "type", "userId", "evaluationScore", "musicName", "promoted", "rhythm", "integrity",
                    "emotion", "mispronunciation", "createTime");
            JsonObject piece = db.piece(str(j, "musicId"));
            w.addProperty("id", str(j, "id"));
            w.addProperty("img", str(piece, "img"));
            w.addProperty("imgUrl", str(piece, "imgUrl"));
            w.addProperty("musicWav", r.abs(str(j, "musicWav")));
            w.addProperty("percentage", String.valueOf(ContentApi.rank(db, j)[1]));
            return w;
        }).collect(Collectors.toList())));
        return p;
    }

    private static JsonObject fan(Db db, User u, Db.Act a, boolean following, Req r) {
        JsonObject j = db.brief(u, r);
        j.addProperty("createTime", a.time);
        j.addProperty("status", following ? 1 : 0);
        return j;
    }

    private static List<Db.Message> messages(Db db, User u, int type) {
        return db.messages.stream().filter(m -> m.toUser == u.id && (type == 0 ? m.messageType == 0 : m.messageType > 0))
                .sorted(Comparator.comparingLong((Db.Message m) -> m.time).reversed()).collect(Collectors.toList());
    }

    private static void authNotice(Db db, User to, String title, String content) {
        db.notice(to.id, -1, 0, o("title", title, "content", content));
    }

    private static void unbind(User u) {
        u.teacherId = 0;
        u.identity = u.identity == 3 ? 0 : u.identity;
    }

    static boolean approve(Db db, int userId) {
        User u = db.users.get(userId);
        if (u == null || !u.examPending) return false;
        u.examPending = false;
        u.identity = u.examType == 2 ? 2 : 1;
        authNotice(db, u, "认证通过", u.identity == 2 ? "你已通过教师认证" : "你已通过机构认证");
        return true;
    }

    /** Best test score of a user since a time, with its record; null when none. */
    private static JsonObject best(Db db, User u, long since) {
        return db.records.stream().filter(j -> num(j, "userId") == u.id && num(j, "type") == 0 && j.get("createTime").getAsLong() >= since)
                .max(Comparator.comparingDouble(j -> Db.dbl(j, "evaluationScore"))).orElse(null);
    }

    private static long since(int code) {
        return code == 1 ? System.currentTimeMillis() - 7 * Db.DAY : 0;
    }

    /** Rows of users ranked by their best score (then by the extra key), numbered from 1. */
    private static List<JsonObject> ranked(List<JsonObject> rows, String scoreKey, String first) {
        rows.sort(Comparator.comparingDouble((JsonObject j) -> Db.dbl(j, first)).thenComparingDouble(j -> Db.dbl(j, scoreKey)).reversed());
        for (int i = 0; i < rows.size(); i++) rows.get(i).addProperty("rank", i + 1);
        return rows;
    }

    private static void identity(BackendServer s, Db db) {
        s.on("app/individual/proceed/authentication", true, r -> {
            String code = r.s("code", "");
            User t = db.users.values().stream().filter(u -> u.identity == 2 && (code.equals(u.phone) || code.equalsIgnoreCase(u.inviteCode)))
                    .findFirst().orElse(null);
            User me = r.user;
            if (t == null) return fail(500, "未找到该老师");
            if (me.identity == 2 || t.id == me.id) return fail(500, "老师不能绑定老师");
            if (me.teacherId != 0) return fail(500, "已绑定老师，请先解绑");
            me.teacherId = t.id;
            me.identity = 3;
            authNotice(db, t, "新学生", me.nickName + " 绑定了你");
            return ok(o("name", t.nickName, "count", db.students(t).size()));
        });
        s.on("app/individual/add/authentication/examine", true, r -> {
            User me = r.user;
            if (me.examPending) return fail(500, "认证审核中，请耐心等待");
            if (r.s("personName", "").isBlank() || !r.s("phone", "").matches(PHONE)) return fail(500, "请填写姓名和手机号");
            me.examPending = true;
            me.examType = r.i("type", 2);
            authNotice(db, me, "认证申请已提交", r.s("personName") + "，我们会尽快审核");
            return ok();
        });
        s.on("backstage/sys/find/identity", true, r -> ok(arr(db.users.values().stream()
                .filter(u -> u.identity > 0 && u.nickName.contains(r.s("name", "")))
                .map(u -> { JsonObject j = db.brief(u, r); j.addProperty("identity", u.identity); return j; })
                .collect(Collectors.toList()))));
        s.on("app/individual/select/evaluation", true, r -> {
            User me = r.user, teacher = me.identity == 2 ? me : db.users.get(me.teacherId);
            int type = r.i("type", 1);
            List<JsonObject> rows = new ArrayList<>();
            for (User u : teacher == null ? List.<User>of() : db.students(teacher)) {
                JsonObject b = best(db, u, since(type));
                if (b == null && type == 1) continue;
                JsonObject j = db.brief(u, r);
                j.addProperty("id", b == null ? 0 : num(b, "id"));
                j.addProperty("evaluationScore", Db.dbl(b, "evaluationScore"));
                j.addProperty("musicName", str(b, "musicName"));
                rows.add(j);
            }
            return page(ranked(rows, "evaluationScore", "evaluationScore"), r, 20);
        });
        s.on("app/individual/find/pupil", true, r -> {
            int category = r.i("category", 1);
            List<JsonObject> rows = new ArrayList<>();
            for (User u : r.user.identity == 2 ? db.students(r.user) : List.<User>of()) {
                JsonObject b = best(db, u, since(category));
                JsonObject j = db.brief(u, r);
                j.addProperty("id", u.id);
                j.addProperty("score", Db.dbl(b, "evaluationScore"));
                j.addProperty("musicName", str(b, "musicName"));
                j.addProperty("dynamics", db.records.stream().filter(x -> num(x, "userId") == u.id
                        && x.get("createTime").getAsLong() >= since(category)).count());
                rows.add(j);
            }
            return page(ranked(rows, "score", r.i("type", 1) == 1 ? "dynamics" : "score"), r, 20);
        });
        s.on("app/individual/find/by/pupil", true, r -> {
            User p = db.users.get(r.i("id", 0));
            if (p == null || p.id != r.user.id && p.teacherId != r.user.id) return fail(500, "不是你的学生");
            long from = since(r.i("type", 2));
            List<JsonObject> rows = db.recordsOf(j -> num(j, "userId") == p.id && j.get("createTime").getAsLong() >= from).stream()
                    .collect(Collectors.groupingBy(j -> str(j, "musicId"), java.util.LinkedHashMap::new, Collectors.toList()))
                    .values().stream().map(l -> o("musicId", str(l.get(0), "musicId"), "musicName", str(l.get(0), "musicName"),
                            "num", l.stream().filter(j -> num(j, "type") == 0).count(),
                            "count", l.stream().filter(j -> num(j, "type") == 1).count(),
                            "score", l.stream().filter(j -> num(j, "type") == 0).mapToDouble(j -> Db.dbl(j, "evaluationScore")).average().orElse(0)))
                    .collect(Collectors.toList());
            return page(rows, r, 20);
        });
        s.on("app/individual/select/stud", true, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (User u : r.user.identity == 2 ? db.students(r.user) : List.<User>of()) {
                JsonObject j = db.brief(u, r);
                j.addProperty("id", u.id);
                j.addProperty("count", db.records.stream().filter(x -> num(x, "userId") == u.id).count());
                j.addProperty("score", Db.dbl(best(db, u, 0), "evaluationScore"));
                rows.add(j);
            }
            return page(ranked(rows, "score", "score"), r, 20);
        });
        s.on("app/individual/delete/stud", true, r -> {
            JsonElement list = r.body.get("list");
            if (list == null || !list.isJsonArray()) return fail(500, "请选择学生");
            for (JsonElement e : list.getAsJsonArray()) {
                User u = db.users.get(e.getAsInt());
                if (u != null && u.teacherId == r.user.id) unbind(u);
            }
            return ok();
        });
        s.on("app/individual/delete/proceed", true, r -> {
            if (r.user.teacherId == 0) return fail(500, "未绑定老师");
            unbind(r.user);
            return ok();
        });
        s.on("backstage/sys/select/client", true, r -> {
            User me = r.user;
            int type = r.i("type", 1);
            List<JsonObject> rows = db.users.values().stream().filter(u -> u.invitedBy.equals(me.inviteCode)
                            && (type == 1 ? u.identity != 2 : type == 2 ? u.identity == 2 : u.vipUntil > 0))
                    .sorted(Comparator.comparingLong((User u) -> u.invitedAt).reversed()).map(u -> {
                        JsonObject j = db.brief(u, r);
                        j.addProperty("id", u.id);
                        j.addProperty("status", db.vipStatus(u));
                        j.addProperty("time", u.invitedAt);
                        j.addProperty("count", db.records.stream().filter(x -> num(x, "userId") == u.id).count());
                        return j;
                    }).collect(Collectors.toList());
            return page(rows, r, 20);
        });
        s.on("backstage/sys/join/standing", true, r -> {
            User me = r.user;
            User by = db.users.values().stream().filter(u -> u.inviteCode.equalsIgnoreCase(r.s("code", ""))).findFirst().orElse(null);
            if (by == null) return fail(500, "邀请码无效");
            if (by.id == me.id) return fail(500, "不能填写自己的邀请码");
            if (!me.invitedBy.isEmpty()) return fail(500, "已填写过邀请码");
            me.invitedBy = by.inviteCode;
            me.invitedAt = db.now();
            ShopApi.giveCoupon(db, me);
            db.award(by, "inviteFriends", "邀请好友 " + me.nickName);
            return ok();
        });
    }
}
