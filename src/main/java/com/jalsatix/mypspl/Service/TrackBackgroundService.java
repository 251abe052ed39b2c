/*
 * Runs a foreground service that samples the device location every 30 seconds and stores each
 * sample in several places. locationLoop asks commonClass to start background location updates,
 * and the fix comes back through setLocation. setLocation stops the updates and drops fixes that
 * arrive too soon after the last stored record. It then hands off to goForSaveLocation, which
 * writes trip segment rows and either sends the point to the server or queues it in the attendance
 * table, and always keeps a local copy. Server replies come back to responseOk or error, which
 * fall back to the attendance table. The fields lat, lng, networkProvider and isGpsEnable carry
 * the latest fix between these steps and are read again when the callbacks or background tasks
 * run. Trip start and end points, total distance and the last record time persist in sharePref.
 */
package com.jalsatix.mypspl.Service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.gson.Gson;
import com.jalsatix.mypspl.Interface.Location;
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.Utils.CommonClass;
import com.jalsatix.mypspl.activity.SplashActivity;
import com.jalsatix.mypspl.app.Controller;
import com.jalsatix.mypspl.database.tableentity.Attendence_Entity;
import com.jalsatix.mypspl.database.tableentity.Local_Save_location_Entity;
import com.jalsatix.mypspl.database.tableentity.Location_Entity;
import com.jalsatix.mypspl.model.request.LocationRequest;
import com.jalsatix.mypspl.model.request.VehicleListRequest;
import com.jalsatix.mypspl.model.response.GetDataResponse;
import com.jalsatix.mypspl.model.response.LocationResponse;
import com.jalsatix.mypspl.model.response.VehicleListResponse;
import com.jalsatix.mypspl.mvp.presenter.RequestPresenter;
import com.jalsatix.mypspl.mvp.views.IResponseView;

import java.net.SocketTimeoutException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Implements Location to receive fixes through setLocation, and IResponseView so that
 * requestPresenter can deliver network results to responseOk and error.
 */
public class TrackBackgroundService extends BaseService implements Location, IResponseView {

    /**
     * Built in onCreate with this service as its view, so every request it sends reports back to
     * responseOk or error.
     */
    RequestPresenter requestPresenter;
    /**
     * Latest fix, written only by setLocation and 0.0 until the first fix. The async tasks and
     * server callbacks read these fields when they run, not when their work was queued.
     */
    double lat, lng;
    String networkProvider;
    String Address;

