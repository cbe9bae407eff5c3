/*
 * Stand-in REST server (see stubserver.StubServer): the merchant's red-packet shares (分享红包).
 */
package stubserver.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
 * Red packets are what the app creates (add), kept here; who received and opened them is seeded (market.json
 * "redPacketReceipts": redPacketId, userId, minutes after the creation it was received, openedMinutes or null,
 * shares: the friends who took a part of it with userId, couponPrice, couponCode).
 */
public class RedPacketEndpoints implements Endpoints {
    private State state;
    /** By id, in creation order: the add params as sent, plus redPacketId, start, end, createdAt, stopped. */
    public final Map<Long, JsonObject> redPackets = new LinkedHashMap<>();
    private long nextId = 1;

    @Override
    public void register(StubServer server) {
        state = server.state();
        server.post("/api/v1/redPacket/add", this::add);
        server.get("/api/v2/redPacket/list", this::list);
        server.put("/api/v1/redPacket/{id}/invalid", this::invalid);
        server.get("/api/v2/redPacket/{id}/data", this::data);
        server.get("/api/v1/redPacket/{id}/redPacketList", this::redPacketList);
    }

    private Object add(Request request) {
        if (Market.decimal(request.param("price"), "price") <= 0) {
            throw new Fail("400", "红包金额必须大于0");
        }
        if (Market.integer(request.param("couponNum"), "couponNum") <= 0) {
            throw new Fail("400", "红包个数必须大于0");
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
        JsonObject packet = new JsonObject();
        for (String name : new String[]{"price", "couponNum", "targetUser", "issueStartTime", "issueEndTime",
                "minAmountLimit", "minAmount", "dayNumLimit", "totalNum", "multiPreference", "shareDays",
                "verifyDays", "afterPayAmount"}) {
            packet.addProperty(name, request.param(name));
        }
        long id = nextId++;
        packet.addProperty("redPacketId", id);
        packet.addProperty("start", start);
        packet.addProperty("end", end);
        packet.addProperty("createdAt", System.currentTimeMillis());
        packet.addProperty("stopped", false);
        redPackets.put(id, packet);
        return null;
    }

    /** RedpacketListData: the red packets in the asked state (Init / Process / Over), newest first, paged. */
    private Object list(Request request) {
        int wanted = Market.stateOf(request.param("redPacketStatus"), "Process");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject packet : redPackets.values()) {
            if (state(packet) == wanted) {
                rows.add(0, row(packet));
            }
        }
        JsonObject data = new JsonObject();
        data.add("redPacketList", Market.array(Market.page(rows, request)));
        return data;
    }

    private Object invalid(Request request) {
        JsonObject packet = packet(Market.id(request, "id"));
        if (state(packet) == Market.OVER) {
            throw new Fail("400", "活动已结束");
        }
        packet.addProperty("stopped", true);
        return null;
    }

    /** RedPacketData: the red packet with its figures. */
    private Object data(Request request) {
        JsonObject packet = packet(Market.id(request, "id"));
        JsonObject data = row(packet);
        int state = state(packet);
        data.remove("redPacketId");
        data.addProperty("redPacketStatus", state == Market.INIT ? "Init" : state == Market.RUNNING ? "Process" : "Over");
        data.addProperty("redPacketStatusDes", Market.stateText(state));
        data.addProperty("status", Market.stateText(state));
        data.addProperty("autoRemark", data.get("redPacketName").getAsString() + "，" + data.get("useLimit").getAsString());
        data.addProperty("issueStartTime", packet.get("start").getAsLong());
        data.addProperty("issueEndTime", packet.get("end").getAsLong());
        data.addProperty("shareDays", packet.get("shareDays").getAsInt());
        data.addProperty("verifyDays", packet.get("verifyDays").getAsInt());
        return data;
    }

