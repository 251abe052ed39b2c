/*
 * Tests the leave history and leave approval lists. Each test logs in as a seed user, opens the
 * screen and reads its RecyclerView back through rows() as one text line per row. Screens are
 * reached either from a dashboard tile, with AppDriver.next() giving the activity it started, or
 * by building them directly. awaitList waits until the list has an adapter, which marks the
 * server's answer as arrived. The approval tests combine the status radio buttons with the search
 * box and then open a row's details screen.
 */
package com.jalsatix.mypspl.leave;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.activity.Dashboard_Activity;
import com.jalsatix.mypspl.activity.LeaveApprovalActivity;
import com.jalsatix.mypspl.activity.LeaveApprovalDetails;
import com.jalsatix.mypspl.activity.LeaveHistory;
import com.jalsatix.mypspl.app.Controller;
import com.jalsatix.mypspl.model.request.GetLeaveRequest;
import com.jalsatix.mypspl.model.response.LoginResponse;
import com.jalsatix.mypspl.session.TestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import backend.StubServer;
import host.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J26 leave history and J27 leave approval (list, filters, details). */
@RunWith(RobolectricTestRunner.class)
public class LeaveListsTest {

    /**
     * No server handle is kept, because these tests only read seed data plus one leave posted
     * through the app's API.
     */
    @Before
    public void setUp() throws Exception {
        StubServer.start();
        TestSession.setOnline(true);
    }

