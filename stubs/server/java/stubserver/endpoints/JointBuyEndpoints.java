/*
 * Stand-in REST server (see stubserver.StubServer): the merchant's joint buys (拼团) and their posters.
 */
package stubserver.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
 * Joint buys are what the app creates (add, update), kept here; the customers' groups are seeded (market.json
 * "jointBuyGroups": jointBuyId, status Processing / Over / Failure, members (userIds, the first opened the group),
 * minutes after the creation the group was opened).
 */
public class JointBuyEndpoints implements Endpoints {
    private StubServer server;
    private State state;
    private String url;
    /** By id, in creation order: jointBuyId, jointBuyType, itemId, price, maxPrice, jointNum, limitHours, dates... */
    public final Map<Long, JsonObject> jointBuys = new LinkedHashMap<>();
    private long nextId = 1;

    @Override
    public void register(StubServer server) {
        this.server = server;
        state = server.state();
        url = server.url();
        server.post("/api/v1/jointBuy/add", this::add);
        server.post("/api/v1/jointBuy/{jointBuyId}/update", this::update);
        server.get("/api/v1/jointBuy/data", this::data);
        server.get("/api/v1/jointBuy/list", this::list);
        server.put("/api/v1/jointBuy/{id}/invalid", this::invalid);
        server.get("/api/v1/jointBuy/{jointBuyId}/info", this::info);
        server.get("/api/v1/jointBuy/{jointBuyId}/data", this::dataOne);
        server.get("/api/v1/jointBuy/{jointBuyId}/list", this::listOne);
        server.get("/api/v1/goods/{id}/skuList", this::skuList);
        server.get("/market/jointBuy/{id}/poster.png", request -> Market.poster((int) Market.id(request, "id"))).unsigned();
    }

