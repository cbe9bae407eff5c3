/*
 * Stand-in REST server (see stubserver.StubServer): the merchant's documents of the onboarding (basic data,
 * qualifications, settlement bank account) and the route they lead to.
 */
package stubserver.endpoints;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import stubserver.Endpoints;
import stubserver.Fail;
import stubserver.Request;
import stubserver.State;
import stubserver.StubServer;

/**
 * The documents start empty and are filled by the app's screens. Basic data without payment ends the onboarding
 * (route "index"); with payment, the bank account ends it and the merchant waits for review (route "audit").
 * Bank province and city are administrative-division codes as in the app's province.json (330000, 330100).
 * Seed: merchant.json (the industry of each merchant type).
 */
public class MerchantEndpoints implements Endpoints {
    /** Per merchantId: {"base": {...}, "qualification": {...}, "bank": {...}}. */
    public final Map<Long, JsonObject> documents = new HashMap<>();
    private State state;

    @Override
    public void register(StubServer server) {
        state = server.state();
        server.get("/api/v1/merchant/baseinfo", this::baseInfo);
        server.put("/api/v1/merchant/updateBaseInfo", this::updateBaseInfo);
        server.get("/api/v1/merchant/qualificationInfo", this::qualificationInfo);
        server.put("/api/v1/merchant/updateQualificationInfo", this::updateQualificationInfo);
        server.get("/api/v1/merchant/bankInfo", this::bankInfo);
        server.put("/api/v1/merchant/updateBankInfo", this::updateBankInfo);
    }

    /** One part of the signed-in merchant's documents. */
    public JsonObject part(JsonObject account, String name) {
        JsonObject all = documents.computeIfAbsent(account.get("merchantId").getAsLong(), id -> new JsonObject());
        if (!all.has(name)) {
            all.add(name, new JsonObject());
        }
        return all.getAsJsonObject(name);
    }

    /** BaseInfoData. */
    private Object baseInfo(Request request) {
        JsonObject account = request.account();
        JsonObject base = part(account, "base");
        JsonObject data = new JsonObject();
        data.add("merchantName", account.get("merchantName"));
        data.add("merchantTypeDes", industry(account).get("des"));
        data.add("merchantEntity", base.get("merchantEntity"));
        data.add("companyType", base.get("companyType"));
        data.add("openPay", account.get("openPay"));
        return data;
    }

    private Object updateBaseInfo(Request request) {
        JsonObject account = request.account();
        String name = required(request, "merchantName", "请填写商户名称");
        String entity = oneOf(request, "merchantEntity", "请选择主体类型", "Enterprise", "Personal");
        String companyType = oneOf(request, "companyType", "请选择企业类型", "Company", "Individual");
        boolean openPay = "Enterprise".equals(entity) && "true".equals(request.param("openPay"));
        JsonObject base = part(account, "base");
        base.addProperty("merchantEntity", entity);
        base.addProperty("companyType", companyType);
        account.addProperty("merchantName", name);
        account.addProperty("openPay", openPay);
        if (!openPay) {
            route(account, "index");
        }
        return null;
    }

    /** QualificationInfoData; merchantType is the industry's code ("Restaurant" needs a hygiene permit). */
    private Object qualificationInfo(Request request) {
        JsonObject data = part(request.account(), "qualification").deepCopy();
        data.add("merchantType", industry(request.account()).get("code"));
        return data;
    }

    private Object updateQualificationInfo(Request request) {
        JsonObject account = request.account();
        JsonObject data = new JsonObject();
        data.addProperty("idCardName", required(request, "idCardName", "请输入证件持有人姓名"));
        String idCardNo = required(request, "idCardNo", "请输入证件号码");
        if (!idCardNo.matches("\\d{17}[\\dXx]")) {
            throw new Fail("400", "证件号码格式不正确");
        }
        data.addProperty("idCardNo", idCardNo);
        data.addProperty("idCardOneUrl", required(request, "idCardOneUrl", "请上传身份证正面照"));
        data.addProperty("idCardTwoUrl", required(request, "idCardTwoUrl", "请上传身份证反面照"));
        data.addProperty("licenceName", required(request, "licenceName", "请输入商户名称"));
        data.addProperty("licenceNo", required(request, "licenceNo", "请输入营业执照注册号"));
        data.addProperty("licenceUrl", required(request, "licenceUrl", "请上传营业执照图片"));
        String hygienicUrl = request.param("hygienicUrl");
        if ("Restaurant".equals(industry(account).get("code").getAsString()) && empty(hygienicUrl)) {
            throw new Fail("400", "请上传许可证");
        }
        data.addProperty("hygienicUrl", hygienicUrl);
        JsonObject all = documents.computeIfAbsent(account.get("merchantId").getAsLong(), id -> new JsonObject());
        all.add("qualification", data);
        return null;
    }

