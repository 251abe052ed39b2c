/*
 * Checks three lookup queries of the app's Room database, each on a freshly built instance: trip
 * modes by trip id and count, a claim by trip id, and an attendance row by date and time. Each
 * test inserts rows under more than one key. It then asserts that its key returns the matching row
 * and that a key with no row returns null.
 */
package com.jalsatix.mypspl.database;

import android.arch.persistence.room.Room;

import com.jalsatix.mypspl.constants.Constant;
import com.jalsatix.mypspl.database.tableentity.Attendence_Entity;
import com.jalsatix.mypspl.database.tableentity.ClaimEntity;
import com.jalsatix.mypspl.database.tableentity.Tripmode_Entity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The DAO queries the screens and the tracking service rely on, against the real AppDatabase
 * built as Controller builds it: each returns the rows stored for its keys and nothing else.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoQueriesTest {

    private AppDatabase db;

    @Before
    public void setUp() {
        // Built under the app's database name rather than in memory; main-thread queries are
        // allowed so the tests can call the DAOs directly.
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, Constant.db_name)
                .allowMainThreadQueries()
                .build();
    }

    @After
    public void tearDown() {
        // Closed after every test so the next setUp builds its own instance.
        db.close();
    }

    @Test
    public void tripmodeByTripAndCount() {
        db.taskTripmode().insert(tripmode("7", "1", "Bike"));
        db.taskTripmode().insert(tripmode("7", "2", "Bus"));
        db.taskTripmode().insert(tripmode("8", "2", "Car"));

        // Two rows share trip 7, so both the trip id and the count are needed to pick Bus; count 3
        // has no row and gives null.
        assertEquals("Bus", db.taskTripmode().getRecordByTripId("7", "2").getMode());
        assertNull(db.taskTripmode().getRecordByTripId("7", "3"));
        // Trip 8's row is left out, which leaves the two rows for trip 7.
        assertEquals(2, db.taskTripmode().getRecordsByTripId("7").size());
    }

    @Test
    public void claimByTrip() {
        db.taskClaim().insert(claim("7", 120.5));
        db.taskClaim().insert(claim("999", 40));

        // A delta of 0 demands an exact match; 120.5 is stored exactly as a double.
        assertEquals(120.5, db.taskClaim().getClaimEntity("7").getTotal(), 0);
        assertNull(db.taskClaim().getClaimEntity("998"));
    }

    @Test
    public void attendanceByDateTime() {
        db.taskAttendence().insert(attendance("2024-01-05", "09:00", "DAYIN"));
        db.taskAttendence().insert(attendance("2024-01-05", "18:00", "DAYOUT"));

        // Date and time together pick the DAYIN row out of the two rows stored on the same date.
        assertEquals("DAYIN", db.taskAttendence().getRecordsByDateTime("2024-01-05", "09:00").getType());
        assertNull(db.taskAttendence().getRecordsByDateTime("2024-01-06", "09:00"));
    }

    /**
     * The helpers fill only the fields the queries read or the assertions check.
     */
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