    /** SkuData: the goods' SKUs (GoodsEndpoints), their joint-buy price not yet set. */
    private Object skuList(Request request) {
        JsonObject goods = server.endpoints(GoodsEndpoints.class).goods(Market.id(request, "id"));
        JsonArray skus = new JsonArray();
        for (JsonElement sku : goods.getAsJsonArray("skuList")) {
            JsonObject row = sku.getAsJsonObject().deepCopy();
            row.addProperty("jointBuyPrice", "");
            skus.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("skuList", skus);
        return data;
    }

    private Object add(Request request) {
        JsonObject jointBuy = new JsonObject();
        long id = nextId++;
        jointBuy.addProperty("jointBuyId", id);
        jointBuy.addProperty("createdAt", System.currentTimeMillis());
        jointBuy.addProperty("stopped", false);
        fill(jointBuy, request);
        prices(jointBuy, request);
        jointBuys.put(id, jointBuy);
        return null;
    }

    /** Only a joint buy not yet started can be changed. */
    private Object update(Request request) {
        JsonObject jointBuy = jointBuy(Market.id(request, "jointBuyId"));
        if (state(jointBuy) != Market.INIT) {
            throw new Fail("400", "活动已开始，无法修改");
        }
        fill(jointBuy, request);
        prices(jointBuy, request);
        return null;
    }

    /** The prices add and update share: one price, or one per size (skuList) with the highest as maxPrice. */
    private void prices(JsonObject jointBuy, Request request) {
        boolean single = Boolean.parseBoolean(request.param("singleProperty"));
        jointBuy.addProperty("singleProperty", single);
        jointBuy.addProperty("samePrice", Boolean.parseBoolean(request.param("samePrice")));
        float maxPrice = Market.decimal(request.param("maxPrice"), "maxPrice");
        jointBuy.addProperty("maxPrice", single ? jointBuy.get("price").getAsFloat() : maxPrice);
        JsonArray skus = new JsonArray();
        String skuList = request.param("skuList");
        if (!single) {
            if (skuList == null || skuList.isEmpty()) {
                throw new Fail("400", "请设置各规格的拼团价");
            }
            for (JsonElement sku : JsonParser.parseString(skuList).getAsJsonArray()) {
                JsonObject row = sku.getAsJsonObject().deepCopy();
                String price = row.has("jointBuyPrice") && !row.get("jointBuyPrice").isJsonNull()
                        ? row.get("jointBuyPrice").getAsString() : "";
                if (price.isEmpty() || Float.parseFloat(price) <= 0) {
                    throw new Fail("400", "规格拼团价不能为空");
                }
                row.addProperty("price", price);
                row.remove("jointBuyPrice");
                skus.add(row);
            }
        }
        jointBuy.add("skuList", skus);
    }

    /** The fields add and update share: the item, price, group size, time limit and the sale dates. */
    private void fill(JsonObject jointBuy, Request request) {
        String type = request.param("jointBuyType");
        if (!"Goods".equals(type) && !"GroupBuy".equals(type)) {
            throw new Fail("400", "请选择拼团项目");
        }
        long itemId = Long.parseLong(request.param("itemId"));
        if (itemId <= 0) {
            throw new Fail("400", "请选择拼团项目");
        }
        if ("Goods".equals(type)) {
            server.endpoints(GoodsEndpoints.class).goods(itemId);
        } else {
            groupBuy(itemId);
        }
        float price = Market.decimal(request.param("price"), "price");
        if (price <= 0) {
            throw new Fail("400", "拼团价必须大于0");
        }
        int jointNum = Market.integer(request.param("jointNum"), "jointNum");
        if (jointNum < 2) {
            throw new Fail("400", "成团人数至少2人");
        }
        int limitHours = Market.integer(request.param("limitHours"), "limitHours");
        if (limitHours != 24 && limitHours != 48) {
            throw new Fail("400", "时间限制只能是24或48小时");
        }
        long start = Market.time(request.param("sellStartTime"), "活动开始时间", false);
        long end = Market.time(request.param("sellEndTime"), "活动结束时间", true);
        if (end <= start) {
            throw new Fail("400", "活动结束时间须晚于开始时间");
        }
        jointBuy.addProperty("jointBuyType", type);
        jointBuy.addProperty("itemId", itemId);
        jointBuy.addProperty("price", price);
        jointBuy.addProperty("jointNum", jointNum);
        jointBuy.addProperty("limitHours", limitHours);
        jointBuy.addProperty("sellStartTime", start);
        jointBuy.addProperty("sellEndTime", end);
    }

    /** JointbuyData over all joint buys: how many, people in groups, people in completed groups. */
    private Object data(Request request) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject jointBuy : jointBuys.values()) {
            groups.addAll(groups(jointBuy));
        }
        JsonObject data = figures(groups);
        data.addProperty("jointBuyNum", jointBuys.size());
        return data;
    }

    /** JointbuyListData: the joint buys in the asked state (Init / OnSale / Over), newest first, paged. */
    private Object list(Request request) {
        int wanted = Market.stateOf(request.param("jointBuyStatus"), "OnSale");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject jointBuy : jointBuys.values()) {
            if (state(jointBuy) == wanted) {
                rows.add(0, bean(jointBuy));
            }
        }
        JsonObject data = new JsonObject();
        data.add("jointBuyList", Market.array(Market.page(rows, request)));
        return data;
    }

    private Object invalid(Request request) {
        JsonObject jointBuy = jointBuy(Market.id(request, "id"));
        if (state(jointBuy) == Market.OVER) {
            throw new Fail("400", "活动已结束");
        }
        jointBuy.addProperty("stopped", true);
        return null;
    }

    /** JointBuyListBean of one joint buy. */
    private Object info(Request request) {
        return bean(jointBuy(Market.id(request, "jointBuyId")));
    }

    /** JointbuyData of one joint buy. */
    private Object dataOne(Request request) {
        return figures(groups(jointBuy(Market.id(request, "jointBuyId"))));
    }

    /** CollageListData: the groups of one joint buy in the asked status (Processing / Over / Failure), paged. */
    private Object listOne(Request request) {
        JsonObject jointBuy = jointBuy(Market.id(request, "jointBuyId"));
        String status = request.param("status");
        if (!"Processing".equals(status) && !"Over".equals(status) && !"Failure".equals(status)) {
            throw new Fail("400", "未知的状态：" + status);
        }
        int jointNum = jointBuy.get("jointNum").getAsInt();
        long createdAt = jointBuy.get("createdAt").getAsLong();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject group : groups(jointBuy)) {
            if (!status.equals(group.get("status").getAsString())) {
                continue;
            }
            JsonArray members = group.getAsJsonArray("members");
            long openedAt = createdAt + group.get("minutes").getAsLong() * 60000;
            JsonArray details = new JsonArray();
            for (int i = 0; i < members.size(); i++) {
                JsonObject customer = Market.customer(state, members.get(i).getAsLong());
                JsonObject member = new JsonObject();
                for (String name : new String[]{"userId", "nickName", "mobile", "avatarUrl"}) {
                    member.add(name, customer.get(name));
                }
                member.addProperty("createAt", openedAt + i * 60000L);
                member.addProperty("initUser", i == 0);
                details.add(member);
            }
            JsonObject init = Market.customer(state, members.get(0).getAsLong());
            JsonObject row = new JsonObject();
            row.add("userJointBuyId", group.get("userJointBuyId"));
            row.add("initUserName", init.get("nickName"));
            row.add("initUserAvatarUrl", init.get("avatarUrl"));
            row.addProperty("jointNum", "Over".equals(status) ? members.size() : jointNum);
            row.addProperty("remainNum", "Over".equals(status) ? 0 : Math.max(0, jointNum - members.size()));
            row.addProperty("jointEndTime", openedAt + jointBuy.get("limitHours").getAsLong() * 3600000);
            row.add("userJointBuyDetailList", details);
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("userJointBuyList", Market.array(Market.page(rows, request)));
        return data;
    }

    private JsonObject figures(List<JsonObject> groups) {
        int joined = 0;
        int complete = 0;
        int completeGroups = 0;
        for (JsonObject group : groups) {
            int members = group.getAsJsonArray("members").size();
            joined += members;
            if ("Over".equals(group.get("status").getAsString())) {
                complete += members;
                completeGroups++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("joinedNum", joined);
        data.addProperty("completeNum", complete);
        data.addProperty("completeGroupNum", completeGroups);
        return data;
    }

    private List<JsonObject> groups(JsonObject jointBuy) {
        return Market.records(state, "jointBuyGroups", "jointBuyId", jointBuy.get("jointBuyId").getAsLong());
    }

    private JsonObject jointBuy(long id) {
        JsonObject jointBuy = jointBuys.get(id);
        if (jointBuy == null) {
            throw new Fail("400", "拼团活动不存在");
        }
        return jointBuy;
    }

    private int state(JsonObject jointBuy) {
        return Market.state(jointBuy.get("sellStartTime").getAsLong(), jointBuy.get("sellEndTime").getAsLong(),
                jointBuy.get("stopped").getAsBoolean());
    }

    /** The chosen goods item (GoodsEndpoints) or group buy (GroupBuyEndpoints): name, picUrl, price, maxPrice. */
    private JsonObject item(JsonObject jointBuy) {
        JsonObject item = new JsonObject();
        long itemId = jointBuy.get("itemId").getAsLong();
        if ("Goods".equals(jointBuy.get("jointBuyType").getAsString())) {
            JsonObject goods = server.endpoints(GoodsEndpoints.class).goods(itemId);
            item.add("name", goods.get("goodsName"));
            item.add("picUrl", goods.get("picUrl"));
            item.addProperty("price", Float.parseFloat(goods.get("price").getAsString()));
            item.addProperty("maxPrice", goods.get("singleProperty").getAsBoolean()
                    ? item.get("price").getAsFloat() : Float.parseFloat(goods.get("maxPrice").getAsString()));
        } else {
            JsonObject groupBuy = groupBuy(itemId);
            item.add("name", groupBuy.get("groupBuyName"));
            item.add("picUrl", groupBuy.get("picUrl"));
            item.addProperty("price", groupBuy.get("price").getAsFloat());
            item.addProperty("maxPrice", groupBuy.get("price").getAsFloat());
        }
        return item;
    }

    private JsonObject groupBuy(long id) {
        for (JsonObject groupBuy : server.endpoints(GroupBuyEndpoints.class).groupBuys) {
            if (groupBuy.get("groupBuyId").getAsLong() == id) {
                return groupBuy;
            }
        }
        throw new Fail("400", "团购不存在");
    }

    /** JointBuyListBean: the joint buy, its item and its poster. */
    private JsonObject bean(JsonObject jointBuy) {
        JsonObject bean = new JsonObject();
        for (String name : new String[]{"jointBuyId", "jointBuyType", "itemId", "price", "maxPrice", "jointNum",
                "limitHours", "sellStartTime", "sellEndTime", "singleProperty", "samePrice", "skuList"}) {
            bean.add(name, jointBuy.get(name));
        }
        JsonObject item = item(jointBuy);
        bean.add("itemName", item.get("name"));
        bean.add("itemPicUrl", item.get("picUrl"));
        bean.add("itemPrice", item.get("price"));
        bean.add("itemMaxPrice", item.get("maxPrice"));
        bean.addProperty("posterPicUrl", url + "/market/jointBuy/" + jointBuy.get("jointBuyId").getAsLong() + "/poster.png");
        return bean;
    }
}
