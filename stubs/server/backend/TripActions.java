// Part of the replacement backend in stubs/ (see StubServer): a bill attached to a stored claim,
// and the user's claim history. The claims themselves (table "claims") are written by
// claimSaveDraft / smartOfficeClaimSaveDraft.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

class TripActions {

    static void register(StubServer server) {
        Store store = server.store;
        // Multipart: request, userType, claim_id (LocalClaimId), claimNo (Claim Office only), file.
        server.action("claim_attachment", call -> {
            JsonObject claim = claim(store, call.user, call.str("claim_id"), call.str("claimNo"));
            if (claim == null) {
                return attachment(404, "", "Claim not found");
            }
            if (!call.files.containsKey("file")) {
                return attachment(400, "", "No file received");
            }
            String name = call.fileNames.get("file");
            if (!claim.has("attachments")) {
                claim.add("attachments", new JsonArray());
            }
            claim.getAsJsonArray("attachments").add(name);
            JsonObject file = new JsonObject();
            file.addProperty("LocalClaimId", claim.get("LocalClaimId").getAsString());
            file.addProperty("name", name);
            file.addProperty("size", call.files.get("file").length);
            file.addProperty("data", Base64.getEncoder().encodeToString(call.files.get("file")));
            store.table("claim_files").add(file);
            return attachment(200, name + " attached to claim " + str(claim, "ClaimNo"), "");
        });
        // The claims the server holds for the caller, newest first, as GetClaimHistoryDataResponse.
        server.action("claimHistory", call -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject claim : store.table("claims")) {
                if (str(claim, "ecode").equalsIgnoreCase(call.user.get("ecode").getAsString())) {
                    mine.add(claim);
                }
            }
            Collections.reverse(mine);
            return StubServer.ok(mine);
        });
    }

    /** The caller's claim with this LocalClaimId (and ClaimNo, when one is sent); null if none. */
    private static JsonObject claim(Store store, JsonObject user, String localClaimId, String claimNo) {
        for (JsonObject claim : store.table("claims")) {
            if (str(claim, "ecode").equalsIgnoreCase(user.get("ecode").getAsString())
                    && str(claim, "LocalClaimId").equals(localClaimId)
                    && (claimNo.isEmpty() || str(claim, "ClaimNo").equals(claimNo))) {
                return claim;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** GetAttachmentResponse: a numeric status and the text under "message". */
    private static JsonObject attachment(int status, String message, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.addProperty("error", error);
        return o;
    }
}
