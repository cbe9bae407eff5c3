/*
 * Stand-in REST server (see stubserver.StubServer): the three tabs of the app's main screen: today's figures, the
 * banners, the business modules, the marketing figures and the merchant's profile.
 */
package stubserver.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.Endpoints;
import stubserver.Request;
import stubserver.State;
import stubserver.StubServer;

/**
 * Seeds: home.json (the platform's banners, per merchant type; their pictures are plain PNGs drawn here); the account's "business" switches (account.json);
 * the customers' orders and recharges (orders.json, customers.json) and their dealings with the merchant's campaigns
 * (market.json), read where those seeds hold them. "Today" is the last 24 hours.
 */
public class HomeEndpoints implements Endpoints {
    private static final long DAY = 24L * 3600 * 1000;
    private State state;

    @Override
    public void register(StubServer server) {
        state = server.state();
        server.get("/api/v1/data/total", request -> total());
        server.get("/api/v1/banner/list", this::bannerList);
        server.get("/api/v1/module/function", request -> function(request.account()));
        server.get("/api/v1/marketing/data", request -> marketing());
        server.get("/api/v1/profile/info", request -> profile(request.account()));
        server.get("/home/banner/{id}.png", request -> Market.banner((int) Market.id(request, "id"))).unsigned();
    }

