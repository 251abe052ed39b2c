// Part of the replacement backend in stubs/ (see StubServer): a manager's team on the map and one
// member's points for a day, from the location rows the server stored.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class TeamActions {

    /** The app sends dates as dd-MM-yyyy, and its date filter as d-M-yyyy (no padding). */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("d-M-yyyy");

    static void register(StubServer server) {
        Store store = server.store;
        server.action("getLocationDetailByMgrId", call -> {
            JsonArray team = new JsonArray();
            for (JsonElement e : store.users()) {
                JsonObject member = e.getAsJsonObject();
                if (!member.get("emp_manager_id").getAsString().equalsIgnoreCase(call.user.get("ecode").getAsString())) {
                    continue;
                }
                List<JsonObject> rows = rows(store, member.get("ecode").getAsString(), call.str("date"));
                JsonObject last = rows.isEmpty() ? null : rows.get(rows.size() - 1);
                JsonObject o = new JsonObject();
                o.addProperty("EmpName", member.get("emp_name").getAsString());
                o.addProperty("EmpCode", member.get("ecode").getAsString());
                o.addProperty("Lat", last == null ? "" : last.get("Lat").getAsString());
                o.addProperty("Lng", last == null ? "" : last.get("Long").getAsString());
                o.addProperty("userType", member.get("userType").getAsString());
                team.add(o);
            }
            return StubServer.ok(team);
        });
        server.action("getMemberRequestResponse", call -> {
            JsonObject member = store.user(call.str("empcode"));
            // Only the member's own manager sees the member's points.
            if (member == null || !member.get("emp_manager_id").getAsString().equalsIgnoreCase(call.user.get("ecode").getAsString())) {
                return StubServer.failure("100", "No such team member");
            }
            JsonArray points = new JsonArray();
            for (JsonObject row : rows(store, member.get("ecode").getAsString(), call.str("date"))) {
                JsonObject p = row.deepCopy();
                p.remove("ecode");
                points.add(p);
            }
            return StubServer.ok(points);
        });
    }

    /** The member's stored rows with a position on that date, in time order (stored order within a time). */
    private static List<JsonObject> rows(Store store, String ecode, String date) {
        LocalDate day = parse(date);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : store.table("locations")) {
            if (day != null && row.get("ecode").getAsString().equalsIgnoreCase(ecode) && day.equals(parse(row.get("DeviceDate").getAsString()))
                    && !row.get("Lat").getAsString().isEmpty() && !row.get("Long").getAsString().isEmpty()) {
                out.add(row);
            }
        }
        // Times are zero-padded 24-hour HH:mm or HH:mm:ss, so text order is time order.
        out.sort(Comparator.comparing(row -> row.get("DeviceTime").getAsString()));
        return out;
    }

    private static LocalDate parse(String date) {
        try {
            return LocalDate.parse(date.trim(), DATE);
        } catch (Exception e) {
            return null;
        }
    }
}