    /**
     * Decides whether the "LOCOFF" flag or type goes into the server request, the attendance row
     * and the local row.
     */
    boolean isGpsEnable;
    public int counter = 0;
    /**
     * A Handler created without a Looper binds to the thread that builds the service, which is the
     * main thread, so locationLoop runs there.
     */
    private Handler handler = new Handler();
    Runnable locationLoop = new Runnable() {
        public void run() {
            System.out.println("Background Service start <><><>  ---- ");
            commonClass.startLocationServiceBackground(TrackBackgroundService.this);
            // Re-posting itself makes locationLoop repeat every 30000 ms (30 s) until removeCallbacks
            // runs in onDestroy or onTaskRemoved.
            handler.postDelayed(locationLoop, 30000); // 30 seconds
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        requestPresenter = new RequestPresenter(this);
        // sharePref must be initialised before any flag is read or written. The running flag stays
        // true until onDestroy clears it.
        sharePref.initSharePref(this);
        sharePref.setTrackServiceRunning(true);


    }

    /**
     * Builds the ongoing "Live" notification and moves the service to the foreground with
     * notification id 2. Tapping the notification opens SplashActivity in a fresh task, because
     * NEW_TASK with CLEAR_TASK drops any existing task.
     */
    private void startMyOwnForeground() {
        String NOTIFICATION_CHANNEL_ID = "com.jalsatix.app";
        String channelName = "My Background Service";
        Intent notificationIntent = new Intent(this, SplashActivity.class);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        Bitmap largeImage = BitmapFactory.decodeResource(getResources(), R.drawable.app_logo);
        // Notification channels exist only from API 26. Creating a channel again with the same id
        // does not duplicate it, so running this on every start command is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
            chan.setLightColor(Color.BLUE);
            chan.setDescription("Live");
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        // The second setSmallIcon call replaces the first, so the small icon shown is app_logo.
        // The decoded logo is scaled to 200x200 pixels for the large icon.
        Notification notification = notificationBuilder.setOngoing(true)
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Live")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setSmallIcon(R.drawable.app_logo)
                .setLargeIcon(Bitmap.createScaledBitmap(largeImage, 200, 200, false))
                .setContentIntent(pendingIntent)
                .build();
        // The id must be non-zero. A later start command reuses id 2, so the same notification is
        // updated rather than a second one added.
        startForeground(2, notification);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // This runs before anything else because a service started with startForegroundService, as
        // onDestroy does on API 26+, must call startForeground soon after starting.
        startMyOwnForeground();
        System.out.println("Background Service <><><> start Timer ");
        // A sticky restart delivers a null intent, and the 30-second loop starts then too. A start
        // while running replaces the pending run, so only one loop goes on.
        System.out.println("Background Service <><><> start handler ");
        handler.removeCallbacks(locationLoop);
        handler.post(locationLoop);

        return START_STICKY;
    }


    @Override
    public void onDestroy() {
        System.out.println(" Background Service  OnDestroy()");

        // Stops the loop first, then unregisters the receiver and stops location updates, so no
        // further fix reaches setLocation while the service is shutting down.
        if (handler != null && locationLoop != null) {
            handler.removeCallbacks(locationLoop);
        }
        stopSelf();
        LocalBroadcastManager.getInstance(TrackBackgroundService.this).unregisterReceiver(
                CommonClass.backGroundReceiver);
        commonClass.StopLocationServiceeBackground(TrackBackgroundService.this);

        // Cleared before the restart check. A restarted instance sets the flag back to true in its
        // own onCreate.
        sharePref.setTrackServiceRunning(false);

        // Restart the service while a trip or day is still active
        if (sharePref != null && (sharePref.getTripFlag() || sharePref.getDayInFlag())) {
            // Restarts only when a running instance of this class is not found, so a stop while a
            // trip or day is active brings the service straight back.
            if (!isMyServiceRunning(TrackBackgroundService.class)) {
                Intent service = new Intent(this, TrackBackgroundService.class);

                // From API 26 a start from the background must use startForegroundService, which
                // onStartCommand satisfies by calling startMyOwnForeground.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(service);
                } else {
                    startService(service);
                }

            }
        }


        System.out.println(" Background Service  OnDestroy()  <><><><> I am in stop service");

        super.onDestroy();


    }


    /**
     * Returns null, so the service can only be started and never bound.
     */
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Callback for each fix that the loop requests. It records the provider, the GPS state and the
     * coordinates in fields before deciding whether to store the sample.
     */
    @Override
    public void setLocation(double latitude, double longitude, String provider, boolean gpsEnabled) {

        // Stopping the receiver and updates on the first fix means each 30-second tick of
        // locationLoop yields at most one sample. The next tick starts location updates again.
        LocalBroadcastManager.getInstance(TrackBackgroundService.this).unregisterReceiver(
                CommonClass.backGroundReceiver);

        commonClass.StopLocationServiceeBackground(TrackBackgroundService.this);
        networkProvider = provider;
        isGpsEnable = gpsEnabled;

        lat = latitude;
        lng = longitude;

        String latLng = lat + "," + lng;
        System.out.println("Background Service running  <><><>  ---- " + latLng);
        // Save only when enough time has passed since the last stored record

        if (sharePref.getLastRecordDateTime() == null) {
            goForSaveLocation();
        } else {

            // Compares the "date time" string written by goForSaveLocation with now. A value of 5
            // or more saves the sample. For a value of 3 nothing is stored, although lat and lng
            // still hold the new fix.
            long time = CommonClass.getTimeDifferenceForInsertDbWithDate(sharePref.getLastRecordDateTime(), commonClass.getCurrentDateTime());
            System.out.println("else Condition" + time);
            if (time >= 5) {
                System.out.println("Insert Condition" + time);
                goForSaveLocation();
            }


        }


        System.out.println("Background Service <><><><>" + latitude);


    }

