/*
 * Stand-in REST server (see stubserver.StubServer): the merchant's bargain coupons (砍价) and their posters.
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
 * Bargains are what the app creates (add), kept here; the customers who bargain and their helpers are seeded
 * (market.json "userBargains": bargainId, userBargainId, userId, status Processing / Over / Failure, cutNum helpers,
 * cutAmount bargained off so far, minutes after the creation it began, usedMinutes to succeed).
 */
public class BargainEndpoints implements Endpoints {
    private State state;
    private String url;
    /** By id, in creation order: the add params as sent, plus bargainId, start, end, createdAt, stopped. */
    public final Map<Long, JsonObject> bargains = new LinkedHashMap<>();
    private long nextId = 1;

    @Override
    public void register(StubServer server) {
        state = server.state();
        url = server.url();
        server.post("/api/v1/bargain/add", this::add);
        server.get("/api/v1/bargain/data", this::data);
        server.get("/api/v1/bargain/list", this::list);
        server.put("/api/v1/bargain/{id}/invalid", this::invalid);
        server.get("/api/v1/bargain/{bargainId}/data", this::dataOne);
        server.get("/api/v1/bargain/{bargainId}/list", this::listOne);
        server.get("/market/bargain/{id}/poster.png", request -> Market.poster(100 + (int) Market.id(request, "id"))).unsigned();
    }

    private Object add(Request request) {
        int price = Market.integer(request.param("price"), "price");
        int minAmount = Market.integer(request.param("minAmount"), "minAmount");
        if (price <= 0) {
            throw new Fail("400", "砍价券面值必须大于0");
        }
        if (minAmount < 0 || minAmount >= price) {
            throw new Fail("400", "最低金额须小于面值");
        }
        if (Market.integer(request.param("verifyDays"), "verifyDays") <= 0) {
            throw new Fail("400", "有效期必须大于0天");
        }
        if (Market.integer(request.param("totalNum"), "totalNum") <= 0) {
            throw new Fail("400", "发放数量必须大于0");
        }
        int bargainNum = Market.integer(request.param("bargainNum"), "bargainNum");
        if (bargainNum < 5 || bargainNum > 500) {
            throw new Fail("400", "砍价次数仅支持5~500次");
        }
        String limitHours = request.param("limitHours");
        if (!"24".equals(limitHours) && !"48".equals(limitHours)) {
            throw new Fail("400", "时间限制只能是24或48小时");
        }
        long start = Market.time(request.param("issueStartTime"), "活动开始时间", false);
        long end = Market.time(request.param("issueEndTime"), "活动结束时间", true);
        if (end <= start) {
            throw new Fail("400", "活动结束时间须晚于开始时间");
        }
        JsonObject bargain = new JsonObject();
        for (String name : new String[]{"price", "minAmount", "verifyDays", "totalNum", "bargainNum", "limitHours"}) {
            bargain.addProperty(name, Market.integer(request.param(name), name));
        }
        long id = nextId++;
        bargain.addProperty("bargainId", id);
        bargain.addProperty("start", start);
        bargain.addProperty("end", end);
        bargain.addProperty("createdAt", System.currentTimeMillis());
        bargain.addProperty("stopped", false);
        bargains.put(id, bargain);
        return null;
    }

