/*
 * Stand-in REST server (see stubserver.StubServer): verifying the customers' coupon codes and the verification
 * records.
 */
package stubserver.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.Endpoints;
import stubserver.Fail;
import stubserver.Request;
import stubserver.State;
import stubserver.StubServer;

/**
 * Seed: coupons.json (codes: qrCode, codeType, codeTypeDes, codeName, userId; "usedHoursAgo" on one already used).
 * A verification marks the code used now; a used or unknown code is refused.
 */
public class QrCodeEndpoints implements Endpoints {
    /** Rows per page of the records. */
    public int pageSize = 10;
    private State state;

    @Override
    public void register(StubServer server) {
        state = server.state();
        server.get("/api/v1/qrCode/info", this::info);
        server.put("/api/v1/qrCode/verify", this::verify);
        server.get("/api/v1/qrCode/verifyList", this::verifyList);
    }

    /** The code's record, or a failure. */
    public JsonObject code(String qrCode) {
        if (qrCode == null || qrCode.trim().isEmpty()) {
            throw new Fail("400", "请输入券号");
        }
        for (JsonObject code : Ledger.list(state, "coupons", "codes")) {
            if (code.get("qrCode").getAsString().equals(qrCode.trim())) {
                return code;
            }
        }
        throw new Fail("400", "券码不存在，请核对后重试");
    }

    public boolean used(JsonObject code) {
        return Ledger.time(code, "usedHoursAgo") != 0;
    }

    /** QrCodeData of an unused code. */
    private Object info(Request request) {
        JsonObject code = unused(request.param("qrCode"));
        JsonObject data = new JsonObject();
        data.addProperty("codeType", code.get("codeType").getAsString());
        data.addProperty("codeTypeDes", code.get("codeTypeDes").getAsString());
        data.addProperty("codeName", code.get("codeName").getAsString());
        return data;
    }

    /** Uses the code now. */
    private Object verify(Request request) {
        JsonObject code = unused(request.param("qrCode"));
        Ledger.setTime(code, "usedHoursAgo", System.currentTimeMillis());
        return null;
    }

    /** VerifyListData: the used codes, last used first, paged. */
    private Object verifyList(Request request) {
        List<JsonObject> used = new ArrayList<>();
        for (JsonObject code : Ledger.list(state, "coupons", "codes")) {
            if (used(code)) {
                used.add(code);
            }
        }
        Ledger.newestFirst(used, "usedHoursAgo");
        JsonArray list = new JsonArray();
        for (JsonObject code : Ledger.page(used, request, pageSize)) {
            JsonObject customer = Ledger.customer(state, code.get("userId").getAsLong());
            JsonObject row = new JsonObject();
            row.addProperty("usedTime", Ledger.time(code, "usedHoursAgo"));
            row.addProperty("type", code.get("codeTypeDes").getAsString());
            row.addProperty("couponCode", code.get("qrCode").getAsString());
            row.addProperty("nickName", customer == null ? "" : customer.get("nickName").getAsString());
            row.addProperty("mobile", customer == null ? "" : customer.get("mobile").getAsString());
            row.addProperty("avatarUrl", customer == null ? "" : customer.get("avatarUrl").getAsString());
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("verifyList", list);
        return data;
    }

    private JsonObject unused(String qrCode) {
        JsonObject code = code(qrCode);
        if (used(code)) {
            throw new Fail("400", "该券已于" + Ledger.format(Ledger.time(code, "usedHoursAgo")) + "核销，不能重复核销");
        }
        return code;
    }
}
