/*
 * Drives the daily activity form against the stub server. Each test logs in as E101, opens the
 * screen with open() and fills it with fill() and the Ui helpers. It then checks either the toast
 * and the screen finishing, or the row that the server stored in its activities table. The form's
 * own checks answer at once, while the server's answers are awaited.
 */
package com.jalsatix.mypspl.leave;

import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.activity.AddMyActivity;
import com.jalsatix.mypspl.session.TestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StubServer;
import host.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J24: daily activity (AddMyActivity, opened from My Attendance's menu without extras). */
@RunWith(RobolectricTestRunner.class)
public class DailyActivityTest {

    /**
     * Kept so tests can read what the server stored and make its next call fail.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Started before login, since TestSession.login goes through the app's API.
        server = StubServer.start();
        TestSession.setOnline(true);
        TestSession.login("E101", "field@123");
    }

    private AddMyActivity open() {
        // setup() brings the activity to resumed, and its project list fills asynchronously. The
        // wait below therefore needs more than the placeholder entry (a count above 1) before the
        // form is used.
        AddMyActivity a = Robolectric.buildActivity(AddMyActivity.class).setup().get();
        Spinner project = a.findViewById(R.id.spinner_project);
        assertTrue(AppDriver.waitFor(() -> project.getCount() > 1, 10000));
        // Drains the main looper so selection listeners and posted work have settled before a test
        // touches the form.
        Ui.idle();
        return a;
    }

    /** Present, the first project and task, the given times, a description, rating 80, Complete. */
    private void fill(AddMyActivity a, int fromHr, int toHr) {
        // Attendance position 4 is what the stored row reads as Present. Position 1 of project and
        // task picks the first real entry after each placeholder.
        Ui.select(a.findViewById(R.id.setLeaveSpinner), 4);
        Ui.select(a.findViewById(R.id.spinner_project), 1);
        Ui.select(a.findViewById(R.id.spinner_task), 1);
        // Covers fromHr:00 to toHr:30, so fill(a, 10, 11) means 10:00 to 11:30.
        Ui.pickTime(a.findViewById(R.id.Myactivity_start_time), fromHr, 0);
        Ui.pickTime(a.findViewById(R.id.Myactivity_end_time), toHr, 30);
        ((EditText) a.findViewById(R.id.Myactivity_desc)).setText("Visited stores");
        ((EditText) a.findViewById(R.id.Myactivity_Percent_task)).setText("80");
        // Status position 1 is stored as Complete.
        Ui.select(a.findViewById(R.id.spinner2), 1);
    }

    @Test
    public void entryIsStoredAndScreenCloses() {
        AddMyActivity a = open();
        Spinner project = a.findViewById(R.id.spinner_project);
        // E101's projects: the placeholder, then Retail Rollout and Service Contracts.
        assertEquals(3, project.getCount());
        // Position 0 is the placeholder, which is why fill selects from position 1.
        assertEquals("Service Contracts", project.getItemAtPosition(2).toString());
        fill(a, 10, 11);
        // Worked example: 10:00 to 11:30 is 1 hour 30 minutes, shown as 1.30 with minutes after
        // the dot rather than a decimal 1.5.
        assertEquals("1.30", ((EditText) a.findViewById(R.id.Myactivity_dur)).getText().toString());
        a.findViewById(R.id.btn_save_add_activity).performClick();
        // The screen finishes only after a successful save, so waiting for isFinishing waits for
        // the server's answer.
        assertTrue(AppDriver.waitFor(a::isFinishing, 10000));
        assertEquals("Activity added successfully.", AppDriver.latestToast());
        // The first project and its first task are stored as ProjId 1, TaskId 11 and bill code
        // PRJ-RTL. The hours are whole hours, 10 and 11, so the end time's 30 minutes do not
        // appear in tohr.
        JsonObject row = server.store.table("activities").get(0);
        assertEquals("E101", row.get("ecode").getAsString());
        assertEquals("1", row.get("ProjId").getAsString());
        assertEquals("11", row.get("TaskId").getAsString());
        assertEquals("PRJ-RTL", row.get("BillCode").getAsString());
        assertEquals("10", row.get("Fromhr").getAsString());
        assertEquals("11", row.get("tohr").getAsString());
        assertEquals("Present", row.get("leave").getAsString());
        assertEquals("Complete", row.get("status").getAsString());
        assertEquals("80", row.get("selfrating").getAsString());
    }

    @Test
    public void anotherProjectAsksForItsTaskAgain() {
        AddMyActivity a = open();
        fill(a, 10, 11);
        // Switching to the second project after the form was filled puts the task back to its
        // placeholder.
        Ui.select(a.findViewById(R.id.spinner_project), 2);
        assertEquals("Select Task Name", ((Spinner) a.findViewById(R.id.spinner_task)).getSelectedItem().toString());
        a.findViewById(R.id.btn_save_add_activity).performClick();
        // The save is refused before any request is made, so the toast is checked at once.
        assertEquals("Please select task name.", AppDriver.latestToast());
        Ui.select(a.findViewById(R.id.spinner_task), 2);
        // A new project also sets the status back.
        Ui.select(a.findViewById(R.id.spinner2), 1);
        a.findViewById(R.id.btn_save_add_activity).performClick();
        assertTrue(AppDriver.waitFor(a::isFinishing, 10000));
        JsonObject row = server.store.table("activities").get(0);
        // Second project with its second task gives ProjId 2 and TaskId 22.
        assertEquals("2", row.get("ProjId").getAsString());
        assertEquals("22", row.get("TaskId").getAsString());
    }

    @Test
    public void secondEntryOverTheSameTimeIsRefused() {
        AddMyActivity first = open();
        // The first entry, 10:00 to 11:30, is saved and closes its screen.
        fill(first, 10, 11);
        first.findViewById(R.id.btn_save_add_activity).performClick();
        assertTrue(AppDriver.waitFor(first::isFinishing, 10000));

        AddMyActivity second = open();
        // 11:00 to 12:30 overlaps the saved 10:00 to 11:30 by half an hour.
        fill(second, 11, 12);
        second.findViewById(R.id.btn_save_add_activity).performClick();
        // The refusal comes from the server, so its toast is awaited, unlike the form's own
        // checks.
        assertTrue(AppDriver.waitFor(() -> "Already filled between the given dates!".equals(AppDriver.latestToast()), 10000));
        assertFalse(second.isFinishing());
        // Only the first entry reached the activities table.
        assertEquals(1, server.store.table("activities").size());
    }

    @Test
    public void newDateWhoseProjectsDontComeIsSentWithoutAProject() {
        AddMyActivity a = open();
        fill(a, 10, 11);
        // Attendance position 2 is stored as Holiday.
        Ui.select(a.findViewById(R.id.setLeaveSpinner), 2);
        // The project request made for the new date fails with 503, so no projects load for it.
        server.failNext("projectList", 503);
        Ui.pickDate(a.findViewById(R.id.Myactivity_date), -1);
        // waitFor with a condition that is never true just waits 500 ms so the failed project
        // request can finish; its result is ignored.
        AppDriver.waitFor(() -> false, 500);
        a.findViewById(R.id.btn_save_add_activity).performClick();
        assertTrue(AppDriver.waitFor(a::isFinishing, 10000));
        JsonObject row = server.store.table("activities").get(0);
        assertEquals("Holiday", row.get("leave").getAsString());
        // With no project list for that date the save still goes through, with an empty bill code.
        assertEquals("", row.get("BillCode").getAsString());
    }

    @Test
    public void formChecksShowTheirMessages() {
        AddMyActivity a = open();
        // An untouched form stops at the first check, attendance.
        a.findViewById(R.id.btn_save_add_activity).performClick();
        assertEquals("Please select attendance.", AppDriver.latestToast());

        // Each check is met in turn to reach the next one: attendance, then project.
        Ui.select(a.findViewById(R.id.setLeaveSpinner), 4);
        a.findViewById(R.id.btn_save_add_activity).performClick();
        assertEquals("Please select project.", AppDriver.latestToast());

        Ui.select(a.findViewById(R.id.spinner_project), 1);
        Ui.select(a.findViewById(R.id.spinner_task), 1);
        EditText end = a.findViewById(R.id.Myactivity_end_time);
        Ui.pickTime(a.findViewById(R.id.Myactivity_start_time), 14, 0);
        Ui.pickTime(end, 13, 0);
        // An end time of 13:00 before a 14:00 start is rejected as soon as it is picked, and the
        // end field is cleared.
        assertEquals("Invalid Time", AppDriver.latestToast());
        assertEquals("", end.getText().toString());

        EditText rating = a.findViewById(R.id.Myactivity_Percent_task);
        rating.setText("150");
        // A rating over 100 is rejected while it is typed, and the field is cleared.
        assertEquals("Rating should not be more than 100.", AppDriver.latestToast());
        assertEquals("", rating.getText().toString());

        a.findViewById(R.id.btn_save_add_activity).performClick();
        // Because the invalid end time was cleared, the save now stops at the missing end time,
        // and nothing reaches the server.
        assertEquals("Please select end time", AppDriver.latestToast());
        assertEquals(0, server.store.table("activities").size());
    }
}
