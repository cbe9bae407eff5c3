/*
 * Stand-in REST server (see stubserver.StubServer): the merchant's route, login and the app's upgrade check.
 */
package stubserver.endpoints;

import com.google.gson.JsonObject;

import java.util.Map;

import stubserver.Endpoints;
import stubserver.Fail;
import stubserver.Request;
import stubserver.State;
import stubserver.StubServer;

/** Seeds: account.json (accounts, oss, cutPic), app.json (the latest release per agent). */
public class AccountEndpoints implements Endpoints {
    private State state;

    @Override
    public void register(StubServer server) {
        state = server.state();
        server.get("/api/v1/homepage/route", this::route).open();
        server.post("/api/v1/user/login", this::login).open();
        server.get("/api/v1/upgrade/check", this::upgradeCheck).open();
    }

    /** RouteData: the shared settings; once signed in, also the merchant's route and switches. */
    private Object route(Request request) {
        JsonObject data = settings();
        JsonObject account = request.account();
        if (account != null) {
            for (String name : new String[]{"pageRoute", "rejectMsg", "openPay", "bindMp", "merchantType"}) {
                data.add(name, account.get(name));
            }
        }
        return data;
    }

    /** UserInfoData: the account (but its password), the shared settings and a new token. */
    private Object login(Request request) {
        String mobile = request.param("mobile");
        String password = request.param("password");
        if (mobile == null || mobile.isEmpty() || password == null || password.isEmpty()) {
            throw new Fail("400", "账号和密码不能为空");
        }
        JsonObject account = state.accountByMobile(mobile);
        if (account == null || !password.equals(account.get("password").getAsString())) {
            throw new Fail("400", "账号或密码错误");
        }
        JsonObject data = settings();
        for (Map.Entry<String, com.google.gson.JsonElement> field : account.entrySet()) {
            if (!field.getKey().equals("password")) {
                data.add(field.getKey(), field.getValue());
            }
        }
        data.addProperty("authToken", state.login(account));
        return data;
    }

    /** VersionInfo: the latest release of the agent; updateType "none" when the app's version is not older. */
    private Object upgradeCheck(Request request) {
        String agent = request.param("agent");
        JsonObject release = agent == null ? null : state.seed("app").getAsJsonObject(agent);
        if (release == null) {
            throw new Fail("400", "不支持的客户端：" + agent);
        }
        JsonObject data = release.deepCopy();
        if (compare(request.param("version"), release.get("newVersion").getAsString()) >= 0) {
            data.addProperty("updateType", "none");
        }
        return data;
    }

    private JsonObject settings() {
        JsonObject seed = state.seed("account");
        JsonObject data = seed.getAsJsonObject("oss").deepCopy();
        data.add("cutPic", seed.get("cutPic"));
        return data;
    }

    /** Compares dotted versions number by number ("1.3.10" > "1.3.2"); a missing version is the oldest. */
    static int compare(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(number(x, i), number(y, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
