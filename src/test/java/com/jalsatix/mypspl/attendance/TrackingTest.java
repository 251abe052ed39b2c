package com.jalsatix.mypspl.attendance;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.jalsatix.mypspl.Service.LocationBackGroundService;
import com.jalsatix.mypspl.Service.TrackBackgroundService;
import com.jalsatix.mypspl.Utils.SharePref;
import com.jalsatix.mypspl.app.Controller;
import com.jalsatix.mypspl.database.AppDatabase;
import com.jalsatix.mypspl.database.tableentity.Attendence_Entity;
import com.jalsatix.mypspl.database.tableentity.Local_Save_location_Entity;
import com.jalsatix.mypspl.database.tableentity.Location_Entity;
import com.jalsatix.mypspl.session.TestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.StubServer;
import host.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13 background tracking: a fix through the background receiver, online, offline, in a trip. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    private StubServer server;
    private AppDatabase db;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        TestSession.setOnline(true);
        TestSession.login("E101", "field@123");
        db = Controller.getInstance().getAppDatabase();
    }

    /** Starts tracking as the day in does; its first tick asks the background location service. */
    private void startTracking() {
        Robolectric.buildService(TrackBackgroundService.class, new Intent(Device.app(), TrackBackgroundService.class))
                .create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Device.startedServices().contains(LocationBackGroundService.class.getName()));
    }

    private List<Local_Save_location_Entity> kept() {
        return db.taskLocal_Save_location().getAll();
    }

    @Test
    public void onlineSampleIsSentAndKept() {
        startTracking();
        Device.backgroundFix(12.9698, 77.75, true);
        assertTrue(AppDriver.waitFor(() -> server.store.table("locations").size() == 1 && kept().size() == 1, 10000));
        JsonObject row = server.store.table("locations").get(0);
        assertEquals("E101", row.get("ecode").getAsString());
        assertEquals("12.9698", row.get("Lat").getAsString());
        assertEquals("", row.get("Flag").getAsString());
        assertEquals("77.75", kept().get(0).getLng());
        assertTrue(db.taskAttendence().getAll().isEmpty());
    }

    @Test
    public void offlineSampleBecomesAnAttendanceRow() {
        TestSession.setOnline(false);
        startTracking();
        Device.backgroundFix(12.9698, 77.75, false);
        assertTrue(AppDriver.waitFor(() -> db.taskAttendence().getAll().size() == 1 && kept().size() == 1, 10000));
        Attendence_Entity row = db.taskAttendence().getAll().get(0);
        assertEquals("LOCOFF", row.getType());
        assertEquals("12.9698", row.getLat());
        assertEquals("LOCOFF", kept().get(0).getType());
        assertTrue(server.store.table("locations").isEmpty());
    }

    @Test
    public void duringATripASegmentIsWrittenAndTheDistanceGrows() {
        SharePref.mInstance.setTripFlag(true);
        SharePref.mInstance.setTRIP_ID("7");
        SharePref.mInstance.setStartTRIPLocation("12.9756,77.605");
        startTracking();
        Device.backgroundFix(12.9698, 77.75, true);
        assertTrue(AppDriver.waitFor(() -> db.taskLocation().getAll().size() == 1 && kept().size() == 1, 10000));
        Location_Entity segment = db.taskLocation().getAll().get(0);
        assertEquals("7", segment.getTrip_id());
        assertEquals("12.9756,77.605", segment.getSource_lat_lng());
        assertEquals("12.9698,77.75", segment.getDis_lat_lng());
        // about 15.7 km between MG Road and Whitefield
        long distance = SharePref.mInstance.getTotalDistance();
        assertTrue(String.valueOf(distance), distance > 15000 && distance < 16500);
        assertEquals("12.9698,77.75", SharePref.mInstance.getStartTRIPLocation());
    }
}
