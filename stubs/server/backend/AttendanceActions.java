// Part of the replacement backend in stubs/ (see StubServer): location rows (day in/out, trip
// start/stop, tracking samples), the server's date and time with the vehicle rates, the policy
// check and the attendance history.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

class AttendanceActions {

    /** The server's clock: the zone the app's time service is asked for. */
    static final ZoneId ZONE = ZoneId.of("Asia/Kolkata");
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    static void register(StubServer server) {
        Store store = server.store;
        server.action("saveLocation", call -> {
            JsonObject row = SessionActions.addLocation(store, call.user, call.body);
            String flag = row.get("Flag").getAsString();
            return StubServer.ok(flag.equals("DAYIN") ? "Day in marked at " + row.get("DeviceTime").getAsString()
                    : flag.equals("DAYOUT") ? "Day out marked at " + row.get("DeviceTime").getAsString()
                    : "Location saved successfully");
        });
        server.action("vehicleDetail", call -> {
            ZonedDateTime now = ZonedDateTime.now(ZONE);
            JsonObject data = new JsonObject();
            data.addProperty("Server_Date", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
            data.addProperty("Server_Time", now.format(DateTimeFormatter.ofPattern("HH:mm:ss")));
            data.add("Data", store.seed("vehicles"));
            JsonObject o = new JsonObject();
            o.addProperty("status", "200");
            o.add("Data", data);
            o.addProperty("error", "");
            return o;
        });
        // status is a boolean here: whether the employee has accepted the current policies.
        server.action("policyAcceptanceCheck", call -> {
            JsonObject user = null;
            for (JsonElement e : store.users()) {
                if (e.getAsJsonObject().get("emp_id").getAsString().equals(call.str("EmpId"))) {
                    user = e.getAsJsonObject();
                }
            }
            boolean accepted = user != null && user.has("policyAccepted") && user.get("policyAccepted").getAsBoolean();
            JsonObject o = new JsonObject();
            o.addProperty("status", accepted);
            o.addProperty("msg", accepted ? "Policy accepted" : "Policy not accepted");
            o.addProperty("error", user == null ? "Unknown employee" : "");
            return o;
        });
        // Per date of the range: one entry per daily activity of that date, or one for a day with
        // only a day in/out; each carries that day's first day in and last day out.
        server.action("attendanceHistory", call -> {
            String ecode = call.str("ecode");
            LocalDate from = LocalDate.parse(call.str("FromDate"), DMY), to = LocalDate.parse(call.str("ToDate"), DMY);
            List<JsonObject> out = new ArrayList<>();
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                String date = d.format(DMY);
                JsonObject in = null, outRow = null;
                for (JsonObject l : store.table("locations")) {
                    if (l.get("ecode").getAsString().equalsIgnoreCase(ecode) && l.get("DeviceDate").getAsString().equals(date)) {
                        if (l.get("Flag").getAsString().equals("DAYIN") && in == null) {
                            in = l;
                        } else if (l.get("Flag").getAsString().equals("DAYOUT")) {
                            outRow = l;
                        }
                    }
                }
                List<JsonObject> dayActivities = new ArrayList<>();
                for (JsonObject a : store.table("activities")) {
                    if (ecode.equalsIgnoreCase(text(a, "ecode")) && d.toString().equals(text(a, "Attndate"))) {
                        dayActivities.add(a);
                    }
                }
                if (in == null && outRow == null && dayActivities.isEmpty()) {
                    continue;
                }
                if (dayActivities.isEmpty()) {
                    JsonObject e = entry(date, in, outRow);
                    e.addProperty("Leave", "Present");
                    e.addProperty("FromTime", in == null ? "" : text(in, "DeviceTime"));
                    e.addProperty("ToTime", outRow == null ? "" : text(outRow, "DeviceTime"));
                    out.add(e);
                }
                for (JsonObject a : dayActivities) {
                    JsonObject e = entry(date, in, outRow);
                    e.addProperty("Leave", text(a, "leave"));
                    e.addProperty("FromTime", time(a, "Fromhr", "frommimt"));
                    e.addProperty("ToTime", time(a, "tohr", "tomint"));
                    e.addProperty("TotalDuration", text(a, "dura"));
                    e.addProperty("BillCode", text(a, "BillCode"));
                    e.addProperty("Status", text(a, "status"));
                    e.addProperty("Remarks", text(a, "desc"));
                    String approved = text(a, "ApproveStatus");
                    e.addProperty("MgrApprovedStatus", approved.isEmpty() ? "Pending" : approved);
                    for (JsonElement p : store.seed("projects").getAsJsonArray()) {
                        JsonObject project = p.getAsJsonObject();
                        if (project.get("projectId").getAsString().equals(text(a, "ProjId"))) {
                            e.addProperty("Projectname", project.get("project").getAsString());
                            for (JsonElement t : project.getAsJsonArray("task")) {
                                if (t.getAsJsonObject().get("taskId").getAsString().equals(text(a, "TaskId"))) {
                                    e.addProperty("TaskName", t.getAsJsonObject().get("name").getAsString());
                                }
                            }
                        }
                    }
                    out.add(e);
                }
            }
            return StubServer.ok(out);
        });
    }

    private static JsonObject entry(String date, JsonObject in, JsonObject out) {
        JsonObject e = new JsonObject();
        e.addProperty("EntryDate", date);
        e.addProperty("DayIn", in == null ? "" : text(in, "DeviceTime"));
        e.addProperty("DayOut", out == null ? "" : text(out, "DeviceTime"));
        e.addProperty("Day_In_Location", in == null ? "" : text(in, "Address"));
        e.addProperty("Day_Out_Location", out == null ? "" : text(out, "Address"));
        e.addProperty("TaskName", "");
        e.addProperty("Projectname", "");
        e.addProperty("BillCode", "");
        e.addProperty("Status", "");
        e.addProperty("MgrApprovedStatus", "Pending");
        e.addProperty("ApprovedBy", "");
        return e;
    }

    /** A field as text, "" when absent or null (rows other actions store are read leniently). */
    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String time(JsonObject a, String hr, String min) {
        try {
            return String.format("%02d:%02d", Integer.parseInt(text(a, hr)), Integer.parseInt(text(a, min)));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
