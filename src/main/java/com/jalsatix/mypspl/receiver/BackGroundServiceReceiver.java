/*
 * Passes the extras of a location broadcast to the Location callback given at construction; the
 * receiver keeps no other state.
 */
package com.jalsatix.mypspl.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalsatix.mypspl.Interface.Location;

public class BackGroundServiceReceiver extends BroadcastReceiver {

    private final Location location;

    public BackGroundServiceReceiver(Location location) {
        this.location = location;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Missing extras fall back to 0.0 for lat and lng, null for provider and true for
        // isGPSEnable.
        location.setLocation(intent.getDoubleExtra("lat", 0.0), intent.getDoubleExtra("lng", 0.0),
                intent.getStringExtra("provider"), intent.getBooleanExtra("isGPSEnable", true));
    }
}
