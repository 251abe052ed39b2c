/*
 * Robolectric tests for the trip list screen. They cover row order, row labels, which claim form a
 * tapped trip opens, that a running trip opens nothing, and attaching a bill to a drafted trip
 * from the gallery or the camera. Trips are inserted straight into the app's database through
 * TripSupport, and uploads are checked both there and in the stub server's tables. open stores the
 * RecyclerView in the list field, and text, tap and choose read it, so open must run first in each
 * test.
 */
package com.jalsatix.mypspl.trips;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.Utils.SharePref;
import com.jalsatix.mypspl.activity.ClaimDetailsActivity;
import com.jalsatix.mypspl.activity.Destination_smartDetails;
import com.jalsatix.mypspl.activity.MyTravelActivity;
import com.jalsatix.mypspl.database.tableentity.Trip_Entity;
import com.jalsatix.mypspl.model.response.TripClaimResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import backend.StubServer;
import host.AppDriver;

import static com.jalsatix.mypspl.trips.TripSupport.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18 my trips (list, a trip opening its claim form), J21 attach a bill to a drafted trip. */
@RunWith(RobolectricTestRunner.class)
public class MyTripsTest {

    /**
     * Set by open; row indexes used elsewhere are child positions in this laid-out view.
     */
    private RecyclerView list;

    /**
     * setup drives the activity to resumed; the wait fails the test if the list does not reach
     * exactly the given row count within 10 s.
     */
    private MyTravelActivity open(int rows) {
        MyTravelActivity screen = Robolectric.buildActivity(MyTravelActivity.class).setup().get();
        list = screen.findViewById(R.id.recyclerView);
        assertTrue(AppDriver.waitFor(() -> list.getChildCount() == rows, 10000));
        return screen;
    }

