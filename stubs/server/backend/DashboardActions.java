// Part of the replacement backend in stubs/ (see StubServer): what the Dashboard shows and sends:
// the latest day from the stored day-in/day-out rows, the KRA from seed data, feedback.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

class DashboardActions {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    static void register(StubServer server) {
        Store store = server.store;
        server.action("getFeedbackResponse", call -> {
            JsonObject row = call.body.deepCopy();
            row.addProperty("ecode", call.user.get("ecode").getAsString());
            store.table("feedback").add(row);
            return StubServer.ok("Thank you for your feedback");
        });
        server.action("getViewKraResponse", call -> {
            JsonElement kra = store.seed("kra").getAsJsonObject().get(call.user.get("ecode").getAsString());
            return StubServer.ok(kra == null ? new JsonArray() : kra);
        });
        server.action("getRecentActivityResponse", call -> {
            String ecode = call.user.get("ecode").getAsString();
            LocalDate latest = null;
            for (JsonObject row : store.table("locations")) {
                if (row.get("ecode").getAsString().equals(ecode) && row.get("Flag").getAsString().startsWith("DAY")) {
                    LocalDate d = LocalDate.parse(row.get("DeviceDate").getAsString(), DATE);
                    latest = latest == null || d.isAfter(latest) ? d : latest;
                }
            }
            JsonArray days = new JsonArray();
            if (latest != null) {
                days.add(day(store, ecode, latest.format(DATE)));
            }
            return StubServer.ok(days);
        });
    }

    /** The user's day: first day in, last day out, their places and the time between. */
    private static JsonObject day(Store store, String ecode, String date) {
        JsonObject in = null, out = null;
        for (JsonObject row : store.table("locations")) {
            if (!row.get("ecode").getAsString().equals(ecode) || !row.get("DeviceDate").getAsString().equals(date)) {
                continue;
            }
            String flag = row.get("Flag").getAsString(), time = row.get("DeviceTime").getAsString();
            if (flag.equals("DAYIN") && (in == null || time.compareTo(in.get("DeviceTime").getAsString()) < 0)) {
                in = row;
            } else if (flag.equals("DAYOUT") && (out == null || time.compareTo(out.get("DeviceTime").getAsString()) > 0)) {
                out = row;
            }
        }
        JsonObject day = new JsonObject();
        day.addProperty("Empid", ecode);
        day.addProperty("Date", date);
        day.addProperty("FromTime", in == null ? "" : in.get("DeviceTime").getAsString());
        day.addProperty("Day_In_Location", in == null ? "" : in.get("Address").getAsString());
        day.addProperty("ToTime", out == null ? "" : out.get("DeviceTime").getAsString());
        day.addProperty("Day_Out_Location", out == null ? "" : out.get("Address").getAsString());
        if (in != null && out != null) {
            Duration d = Duration.between(LocalTime.parse(in.get("DeviceTime").getAsString()), LocalTime.parse(out.get("DeviceTime").getAsString()));
            day.addProperty("Total_Duration", String.format("%02d:%02d", d.toHours(), d.toMinutes() % 60));
        } else {
            day.addProperty("Total_Duration", "");
        }
        return day;
    }
}
