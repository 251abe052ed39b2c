/*
 * Robolectric tests for the claim-history screen and the conveyance save button. The history tests
 * first log in through TripSupport.begin, which starts the stub server, sets the session online
 * and logs in. They then either seed claims through the app's own API or make the history request
 * fail. The conveyance test opens its screen with no login or server at all.
 */
package com.jalsatix.mypspl.trips;

import android.support.v7.widget.RecyclerView;

import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.Utils.SharePref;
import com.jalsatix.mypspl.activity.AddMyConveyanceActivity;
import com.jalsatix.mypspl.activity.MyClaim;
import com.jalsatix.mypspl.model.response.LoginResponse;
import com.jalsatix.mypspl.session.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import host.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J22 claim history (MyClaim), J23 conveyance. */
@RunWith(RobolectricTestRunner.class)
public class ClaimHistoryTest {

    @Test
    public void j22_listsTheUsersClaimsFromTheServer() throws Exception {
        TripSupport.begin("E101", "field@123");
        // A claim saved under a different login; it must not appear in this user's history, as the
        // last assertion checks.
        TripSupport.saveClaim(TestSession.loginOn("Other Phone", "E102", "smart@123"), "999");
        LoginResponse me = SharePref.mInstance.getUserCredential();
        String first = TripSupport.saveClaim(me, "450").getClaimNo();
        String second = TripSupport.saveClaim(me, "1200").getClaimNo();

        MyClaim screen = Robolectric.buildActivity(MyClaim.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.myclaim_rl);
        // The history loads asynchronously, so this waits up to 10 s for exactly the two rows of
        // this user.
        assertTrue(AppDriver.waitFor(() -> list.getChildCount() == 2, 10000));
        List<String> shown = AppDriver.texts(screen);
        // The later saved claim must be listed above the earlier one, so the newest comes first.
        assertTrue(shown.indexOf(second) >= 0 && shown.indexOf(second) < shown.indexOf(first));
        // Amounts are expected with the rupee sign before the total, e.g. 450 shown as ₹450.
        assertTrue(shown.contains("\u20B9450"));
        assertTrue(shown.contains("\u20B91200"));
        assertTrue(shown.contains("Pending"));
        assertTrue(shown.contains("Asha Rao"));
        assertFalse(shown.contains("\u20B9999"));
    }

    @Test
    public void failingHistoryRequestIsReported() throws Exception {
        // failNext makes the stub answer the next claimHistory request with status 500, which the
        // screen must report as a toast.
        TripSupport.begin("E101", "field@123").failNext("claimHistory", 500);
        Robolectric.buildActivity(MyClaim.class).setup();
        assertTrue(AppDriver.waitFor(() -> "Something went wrong. Please try again.".equals(AppDriver.latestToast()), 10000));
    }

    @Test
    public void j23_conveyanceSaveShowsItsMessage() {
        // Nothing here waits: the save click must show its toast synchronously.
        AddMyConveyanceActivity screen = Robolectric.buildActivity(AddMyConveyanceActivity.class).setup().get();
        screen.findViewById(R.id.Save_conveyance_btn).performClick();
        assertEquals("Saved Successfully!", AppDriver.latestToast());
    }
}
