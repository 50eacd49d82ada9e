// Stand-in for Firebase Remote Config, which is not served: only the members the app calls.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Values come from remote_config.json on the class path (a JSON object of key to value; an object
 * value is returned as its JSON text). The system property stub.server.port, when set, replaces
 * the port of every "domain" value's "normal" host:port.
 */
public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    private static FirebaseRemoteConfig instance;

    private final JsonObject values;
    private FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig(JsonObject values) { this.values = values; }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig(load());
        return instance;
    }

    private static JsonObject load() {
        InputStream in = FirebaseRemoteConfig.class.getClassLoader().getResourceAsStream("remote_config.json");
        if (in == null) return new JsonObject();
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Nothing to fetch: the values are there already. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(true);
    }

    public String getString(String key) {
        JsonElement value = values.get(key);
        if (value == null || value.isJsonNull()) return DEFAULT_VALUE_FOR_STRING;
        if (value.isJsonPrimitive()) return value.getAsString();
        String port = System.getProperty("stub.server.port");
        if (port == null || port.isEmpty() || !value.isJsonObject()) return value.toString();
        JsonObject copy = value.getAsJsonObject().deepCopy();
        JsonElement domain = copy.get("domain");
        if (domain != null && domain.isJsonObject() && domain.getAsJsonObject().has("normal")) {
            String hostPort = domain.getAsJsonObject().get("normal").getAsString();
            domain.getAsJsonObject().addProperty("normal", hostPort.replaceFirst(":\\d+$", "") + ":" + port);
        }
        return copy.toString();
    }
}
