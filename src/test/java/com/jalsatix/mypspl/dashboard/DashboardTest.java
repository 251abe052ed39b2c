/*
 * Drives the dashboard of a logged-in user under Robolectric against a stub backend. It checks the
 * navigation tiles, logout, the feedback dialog, the recent-activity and KRA panels, and the
 * forced logout when another device takes the session. Each test starts a fresh stub server and
 * logs in through the test session in setUp. It then opens the dashboard through the dashboard
 * helper, which waits until both startup requests have reached the server. sendDay pushes a day's
 * location rows through the app's own API client, so the server has recent activity to return.
 */
package com.jalsatix.mypspl.dashboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.Utils.CommonClass;
import com.jalsatix.mypspl.Utils.SharePref;
import com.jalsatix.mypspl.activity.Dashboard_Activity;
import com.jalsatix.mypspl.activity.LoginActivity;
import com.jalsatix.mypspl.activity.Setting;
import com.jalsatix.mypspl.app.Controller;
import com.jalsatix.mypspl.database.tableentity.Attendence_Entity;
import com.jalsatix.mypspl.model.request.LocationSyncData;
import com.jalsatix.mypspl.model.request.SyncRequest;
import com.jalsatix.mypspl.model.response.RecentActivityResponseData;
import com.jalsatix.mypspl.session.TestSession;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;

