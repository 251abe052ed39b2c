// Part of the replacement backend in stubs/ (see StubServer): projects and their tasks, the daily
// activity entries, and leave (apply, balances, the user's history, the manager's team list).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

class LeaveActions {

    static void register(StubServer server) {
        Store store = server.store;
        // A top-level array: the projects the employee (ecode) is a member of, each with its tasks.
        server.action("projectList", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.seed("projects").getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                if (p.remove("members").getAsJsonArray().contains(new JsonPrimitive(call.str("ecode")))) {
                    out.add(p);
                }
            }
            return out;
        });
        server.action("dailyActivity", call -> {
            String ecode = call.user.get("ecode").getAsString();
            int[] span = span(call.body);
            for (JsonObject a : store.table("activities")) {
                int[] other = span(a);
                if (a.get("ecode").getAsString().equals(ecode) && a.get("Attndate").getAsString().equals(call.str("Attndate"))
                        && span[0] < other[1] && other[0] < span[1]) {
                    return StubServer.ok("Already filled between the given dates!");
                }
            }
            JsonObject row = call.body.deepCopy();
            row.addProperty("ecode", ecode);
            store.table("activities").add(row);
            return StubServer.ok("Activity added successfully.");
        });
        server.action("leaveApply", call -> {
            JsonObject s = new JsonObject();
            s.addProperty("Emp_Code", call.str("employeeId"));
            s.addProperty("LeaveType", call.str("leaveType"));
            s.addProperty("Leave_Date_From", call.str("fromdate"));
            s.addProperty("Leave_Date_To", call.str("todate"));
            s.addProperty("HalfCl_Type", call.str("clType"));
            s.addProperty("Remarks", call.str("remarks"));
            s.addProperty("email", call.str("emailId"));
            s.addProperty("caretaker", call.str("careTaker"));
            s.addProperty("ContactNo", call.str("contact"));
            s.addProperty("createdDate", new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
            s.addProperty("status", "UnApproved");
            s.addProperty("MgrRemarks", "");
            s.addProperty("approvalDate", "");
            store.table("leaves").add(s);
            return StubServer.ok("Leave applied successfully.");
        });
        // Opening and credited from the seed; availed counted from the user's leaves not rejected.
        server.action("getLeaveBalanceResponse", call -> {
            String ecode = call.str("Emp_Code");
            List<Map<String, Object>> out = new ArrayList<>();
            JsonObject seed = store.seed("leave_balances").getAsJsonObject().getAsJsonObject(ecode);
            for (String type : new String[]{"CL", "CO", "EL"}) {
                BigDecimal opening = seed.getAsJsonObject(type).get("OpeningBalance").getAsBigDecimal();
                BigDecimal credited = seed.getAsJsonObject(type).get("LeaveCredited").getAsBigDecimal();
                BigDecimal availed = BigDecimal.ZERO;
                for (JsonObject l : leaves(store)) {
                    String t = l.get("LeaveType").getAsString();
                    if (l.get("Emp_Code").getAsString().equals(ecode) && !l.get("status").getAsString().equals("Rejected")
                            && t.replace("Half ", "").equalsIgnoreCase(type)) {
                        availed = availed.add(t.startsWith("Half") ? new BigDecimal("0.5") : days(l));
                    }
                }
                Map<String, Object> row = new java.util.LinkedHashMap<>();
                row.put("LeaveType", type);
                row.put("OpeningBalance", text(opening));
                row.put("LeaveCredited", text(credited));
                row.put("LeaveAvailed", text(availed));
                row.put("BalanceAvailable", text(opening.add(credited).subtract(availed)));
                out.add(row);
            }
            return StubServer.ok(out);
        });
        server.action("leaveHistory", call -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : leaves(store)) {
                if (l.get("Emp_Code").getAsString().equals(call.str("Emp_Code"))) {
                    out.add(l);
                }
            }
            return StubServer.ok(out);
        });
        server.action("leaveList", call -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : leaves(store)) {
                if (store.user(l.get("Emp_Code").getAsString()).get("emp_manager_id").getAsString().equals(call.str("Emp_Code"))) {
                    out.add(l);
                }
            }
            return StubServer.ok(out);
        });
    }

    /** Minutes from midnight of the entry's start and end; an entry without times takes the whole day. */
    private static int[] span(JsonObject a) {
        int from = minutes(a, "Fromhr", "frommimt"), to = minutes(a, "tohr", "tomint");
        return to > from ? new int[]{from, to} : new int[]{0, 24 * 60};
    }

    private static int minutes(JsonObject a, String hr, String min) {
        try {
            return Integer.parseInt(a.get(hr).getAsString()) * 60 + Integer.parseInt(a.get(min).getAsString());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The seed leaves, then those applied for, each with its Id and its employee's details; newest first. */
    static List<JsonObject> leaves(Store store) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : store.seed("leaves").getAsJsonArray()) {
            all.add(e.getAsJsonObject());
        }
        all.addAll(store.table("leaves"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : all) {
            JsonObject user = store.user(l.get("Emp_Code").getAsString());
            JsonObject row = l.deepCopy();
            row.addProperty("Id", out.size() + 1);
            row.addProperty("Empid", user.get("emp_id").getAsString());
            row.addProperty("Emp_Name", user.get("emp_name").getAsString());
            row.addProperty("Reporting_Manager", user.get("emp_manager_name").getAsString());
            row.addProperty("EmpCustomer", "");
            row.addProperty("EmpLoc", user.get("emp_departname").getAsString());
            row.addProperty("modifiedDate", l.get("createdDate").getAsString());
            out.add(row);
        }
        out.sort(Comparator.comparing((JsonObject r) -> r.get("Id").getAsInt()).reversed());
        return out;
    }

    /** Days from Leave_Date_From to Leave_Date_To (dd-MM-yyyy), both counted. */
    private static BigDecimal days(JsonObject l) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy");
        long ms = f.parse(l.get("Leave_Date_To").getAsString()).getTime() - f.parse(l.get("Leave_Date_From").getAsString()).getTime();
        return BigDecimal.valueOf(Math.round(ms / 86400000.0) + 1);
    }

    private static String text(BigDecimal d) {
        return d.stripTrailingZeros().toPlainString();
    }
}
