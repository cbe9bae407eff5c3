/*
 * Stand-in REST server (see stubserver.StubServer): the merchant's coupons (优惠券) and its other offers.
 */
package stubserver.endpoints;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Endpoints;
import stubserver.Fail;
import stubserver.Request;
import stubserver.State;
import stubserver.StubServer;

/**
 * Coupons are what the app creates (add), kept here; their receipts and uses by customers are seeded
 * (market.json "couponReceipts": discountCouponId, userId, couponCode, minutes after the creation it was
 * received, usedMinutes or null) and the merchant's other offers ("preference").
 */
public class CouponEndpoints implements Endpoints {
    private State state;
    /** By id, in creation order: the add params as sent, plus discountCouponId, createdAt, stopped. */
    public final Map<Long, JsonObject> coupons = new LinkedHashMap<>();
    private long nextId = 1;

    @Override
    public void register(StubServer server) {
        state = server.state();
        server.get("/api/v1/merchant/preference", this::preference);
        server.post("/api/v1/discountCoupon/add", this::add);
        server.get("/api/v2/discountCoupon/list", this::list);
        server.put("/api/v1/discountCoupon/{id}/invalid", this::invalid);
        server.get("/api/v2/discountCoupon/{id}/data", this::data);
        server.get("/api/v1/discountCoupon/{discountCouponId}/couponList", this::couponList);
    }

    /** GroupAddGoodsData: the merchant's other offers. */
    private Object preference(Request request) {
        return state.seed("market").getAsJsonObject("preference");
    }

    private Object add(Request request) {
        float price = Market.decimal(request.param("price"), "price");
        if (price <= 0) {
            throw new Fail("400", "优惠券面值必须大于0");
        }
        String target = request.param("targetUser");
        if (!"NewUser".equals(target) && !"AllUser".equals(target) && !"AfterPay".equals(target)) {
            throw new Fail("400", "发放条件不正确：" + target);
        }
        long start = Market.time(request.param("issueStartTime"), "发放开始时间", false);
        long end = Market.time(request.param("issueEndTime"), "发放结束时间", true);
        if (end <= start) {
            throw new Fail("400", "发放结束时间须晚于开始时间");
        }
        if (Market.integer(request.param("totalNum"), "totalNum") <= 0) {
            throw new Fail("400", "发放数量必须大于0");
        }
        if (Market.integer(request.param("verifyDays"), "verifyDays") <= 0) {
            throw new Fail("400", "有效期必须大于0天");
        }
        JsonObject coupon = new JsonObject();
        for (String name : new String[]{"price", "targetUser", "issueStartTime", "issueEndTime", "minAmountLimit",
                "minAmount", "dayNumLimit", "totalNum", "multiPreference", "giveOtherUser", "verifyDays",
                "afterPayAmount"}) {
            coupon.addProperty(name, request.param(name));
        }
        long id = nextId++;
        coupon.addProperty("discountCouponId", id);
        coupon.addProperty("start", start);
        coupon.addProperty("end", end);
        coupon.addProperty("createdAt", System.currentTimeMillis());
        coupon.addProperty("stopped", false);
        coupons.put(id, coupon);
        return null;
    }

