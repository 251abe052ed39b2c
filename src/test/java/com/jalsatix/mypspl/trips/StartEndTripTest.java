/*
 * Robolectric tests for starting a trip at a given GPS fix and for ending a running trip with a
 * travel mode. Each test checks the trip, leg and attendance rows in the local database. It also
 * checks the START or STOP location record sent to the stub server, the trip flag and id in
 * preferences, and the requests to start or stop TrackBackgroundService. setUp logs in as E101 for
 * every test and keeps the server so TripSupport.lastLocation can read the last location it
 * received.
 */
package com.jalsatix.mypspl.trips;

import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.Service.TrackBackgroundService;
import com.jalsatix.mypspl.Utils.SharePref;
import com.jalsatix.mypspl.activity.TripStartActivity;
import com.jalsatix.mypspl.activity.TripStartEndActivity;
import com.jalsatix.mypspl.database.tableentity.Trip_Entity;
import com.jalsatix.mypspl.database.tableentity.Tripmode_Entity;
import com.jalsatix.mypspl.session.TestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalTime;
import java.time.ZoneId;
import java.util.List;

import backend.StubServer;
import host.AppDriver;

import static com.jalsatix.mypspl.trips.TripSupport.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J16 start trip, J17 end trip (TripStartEndActivity, opened by My Attendance's "End Trip"). */
@RunWith(RobolectricTestRunner.class)
public class StartEndTripTest {

    private StubServer server;
    /**
     * The app's preference singleton, read to check the trip flag and trip id.
     */
    private final SharePref pref = SharePref.mInstance;

    @Before
    public void setUp() throws Exception {
        server = TripSupport.begin("E101", "field@123");
    }

    @Test
    public void j16_startTripStoresSendsAndTracks() {
        TripStartActivity screen = Robolectric.buildActivity(TripStartActivity.class).setup().get();
        // The address resolved for this fix is expected to equal TripSupport.MG_ROAD.
        AppDriver.fix(12.9756, 77.605);
        TextView date = screen.findViewById(R.id.mySourceTravel_date), address = screen.findViewById(R.id.source_location);
        // Date and address are filled asynchronously; saving before both appear would store an
        // incomplete trip.
        assertTrue(AppDriver.waitFor(() -> date.length() > 0 && address.length() > 0, 15000));
        screen.findViewById(R.id.btn_save_add_travel).performClick();
        // The screen finishing marks the save as done.
        assertTrue(AppDriver.waitFor(screen::isFinishing, 15000));

        List<Trip_Entity> trips = db().taskTrip().getAll();
        assertEquals(1, trips.size());
        Trip_Entity trip = trips.get(0);
        assertEquals(TripSupport.MG_ROAD, trip.getAddress());
        assertFalse(trip.isTripEnd());
        // The newest row of the stub's locations table.
        JsonObject sent = TripSupport.lastLocation(server);
        assertEquals("START", sent.get("Flag").getAsString());
        // The sent record must carry the same time and latitude strings as the stored trip.
        assertEquals(trip.getStartTime(), sent.get("DeviceTime").getAsString());
        assertEquals(trip.getLat(), sent.get("Lat").getAsString());
        // The START row was stored, then deleted on the 200 (its message is shown only then).
        assertEquals(0, db().taskAttendence().getAll().size());
        assertEquals("Location saved successfully", AppDriver.latestToast());
        // These match the state TripSupport.trip sets for a running trip, with the new trip's id.
        assertTrue(pref.getTripFlag());
        assertEquals(String.valueOf(trip.getId()), pref.getTRIP_ID());
        // false checks for a start request, not a stop request.
        assertTrue(TripSupport.started(TrackBackgroundService.class, false));
    }

    @Test
    public void offlineTripStartSouthWestOfGreenwichKeepsItsRow() {
        TripStartActivity screen = Robolectric.buildActivity(TripStartActivity.class).setup().get();
        // Both coordinates are negative, to check that the signs survive storage.
        AppDriver.fix(-23.5505, -46.6333);
        TextView date = screen.findViewById(R.id.mySourceTravel_date);
        assertTrue(AppDriver.waitFor(() -> date.length() > 0, 15000));
        // Taken offline after the date appears and before the save, so the location send cannot
        // succeed.
        TestSession.setOnline(false);
        screen.findViewById(R.id.btn_save_add_travel).performClick();
        assertTrue(AppDriver.waitFor(screen::isFinishing, 15000));
        Trip_Entity trip = db().taskTrip().getAll().get(0);
        assertEquals("-46.6333", trip.getLng());
        // Offline, the attendance row is kept rather than deleted, and it holds the trip's start
        // time.
        assertEquals(trip.getStartTime(), db().taskAttendence().getAll().get(0).getTime());
    }

    private TripStartEndActivity openEndScreen() {
        TripStartEndActivity screen = Robolectric.buildActivity(TripStartEndActivity.class).setup().get();
        // The fix is at the end coordinates, expected to resolve to TripSupport.WHITEFIELD.
        AppDriver.fix(12.9698, 77.75);
        TextView time = screen.findViewById(R.id.mySourceTravel_time), address = screen.findViewById(R.id.source_location);
        assertTrue(AppDriver.waitFor(() -> time.length() > 0 && address.length() > 0, 15000));
        return screen;
    }

    @Test
    public void j17_endTripUpdatesRunningTripRecordsLegSendsStop() {
        // Stored as running, with its id, count and flag in preferences.
        Trip_Entity running = TripSupport.trip("17-12-2026", "09:00:00", false);
        TripStartEndActivity screen = openEndScreen();
        // The time service's six-digit fraction is not read as milliseconds: the shown time is now.
        TextView shown = screen.findViewById(R.id.mySourceTravel_time);
        // The difference in seconds between the shown time and the current time in Asia/Kolkata.
        int drift = LocalTime.parse(shown.getText()).toSecondOfDay() - LocalTime.now(ZoneId.of("Asia/Kolkata")).toSecondOfDay();
        // Allows 5 s either way, or a wrap past midnight. For example, shown 00:00:02 against now
        // 23:59:59 gives 2 − 86399 = −86397, and |−86397| ≥ 86395 passes.
        assertTrue("time off by " + drift + " s", Math.abs(drift) <= 5 || Math.abs(drift) >= 86395);
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(2);
        // Lets the spinner's selection callback run before the save click.
        AppDriver.waitFor(() -> false, 100);
        screen.findViewById(R.id.btn_save_add_travel).performClick();
        assertTrue(AppDriver.waitFor(screen::isFinishing, 15000));

        // Ending updates the running trip row instead of adding a second one.
        assertEquals(1, db().taskTrip().getAll().size());
        Trip_Entity ended = db().taskTrip().getTripData(String.valueOf(running.getId()));
        assertTrue(ended.isTripEnd());
        assertEquals(TripSupport.WHITEFIELD, ended.getEndAddress());
        assertEquals("12.9698", ended.getEnd_lat());
        // The start address must be left as it was.
        assertEquals(TripSupport.MG_ROAD, ended.getAddress());
        List<Tripmode_Entity> legs = db().taskTripmode().getRecordsByTripId(String.valueOf(running.getId()));
        assertEquals(1, legs.size());
        assertEquals("Bus", legs.get(0).getMode());
        // The leg count matches the TRIP_COUNT that TripSupport.trip stored.
        assertEquals("1", legs.get(0).getTripCount());
        assertEquals("77.75", legs.get(0).getLng());
        // The leg is stamped with the trip's end time.
        assertEquals(ended.getEndTime(), legs.get(0).getTime());
        JsonObject sent = TripSupport.lastLocation(server);
        assertEquals("STOP", sent.get("Flag").getAsString());
        assertEquals("Bus", sent.get("Mode").getAsString());
        assertEquals("12.9698", sent.get("Lat").getAsString());
        assertEquals(ended.getEndDate(), sent.get("DeviceDate").getAsString());
        assertEquals(ended.getEndTime(), sent.get("DeviceTime").getAsString());
        // The STOP attendance row is removed after the server accepts it, as the START row is.
        assertEquals(0, db().taskAttendence().getAll().size());
        assertFalse(pref.getTripFlag());
        // Not day-in: tracking is stopped with the trip.
        assertTrue(TripSupport.started(TrackBackgroundService.class, true));
    }

    @Test
    public void endingWithoutModeSavesNothing() {
        // No mode is selected on the spinner.
        Trip_Entity running = TripSupport.trip("17-12-2026", "09:00:00", false);
        TripStartEndActivity screen = openEndScreen();
        screen.findViewById(R.id.btn_save_add_travel).performClick();
        // Nothing should finish, so this waits a fixed 300 ms before checking.
        AppDriver.waitFor(() -> false, 300);

        // Every check below expects an unchanged state: the trip still running, no leg, no
        // attendance row, nothing sent, and the trip flag still set.
        assertEquals("Please select travel mode", AppDriver.latestToast());
        assertFalse(screen.isFinishing());
        assertFalse(db().taskTrip().getTripData(String.valueOf(running.getId())).isTripEnd());
        assertEquals(0, db().taskTripmode().getAll().size());
        assertEquals(0, db().taskAttendence().getAll().size());
        assertNull(TripSupport.lastLocation(server));
        assertTrue(pref.getTripFlag());
    }
}
