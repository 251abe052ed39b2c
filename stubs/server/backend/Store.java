// Part of the replacement backend in stubs/ (see StubServer): its state, fresh from the seed data.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {

    /** Rows the server was sent or made, by table name. */
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** Every call received, as {"request": action, "body": its JSON}. */
    public final List<JsonObject> received = new ArrayList<>();

    synchronized void reset() {
        tables.clear();
        received.clear();
    }

    synchronized void log(String request, JsonObject body) {
        JsonObject o = new JsonObject();
        o.addProperty("request", request);
        o.add("body", body);
        received.add(o);
    }

    /** The seed file stubs/seed/NAME.json. */
    public JsonElement seed(String name) {
        File f = new File(System.getProperty("stubs.dir", "stubs"), "seed/" + name + ".json");
        try {
            return new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("seed " + f, e);
        }
    }

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The seed user with this employee code, or null. */
    public JsonObject user(String ecode) {
        for (JsonElement e : seed("users").getAsJsonArray()) {
            if (e.getAsJsonObject().get("ecode").getAsString().equalsIgnoreCase(ecode)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonArray users() {
        return seed("users").getAsJsonArray();
    }

    /** The user whose current session holds this token; null for a token since replaced or unknown. */
    public JsonObject userByToken(String token) {
        JsonObject session = session(token == null ? "" : token, "token");
        return session == null ? null : user(session.get("ecode").getAsString());
    }

    /** The live session whose field has this value. */
    public JsonObject session(String value, String field) {
        for (JsonObject s : table("sessions")) {
            if (s.get(field).getAsString().equalsIgnoreCase(value)) {
                return s;
            }
        }
        return null;
    }
}
