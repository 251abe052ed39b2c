package com.jalsatix.mypspl.attendance;

import android.app.Service;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.Service.TrackBackgroundService;
import com.jalsatix.mypspl.Utils.SharePref;
import com.jalsatix.mypspl.activity.DayinOutActivity;
import com.jalsatix.mypspl.activity.TripStartActivity;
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

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.stream.Collectors;

import backend.StubServer;
import host.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J13 background tracking: the day in or the trip start starts it, and each 30-second tick takes
 * the device's position through the app's own LocationBackGroundService.
 */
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

    private List<Local_Save_location_Entity> kept() {
        return db.taskLocal_Save_location().getAll();
    }

    /** The tracking samples the server got (a day in or a trip start has its own flag). */
    private List<JsonObject> samples() {
        return server.store.table("locations").stream()
                .filter(r -> r.get("Flag").getAsString().isEmpty()).collect(Collectors.toList());
    }

    /**
     * The next tick comes 30 s on, its sample due (the last one was 5 minutes ago). The app stamps
     * samples with the wall clock to the second, which the looper's clock doesn't move: a real
     * second passes first.
     */
    private void tick() {
        AppDriver.waitFor(() -> false, 1000);
        SharePref.mInstance.setLastRecordDateTime(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(System.currentTimeMillis() - 5 * 60000));
        AppDriver.advance(30000);
    }

    /** The device moves, then the next tick. */
    private void nextTick(double lat, double lng) {
        AppDriver.fix(lat, lng);
        tick();
    }

    @Test
    public void dayInStartsTrackingAndEachTickSendsTheDevicesPosition() {
        Device.markDay();
        // The first tick comes at once, at the day-in position.
        assertTrue(AppDriver.waitFor(() -> samples().size() == 1 && kept().size() == 1, 10000));
        assertEquals("12.9757", samples().get(0).get("Lat").getAsString());
        nextTick(12.9698, 77.75);
        assertTrue(AppDriver.waitFor(() -> samples().size() == 2 && kept().size() == 2, 10000));
        JsonObject row = samples().get(1);
        assertEquals("E101", row.get("ecode").getAsString());
        assertEquals("12.9698", row.get("Lat").getAsString());
        assertEquals("77.75", row.get("Long").getAsString());
        assertTrue(kept().stream().anyMatch(k -> k.getLng().equals("77.75")));
        assertTrue(db.taskAttendence().getAll().isEmpty());

        // With the device's location off, the sample says so.
        AppDriver.locationOff();
        tick();
        assertTrue(AppDriver.waitFor(() -> server.store.table("locations").stream()
                .anyMatch(r -> r.get("Flag").getAsString().equals("LOCOFF")) && kept().size() == 3, 10000));
        assertTrue(kept().stream().anyMatch(k -> k.getType().equals("LOCOFF") && k.getLat().equals("0.0")));
    }

    @Test
    public void stickyRestartWithoutIntentGoesOnTracking() {
        SharePref.mInstance.setDayInFlag(true);
        AppDriver.fix(12.9698, 77.75);
        // The system recreates the killed service and hands it no intent.
        Robolectric.buildService(TrackBackgroundService.class).create().get().onStartCommand(null, Service.START_FLAG_RETRY, 1);
        assertTrue(AppDriver.waitFor(() -> samples().size() == 1, 10000));
    }

    @Test
    public void offlineTheSampleIsAnAttendanceRow() {
        DayinOutActivity a = Device.openDayScreen();
        TestSession.setOnline(false);
        // The app keeps one attendance row a date and time: the sample comes a second after the day in.
        AppDriver.waitFor(() -> false, 1000);
        a.findViewById(R.id.btn_save).performClick();
        assertTrue(AppDriver.waitFor(() -> samplesKept().size() == 1 && kept().size() == 1, 10000));
        assertEquals("12.9757", samplesKept().get(0).getLat());
        assertEquals("", kept().get(0).getType());
        assertTrue(server.store.table("locations").isEmpty());
    }

    /** The local attendance rows that hold tracking samples (the day in has its own type). */
    private List<Attendence_Entity> samplesKept() {
        return db.taskAttendence().getAll().stream().filter(r -> r.getType().isEmpty()).collect(Collectors.toList());
    }

    @Test
    public void duringATripEachTickWritesASegmentAndTheDistanceGrows() {
        TripStartActivity screen = Robolectric.buildActivity(TripStartActivity.class).setup().get();
        AppDriver.fix(12.9756, 77.605);
        TextView date = screen.findViewById(R.id.mySourceTravel_date), address = screen.findViewById(R.id.source_location);
        assertTrue(AppDriver.waitFor(() -> date.length() > 0 && address.length() > 0, 15000));
        screen.findViewById(R.id.btn_save_add_travel).performClick();
        // The trip starts tracking; its first tick is at the start.
        assertTrue(AppDriver.waitFor(() -> db.taskLocation().getAll().size() == 1 && kept().size() == 1, 15000));
        long before = SharePref.mInstance.getTotalDistance();
        nextTick(12.9698, 77.75);
        assertTrue(AppDriver.waitFor(() -> db.taskLocation().getAll().size() == 2 && kept().size() == 2
                && "12.9698,77.75".equals(SharePref.mInstance.getStartTRIPLocation()), 10000));
        Location_Entity segment = db.taskLocation().getAll().stream()
                .filter(s -> s.getDis_lat_lng().equals("12.9698,77.75")).findFirst().get();
        assertEquals(SharePref.mInstance.getTRIP_ID(), segment.getTrip_id());
        assertEquals("12.9756,77.605", segment.getSource_lat_lng());
        // about 15.7 km between MG Road and Whitefield
        long grown = SharePref.mInstance.getTotalDistance() - before;
        assertTrue(String.valueOf(grown), grown > 15000 && grown < 16500);
    }
}