    /** DiscountCouponData: the coupons in the asked state (Init / Process / Over), newest first, paged. */
    private Object list(Request request) {
        int wanted = Market.stateOf(request.param("discountCouponStatus"), "Process");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject coupon : coupons.values()) {
            if (state(coupon) == wanted) {
                rows.add(0, row(coupon));
            }
        }
        JsonObject data = new JsonObject();
        data.add("discountCouponList", Market.array(Market.page(rows, request)));
        return data;
    }

    private Object invalid(Request request) {
        JsonObject coupon = coupon(Market.id(request, "id"));
        if (state(coupon) == Market.OVER) {
            throw new Fail("400", "活动已结束");
        }
        coupon.addProperty("stopped", true);
        return null;
    }

    /** DiscountData: the coupon with its figures. */
    private Object data(Request request) {
        JsonObject coupon = coupon(Market.id(request, "id"));
        JsonObject row = row(coupon);
        JsonObject data = new JsonObject();
        for (String name : new String[]{"discountCouponName", "price", "useLimit", "remainNum", "issueNum",
                "verifyNum", "limitNum", "verifyDays"}) {
            data.add(name, row.get(name));
        }
        data.addProperty("remainNum", row.get("remainNum").getAsString());
        data.addProperty("status", Market.stateText(state(coupon)));
        data.addProperty("issueStartTime", coupon.get("start").getAsLong());
        data.addProperty("issueEndTime", coupon.get("end").getAsLong());
        return data;
    }

    /** UserDisCountCouponData: the customers who received it (used=false: not yet used; true: used), paged. */
    private Object couponList(Request request) {
        JsonObject coupon = coupon(Market.id(request, "discountCouponId"));
        boolean used = Boolean.parseBoolean(request.param("used"));
        long createdAt = coupon.get("createdAt").getAsLong();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject receipt : receipts(coupon)) {
            boolean isUsed = !receipt.get("usedMinutes").isJsonNull();
            if (isUsed != used) {
                continue;
            }
            JsonObject customer = Market.customer(state, receipt.get("userId").getAsLong());
            JsonObject row = new JsonObject();
            row.addProperty("userId", customer.get("userId").getAsString());
            row.add("nickName", customer.get("nickName"));
            row.add("mobile", customer.get("mobile"));
            row.add("avatarUrl", customer.get("avatarUrl"));
            row.add("couponCode", receipt.get("couponCode"));
            row.addProperty("issueTime", String.valueOf(createdAt + receipt.get("minutes").getAsLong() * 60000));
            row.addProperty("usedTime", isUsed
                    ? String.valueOf(createdAt + receipt.get("usedMinutes").getAsLong() * 60000) : "");
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("userDisCountCouponList", Market.array(Market.page(rows, request)));
        return data;
    }

    private JsonObject coupon(long id) {
        JsonObject coupon = coupons.get(id);
        if (coupon == null) {
            throw new Fail("400", "优惠券不存在");
        }
        return coupon;
    }

    private int state(JsonObject coupon) {
        return Market.state(coupon.get("start").getAsLong(), coupon.get("end").getAsLong(),
                coupon.get("stopped").getAsBoolean());
    }

    private List<JsonObject> receipts(JsonObject coupon) {
        return Market.records(state, "couponReceipts", "discountCouponId", coupon.get("discountCouponId").getAsLong());
    }

    /** DiscountCouponDean: name from the target, figures from the seeded receipts. */
    private JsonObject row(JsonObject coupon) {
        List<JsonObject> receipts = receipts(coupon);
        int used = 0;
        for (JsonObject receipt : receipts) {
            used += receipt.get("usedMinutes").isJsonNull() ? 0 : 1;
        }
        int total = coupon.get("totalNum").getAsInt();
        boolean perDay = Boolean.parseBoolean(coupon.get("dayNumLimit").getAsString());
        String target = coupon.get("targetUser").getAsString();
        String name = "NewUser".equals(target) ? "新用户专享券" : "AllUser".equals(target) ? "全部用户可领券"
                : "消费满" + Market.money(Float.parseFloat(coupon.get("afterPayAmount").getAsString())) + "元送券";
        JsonObject row = new JsonObject();
        row.add("discountCouponId", coupon.get("discountCouponId"));
        row.addProperty("discountCouponName", name);
        row.addProperty("price", Double.parseDouble(coupon.get("price").getAsString()));
        row.addProperty("useLimit", Boolean.parseBoolean(coupon.get("minAmountLimit").getAsString())
                ? "满" + Market.money(Float.parseFloat(coupon.get("minAmount").getAsString())) + "元可用" : "无门槛");
        row.addProperty("issueStartTime", coupon.get("issueStartTime").getAsString());
        row.addProperty("issueEndTime", coupon.get("issueEndTime").getAsString());
        row.addProperty("issueNum", receipts.size());
        row.addProperty("remainNum", String.valueOf(perDay ? total : Math.max(0, total - receipts.size())));
        row.addProperty("verifyNum", used);
        row.addProperty("limitNum", (perDay ? "每日限发" : "共") + total + "张");
        row.addProperty("verifyDays", coupon.get("verifyDays").getAsInt());
        return row;
    }
}
