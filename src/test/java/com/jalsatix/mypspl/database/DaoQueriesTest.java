package com.jalsatix.mypspl.database;

import android.arch.persistence.room.Room;
import android.database.Cursor;

import com.jalsatix.mypspl.constants.Constant;
import com.jalsatix.mypspl.database.tableentity.Activity_Entity;
import com.jalsatix.mypspl.database.tableentity.Attendence_Entity;
import com.jalsatix.mypspl.database.tableentity.ClaimEntity;
import com.jalsatix.mypspl.database.tableentity.Location_Entity;
import com.jalsatix.mypspl.database.tableentity.TripClaimEntity;
import com.jalsatix.mypspl.database.tableentity.Trip_Entity;
import com.jalsatix.mypspl.database.tableentity.Tripmode_Entity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The DAO queries the screens and the tracking service rely on, against the real AppDatabase
 * built as Controller builds it: each returns the rows stored for its keys and nothing else.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoQueriesTest {

    private AppDatabase db;

    @Before
    public void setUp() {
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, Constant.db_name)
                .allowMainThreadQueries()
                .build();
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void tripByIdAndListNewestFirst() {
        long first = db.taskTrip().insert(trip("Office", false));
        long second = db.taskTrip().insert(trip("Site", true));

        Trip_Entity found = db.taskTrip().getTripData(String.valueOf(second));
        assertEquals("Site", found.getAddress());
        assertTrue(found.isTripEnd());
        assertFalse(db.taskTrip().getTripData(String.valueOf(first)).isTripEnd());
        assertNull(db.taskTrip().getTripData(String.valueOf(second + 1)));

        List<Trip_Entity> all = db.taskTrip().getAll();
        assertEquals(2, all.size());
        assertEquals(second, all.get(0).getId());
        assertEquals(first, all.get(1).getId());
    }

    @Test
    public void locationsByTripAndLeg() {
        long a = db.taskLocation().insert(location("7", "1", "10:00"));
        long b = db.taskLocation().insert(location("7", "1", "10:01"));
        db.taskLocation().insert(location("7", "2", "10:02"));
        db.taskLocation().insert(location("8", "1", "10:03"));

        List<Location_Entity> leg = db.taskLocation().getRecordsByTripId("7", "1");
        assertEquals(2, leg.size());
        assertEquals(a, leg.get(0).getId());
        assertEquals(b, leg.get(1).getId());
        assertEquals(1, db.taskLocation().getRecordsByTripId("7", "2").size());
        assertEquals(0, db.taskLocation().getRecordsByTripId("7", "3").size());

        assertEquals(b, db.taskLocation().getRecordsByDateTime("7", "2024-01-05", "10:01").getId());
        assertNull(db.taskLocation().getRecordsByDateTime("8", "2024-01-05", "10:01"));
    }

    @Test
    public void tripmodeByTripAndCount() {
        db.taskTripmode().insert(tripmode("7", "1", "Bike"));
        db.taskTripmode().insert(tripmode("7", "2", "Bus"));
        db.taskTripmode().insert(tripmode("8", "2", "Car"));

        assertEquals("Bus", db.taskTripmode().getRecordByTripId("7", "2").getMode());
        assertNull(db.taskTripmode().getRecordByTripId("7", "3"));
        assertEquals(2, db.taskTripmode().getRecordsByTripId("7").size());
    }

    @Test
    public void claimByTripAndJoinWithTrip() {
        long tripId = db.taskTrip().insert(trip("Office", true));
        db.taskClaim().insert(claim(String.valueOf(tripId), 120.5));
        db.taskClaim().insert(claim("999", 40));

        ClaimEntity found = db.taskClaim().getClaimEntity(String.valueOf(tripId));
        assertEquals(120.5, found.getTotal(), 0);
        assertNull(db.taskClaim().getClaimEntity("998"));

        found.setTotal(99);
        assertEquals(1, db.taskClaim().update(found));
        assertEquals(99, db.taskClaim().getClaimEntity(String.valueOf(tripId)).getTotal(), 0);

        List<TripClaimEntity> joined = db.taskClaim().getTripClaim();
        assertEquals(1, joined.size());
        assertEquals("Office", joined.get(0).getAddress());
    }

    @Test
    public void attendanceByDateTimeAndDeletes() {
        Attendence_Entity in = attendance("2024-01-05", "09:00", "DAYIN");
        in.setId((int) db.taskAttendence().insert(in));
        db.taskAttendence().insert(attendance("2024-01-05", "18:00", "DAYOUT"));

        assertEquals("DAYIN", db.taskAttendence().getRecordsByDateTime("2024-01-05", "09:00").getType());
        assertNull(db.taskAttendence().getRecordsByDateTime("2024-01-06", "09:00"));

        assertEquals(1, db.taskAttendence().delete(in));
        assertEquals(0, db.taskAttendence().delete(in));
        assertEquals(1, db.taskAttendence().getAll().size());
        db.taskAttendence().deleteAll();
        assertEquals(0, db.taskAttendence().getAll().size());
    }

    @Test
    public void activityInsertStoresRow() {
        Activity_Entity activity = new Activity_Entity();
        activity.setStartTime("09:00");
        activity.setStatus("Done");
        db.taskActivity().insert(activity);

        Cursor c = db.query("SELECT startTime, status, projectName FROM Activity_Entity", null);
        try {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("09:00", c.getString(0));
            assertEquals("Done", c.getString(1));
            assertTrue(c.isNull(2));
        } finally {
            c.close();
        }
    }

    private static Trip_Entity trip(String address, boolean ended) {
        Trip_Entity trip = new Trip_Entity();
        trip.setAddress(address);
        trip.setTripEnd(ended);
        return trip;
    }

    private static Location_Entity location(String tripId, String leg, String time) {
        Location_Entity location = new Location_Entity();
        location.setTrip_id(tripId);
        location.setModeCount(leg);
        location.setDate("2024-01-05");
        location.setTime(time);
        return location;
    }

    private static Tripmode_Entity tripmode(String tripId, String count, String mode) {
        Tripmode_Entity tripmode = new Tripmode_Entity();
        tripmode.setTrip_id(tripId);
        tripmode.setTripCount(count);
        tripmode.setMode(mode);
        return tripmode;
    }

    private static ClaimEntity claim(String tripId, double total) {
        ClaimEntity claim = new ClaimEntity();
        claim.setTrip_id(tripId);
        claim.setTotal(total);
        return claim;
    }

    private static Attendence_Entity attendance(String date, String time, String type) {
        Attendence_Entity attendance = new Attendence_Entity();
        attendance.setDate(date);
        attendance.setTime(time);
        attendance.setType(type);
        return attendance;
    }
}
