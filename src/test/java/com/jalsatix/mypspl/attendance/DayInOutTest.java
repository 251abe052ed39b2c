/*
 * Drives the day in/out screen under Robolectric against a StubServer and checks what each tap
 * leaves in three places: the server's "locations" table, the local attendance table and the
 * SharePref flags. Each test logs a user in through TestSession and opens the screen through
 * Device, which feeds a fix and waits for the address and the time. It then taps save and waits on
 * the server, a toast or the next opened screen. Online state is switched through TestSession, and
 * stored offline rows are planted directly with storeOfflineRow before a day out sends them.
 */
package com.jalsatix.mypspl.attendance;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.Service.TrackBackgroundService;
import com.jalsatix.mypspl.Utils.CommonClass;
import com.jalsatix.mypspl.Utils.SharePref;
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

import java.util.ArrayList;
import java.util.List;

import backend.StubServer;
import host.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11 day in, J12 day out: offline day in, policy refused, a failed sync. */
@RunWith(RobolectricTestRunner.class)
public class DayInOutTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server is started before every test, and every server-side assertion reads this
        // instance's store.
        server = StubServer.start();
        TestSession.setOnline(true);
        // The flag is reset to false so the day-out test can see the app set it to true, and the
        // failed-sync test can see it left false.
        CommonClass.SHOW_FEEDBACK = false;
    }

    private List<Attendence_Entity> localRows() {
        // This is the table where an offline day in is kept. An empty list after a send means the
        // app removed the row.
        return Controller.getInstance().getAppDatabase().taskAttendence().getAll();
    }

    private List<JsonObject> serverRows() {
        return server.store.table("locations");
    }

    /** The rows the server got with this flag ("" for tracking's samples and stored rows). */
    private List<JsonObject> serverRows(String flag) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : serverRows()) {
            // The match is exact, so "" picks only rows sent with an empty flag and never DAYIN or
            // DAYOUT rows.
            if (row.get("Flag").getAsString().equals(flag)) {
                out.add(row);
            }
        }
        return out;
    }

    private void storeOfflineRow() {
        Attendence_Entity row = new Attendence_Entity();
        row.setLat("12.9698");
        row.setLng("77.75");
        row.setAddress("");
        row.setDate("17-12-2026");
        row.setTime("11:00");
        // With an empty type, this row is uploaded like a tracking sample and shows up in
        // serverRows("") after a sync. Its 11:00 time is what the tests pick it out by.
        row.setType("");
        row.setMode("");
        Controller.getInstance().getAppDatabase().taskAttendence().insert(row);
    }

    @Test
    public void dayInIsStoredSentDeletedAndStartsTracking() throws Exception {
        TestSession.login("E101", "field@123");
        DayinOutActivity a = Device.markDay();
        // Exactly one DAYIN row shows that the tap uploads once.
        assertEquals(1, serverRows("DAYIN").size());
        JsonObject row = serverRows("DAYIN").get(0);
        assertEquals("E101", row.get("ecode").getAsString());
        assertEquals(Device.MG_ROAD, row.get("Address").getAsString());
        // The time sent must equal the time shown on screen.
        assertEquals(((TextView) a.findViewById(R.id.Destination_time)).getText().toString(), row.get("DeviceTime").getAsString());
        assertTrue(localRows().isEmpty());
        assertTrue(SharePref.mInstance.getDayInFlag());
        assertTrue(AppDriver.requested(false).contains(TrackBackgroundService.class.getName()));
        assertTrue(AppDriver.latestToast().startsWith("Day in marked at"));
    }

    @Test
    public void timeServiceTimeIsShownToTheSecond() throws Exception {
        TestSession.login("E101", "field@123");
        // Paused: no fix comes, so the screen's location receiver goes as it does on leaving.
        DayinOutActivity a = Robolectric.buildActivity(DayinOutActivity.class).setup().pause().get();
        // This asks the API for the time itself and hands the reply to responseOk, the screen's
        // handler for it.
        TimeModel time = Controller.getAPI().getTime().execute().body();
        a.responseOk(time);
        String dt = time.getDatetime();
        // In a "yyyy-MM-ddTHH:mm:ss" string, characters 11 to 18 are HH:mm:ss. The date below is
        // rebuilt as dd-MM-yyyy from the day, month and year slices.
        assertEquals(dt.substring(11, 19), ((TextView) a.findViewById(R.id.Destination_time)).getText().toString());
        assertEquals(dt.substring(8, 10) + "-" + dt.substring(5, 7) + "-" + dt.substring(0, 4),
                ((TextView) a.findViewById(R.id.Destination_date)).getText().toString());
    }

    @Test
    public void offlineDayInKeepsTheRow() throws Exception {
        TestSession.login("E101", "field@123");
        DayinOutActivity a = Device.openDayScreen();
        // The test goes offline only after openDayScreen, so the address and the server time
        // arrive first and the save then takes the offline path.
        TestSession.setOnline(false);
        a.findViewById(R.id.btn_save).performClick();
        // The screen finishes after saving locally.
        assertTrue(AppDriver.waitFor(a::isFinishing, 10000));
        assertEquals("No internet, Data successfully saved in local !", AppDriver.latestToast());
        assertEquals(1, localRows().size());
        assertEquals("DAYIN", localRows().get(0).getType());
        assertEquals(Device.MG_ROAD, localRows().get(0).getAddress());
        assertTrue(serverRows().isEmpty());
        // The day-in flag is set even though nothing reached the server.
        assertTrue(SharePref.mInstance.getDayInFlag());
    }

    @Test
    public void dayOutSendsStoredRowsStopsTrackingAndAsksFeedback() throws Exception {
        TestSession.login("E101", "field@123");
        // The first markDay is the day in. The row stored next goes up with the second markDay,
        // which is the day out.
        Device.markDay();
        storeOfflineRow();
        Device.markDay();
        assertTrue(CommonClass.SHOW_FEEDBACK);
        assertEquals(1, serverRows("DAYOUT").size());
        // This counts the rows with DeviceTime 11:00 among the empty-flag rows; exactly one means
        // the stored row was sent once.
        assertEquals(1, serverRows("").stream().filter(r -> r.get("DeviceTime").getAsString().equals("11:00")).count());
        assertTrue(localRows().isEmpty());
        assertFalse(SharePref.mInstance.getDayInFlag());
        assertTrue(SharePref.mInstance.getPolicyAcceptance());
        assertTrue(AppDriver.requested(true).contains(TrackBackgroundService.class.getName()));
    }

    @Test
    public void policyNotAcceptedShowsTheDialogAndSavesNothing() throws Exception {
        // E103 is the user whose save gets the policy refusal. With the day-in flag already set,
        // the tap is a day out.
        TestSession.login("E103", "new@123");
        SharePref.mInstance.setDayInFlag(true);
        DayinOutActivity a = Device.openDayScreen();
        a.findViewById(R.id.btn_save).performClick();
        String policy = "You have not accepted the Acme policies, Please login and accept updated policies on sso!";
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(a).contains(policy), 10000));
        // The dialog is taken here so its OK button can be clicked after the checks that nothing
        // was saved.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(localRows().isEmpty());
        assertTrue(serverRows().isEmpty());
        assertTrue(SharePref.mInstance.getDayInFlag());
        dialog.findViewById(R.id.tv_ok).performClick();
        // OK leaves the app through an ACTION_VIEW intent, which getNextStartedActivity consumes.
        assertEquals(Intent.ACTION_VIEW, shadowOf(Device.app()).getNextStartedActivity().getAction());
    }

    @Test
    public void failedSyncKeepsTheStoredRows() throws Exception {
        TestSession.login("E101", "field@123");
        SharePref.mInstance.setDayInFlag(true);
        storeOfflineRow();
        DayinOutActivity a = Device.openDayScreen();
        // The day out goes up; the batch of stored rows that follows is refused.
        server.failNext("saveLocationArray", 200);
        a.findViewById(R.id.btn_save).performClick();
        // The test waits until the last request the server got is the batch, then pauses 500 ms
        // more so the app can handle the refusal.
        AppDriver.waitFor(() -> server.store.received.size() > 0
                && server.store.received.get(server.store.received.size() - 1).get("request").getAsString().equals("saveLocationArray"), 10000);
        AppDriver.waitFor(() -> false, 500);
        assertEquals(1, localRows().size());
        assertEquals("11:00", localRows().get(0).getTime());
        // Only the day out reached the server.
        assertEquals(1, serverRows().size());
        assertFalse(CommonClass.SHOW_FEEDBACK);
        // No screen opens after a failed sync.
        assertEquals(null, Device.awaitOpened(100));
    }
}
