// Part of the replacement backend in stubs/ (see StubServer): log in, log out and the location
// rows the app sends in one batch.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

class SessionActions {

    static void register(StubServer server) {
        Store store = server.store;
        server.openAction("checkLogin", call -> {
            JsonObject user = store.user(call.str("empCode"));
            JsonObject session = store.session(call.str("empCode"), "ecode");
            JsonObject o = new JsonObject();
            o.addProperty("valid", user != null && user.get("password").getAsString().equals(call.str("password")));
            o.addProperty("alreadyLoggedIn", session != null && !session.get("deviceId").getAsString().equals(call.headers.getOrDefault("deviceid", "")));
            o.addProperty("deviceName", session == null ? "" : session.get("deviceName").getAsString());
            return o;
        });
        server.openAction("login", call -> {
            JsonObject user = store.user(call.str("ecode"));
            JsonObject o = new JsonObject();
            if (user == null || !user.get("password").getAsString().equals(call.str("password"))) {
                o.addProperty("IsSuccess", false);
                return o;
            }
            // A new login replaces the user's session: the token of another device stops working.
            store.table("sessions").remove(store.session(call.str("ecode"), "ecode"));
            JsonObject session = new JsonObject();
            session.addProperty("ecode", user.get("ecode").getAsString());
            session.addProperty("token", UUID.randomUUID().toString());
            session.addProperty("deviceId", call.headers.getOrDefault("deviceid", ""));
            session.addProperty("deviceName", call.headers.getOrDefault("devicename", ""));
            store.table("sessions").add(session);
            o.addProperty("IsSuccess", true);
            o.addProperty("access_token", session.get("token").getAsString());
            for (String field : new String[]{"emp_id", "emp_name", "userType", "emp_role", "emp_designation",
                    "emp_departname", "emp_manager_id", "emp_manager_name"}) {
                o.add(field, user.get(field));
            }
            return o;
        });
        server.action("getLogout", call -> {
            store.table("sessions").remove(store.session(call.user.get("ecode").getAsString(), "ecode"));
            return StubServer.ok("Logout successfully");
        });
        server.action("saveLocationArray", call -> {
            int n = 0;
            for (JsonElement e : call.body.getAsJsonArray("data")) {
                addLocation(store, call.user, e.getAsJsonObject());
                n++;
            }
            return StubServer.ok(n + " locations saved");
        });
    }

    /** Keeps one location row of the user, as saveLocation and saveLocationArray send it. */
    static JsonObject addLocation(Store store, JsonObject user, JsonObject sent) {
        JsonObject row = new JsonObject();
        row.addProperty("ecode", user.get("ecode").getAsString());
        for (String field : new String[]{"Lat", "Long", "Address", "DeviceDate", "DeviceTime", "Flag", "Mode"}) {
            JsonElement v = sent.get(field);
            row.addProperty(field, v == null || v.isJsonNull() ? "" : v.getAsString());
        }
        store.table("locations").add(row);
        return row;
    }
}
