/*
 * Tests the two claim forms, and the trip end that feeds them, under Robolectric against a
 * StubServer. Each test builds local Room rows with helpers: started, endedTrip and leg write a
 * trip and its legs, while runningTrip and track add tracking segments chained from the start
 * point. A form is opened with the intent TravelAdapter uses and awaited until its spinner has
 * loaded. The tests then check the distances, the amounts and the claim the stub server stores,
 * using failNext to make single requests fail so retries and fallbacks are covered.
 */
package com.jalsatix.mypspl.claims;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.CompletionInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.Utils.SharePref;
import com.jalsatix.mypspl.View.AutoCompleteLoading;
import com.jalsatix.mypspl.activity.ClaimDetailsActivity;
import com.jalsatix.mypspl.activity.Dashboard_Activity;
import com.jalsatix.mypspl.activity.Destination_smartDetails;
import com.jalsatix.mypspl.activity.TripStartEndActivity;
import com.jalsatix.mypspl.app.Controller;
import com.jalsatix.mypspl.database.AppDatabase;
import com.jalsatix.mypspl.database.tableentity.Location_Entity;
import com.jalsatix.mypspl.database.tableentity.Trip_Entity;
import com.jalsatix.mypspl.database.tableentity.Tripmode_Entity;
import com.jalsatix.mypspl.model.CustomerModel;
import com.jalsatix.mypspl.session.TestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.StubServer;
import host.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19 Claim Office form, J20 Smart Office form, and which distance a leg gets. */
@RunWith(RobolectricTestRunner.class)
public class ClaimFormsTest {