    /** RedPacketUseData: who received it (used=false: not yet opened; true: opened, with the shares), paged. */
    private Object redPacketList(Request request) {
        JsonObject packet = packet(Market.id(request, "id"));
        boolean used = Boolean.parseBoolean(request.param("used"));
        long createdAt = packet.get("createdAt").getAsLong();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject receipt : receipts(packet)) {
            boolean opened = !receipt.get("openedMinutes").isJsonNull();
            if (opened != used) {
                continue;
            }
            JsonObject row = person(receipt.get("userId").getAsLong(), "");
            row.addProperty("issueTime", String.valueOf(createdAt + receipt.get("minutes").getAsLong() * 60000));
            row.addProperty("usedTime", opened
                    ? String.valueOf(createdAt + receipt.get("openedMinutes").getAsLong() * 60000) : "");
            row.addProperty("used", opened);
            JsonArray shares = new JsonArray();
            for (JsonElement share : receipt.getAsJsonArray("shares")) {
                JsonObject part = share.getAsJsonObject();
                JsonObject shared = person(part.get("userId").getAsLong(), "shared");
                shared.addProperty("userDiscountCouponId", part.get("couponCode").getAsString().hashCode() & 0xffff);
                shared.add("couponPrice", part.get("couponPrice"));
                shared.add("couponCode", part.get("couponCode"));
                shares.add(shared);
            }
            row.add("couponList", shares);
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("userRedPacketList", Market.array(Market.page(rows, request)));
        return data;
    }

    /** A customer's userId, nickName, mobile, avatarUrl, the names prefixed ("shared" -> sharedUserId...). */
    private JsonObject person(long userId, String prefix) {
        JsonObject customer = Market.customer(state, userId);
        JsonObject person = new JsonObject();
        for (String name : new String[]{"userId", "nickName", "mobile", "avatarUrl"}) {
            person.add(prefix.isEmpty() ? name : prefix + Character.toUpperCase(name.charAt(0)) + name.substring(1),
                    customer.get(name));
        }
        return person;
    }

    private JsonObject packet(long id) {
        JsonObject packet = redPackets.get(id);
        if (packet == null) {
            throw new Fail("400", "红包活动不存在");
        }
        return packet;
    }

    private int state(JsonObject packet) {
        return Market.state(packet.get("start").getAsLong(), packet.get("end").getAsLong(),
                packet.get("stopped").getAsBoolean());
    }

    private List<JsonObject> receipts(JsonObject packet) {
        return Market.records(state, "redPacketReceipts", "redPacketId", packet.get("redPacketId").getAsLong());
    }

    /** RedPacketListBean: issueNum received, shareNum opened, remainNum of totalNum. */
    private JsonObject row(JsonObject packet) {
        List<JsonObject> receipts = receipts(packet);
        int opened = 0;
        for (JsonObject receipt : receipts) {
            opened += receipt.get("openedMinutes").isJsonNull() ? 0 : 1;
        }
        int total = packet.get("totalNum").getAsInt();
        boolean perDay = Boolean.parseBoolean(packet.get("dayNumLimit").getAsString());
        String target = packet.get("targetUser").getAsString();
        JsonObject row = new JsonObject();
        row.add("redPacketId", packet.get("redPacketId"));
        row.addProperty("redPacketName", "NewUser".equals(target) ? "新用户分享红包" : "AllUser".equals(target)
                ? "全部用户分享红包"
                : "消费满" + Market.money(Float.parseFloat(packet.get("afterPayAmount").getAsString())) + "元分享红包");
        row.addProperty("price", Double.parseDouble(packet.get("price").getAsString()));
        row.addProperty("issueStartTime", packet.get("issueStartTime").getAsString());
        row.addProperty("issueEndTime", packet.get("issueEndTime").getAsString());
        row.addProperty("issueNum", receipts.size());
        row.addProperty("remainNum", String.valueOf(perDay ? total : Math.max(0, total - receipts.size())));
        row.addProperty("shareNum", opened);
        row.addProperty("couponNum", packet.get("couponNum").getAsInt());
        row.addProperty("useLimit", Boolean.parseBoolean(packet.get("minAmountLimit").getAsString())
                ? "满" + Market.money(Float.parseFloat(packet.get("minAmount").getAsString())) + "元可用" : "无门槛");
        row.addProperty("limitNum", (perDay ? "每日限发" : "共") + total + "个");
        return row;
    }
}
