/*
 * Tests the splash screen's routing and the login screen against the stub server. launch() grants
 * location permission, runs the splash, moves the clock past its delay and returns the activity
 * that opens next. storeRow puts pending attendance rows in the local database, so tests can see
 * whether the splash sends them to the server's locations table and deletes them. The login tests
 * fill the form through loginScreen, then check the stored credential, the dialog for a session on
 * another device and the error messages.
 */
package com.jalsatix.mypspl.session;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.Utils.SharePref;
import com.jalsatix.mypspl.activity.Dashboard_Activity;
import com.jalsatix.mypspl.activity.LoginActivity;
import com.jalsatix.mypspl.activity.SplashActivity;
import com.jalsatix.mypspl.app.Controller;
import com.jalsatix.mypspl.database.tableentity.Attendence_Entity;
import com.jalsatix.mypspl.model.response.LoginResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.StubServer;
import host.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 launch and route, J2 log in. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAndLoginTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        TestSession.setOnline(true);
        // Gives this device its own ID, different from the Test Phone that TestSession.login logs
        // in as.
        TestSession.setDeviceId("phone-1");
    }

    private Activity launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Moves the clock 3500 ms forward so the splash's delayed start runs.
        AppDriver.advance(3500);
        return AppDriver.awaitNext(10000);
    }

    private void storeRow(String date, String time) {
        Attendence_Entity row = new Attendence_Entity();
        row.setLat("12.9756");
        row.setLng("77.6050");
        row.setAddress("MG Road");
        row.setDate(date);
        row.setTime(time);
        row.setType("DAYIN");
        row.setMode("");
        // Written straight into the local database as a pending row for the splash to find.
        Controller.getInstance().getAppDatabase().taskAttendence().insert(row);
    }

    @Test
    public void withoutCredentialRoutesToLogin() {
        assertEquals(LoginActivity.class, launch().getClass());
    }

    @Test
    public void loggedInOnlineSendsStoredRowsThenDashboard() throws Exception {
        TestSession.login("E101", "field@123");
        storeRow("17-12-2026", "09:00:00");
        storeRow("17-12-2026", "09:30:00");
        // Online and logged in, the splash sends both rows before the dashboard opens.
        assertEquals(Dashboard_Activity.class, launch().getClass());
        assertEquals(2, server.store.table("locations").size());
        // Rows keep their order: the second one stored, at 09:30, is the second on the server,
        // tagged with the user's code.
        assertEquals("E101", server.store.table("locations").get(1).get("ecode").getAsString());
        assertEquals("09:30:00", server.store.table("locations").get(1).get("DeviceTime").getAsString());
        // Rows that were sent are deleted locally.
        assertEquals(0, Controller.getInstance().getAppDatabase().taskAttendence().getAll().size());
    }

    @Test
    public void loggedInOfflineKeepsRowsAndOpensDashboard() throws Exception {
        TestSession.login("E101", "field@123");
        storeRow("17-12-2026", "09:00:00");
        // Goes offline only after login, so the login itself still reaches the server.
        TestSession.setOnline(false);
        assertEquals(Dashboard_Activity.class, launch().getClass());
        assertEquals(0, server.store.table("locations").size());
        assertEquals(1, Controller.getInstance().getAppDatabase().taskAttendence().getAll().size());
    }

    @Test
    public void refusedSyncKeepsTheRows() throws Exception {
        TestSession.login("E101", "field@123");
        storeRow("17-12-2026", "09:00:00");
        // The next saveLocationArray call fails, given status 200 by the stub.
        server.failNext("saveLocationArray", 200);
        assertEquals(Dashboard_Activity.class, launch().getClass());
        // A fixed 500 ms wait so the failed upload can finish before the rows are counted.
        AppDriver.waitFor(() -> false, 500);
        assertEquals(1, Controller.getInstance().getAppDatabase().taskAttendence().getAll().size());
    }

    @Test
    public void leavingBeforeTheDelayOpensNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Backing out and destroying the splash before 3500 ms have passed leaves no activity to
        // open.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        AppDriver.advance(3500);
        assertNull(AppDriver.next());
    }

    @Test
    public void deniedPermissionClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Request code 100 with location denied, delivered as the permission prompt would deliver
        // it.
        splash.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        AppDriver.advance(3500);
        // The splash finishes itself and opens nothing.
        assertTrue(splash.isFinishing());
        assertNull(AppDriver.next());
    }

    private LoginActivity loginScreen(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_email)).setText(user);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.login_click).performClick();
        return login;
    }

    @Test
    public void seedUserLogsInToDashboard() {
        LoginActivity login = loginScreen("E101", "field@123");
        assertEquals(Dashboard_Activity.class, AppDriver.awaitNext(10000).getClass());
        LoginResponse stored = SharePref.mInstance.getUserCredential();
        assertEquals("E101", stored.getEmp_code());
        // The stored token is the one the server recorded for E101's session.
        assertEquals(server.store.session("E101", "ecode").get("token").getAsString(), stored.getAccess_token());
        assertTrue(login.isFinishing());
    }

    @Test
    public void loggedInElsewhereAsksNamingThatDeviceAndYesLogsIn() throws Exception {
        TestSession.login("E101", "field@123");
        // Clears the locally stored data while the server still holds the Test Phone session, so a
        // new login from phone-1 is told about the other device.
        SharePref.mInstance.setClearData();
        loginScreen("E101", "field@123");
        // The confirmation follows the progress dialog of the check, itself an AlertDialog.
        AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("(Test Phone)"), 10000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("(Test Phone)"));
        // Yes confirms the login on this device.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Dashboard_Activity.class, AppDriver.awaitNext(10000).getClass());
    }

    @Test
    public void refusedInputsShowTheirMessages() throws Exception {
        LoginActivity login = loginScreen("", "x");
        TextView error = login.findViewById(R.id.error_text);
        // Blank fields are checked on the device and shown in the error text.
        assertEquals("Error: User ID can't be blank.", error.getText().toString());
        login = loginScreen("E101", "");
        assertEquals("Error: Password can't be blank.", ((TextView) login.findViewById(R.id.error_text)).getText().toString());

        LoginActivity refused = loginScreen("E101", "wrong");
        AppDriver.waitFor(() -> AppDriver.texts(refused).contains("Invalid credentials, please try again."), 10000);
        assertTrue(AppDriver.texts(refused).contains("Invalid credentials, please try again."));
        // A refused login stores no credential.
        assertNull(SharePref.mInstance.getUserCredential());

        // With the server down the call fails, and the screen shows its generic failure toast.
        server.stop();
        try {
            loginScreen("E101", "field@123");
            AppDriver.waitFor(() -> "Login failed. Please try again.".equals(AppDriver.latestToast()), 10000);
            assertEquals("Login failed. Please try again.", AppDriver.latestToast());
        } finally {
            // Restarted in finally, so a server is running again even if an assertion failed.
            StubServer.start();
        }
    }
}
