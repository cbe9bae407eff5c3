/*
 * Stand-in REST server (see stubserver.StubServer): the goods properties (e.g. colour) and their values, which
 * multi-spec goods combine into SKUs.
 */
package stubserver.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.Endpoints;
import stubserver.Fail;
import stubserver.Request;
import stubserver.StubServer;

import static stubserver.endpoints.GoodsEndpoints.number;
import static stubserver.endpoints.GoodsEndpoints.required;

/**
 * Properties are made by the app's screens: each {propertyId, propertyName, details: [{propertyDetailId,
 * propertyDetailName}]}. The "num" the app shows is counted from the goods: a property's goods name it in their
 * propertyIds, a value's goods use it in a SKU. A property or value in use cannot be deleted.
 */
public class PropertyEndpoints implements Endpoints {
    public static final int MAX_DETAILS = 6;

    public final List<JsonObject> properties = new ArrayList<>();
    private long nextId = 500;
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.get("/api/v1/property/list", r -> list());
        server.get("/api/v1/property/listForSku", r -> listForSku());
        server.post("/api/v1/property/add", this::add);
        server.get("/api/v1/property/{propertyId}/info", this::info);
        server.put("/api/v1/property/{propertyId}/update", this::update);
        server.delete("/api/v1/property/{propertyId}/delete", this::delete);
        server.post("/api/v1/property/detail/add", this::detailAdd);
        server.put("/api/v1/property/detail/{propertyDetailId}/update", this::detailUpdate);
        server.delete("/api/v1/property/detail/{propertyDetailId}/delete", this::detailDelete);
    }

    public JsonObject property(long id) {
        for (JsonObject p : properties) {
            if (p.get("propertyId").getAsLong() == id) {
                return p;
            }
        }
        throw new Fail("400", "属性不存在");
    }

    /** The property holding the value, and the value. */
    private JsonObject[] detail(long id) {
        for (JsonObject p : properties) {
            for (JsonElement d : p.getAsJsonArray("details")) {
                if (d.getAsJsonObject().get("propertyDetailId").getAsLong() == id) {
                    return new JsonObject[]{p, d.getAsJsonObject()};
                }
            }
        }
        throw new Fail("400", "属性值不存在");
    }

    /** PropertyData: every property with the count of its goods. */
    private Object list() {
        JsonArray list = new JsonArray();
        for (JsonObject p : properties) {
            JsonObject bean = new JsonObject();
            bean.add("propertyId", p.get("propertyId"));
            bean.add("propertyName", p.get("propertyName"));
            bean.addProperty("num", goodsUsing(p.get("propertyId").getAsLong(), false));
            list.add(bean);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private Object listForSku() {
        JsonArray ids = new JsonArray();
        properties.forEach(p -> ids.add(p.get("propertyId")));
        JsonObject data = new JsonObject();
        data.add("list", propertyList(ids));
        return data;
    }

    /** PropertyListData of each property named (as goods carry them). */
    JsonArray propertyList(JsonArray ids) {
        JsonArray list = new JsonArray();
        if (ids == null) {
            return list;
        }
        for (JsonElement id : ids) {
            JsonObject p = property(id.getAsLong());
            JsonObject bean = new JsonObject();
            bean.add("propertyId", p.get("propertyId"));
            bean.add("propertyName", p.get("propertyName"));
            StringBuilder names = new StringBuilder();
            for (JsonElement d : p.getAsJsonArray("details")) {
                names.append(names.length() > 0 ? "," : "").append(d.getAsJsonObject().get("propertyDetailName").getAsString());
            }
            bean.addProperty("propertyDetailNames", names.toString());
            bean.add("propertyDetailList", details(p));
            list.add(bean);
        }
        return list;
    }

    private JsonArray details(JsonObject p) {
        JsonArray list = new JsonArray();
        for (JsonElement element : p.getAsJsonArray("details")) {
            JsonObject bean = element.getAsJsonObject().deepCopy();
            bean.add("propertyId", p.get("propertyId"));
            bean.add("propertyName", p.get("propertyName"));
            bean.addProperty("num", goodsUsing(bean.get("propertyDetailId").getAsLong(), true));
            list.add(bean);
        }
        return list;
    }

    /** PropertyBean of the new property. */
    private Object add(Request request) {
        String name = required(request, "propertyName", "名称不能为空！");
        for (JsonObject p : properties) {
            if (p.get("propertyName").getAsString().equals(name)) {
                throw new Fail("400", "属性名称已存在");
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("propertyId", nextId++);
        p.addProperty("propertyName", name);
        p.add("details", new JsonArray());
        properties.add(p);
        JsonObject bean = new JsonObject();
        bean.add("propertyId", p.get("propertyId"));
        bean.add("propertyName", p.get("propertyName"));
        return bean;
    }

    /** PropertyInfo. */
    private Object info(Request request) {
        JsonObject p = property(number(request.path("propertyId")));
        JsonObject data = new JsonObject();
        data.add("propertyName", p.get("propertyName"));
        data.add("detailList", details(p));
        return data;
    }

    private Object update(Request request) {
        property(number(request.path("propertyId")))
                .addProperty("propertyName", required(request, "propertyName", "名称不能为空！"));
        return null;
    }

    private Object delete(Request request) {
        JsonObject p = property(number(request.path("propertyId")));
        int num = goodsUsing(p.get("propertyId").getAsLong(), false);
        if (num > 0) {
            throw new Fail("400", "该属性已关联" + num + "件商品，不能删除");
        }
        properties.remove(p);
        return null;
    }

    /** PropertyBean of the new value. */
    private Object detailAdd(Request request) {
        JsonObject p = property(number(request.param("propertyId")));
        String name = required(request, "propertyDetailName", "名称不能为空！");
        JsonArray details = p.getAsJsonArray("details");
        if (details.size() >= MAX_DETAILS) {
            throw new Fail("400", "最多添加" + MAX_DETAILS + "个规格");
        }
        JsonObject d = new JsonObject();
        d.addProperty("propertyDetailId", nextId++);
        d.addProperty("propertyDetailName", name);
        details.add(d);
        JsonObject bean = d.deepCopy();
        bean.add("propertyId", p.get("propertyId"));
        bean.addProperty("num", 0);
        return bean;
    }

    private Object detailUpdate(Request request) {
        detail(number(request.path("propertyDetailId")))[1]
                .addProperty("propertyDetailName", required(request, "propertyDetailName", "名称不能为空！"));
        return null;
    }

    private Object detailDelete(Request request) {
        JsonObject[] found = detail(number(request.path("propertyDetailId")));
        int num = goodsUsing(found[1].get("propertyDetailId").getAsLong(), true);
        if (num > 0) {
            throw new Fail("400", "该规格已关联" + num + "件商品，不能删除");
        }
        found[0].getAsJsonArray("details").remove(found[1]);
        return null;
    }

    /** How many goods use a property (in propertyIds) or a value (in a SKU). */
    private int goodsUsing(long id, boolean detail) {
        int num = 0;
        for (JsonObject g : server.endpoints(GoodsEndpoints.class).goods) {
            boolean uses = false;
            if (detail) {
                for (JsonElement sku : g.getAsJsonArray("skuList")) {
                    JsonObject s = sku.getAsJsonObject();
                    uses |= has(s, "propertyDetailId1", id) || has(s, "propertyDetailId2", id);
                }
            } else {
                for (JsonElement propertyId : g.getAsJsonArray("propertyIds")) {
                    uses |= propertyId.getAsLong() == id;
                }
            }
            num += uses ? 1 : 0;
        }
        return num;
    }

    private static boolean has(JsonObject sku, String name, long id) {
        return sku.has(name) && !sku.get(name).isJsonNull() && sku.get(name).getAsLong() == id;
    }
}
