/*
 * Stand-in REST server (see stubserver.StubServer): the customers' pay orders: lists by kind and state, the kinds,
 * search, details, shipping by express, confirming an own delivery, tracking, and the carriers.
 */
package stubserver.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Endpoints;
import stubserver.Fail;
import stubserver.Request;
import stubserver.State;
import stubserver.StubServer;

/**
 * Seed: orders.json (orders, orderTypes, shippers). An order's "state" is Process/Finished/Cancelled/Refunded for
 * group-buy and booked orders and Init/Sent/Finished for mall orders; the lists filter on it by the request's status
 * ("All": every state) and answer the status as the app shows it. Shipping and delivery change the order in place.
 */
public class OrderEndpoints implements Endpoints {
    public static final String MALL = "PurchaseMall";
    /** Rows per page of the order lists. */
    public int pageSize = 10;
    private State state;

    @Override
    public void register(StubServer server) {
        state = server.state();
        server.get("/api/v2/payOrder/orderList", this::orderList);
        server.get("/api/v2/payOrder/mallOrderList", this::mallOrderList);
        server.get("/api/v2/payOrder/orderTypeList", this::orderTypeList);
        server.get("/api/v2/payOrder/search", this::search);
        server.get("/api/v2/payOrder/{userPayOrderId}/info", this::info);
        server.post("/api/v2/payOrder/sendExpress", this::sendExpress);
        server.post("/api/v2/payOrder/deliveryFinished", this::deliveryFinished);
        server.get("/api/v2/payOrder/trackExpress", this::trackExpress);
        server.get("/api/v1/constants/shipperList", this::shipperList);
    }

    /** The order, or a failure. */
    public JsonObject order(long userPayOrderId) {
        for (JsonObject order : Ledger.orders(state)) {
            if (order.get("userPayOrderId").getAsLong() == userPayOrderId) {
                return order;
            }
        }
        throw new Fail("400", "订单不存在");
    }

    /** PayOrderData2 of group-buy and booked orders: userPayOrderType ("" every non-mall kind), status, page. */
    private Object orderList(Request request) {
        return list(request, false);
    }

    /** PayOrderData2 of mall orders: userPayOrderType ("" every mall kind), status, page. */
    private Object mallOrderList(Request request) {
        return list(request, true);
    }

