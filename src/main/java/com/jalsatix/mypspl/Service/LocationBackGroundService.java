/*
 * IntentService that finds one device location and reports it by local broadcast, reusing the
 * intent that started it. onHandleIntent prepares the shared CommonClass instance and the
 * LocationManager, then calls getLocationByfused. That method checks permissions and provider
 * state, asks the fused provider for its last location, and broadcasts lat, lng, a provider code
 * and isGPSEnable. getLocationByManager is a LocationManager-based path that retries GPS up to
 * five times through the count field, then falls back to the network provider. Both paths share
 * the latitude, longitude, location and provider-flag fields.
 */
package com.jalsatix.mypspl.Service;

import android.Manifest;
import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.jalsatix.mypspl.Utils.CommonClass;

public class LocationBackGroundService extends IntentService implements LocationListener {

    double latitude, longitude;
    LocationManager locationManager;
    Location location;
    boolean isGPSEnable = false;
    boolean isNetworkEnable = false;

    /**
     * Holds the static CommonClass instance, which onHandleIntent initialises with this service
     * for each intent.
     */
    public CommonClass commonClass = CommonClass.mInstance;
    /**
     * Counts consecutive failed GPS reads in getLocationByManager. It resets to 0 on success or
     * when GPS is off, and once it reaches 5 the network branch runs instead.
     */
    int count=0;


    public LocationBackGroundService() {
        super("LocationBackGroundService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        commonClass.initCommonClass(this);

        String input = intent.getStringExtra("message");
        // The incoming intent becomes the outgoing broadcast. Setting this action lets receivers
        // registered for FILTER_ACTION_KEY_BACKGROUND get it, with the original extras still
        // attached.
        intent.setAction(CommonClass.FILTER_ACTION_KEY_BACKGROUND);
        // Must be assigned before getLocationByfused, which reads both provider states from it.
        locationManager = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);

        getLocationByfused(intent);

    }


