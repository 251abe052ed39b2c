package com.jalsatix.mypspl.trips;

import com.google.gson.JsonObject;
import com.jalsatix.mypspl.Utils.SharePref;
import com.jalsatix.mypspl.app.Controller;
import com.jalsatix.mypspl.database.AppDatabase;
import com.jalsatix.mypspl.database.tableentity.Trip_Entity;
import com.jalsatix.mypspl.model.request.TripClaimRequest;
import com.jalsatix.mypspl.model.response.LoginResponse;
import com.jalsatix.mypspl.model.response.TripClaimResponse;
import com.jalsatix.mypspl.session.TestSession;

import java.util.HashMap;
import java.util.List;

import backend.StubServer;
import host.AppDriver;

/** The state the trip screens start from, set the way the app itself sets it. */
class TripSupport {

    static final String MG_ROAD = "MG Road, Bengaluru, Karnataka 560001, India";
    static final String WHITEFIELD = "Whitefield, Bengaluru, Karnataka 560066, India";

    static StubServer begin(String ecode, String password) throws Exception {
        StubServer server = StubServer.start();
        TestSession.setOnline(true);
        TestSession.login(ecode, password);
        return server;
    }

    static AppDatabase db() {
        return Controller.getInstance().getAppDatabase();
    }

    /** A trip row started at MG Road, as TripStartActivity stores it; an ended one as the trip-end screen leaves it. */
    static Trip_Entity trip(String date, String time, boolean ended) {
        Trip_Entity t = new Trip_Entity();
        t.setStartDate(date);
        t.setStartTime(time);
        t.setLat("12.9756");
        t.setLng("77.605");
        t.setAddress(MG_ROAD);
        t.setTripCount("1");
        if (ended) {
            t.setEndDate(date);
            t.setEndTime("18:00:00");
            t.setEnd_lat("12.9698");
            t.setEnd_lng("77.75");
            t.setEndAddress(WHITEFIELD);
            t.setMode("Bus");
            t.setTripEnd(true);
        }
        t.setId(db().taskTrip().insert(t).intValue());
        if (!ended) {
            SharePref.mInstance.setTRIP_COUNT("1");
            SharePref.mInstance.setTRIP_ID(String.valueOf(t.getId()));
            SharePref.mInstance.setTripFlag(true);
        }
        return t;
    }

    /** A claim saved on the server through the app's API (claimSaveDraft), by the given login. */
    static TripClaimResponse saveClaim(LoginResponse login, String total) throws Exception {
        TripClaimRequest request = new TripClaimRequest();
        request.setRequest("claimSaveDraft");
        request.setClaimDate("17-12-2026");
        request.setSourceAdd(MG_ROAD);
        request.setDestinationAdd(WHITEFIELD);
        request.setSourceTime("17-12-2026 09:00:00");
        request.setPurpose("Client visit");
        request.setTotal(total);
        HashMap<String, String> header = new HashMap<>();
        header.put("AccessToken", login.getAccess_token());
        return Controller.getAPI().tripClaim(header, request).execute().body();
    }

    /** Whether the app asked for this service to be started (or stopped) since the last call. */
    static boolean started(Class<?> service, boolean stopped) {
        return AppDriver.requested(stopped).contains(service.getName());
    }

    static JsonObject lastLocation(StubServer server) {
        List<JsonObject> rows = server.store.table("locations");
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }
}
