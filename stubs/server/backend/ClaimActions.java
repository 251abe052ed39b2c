// Part of the replacement backend in stubs/ (see StubServer): the two claim forms' draft saves
// (rows of table "claims" in the keys of GetClaimHistoryDataResponse, plus "ecode" and
// "attachments"), meeting types, the customer search and a customer's contact persons.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

class ClaimActions {

    static void register(StubServer server) {
        Store store = server.store;
        server.action("claimSaveDraft", call -> saveDraft(store, call));
        server.action("smartOfficeClaimSaveDraft", call -> saveDraft(store, call));
        server.action("getMeetingType", call -> data(store.seed("meetingtypes").getAsJsonArray()));
        server.action("getCustomer", call -> {
            JsonObject seed = store.seed("customers").getAsJsonObject();
            String name = call.str("custName").trim().toLowerCase(Locale.ROOT);
            JsonArray out = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("customers")) {
                JsonObject c = e.getAsJsonObject();
                if (!name.isEmpty() && c.get("CustomerName").getAsString().toLowerCase(Locale.ROOT).contains(name)) {
                    out.add(pick(c, "CustomerId", "CustomerName"));
                }
            }
            // "Other" is always offered, so a customer not on the list can be typed in.
            out.add(seed.get("otherCustomer"));
            return data(out);
        });
        server.action("getContactPerson", call -> {
            JsonObject seed = store.seed("customers").getAsJsonObject();
            for (JsonElement e : seed.getAsJsonArray("customers")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("CustomerId").getAsString().equals(call.str("CustomerId"))) {
                    JsonArray out = c.getAsJsonArray("contacts").deepCopy();
                    out.add(seed.get("otherContact"));
                    return data(out);
                }
            }
            return StubServer.failure("404", "Customer not found");
        });
    }

    /** Stores the claim sent (a new row, or the user's row of the ClaimNo sent) and answers its numbers. */
    private static JsonObject saveDraft(Store store, StubServer.Call call) {
        String ecode = call.user.get("ecode").getAsString();
        JsonObject row = null;
        for (JsonObject c : store.table("claims")) {
            if (c.get("ecode").getAsString().equals(ecode) && !call.str("ClaimNo").isEmpty()
                    && c.get("ClaimNo").getAsString().equals(call.str("ClaimNo"))) {
                row = c;
            }
        }
        if (row == null) {
            int n = store.table("claims").size() + 1;
            row = new JsonObject();
            row.addProperty("LocalClaimId", String.valueOf(n));
            row.addProperty("ClaimNo", String.format(Locale.ROOT, "CLM%05d", n));
            row.addProperty("ecode", ecode);
            row.addProperty("Status", "Pending");
            row.add("attachments", new JsonArray());
            store.table("claims").add(row);
        }
        String billCode = call.str("BillCode");
        row.addProperty("ClaimDate", call.str("ClaimDate"));
        row.addProperty("BillCode", billCode);
        row.addProperty("ProjectName", projectName(store, billCode));
        row.addProperty("Date", call.str("Source_Time").split(" ")[0]);
        row.addProperty("FromLocation", call.str("Source_Add"));
        row.addProperty("ToLocation", call.str("Destination_Add"));
        row.addProperty("Purpose", call.str("Purpose"));
        row.addProperty("Total", call.str("Total"));
        row.addProperty("Remarks", call.str("Remarks"));
        row.addProperty("CurrentCity", call.str("CurrentCity"));
        row.add("RejectedBy", null);
        row.addProperty("AccountApprovalAmount", "");
        row.addProperty("DhEmpCode", call.user.get("emp_manager_id").getAsString());
        row.addProperty("BUEmpCode", "");
        row.addProperty("RejectStatus", "");
        row.addProperty("DhName", call.user.get("emp_manager_name").getAsString());
        row.addProperty("EmpName", call.user.get("emp_name").getAsString());
        for (String key : new String[]{"Total_Kms", "Mode1", "Kms1", "Amount1", "Mode2", "Kms2", "Amount2", "Mode3",
                "Kms3", "Amount3", "ParkingTollCharges", "CustomerName", "CustomerId", "ContactPerson",
                "ContactPersonId", "MeetingType", "Description", "OPF"}) {
            if (call.body.has(key)) {
                row.add(key, call.body.get(key));
            }
        }
        JsonObject o = StubServer.ok("Claim saved as draft");
        o.add("ClaimNo", row.get("ClaimNo"));
        o.add("LocalClaimId", row.get("LocalClaimId"));
        o.addProperty("drafted", true);
        return o;
    }

    private static String projectName(Store store, String code) {
        for (JsonElement e : store.seed("projects").getAsJsonArray()) {
            if (e.getAsJsonObject().get("ProjectCode").getAsString().equals(code)) {
                return e.getAsJsonObject().get("project").getAsString();
            }
        }
        return "";
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.add(k, from.get(k));
        }
        return o;
    }

    private static JsonObject data(JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "200");
        o.add("Data", list);
        o.addProperty("error", "");
        return o;
    }
}
