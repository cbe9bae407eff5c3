/*
 * Stand-in REST server (see stubserver.StubServer): the shop's income figures, order-payment and balance records
 * with their searches, the members and a member's balance records.
 */
package stubserver.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import stubserver.Endpoints;
import stubserver.Fail;
import stubserver.Request;
import stubserver.State;
import stubserver.StubServer;

/**
 * Computed from the seeded orders (orders.json) and the customers with their recharges (customers.json). Order
 * payments: "In" every paid order (not cancelled) at its pay time, "Out" the refunds; income counts the WeChat part of
 * the orders kept (the balance part was counted when recharged) and the recharges. Balance records: "In" the
 * recharges (with their gifts), "Out" the balance parts of the orders kept.
 */
public class FinanceEndpoints implements Endpoints {
    private static final long DAY = 24 * 3600000L;
    /** Rows per page of the lists. */
    public int pageSize = 10;
    private State state;

    @Override
    public void register(StubServer server) {
        state = server.state();
        server.get("/api/v1/fundActivity/data", this::fundActivityData);
        server.get("/api/v1/payOrder/fundList", this::fundList);
        server.post("/api/v1/payOrder/fundSearch", this::fundSearch);
        server.get("/api/v1/payOrder/balanceList", this::balanceList);
        server.post("/api/v1/payOrder/balanceSearch", this::balanceSearch);
        server.get("/api/v1/payOrder/userBalanceList", this::userBalanceList);
        server.get("/api/v1/user/list", this::userList);
    }

