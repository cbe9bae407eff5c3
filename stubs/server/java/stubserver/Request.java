/*
 * Stand-in REST server (see StubServer): one request as the handlers read it.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Query and form params (as sent), path params, headers, the body, and the signed-in account if any. */
public class Request {
    public final String method;
    public final String path;
    public final String body;
    /** The body as sent (e.g. an uploaded picture). */
    public final byte[] bytes;
    private final HttpExchange exchange;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    final Map<String, String> pathParams = new HashMap<>();
    JsonObject account;

    Request(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        bytes = exchange.getRequestBody().readAllBytes();
        body = new String(bytes, StandardCharsets.UTF_8);
        parse(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(body);
        }
    }

    private void parse(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    /** The first value of a query/form param, or null. */
    public String param(String name) {
        List<String> values = params.get(name);
        return values == null ? null : values.get(0);
    }

    /** Every value of a param; an array param is named as in ApiService, e.g. "picUrls[]". */
    public List<String> params(String name) {
        return params.getOrDefault(name, Collections.emptyList());
    }

    /** A {name} segment of the route's path. */
    public String path(String name) {
        return pathParams.get(name);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** Sets a header of the answer (e.g. the ETag an object store sends back). */
    public void answerHeader(String name, String value) {
        exchange.getResponseHeaders().set(name, value);
    }

    public JsonElement json() {
        return JsonParser.parseString(body);
    }

    /** The account of the login token sent, or null (only on open routes). */
    public JsonObject account() {
        return account;
    }

    /**
     * What the app's wrappers sign by default: every query/form param but checkToken; an array "x[]" is signed as
     * "x" = Arrays.toString(values), as ApiWrapper puts it.
     */
    Map<String, String> signedParams() {
        Map<String, String> signed = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            String name = entry.getKey();
            if (name.equals("checkToken")) {
                continue;
            }
            if (name.endsWith("[]")) {
                signed.put(name.substring(0, name.length() - 2), entry.getValue().toString());
            } else {
                signed.put(name, entry.getValue().get(0));
            }
        }
        return signed;
    }
}
