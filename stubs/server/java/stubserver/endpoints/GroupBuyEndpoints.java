/*
 * Stand-in REST server (see stubserver.StubServer): the merchant's group-buy coupons (团购券): create, list by state,
 * stop, data, info, the coupons sold and verified; and the goods a group-buy can offer.
 */
package stubserver.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.Endpoints;
import stubserver.Fail;
import stubserver.Request;
import stubserver.State;
import stubserver.StubServer;

/**
 * Seed: groupBuy.json (the coupons the shop's customers bought: groupBuyId n is the n-th group-buy created; the
 * customers are customers.json's). What the app creates lives in {@link #groupBuys}; the goods a group-buy may offer
 * are GoodsEndpoints' goods on sale.
 */
public class GroupBuyEndpoints implements Endpoints {
    static final int PAGE_SIZE = 10;
    private static final long DAY = 24L * 3600 * 1000;

    private State state;
    private StubServer server;
    /** Created group-buys, oldest first: the GroupBuyListBean fields plus their content and rules. */
    public final List<JsonObject> groupBuys = new ArrayList<>();
    /** The customers' coupons (from the seed): groupBuyId, userId, couponCode, buyHoursAgo, usedHoursAgo (none: unused). */
    public final List<JsonObject> coupons = new ArrayList<>();

    @Override
    public void register(StubServer server) {
        this.server = server;
        state = server.state();
        JsonObject seed = state.seed("groupBuy");
        if (seed.has("coupons")) {
            for (JsonElement coupon : seed.getAsJsonArray("coupons")) {
                coupons.add(coupon.getAsJsonObject().deepCopy());
            }
        }
        server.get("/api/v1/groupBuy/list", this::list);
        server.get("/api/v1/groupBuy/onSalelist", this::onSaleList);
        server.get("/api/v1/groupBuy/{id}/info", this::info);
        server.get("/api/v1/groupBuy/{id}/data", this::data);
        server.get("/api/v1/groupBuy/{groupBuyId}/couponList", this::couponList);
        server.put("/api/v1/groupBuy/{id}/invalid", this::invalid);
        server.post("/api/v1/groupBuy/goodsRemark", this::goodsRemark);
        server.post("/api/v1/groupBuy/addNew", this::addNew);
        server.get("/api/v1/goods/listForGroupBuy", this::goodsForGroupBuy);
    }

    /** GroupbuyListData: the group-buys in the asked state (OnSale, Init, Over), newest first, a page of 10. */
    private Object list(Request request) {
        String status = request.param("groupBuyStatus");
        List<JsonObject> found = new ArrayList<>();
        for (int i = groupBuys.size() - 1; i >= 0; i--) {
            if (status == null || status.equals(status(groupBuys.get(i)))) {
                found.add(row(groupBuys.get(i)));
            }
        }
        JsonObject data = new JsonObject();
        data.add("groupBuyList", page(found, request.param("page")));
        return data;
    }