    /**
     * Stamps one sample with the current date and time, then writes it up to four ways: a trip
     * segment, the server or the attendance table, and the local table. It finishes by recording
     * the stamp for the throttle in setLocation.
     */
    public void goForSaveLocation() {

        Location_Entity entity = new Location_Entity();
        entity.setDate(commonClass.getCurrentDate());
        entity.setTime(commonClass.getCurrentTime());
        entity.setLat("" + lat);
        entity.setLng("" + lng);
        // Segment rows are only written during a trip and only when neither coordinate is zero. A
        // fix of 0.0,0.0 is still sent to the server or saved for attendance below.
        if (sharePref.getTripFlag() && lat != 0 && lng != 0) {

            // First fix of a trip: the end point is empty, so it becomes the current point. A
            // segment row is written only if a start point already exists. For example, a start of
            // "12.9,77.6" and a fix of 12.91,77.61 give a row from the start to the fix.
            if (sharePref.getEndTRIPLocation() == null) {
                sharePref.setEndTRIPLocation(lat + "," + lng);


                if (sharePref.getStartTRIPLocation() != null && sharePref.getEndTRIPLocation() != null) {
                    entity.setSource_lat_lng(sharePref.getStartTRIPLocation());
                    entity.setDis_lat_lng(sharePref.getEndTRIPLocation());
                    new SaveLocation().execute(entity);
                }


            } else {
                // The string compare skips a fix identical to the last end point, so a device
                // standing still adds no zero-length segment. For example, an end of "12.91,77.61"
                // and the same fix produce no row.
                if (!sharePref.getEndTRIPLocation().equalsIgnoreCase(lat + "," + lng)) {

                    sharePref.setEndTRIPLocation(lat + "," + lng);


                    if (sharePref.getStartTRIPLocation() != null && sharePref.getEndTRIPLocation() != null) {
                        entity.setSource_lat_lng(sharePref.getStartTRIPLocation());
                        entity.setDis_lat_lng(sharePref.getEndTRIPLocation());
                        new SaveLocation().execute(entity);
                    }


                }


            }


        }


        //Save On Server
        if (Controller.getInstance().isConnectingToInternet()) {

            // Sends the sample with the device date and time. The reply arrives later in
            // responseOk, or in error if the request fails.
            saveLocation(networkProvider, "" + lat, "" + lng, Address, entity.getDate(), entity.getTime());

        } else {

            //Local Save Attendence
            new SaveAttendenceLocation().execute(entity);

        }

        // Every sample is also kept for My Local Data.
        new SaveLocalLocation().execute(entity);

        // Written whether or not the server send succeeds, so the throttle counts from the sample
        // time. Its "date time" format is what setLocation parses.
        sharePref.setLastRecordDateTime(entity.getDate() + " " + entity.getTime());
    }