    // Trip start and the leg's end, 0.09 degrees of latitude apart: about 10.0 km for the service.
    static final double LAT = 12.9716, LNG = 77.5946, END_LAT = 13.0616;

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        TestSession.setOnline(true);
    }

    private AppDatabase db() {
        return Controller.getInstance().getAppDatabase();
    }

    /** A trip started at the start point, as TripStartActivity stores it. */
    private static Trip_Entity started() {
        Trip_Entity trip = new Trip_Entity();
        // Coordinates are stored as strings, built by concatenating the double.
        trip.setLat("" + LAT);
        trip.setLng("" + LNG);
        trip.setAddress("MG Road");
        trip.setStartDate("17-12-2026");
        trip.setStartTime("09:00:00");
        // A started trip carries an empty mode, which endedTrip replaces.
        trip.setMode("");
        return trip;
    }

    /** The rows an ended one-leg trip leaves: the trip and its leg. */
    private String endedTrip(String mode) {
        Trip_Entity trip = started();
        trip.setEnd_lat("" + END_LAT);
        trip.setEnd_lng("" + LNG);
        trip.setEndAddress("Hebbal");
        trip.setEndDate("17-12-2026");
        trip.setEndTime("10:00:00");
        trip.setMode(mode);
        trip.setTripEnd(true);
        // The row id that insert returns becomes the trip id used by the leg, the intents and the
        // lookups.
        String id = String.valueOf(db().taskTrip().insert(trip));
        // The single leg has count "1" and ends at END_LAT, about 10 km north of the start.
        leg(id, mode, "1", END_LAT);
        return id;
    }

    /** The leg the trip end records: its mode and count, ending at the given latitude. */
    private void leg(String id, String mode, String count, double lat) {
        Tripmode_Entity leg = new Tripmode_Entity();
        leg.setTrip_id(id);
        leg.setMode(mode);
        leg.setLat("" + lat);
        leg.setLng("" + LNG);
        leg.setAddress("Hebbal");
        leg.setDate("17-12-2026");
        leg.setTime("10:00:00");
        leg.setTripCount(count);
        db().taskTripmode().insert(leg);
    }

    /**
     * A trip running from the start point, as TripStartActivity leaves it, with the segments that
     * tracking wrote through the given points (no mode, leg count "0").
     */
    private String runningTrip(double[]... tracked) {
        String id = String.valueOf(db().taskTrip().insert(started()));
        // These calls leave SharePref as a running trip would: its id, a count of "1" and the trip
        // flag.
        SharePref.mInstance.setTRIP_ID(id);
        SharePref.mInstance.setTRIP_COUNT("1");
        SharePref.mInstance.setTripFlag(true);
        // Segments of a running trip have no mode and count "0". The trip end tags them with the
        // leg, which the later lookup by count "1" checks.
        track(id, "", "0", tracked);
        return id;
    }

    /** The segments tracking wrote through the given points, tagged with a mode and leg count. */
    private void track(String id, String mode, String count, double[]... tracked) {
        // Each segment starts where the previous one ended, and the first starts at the trip
        // start. For example, points p1 and p2 give the segments start→p1 and p1→p2.
        double[] from = {LAT, LNG};
        for (double[] to : tracked) {
            Location_Entity segment = new Location_Entity();
            segment.setTrip_id(id);
            segment.setMode(mode);
            segment.setModeCount(count);
            segment.setLat("" + to[0]);
            segment.setLng("" + to[1]);
            segment.setSource_lat_lng(from[0] + "," + from[1]);
            segment.setDis_lat_lng(to[0] + "," + to[1]);
            segment.setDate("17-12-2026");
            segment.setTime("09:30:00");
            db().taskLocation().insert(segment);
            from = to;
        }
    }

    /** Starts a claim form as TravelAdapter does. */
    private static Activity start(Class<? extends Activity> form, String tripId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), form);
        intent.putExtra("tripId", tripId);
        // Only the Claim Office form gets isNew 0.
        if (form == ClaimDetailsActivity.class) {
            intent.putExtra("isNew", 0);
        }
        // windowFocusChanged(true) gives the form window focus, as a shown screen would have.
        return Robolectric.buildActivity(form, intent).setup().windowFocusChanged(true).get();
    }

    /** Opens a claim form, and waits until its last request has filled it. */
    private Activity open(Class<? extends Activity> form, String tripId, int spinnerId) {
        Activity activity = start(form, tripId);
        Spinner spinner = activity.findViewById(spinnerId);
        // The count must exceed one because the first entry is a prompt, so a loaded list has at
        // least one real choice after it.
        assertTrue(AppDriver.waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > 1, 20000));
        return activity;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static double km(Activity a) {
        // Strips the " km" suffix, so "10.0 km" becomes 10.0.
        return Double.parseDouble(text(a, R.id.tv_distance_first_trip).replace(" km", ""));
    }

    private static int indexOf(Spinner spinner, String label) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (spinner.getAdapter().getItem(i).toString().equals(label)) {
                return i;
            }
        }
        // A missing label fails the test by name instead of selecting a wrong index.
        throw new AssertionError(label + " not offered");
    }

    private JsonObject onlyClaim() {
        List<JsonObject> claims = server.store.table("claims");
        // Exactly one claim is expected: the refused first save must not leave a second row.
        assertEquals(1, claims.size());
        return claims.get(0);
    }

    @Test
    public void claimOfficeFormPricesTheLegAndSavesTheDraft() throws Exception {
        TestSession.login("E101", "field@123");
        String tripId = endedTrip("Two Wheeler");
        Activity form = open(ClaimDetailsActivity.class, tripId, R.id.spinner_billcode);

        assertEquals("Two Wheeler", text(form, R.id.tv_mode_first));
        // The leg's 10.0 km must hold to within 0.05.
        assertEquals(10.0, km(form), 0.05);
        assertEquals("35", text(form, R.id.et_amount_first_trip)); // 10.0 km x the Bike rate 3.5
        assertEquals("35", text(form, R.id.tv_total_amount));
        Spinner projects = form.findViewById(R.id.spinner_billcode);
        assertEquals("Select Project Name", projects.getSelectedItem().toString());
        // Choosing a project replaces the prompt that is selected by default.
        projects.setSelection(indexOf(projects, "Service Contracts"));
        ((EditText) form.findViewById(R.id.et_amount_others)).setText("20");
        ((EditText) form.findViewById(R.id.et_remarks)).setText("Dealer visit");
        // A refused upload is reported, and save can be tapped again.
        server.failNext("claimSaveDraft", 200);
        form.findViewById(R.id.btn_save).performClick();
        assertTrue(AppDriver.waitFor(() -> "Claim not saved.".equals(AppDriver.latestToast()), 20000));
        // After the refusal the button is clickable again, so the click below is a real second
        // upload.
        assertTrue(form.findViewById(R.id.btn_save).isClickable());
        form.findViewById(R.id.btn_save).performClick();

        assertTrue(AppDriver.waitFor(() -> db().taskTrip().getTripData(tripId).isDrafted(), 20000));
        JsonObject claim = onlyClaim();
        Trip_Entity trip = db().taskTrip().getTripData(tripId);
        assertEquals(claim.get("ClaimNo").getAsString(), trip.getClaimNo());
        assertEquals(claim.get("LocalClaimId").getAsString(), trip.getLocalClaimId());
        assertEquals("E101", claim.get("ecode").getAsString());
        assertEquals("Service Contracts", claim.get("ProjectName").getAsString());
        // The total of 55.0 is the leg's 35 plus 20 of others.
        assertEquals("55.0", claim.get("Total").getAsString());
        // The mode goes up as the code "1", not as its label.
        assertEquals("1", claim.get("Mode1").getAsString());
        assertEquals("10.0", claim.get("Kms1").getAsString());
        assertEquals("MG Road", claim.get("FromLocation").getAsString());
        assertEquals("Hebbal", claim.get("ToLocation").getAsString());
        assertEquals("Pending", claim.get("Status").getAsString());
        assertEquals("Claim saved successfully", AppDriver.latestToast());
        assertEquals(Dashboard_Activity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smartOfficeFormFindsCustomerAndContactAndSaves() throws Exception {
        TestSession.login("E102", "smart@123");
        String tripId = endedTrip("Four Wheeler");
        Activity form = open(Destination_smartDetails.class, tripId, R.id.meeting_type);
        assertEquals("90", text(form, R.id.et_amount_first_trip)); // 10.0 km x the Car rate 9
        Spinner meetings = form.findViewById(R.id.meeting_type);
        meetings.setSelection(indexOf(meetings, "Service Call"));

        AutoCompleteLoading customer = form.findViewById(R.id.autoCompleteCity);
        customer.requestFocus();
        // Typing into the focused field queries customers. The list holds the match plus an
        // "Other" entry.
        customer.setText("pumps");
        assertTrue(AppDriver.waitFor(() -> customer.getAdapter().getCount() == 2, 20000));
        assertEquals("Acme Pumps Ltd", ((CustomerModel) customer.getAdapter().getItem(0)).getCustomerName());
        assertEquals("Other", ((CustomerModel) customer.getAdapter().getItem(1)).getCustomerName());
        // Robolectric's window reports GONE, so the widget does not open its drop-down by itself
        // as a phone's would; it is opened here, and the user picks its first suggestion.
        customer.showDropDown();
        AppDriver.advance(100);
        // Commits the suggestion at position 0, as if the user picked it.
        customer.onCommitCompletion(new CompletionInfo(0, 0, "Acme Pumps Ltd"));
        assertEquals("Acme Pumps Ltd", customer.getText().toString());

        Spinner contacts = form.findViewById(R.id.spinner_name);
        // The contact list loads only after a customer is picked, so it is awaited separately.
        assertTrue(AppDriver.waitFor(() -> contacts.getAdapter().getCount() > 1, 20000));
        assertEquals("Select Contact Person Name", contacts.getAdapter().getItem(0).toString());
        contacts.setSelection(indexOf(contacts, "Latha Menon"));
        ((EditText) form.findViewById(R.id.Remarks)).setText("Pump service");
        ((EditText) form.findViewById(R.id.description)).setText("Annual check");
        server.failNext("smartOfficeClaimSaveDraft", 200);
        form.findViewById(R.id.btn_save).performClick();
        // The Smart Office form has its own failure toast and also lets the save be retried.
        assertTrue(AppDriver.waitFor(() -> "Claim not saved!".equals(AppDriver.latestToast()), 20000));
        assertTrue(form.findViewById(R.id.btn_save).isClickable());
        form.findViewById(R.id.btn_save).performClick();

        assertTrue(AppDriver.waitFor(() -> db().taskTrip().getTripData(tripId).isDrafted(), 20000));
        JsonObject claim = onlyClaim();
        assertEquals(claim.get("ClaimNo").getAsString(), db().taskTrip().getTripData(tripId).getClaimNo());
        assertEquals("E102", claim.get("ecode").getAsString());
        assertEquals("Acme Pumps Ltd", claim.get("CustomerName").getAsString());
        assertEquals("C001", claim.get("CustomerId").getAsString());
        assertEquals("Latha Menon", claim.get("ContactPerson").getAsString());
        assertEquals("P012", claim.get("ContactPersonId").getAsString());
        // The meeting type goes up as "2", not as the label chosen.
        assertEquals("2", claim.get("MeetingType").getAsString());
        assertEquals("Pump service", claim.get("Remarks").getAsString());
        // The total of 90.0 is the leg alone, since no other amounts were entered.
        assertEquals("90.0", claim.get("Total").getAsString());
        assertEquals("Data saved successfully.", AppDriver.latestToast());
    }

    @Test
    public void trackedSegmentsJoinTheLegWhenTheTripEndsAndSetItsDistance() throws Exception {
        TestSession.login("E101", "field@123");
        // A detour east: about 11 km tracked, 10% over the service's 10 km.
        String tripId = runningTrip(new double[]{(LAT + END_LAT) / 2, LNG + 0.0211}, new double[]{END_LAT, LNG});
        TripStartEndActivity end = Robolectric.buildActivity(TripStartEndActivity.class).setup().get();
        // The end screen takes its position from this fix, at the leg's end.
        AppDriver.fix(END_LAT, LNG);
        TextView time = end.findViewById(R.id.mySourceTravel_time);
        assertTrue(AppDriver.waitFor(() -> time.length() > 0, 15000));
        Spinner modes = end.findViewById(R.id.spinner);
        modes.setSelection(indexOf(modes, "Two Wheeler"));
        // A 100 ms pause lets the selection settle before saving.
        AppDriver.waitFor(() -> false, 100);
        end.findViewById(R.id.btn_save_add_travel).performClick();
        assertTrue(AppDriver.waitFor(end::isFinishing, 15000));
        // After the end, both segments carry the leg count "1", which is how they join the leg.
        assertEquals(2, db().taskLocation().getRecordsByTripId(tripId, "1").size());

        Activity form = open(ClaimDetailsActivity.class, tripId, R.id.spinner_billcode);
        // The form shows the tracked 11 km in place of the service's 10 km.
        assertEquals(11.0, km(form), 0.15);
        // The amount is km × 3.5 formatted with "#.#", so 11.0 km gives "38.5".
        assertEquals(new java.text.DecimalFormat("#.#").format(km(form) * 3.5), text(form, R.id.et_amount_first_trip));

        // A wider detour, tagged as the trip end tags it: about 14 km, 40% over, so the service's 10 km.
        String far = endedTrip("Two Wheeler");
        // At 0.0452° east, about 4.9 km, each half is √(5.0² + 4.9²) ≈ 7.0 km, 14 km in all. The
        // form falls back to the service's figure for this leg.
        track(far, "Two Wheeler", "1", new double[]{(LAT + END_LAT) / 2, LNG + 0.0452}, new double[]{END_LAT, LNG});
        assertEquals(10.0, km(open(ClaimDetailsActivity.class, far, R.id.spinner_billcode)), 0.05);
    }

    @Test
    public void legWhoseDistanceLookupFailsKeepsItsRow() throws Exception {
        TestSession.login("E101", "field@123");
        String tripId = endedTrip("Bus");
        // A second leg with count "2" runs from the end back to the start latitude.
        leg(tripId, "Auto", "2", LAT);
        // Only the next distance lookup fails, so just one of the two legs loses its service
        // distance.
        server.failNext("distancematrix", 503);
        Activity form = open(ClaimDetailsActivity.class, tripId, R.id.spinner_billcode);
        assertEquals("Bus", text(form, R.id.tv_mode_first));
        assertEquals("0.0 km", text(form, R.id.tv_distance_first_trip)); // nothing was tracked
        assertEquals("Auto", text(form, R.id.tv_mode_second));
        // The second leg still gets its 10 km from the service.
        assertEquals("10.0 km", text(form, R.id.tv_distance_second_trip));

        TestSession.login("E102", "smart@123");
        // The failure is set again for the Smart Office form, which must still list both legs.
        server.failNext("distancematrix", 503);
        Activity smart = open(Destination_smartDetails.class, tripId, R.id.meeting_type);
        assertEquals("Bus", text(smart, R.id.tv_mode_first));
        assertEquals("Auto", text(smart, R.id.tv_mode_second));
    }

    @Test
    public void othersOfAPointSavesAndAnOfflineFormLeavesTheClaim() throws Exception {
        TestSession.login("E101", "field@123");
        String tripId = endedTrip("Two Wheeler");
        Activity form = open(ClaimDetailsActivity.class, tripId, R.id.spinner_billcode);
        ((EditText) form.findViewById(R.id.et_amount_others)).setText(".");
        form.findViewById(R.id.btn_save).performClick();
        assertTrue(AppDriver.waitFor(() -> db().taskTrip().getTripData(tripId).isDrafted(), 20000));
        // The "." counts as zero, so the total is the leg's 35 alone.
        assertEquals("35.0", onlyClaim().get("Total").getAsString());
        // The legs stored with the draft are kept here for comparison after the offline save.
        String legs = db().taskClaim().getClaimEntity(tripId).getMode();

        // Offline the form gets no legs, and its save keeps the stored ones.
        TestSession.setOnline(false);
        // The form is started without open(), since offline no request fills the spinner.
        Activity offline = start(ClaimDetailsActivity.class, tripId);
        offline.findViewById(R.id.btn_save).performClick();
        AppDriver.waitFor(() -> false, 500);
        // The stored legs are unchanged after the offline save.
        assertEquals(legs, db().taskClaim().getClaimEntity(tripId).getMode());
        // The offline form stays open.
        assertTrue(!offline.isFinishing());
    }

    @Test
    public void smartFormWithoutMeetingTypesAsksForOne() throws Exception {
        TestSession.login("E102", "smart@123");
        String tripId = endedTrip("Four Wheeler");
        // The next meeting-type request fails, so the spinner gets no types.
        server.failNext("getMeetingType", 200);
        Activity form = start(Destination_smartDetails.class, tripId);
        // The test waits for the failed request, then pauses 300 ms so the form can handle it.
        assertTrue(AppDriver.waitFor(() -> server.store.received.stream()
                .anyMatch(r -> r.get("request").getAsString().equals("getMeetingType")), 20000));
        AppDriver.waitFor(() -> false, 300);
        AutoCompleteLoading customer = form.findViewById(R.id.autoCompleteCity);
        customer.requestFocus();
        customer.setText("pumps");
        assertTrue(AppDriver.waitFor(() -> customer.getAdapter().getCount() == 2, 20000));
        customer.showDropDown();
        AppDriver.advance(100);
        // Picks "Other" at position 1. The test then fills the customer and contact fields by
        // hand.
        customer.onCommitCompletion(new CompletionInfo(1, 1, "Other"));
        ((EditText) form.findViewById(R.id.customerName_et)).setText("Acme Pumps Ltd");
        ((EditText) form.findViewById(R.id.contactPerson_et)).setText("Latha Menon");
        ((EditText) form.findViewById(R.id.Remarks)).setText("Pump service");
        form.findViewById(R.id.btn_save).performClick();
        // The toast is checked right after the click, before anything else is awaited.
        assertEquals("Please select meeting type.", AppDriver.latestToast());
    }
}
