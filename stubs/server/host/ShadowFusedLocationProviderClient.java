// Stand-in for Play services' fused location provider on the device (a host program that doesn't
// run here): a Robolectric shadow, registered in robolectric.properties for the start and every
// test. getLastLocation() answers with the device's current fix, the position that the framework
// LocationManager holds as last known (what AppDriver.fix sets), or null when there is none.
package host;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FusedLocationProviderClient.class)
public class ShadowFusedLocationProviderClient {

    @Implementation
    protected Task<Location> getLastLocation() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location gps = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return Tasks.forResult(gps != null ? gps : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
    }
}
