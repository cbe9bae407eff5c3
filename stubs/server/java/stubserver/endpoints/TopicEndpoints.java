/*
 * Stand-in REST server (see stubserver.StubServer): the shop's special topics (专题), each a named set of goods.
 */
package stubserver.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.Endpoints;
import stubserver.Fail;
import stubserver.Request;
import stubserver.StubServer;

import static stubserver.endpoints.GoodsEndpoints.ids;
import static stubserver.endpoints.GoodsEndpoints.number;
import static stubserver.endpoints.GoodsEndpoints.required;

/**
 * Topics are made by the app's screens: {specialTopicId, specialTopicName, showOnIndex, goodsIds}, in the merchant's
 * order. A topic lists (and counts) only its goods that still exist.
 */
public class TopicEndpoints implements Endpoints {
    public final List<JsonObject> topics = new ArrayList<>();
    private long nextId = 900;
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.get("/api/v1/specialTopic/list", r -> list());
        server.post("/api/v1/specialTopic/add", this::add);
        server.get("/api/v1/specialTopic/{specialTopicId}/info", this::info);
        server.put("/api/v1/specialTopic/{specialTopicId}/update", this::update);
        server.delete("/api/v1/specialTopic/{specialTopicId}/delete", this::delete);
        // ActivityListActivity's wrapper signs the ids as "ids".
        server.post("/api/v1/specialTopic/editList", this::editList)
                .signs((r, signed) -> {
                    String ids = signed.remove("specialTopicIds");
                    if (ids != null) {
                        signed.put("ids", ids);
                    }
                });
    }

    private GoodsEndpoints goods() {
        return server.endpoints(GoodsEndpoints.class);
    }

    public JsonObject topic(long id) {
        for (JsonObject t : topics) {
            if (t.get("specialTopicId").getAsLong() == id) {
                return t;
            }
        }
        throw new Fail("400", "专题不存在");
    }

    /** SpecialTopicData. */
    private Object list() {
        JsonArray list = new JsonArray();
        for (JsonObject t : topics) {
            JsonObject bean = new JsonObject();
            bean.add("specialTopicId", t.get("specialTopicId"));
            bean.add("specialTopicName", t.get("specialTopicName"));
            bean.addProperty("num", goods().existing(t.getAsJsonArray("goodsIds")).size());
            list.add(bean);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private Object add(Request request) {
        JsonObject t = new JsonObject();
        t.addProperty("specialTopicId", nextId++);
        fill(t, request);
        topics.add(t);
        return null;
    }

    private Object update(Request request) {
        fill(topic(number(request.path("specialTopicId"))), request);
        return null;
    }

    private void fill(JsonObject t, Request request) {
        String name = required(request, "specialTopicName", "请填写专题名称");
        JsonArray goodsIds = new JsonArray();
        for (long id : ids(request, "goodsIds[]")) {
            goods().goods(id);
            goodsIds.add(id);
        }
        t.addProperty("specialTopicName", name);
        t.addProperty("showOnIndex", "true".equals(request.param("showOnIndex")));
        t.add("goodsIds", goodsIds);
    }

    /** SpecialTopicInfo. */
    private Object info(Request request) {
        JsonObject t = topic(number(request.path("specialTopicId")));
        JsonObject data = new JsonObject();
        data.add("specialTopicName", t.get("specialTopicName"));
        data.add("showOnIndex", t.get("showOnIndex"));
        JsonArray goodsList = new JsonArray();
        goods().existing(t.getAsJsonArray("goodsIds")).forEach(g -> goodsList.add(goods().bean(g)));
        data.add("goodsList", goodsList);
        return data;
    }

    private Object delete(Request request) {
        topics.remove(topic(number(request.path("specialTopicId"))));
        return null;
    }

    private Object editList(Request request) {
        return GoodsEndpoints.reorder(topics, "specialTopicId", ids(request, "specialTopicIds[]"));
    }
}