    /** TotalData: today's kept orders, what was paid for them, their customers, and the customers new today. */
    public JsonObject total() {
        long since = System.currentTimeMillis() - DAY;
        BigDecimal amount = BigDecimal.ZERO;
        int orders = 0;
        Set<Long> customers = new HashSet<>();
        Map<Long, Long> firstSeen = new HashMap<>();
        for (JsonObject order : records("orders", "orders")) {
            long userId = order.get("userId").getAsLong();
            long time = time(order);
            firstSeen.merge(userId, time, Math::min);
            String status = order.get("state").getAsString();
            if (time >= since && !"Cancelled".equals(status) && !"Refunded".equals(status)) {
                orders++;
                customers.add(userId);
                amount = amount.add(paid(order));
            }
        }
        for (JsonObject recharge : records("customers", "recharges")) {
            firstSeen.merge(recharge.get("userId").getAsLong(), time(recharge), Math::min);
        }
        int members = 0;
        for (long first : firstSeen.values()) {
            if (first >= since) {
                members++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("todayAmount", amount.setScale(2, RoundingMode.HALF_UP).floatValue());
        data.addProperty("todayOrders", orders);
        data.addProperty("todayCustomer", customers.size());
        data.addProperty("todayMember", members);
        return data;
    }

    /** BannerData: the platform's banners shown to the signed-in merchant's type. */
    private Object bannerList(Request request) {
        String type = request.account().get("merchantType").getAsString();
        JsonArray list = new JsonArray();
        for (JsonObject banner : records("home", "banners")) {
            if (!banner.has("merchantTypes") || banner.getAsJsonArray("merchantTypes").toString().contains("\"" + type + "\"")) {
                JsonObject item = new JsonObject();
                item.add("bannerId", banner.get("bannerId"));
                item.add("picUrl", banner.get("picUrl"));
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("bannerList", list);
        return data;
    }

    /**
     * FunctionData: which modules the merchant's type has (Display) and which its switches turn on (Enable).
     * Types 1 and 2 sell group-buys (1 also table meals), 3 bookings, 4 a mall.
     */
    private JsonObject function(JsonObject account) {
        String type = account.get("merchantType").getAsString();
        boolean canMeal = "1".equals(type);
        boolean canAppoint = !"4".equals(type);
        boolean canMall = "4".equals(type);
        boolean meal = on(account, "orderMealModule");
        boolean appoint = on(account, "appointmentModule");
        boolean mall = on(account, "mallModule");
        JsonObject data = new JsonObject();
        module(data, "goods", true, true);
        module(data, "groupBuy", !canMall, appoint || meal);
        module(data, "recharge", true, true);
        module(data, "payment", true, true);
        module(data, "appoint", canAppoint && appoint, appoint);
        module(data, "technician", canAppoint, appoint);
        module(data, "takeAway", canMeal, meal);
        module(data, "orderMeal", canMeal, meal);
        module(data, "consult", true, true);
        module(data, "topic", canMall, mall);
        module(data, "aboutUs", true, true);
        data.addProperty("appointOrderDisplay", appoint);
        return data;
    }

    /** MarketingData: what the customers did with the merchant's campaigns. */
    public JsonObject marketing() {
        Set<Long> couponUsers = new HashSet<>();
        int used = 0;
        for (JsonObject receipt : records("market", "couponReceipts")) {
            couponUsers.add(receipt.get("userId").getAsLong());
            if (receipt.has("usedMinutes") && !receipt.get("usedMinutes").isJsonNull()) {
                used++;
            }
        }
        int shares = 0;
        for (JsonObject receipt : records("market", "redPacketReceipts")) {
            shares += receipt.has("shares") ? receipt.getAsJsonArray("shares").size() : 0;
        }
        int joiners = 0;
        for (JsonObject group : records("market", "jointBuyGroups")) {
            joiners += group.getAsJsonArray("members").size();
        }
        Set<Long> bargainers = new HashSet<>();
        for (JsonObject bargain : records("market", "userBargains")) {
            bargainers.add(bargain.get("userId").getAsLong());
        }
        JsonArray list = new JsonArray();
        list.add(figure("领券人数", couponUsers.size(), "人"));
        list.add(figure("核销优惠券", used, "张"));
        list.add(figure("红包分享领取", shares, "个"));
        list.add(figure("拼团参与", joiners, "人"));
        list.add(figure("砍价参与", bargainers.size(), "人"));
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** ProfileInfoData: the signed-in merchant; its documents' state follows its route. */
    private Object profile(JsonObject account) {
        String route = account.get("pageRoute").getAsString();
        JsonObject data = new JsonObject();
        data.add("merchantName", account.get("merchantName"));
        data.add("mobile", account.get("mobile"));
        data.addProperty("logoUrl", account.has("logoUrl") ? account.get("logoUrl").getAsString() : "");
        data.addProperty("status", "apply".equals(route) ? "未认证" : "reject".equals(route) ? "审核未通过" : "audit".equals(route) ? "审核中" : "已认证");
        data.addProperty("editable", "apply".equals(route) || "reject".equals(route));
        data.add("openPay", account.get("openPay"));
        data.add("bindMp", account.get("bindMp"));
        data.addProperty("deliverySetDisplay", "4".equals(account.get("merchantType").getAsString()) || on(account, "mallModule"));
        return data;
    }

    private static boolean on(JsonObject account, String module) {
        return account.has("business") && "On".equals(account.getAsJsonObject("business").get(module).getAsString());
    }

    private static void module(JsonObject data, String name, boolean display, boolean enable) {
        data.addProperty(name + "Display", display);
        data.addProperty(name + "Enable", enable);
    }

    private static JsonObject figure(String name, int num, String unit) {
        JsonObject bean = new JsonObject();
        bean.addProperty("name", name);
        bean.addProperty("num", num);
        bean.addProperty("unit", unit);
        return bean;
    }

    private List<JsonObject> records(String area, String name) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject seed = state.seed(area);
        if (seed.has(name)) {
            for (JsonElement element : seed.getAsJsonArray(name)) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    /** A record's time: hours before the server started ("hoursAgo"), fixed on first read beside it as "@hoursAgo". */
    private static long time(JsonObject record) {
        if (!record.has("@hoursAgo")) {
            long hours = record.has("hoursAgo") ? record.get("hoursAgo").getAsLong() : 0;
            record.addProperty("@hoursAgo", System.currentTimeMillis() - hours * 3600 * 1000);
        }
        return record.get("@hoursAgo").getAsLong();
    }

    /** What the customer paid for an order: its goods less the discount. */
    private static BigDecimal paid(JsonObject order) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement goods : order.getAsJsonArray("goodsList")) {
            JsonObject item = goods.getAsJsonObject();
            total = total.add(item.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(item.get("num").getAsInt())));
        }
        return order.has("discount") ? total.subtract(order.get("discount").getAsBigDecimal()) : total;
    }
}