    /** GroupbuyListData: every group-buy on sale now, for a joint buy to offer. */
    private Object onSaleList(Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject groupBuy : groupBuys) {
            if ("OnSale".equals(status(groupBuy))) {
                list.add(row(groupBuy));
            }
        }
        JsonObject data = new JsonObject();
        data.add("groupBuyList", list);
        return data;
    }

    /** GroupBuyListBean: the row with its figures. */
    private Object data(Request request) {
        return row(find(request.path("id")));
    }

    /** GroupData: picture, name, price, the description made from content and rules, brief, pictures. */
    private Object info(Request request) {
        JsonObject groupBuy = find(request.path("id"));
        JsonObject data = new JsonObject();
        for (String name : new String[]{"picUrl", "groupBuyName", "price", "remark", "picList", "goodsRemark"}) {
            data.add(name, groupBuy.get(name));
        }
        data.addProperty("autoRemark", autoRemark(groupBuy));
        return data;
    }

    /** ActivityDetailsData: the coupons of a group-buy sold (used=false: all, by buy time) or verified (used=true). */
    private Object couponList(Request request) {
        long id = find(request.path("groupBuyId")).get("groupBuyId").getAsLong();
        boolean used = Boolean.parseBoolean(request.param("used"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject coupon : coupons) {
            if (coupon.get("groupBuyId").getAsLong() == id && (!used || usedTime(coupon) > 0)) {
                found.add(coupon);
            }
        }
        found.sort(Comparator.comparingLong((JsonObject c) -> used ? usedTime(c) : buyTime(c)).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject coupon : found) {
            JsonObject customer = Ledger.customer(state, coupon.get("userId").getAsLong());
            JsonObject row = new JsonObject();
            row.addProperty("userId", coupon.get("userId").getAsString());
            for (String name : new String[]{"nickName", "mobile", "avatarUrl"}) {
                row.add(name, customer == null ? null : customer.get(name));
            }
            row.addProperty("couponCode", coupon.get("couponCode").getAsString());
            row.addProperty("buyTime", String.valueOf(buyTime(coupon)));
            row.addProperty("usedTime", usedTime(coupon) > 0 ? String.valueOf(usedTime(coupon)) : null);
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("userGroupBuyList", page(rows, request.param("page")));
        return data;
    }

    /** Stops a group-buy not yet over: it ends now (coupons sold stay usable). */
    private Object invalid(Request request) {
        JsonObject groupBuy = find(request.path("id"));
        if ("Over".equals(status(groupBuy))) {
            throw new Fail("400", "该团购活动已结束");
        }
        groupBuy.addProperty("invalid", true);
        return null;
    }

    /** GroupAddGoodsData for the chosen goods: their description, whether packing applies, the other offers on sale. */
    private Object goodsRemark(Request request) {
        JsonArray categories = request.json().getAsJsonArray();
        if (goodsCount(categories) == 0) {
            throw new Fail("400", "请选择商品");
        }
        JsonObject data = new JsonObject();
        data.addProperty("goodsRemark", describe(categories));
        data.addProperty("showPack", "1".equals(request.account().get("merchantType").getAsString()));
        StringBuilder others = new StringBuilder();
        for (JsonObject groupBuy : groupBuys) {
            if ("OnSale".equals(status(groupBuy))) {
                others.append(others.length() == 0 ? "" : "<br/>").append("团购：").append(groupBuy.get("groupBuyName").getAsString());
            }
        }
        data.addProperty("haveOtherPreference", others.length() > 0);
        data.addProperty("otherPreference", others.toString());
        return data;
    }

    /** Creates a group-buy from the form: the goods chosen (JSON body, addGoods=true) or the meal typed (goodsRemark). */
    private Object addNew(Request request) {
        String name = request.param("groupBuyName");
        double price = number(request.param("price"), "销售价格");
        int totalNum = (int) number(request.param("totalNum"), "销售数量");
        if (empty(request.param("picUrl"))) {
            throw new Fail("400", "请上传团购图片");
        }
        if (empty(name)) {
            throw new Fail("400", "请输入团购券名称");
        }
        if (price <= 0 || totalNum <= 0) {
            throw new Fail("400", "销售价格和数量需大于0");
        }
        long start = day(request.param("sellStartTime"));
        long end = day(request.param("sellEndTime")) + DAY - 1;
        if (end < start) {
            throw new Fail("400", "活动结束时间不能早于开始时间");
        }
        if (request.params("picUrls[]").isEmpty()) {
            throw new Fail("400", "请添加详情图片");
        }
        boolean addGoods = Boolean.parseBoolean(request.param("addGoods"));
        JsonArray categories = addGoods && !request.body.isEmpty() ? request.json().getAsJsonArray() : new JsonArray();
        String goodsRemark = request.param("goodsRemark");
        double goodsTotalPrice;
        if (addGoods) {
            if (goodsCount(categories) == 0) {
                throw new Fail("400", "请设置商品信息");
            }
            goodsRemark = describe(categories);
            goodsTotalPrice = total(categories);
        } else {
            if (empty(goodsRemark)) {
                throw new Fail("400", "请设置商品信息");
            }
            goodsTotalPrice = number(request.param("goodsTotalPrice"), "商品原价");
        }
        JsonObject groupBuy = new JsonObject();
        groupBuy.addProperty("groupBuyId", (long) groupBuys.size() + 1);
        groupBuy.addProperty("groupBuyName", name);
        groupBuy.addProperty("picUrl", request.param("picUrl"));
        groupBuy.addProperty("price", price);
        groupBuy.addProperty("goodsTotalPrice", goodsTotalPrice);
        groupBuy.addProperty("totalNum", totalNum);
        groupBuy.addProperty("sellStartTime", start);
        groupBuy.addProperty("sellEndTime", end);
        groupBuy.add("goods", categories);
        groupBuy.addProperty("goodsRemark", goodsRemark);
        groupBuy.addProperty("remark", request.param("remark"));
        JsonArray picList = new JsonArray();
        request.params("picUrls[]").forEach(picList::add);
        groupBuy.add("picList", picList);
        JsonArray slots = new JsonArray();
        request.params("useTimeSlot[]").forEach(slots::add);
        groupBuy.add("useTimeSlot", slots);
        groupBuy.addProperty("verifyEndTime", request.param("verifyEndTime"));
        for (String flag : new String[]{"appointment", "useMulti", "pack", "multiPreference", "useTimeLimit",
                "useTimeWeekend", "useTimeHoliday", "useTimeWorkDay", "useTimeWholeDay", "showPack"}) {
            groupBuy.addProperty(flag, Boolean.parseBoolean(request.param(flag)));
        }
        groupBuy.addProperty("useMultiNum", (int) number(request.param("useMultiNum"), "叠加张数"));
        groupBuy.addProperty("invalid", false);
        groupBuys.add(groupBuy);
        return null;
    }

    /** ListForRecommendData: the shop's goods on sale. */
    private Object goodsForGroupBuy(Request request) {
        GoodsEndpoints shop = server.endpoints(GoodsEndpoints.class);
        JsonArray list = new JsonArray();
        for (JsonObject item : shop.goods) {
            if ("OnSale".equals(item.get("goodsStatus").getAsString())) {
                list.add(shop.bean(item));
            }
        }
        JsonObject data = new JsonObject();
        data.add("goodsList", list);
        return data;
    }

    /** OnSale, Init (not started) or Over (ended or stopped), by today's time. */
    static String status(JsonObject groupBuy) {
        long now = System.currentTimeMillis();
        if (groupBuy.get("invalid").getAsBoolean() || now > groupBuy.get("sellEndTime").getAsLong()) {
            return "Over";
        }
        return now < groupBuy.get("sellStartTime").getAsLong() ? "Init" : "OnSale";
    }

    /** The GroupBuyListBean of a group-buy, its figures counted from the coupons sold. */
    private JsonObject row(JsonObject groupBuy) {
        long id = groupBuy.get("groupBuyId").getAsLong();
        int sold = 0;
        int verified = 0;
        for (JsonObject coupon : coupons) {
            if (coupon.get("groupBuyId").getAsLong() == id) {
                sold++;
                verified += usedTime(coupon) > 0 ? 1 : 0;
            }
        }
        JsonObject row = new JsonObject();
        for (String name : new String[]{"groupBuyId", "groupBuyName", "picUrl", "price", "goodsTotalPrice", "sellStartTime", "sellEndTime"}) {
            row.add(name, groupBuy.get(name));
        }
        String status = status(groupBuy);
        row.addProperty("groupBuyStatus", status);
        row.addProperty("groupBuyStatusDes", "OnSale".equals(status) ? "进行中" : "Init".equals(status) ? "未开始" : "已结束");
        row.addProperty("remainNum", Math.max(0, groupBuy.get("totalNum").getAsInt() - sold));
        row.addProperty("soldNum", sold);
        row.addProperty("verifyNum", verified);
        row.addProperty("totalAmount", (float) (sold * groupBuy.get("price").getAsDouble()));
        row.addProperty("singleProperty", true);
        row.addProperty("maxPrice", groupBuy.get("price").getAsFloat());
        return row;
    }

    private JsonObject find(String id) {
        for (JsonObject groupBuy : groupBuys) {
            if (groupBuy.get("groupBuyId").getAsString().equals(id)) {
                return groupBuy;
            }
        }
        throw new Fail("404", "团购活动不存在");
    }

    private static long buyTime(JsonObject coupon) {
        return Ledger.time(coupon, "buyHoursAgo");
    }

    /** When the coupon was verified; 0 while unused. */
    private static long usedTime(JsonObject coupon) {
        return Ledger.time(coupon, "usedHoursAgo");
    }

    /** The group-buy's description: its content, its worth, and its use rules (HTML). */
    private static String autoRemark(JsonObject groupBuy) {
        StringBuilder html = new StringBuilder("<b>团购内容</b><br/>");
        html.append(groupBuy.get("goodsRemark").getAsString().replace("\n", "<br/>"));
        html.append("<br/>价值：￥").append(groupBuy.get("goodsTotalPrice").getAsString());
        html.append("<br/><b>使用规则</b><br/>");
        if (!groupBuy.get("verifyEndTime").isJsonNull()) {
            html.append("有效期至").append(groupBuy.get("verifyEndTime").getAsString()).append("<br/>");
        }
        html.append(groupBuy.get("appointment").getAsBoolean() ? "需提前预约" : "无需预约");
        html.append(groupBuy.get("useMulti").getAsBoolean()
                ? "，每次可叠加使用" + groupBuy.get("useMultiNum").getAsInt() + "张" : "，不可叠加使用");
        html.append(groupBuy.get("multiPreference").getAsBoolean() ? "，可与店内其他优惠同享" : "，不与店内其他优惠同享");
        if (groupBuy.get("useTimeLimit").getAsBoolean()) {
            List<String> not = new ArrayList<>();
            if (groupBuy.get("useTimeWeekend").getAsBoolean()) {
                not.add("周末");
            }
            if (groupBuy.get("useTimeHoliday").getAsBoolean()) {
                not.add("法定节假日");
            }
            if (groupBuy.get("useTimeWorkDay").getAsBoolean()) {
                not.add("工作日");
            }
            if (!not.isEmpty()) {
                html.append("<br/>").append(String.join("、", not)).append("不可用");
            }
            if (!groupBuy.get("useTimeWholeDay").getAsBoolean() && groupBuy.getAsJsonArray("useTimeSlot").size() > 0) {
                List<String> slots = new ArrayList<>();
                groupBuy.getAsJsonArray("useTimeSlot").forEach(slot -> slots.add(slot.getAsString()));
                html.append("<br/>使用时段：").append(String.join("，", slots));
            }
        }
        return html.toString();
    }

    /** "全部商品：红烧肉×1、清蒸鲈鱼×2", one line per category. */
    private static String describe(JsonArray categories) {
        StringBuilder text = new StringBuilder();
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject();
            List<String> items = new ArrayList<>();
            if (category.has("goodsList") && category.get("goodsList").isJsonArray()) {
                for (JsonElement item : category.getAsJsonArray("goodsList")) {
                    items.add(item.getAsJsonObject().get("goodsName").getAsString() + "×" + num(item.getAsJsonObject()));
                }
            }
            if (!items.isEmpty()) {
                text.append(text.length() == 0 ? "" : "\n").append(category.get("categoryName").getAsString())
                        .append("：").append(String.join("、", items));
            }
        }
        return text.toString();
    }

    private static double total(JsonArray categories) {
        double total = 0;
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject();
            if (category.has("goodsList") && category.get("goodsList").isJsonArray()) {
                for (JsonElement item : category.getAsJsonArray("goodsList")) {
                    total += item.getAsJsonObject().get("price").getAsDouble() * num(item.getAsJsonObject());
                }
            }
        }
        return Math.round(total * 100) / 100.0;
    }

    private static int goodsCount(JsonArray categories) {
        int count = 0;
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject();
            if (category.has("goodsList") && category.get("goodsList").isJsonArray()) {
                count += category.getAsJsonArray("goodsList").size();
            }
        }
        return count;
    }

    private static int num(JsonObject item) {
        return item.has("num") ? item.get("num").getAsInt() : 1;
    }

    static JsonArray page(List<JsonObject> rows, String page) {
        int number = page == null ? 1 : Integer.parseInt(page);
        JsonArray result = new JsonArray();
        for (int i = (number - 1) * PAGE_SIZE; i >= 0 && i < rows.size() && i < number * PAGE_SIZE; i++) {
            result.add(rows.get(i));
        }
        return result;
    }

    private static long day(String date) {
        if (empty(date)) {
            throw new Fail("400", "请选择活动时间");
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
        } catch (ParseException e) {
            throw new Fail("400", "日期格式不正确：" + date);
        }
    }

    private static double number(String value, String what) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            throw new Fail("400", what + "不正确");
        }
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
