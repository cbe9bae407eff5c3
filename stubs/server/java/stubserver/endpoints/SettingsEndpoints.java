/*
 * Stand-in REST server (see stubserver.StubServer): the merchant's trade settings (delivery, fares, automatic
 * receipt), its business modules, and the binding of its WeChat mini-program and pay method.
 */
package stubserver.endpoints;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import stubserver.Endpoints;
import stubserver.Fail;
import stubserver.Request;
import stubserver.State;
import stubserver.StubServer;

import static stubserver.endpoints.MerchantEndpoints.number;
import static stubserver.endpoints.MerchantEndpoints.oneOf;
import static stubserver.endpoints.MerchantEndpoints.required;

/**
 * Delivery starts as express with free fares and 7 days to the automatic receipt; the modules start off, kept on the
 * account ("business", which the home tab's module list reads); the mini-program starts unbound. Seed: settings.json
 * (the WeChat pay methods the platform offers).
 */
public class SettingsEndpoints implements Endpoints {
    public static final String[] MODULES = {"orderMealModule", "appointmentModule", "mallModule"};
    private static final int[] CONFIRM_DAYS = {7, 10, 15, 20, 25, 30};

    /** DeliveryData per merchantId (the coordinates are the store's). */
    public final Map<Long, JsonObject> delivery = new HashMap<>();
    /** MpInfoData per merchantId. */
    public final Map<Long, JsonObject> mp = new HashMap<>();
    private State state;
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        state = server.state();
        server.get("/api/v1/delivery/info", this::deliveryInfo);
        server.post("/api/v1/delivery/update", this::deliveryUpdate);
        server.get("/api/v1/module/baseBusiness", this::baseBusiness);
        server.put("/api/v1/module/updateBaseBusiness", this::updateBaseBusiness);
        server.get("/api/v1/mp/baseinfo", request -> mp(request.account()).deepCopy());
        server.put("/api/v1/mp/updateBaseInfo", this::updateMpInfo);
        server.get("/api/v1/constants/wechatPayTypeList", request -> payTypes());
    }

    public JsonObject delivery(JsonObject account) {
        return delivery.computeIfAbsent(account.get("merchantId").getAsLong(), id -> {
            JsonObject data = new JsonObject();
            data.addProperty("deliveryType", "Express");
            data.addProperty("deliveryFeeType", "Free");
            data.addProperty("amount", 0);
            data.addProperty("limitAmount", 0);
            data.addProperty("minAmount", 0);
            data.addProperty("scope", 0);
            data.addProperty("autoConfirmDays", 7);
            data.addProperty("startTime", "");
            data.addProperty("endTime", "");
            return data;
        });
    }

    public JsonObject mp(JsonObject account) {
        return mp.computeIfAbsent(account.get("merchantId").getAsLong(), id -> new JsonObject());
    }

    /** DeliveryData; longitude and latitude are the store's place (StoreEndpoints), none until it is saved. */
    private Object deliveryInfo(Request request) {
        JsonObject data = delivery(request.account()).deepCopy();
        JsonObject store = server.endpoints(StoreEndpoints.class).store;
        for (String name : new String[]{"longitude", "latitude"}) {
            data.add(name, store.get(name));
        }
        return data;
    }

    private Object deliveryUpdate(Request request) {
        String type = oneOf(request, "deliveryType", "请选择配送模式", "Express", "Merchant");
        String fareType = oneOf(request, "deliveryFeeType", "请选择运费规则", "Free", "LimitFree", "Fixed");
        int days = number(request.param("autoConfirmDays"));
        if (Arrays.stream(CONFIRM_DAYS).noneMatch(d -> d == days)) {
            throw new Fail("400", "请选择确认收货时间");
        }
        BigDecimal amount = money(request.param("amount"));
        BigDecimal limitAmount = money(request.param("limitAmount"));
        if (!"Free".equals(fareType) && amount.signum() <= 0) {
            throw new Fail("400", "运费金额不能小于0");
        }
        if ("LimitFree".equals(fareType) && limitAmount.signum() <= 0) {
            throw new Fail("400", "限定金额须大于0");
        }
        String start = request.param("startTime");
        String end = request.param("endTime");
        int scope = number(request.param("scope"));
        if ("Merchant".equals(type)) {
            if (start == null || end == null || !start.matches("\\d\\d:\\d\\d") || !end.matches("\\d\\d:\\d\\d")) {
                throw new Fail("400", "请选择配送时间");
            }
            if (start.compareTo(end) >= 0) {
                throw new Fail("400", "结束时间须晚于开始时间");
            }
            if (scope <= 0) {
                throw new Fail("400", "请输入配送范围");
            }
        }
        JsonObject data = delivery(request.account());
        data.addProperty("deliveryType", type);
        data.addProperty("deliveryFeeType", fareType);
        data.addProperty("amount", amount);
        data.addProperty("limitAmount", limitAmount);
        data.addProperty("minAmount", money(request.param("minAmount")));
        data.addProperty("scope", scope);
        data.addProperty("autoConfirmDays", days);
        data.addProperty("startTime", start == null ? "" : start);
        data.addProperty("endTime", end == null ? "" : end);
        return null;
    }

    /** ModuleBaseBusiness: each module's switch, and whether the merchant's type has it at all (DisPlay). */
    private Object baseBusiness(Request request) {
        JsonObject account = request.account();
        JsonObject business = business(account);
        JsonObject data = new JsonObject();
        for (String module : MODULES) {
            data.add(module, business.get(module));
            data.addProperty(module + "DisPlay", has(account, module));
        }
        return data;
    }

    private Object updateBaseBusiness(Request request) {
        JsonObject account = request.account();
        JsonObject business = business(account);
        Map<String, String> wanted = new HashMap<>();
        for (String module : MODULES) {
            String value = oneOf(request, module, "参数错误", "On", "Off");
            if ("On".equals(value) && !has(account, module)) {
                throw new Fail("400", "您的商户类型不能开通该业务");
            }
            wanted.put(module, value);
        }
        wanted.forEach(business::addProperty);
        return null;
    }

    /** The account's switches; every module off until set. */
    private static JsonObject business(JsonObject account) {
        if (!account.has("business")) {
            JsonObject business = new JsonObject();
            for (String module : MODULES) {
                business.addProperty(module, "Off");
            }
            account.add("business", business);
        }
        return account.getAsJsonObject("business");
    }

    /** Types 1 and 2 sell group-buys (1 also table meals), 3 bookings, 4 a mall: meals 1, bookings 1-3, mall 4. */
    private static boolean has(JsonObject account, String module) {
        String type = account.get("merchantType").getAsString();
        switch (module) {
            case "orderMealModule":
                return "1".equals(type);
            case "appointmentModule":
                return !"4".equals(type);
            default:
                return "4".equals(type);
        }
    }

    private Object updateMpInfo(Request request) {
        JsonObject data = new JsonObject();
        data.addProperty("originalId", required(request, "originalId", "请输入小程序原始ID"));
        String appId = required(request, "appId", "请输入小程序APPID");
        if (!appId.matches("wx[0-9a-f]{16}")) {
            throw new Fail("400", "小程序APPID格式不正确");
        }
        data.addProperty("appId", appId);
        data.addProperty("appSecret", required(request, "appSecret", "请输入小程序AppSecret"));
        data.addProperty("partnerId", required(request, "partnerId", "请输入支付商户号"));
        data.addProperty("partnerKey", required(request, "partnerKey", "请输入支付API密钥"));
        String payType = request.param("wechatPayType");
        boolean known = false;
        for (JsonElement bean : payTypes().getAsJsonArray("list")) {
            known |= bean.getAsJsonObject().get("name").getAsString().equals(payType);
        }
        if (!known) {
            throw new Fail("400", "请选择开通支付方式");
        }
        data.addProperty("wechatPayType", payType);
        JsonObject account = request.account();
        mp.put(account.get("merchantId").getAsLong(), data);
        account.addProperty("bindMp", true);
        return null;
    }

    /** WechatPayTypeData. */
    private JsonObject payTypes() {
        JsonObject data = new JsonObject();
        data.add("list", state.seed("settings").getAsJsonArray("wechatPayTypes").deepCopy());
        return data;
    }

    private static BigDecimal money(String value) {
        try {
            return value == null || value.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            throw new Fail("400", "请输入正确的金额！");
        }
    }
}