    /**
     * Updates registered with this listener are only printed. The coordinates that get reported
     * come from getLastKnownLocation or the fused last location.
     */
    @Override
    public void onLocationChanged(Location location) {
        System.out.println("on location Changed ---"+location.getLatitude()+"   , "+location.getLongitude());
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

    /**
     * Each call re-reads both provider flags, then chooses a branch from count and those flags. It
     * recurses synchronously with no delay between attempts.
     */
    private void getLocationByManager(Intent intent) {

        locationManager = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
        isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        isNetworkEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);


        if(count<5) {

            // With GPS off, it broadcasts zero coordinates and an empty provider but does not stop
            // the service.
            if (!isGPSEnable)
            {

                count=0;

                location=null;

                latitude = 0.0;
                longitude=0.0;

                intent.putExtra("lat", latitude);
                intent.putExtra("lng", longitude);
                intent.putExtra("provider", "");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);


            }

            else if (isGPSEnable)
            {

                location = null;

                // Without either location permission it returns without broadcasting, so receivers
                // get no result.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                // Asks for GPS updates every 1000 ms with no minimum distance, so the provider is
                // active while the last known fix is read.
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        1000,
                        0,
                         this);
                if (locationManager != null)
                {
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                    if (location != null)
                    {

                        Log.e("latitude", location.getLatitude() + "");
                        Log.e("longitude", location.getLongitude() + "");

                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        intent.putExtra("lat", latitude);
                        intent.putExtra("lng", longitude);
                        intent.putExtra("provider", "G");

                        String value = "location is: latitude--> " + latitude + "longitude---->" + longitude;

                        // A zero in either coordinate counts as no fix. For example, with count at
                        // 4, one more miss makes count 5, and the next call takes the network
                        // branch.
                        if((latitude!=0.0)&&(longitude!=0.0))
                        {
                            count=0;

                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

                            locationManager.removeUpdates(this);
                            stopSelf();
                        }
                        else
                        {
                            count++;
                            getLocationByManager(intent);
                        }
                    }
                    else
                    {
                        count++;
                        getLocationByManager(intent);
                    }
                }
            }

        }
        else
            {

            if (isNetworkEnable) {
                location = null;

                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                // Network updates are requested with zero minimum time and distance.
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        0,
                        0,
                         this);
                if (locationManager != null) {
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (location != null) {

                        Log.e("latitude", location.getLatitude() + "");

                        Log.e("longitude", location.getLongitude() + "");


                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        intent.putExtra("lat", latitude);
                        intent.putExtra("lng", longitude);
                        intent.putExtra("provider", "N");


                        String value = "location is: latitude--> " + latitude + "longitude---->" +  longitude;

                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

                        locationManager.removeUpdates(this);
                        stopSelf();
                    }
                    else
                        {
                            // With no network fix, nothing is broadcast. The shared background
                            // receiver is unregistered and the service is stopped through
                            // CommonClass if it is running.
                            LocalBroadcastManager.getInstance(this).unregisterReceiver(CommonClass.backGroundReceiver);

                            if (commonClass.isMyServiceRunning(LocationBackGroundService.class))
                                commonClass.StopLocationService(this);

                    }

                }
            } else {


                // Neither usable provider: updates are removed and zero coordinates with an empty
                // provider are broadcast.
                if (locationManager != null) {

                    locationManager.removeUpdates(this);


                    latitude = 0.0;
                    longitude =  0.0;
                    intent.putExtra("lat", latitude);
                    intent.putExtra("lng", longitude);
                    intent.putExtra("provider", "");

                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);


                    stopSelf();


                }
            }

        }

    }

    private void getLocationByfused(Intent intent) {

        // Returns silently without either permission, so no broadcast is sent on this path.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        isNetworkEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);


        // If both providers are off, it broadcasts zeros, an empty provider and isGPSEnable false,
        // then returns before any fused request.
        if(!(isGPSEnable||isNetworkEnable)){
            location = null;
            latitude = 0.0;
            longitude=0.0;
            intent.putExtra("lat", latitude);
            intent.putExtra("lng", longitude);
            intent.putExtra("provider", "");
            intent.putExtra("isGPSEnable", false);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            return;
        }

        FusedLocationProviderClient fusedLocationProviderClient;
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        // getLastLocation is asynchronous: onHandleIntent returns before the listener runs, and
        // the listener then delivers the broadcast.
        fusedLocationProviderClient.getLastLocation()
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null) {

                            System.out.println("latitude "+location.getLatitude());
                            System.out.println("longitude "+location.getLongitude());
                            System.out.println("provider 11 <><><>"+location.getProvider());
                            // Yields "G" only for the gps provider. Any other name, such as
                            // "fused" or "network", yields "N".
                            String provider = location.getProvider().equalsIgnoreCase(LocationManager.GPS_PROVIDER) ? "G" : "N";
                            // The mock marker is added only when the fix is flagged as mock and
                            // its string form contains "mock". For example, "G" becomes "G,M".
                            if(location.isFromMockProvider()){

                                if(location.toString().contains("mock")){
                                    System.out.println("MOCK <><> true");
                                    provider=provider+",M";
                                }

                            }
                            System.out.println("provider 22 <><><>"+provider);


                            latitude = location.getLatitude();
                            longitude=location.getLongitude();
                            intent.putExtra("lat", latitude);
                            intent.putExtra("lng", longitude);
                            intent.putExtra("provider", provider);
                            // true here means at least one of GPS or network is enabled, not GPS
                            // specifically. With network on and GPS off it is still true.
                            intent.putExtra("isGPSEnable", true);

                            String value = "location is: latitude--> " + latitude + "longitude---->" +  longitude;

                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

                            stopSelf();

                        }else {
                            // With no last location, it sends zeros and an empty provider with
                            // isGPSEnable true. Receivers can tell this "no fix" case apart from
                            // "providers off", which sends false.
                            latitude = 0.0;
                            longitude=0.0;
                            intent.putExtra("lat", latitude);
                            intent.putExtra("lng", longitude);
                            intent.putExtra("provider", "");
                            intent.putExtra("isGPSEnable", true);

                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                            stopSelf();
                        }
                    }
                });


    }

}