    /** JointbuyData over all bargains: bargainNum how many, joinedNum customers, completeNum succeeded. */
    private Object data(Request request) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject bargain : bargains.values()) {
            all.addAll(userBargains(bargain));
        }
        JsonObject data = figures(all);
        data.addProperty("bargainNum", bargains.size());
        return data;
    }

    /** BargainListData: the bargains in the asked state (Init / OnSale / Over), newest first, paged. */
    private Object list(Request request) {
        int wanted = Market.stateOf(request.param("bargainStatus"), "OnSale");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject bargain : bargains.values()) {
            if (state(bargain) == wanted) {
                rows.add(0, bean(bargain));
            }
        }
        JsonObject data = new JsonObject();
        data.add("bargainList", Market.array(Market.page(rows, request)));
        return data;
    }

    private Object invalid(Request request) {
        JsonObject bargain = bargain(Market.id(request, "id"));
        if (state(bargain) == Market.OVER) {
            throw new Fail("400", "活动已结束");
        }
        bargain.addProperty("stopped", true);
        return null;
    }

    private Object dataOne(Request request) {
        return figures(userBargains(bargain(Market.id(request, "bargainId"))));
    }

    /** UserBargainData: the customers of one bargain in the asked status (Processing / Over / Failure), paged. */
    private Object listOne(Request request) {
        JsonObject bargain = bargain(Market.id(request, "bargainId"));
        String status = request.param("status");
        if (!"Processing".equals(status) && !"Over".equals(status) && !"Failure".equals(status)) {
            throw new Fail("400", "未知的状态：" + status);
        }
        long createdAt = bargain.get("createdAt").getAsLong();
        int price = bargain.get("price").getAsInt();
        int minAmount = bargain.get("minAmount").getAsInt();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject user : userBargains(bargain)) {
            if (!status.equals(user.get("status").getAsString())) {
                continue;
            }
            JsonObject customer = Market.customer(state, user.get("userId").getAsLong());
            long begun = createdAt + user.get("minutes").getAsLong() * 60000;
            JsonObject row = new JsonObject();
            row.add("userBargainId", user.get("userBargainId"));
            row.add("nickName", customer.get("nickName"));
            row.add("avatarUrl", customer.get("avatarUrl"));
            row.addProperty("cutNum", user.get("cutNum").getAsInt());
            row.addProperty("remainPrice", "Over".equals(status) ? 0
                    : Math.max(0, price - minAmount - user.get("cutAmount").getAsFloat()));
            row.addProperty("verifyEndTime", begun + bargain.get("limitHours").getAsLong() * 3600000);
            long usedMinutes = user.has("usedMinutes") ? user.get("usedMinutes").getAsLong() : 0;
            row.addProperty("useTime", usedMinutes / 60 + "小时" + usedMinutes % 60 + "分钟");
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("userBargainList", Market.array(Market.page(rows, request)));
        return data;
    }

    private JsonObject figures(List<JsonObject> userBargains) {
        int complete = 0;
        for (JsonObject user : userBargains) {
            complete += "Over".equals(user.get("status").getAsString()) ? 1 : 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("joinedNum", userBargains.size());
        data.addProperty("completeNum", complete);
        return data;
    }

    private List<JsonObject> userBargains(JsonObject bargain) {
        return Market.records(state, "userBargains", "bargainId", bargain.get("bargainId").getAsLong());
    }

    private JsonObject bargain(long id) {
        JsonObject bargain = bargains.get(id);
        if (bargain == null) {
            throw new Fail("400", "砍价活动不存在");
        }
        return bargain;
    }

    private int state(JsonObject bargain) {
        return Market.state(bargain.get("start").getAsLong(), bargain.get("end").getAsLong(),
                bargain.get("stopped").getAsBoolean());
    }

    /** BargainListBean: name from the face value, bargainNum the customers who bargained. */
    private JsonObject bean(JsonObject bargain) {
        int price = bargain.get("price").getAsInt();
        int minAmount = bargain.get("minAmount").getAsInt();
        JsonObject bean = new JsonObject();
        bean.add("bargainId", bargain.get("bargainId"));
        bean.addProperty("bargainName", price + "元砍价券");
        bean.addProperty("useLimit", "最低砍至" + minAmount + "元，" + bargain.get("bargainNum").getAsInt() + "刀砍完");
        bean.addProperty("posterPicUrl", url + "/market/bargain/" + bargain.get("bargainId").getAsLong() + "/poster.png");
        bean.addProperty("bargainNum", userBargains(bargain).size());
        bean.add("issueStartTime", bargain.get("start"));
        bean.add("issueEndTime", bargain.get("end"));
        bean.addProperty("price", price);
        return bean;
    }
}