    /** FundActivityData: all-time income, and the type's period (Day 24 h, Week 7 days, Month 30 days) split. */
    private Object fundActivityData(Request request) {
        String type = request.param("type");
        long days;
        if ("Day".equals(type)) {
            days = 1;
        } else if ("Week".equals(type)) {
            days = 7;
        } else if ("Month".equals(type)) {
            days = 30;
        } else {
            throw new Fail("400", "不支持的统计区间：" + type);
        }
        long since = System.currentTimeMillis() - days * DAY;
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal orderIncome = BigDecimal.ZERO;
        BigDecimal rechargeIncome = BigDecimal.ZERO;
        for (JsonObject order : Ledger.orders(state)) {
            if (Ledger.kept(order)) {
                total = total.add(Ledger.wechatPart(order));
                if (Ledger.time(order, "hoursAgo") >= since) {
                    orderIncome = orderIncome.add(Ledger.wechatPart(order));
                }
            }
        }
        for (JsonObject recharge : Ledger.recharges(state)) {
            total = total.add(recharge.get("amount").getAsBigDecimal());
            if (Ledger.time(recharge, "hoursAgo") >= since) {
                rechargeIncome = rechargeIncome.add(recharge.get("amount").getAsBigDecimal());
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalIncome", Ledger.money(total));
        data.addProperty("regionTotalIncome", Ledger.money(orderIncome.add(rechargeIncome)));
        data.addProperty("regionOrderIncome", Ledger.money(orderIncome));
        data.addProperty("regionRechargeIncome", Ledger.money(rechargeIncome));
        return data;
    }

    /** PayOrderFundData.fundList: order payments of the direction, newest first, paged. */
    private Object fundList(Request request) {
        JsonObject data = new JsonObject();
        data.add("fundList", toArray(Ledger.page(funds(direction(request)), request, pageSize)));
        return data;
    }

    /** PayOrderFundBean of the order number (null when there is none). */
    private Object fundSearch(Request request) {
        String outTradeNo = request.param("outTradeNo");
        List<JsonObject> funds = funds("In");
        funds.addAll(funds("Out"));
        for (JsonObject fund : funds) {
            if (fund.get("outTradeNo").getAsString().equals(outTradeNo == null ? null : outTradeNo.trim())) {
                return fund;
            }
        }
        return null;
    }

    /** PayOrderFundData.balanceList: the shop's balance records of the direction, newest first, paged. */
    private Object balanceList(Request request) {
        JsonObject data = new JsonObject();
        data.add("balanceList", toArray(Ledger.page(balances(direction(request), null), request, pageSize)));
        return data;
    }

    /** PayOrderBalanceBean of the serial number (null when there is none). */
    private Object balanceSearch(Request request) {
        String serialNo = request.param("outTradeNo");
        List<JsonObject> balances = balances("In", null);
        balances.addAll(balances("Out", null));
        for (JsonObject balance : balances) {
            if (balance.get("outTradeNo").getAsString().equals(serialNo == null ? null : serialNo.trim())) {
                return balance;
            }
        }
        return null;
    }

    /** PayOrderFundData.balanceList of one member. */
    private Object userBalanceList(Request request) {
        long userId = Ledger.longParam(request, "userId", "会员不存在");
        if (Ledger.customer(state, userId) == null) {
            throw new Fail("400", "会员不存在");
        }
        JsonObject data = new JsonObject();
        data.add("balanceList", toArray(Ledger.page(balances(direction(request), userId), request, pageSize)));
        return data;
    }

    /** CustomerListData: the members, last signed in first, with their balances. */
    private Object userList(Request request) {
        List<JsonObject> customers = Ledger.customers(state);
        Ledger.newestFirst(customers, "lastLoginHoursAgo");
        JsonArray list = new JsonArray();
        for (JsonObject customer : Ledger.page(customers, request, pageSize)) {
            long userId = customer.get("userId").getAsLong();
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("nickName", customer.get("nickName").getAsString());
            row.addProperty("mobile", customer.get("mobile").getAsString());
            row.addProperty("avatarUrl", customer.get("avatarUrl").getAsString());
            row.addProperty("balance", Ledger.money(Ledger.balance(state, userId)));
            row.addProperty("lastLoginAt", Ledger.time(customer, "lastLoginHoursAgo"));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("userList", list);
        return data;
    }

    private List<JsonObject> funds(String direction) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : Ledger.orders(state)) {
            if ("In".equals(direction) ? !"Cancelled".equals(order.get("state").getAsString())
                    : "Refunded".equals(order.get("state").getAsString())) {
                orders.add(order);
            }
        }
        String time = "In".equals(direction) ? "hoursAgo" : "refundHoursAgo";
        Ledger.newestFirst(orders, time);
        List<JsonObject> funds = new ArrayList<>();
        for (JsonObject order : orders) {
            JsonObject fund = new JsonObject();
            fund.addProperty("outTradeNo", order.get("outTradeNo").getAsString());
            fund.addProperty("finishAt", String.valueOf(Ledger.time(order, time)));
            fund.addProperty("totalAmount", Ledger.money(Ledger.paid(order)));
            fund.addProperty("balanceAmount", Ledger.money(Ledger.balancePart(order)));
            funds.add(fund);
        }
        return funds;
    }

    /** Balance records of the direction, of one member or (userId null) of all, newest first. */
    private List<JsonObject> balances(String direction, Long userId) {
        List<JsonObject> records = new ArrayList<>();
        if ("In".equals(direction)) {
            for (JsonObject recharge : Ledger.recharges(state)) {
                if (userId == null || recharge.get("userId").getAsLong() == userId) {
                    records.add(balance(recharge.get("serialNo").getAsString(), Ledger.time(recharge, "hoursAgo"),
                            recharge.get("amount").getAsBigDecimal(), recharge.get("presentAmount").getAsBigDecimal()));
                }
            }
        } else {
            for (JsonObject order : Ledger.orders(state)) {
                if ((userId == null || order.get("userId").getAsLong() == userId) && Ledger.kept(order)
                        && Ledger.balancePart(order).signum() > 0) {
                    records.add(balance(order.get("outTradeNo").getAsString(), Ledger.time(order, "hoursAgo"),
                            Ledger.balancePart(order), BigDecimal.ZERO));
                }
            }
        }
        records.sort((a, b) -> Long.compare(Long.parseLong(b.get("finishAt").getAsString()),
                Long.parseLong(a.get("finishAt").getAsString())));
        return records;
    }

    private static JsonObject balance(String serialNo, long time, BigDecimal amount, BigDecimal present) {
        JsonObject balance = new JsonObject();
        balance.addProperty("outTradeNo", serialNo);
        balance.addProperty("finishAt", String.valueOf(time));
        balance.addProperty("amount", Ledger.money(amount));
        balance.addProperty("presentAmount", Ledger.money(present));
        return balance;
    }

    private static String direction(Request request) {
        String direction = request.param("direction");
        if (!"In".equals(direction) && !"Out".equals(direction)) {
            throw new Fail("400", "资金方向不正确");
        }
        return direction;
    }

    private static JsonArray toArray(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }
}