    @Override
    public void responseOk(Object o) {

        // A non-"200" status stores the point in the attendance table. It uses a new "dd-MM-yyyy"
        // date and "HH:mm" time taken from now and the current lat and lng fields, not the values
        // of the sample that was sent.
        if (o instanceof LocationResponse) {
            System.out.println("Location background  1111====<><><> " + new Gson().toJson(o));

            LocationResponse response = (LocationResponse) o;
            if (response.getStatus().equalsIgnoreCase("200")) {
                System.out.println("Location background  2222====<><><> " + response.getMsg());

            } else {
                //Save Local
                Location_Entity entity = new Location_Entity();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                Calendar cal = Calendar.getInstance();
                String date = simpleDateFormat.format(cal.getTime());
                entity.setDate(date);
                simpleDateFormat = new SimpleDateFormat("HH:mm");
                String time = simpleDateFormat.format(cal.getTime());
                entity.setTime(time);
                entity.setLat("" + lat);
                entity.setLng("" + lng);

                new SaveAttendenceLocation().execute(entity);
            }
        } else if (o instanceof VehicleListResponse) {
            VehicleListResponse response = (VehicleListResponse) o;
            if (response.getStatus().equalsIgnoreCase("200")) {

                GetDataResponse getDataResponse = response.getGetDataResponse();

                // Converts the server date from "yyyy-MM-dd" to the "dd-MM-yyyy" form used
                // elsewhere, then sends the current point with the server date and time instead of
                // the device clock.
                if (getDataResponse.getServer_Date() != null && !getDataResponse.getServer_Date().isEmpty()) {

                    String DATE_FORMAT_I = "yyyy-MM-dd";
                    SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT_I);
                    Date sDate = null;
                    try {
                        sDate = formatter.parse(getDataResponse.getServer_Date());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                    String date = simpleDateFormat.format(sDate);

                    saveLocation(networkProvider, "" + lat, "" + lng, Address, date, getDataResponse.getServer_Time());
                } else {
                    //Save Local
                    Location_Entity entity = new Location_Entity();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                    Calendar cal = Calendar.getInstance();
                    String date = simpleDateFormat.format(cal.getTime());
                    entity.setDate(date);
                    simpleDateFormat = new SimpleDateFormat("HH:mm");
                    String time = simpleDateFormat.format(cal.getTime());
                    entity.setTime(time);
                    entity.setLat("" + lat);
                    entity.setLng("" + lng);

                    new SaveAttendenceLocation().execute(entity);


                }

            } else if (response.getStatus().equalsIgnoreCase("100")) {
                // Status "100" with this exact error wipes the stored preferences and every
                // database table, then stops this service. Its onDestroy then checks the trip and
                // day flags after setClearData has run.
                if (response.getError().equalsIgnoreCase("User is not allowed")) {
                    sharePref.setClearData();
                    Controller.getInstance().getAppDatabase().clearAllTables();
                    if (isMyServiceRunning(TrackBackgroundService.class)) {
                        Intent service = new Intent(this, TrackBackgroundService.class);
                        stopService(service);
                    }
                }

            }

        }


    }


