/*
 * Stand-in REST server (see StubServer): its in-memory state.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The seed, one JSON object per file of the seed folder (area = file name without ".json"; "{server}" in it reads
 * as the server's URL), changed in memory only; and the login sessions. Groups keep further state in their fields.
 */
public class State {
    private final Map<String, JsonObject> areas = new HashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();

    State(Path seedDir, String serverUrl) {
        try (DirectoryStream<Path> files = Files.newDirectoryStream(seedDir, "*.json")) {
            for (Path file : files) {
                String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("{server}", serverUrl);
                areas.put(file.getFileName().toString().replaceAll("\\.json$", ""), JsonParser.parseString(text).getAsJsonObject());
            }
        } catch (IOException e) {
            throw new UncheckedIOException("seed folder " + seedDir.toAbsolutePath(), e);
        }
    }

    /** The seed of an area (e.g. "account"), empty if there is no file for it. */
    public synchronized JsonObject seed(String area) {
        return areas.computeIfAbsent(area, k -> new JsonObject());
    }

    /** The seed's account with this mobile, or null. */
    public synchronized JsonObject accountByMobile(String mobile) {
        for (JsonElement account : seed("account").getAsJsonArray("accounts")) {
            if (account.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                return account.getAsJsonObject();
            }
        }
        return null;
    }

    /** Starts a session for the account; the token the app then sends in the "token" header. */
    public synchronized String login(JsonObject account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, account);
        return token;
    }

    /** The signed-in account of a token, or null. */
    public synchronized JsonObject account(String token) {
        return token == null ? null : sessions.get(token);
    }
}
