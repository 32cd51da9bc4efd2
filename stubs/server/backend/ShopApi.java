// Stands in for the backend's shop side: points and the daily sign-in, products, member price, coupons, orders,
// the payment order string handed to Alipay and Alipay's asynchronous notice that marks an order paid.
package backend;

import backend.BackendServer.Req;
import backend.Db.Coupon;
import backend.Db.Order;
import backend.Db.User;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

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

/**
 * Registers the shop routes on the server in one call, all sharing the in-memory Db. Product lists
 * are cursor-paged over a newest-first copy sorted once at registration, and points follow the
 * seed's pointRules. A membership purchase takes three calls in order. The first creates an order
 * priced from the first member entry, less an unused, unexpired coupon. The second builds a
 * payment string for that order. The third is the notice that marks the order paid, spends its
 * coupon and extends the user's VIP time by the member's days.
 */
final class ShopApi {
    static void register(BackendServer s, Db db) {
        List<JsonObject> newest = db.products.stream().sorted(Comparator.comparingLong((JsonObject p) -> p.get("createTime").getAsLong())
                .reversed()).collect(Collectors.toList());
        s.on("v1/home/page/immediate/benefit", false, r -> ok(arr(cursor(newest, p -> p.get("createTime").getAsLong(), r).stream()
                .map(p -> copy(p, "prodId", "prodName", "pic", "point", "price")).collect(Collectors.toList()))));
        s.on("v1/app/prod/listAll", true, r -> {
            r.q.putIfAbsent("end", r.s("pageSize", "10"));
            return ok(arr(cursor(newest, p -> p.get("createTime").getAsLong(), r).stream().map(p -> {
                JsonObject j = copy(p, "prodId", "prodName", "pic", "imgs", "price", "oriPrice", "brief", "content", "createTime", "point", "totalStocks");
                j.addProperty("status", "1");
                j.addProperty("shopId", "1");
                j.addProperty("shopName", "练琴商城");
                j.addProperty("soldNum", "0");
                return j;
            }).collect(Collectors.toList())));
        });
        s.on("v1/app/prod/info", true, r -> {
            JsonObject p = find(db.products, "prodId", r.l("id", 0));
            if (p == null) return fail(500, "商品不存在");
            JsonObject j = copy(p, "prodId", "prodName", "pic", "price", "point", "oriPrice", "brief", "content", "totalStocks");
            j.addProperty("imgs", r.abs(str(p, "imgs")));
            j.addProperty("shopId", 1);
            j.addProperty("shopName", "练琴商城");
            j.addProperty("categoryId", 1);
            j.add("transport", o("transportId", 1, "shopId", 1, "transName", "包邮", "chargeType", 0, "isFreeFee", 1, "hasFreeCondition", 0));
            j.add("skuList", arr(List.of(o("skuId", num(p, "prodId"), "price", dbl(p, "price"), "oriPrice", dbl(p, "oriPrice"),
                    "stocks", num(p, "totalStocks"), "skuName", str(p, "prodName"), "pic", str(p, "pic"), "properties", ""))));
            j.add("prodParamsList", arr(p.getAsJsonArray("params").asList().stream().map(e -> {
                JsonObject x = e.getAsJsonObject().deepCopy();
                x.addProperty("prodId", num(p, "prodId"));
                return x;
            }).collect(Collectors.toList())));
            return ok(j);
        });

        s.on("v1/app/public/view/integral", true, r -> {
            JsonObject j = o("integral", db.balance(r.user), "scoreLimit", db.dailyLimit(),
                    "overdueCredit", db.points.stream().filter(p -> p.userId == r.user.id && p.time > System.currentTimeMillis() - Db.YEAR
                            && p.time <= System.currentTimeMillis() - Db.YEAR + 60 * Db.DAY).mapToInt(p -> p.score).sum());
            db.seed.getAsJsonObject("pointRules").entrySet().forEach(e -> {
                j.addProperty(e.getKey(), db.doneToday(r.user, e.getKey()));
                j.addProperty(e.getKey() + "Limit", e.getValue().getAsJsonArray().get(1).getAsInt());
            });
            return ok(j);
        });
        s.on("v1/app/prod/obtain/integral", true, r -> ok(o("ScoreLimit", db.dailyLimit(), "integral", db.balance(r.user))));
        s.on("v1/app/public/sign/in", true, r -> db.award(r.user, "signIn", "每日签到") ? ok() : fail(500, "今日已签到"));
        s.on("v1/app/public/query/details", true, r -> {
            long from = day(r.s("startMonth"), 0), to = day(r.s("endMonth"), 1);
            String type = r.s("type", "");
            return ok(arr(cursor(db.points.stream().filter(p -> p.userId == r.user.id && p.time >= from && p.time < to
                            && (type.isEmpty() || type.equals(p.score >= 0 ? "01" : "00")))
                    .sorted(Comparator.comparingLong((Db.Points p) -> p.time).reversed()).collect(Collectors.toList()), p -> p.time, r)
                    .stream().map(p -> o("description", p.description, "createTime", p.time, "type", p.score >= 0 ? "01" : "00", "score", p.score))
                    .collect(Collectors.toList())));
        });

        s.on("v1/home/page/select/member", true, r -> ok(db.seed.get("member")));
        s.on("v1/payment/select/favorable", true, r -> coupons(db, r, c -> c.expires > System.currentTimeMillis()));
        s.on("v1/payment/expired/coupon", true, r -> coupons(db, r, c -> c.expires <= System.currentTimeMillis()));
        s.on("v1/payment/add/order/from", true, r -> {
            JsonObject member = db.seed.getAsJsonArray("member").get(0).getAsJsonObject();
            double amount = dbl(member, "annualPrice");
            int fav = r.i("favorable", 0);
            if (fav > 0) {
                Coupon c = db.coupons.stream().filter(x -> x.id == fav && x.userId == r.user.id).findFirst().orElse(null);
                if (c == null || c.used || c.expires <= System.currentTimeMillis()) return fail(500, "优惠券不可用");
                amount = Math.max(0.01, amount - c.amount);
            }
            Order o = new Order();
            o.id = db.nextId();
            o.userId = r.user.id;
            o.couponId = fav;
            o.amount = Math.round(amount * 100) / 100.0;
            o.days = num(member, "days");
            o.time = db.now();
            db.orders.add(o);
            return ok(o("id", o.id, "amount", o.amount, "status", 0, "name", str(member, "name")));
        });
        s.on("v1/payment/app/payment/*", true, r -> {
            Order o = order(db, r.id);
            if (o == null || o.userId != r.user.id) return fail(500, "订单不存在");
            if (o.paid) return fail(500, "订单已支付");
            String biz = o("out_trade_no", String.valueOf(o.id), "total_amount", String.format("%.2f", o.amount),
                    "subject", str(db.seed.getAsJsonArray("member").get(0).getAsJsonObject(), "name"), "product_code", "QUICK_MSECURITY_PAY").toString();
            // The order string names sign_type=RSA2 but carries no sign parameter and uses a fixed
            // app_id, so unlike a real Alipay app-pay order string it is not signed.
            return ok(o("payment", "app_id=pianopractice&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&notify_url=" + enc(r.abs("/v1/payment/notify")) + "&sign_type=RSA2"
                    + "&timestamp=" + enc(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())) + "&version=1.0"));
        });
        // Alipay's asynchronous notice (form fields out_trade_no, trade_status, total_amount): the only way an order is paid.
        s.on("v1/payment/notify", false, r -> {
            Order o = order(db, r.s("out_trade_no", ""));
            String status = r.s("trade_status", "");
            String total = r.s("total_amount");
            if (o == null || !status.equals("TRADE_SUCCESS") && !status.equals("TRADE_FINISHED")
                    || total != null && Math.abs(Double.parseDouble(total) - o.amount) > 0.001) return "failure";
            if (!o.paid) {
                o.paid = true;
                db.coupons.stream().filter(c -> c.id == o.couponId).forEach(c -> c.used = true);
                User u = db.users.get(o.userId);
                if (u != null) u.vipUntil = Math.max(System.currentTimeMillis(), u.vipUntil) + o.days * Db.DAY;
            }
            return "success";
        });
    }

    static void giveCoupon(Db db, User u) {
        JsonObject rule = db.seed.getAsJsonObject("inviteCoupon");
        giveCoupon(db, u.id, dbl(rule, "amount"), System.currentTimeMillis() + num(rule, "days") * Db.DAY);
    }

    static int giveCoupon(Db db, int userId, double amount, long expires) {
        Coupon c = new Coupon();
        c.id = db.nextId();
        c.userId = userId;
        c.favorableId = 1;
        c.amount = amount;
        c.expires = expires;
        db.coupons.add(c);
        return c.id;
    }

    private static JsonObject coupons(Db db, Req r, Predicate<Coupon> p) {
        return page(db.coupons.stream().filter(c -> c.userId == r.user.id && !c.used && p.test(c))
                .sorted(Comparator.comparingLong((Coupon c) -> c.expires)).map(c -> o("id", c.id, "userId", c.userId,
                        "expirationTime", c.expires, "amount", c.amount, "favorableId", c.favorableId)).collect(Collectors.toList()), r, 10);
    }

    private static Order order(Db db, String id) {
        return db.orders.stream().filter(o -> String.valueOf(o.id).equals(id)).findFirst().orElse(null);
    }

    /** Start of the given yyyy-MM-dd day plus `plus` days in GMT+08:00, where the app counts its months; a day past the month's end counts as its last day. */
    private static long day(String date, int plus) {
        if (date == null) return plus == 0 ? 0 : Long.MAX_VALUE;
        String[] f = date.split("-");
        LocalDate d = LocalDate.of(Integer.parseInt(f[0]), Integer.parseInt(f[1]), 1);
        d = d.withDayOfMonth(Math.min(Integer.parseInt(f[2]), d.lengthOfMonth())).plusDays(plus);
        return d.atStartOfDay(ZoneId.of("GMT+08:00")).toInstant().toEpochMilli();
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