    /**
     * Matches the given class name against the system's running services. The first match returns
     * true. From API 26 getRunningServices still reports the caller's own services.
     */
    public boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.i("Service status", "Running");
                return true;
            }
        }
        Log.i("Service status", "Not running");
        return false;
    }


    /**
     * The service has no UI, so this method and showProgress have nothing to show.
     */
    @Override
    public void disMissProgress() {

    }

    @Override
    public void showProgress(String str) {

    }

    @Override
    public void error(Object o) {
        // Only a SocketTimeoutException leads to a local save. The point goes to the attendance
        // table with the current date and time, the same as for a failed status.
        if (o instanceof SocketTimeoutException) {
            Throwable throwable = (Throwable) o;
            throwable.getMessage();
            System.out.println(" Background Response error <><><><>" + new Gson().toJson(o));
            System.out.println(" Background Response error <><><><>" + throwable.getMessage());

            Location_Entity entity = new Location_Entity();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
            Calendar cal = Calendar.getInstance();
            String date = simpleDateFormat.format(cal.getTime());
            entity.setDate(date);
            simpleDateFormat = new SimpleDateFormat("HH:mm");
            String time = simpleDateFormat.format(cal.getTime());
            entity.setTime(time);
            entity.setLat("" + lat);
            entity.setLng("" + lng);

            new SaveAttendenceLocation().execute(entity);

        }

    }


    /**
     * Builds the saveLocation request from the stored user credential and sends it through
     * requestPresenter. The result arrives in responseOk or error.
     */
    private void saveLocation(String networkProvider, String latitude, String longitude, String address,
                              String deviceDate, String deviceTime) {

        HashMap<String, String> header = new HashMap<>();
        header.put("header", "application/json");
        header.put("AccessToken", sharePref.getUserCredential().getAccess_token());


        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setRequest("saveLocation");
        locationRequest.setEcode(sharePref.getUserCredential().getEmp_code());
        locationRequest.setUserType(sharePref.getUserCredential().getUserType());
        locationRequest.setLat(latitude);
        locationRequest.setLong(longitude);
        locationRequest.setAddress("");
        locationRequest.setDeviceDate(deviceDate);
        locationRequest.setDeviceTime(deviceTime);


        // The provider string is appended to "A". For example, "gps" gives "Agps", and a null
        // provider gives "Anull" through string concatenation.
        locationRequest.setDeviceType("A" + networkProvider);


        locationRequest.setMode("");


        // A fix taken while GPS was reported off is flagged "LOCOFF", so the server can tell it
        // apart.
        if (!isGpsEnable) {
            locationRequest.setFlag("LOCOFF");
        } else {
            locationRequest.setFlag("");
        }


        System.out.println(" Location Request background <><><><>  " + new Gson().toJson(locationRequest));

        requestPresenter.requestBackground(API.saveLocation(header, locationRequest), "Saving location...", false);
    }


    /**
     * Builds a JSON content-type header with the given access token, as used by get_VehicleList.
     */
    public HashMap<String, String> getHeader(String accessToken) {
        HashMap<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        header.put("AccessToken", accessToken);
        return header;
    }


    /**
     * Sends a "vehicleDetail" request. Its reply is handled by the VehicleListResponse branch of
     * responseOk.
     */
    private void get_VehicleList() {
        VehicleListRequest vehicleListRequest = new VehicleListRequest();
        vehicleListRequest.setRequest("vehicleDetail");
        requestPresenter.requestBackground(API.getVehicleDetail(getHeader(sharePref.getUserCredential()
                .getAccess_token()), vehicleListRequest), "Please wait...");
    }


    /**
     * Inserts one trip segment row on a background thread and adds the segment length to the
     * running trip distance. Tasks started with execute run one at a time, so the distance update
     * is never done by two tasks at once.
     */
    public class SaveLocation extends AsyncTask<Location_Entity, Void, Long> {


        @Override
        protected Long doInBackground(Location_Entity... params) {
            Location_Entity entity = params[0];
            // Tags the row with the current trip id and fixed defaults: empty mode, mode count
            // "0", and tripend 0.
            entity.setTrip_id(sharePref.getTRIP_ID());

            entity.setMode("");
            entity.setModeCount("0");
            entity.setTripend(0);

            // A row already stored for the same trip, date and time blocks the insert. In that
            // case neither the distance nor the start point changes, so the next segment still
            // starts from the old start point.
            Location_Entity recordsByDateTime = Controller.getInstance().getAppDatabase().taskLocation().getRecordsByDateTime(entity.getTrip_id(), entity.getDate(), entity.getTime());
            long inserted_id = 0;
            if (recordsByDateTime == null) {
                inserted_id = Controller.getInstance().getAppDatabase().taskLocation().insert(entity);
                // Distance is added only when the insert returned a positive row id, so a failed
                // insert leaves the total unchanged.
                if (inserted_id > 0) {
                    System.out.println("totalDistance 1111 <><><> - " + sharePref.getTotalDistance());
                    long segmentDistance = CommonClass.getDistance(entity.getSource_lat_lng(), entity.getDis_lat_lng());

                    sharePref.setTotalDistance(sharePref.getTotalDistance() + segmentDistance);
                    System.out.println("totalDistance 2222 <><><> - " + sharePref.getTotalDistance());

                    // The next segment starts where this one ended
                    sharePref.setStartTRIPLocation(entity.getDis_lat_lng());


                }
            }
            System.out.println("Location ====<><><> Location_Entity  " + new Gson().toJson(entity));


            return inserted_id;
        }


        @Override
        protected void onPostExecute(Long insertedId) {
            super.onPostExecute(insertedId);
            if (insertedId != null) {

            }
            System.out.println("Location ====<><><>  saved in background " + insertedId);

        }
    }


    /**
     * Copies the sample into an attendance row for later upload. The row type is "LOCOFF" when GPS
     * is off and empty otherwise.
     */
    public class SaveAttendenceLocation extends AsyncTask<Location_Entity, Void, Long> {


        @Override
        protected Long doInBackground(Location_Entity... params) {
            Location_Entity entity = params[0];
            Attendence_Entity attendence_entity = new Attendence_Entity();
            if (!isGpsEnable) {
                attendence_entity.setType("LOCOFF");
            } else {
                attendence_entity.setType("");
            }
            attendence_entity.setAddress("");
            attendence_entity.setLat(entity.getLat());
            attendence_entity.setLng(entity.getLng());

            attendence_entity.setDate(entity.getDate());
            attendence_entity.setTime(entity.getTime());


            // Insert only if no record exists for this date and time
            Attendence_Entity localData = Controller.getInstance().getAppDatabase()
                    .taskAttendence().getRecordsByDateTime(entity.getDate(),
                            entity.getTime());
            long insertedId = 0;
            if (localData == null) {
                insertedId = Controller.getInstance().getAppDatabase()
                        .taskAttendence().insert(attendence_entity);
            }

            return insertedId;
        }


        @Override
        protected void onPostExecute(Long insertedId) {
            super.onPostExecute(insertedId);
            System.out.println("Location ====<><><>  saved in background " + insertedId);

        }
    }

    /**
     * Stores every sample it receives without a duplicate check, returning the new row id. The
     * type follows isGpsEnable as read when the task runs.
     */
    public class SaveLocalLocation extends AsyncTask<Location_Entity, Void, Long> {


        @Override
        protected Long doInBackground(Location_Entity... params) {
            Location_Entity entity = params[0];
            Local_Save_location_Entity local_save_location_entity = new Local_Save_location_Entity();
            if (!isGpsEnable) {
                local_save_location_entity.setType("LOCOFF");
            } else {
                local_save_location_entity.setType("");
            }
            local_save_location_entity.setAddress("");
            local_save_location_entity.setLat(entity.getLat());
            local_save_location_entity.setLng(entity.getLng());

            local_save_location_entity.setDate(entity.getDate());
            local_save_location_entity.setTime(entity.getTime());


            return Controller.getInstance().getAppDatabase()
                    .taskLocal_Save_location().insert(local_save_location_entity);
        }


        @Override
        protected void onPostExecute(Long insertedId) {
            super.onPostExecute(insertedId);
            System.out.println("Location ====<><><>  saved in background Local " + insertedId);

        }
    }

    /**
     * When the app's task is swiped away, stops the loop and schedules a one-shot start of this
     * service 5000 ms later. The ELAPSED_REALTIME_WAKEUP alarm can wake the device to fire.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        if (handler != null && locationLoop != null) {
            handler.removeCallbacks(locationLoop);
        }
        // Schedule a restart of the service shortly after the task is removed
        Intent restartServiceIntent = new Intent(getApplicationContext(), TrackBackgroundService.class);
        PendingIntent restartServicePendingIntent = PendingIntent.getService(this, 1, restartServiceIntent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmService.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 5000, restartServicePendingIntent);
        System.out.println(" Background Service <><><><> I am in stop service & onTaskRemoved");
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Only logs the memory level before handing it to the superclass. No cached data is released
     * here.
     */
    @Override
    public void onTrimMemory(int level) {
        System.out.println(" Background Service <><><><> onTrimMemory " + level);
        super.onTrimMemory(level);
    }
}
