/*
 * Stand-in REST server (see stubserver.StubServer): the shop's customers, their pay orders, recharges and coupon codes
 * as the order, finance and coupon groups read them (seeds orders.json, customers.json, coupons.json).
 */
package stubserver.endpoints;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubserver.Fail;
import stubserver.Request;
import stubserver.State;

/** Reads of the seeded records shared by OrderEndpoints, FinanceEndpoints and QrCodeEndpoints. */
final class Ledger {
    private static final long HOUR = 3600000L;

    private Ledger() {
    }

    static List<JsonObject> list(State state, String area, String name) {
        List<JsonObject> list = new ArrayList<>();
        if (state.seed(area).has(name)) {
            for (JsonElement element : state.seed(area).getAsJsonArray(name)) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    static List<JsonObject> orders(State state) {
        return list(state, "orders", "orders");
    }

    static List<JsonObject> customers(State state) {
        return list(state, "customers", "customers");
    }

    static List<JsonObject> recharges(State state) {
        return list(state, "customers", "recharges");
    }

    static JsonObject customer(State state, long userId) {
        for (JsonObject customer : customers(state)) {
            if (customer.get("userId").getAsLong() == userId) {
                return customer;
            }
        }
        return null;
    }

    /**
     * The time of a record in ms: the seed gives hours before the start ("hoursAgo", "usedHoursAgo"...); it is fixed
     * on first read and kept beside it; 0 when the record has none.
     */
    static long time(JsonObject record, String hoursField) {
        String key = "@" + hoursField;
        if (!record.has(key)) {
            if (!record.has(hoursField)) {
                return 0;
            }
            long hours = record.get(hoursField).getAsLong();
            record.addProperty(key, System.currentTimeMillis() - hours * HOUR);
        }
        return record.get(key).getAsLong();
    }

    static void setTime(JsonObject record, String hoursField, long millis) {
        record.addProperty("@" + hoursField, millis);
    }

    /** Goods total of an order. */
    static BigDecimal total(JsonObject order) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement goods : order.getAsJsonArray("goodsList")) {
            JsonObject item = goods.getAsJsonObject();
            total = total.add(item.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(item.get("num").getAsInt())));
        }
        return total;
    }

    static BigDecimal discount(JsonObject order) {
        return order.has("discount") ? order.get("discount").getAsBigDecimal() : BigDecimal.ZERO;
    }

    /** What the customer paid: goods total less the discount. */
    static BigDecimal paid(JsonObject order) {
        return total(order).subtract(discount(order));
    }

    /** The part paid from the customer's balance. */
    static BigDecimal balancePart(JsonObject order) {
        return order.has("balanceAmount") ? order.get("balanceAmount").getAsBigDecimal() : BigDecimal.ZERO;
    }

    /** The part paid by WeChat: paid less the balance part. */
    static BigDecimal wechatPart(JsonObject order) {
        return paid(order).subtract(balancePart(order));
    }

    /** A paid order that was neither cancelled nor refunded. */
    static boolean kept(JsonObject order) {
        String state = order.get("state").getAsString();
        return !"Cancelled".equals(state) && !"Refunded".equals(state);
    }

    /** A customer's balance: recharges with their gifts, less what kept orders took from it. */
    static BigDecimal balance(State state, long userId) {
        BigDecimal balance = BigDecimal.ZERO;
        for (JsonObject recharge : recharges(state)) {
            if (recharge.get("userId").getAsLong() == userId) {
                balance = balance.add(recharge.get("amount").getAsBigDecimal()).add(recharge.get("presentAmount").getAsBigDecimal());
            }
        }
        for (JsonObject order : orders(state)) {
            if (order.get("userId").getAsLong() == userId && kept(order)) {
                balance = balance.subtract(balancePart(order));
            }
        }
        return balance;
    }

    /** A time as the app shows a tracking step: yyyy-MM-dd HH:mm. */
    static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    static float money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    /** Newest first by the given time. */
    static void newestFirst(List<JsonObject> records, String hoursField) {
        records.sort(Comparator.comparingLong((JsonObject record) -> time(record, hoursField)).reversed());
    }

    /** The request's page (param "page", from 1) of the list. */
    static <T> List<T> page(List<T> list, Request request, int size) {
        int page;
        try {
            page = Integer.parseInt(request.param("page"));
        } catch (NumberFormatException e) {
            throw new Fail("400", "页码不正确");
        }
        if (page < 1) {
            throw new Fail("400", "页码不正确");
        }
        int from = Math.min((page - 1) * size, list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + size, list.size())));
    }

    static long longParam(Request request, String name, String message) {
        try {
            return Long.parseLong(request.param(name));
        } catch (NumberFormatException e) {
            throw new Fail("400", message);
        }
    }
}