    private String text(int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * The wait's condition never holds, so it just lets 100 ms of pending work run after the
     * click. The result is the next activity started on the application, or null if none was
     * started.
     */
    private Intent tap(int row) {
        list.getChildAt(row).performClick();
        AppDriver.waitFor(() -> false, 100);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void j18_listsNewestFirstAndOpensClaimForm() throws Exception {
        TripSupport.begin("E101", "field@123");
        // The older trip is inserted first, yet the list must show the later start in row 0.
        Trip_Entity older = TripSupport.trip("16-12-2026", "09:00:00", true);
        TripSupport.trip("17-12-2026", "10:30:00", true);
        open(2);
        assertEquals("17-12-2026", text(0, R.id.start_date_trip));
        assertEquals("16-12-2026", text(1, R.id.start_date_trip));
        // The expected label keeps its leading space.
        assertEquals(" Not drafted", text(1, R.id.trip_drafted));
        Intent claim = tap(1);
        assertEquals(ClaimDetailsActivity.class.getName(), claim.getComponent().getClassName());
        // The intent carries the trip's database id as the string extra tripId.
        assertEquals(String.valueOf(older.getId()), claim.getStringExtra("tripId"));
    }

    @Test
    public void reusedRowOfATripWithoutBillShowsTheAttachLabel() throws Exception {
        TripSupport.begin("E101", "field@123");
        // Only this first trip gets a file name saved, so its row shows the name instead of the
        // attach label.
        Trip_Entity billed = TripSupport.trip("16-12-2026", "09:00:00", true);
        billed.setFileName("bill.jpg");
        db().taskTrip().update(billed);
        TripSupport.trip("17-12-2026", "10:30:00", true);
        open(2);
        assertEquals("bill.jpg", text(1, R.id.trip_claim_attach));
        // The row is bound again to the newer trip, as a recycled row is.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(list.getChildAt(1)), 0);
        // Rebinding must reset the label, so the adapter has to set it for trips without a file as
        // well, not only when a name exists.
        assertEquals("Attach bill", text(1, R.id.trip_claim_attach));
    }

    @Test
    public void smartOfficeTripOpensSmartForm() throws Exception {
        // Trips under the E102 login open Destination_smartDetails rather than
        // ClaimDetailsActivity.
        TripSupport.begin("E102", "smart@123");
        Trip_Entity trip = TripSupport.trip("17-12-2026", "10:30:00", true);
        open(1);
        Intent claim = tap(0);
        assertEquals(Destination_smartDetails.class.getName(), claim.getComponent().getClassName());
        assertEquals(String.valueOf(trip.getId()), claim.getStringExtra("tripId"));
    }

    @Test
    public void runningTripIsNotOpened() throws Exception {
        TripSupport.begin("E101", "field@123");
        // With ended false, TripSupport.trip also stores the trip as the running one in
        // preferences.
        TripSupport.trip("17-12-2026", "10:30:00", false);
        open(1);
        // No activity may start; only the toast below is shown.
        assertNull(tap(0));
        assertEquals("Trip is running...", AppDriver.latestToast());
    }

    /** The system's documents provider, as far as the picked document's type goes. */
    public static class Documents extends ContentProvider {
        /**
         * The MIME type returned for every uri. It is left mutable so pickBill can set it right
         * after registering the provider, including to null.
         */
        String type = "image/jpeg";

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return type;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // No cursor is served, so nothing about the picked document comes from a query.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String s, String[] a) {
            return 0;
        }
    }

    /**
     * Both are set by openDrafted and read by assertAttached.
     */
    private StubServer server;
    private Trip_Entity drafted;

    /** A trip whose claim was saved on the server (claimSaveDraft) and marked drafted, as the claim form does. */
    private MyTravelActivity openDrafted() throws Exception {
        server = TripSupport.begin("E101", "field@123");
        // The claim is saved on the server first, so the trip can carry its claim number and local
        // claim id; the upload is expected under that claim.
        TripClaimResponse claim = TripSupport.saveClaim(SharePref.mInstance.getUserCredential(), "450");
        drafted = TripSupport.trip("17-12-2026", "10:30:00", true);
        drafted.setDrafted(true);
        drafted.setClaimNo(claim.getClaimNo());
        drafted.setLocalClaimId(claim.getLocalClaimId());
        // Persists the drafted flag and claim fields so the list binds them.
        db().taskTrip().update(drafted);
        // Granted before the screen opens, so the attach flow finds these permissions already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return open(1);
    }

    /** Taps the row's attach label and picks the dialog's item (0 gallery, 1 camera). */
    private ShadowActivity.IntentForResult choose(MyTravelActivity screen, int item) {
        // Row 0 is the only row, the drafted trip.
        list.getChildAt(0).findViewById(R.id.trip_claim_attach).performClick();
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choose).clickOnItem(item);
        // The request started for a result; its intent is passed back with receiveResult so the
        // screen matches the result to it.
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    private static byte[] jpeg() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new 64×48 RGB image is all black; ImageIO encodes it as a real JPEG, so the uploaded
        // file is non-empty.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** The trip is marked attached with the file's name, shown in its row, and the server holds the file under the claim. */
    private void assertAttached(String name) {
        String id = String.valueOf(drafted.getId());
        // The upload runs asynchronously, so this waits up to 15 s for the database row to be
        // marked attached.
        assertTrue(AppDriver.waitFor(() -> db().taskTrip().getTripData(id).isAttached(), 15000));
        assertEquals(name, db().taskTrip().getTripData(id).getFileName());
        // The one claim saved in openDrafted is row 0 of the claims table.
        JsonObject stored = server.store.table("claims").get(0);
        assertEquals(name, stored.getAsJsonArray("attachments").get(0).getAsString());
        // A positive size shows the file's bytes reached the server, not just its name.
        assertTrue(server.store.table("claim_files").get(0).get("size").getAsInt() > 0);
        assertTrue(AppDriver.waitFor(() -> text(0, R.id.trip_claim_attach).equals(name), 5000));
    }

    /** Picks bill.jpg in the gallery; its provider reports the given type. */
    private void pickBill(MyTravelActivity screen, String type) throws Exception {
        ShadowActivity.IntentForResult pick = choose(screen, 0);
        // Item 0, the gallery, must start a GET_CONTENT pick.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Registered under the downloads documents authority after the pick starts but before its
        // result arrives. The returned instance carries this test's type.
        Robolectric.setupContentProvider(Documents.class, "com.android.providers.downloads.documents").type = type;
        Uri picked = DocumentsContract.buildDocumentUri("com.android.providers.downloads.documents", "bill.jpg");
        // The resolver's shadow hands these bytes to whoever opens an input stream on the picked
        // uri.
        shadowOf(screen.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg()));
        // Delivers a successful result with the picked uri as data, as a document picker returns
        // it.
        shadowOf(screen).receiveResult(pick.intent, MyTravelActivity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void j21_attachBillFromGallery() throws Exception {
        pickBill(openDrafted(), "image/jpeg");
        assertAttached("bill.jpg");
    }

    @Test
    public void billWhoseProviderGivesNoTypeIsSent() throws Exception {
        // With no type from the provider, the bill must still upload under the same name.
        pickBill(openDrafted(), null);
        assertAttached("bill.jpg");
    }

    @Test
    public void billFromCameraGoesThroughFileProvider() throws Exception {
        MyTravelActivity screen = openDrafted();
        ShadowActivity.IntentForResult shot = choose(screen, 1);
        // The capture intent's output uri must belong to the app's FileProvider authority.
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.jalsatix.mypspl.fileProvider", output.getAuthority());
        // The test plays the camera: it writes the JPEG into the external cache directory under
        // the uri's last path segment.
        File photo = new File(screen.getExternalCacheDir(), output.getLastPathSegment());
        Files.write(photo.toPath(), jpeg());
        // A camera result carries no data intent, so the screen must rely on the output uri it
        // created.
        shadowOf(screen).receiveResult(shot.intent, MyTravelActivity.RESULT_OK, null);
        assertAttached(photo.getName());
    }
}