    /** Each shown row as "request-date type from to status-colour [name]". */
    private static List<String> rows(Activity a, int recyclerId) {
        // Child views exist only after layout, so the list is measured and laid out at a fixed 480
        // by 2000 first. Only rows that fit that height are counted.
        RecyclerView list = a.findViewById(recyclerId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The status badge colour becomes a word: exactly 0xFF2E7D32 is green, and any other
            // colour is orange.
            int colour = ((GradientDrawable) row.findViewById(R.id.myToggleButton).getBackground()).getColor().getDefaultColor();
            String line = text(row, R.id.RequestDate) + " " + text(row, R.id.LeaveType) + " " + text(row, R.id.FromDate) + " "
                    + text(row, R.id.ToDate) + " " + (colour == 0xFF2E7D32 ? "green" : "orange");
            // The employee name is appended only when the row shows its name block, as approval
            // rows do.
            out.add(row.findViewById(R.id.name_ll).getVisibility() == View.VISIBLE ? line + " " + text(row, R.id.empName) : line);
        }
        return out;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static Activity awaitList(Activity a, int recyclerId) {
        // An adapter is set only once data has arrived, so this waits up to ten seconds for the
        // response.
        assertTrue(AppDriver.waitFor(() -> ((RecyclerView) a.findViewById(recyclerId)).getAdapter() != null, 10000));
        return a;
    }

    @Test
    public void historyListsTheUsersLeavesNewestFirst() throws Exception {
        LoginResponse user = TestSession.login("E101", "field@123");
        GetLeaveRequest leave = new GetLeaveRequest();
        leave.setRequest("leaveApply");
        leave.setEmployeeId("E101");
        leave.setFromdate("21-12-2026");
        leave.setTodate("24-12-2026");
        leave.setLeaveType("EL");
        HashMap<String, String> header = new HashMap<>();
        header.put("AccessToken", user.getAccess_token());
        // A new EL leave is applied through the API before the screen opens, so the history shows
        // it along with the seed leaves.
        Controller.getAPI().applyLeave(header, leave).execute();

        Dashboard_Activity dashboard = Robolectric.buildActivity(Dashboard_Activity.class).setup().get();
        dashboard.findViewById(R.id.dash_leave_history).performClick();
        // AppDriver.next() returns the activity that the tile click started.
        Activity history = awaitList(AppDriver.next(), R.id.leaveHistory_rl);
        assertEquals(LeaveHistory.class, history.getClass());
        List<String> rows = rows(history, R.id.leaveHistory_rl);
        assertEquals(3, rows.size());
        // The new leave is the newest and comes first, still pending and so orange. Its request
        // date is not fixed, so only the rest of the line is checked.
        assertTrue(rows.get(0), rows.get(0).endsWith(" EL 21-12-2026 24-12-2026 orange"));
        assertEquals("16-11-2026 Half CL 18-11-2026 18-11-2026 orange", rows.get(1));
        // The approved leave gets the green badge.
        assertEquals("02-01-2026 CL 05-01-2026 05-01-2026 green", rows.get(2));
    }

    @Test
    public void historyWithoutLeavesSaysSo() throws Exception {
        TestSession.login("E100", "manager@123");
        // E100 has no leaves of its own, so the empty answer is reported by a toast.
        Robolectric.buildActivity(LeaveHistory.class).setup();
        assertTrue(AppDriver.waitFor(() -> "No data found.".equals(AppDriver.latestToast()), 10000));
    }

    @Test
    public void approvalListsTheTeamFiltersAndOpensDetails() throws Exception {
        TestSession.login("E100", "manager@123");
        Dashboard_Activity dashboard = Robolectric.buildActivity(Dashboard_Activity.class).setup().get();
        dashboard.findViewById(R.id.dash_leave_approval).performClick();
        Activity a = awaitList(AppDriver.next(), R.id.leave_approval_recycler);
        assertEquals(LeaveApprovalActivity.class, a.getClass());
        int list = R.id.leave_approval_recycler;
        // All four team leaves appear, each with the employee's name.
        assertEquals(4, rows(a, list).size());
        assertEquals("16-11-2026 Half CL 18-11-2026 18-11-2026 orange Ravi Kumar", rows(a, list).get(0));

        a.findViewById(R.id.rb_approved).performClick();
        // Approved narrows the list to the two green rows.
        assertEquals("[20-02-2026 EL 09-03-2026 13-03-2026 green Meena Iyer, 02-01-2026 CL 05-01-2026 05-01-2026 green Ravi Kumar]",
                rows(a, list).toString());
        a.findViewById(R.id.rb_unapproved).performClick();
        assertEquals(1, rows(a, list).size());
        ((RadioButton) a.findViewById(R.id.rb_all)).performClick();
        ((EditText) a.findViewById(R.id.et_search)).setText("e103");
        assertEquals("[10-07-2026 CL 14-07-2026 14-07-2026 orange Arjun Shah]", rows(a, list).toString());
        ((EditText) a.findViewById(R.id.et_search)).setText("ravi");
        // A name search for ravi finds both of Ravi Kumar's leaves. The status filter then applies
        // on top, leaving his one approved leave.
        assertEquals(2, rows(a, list).size());
        a.findViewById(R.id.rb_approved).performClick();
        assertEquals(1, rows(a, list).size());

        // A row opens that leave's details.
        a.findViewById(R.id.rb_unapproved).performClick();
        // Lays the list out again so getChildAt(0) returns the first filtered row.
        rows(a, list);
        ((RecyclerView) a.findViewById(list)).getChildAt(0).performClick();
        Activity details = AppDriver.next();
        assertEquals(LeaveApprovalDetails.class, details.getClass());
        View d = details.getWindow().getDecorView();
        // With ravi still searched and unapproved selected, the first row is his pending half CL,
        // and the details screen shows each of its fields.
        assertEquals("Ravi Kumar Half CL 18-11-2026 18-11-2026 9876500101 ravi.kumar@example.com Suresh Doctor visit",
                String.join(" ", text(d, R.id.empName), text(d, R.id.leaveType), text(d, R.id.leaveFromDate), text(d, R.id.leaveToDate),
                        text(d, R.id.mobile_et), text(d, R.id.email_et), text(d, R.id.careTaker_et), text(d, R.id.remarks)));
        assertTrue(((RadioButton) details.findViewById(R.id.rb_halfCL_sec)).isChecked());
        // A half-day leave shows the half selector with the matching half checked.
        assertEquals(View.VISIBLE, details.findViewById(R.id.linear_radioGroup).getVisibility());

        a.findViewById(R.id.rb_approved).performClick();
        rows(a, list);
        ((RecyclerView) a.findViewById(list)).getChildAt(0).performClick();
        details = AppDriver.next();
        d = details.getWindow().getDecorView();
        assertEquals("Ravi Kumar CL", text(d, R.id.empName) + " " + text(d, R.id.leaveType));
        // A full-day CL hides the half selector.
        assertEquals(View.GONE, details.findViewById(R.id.linear_radioGroup).getVisibility());
    }

    @Test
    public void searchAfterNoMatchWidensAgain() throws Exception {
        TestSession.login("E100", "manager@123");
        Activity a = awaitList(Robolectric.buildActivity(LeaveApprovalActivity.class).setup().get(), R.id.leave_approval_recycler);
        EditText search = a.findViewById(R.id.et_search);
        search.setText("nobody");
        // A search with no hits empties the list.
        assertEquals(0, rows(a, R.id.leave_approval_recycler).size());
        search.setText("ravi");
        // After no hits, a later search still filters the full list.
        assertEquals(2, rows(a, R.id.leave_approval_recycler).size());
        search.setText("nobody");
        search.setText("");
        // An empty search restores all four rows.
        assertEquals(4, rows(a, R.id.leave_approval_recycler).size());
    }

    @Test
    public void approvalWithoutTeamLeavesSaysSo() throws Exception {
        TestSession.login("E101", "field@123");
        Activity a = Robolectric.buildActivity(LeaveApprovalActivity.class).setup().get();
        // E101 leads no team, so the approval list is empty and a toast says so.
        assertTrue(AppDriver.waitFor(() -> "No data found.".equals(AppDriver.latestToast()), 10000));
        a.findViewById(R.id.rb_approved).performClick();
        // Filtering an empty list shows no rows rather than failing.
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.leave_approval_recycler)).getChildCount());
    }
}
