package com.jalsatix.mypspl.Utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * Made by the trip screens with their context; they call nothing else on it, so it only holds the
 * device's location manager.
 */
public class AppLocationService {

    protected LocationManager locationManager;

    public AppLocationService(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
