/*
 * Stand-in REST server (see stubserver.StubServer): the merchant's goods, goods categories and recommended goods.
 */
package stubserver.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import stubserver.Endpoints;
import stubserver.Fail;
import stubserver.Request;
import stubserver.State;
import stubserver.StubServer;

/**
 * Goods, categories and recommendations are all made by the app's own screens, so they live in the fields below (in
 * display order). Seed: shop.json (the goods types the platform offers). A list asked with categoryId 0 shows the
 * first category (the tab the app highlights first) together with the goods that have no category.
 */
public class GoodsEndpoints implements Endpoints {
    public static final int PAGE_SIZE = 10;
    public static final int MAX_RECOMMEND = 6;

    public final List<JsonObject> categories = new ArrayList<>();
    public final List<JsonObject> goods = new ArrayList<>();
    /** {goodsRecommendId, goodsId} in the merchant's order. */
    public final List<JsonObject> recommends = new ArrayList<>();
    private long nextId = 100;
    private State state;
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        state = server.state();
        server.get("/api/v1/category/list", r -> categoryList());
        server.post("/api/v1/category/add", this::categoryAdd);
        server.put("/api/v1/category/{id}/update", this::categoryUpdate);
        server.delete("/api/v1/category/{id}/delete", this::categoryDelete);
        server.post("/api/v1/category/editList", r -> reorder(categories, "categoryId", ids(r, "categoryIds[]")));
        server.get("/api/v1/goods/goodsTypeList", this::goodsTypeList);
        server.get("/api/v1/goods/listForEdit", this::listForEdit);
        server.get("/api/v1/goods/search", this::search);
        server.get("/api/v1/goods/{id}/info", r -> bean(goods(r)));
        server.post("/api/v1/goods/add", this::goodsAdd);
        server.put("/api/v1/goods/{id}/update", this::goodsUpdate);
        server.put("/api/v1/goods/{id}/onSale", this::onSale);
        server.put("/api/v1/goods/{id}/offSale", r -> {
            goods(r).addProperty("goodsStatus", "OffSale");
            return null;
        });
        server.delete("/api/v1/goods/{id}/delete", this::goodsDelete);
        server.get("/api/v1/goods/listForOrder", this::listForOrder);
        server.post("/api/v1/goods/editList", r -> reorder(goods, "goodsId", ids(r, "goodsIds[]")));
        server.get("/api/v1/goods/listForTopic", r -> goodsData(null, status("OnSale")));
        server.get("/api/v1/goods/listForRecommend", r -> goodsData(null, status("OnSale")));
        server.get("/api/v1/goodsRecommend/list", r -> recommendList());
        server.post("/api/v1/goodsRecommend/add", this::recommendAdd);
        server.delete("/api/v1/goodsRecommend/{recommendId}/delete", this::recommendDelete);
        // GoodsGroomActivity's wrapper signs the ids as "recommendId".
        server.post("/api/v1/goodsRecommend/editList", this::recommendEditList)
                .signs((r, signed) -> {
                    String ids = signed.remove("recommendIds");
                    if (ids != null) {
                        signed.put("recommendId", ids);
                    }
                });
    }

    // ---------------------------------------------------------------- categories

    private Object categoryList() {
        JsonObject data = new JsonObject();
        data.add("list", categoryArray());
        return data;
    }

    private JsonArray categoryArray() {
        JsonArray list = new JsonArray();
        categories.forEach(c -> list.add(c.deepCopy()));
        return list;
    }

    private Object categoryAdd(Request request) {
        String name = required(request, "categoryName", "请输入分类名称");
        if (categoryByName(name) != null) {
            throw new Fail("400", "分类名称已存在");
        }
        JsonObject category = new JsonObject();
        category.addProperty("categoryId", nextId++);
        category.addProperty("categoryName", name);
        category.addProperty("picUrl", text(request.param("picUrl")));
        categories.add(category);
        return null;
    }

    private Object categoryUpdate(Request request) {
        JsonObject category = category(number(request.path("id")));
        String name = required(request, "categoryName", "请输入分类名称");
        JsonObject same = categoryByName(name);
        if (same != null && same != category) {
            throw new Fail("400", "分类名称已存在");
        }
        category.addProperty("categoryName", name);
        if (request.param("picUrl") != null) {
            category.addProperty("picUrl", request.param("picUrl"));
        }
        return null;
    }

    /** The category's goods lose it and go off sale (on-sale goods always have a category). */
    private Object categoryDelete(Request request) {
        JsonObject category = category(number(request.path("id")));
        categories.remove(category);
        long id = category.get("categoryId").getAsLong();
        for (JsonObject g : goods) {
            if (g.get("categoryId").getAsLong() == id) {
                g.addProperty("categoryId", 0L);
                g.addProperty("goodsStatus", "OffSale");
            }
        }
        return null;
    }

    public JsonObject category(long id) {
        for (JsonObject c : categories) {
            if (c.get("categoryId").getAsLong() == id) {
                return c;
            }
        }
        throw new Fail("400", "分类不存在");
    }

    private JsonObject categoryByName(String name) {
        for (JsonObject c : categories) {
            if (c.get("categoryName").getAsString().equals(name)) {
                return c;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- goods

    private Object goodsTypeList(Request request) {
        JsonObject data = new JsonObject();
        data.add("goodsTypeList", state.seed("shop").get("goodsTypes").deepCopy());
        return data;
    }

    private Object listForEdit(Request request) {
        String status = request.param("goodsStatus");
        if (!"OnSale".equals(status) && !"OffSale".equals(status)) {
            throw new Fail("400", "商品状态错误");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : inCategory(number(request.param("categoryId")))) {
            if (status.equals(g.get("goodsStatus").getAsString())) {
                found.add(g);
            }
        }
        int page = Math.max(1, (int) number(request.param("page")));
        List<JsonObject> paged = found.subList(Math.min(found.size(), (page - 1) * PAGE_SIZE),
                Math.min(found.size(), page * PAGE_SIZE));
        return goodsData("true".equals(request.param("category")) ? categoryArray() : null, paged);
    }

    private Object listForOrder(Request request) {
        return goodsData("true".equals(request.param("category")) ? categoryArray() : null,
                inCategory(number(request.param("categoryId"))));
    }

    private Object search(Request request) {
        String name = required(request, "goodsName", "请输入商品名称");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : goods) {
            if (g.get("goodsName").getAsString().contains(name)) {
                found.add(g);
            }
        }
        return goodsData(null, found);
    }

    /** The goods of a category; 0 is the first category's goods and those without one. */
    private List<JsonObject> inCategory(long categoryId) {
        if (categoryId != 0) {
            category(categoryId);
        }
        long first = categories.isEmpty() ? 0 : categories.get(0).get("categoryId").getAsLong();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : goods) {
            long id = g.get("categoryId").getAsLong();
            if (categoryId != 0 ? id == categoryId : (id == first || id == 0)) {
                found.add(g);
            }
        }
        return found;
    }

    private List<JsonObject> status(String status) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : goods) {
            if (status.equals(g.get("goodsStatus").getAsString())) {
                found.add(g);
            }
        }
        return found;
    }

    /** ListForRecommendData. */
    private JsonObject goodsData(JsonArray categoryList, List<JsonObject> list) {
        JsonObject data = new JsonObject();
        JsonArray goodsList = new JsonArray();
        list.forEach(g -> goodsList.add(bean(g)));
        data.add("goodsList", goodsList);
        data.add("categoryList", categoryList);
        return data;
    }

    /** GoodsRecommendDean: the stored goods with its category's name, its recommendation and its properties. */
    public JsonObject bean(JsonObject g) {
        JsonObject bean = g.deepCopy();
        long categoryId = g.get("categoryId").getAsLong();
        String categoryName = "";
        for (JsonObject c : categories) {
            if (c.get("categoryId").getAsLong() == categoryId) {
                categoryName = c.get("categoryName").getAsString();
            }
        }
        bean.addProperty("categoryName", categoryName);
        bean.addProperty("goodsStatusDes", "OnSale".equals(g.get("goodsStatus").getAsString()) ? "在售" : "已下架");
        JsonObject recommend = recommendOf(g.get("goodsId").getAsLong());
        bean.addProperty("recommended", recommend != null);
        bean.addProperty("goodsRecommendId", recommend == null ? 0 : recommend.get("goodsRecommendId").getAsLong());
        JsonArray propertyList = server.endpoints(PropertyEndpoints.class).propertyList(g.getAsJsonArray("propertyIds"));
        // a value is ticked (sku) when one of the goods' SKUs uses it
        Set<Long> used = new HashSet<>();
        for (JsonElement sku : g.has("skuList") ? g.getAsJsonArray("skuList") : new JsonArray()) {
            for (String key : new String[]{"propertyDetailId1", "propertyDetailId2"}) {
                if (sku.getAsJsonObject().has(key)) {
                    used.add(sku.getAsJsonObject().get(key).getAsLong());
                }
            }
        }
        for (JsonElement property : propertyList) {
            for (JsonElement detail : property.getAsJsonObject().getAsJsonArray("propertyDetailList")) {
                detail.getAsJsonObject().addProperty("sku", used.contains(detail.getAsJsonObject().get("propertyDetailId").getAsLong()));
            }
        }
        bean.add("propertyList", propertyList);
        bean.remove("propertyIds");
        return bean;
    }

    public JsonObject goods(long id) {
        for (JsonObject g : goods) {
            if (g.get("goodsId").getAsLong() == id) {
                return g;
            }
        }
        throw new Fail("400", "商品不存在");
    }

    private JsonObject goods(Request request) {
        return goods(number(request.path("id")));
    }

    private Object goodsAdd(Request request) {
        String goodsType = required(request, "goodsType", "请选择商品类型");
        boolean known = false;
        for (JsonElement type : state.seed("shop").getAsJsonArray("goodsTypes")) {
            known |= type.getAsJsonObject().get("name").getAsString().equals(goodsType);
        }
        if (!known) {
            throw new Fail("400", "商品类型错误");
        }
        JsonObject g = new JsonObject();
        g.addProperty("goodsId", nextId++);
        g.addProperty("goodsType", goodsType);
        fill(g, request);
        goods.add(g);
        return null;
    }

    private Object goodsUpdate(Request request) {
        fill(goods(request), request);
        return null;
    }

    /** The form's fields as goods/add and goods/{id}/update send them (the SKUs are the JSON body). */
    private void fill(JsonObject g, Request request) {
        String name = required(request, "goodsName", "请填写商品名称");
        String picUrl = required(request, "picUrl", "请上传图片");
        long categoryId = number(request.param("categoryId"));
        category(categoryId);
        BigDecimal price = money(request.param("price"), "请填写商品价格");
        String status = "OffSale".equals(request.param("goodsStatus")) ? "OffSale" : "OnSale";
        boolean singleProperty = !"false".equals(request.param("singleProperty"));
        JsonArray skuList = new JsonArray();
        JsonArray propertyIds = new JsonArray();
        int stock = (int) number(request.param("stock"));
        BigDecimal maxPrice = singleProperty ? BigDecimal.ZERO : money(request.param("maxPrice"), "请设置SKU价格");
        if (!singleProperty) {
            JsonElement body = request.body.isEmpty() ? new JsonArray() : request.json();
            if (!body.isJsonArray() || body.getAsJsonArray().size() == 0) {
                throw new Fail("400", "请设置SKU");
            }
            stock = 0;
            for (JsonElement element : body.getAsJsonArray()) {
                JsonObject sku = element.getAsJsonObject().deepCopy();
                BigDecimal skuPrice = money(sku.has("price") && !sku.get("price").isJsonNull() ? sku.get("price").getAsString() : null, "请设置SKU价格");
                sku.addProperty("price", plain(skuPrice));
                if (!sku.has("skuId") || sku.get("skuId").getAsLong() == 0) {
                    sku.addProperty("skuId", nextId++);
                }
                stock += sku.has("stock") ? sku.get("stock").getAsInt() : 0;
                skuList.add(sku);
            }
            for (String id : request.params("propertyIds[]")) {
                server.endpoints(PropertyEndpoints.class).property(number(id));
                propertyIds.add(number(id));
            }
        }
        g.addProperty("goodsName", name);
        g.addProperty("picUrl", picUrl);
        g.addProperty("price", plain(price));
        g.addProperty("maxPrice", plain(maxPrice));
        g.addProperty("stock", stock);
        g.addProperty("remark", text(request.param("remark")));
        g.addProperty("categoryId", categoryId);
        g.addProperty("goodsStatus", status);
        JsonArray picUrls = new JsonArray();
        request.params("picUrls[]").forEach(picUrls::add);
        g.add("picUrls", picUrls);
        g.addProperty("singleProperty", singleProperty);
        g.addProperty("samePrice", "true".equals(request.param("samePrice")));
        g.add("skuList", skuList);
        g.add("propertyIds", propertyIds);
    }

    private Object onSale(Request request) {
        JsonObject g = goods(request);
        long categoryId = number(request.param("categoryId"));
        if (categoryId == 0) {
            throw new Fail("400", "请选择该商品分类后上架");
        }
        category(categoryId);
        g.addProperty("categoryId", categoryId);
        g.addProperty("goodsStatus", "OnSale");
        return null;
    }

    private Object goodsDelete(Request request) {
        JsonObject g = goods(request);
        goods.remove(g);
        JsonObject recommend = recommendOf(g.get("goodsId").getAsLong());
        if (recommend != null) {
            recommends.remove(recommend);
        }
        return null;
    }

    // ---------------------------------------------------------------- recommendations

    private JsonObject recommendOf(long goodsId) {
        for (JsonObject r : recommends) {
            if (r.get("goodsId").getAsLong() == goodsId) {
                return r;
            }
        }
        return null;
    }

    /** GoodsRecommendData: the recommended goods in order, split by sale state. */
    private Object recommendList() {
        JsonArray onSale = new JsonArray();
        JsonArray offSale = new JsonArray();
        for (JsonObject r : recommends) {
            JsonObject bean = bean(goods(r.get("goodsId").getAsLong()));
            ("OnSale".equals(bean.get("goodsStatus").getAsString()) ? onSale : offSale).add(bean);
        }
        JsonObject data = new JsonObject();
        data.add("onSaleList", onSale);
        data.add("OffSaleList", offSale);
        return data;
    }

    /** The goods ticked in the picker (those already recommended stay ticked) become the recommendations. */
    private Object recommendAdd(Request request) {
        List<Long> ids = ids(request, "goodsIds[]");
        if (ids.isEmpty()) {
            throw new Fail("400", "请选择商品");
        }
        if (ids.size() > MAX_RECOMMEND) {
            throw new Fail("400", "最多设置" + MAX_RECOMMEND + "个推荐");
        }
        for (long id : ids) {
            goods(id);
        }
        recommends.removeIf(r -> !ids.contains(r.get("goodsId").getAsLong()));
        for (long id : ids) {
            if (recommendOf(id) == null) {
                JsonObject r = new JsonObject();
                r.addProperty("goodsRecommendId", nextId++);
                r.addProperty("goodsId", id);
                recommends.add(r);
            }
        }
        return null;
    }

    private Object recommendDelete(Request request) {
        long id = number(request.path("recommendId"));
        if (!recommends.removeIf(r -> r.get("goodsRecommendId").getAsLong() == id)) {
            throw new Fail("400", "推荐不存在");
        }
        return null;
    }

    private Object recommendEditList(Request request) {
        return reorder(recommends, "goodsRecommendId", ids(request, "recommendIds[]"));
    }

    // ---------------------------------------------------------------- helpers

    /** Puts the listed records in the given order, in the places these records held; the others stay. */
    static Object reorder(List<JsonObject> records, String idName, List<Long> ids) {
        List<Integer> places = new ArrayList<>();
        List<JsonObject> moved = new ArrayList<>();
        for (long id : ids) {
            boolean found = false;
            for (int i = 0; i < records.size(); i++) {
                if (records.get(i).get(idName).getAsLong() == id && !places.contains(i)) {
                    places.add(i);
                    moved.add(records.get(i));
                    found = true;
                    break;
                }
            }
            if (!found) {
                throw new Fail("400", "排序数据有误");
            }
        }
        places.sort(null);
        for (int i = 0; i < places.size(); i++) {
            records.set(places.get(i), moved.get(i));
        }
        return null;
    }

    static List<Long> ids(Request request, String name) {
        List<Long> ids = new ArrayList<>();
        for (String value : request.params(name)) {
            ids.add(number(value));
        }
        return ids;
    }

    static long number(String value) {
        try {
            return value == null || value.isEmpty() ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new Fail("400", "参数错误：" + value);
        }
    }

    static String required(Request request, String name, String message) {
        String value = request.param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Fail("400", message);
        }
        return value.trim();
    }

    static String text(String value) {
        return value == null ? "" : value;
    }

    /** A positive amount, as the app sends floats ("12.5"). */
    static BigDecimal money(String value, String message) {
        try {
            BigDecimal amount = new BigDecimal(value.trim());
            if (amount.signum() <= 0) {
                throw new Fail("400", message);
            }
            return amount;
        } catch (NullPointerException | NumberFormatException e) {
            throw new Fail("400", message);
        }
    }

    static String plain(BigDecimal amount) {
        return amount.signum() == 0 ? "0" : amount.stripTrailingZeros().toPlainString();
    }

    /** For the topic group: the goods with these ids that still exist, in order. */
    List<JsonObject> existing(JsonArray ids) {
        List<JsonObject> found = new ArrayList<>();
        for (Iterator<JsonElement> it = ids.iterator(); it.hasNext(); ) {
            long id = it.next().getAsLong();
            for (JsonObject g : goods) {
                if (g.get("goodsId").getAsLong() == id) {
                    found.add(g);
                }
            }
        }
        return found;
    }
}