import backend.StubServer;
import host.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3–J9: the Dashboard of a logged-in seed user. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Fresh for each test; its store records every request received and the tables written, and
     * the assertions read them back.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        TestSession.setOnline(true);
        TestSession.login("E101", "field@123");
        // Cleared so the feedback dialog can only appear in the test that sets the flag itself.
        CommonClass.SHOW_FEEDBACK = false;
    }

    private Dashboard_Activity dashboard() {
        Dashboard_Activity dashboard = Robolectric.buildActivity(Dashboard_Activity.class).setup().get();
        // Counts received requests whose request name matches either startup call; the dashboard
        // has to send both, so the count reaches exactly 2, waiting up to 10 seconds.
        AppDriver.waitFor(() -> server.store.received.stream().filter(c -> c.get("request").getAsString()
                .matches("getRecentActivityResponse|getViewKraResponse")).count() == 2, 10000);
        // Waiting on a condition that is never true spends the full 300 ms, giving the replies to
        // both requests time to be applied before the test reads the screen.
        AppDriver.waitFor(() -> false, 300);
        return dashboard;
    }

    /** The day this user's phone sent: in at 09:00 at MG Road, out at 18:30 at Whitefield. */
    private void sendDay() throws Exception {
        // Both rows carry the same device date; the span from 09:00 to 18:30 is 9 hours 30
        // minutes, which is why the recent-activity test expects to find 09:30 in the summary.
        SyncRequest in = row("09:00:00", "DAYIN", "MG Road"), out = row("18:30:00", "DAYOUT", "Whitefield");
        LocationSyncData data = new LocationSyncData();
        data.setRequest("saveLocationArray");
        data.setData(Arrays.asList(in, out));
        HashMap<String, String> header = new HashMap<>();
        // Uses the access token stored by the login in setUp, so it needs that login first;
        // execute() runs synchronously, so the rows are on the server before the dashboard opens.
        header.put("AccessToken", SharePref.mInstance.getUserCredential().getAccess_token());
        Controller.getAPI().getLocation(header, data).execute();
    }

    private SyncRequest row(String time, String flag, String address) {
        SyncRequest r = new SyncRequest();
        r.setLat("12.97");
        r.setLong("77.60");
        r.setAddress(address);
        r.setDeviceDate("16-12-2026");
        r.setDeviceTime(time);
        r.setFlag(flag);
        r.setMode("");
        return r;
    }

    @Test
    public void opensEveryScreenThatNothingElseOpens() {
        Dashboard_Activity dashboard = dashboard();
        // ids and screens are parallel arrays: clicking the tile at index i must start the
        // activity named at the same index in the app's activity package.
        int[] ids = {R.id.dash_my_attendance, R.id.dash_view_attendance, R.id.dash_local_data, R.id.dash_my_travel,
                R.id.dash_my_claim, R.id.dash_conveyance, R.id.dash_apply_leave, R.id.dash_leave_history,
                R.id.dash_leave_approval, R.id.dash_my_team, R.id.dash_setting};
        String[] screens = {"MyAttendance", "ViewAttendanceActivity", "MyLocalData", "MyTravelActivity", "MyClaim",
                "AddMyConveyanceActivity", "AddLeaveActivity", "LeaveHistory", "LeaveApprovalActivity", "MyTeamActivity", "Setting"};
        for (int i = 0; i < ids.length; i++) {
            dashboard.findViewById(ids[i]).performClick();
            // getNextStartedActivity takes the started intent off the queue, so each iteration
            // checks only the screen started by its own click.
            assertEquals("com.jalsatix.mypspl.activity." + screens[i], shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void settingsShowsItsLayout() {
        Activity setting = Robolectric.buildActivity(Setting.class).setup().get();
        assertTrue(AppDriver.texts(setting).contains("Settings"));
    }

    @Test
    public void logoutClearsEverythingAndEndsTheServerSession() {
        // A local attendance row is seeded, so the test can show that logout empties the Room
        // table.
        Controller.getInstance().getAppDatabase().taskAttendence().insert(new Attendence_Entity());
        Dashboard_Activity dashboard = dashboard();
        dashboard.findViewById(R.id.dash_logout).performClick();
        assertEquals(LoginActivity.class, AppDriver.awaitNext(10000).getClass());
        // Nothing else is started after the login screen.
        assertNull(AppDriver.next());
        assertNull(SharePref.mInstance.getUserCredential());
        assertEquals(0, Controller.getInstance().getAppDatabase().taskAttendence().getAll().size());
        // The server no longer holds a session for this employee code.
        assertNull(server.store.session("E101", "ecode"));
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void feedbackIsAskedAfterDayOutAndSent() {
        CommonClass.SHOW_FEEDBACK = true;
        dashboard();
        // Showing the dialog resets the flag, so the feedback question is asked only once.
        assertFalse(CommonClass.SHOW_FEEDBACK);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.feedback_fine)).setChecked(false);
        ((EditText) dialog.findViewById(R.id.feedback_remarks)).setText("Traffic on the way back");
        // With the fine option unchecked, the request carries isFine No, the typed remarks and the
        // logged-in employee code.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(() -> !server.store.table("feedback").isEmpty(), 10000);
        JsonObject sent = server.store.table("feedback").get(0);
        assertEquals("No", sent.get("isFine").getAsString());
        assertEquals("Traffic on the way back", sent.get("remarks").getAsString());
        assertEquals("E101", sent.get("ecode").getAsString());
    }

    @Test
    public void noFeedbackAskedWithoutTheFlag() {
        dashboard();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Passes when no dialog was shown at all, or when the latest dialog is not the feedback
        // dialog.
        assertTrue(dialog == null || dialog.findViewById(R.id.feedback_remarks) == null);
    }

    @Test
    public void recentActivityIsShownAndKeptForOffline() throws Exception {
        sendDay();
        Dashboard_Activity dashboard = dashboard();
        String shown = ((TextView) dashboard.findViewById(R.id.recent_activity)).getText().toString();
        assertTrue(shown, shown.contains("16-12-2026") && shown.contains("09:00:00, MG Road")
                && shown.contains("18:30:00, Whitefield") && shown.contains("09:30"));
        // The reply is also kept in shared preferences, which the offline half of the test reads
        // back.
        RecentActivityResponseData kept = SharePref.mInstance.getRecentAcitivityData();
        assertEquals("16-12-2026", kept.getDate());

        TestSession.setOnline(false);
        // The request count is taken before opening offline. An equal count afterwards shows that
        // the second dashboard rebuilt the same text from stored data without calling the server.
        int calls = server.store.received.size();
        Dashboard_Activity offline = Robolectric.buildActivity(Dashboard_Activity.class).setup().get();
        assertEquals(shown, ((TextView) offline.findViewById(R.id.recent_activity)).getText().toString());
        assertEquals(calls, server.store.received.size());
    }

    @Test
    public void kraShowsEachMonth() {
        String kra = ((TextView) dashboard().findViewById(R.id.kra)).getText().toString();
        // Each month in the KRA reply becomes one line with the user's and the manager's score;
        // the lines are joined by a newline, with none after the last.
        assertEquals("Oct-2026: by user 82, by manager 78\nNov-2026: by user 88, by manager 85", kra);
    }

    @Test
    public void loginOnAnotherDeviceForcesLogoutHereOnce() throws Exception {
        // Logging in on another device first makes the server refuse this phone's session on its
        // next requests.
        TestSession.loginOn("Other Phone", "E101", "field@123");
        Controller.getInstance().getAppDatabase().taskAttendence().insert(new Attendence_Entity());
        Dashboard_Activity dashboard = dashboard();
        // Both the recent-activity and the KRA replies are refused: one alert.
        assertEquals(1, org.robolectric.shadows.ShadowDialog.getShownDialogs().size());
        // Fully qualified names are needed because the imported AlertDialog is the support one,
        // while this alert is the framework android.app.AlertDialog read through Robolectric's
        // shadow.
        android.app.AlertDialog alert = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your user id has been login to another device.", shadowOf(alert).getMessage().toString());
        // Confirming the alert starts the same cleanup as logout: login screen, cleared
        // credentials, empty attendance table, finishing dashboard.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class, AppDriver.awaitNext(10000).getClass());
        assertNull(AppDriver.next());
        assertNull(SharePref.mInstance.getUserCredential());
        assertEquals(0, Controller.getInstance().getAppDatabase().taskAttendence().getAll().size());
        assertTrue(dashboard.isFinishing());
    }
}
