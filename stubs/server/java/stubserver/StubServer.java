/*
 * Stand-in for the app's REST server (the one Constant.URL_SERVICE names): plain Java on the JDK's HttpServer,
 * bound to 127.0.0.1 only, answering from in-memory state seeded from stubs/server/seed/.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.lansavio.tiesimerchant.config.Constant;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.function.BiConsumer;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.endpoints.AccountEndpoints;
import stubserver.endpoints.BargainEndpoints;
import stubserver.endpoints.BespeakEndpoints;
import stubserver.endpoints.ConsultEndpoints;
import stubserver.endpoints.CouponEndpoints;
import stubserver.endpoints.EatOrderEndpoints;
import stubserver.endpoints.FinanceEndpoints;
import stubserver.endpoints.GoodsEndpoints;
import stubserver.endpoints.GroupBuyEndpoints;
import stubserver.endpoints.HomeEndpoints;
import stubserver.endpoints.JointBuyEndpoints;
import stubserver.endpoints.MerchantEndpoints;
import stubserver.endpoints.OrderEndpoints;
import stubserver.endpoints.OssEndpoints;
import stubserver.endpoints.PropertyEndpoints;
import stubserver.endpoints.QrCodeEndpoints;
import stubserver.endpoints.RedPacketEndpoints;
import stubserver.endpoints.SettingsEndpoints;
import stubserver.endpoints.StoreEndpoints;
import stubserver.endpoints.TakeFoodEndpoints;
import stubserver.endpoints.TechnicianEndpoints;
import stubserver.endpoints.TopicEndpoints;

/**
 * Every request is checked before its handler runs: the signature (checkToken over the signed params and the key
 * Constant.URL_KEY), then the login token (header "token"), unless the route is open. Answers go out in the
 * envelope {"status","message","data"}: status "200" with the handler's data, or a failure status with a message.
 */
public class StubServer {

    /** Every endpoint group; a new group is one more line here. */
    private static final List<Supplier<Endpoints>> GROUPS = List.of(
            AccountEndpoints::new,
            GoodsEndpoints::new,
            PropertyEndpoints::new,
            TopicEndpoints::new,
            StoreEndpoints::new,
            HomeEndpoints::new,
            OssEndpoints::new,
            OrderEndpoints::new,
            FinanceEndpoints::new,
            QrCodeEndpoints::new,
            CouponEndpoints::new,
            RedPacketEndpoints::new,
            JointBuyEndpoints::new,
            BargainEndpoints::new,
            MerchantEndpoints::new,
            SettingsEndpoints::new,
            BespeakEndpoints::new,
            EatOrderEndpoints::new,
            TakeFoodEndpoints::new,
            TechnicianEndpoints::new,
            GroupBuyEndpoints::new,
            ConsultEndpoints::new);

    public static final String SUCCESS = "200";

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final List<Route> routes = new ArrayList<>();
    private final Map<Class<?>, Endpoints> groups = new LinkedHashMap<>();
    /** Each request's method and URL (path and query), as a server's access log keeps them. */
    public final List<String> accessLog = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;
    private State state;

    /** Starts on 127.0.0.1 at the given port (0: a free one). */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.state = new State(Paths.get(System.getProperty("stubserver.seed", "stubs/server/seed")), server.url());
        for (Supplier<Endpoints> group : GROUPS) {
            Endpoints endpoints = group.get();
            endpoints.register(server);
            server.groups.put(endpoints.getClass(), endpoints);
        }
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server: " + server.url());
        new CountDownLatch(1).await();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public State state() {
        return state;
    }

    /** The running instance of an endpoint group, for tests that look at its state. */
    public <T extends Endpoints> T endpoints(Class<T> type) {
        return type.cast(groups.get(type));
    }

    public Route get(String path, Handler handler) {
        return route("GET", path, handler);
    }

    public Route post(String path, Handler handler) {
        return route("POST", path, handler);
    }

    public Route put(String path, Handler handler) {
        return route("PUT", path, handler);
    }

    public Route delete(String path, Handler handler) {
        return route("DELETE", path, handler);
    }

    private Route route(String method, String path, Handler handler) {
        Route route = new Route(method, path, handler);
        routes.add(route);
        return route;
    }

    /** The signature the app computes: params sorted by name, "name=value&...&key=" + URL_KEY, lowercase hex MD5. */
    public static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() != null) {
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        sb.append("key=").append(Constant.URL_KEY);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject envelope = new JsonObject();
        byte[] raw = null;
        accessLog.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        try {
            Request request = new Request(exchange);
            Route route = find(request);
            if (route == null) {
                throw new Fail("404", "接口不存在：" + request.method + " " + request.path);
            }
            Object data;
            synchronized (state) {
                check(route, request);
                data = route.handler.answer(request);
            }
            if (data instanceof byte[]) {
                raw = (byte[]) data;
            } else {
                envelope.addProperty("status", SUCCESS);
                envelope.addProperty("message", "成功");
                envelope.add("data", gson.toJsonTree(data));
            }
        } catch (Fail fail) {
            envelope.addProperty("status", fail.status);
            envelope.addProperty("message", fail.getMessage());
            envelope.add("data", null);
        } catch (Exception e) {
            e.printStackTrace();
            envelope.addProperty("status", "500");
            envelope.addProperty("message", "服务器出错：" + e);
            envelope.add("data", null);
        }
        byte[] body = raw != null ? raw : gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                raw != null ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Route find(Request request) {
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(request.path);
            if (route.method.equals(request.method) && matcher.matches()) {
                for (int i = 0; i < route.names.size(); i++) {
                    request.pathParams.put(route.names.get(i), matcher.group(i + 1));
                }
                return route;
            }
        }
        return null;
    }

    private void check(Route route, Request request) {
        if (route.unsigned) {
            return;
        }
        Map<String, String> signed = request.signedParams();
        if (route.signs != null) {
            route.signs.accept(request, signed);
        }
        String checkToken = request.param("checkToken");
        if (request.param("stampToken") == null || checkToken == null || !checkToken.equals(sign(signed))) {
            throw new Fail("403", "签名错误，请求被拒绝");
        }
        request.account = state.account(request.header("token"));
        if (request.account == null && !route.open) {
            throw new Fail("401", "未登录或登录已失效，请重新登录");
        }
    }

    /** Answers a request: the data for the envelope (a bean, map or JsonElement; null too), or a byte[] sent as is. */
    public interface Handler {
        Object answer(Request request) throws Exception;
    }

    public static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;
        boolean open;
        boolean unsigned;
        BiConsumer<Request, Map<String, String>> signs;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher matcher = Pattern.compile("\\{(\\w+)\\}").matcher(path.startsWith("/") ? path : "/" + path);
            StringBuffer regex = new StringBuffer();
            while (matcher.find()) {
                names.add(matcher.group(1));
                matcher.appendReplacement(regex, "([^/]+)");
            }
            matcher.appendTail(regex);
            pattern = Pattern.compile(regex.toString());
        }

        /** Reachable before login: no token needed (a valid one still sets Request.account()). */
        public Route open() {
            open = true;
            return this;
        }

        /** No signature and no token checked (for clients that do not sign, e.g. file up/downloads). */
        public Route unsigned() {
            unsigned = true;
            return this;
        }

        /** Adds to (or takes from) the verified map what the app's wrapper signs beyond the query/form params. */
        public Route signs(BiConsumer<Request, Map<String, String>> extra) {
            signs = extra;
            return this;
        }
    }
}
