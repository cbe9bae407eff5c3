/*
 * Stand-in REST server (see stubserver.StubServer): the store's details and banners, its recharge rules, and the
 * address geocoder.
 */
package stubserver.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import stubserver.Endpoints;
import stubserver.Fail;
import stubserver.Request;
import stubserver.State;
import stubserver.StubServer;

import static stubserver.endpoints.GoodsEndpoints.number;
import static stubserver.endpoints.GoodsEndpoints.required;

/**
 * The store starts as the signed-in account left it (its name) and is filled by the app's screens; the recharge
 * rules start off and empty. Seed: lbs.json (the place names the geocoder knows).
 */
public class StoreEndpoints implements Endpoints {
    public static final int MAX_BANNERS = 5;

    /** DecorationInfoData fields; merchantName comes from the account until the store is saved. */
    public final JsonObject store = new JsonObject();
    /** RechargeRuleData: status "On"/"Off" and ruleList [{amount, present, presentAmount}]. */
    public final JsonObject recharge = new JsonObject();
    private State state;

    @Override
    public void register(StubServer server) {
        state = server.state();
        store.add("bannerList", new JsonArray());
        recharge.addProperty("status", "Off");
        recharge.add("ruleList", new JsonArray());
        server.get("/api/v1/merchant/decorationInfoNew", this::decorationInfo);
        server.put("/api/v1/merchant/updateDecorationInfoNew", this::updateDecorationInfo);
        server.get("/api/v1/merchant/bannerInfo", this::decorationInfo);
        server.put("/api/v1/merchant/updateBannerInfo", this::updateBannerInfo);
        server.get("/api/v1/lbs/geocoder", this::geocoder);
        server.get("/api/v1/rechargeRule/info", r -> rechargeInfo());
        server.put("/api/v1/rechargeRule/update", this::rechargeUpdate);
    }

    private Object decorationInfo(Request request) {
        JsonObject data = store.deepCopy();
        if (!data.has("merchantName")) {
            data.add("merchantName", request.account().get("merchantName"));
        }
        return data;
    }

    private Object updateDecorationInfo(Request request) {
        String name = required(request, "merchantName", "请填写店铺名称");
        store.addProperty("merchantName", name);
        store.addProperty("provinceId", number(request.param("provinceId")));
        store.addProperty("cityId", number(request.param("cityId")));
        for (String field : new String[]{"address", "logoUrl", "servicePhone", "longitude", "latitude", "shopHours"}) {
            store.addProperty(field, request.param(field));
        }
        store.addProperty("pause", "true".equals(request.param("pause")));
        return null;
    }

    private Object updateBannerInfo(Request request) {
        List<String> banners = request.params("bannerList[]");
        if (banners.isEmpty()) {
            throw new Fail("400", "请上传Banner图片");
        }
        if (banners.size() > MAX_BANNERS) {
            throw new Fail("400", "最多上传" + MAX_BANNERS + "张Banner图片");
        }
        JsonArray list = new JsonArray();
        banners.forEach(list::add);
        store.add("bannerList", list);
        return null;
    }

    /** GeocoderData: the point of the most precise known place named in the address, moved a little by the rest. */
    private Object geocoder(Request request) {
        String address = required(request, "address", "请填写地址");
        String best = null;
        JsonArray point = null;
        for (Map.Entry<String, JsonElement> place : state.seed("lbs").getAsJsonObject("places").entrySet()) {
            int at = address.indexOf(place.getKey());
            if (at >= 0 && (best == null || at > address.indexOf(best))) {
                best = place.getKey();
                point = place.getValue().getAsJsonArray();
            }
        }
        if (point == null) {
            throw new Fail("400", "无法解析该地址");
        }
        double shift = (Math.floorMod(address.hashCode(), 2001) - 1000) / 100000.0;
        JsonObject data = new JsonObject();
        data.addProperty("longitude", Math.round((point.get(0).getAsDouble() + shift) * 1e6) / 1e6);
        data.addProperty("latitude", Math.round((point.get(1).getAsDouble() - shift) * 1e6) / 1e6);
        return data;
    }

    private Object rechargeInfo() {
        JsonObject data = recharge.deepCopy();
        data.addProperty("num", recharge.getAsJsonArray("ruleList").size());
        return data;
    }

    /** The JSON body {status, num, ruleList}: on needs 2, 4 or 6 tiers, each with an amount. */
    private Object rechargeUpdate(Request request) {
        JsonElement body = request.body.isEmpty() ? null : request.json();
        if (body == null || !body.isJsonObject()) {
            throw new Fail("400", "参数错误");
        }
        JsonObject rule = body.getAsJsonObject();
        String status = rule.has("status") ? rule.get("status").getAsString() : "";
        if (!"On".equals(status) && !"Off".equals(status)) {
            throw new Fail("400", "充值状态错误");
        }
        JsonArray ruleList = rule.has("ruleList") && rule.get("ruleList").isJsonArray() ? rule.getAsJsonArray("ruleList") : new JsonArray();
        int size = ruleList.size();
        if ("On".equals(status) && size != 2 && size != 4 && size != 6) {
            throw new Fail("400", "请设置2、4或6档充值金额");
        }
        JsonArray rules = new JsonArray();
        for (JsonElement element : ruleList) {
            JsonObject tier = element.getAsJsonObject();
            BigDecimal amount = tier.has("amount") ? tier.get("amount").getAsBigDecimal() : BigDecimal.ZERO;
            if (amount.signum() <= 0) {
                throw new Fail("400", "充值金额不能为空！");
            }
            boolean present = tier.has("present") && tier.get("present").getAsBoolean();
            JsonObject saved = new JsonObject();
            saved.addProperty("amount", amount);
            saved.addProperty("present", present);
            saved.addProperty("presentAmount", present ? tier.get("presentAmount").getAsBigDecimal() : BigDecimal.ZERO);
            rules.add(saved);
        }
        if ("On".equals(status) || size > 0) {
            recharge.add("ruleList", rules);
        }
        recharge.addProperty("status", status);
        return null;
    }
}
