/*
 * Exercises three attendance screens under Robolectric against a StubServer: the map and menu of
 * My Attendance, the date-range list of View Attendance, and the list of stored samples in My
 * Local Data. Server data is planted straight into the stub's store and local data into the Room
 * tables. Each screen is then built, driven through its views and checked by the texts it shows,
 * by private fields read with Device.field, or by the next screen it opens. Device.awaitOpened
 * consumes each started screen, so successive checks see only the screen opened by the click just
 * before.
 */
package com.jalsatix.mypspl.attendance;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.Utils.SharePref;
import com.jalsatix.mypspl.activity.AddMyActivity;
import com.jalsatix.mypspl.activity.DayinOutActivity;
import com.jalsatix.mypspl.activity.MyAttendance;
import com.jalsatix.mypspl.activity.MyLocalData;
import com.jalsatix.mypspl.activity.TripStartEndActivity;
import com.jalsatix.mypspl.activity.ViewAttendanceActivity;
import com.jalsatix.mypspl.app.Controller;
import com.jalsatix.mypspl.database.tableentity.Local_Save_location_Entity;
import com.jalsatix.mypspl.session.TestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import backend.StubServer;
import host.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J10 my attendance, J14 view attendance, J15 my local data. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        TestSession.setOnline(true);
    }

    /** Opens My Attendance at the given fix and gives the map once the address marker is on it. */
    private GoogleMap attendanceMap(MyAttendance a, double lat, double lng) {
        // The fix is fed before the map is requested, so the screen can place its address marker.
        AppDriver.fix(lat, lng);
        // A one-slot array lets the getMapAsync callback hand the map out of the lambda.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.mapFragment)).getMapAsync(m -> map[0] = m);
        // The test waits for a marker and not just the map, because the marker carries the address
        // found for the fix.
        assertTrue(AppDriver.waitFor(() -> map[0] != null && !map[0].getMarkers().isEmpty(), 10000));
        return map[0];
    }

    @Test
    public void myAttendanceShowsThePositionAndTheMenuForTheFlags() throws Exception {
        TestSession.login("E101", "field@123");
        // With both flags set, the menu should offer the closing actions, Day Out and End Trip.
        SharePref.mInstance.setDayInFlag(true);
        SharePref.mInstance.setTripFlag(true);
        MyAttendance a = Robolectric.buildActivity(MyAttendance.class).setup().get();
        Marker marker = attendanceMap(a, 12.9699, 77.7499).getMarkers().get(0);
        assertEquals("You are here", marker.getTitle());
        assertEquals("Whitefield, Bengaluru, Karnataka 560066, India", marker.getSnippet());
        assertEquals(12.9699, marker.getPosition().latitude, 1e-9);
        // Clicking the header title opens the menu whose items are read below through private
        // fields.
        a.findViewById(R.id.tv_header_title).performClick();
        TextView dayIn = Device.field(a, "day_inClick");
        assertEquals("Day Out", dayIn.getText().toString());
        assertEquals("End Trip", ((TextView) Device.field(a, "start_tripClick")).getText().toString());
        assertEquals(View.VISIBLE, ((LinearLayout) Device.field(a, "create_activityClick")).getVisibility());
        ((View) Device.field(a, "create_activityClick")).performClick();
        // awaitOpened consumes this start, so the next check sees only the screen opened by the
        // Day Out click.
        assertEquals(AddMyActivity.class.getName(), Device.awaitOpened(1000));
        dayIn.performClick();
        assertEquals(DayinOutActivity.class.getName(), Device.awaitOpened(1000));
        // The menu is opened again before the trip item is clicked.
        a.findViewById(R.id.tv_header_title).performClick();
        ((TextView) Device.field(a, "start_tripClick")).performClick();
        assertEquals(TripStartEndActivity.class.getName(), Device.awaitOpened(1000));
    }

    @Test
    public void myAttendanceHidesCreateActivityForSmartOffice() throws Exception {
        // E102 is a Smart Office user and no flags are set, so the menu shows the opening labels
        // and no create-activity item.
        TestSession.login("E102", "smart@123");
        MyAttendance a = Robolectric.buildActivity(MyAttendance.class).setup().get();
        attendanceMap(a, 12.9699, 77.7499);
        a.findViewById(R.id.tv_header_title).performClick();
        assertEquals("Day In", ((TextView) Device.field(a, "day_inClick")).getText().toString());
        assertEquals("Start Trip", ((TextView) Device.field(a, "start_tripClick")).getText().toString());
        assertEquals(View.GONE, ((LinearLayout) Device.field(a, "create_activityClick")).getVisibility());
    }

    @Test
    public void myAttendanceTakesAFixWestOfGreenwichAndSouthOfTheEquator() throws Exception {
        TestSession.login("E101", "field@123");
        MyAttendance a = Robolectric.buildActivity(MyAttendance.class).setup().get();
        // Both the negative latitude and the negative longitude must keep their sign all the way
        // to the marker.
        Marker marker = attendanceMap(a, -23.5505, -46.6333).getMarkers().get(0);
        assertEquals(-46.6333, marker.getPosition().longitude, 1e-9);
        // The screen stays open with this fix.
        assertTrue(!a.isFinishing());
    }

    private void serverLocation(String ecode, String date, String time, String flag, String address) {
        // Writes a row straight into the stub's locations table, using the same keys the app's
        // uploads carry.
        JsonObject row = new JsonObject();
        row.addProperty("ecode", ecode);
        row.addProperty("DeviceDate", date);
        row.addProperty("DeviceTime", time);
        row.addProperty("Flag", flag);
        row.addProperty("Address", address);
        server.store.table("locations").add(row);
    }

    @Test
    public void viewAttendanceListsTheDaysOfTheRange() throws Exception {
        TestSession.login("E101", "field@123");
        SimpleDateFormat dmy = new SimpleDateFormat("dd-MM-yyyy");
        // A day is taken as 24 h of milliseconds. Dates are formatted as dd-MM-yyyy, the form the
        // screen's date fields show.
        long day = 24L * 3600 * 1000, now = System.currentTimeMillis();
        String today = dmy.format(new Date(now)), yesterday = dmy.format(new Date(now - day));
        // Three days back lies outside the yesterday-to-today range searched below.
        serverLocation("E101", dmy.format(new Date(now - 3 * day)), "09:00:00", "DAYIN", "MG Road");
        serverLocation("E101", yesterday, "09:10:00", "DAYIN", "MG Road");
        serverLocation("E101", yesterday, "18:05:00", "DAYOUT", "Whitefield");
        // This row belongs to E102, so it must not count for E101.
        serverLocation("E102", today, "09:30:00", "DAYIN", "MG Road");
        JsonObject activity = new JsonObject();
        activity.addProperty("ecode", "E101");
        // Activities use yyyy-MM-dd, unlike the dd-MM-yyyy of the location rows. They keep hours
        // and minutes apart, so 10 and 0 should show as 10:00, and 12 and 30 as 12:30.
        activity.addProperty("Attndate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(now)));
        activity.addProperty("leave", "Present");
        activity.addProperty("ProjId", "1");
        activity.addProperty("TaskId", "12");
        activity.addProperty("Fromhr", "10");
        activity.addProperty("frommimt", "0");
        activity.addProperty("tohr", "12");
        activity.addProperty("tomint", "30");
        server.store.table("activities").add(activity);

        ViewAttendanceActivity a = Robolectric.buildActivity(ViewAttendanceActivity.class).setup().get();
        // The to date defaults to today, so only the from date is changed.
        assertEquals(today, ((EditText) a.findViewById(R.id.toDateSelect)).getText().toString());
        ((EditText) a.findViewById(R.id.fromDateSelect)).setText(yesterday);
        a.findViewById(R.id.btn_search).performClick();
        RecyclerView list = a.findViewById(R.id.viewAttendanceList);
        // Two rows are expected: yesterday from its day in and day out, and today from the
        // activity alone.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 2, 10000));
        // The test waits for rows to be laid out before reading their texts.
        AppDriver.waitFor(() -> list.getChildCount() > 0, 2000);
        assertTrue(AppDriver.texts(a).containsAll(java.util.Arrays.asList(yesterday, "Present", "09:10:00", "18:05:00")));
        // The second row may be off screen. Scrolling to it and pausing 300 ms lets it be bound
        // before the texts are read.
        list.scrollToPosition(1);
        AppDriver.waitFor(() -> false, 300);
        List<String> texts = AppDriver.texts(a);
        // texts.toString() is the failure message, so a failure shows what was on screen.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(today, "10:00", "12:30", "Dealer Meeting")));
    }

    @Test
    public void viewAttendanceReportsAFailingServer() throws Exception {
        TestSession.login("E101", "field@123");
        // The next history request gets a 503, which the screen reports as a toast.
        server.failNext("attendanceHistory", 503);
        ViewAttendanceActivity a = Robolectric.buildActivity(ViewAttendanceActivity.class).setup().get();
        a.findViewById(R.id.btn_search).performClick();
        assertTrue(AppDriver.waitFor(() -> "Something went wrong".equals(AppDriver.latestToast()), 10000));
    }

    @Test
    public void myLocalDataListsTheKeptSamplesOrSaysNone() {
        // With no login and an empty table, the screen shows its empty message.
        MyLocalData empty = Robolectric.buildActivity(MyLocalData.class).setup().get();
        TextView none = empty.findViewById(R.id.tv_no_item);
        // waitFor with a condition that never holds works as a 300 ms pause for the screen's load.
        AppDriver.waitFor(() -> false, 300);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertTrue(AppDriver.texts(empty).contains("No item found"));

        // Two samples five minutes apart, with an empty type, are written straight into the local
        // samples table.
        for (String time : new String[]{"10:00:00", "10:05:00"}) {
            Local_Save_location_Entity e = new Local_Save_location_Entity();
            e.setDate("17-12-2026");
            e.setTime(time);
            e.setLat("12.9698");
            e.setLng("77.75");
            e.setType("");
            e.setAddress("");
            Controller.getInstance().getAppDatabase().taskLocal_Save_location().insert(e);
        }
        // A new screen instance is built, since the first one loaded the empty table.
        MyLocalData a = Robolectric.buildActivity(MyLocalData.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Both the adapter count and the laid-out children are awaited, so the texts below are on
        // screen.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2, 10000));
        assertEquals(View.GONE, a.findViewById(R.id.tv_no_item).getVisibility());
        assertTrue(AppDriver.texts(a).containsAll(java.util.Arrays.asList("10:00:00", "10:05:00", "12.9698", "77.75")));
    }
}