    /** BankInfoData; the account type defaults to what the company type allows, the names come from the documents. */
    private Object bankInfo(Request request) {
        JsonObject account = request.account();
        JsonObject data = part(account, "bank").deepCopy();
        copy(part(account, "base"), data, "companyType");
        copy(part(account, "qualification"), data, "licenceName", "idCardName");
        if (!data.has("bankCardType")) {
            data.addProperty("bankCardType", individual(account) ? "PrivateAccount" : "CompanyAccount");
        }
        return data;
    }

    private Object updateBankInfo(Request request) {
        JsonObject account = request.account();
        String type = oneOf(request, "bankCardType", "请选择账户类型", "PrivateAccount", "CompanyAccount");
        if (individual(account) && "CompanyAccount".equals(type)) {
            throw new Fail("400", "个体工商户只能使用法人账户");
        }
        JsonObject bank = new JsonObject();
        bank.addProperty("bankCardType", type);
        bank.addProperty("bankName", required(request, "bankName", "请填写开户行名称"));
        bank.addProperty("bankBranch", required(request, "bankBranch", "请输入开户行支行名称"));
        bank.addProperty("bankCardName", required(request, "bankCardName", "请填写账户名称"));
        String cardNo = required(request, "bankCardNo", "请输入开户行账户");
        if (!cardNo.matches("\\d{8,30}")) {
            throw new Fail("400", "银行账号格式不正确");
        }
        bank.addProperty("bankCardNo", cardNo);
        int province = number(request.param("bankProvinceId"));
        int city = number(request.param("bankCityId"));
        if (province <= 0 || province % 10000 != 0 || city / 10000 != province / 10000 || city == province) {
            throw new Fail("400", "请选择开户行所在地");
        }
        bank.addProperty("bankProvinceId", province);
        bank.addProperty("bankCityId", city);
        documents.computeIfAbsent(account.get("merchantId").getAsLong(), id -> new JsonObject()).add("bank", bank);
        route(account, "audit");
        return null;
    }

    /** A merchant in onboarding ("apply") or sent back ("reject") leaves it; the reason is cleared. */
    private static void route(JsonObject account, String route) {
        String now = account.get("pageRoute").getAsString();
        if ("apply".equals(now) || "reject".equals(now)) {
            account.addProperty("pageRoute", route);
            account.addProperty("rejectMsg", "");
        }
    }

    private boolean individual(JsonObject account) {
        JsonObject base = part(account, "base");
        return base.has("companyType") && "Individual".equals(base.get("companyType").getAsString());
    }

    private JsonObject industry(JsonObject account) {
        JsonObject industry = state.seed("merchant").getAsJsonObject("industries")
                .getAsJsonObject(account.get("merchantType").getAsString());
        if (industry == null) {
            throw new Fail("400", "未知的商户类型");
        }
        return industry;
    }

    static String required(Request request, String name, String message) {
        String value = request.param(name);
        if (empty(value)) {
            throw new Fail("400", message);
        }
        return value.trim();
    }

    static String oneOf(Request request, String name, String message, String... values) {
        String value = request.param(name);
        for (String allowed : values) {
            if (allowed.equals(value)) {
                return value;
            }
        }
        throw new Fail("400", message);
    }

    static int number(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** Copies the named fields that exist from one object into another. */
    private static void copy(JsonObject from, JsonObject to, String... names) {
        for (String name : names) {
            if (from.has(name)) {
                to.add(name, from.get(name));
            }
        }
    }
}
