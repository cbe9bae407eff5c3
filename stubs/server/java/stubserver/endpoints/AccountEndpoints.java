/*
 * Stand-in REST server (see stubserver.StubServer): the merchant's route, login, passwords, the app's upgrade check and
 * the download of the release it names.
 */
package stubserver.endpoints;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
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
        server.put("/api/v1/user/setFirstPassword", this::setFirstPassword);
        server.put("/api/v1/user/modifyPassword", this::modifyPassword);
        server.get("/api/v1/upgrade/check", this::upgradeCheck).open();
        server.get("/download/{name}", this::download).unsigned();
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

    /** The signed-in account's first password: it replaces the one given by the shop and ends the first login. */
    private Object setFirstPassword(Request request) {
        String password = request.param("password");
        checkRule(password, "密码");
        request.account().addProperty("password", password);
        request.account().addProperty("firstLogin", false);
        return null;
    }

    /** A new password for the signed-in account, given its present one; the old one no longer signs in. */
    private Object modifyPassword(Request request) {
        String oldPassword = request.param("oldPassword");
        String newPassword = request.param("newPassword");
        if (oldPassword == null || oldPassword.isEmpty()) {
            throw new Fail("400", "旧密码不能为空");
        }
        if (!oldPassword.equals(request.account().get("password").getAsString())) {
            throw new Fail("400", "旧密码错误");
        }
        checkRule(newPassword, "新密码");
        request.account().addProperty("password", newPassword);
        return null;
    }

    /** At least 8 letters and digits, among them a lowercase letter and a digit (the rule the app states). */
    private static void checkRule(String password, String name) {
        if (password == null || password.isEmpty()) {
            throw new Fail("400", name + "不能为空");
        }
        if (password.length() < 8 || !password.matches("[a-zA-Z0-9]*[a-z][a-zA-Z0-9]*")
                || !password.matches(".*[0-9].*")) {
            throw new Fail("400", name + "不符合规则");
        }
    }

    /** The file a release's updateUrl names: bytes that carry the agent and version of that release. */
    private Object download(Request request) {
        for (Map.Entry<String, com.google.gson.JsonElement> release : state.seed("app").entrySet()) {
            if (release.getValue().isJsonObject()) {
                JsonObject info = release.getValue().getAsJsonObject();
                if (info.get("updateUrl").getAsString().endsWith("/download/" + request.path("name"))) {
                    String text = "PK\u0003\u0004 stand-in package " + release.getKey() + " " + info.get("newVersion").getAsString();
                    return text.getBytes(StandardCharsets.UTF_8);
                }
            }
        }
        throw new Fail("404", "文件不存在：" + request.path("name"));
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
