/*
 * Exercises the leave application screen against the stub server. It covers the balance table
 * loaded on open, saving full-day, half-day and earned leave, the form's validation messages, and
 * picked dates surviving a recreated activity. Helpers read text views by id and fill a valid form
 * from a leave-type position and from/to offsets in days from today. Another helper presses save
 * and returns the latest toast. A successful save finishes the activity and stores the request in
 * the server's leaves table, which the tests read back field by field.
 */
package com.jalsatix.mypspl.leave;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.activity.AddLeaveActivity;
import com.jalsatix.mypspl.session.TestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import backend.StubServer;
import host.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J25: apply for leave, with the balances shown. */
@RunWith(RobolectricTestRunner.class)
public class ApplyLeaveTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        TestSession.setOnline(true);
        TestSession.login("E101", "field@123");
    }

    private AddLeaveActivity open() {
        AddLeaveActivity a = Robolectric.buildActivity(AddLeaveActivity.class).setup().get();
        // Waits up to 10 seconds for the EL type cell to get text, which shows that the balance
        // reply has been applied to the table.
        assertTrue(AppDriver.waitFor(() -> text(a, R.id.typeEL).length() > 0, 10000));
        return a;
    }

    private static String text(AddLeaveActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Joins each view's text with one space and trims the trailing one; for example, cells reading
     * CL, 1, 8 give "CL 1 8".
     */
    private static String row(AddLeaveActivity a, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(text(a, id)).append(' ');
        }
        return s.toString().trim();
    }

    private static void set(AddLeaveActivity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Type, from and to (days from today) and the contact fields a valid form has. */
    private static void fill(AddLeaveActivity a, int type, int from, int to) {
        // The type is a spinner position; in these tests 1 sends CL, 2 sends EL and 3 sends Half
        // CL, while 0 is refused as no type selected.
        Ui.select(a.findViewById(R.id.setLeaveTypeSpinner), type);
        Ui.pickDate(a.findViewById(R.id.leaveFromDate), from);
        Ui.pickDate(a.findViewById(R.id.leaveToDate), to);
        set(a, R.id.mobile_et, "9876543210");
        set(a, R.id.email_et, "ravi.kumar@example.com");
        set(a, R.id.careTaker_et, "Suresh K.");
        set(a, R.id.remarks, "Personal work");
    }

    private static String save(AddLeaveActivity a) {
        a.findViewById(R.id.btn_Save_add_leave).performClick();
        return AppDriver.latestToast();
    }

    @Test
    public void balancesShowAndOneDayClIsStored() {
        AddLeaveActivity a = open();
        // E101: CL opening 1 + credited 8, availed 1 (approved CL) + 0.5 (pending half CL).
        assertEquals("CL 1 8 1.5 7.5", row(a, R.id.typeCL, R.id.openingBalCL, R.id.leaveCreditCL, R.id.leaveAvailedCL, R.id.balAvailableCL));
        // CO: opening 2 plus credited 1, with nothing availed, leaves 3.
        assertEquals("CO 2 1 0 3", row(a, R.id.typeCO, R.id.OpeningBalCO, R.id.leaveCreditCO, R.id.leaveAvailedCO, R.id.balAvailableCO));
        // EL: opening 6 plus credited 15 gives 21.
        assertEquals("EL 6 15 0 21", row(a, R.id.typeEL, R.id.openingBalEL, R.id.leaveCreditEL, R.id.leaveAvailedEL, R.id.balAvailableEL));
        assertEquals("Ravi Kumar", text(a, R.id.empName));

        // A one-day CL for tomorrow: both dates are one day ahead.
        fill(a, 1, 1, 1);
        a.findViewById(R.id.btn_Save_add_leave).performClick();
        assertTrue(AppDriver.waitFor(a::isFinishing, 10000));
        assertEquals("Leave applied succcessfully.", AppDriver.latestToast());
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        // The expected request date is tomorrow in dd-MM-yyyy, the format the server's leave row
        // holds.
        String day = new SimpleDateFormat("dd-MM-yyyy").format(c.getTime());
        JsonObject leave = server.store.table("leaves").get(0);
        assertEquals("E101 CL " + day + " " + day + " 9876543210 Suresh K.", leave.get("Emp_Code").getAsString() + " "
                + leave.get("LeaveType").getAsString() + " " + leave.get("Leave_Date_From").getAsString() + " "
                + leave.get("Leave_Date_To").getAsString() + " " + leave.get("ContactNo").getAsString() + " "
                + leave.get("caretaker").getAsString());

        // The stored leave counts as availed the next time the screen opens.
        assertEquals("2.5 6.5", row(open(), R.id.leaveAvailedCL, R.id.balAvailableCL));
    }

    @Test
    public void pickedDatesOutliveARecreatedScreen() {
        // The controller is kept so the same activity can be recreated, as on a configuration
        // change, after its form was filled.
        ActivityController<AddLeaveActivity> screen = Robolectric.buildActivity(AddLeaveActivity.class).setup();
        fill(screen.get(), 2, 2, 4);
        // Saving the recreated instance without refilling it must pass validation and send EL, so
        // the type, dates and text fields must all come back.
        AddLeaveActivity a = screen.recreate().get();
        a.findViewById(R.id.btn_Save_add_leave).performClick();
        assertTrue(AppDriver.waitFor(a::isFinishing, 10000));
        assertEquals("EL", server.store.table("leaves").get(0).get("LeaveType").getAsString());
    }

    @Test
    public void halfClSendsItsHalf() {
        AddLeaveActivity a = open();
        fill(a, 3, 2, 2);
        // Chooses the second half, which is sent as HalfCl_Type.
        a.findViewById(R.id.rb_halfCL_sec).performClick();
        a.findViewById(R.id.btn_Save_add_leave).performClick();
        assertTrue(AppDriver.waitFor(a::isFinishing, 10000));
        JsonObject leave = server.store.table("leaves").get(0);
        assertEquals("Half CL SecondHalf", leave.get("LeaveType").getAsString() + " " + leave.get("HalfCl_Type").getAsString());
    }

    @Test
    public void formChecksRefuseBadInput() {
        AddLeaveActivity a = open();
        // An empty form fails on the from date first; the date checks come before the type and
        // contact checks.
        assertEquals("Please enter from date.", save(a));
        Ui.pickDate(a.findViewById(R.id.leaveFromDate), 3);
        assertEquals("Please enter to date.", save(a));
        Ui.pickDate(a.findViewById(R.id.leaveToDate), 2);
        // A from date 3 days ahead with a to date 2 days ahead is refused.
        assertEquals("From date should be less than to date.", save(a));

        fill(a, 0, 2, 2);
        assertEquals("Please select leave type.", save(a));
        fill(a, 3, 2, 2);
        // A same-day Half CL with no half chosen is refused.
        assertEquals("Please select half cl type.", save(a));
        fill(a, 3, 2, 3);
        a.findViewById(R.id.rb_halfCL_first).performClick();
        // A Half CL across two days is refused even with a half chosen.
        assertEquals("You can't apply half cl.", save(a));
        fill(a, 1, 2, 4);
        // CL from day 2 to day 4 is refused, while the one-day CL in the first test was accepted.
        assertEquals("You can't apply cl.", save(a));
        fill(a, 2, 2, 3);
        // EL over days 2 to 3 is refused, while EL over days 2 to 4 below passes the type checks
        // and reaches the contact checks.
        assertEquals("You can't apply el.", save(a));

        fill(a, 2, 2, 4);
        set(a, R.id.mobile_et, "");
        assertEquals("Please enter mobile number.", save(a));
        set(a, R.id.mobile_et, "98765");
        // A five-digit number is refused as invalid rather than empty.
        assertEquals("Mobile no is not valid.", save(a));
        set(a, R.id.mobile_et, "9876543210");
        set(a, R.id.email_et, " ");
        // An email of only a space counts as empty.
        assertEquals("Please enter email ID.", save(a));
        set(a, R.id.email_et, "ravi.example.com");
        // Text without an @ is refused as an invalid email.
        assertEquals("Please enter valid email ID.", save(a));
        set(a, R.id.email_et, "ravi@example.com");
        set(a, R.id.careTaker_et, "");
        assertEquals("Please enter care taker name.", save(a));
        set(a, R.id.careTaker_et, "Suresh#1");
        // A caretaker name containing # and a digit is refused.
        assertEquals("Please remove special characters from caretaker", save(a));
        set(a, R.id.careTaker_et, "Suresh");
        set(a, R.id.remarks, "");
        assertEquals("Please enter remarks.", save(a));
        // None of the refused saves reached the server.
        assertEquals(0, server.store.table("leaves").size());
    }
}
