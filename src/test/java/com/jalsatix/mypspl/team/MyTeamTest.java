/*
 * Tests the manager's team map and a single member's points for a day. Members first log in and
 * post points through the app's API with send(), then manager E100 logs in so the screens ask for
 * E100's team. map() gets the GoogleMap from a screen's map fragment so tests can read its
 * markers. lastBody() reads the request bodies the server recorded, to check which date and member
 * were asked for.
 */
package com.jalsatix.mypspl.team;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.Utils.CommonClass;
import com.jalsatix.mypspl.activity.Dashboard_Activity;
import com.jalsatix.mypspl.activity.DayinOutActivity;
import com.jalsatix.mypspl.activity.MemberActivity;
import com.jalsatix.mypspl.activity.MyTeamActivity;
import com.jalsatix.mypspl.app.Controller;
import com.jalsatix.mypspl.attendance.Device;
import com.jalsatix.mypspl.model.request.LocationRequest;
import com.jalsatix.mypspl.model.response.LoginResponse;
import com.jalsatix.mypspl.session.TestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import backend.StubServer;
import host.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J28 my team on the map, J29 a member's points for a day. */
@RunWith(RobolectricTestRunner.class)
public class MyTeamTest {

    private StubServer server;
    /**
     * Today's date as the app formats it, which points and requests are checked against.
     */
    private String today;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        TestSession.setOnline(true);
        today = CommonClass.mInstance.getCurrentDate();
    }

    /** The member logs in and sends each point as the app's tracking does ("date,time,lat,lng,address"). */
    private void send(String ecode, String password, String... points) throws Exception {
        LoginResponse member = TestSession.login(ecode, password);
        HashMap<String, String> header = new HashMap<>();
        header.put("AccessToken", member.getAccess_token());
        for (String p : points) {
            String[] f = p.split(",");
            LocationRequest row = new LocationRequest();
            row.setRequest("saveLocation");
            row.setEcode(ecode);
            row.setDeviceDate(f[0]);
            row.setDeviceTime(f[1]);
            row.setLat(f[2]);
            row.setLong(f[3]);
            row.setAddress(f[4]);
            // Each point must be accepted with status 200, or the seeding fails the test.
            assertEquals("200", Controller.getAPI().saveLocation(header, row).execute().body().getStatus());
        }
    }

    private void seedTeam() throws Exception {
        // E101's later point is sent first, so the checks below show the app ordering points by
        // time rather than by arrival.
        send("E101", "field@123", today + ",10:30:00,12.9800,77.6100,Indiranagar", today + ",09:15:00,12.9700,77.5900,MG Road");
        send("E102", "smart@123", today + ",11:00:00,13.0100,77.5500,Hebbal");
        // The manager logs in last, so the screens opened next run under E100's session.
        TestSession.login("E100", "manager@123");
    }

    private static GoogleMap map(Activity activity) {
        // A one-element array lets the callback lambda hand the map back. If no map arrives within
        // two seconds, null is returned.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.mapFragment)).getMapAsync(m -> map[0] = m);
        AppDriver.waitFor(() -> map[0] != null, 2000);
        return map[0];
    }

    private static List<String> titles(GoogleMap map) {
        List<String> out = new ArrayList<>();
        for (Marker m : map.getMarkers()) {
            out.add(m.getTitle());
        }
        // Sorted so the check does not depend on the order in which markers were added.
        Collections.sort(out);
        return out;
    }

    private static Marker marker(GoogleMap map, String code) {
        for (Marker m : map.getMarkers()) {
            // Team markers carry the member code as their snippet.
            if (m.getSnippet().equals(code)) {
                return m;
            }
        }
        return null;
    }

    private MyTeamActivity openTeam() {
        Dashboard_Activity dashboard = Robolectric.buildActivity(Dashboard_Activity.class).setup().get();
        dashboard.findViewById(R.id.dash_my_team).performClick();
        return (MyTeamActivity) AppDriver.awaitNext(5000);
    }

    private JsonObject lastBody(String request) {
        JsonObject last = null;
        for (JsonObject o : server.store.received) {
            // Scans every recorded request and keeps the body of the last match, or null if there
            // is none.
            if (o.get("request").getAsString().equals(request)) {
                last = o.getAsJsonObject("body");
            }
        }
        return last;
    }

    @Test
    public void teamMembersWithPositionsGetMarkers() throws Exception {
        seedTeam();
        MyTeamActivity team = openTeam();
        GoogleMap map = map(team);
        // Two markers, for E101 and E102, each having at least one point today.
        assertTrue(AppDriver.waitFor(() -> map.getMarkers().size() == 2, 5000));
        // E103 reports to E100 too but has no position that day.
        assertEquals(Arrays.asList("Meena Iyer", "Ravi Kumar"), titles(map));
        Marker ravi = marker(map, "E101");
        // E101's marker sits at 12.98, its 10:30 point, the latest by time although it was sent
        // first.
        assertEquals(12.98, ravi.getPosition().latitude, 1e-9);
        assertTrue(ravi.isFlat());
        assertTrue(!marker(map, "E102").isFlat());
        // The team request asked for today.
        assertEquals(today, lastBody("getLocationDetailByMgrId").get("date").getAsString());
    }

    @Test
    public void searchNarrowsMarkers() throws Exception {
        seedTeam();
        MyTeamActivity team = openTeam();
        GoogleMap map = map(team);
        AppDriver.waitFor(() -> map.getMarkers().size() == 2, 5000);
        EditText search = team.findViewById(R.id.et_search);
        search.setText("meena");
        assertEquals(Collections.singletonList("Meena Iyer"), titles(map));
        search.setText("e101");
        assertEquals(Collections.singletonList("Ravi Kumar"), titles(map));
        search.setText("");
        assertEquals(2, map.getMarkers().size());
    }

    @Test
    public void dateFilterAsksAgainForPickedDate() throws Exception {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        // Yesterday in the same zero-padded day-month-year form as today; the point is sent with
        // this date.
        String padded = String.format("%02d-%02d-%d", c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR));
        send("E102", "smart@123", padded + ",17:45:00,12.9300,77.6200,Koramangala");
        seedTeam();
        MyTeamActivity team = openTeam();
        GoogleMap map = map(team);
        AppDriver.waitFor(() -> map.getMarkers().size() == 2, 5000);

        // The filter menu item opens a date picker.
        shadowOf(team).clickMenuItem(R.id.action_filter);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The picked date as the screen sends it, with day and month unpadded, so a day 5 is sent
        // as 5 where the stored point has 05.
        String picked = c.get(Calendar.DAY_OF_MONTH) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.YEAR);
        // Only E102 had a point yesterday, at 12.93.
        assertTrue(AppDriver.waitFor(() -> map.getMarkers().size() == 1, 5000));
        assertEquals(picked, lastBody("getLocationDetailByMgrId").get("date").getAsString());
        assertEquals(12.93, marker(map, "E102").getPosition().latitude, 1e-9);
    }

    @Test
    public void infoWindowOpensMemberPointsInTimeOrder() throws Exception {
        seedTeam();
        MyTeamActivity team = openTeam();
        GoogleMap map = map(team);
        AppDriver.waitFor(() -> map.getMarkers().size() == 2, 5000);
        // Calls the screen's info window handler directly with E101's marker.
        team.onInfoWindowClick(marker(map, "E101"));

        Activity member = AppDriver.awaitNext(5000);
        assertEquals(MemberActivity.class, member.getClass());
        GoogleMap points = map(member);
        assertTrue(AppDriver.waitFor(() -> points.getMarkers().size() == 2, 5000));
        // Points are in time order: 09:15 MG Road before 10:30 Indiranagar, each snippet being
        // time then address. The title is the name with the code in parentheses.
        assertEquals("Ravi Kumar( E101 )", points.getMarkers().get(0).getTitle());
        assertEquals("09:15:00 MG Road", points.getMarkers().get(0).getSnippet());
        assertEquals("10:30:00 Indiranagar", points.getMarkers().get(1).getSnippet());
        JsonObject body = lastBody("getMemberRequestResponse");
        assertEquals("E101", body.get("empcode").getAsString());
        // The user type sent is E101's, Claim Office.
        assertEquals("Claim Office", body.get("userType").getAsString());
        assertEquals(today, body.get("date").getAsString());
    }

    @Test
    public void memberDayWithoutPointsShowsNone() throws Exception {
        seedTeam();
        // A day with no points, opened with extras as the team map would set them.
        GoogleMap points = map(openMember("E102", "Meena Iyer", "Smart Office", "1-1-2020"));
        assertTrue(AppDriver.waitFor(() -> "No data found.".equals(AppDriver.latestToast()), 5000));
        assertEquals(0, points.getMarkers().size());
    }

    /** MemberActivity as the team map's info window opens it. */
    private static MemberActivity openMember(String ecode, String name, String userType, String date) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), MemberActivity.class);
        it.putExtra("ecode", ecode);
        it.putExtra("searchDate", date);
        // The name extra already carries the code in parentheses, the same form as the member
        // screen's marker title.
        it.putExtra("name", name + "( " + ecode + " )");
        it.putExtra("userType", userType);
        return Robolectric.buildActivity(MemberActivity.class, it).setup().get();
    }

    @Test
    public void trackingSampleIsListedAfterTheDayInItFollows() throws Exception {
        TestSession.login("E101", "field@123");
        // Marks the day in as E101 and returns the day screen, which shows its time.
        DayinOutActivity day = Device.markDay();
        String dayIn = ((TextView) day.findViewById(R.id.Destination_time)).getText().toString();
        // The day in's time comes from the time service, the sample's from the device's clock.
        assertTrue(AppDriver.waitFor(() -> server.store.table("locations").size() == 2, 10000));
        TestSession.login("E100", "manager@123");
        GoogleMap points = map(openMember("E101", "Ravi Kumar", "Claim Office", today));
        assertTrue(AppDriver.waitFor(() -> points.getMarkers().size() == 2, 5000));
        // The day-in point, with its time from the screen and the MG Road address, is listed
        // first.
        assertEquals(dayIn + " " + Device.MG_ROAD, points.getMarkers().get(0).getSnippet());
    }
}