    private Object list(Request request, boolean mall) {
        String type = request.param("userPayOrderType");
        String status = request.param("status");
        if (status == null || status.isEmpty()) {
            throw new Fail("400", "请选择订单状态");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : Ledger.orders(state)) {
            String kind = order.get("userPayOrderType").getAsString();
            if (MALL.equals(kind) != mall || (type != null && !type.isEmpty() && !type.equals(kind))) {
                continue;
            }
            if ("All".equals(status) || status.equals(order.get("state").getAsString())) {
                found.add(order);
            }
        }
        Ledger.newestFirst(found, "hoursAgo");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : Ledger.page(found, request, pageSize)) {
            rows.add(row(order));
        }
        JsonObject data = new JsonObject();
        data.add("orderList", toArray(rows));
        return data;
    }

    /** OrderTypeData: the kinds the shop has orders of, {name: kind, value: its name}. */
    private Object orderTypeList(Request request) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> type : state.seed("orders").getAsJsonObject("orderTypes").entrySet()) {
            for (JsonObject order : Ledger.orders(state)) {
                if (type.getKey().equals(order.get("userPayOrderType").getAsString())) {
                    JsonObject item = new JsonObject();
                    item.addProperty("name", type.getKey());
                    item.addProperty("value", type.getValue().getAsString());
                    list.add(item);
                    break;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("orderTypeList", list);
        return data;
    }

    /** OrderSearchData: the newest order whose number holds the keyword, or order null. */
    private Object search(Request request) {
        String keyword = request.param("outTradeNo");
        if (keyword == null || keyword.trim().isEmpty()) {
            throw new Fail("400", "请输入订单号");
        }
        List<JsonObject> orders = Ledger.orders(state);
        Ledger.newestFirst(orders, "hoursAgo");
        JsonObject data = new JsonObject();
        data.add("order", null);
        for (JsonObject order : orders) {
            if (order.get("outTradeNo").getAsString().contains(keyword.trim())) {
                data.add("order", row(order));
                break;
            }
        }
        return data;
    }

    /** PayOrderDetails of one order. */
    private Object info(Request request) {
        JsonObject order = order(pathId(request));
        JsonObject customer = Ledger.customer(state, order.get("userId").getAsLong());
        JsonObject data = new JsonObject();
        data.addProperty("avatarUrl", customer == null ? "" : customer.get("avatarUrl").getAsString());
        data.addProperty("nickName", customer == null ? "" : customer.get("nickName").getAsString());
        data.addProperty("status", status(order));
        data.addProperty("outTradeNo", order.get("outTradeNo").getAsString());
        data.addProperty("finishAt", Ledger.time(order, "hoursAgo"));
        data.addProperty("orderRemark", string(order, "orderRemark"));
        data.addProperty("balanceAmount", Ledger.balancePart(order));
        data.addProperty("wechatAmount", Ledger.wechatPart(order));
        data.addProperty("contact", string(order, "contact"));
        data.addProperty("contactMobile", string(order, "contactMobile"));
        data.addProperty("fullAddress", string(order, "fullAddress"));
        data.add("goodsList", order.getAsJsonArray("goodsList").deepCopy());
        JsonArray additional = new JsonArray();
        if (Ledger.discount(order).signum() > 0) {
            additional.add(pair(string(order, "discountName").isEmpty() ? "优惠" : string(order, "discountName"),
                    "-￥" + Ledger.discount(order)));
        }
        data.add("additionalList", additional);
        JsonArray payInfo = new JsonArray();
        payInfo.add(pair("商品总额", "￥" + Ledger.total(order)));
        if (Ledger.discount(order).signum() > 0) {
            payInfo.add(pair("优惠", "-￥" + Ledger.discount(order)));
        }
        payInfo.add(pair("实付", "￥" + Ledger.paid(order)));
        data.add("payInfoList", payInfo);
        String kind = order.get("userPayOrderType").getAsString();
        data.addProperty("userPayOrderType", kind);
        data.addProperty("deliveryType", string(order, "deliveryType"));
        data.addProperty("userPayOrderTypeDes", typeName(kind));
        data.addProperty("userPayOrderModeDes", payMode(order));
        data.addProperty("expressNum", string(order, "expressNum"));
        data.addProperty("shipperCode", string(order, "shipperCode"));
        data.addProperty("shipperName", shipperName(string(order, "shipperCode")));
        data.addProperty("scheduledDeliveryTime", string(order, "scheduledDeliveryTime"));
        return data;
    }

    /** Ships a mall order awaiting shipment by express: carrier code and waybill number; it moves to Sent. */
    private Object sendExpress(Request request) {
        JsonObject order = order(Ledger.longParam(request, "userPayOrderId", "订单不存在"));
        if (!MALL.equals(order.get("userPayOrderType").getAsString()) || !"Init".equals(order.get("state").getAsString())) {
            throw new Fail("400", "该订单不是待发货的商品订单");
        }
        if (!"Express".equals(string(order, "deliveryType"))) {
            throw new Fail("400", "该订单由商家配送，无需填写物流");
        }
        String shipperCode = request.param("shipperCode");
        if (shipperCode == null || shipperCode.isEmpty()) {
            throw new Fail("400", "请选择快递公司");
        }
        if (shipperName(shipperCode).isEmpty()) {
            throw new Fail("400", "不支持的快递公司：" + shipperCode);
        }
        String expressNum = request.param("expressNum");
        if (expressNum == null || expressNum.trim().isEmpty()) {
            throw new Fail("400", "请填写物流单号");
        }
        order.addProperty("state", "Sent");
        order.addProperty("shipperCode", shipperCode);
        order.addProperty("expressNum", expressNum.trim());
        order.addProperty("expressStatus", "已发货");
        JsonObject track = new JsonObject();
        Ledger.setTime(track, "hoursAgo", System.currentTimeMillis());
        track.addProperty("context", "商家已发货，" + shipperName(shipperCode) + "待揽收");
        JsonArray tracks = new JsonArray();
        tracks.add(track);
        order.add("tracks", tracks);
        return null;
    }

    /** Confirms a mall order the shop delivers itself as delivered: it moves to Finished. */
    private Object deliveryFinished(Request request) {
        JsonObject order = order(Ledger.longParam(request, "userPayOrderId", "订单不存在"));
        if (!MALL.equals(order.get("userPayOrderType").getAsString()) || !"Init".equals(order.get("state").getAsString())
                || !"Merchant".equals(string(order, "deliveryType"))) {
            throw new Fail("400", "该订单不是待送达的商家配送订单");
        }
        order.addProperty("state", "Finished");
        return null;
    }

    /** TrackData of a shipped order: carrier, number and its steps, newest first. */
    private Object trackExpress(Request request) {
        JsonObject order = order(Ledger.longParam(request, "userPayOrderId", "订单不存在"));
        if (string(order, "expressNum").isEmpty()) {
            throw new Fail("400", "该订单暂无物流信息");
        }
        List<JsonObject> tracks = new ArrayList<>();
        if (order.has("tracks")) {
            for (JsonElement track : order.getAsJsonArray("tracks")) {
                tracks.add(track.getAsJsonObject());
            }
        }
        Ledger.newestFirst(tracks, "hoursAgo");
        JsonArray steps = new JsonArray();
        for (JsonObject track : tracks) {
            JsonObject step = new JsonObject();
            step.addProperty("time", Ledger.format(Ledger.time(track, "hoursAgo")));
            step.addProperty("context", track.get("context").getAsString());
            steps.add(step);
        }
        JsonObject data = new JsonObject();
        data.addProperty("shipperName", shipperName(string(order, "shipperCode")));
        data.addProperty("expressNum", string(order, "expressNum"));
        data.add("trackData", steps);
        return data;
    }

    /** ShipperData: the carriers the shop can ship with. */
    private Object shipperList(Request request) {
        JsonObject data = new JsonObject();
        data.add("shipperList", state.seed("orders").getAsJsonArray("shippers").deepCopy());
        return data;
    }

    /** PayOrderBean of a list row. */
    private JsonObject row(JsonObject order) {
        JsonObject customer = Ledger.customer(state, order.get("userId").getAsLong());
        JsonObject row = new JsonObject();
        row.addProperty("userPayOrderId", order.get("userPayOrderId").getAsLong());
        row.addProperty("deliveryType", string(order, "deliveryType"));
        row.addProperty("status", status(order));
        row.addProperty("userPayOrderType", order.get("userPayOrderType").getAsString());
        row.addProperty("nickName", customer == null ? "" : customer.get("nickName").getAsString());
        row.addProperty("avatarUrl", customer == null ? "" : customer.get("avatarUrl").getAsString());
        row.addProperty("scheduledDeliveryTime", string(order, "scheduledDeliveryTime"));
        StringBuilder remark = new StringBuilder();
        for (JsonElement goods : order.getAsJsonArray("goodsList")) {
            JsonObject item = goods.getAsJsonObject();
            remark.append(remark.length() == 0 ? "" : "，").append(item.get("itemName").getAsString())
                    .append(" x").append(item.get("num").getAsInt());
        }
        row.addProperty("remark", remark.append("  实付￥").append(Ledger.paid(order)).toString());
        row.addProperty("shipperCode", string(order, "shipperCode"));
        row.addProperty("expressNum", string(order, "expressNum"));
        row.addProperty("expressStatus", string(order, "expressStatus"));
        return row;
    }

    /** The status as the app shows it. */
    static String status(JsonObject order) {
        switch (order.get("state").getAsString()) {
            case "Process":
                return "进行中";
            case "Finished":
                return "已完成";
            case "Cancelled":
                return "已取消";
            case "Refunded":
                return "已退款";
            case "Init":
                return "待发货";
            case "Sent":
                return "已发货";
            default:
                return order.get("state").getAsString();
        }
    }

    private String typeName(String kind) {
        JsonObject types = state.seed("orders").getAsJsonObject("orderTypes");
        return types.has(kind) ? types.get(kind).getAsString() : kind;
    }

    private String shipperName(String shipperCode) {
        for (JsonElement shipper : state.seed("orders").getAsJsonArray("shippers")) {
            if (shipper.getAsJsonObject().get("shipperCode").getAsString().equals(shipperCode)) {
                return shipper.getAsJsonObject().get("shipperName").getAsString();
            }
        }
        return "";
    }

    private static String payMode(JsonObject order) {
        boolean balance = Ledger.balancePart(order).signum() > 0;
        boolean wechat = Ledger.wechatPart(order).signum() > 0;
        return balance && wechat ? "微信+余额支付" : balance ? "余额支付" : wechat ? "微信支付" : "";
    }

    private static long pathId(Request request) {
        try {
            return Long.parseLong(request.path("userPayOrderId"));
        } catch (NumberFormatException e) {
            throw new Fail("400", "订单不存在");
        }
    }

    private static String string(JsonObject record, String name) {
        return record.has(name) && !record.get(name).isJsonNull() ? record.get(name).getAsString() : "";
    }

    private static JsonObject pair(String name, String value) {
        JsonObject pair = new JsonObject();
        pair.addProperty("name", name);
        pair.addProperty("value", value);
        return pair;
    }

    private static JsonArray toArray(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }
}
