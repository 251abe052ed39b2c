package com.jalsatix.mypspl.attendance;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.Service.TrackBackgroundService;
import com.jalsatix.mypspl.Utils.CommonClass;
import com.jalsatix.mypspl.Utils.SharePref;
import com.jalsatix.mypspl.activity.Dashboard_Activity;
import com.jalsatix.mypspl.activity.DayinOutActivity;
import com.jalsatix.mypspl.app.Controller;
import com.jalsatix.mypspl.database.tableentity.Attendence_Entity;
import com.jalsatix.mypspl.model.TimeModel;
import com.jalsatix.mypspl.session.TestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import backend.StubServer;
import host.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11 day in, J12 day out: offline day in, policy refused, a failed sync. */
@RunWith(RobolectricTestRunner.class)
public class DayInOutTest {

    private static final String MG_ROAD = "MG Road, Bengaluru, Karnataka 560001, India";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        TestSession.setOnline(true);
        CommonClass.SHOW_FEEDBACK = false;
    }

    /** Opens the day in/out screen at MG Road and waits for the address and the server's time. */
    private DayinOutActivity openWithFix() {
        DayinOutActivity a = Robolectric.buildActivity(DayinOutActivity.class).setup().get();
        assertTrue(Device.startedServices().contains("com.jalsatix.mypspl.Service.LocationForegroundService"));
        AppDriver.fix(12.9757, 77.6051);
        TextView time = a.findViewById(R.id.Destination_time);
        assertTrue(AppDriver.waitFor(() -> time.getText().length() > 0, 10000));
        assertEquals(MG_ROAD, ((TextView) a.findViewById(R.id.address)).getText().toString());
        return a;
    }

    private List<Attendence_Entity> localRows() {
        return Controller.getInstance().getAppDatabase().taskAttendence().getAll();
    }

    private List<JsonObject> serverRows() {
        return server.store.table("locations");
    }

    private void storeOfflineRow() {
        Attendence_Entity row = new Attendence_Entity();
        row.setLat("12.9698");
        row.setLng("77.75");
        row.setAddress("");
        row.setDate("17-12-2026");
        row.setTime("11:00");
        row.setType("");
        row.setMode("");
        Controller.getInstance().getAppDatabase().taskAttendence().insert(row);
    }

    /** The tracking service as the running-services list reports it. */
    private void trackingRuns() {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(Device.app(), TrackBackgroundService.class);
        ActivityManager am = (ActivityManager) Device.app().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setServices(Collections.singletonList(info));
    }

    @Test
    public void dayInIsStoredSentDeletedAndStartsTracking() throws Exception {
        TestSession.login("E101", "field@123");
        DayinOutActivity a = openWithFix();
        a.findViewById(R.id.btn_save).performClick();
        assertEquals(Dashboard_Activity.class.getName(), Device.awaitOpened(10000));
        assertEquals(1, serverRows().size());
        JsonObject row = serverRows().get(0);
        assertEquals("DAYIN", row.get("Flag").getAsString());
        assertEquals("E101", row.get("ecode").getAsString());
        assertEquals(MG_ROAD, row.get("Address").getAsString());
        assertEquals(((TextView) a.findViewById(R.id.Destination_time)).getText().toString(), row.get("DeviceTime").getAsString());
        assertTrue(localRows().isEmpty());
        assertTrue(SharePref.mInstance.getDayInFlag());
        assertTrue(Device.startedServices().contains(TrackBackgroundService.class.getName()));
        assertTrue(AppDriver.latestToast().startsWith("Day in marked at"));
    }

    @Test
    public void timeServiceTimeIsShownToTheSecond() throws Exception {
        TestSession.login("E101", "field@123");
        // Paused: no fix comes, so the screen's location receiver goes as it does on leaving.
        DayinOutActivity a = Robolectric.buildActivity(DayinOutActivity.class).setup().pause().get();
        TimeModel time = Controller.getAPI().getTime().execute().body();
        a.responseOk(time);
        String dt = time.getDatetime();
        assertEquals(dt.substring(11, 19), ((TextView) a.findViewById(R.id.Destination_time)).getText().toString());
        assertEquals(dt.substring(8, 10) + "-" + dt.substring(5, 7) + "-" + dt.substring(0, 4),
                ((TextView) a.findViewById(R.id.Destination_date)).getText().toString());
    }

    @Test
    public void offlineDayInKeepsTheRow() throws Exception {
        TestSession.login("E101", "field@123");
        DayinOutActivity a = openWithFix();
        TestSession.setOnline(false);
        a.findViewById(R.id.btn_save).performClick();
        assertTrue(AppDriver.waitFor(a::isFinishing, 10000));
        assertEquals("No internet, Data successfully saved in local !", AppDriver.latestToast());
        assertEquals(1, localRows().size());
        assertEquals("DAYIN", localRows().get(0).getType());
        assertEquals(MG_ROAD, localRows().get(0).getAddress());
        assertTrue(serverRows().isEmpty());
        assertTrue(SharePref.mInstance.getDayInFlag());
    }

    @Test
    public void dayOutSendsStoredRowsStopsTrackingAndAsksFeedback() throws Exception {
        TestSession.login("E101", "field@123");
        SharePref.mInstance.setDayInFlag(true);
        storeOfflineRow();
        trackingRuns();
        DayinOutActivity a = openWithFix();
        a.findViewById(R.id.btn_save).performClick();
        assertEquals(Dashboard_Activity.class.getName(), Device.awaitOpened(10000));
        assertTrue(CommonClass.SHOW_FEEDBACK);
        assertEquals(2, serverRows().size());
        assertEquals("DAYOUT", serverRows().get(0).get("Flag").getAsString());
        assertEquals("11:00", serverRows().get(1).get("DeviceTime").getAsString());
        assertTrue(localRows().isEmpty());
        assertFalse(SharePref.mInstance.getDayInFlag());
        assertTrue(SharePref.mInstance.getPolicyAcceptance());
        Intent stopped = shadowOf(Device.app()).getNextStoppedService();
        while (stopped != null && !stopped.getComponent().getClassName().equals(TrackBackgroundService.class.getName())) {
            stopped = shadowOf(Device.app()).getNextStoppedService();
        }
        assertNotEquals(null, stopped);
    }

    @Test
    public void policyNotAcceptedShowsTheDialogAndSavesNothing() throws Exception {
        TestSession.login("E103", "new@123");
        SharePref.mInstance.setDayInFlag(true);
        DayinOutActivity a = openWithFix();
        a.findViewById(R.id.btn_save).performClick();
        String policy = "You have not accepted the Acme policies, Please login and accept updated policies on sso!";
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(a).contains(policy), 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(localRows().isEmpty());
        assertTrue(serverRows().isEmpty());
        assertTrue(SharePref.mInstance.getDayInFlag());
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(Device.app()).getNextStartedActivity().getAction());
    }

    @Test
    public void failedSyncKeepsTheStoredRows() throws Exception {
        TestSession.login("E101", "field@123");
        SharePref.mInstance.setDayInFlag(true);
        storeOfflineRow();
        DayinOutActivity a = openWithFix();
        a.findViewById(R.id.btn_save).performClick();
        // Once the day out has gone up, the session ends on the server: the batch is refused.
        assertTrue(AppDriver.waitFor(() -> serverRows().size() == 1, 10000));
        server.store.table("sessions").clear();
        AppDriver.waitFor(() -> server.store.received.size() > 0
                && server.store.received.get(server.store.received.size() - 1).get("request").getAsString().equals("saveLocationArray"), 10000);
        AppDriver.waitFor(() -> false, 500);
        assertEquals(1, localRows().size());
        assertEquals("11:00", localRows().get(0).getTime());
        assertEquals(1, serverRows().size());
        assertFalse(CommonClass.SHOW_FEEDBACK);
        assertEquals(null, Device.awaitOpened(100));
    }
}
