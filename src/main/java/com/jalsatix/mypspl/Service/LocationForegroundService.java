/*
 * Turns framework location fixes into local broadcasts. onStartCommand picks a provider and
 * registers the service as the listener. onLocationChanged then forwards each fix through
 * sendLocation, and onDestroy unregisters the listener. When neither GPS nor network is enabled,
 * one broadcast with zero coordinates and isGPSEnable false is sent instead, and no updates are
 * requested.
 */
package com.jalsatix.mypspl.Service;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.jalsatix.mypspl.Utils.CommonClass;

/**
 * Reports the device's position while a screen needs it: each fix of the framework location
 * manager goes out as a local broadcast with action CommonClass.FILTER_ACTION_KEY_FOREGROUND.
 */
public class LocationForegroundService extends Service implements LocationListener {

    private LocationManager locationManager;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Kept in a field so that onDestroy can remove this listener from the same manager.
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // With both providers off, receivers get one broadcast of 0.0, 0.0 with an empty provider
        // and isGPSEnable false. START_NOT_STICKY stops the system from recreating the service
        // after it is killed.
        if (!(isGPSEnable || isNetworkEnable)) {
            sendLocation(0.0, 0.0, "", false);
            return START_NOT_STICKY;
        }
        // Without fine location permission nothing is registered and nothing is broadcast, so
        // receivers hear nothing at all in this case.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return START_NOT_STICKY;
        }
        // GPS is chosen whenever it is enabled, and network is used only when GPS is off.
        String provider = isGPSEnable ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        // Asks for updates at most about every 1000 ms with no minimum distance. This service is
        // the listener, so it must be removed in onDestroy.
        locationManager.requestLocationUpdates(provider, 1000, 0, this);
        // The cached fix, if there is one, goes out at once, so receivers need not wait for the
        // first fresh update.
        Location last = locationManager.getLastKnownLocation(provider);
        if (last != null) {
            onLocationChanged(last);
        }
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        // The provider tag is G for a GPS fix and N for a fix from any other provider.
        String provider = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? "G" : "N";
        sendLocation(location.getLatitude(), location.getLongitude(), provider, true);
    }

    /**
     * isGPSEnable is true for every real fix and false only in the providers-off case, whichever
     * provider produced the fix.
     */
    private void sendLocation(double lat, double lng, String provider, boolean isGPSEnable) {
        Intent intent = new Intent(CommonClass.FILTER_ACTION_KEY_FOREGROUND);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("provider", provider);
        intent.putExtra("isGPSEnable", isGPSEnable);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        // locationManager is still null if onStartCommand never ran.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
