/*
 * Runs the splash screen: it plays two entrance animations, asks for fine-location permission
 * where runtime permissions apply, and after a fixed delay routes the user. Users without stored
 * successful credentials go to login. Logged-in users go to the dashboard, but when a connection
 * is available the locally stored attendance rows are first read off the main thread, bundled into
 * one request and sent through the presenter. The presenter's responseOk or error callback then
 * decides whether the local rows are cleared before the dashboard opens. A refused permission
 * closes the screen without routing.
 */
package com.jalsatix.mypspl.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.app.Controller;
import com.jalsatix.mypspl.database.tableentity.Attendence_Entity;
import com.jalsatix.mypspl.model.request.LocationSyncData;
import com.jalsatix.mypspl.model.request.SyncRequest;
import com.jalsatix.mypspl.model.response.LocationSyncDataResponse;
import com.jalsatix.mypspl.mvp.presenter.RequestPresenter;
import com.jalsatix.mypspl.mvp.views.IResponseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SplashActivity extends BaseActivity implements IResponseView {

    /**
     * Created in onCreate with this activity as its view, so upload results come back through
     * responseOk and error.
     */
    RequestPresenter requestPresenter;
    /**
     * Delay in milliseconds before the routing runnable fires: 3500 ms is 3.5 seconds after the
     * timer is started.
     */
    private int SPLASH_TIME_OUT = 3500;

    /**
     * onRequestPermissionsResult acts only on this code, so results for any other request code are
     * ignored.
     */
    private final int permissions_request_code = 100;
    /**
     * Fine location is the only permission requested; onRequestPermissionsResult relies on this by
     * checking only the first result.
     */
    String[] appPermission = {Manifest.permission.ACCESS_FINE_LOCATION};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen();
        setContentView(R.layout.activity_splash);
        requestPresenter = new RequestPresenter(this);
        init();
        StartAnimation();
    }

    /**
     * Collects every listed permission not yet granted. If any are missing, it asks for them and
     * returns false, so the caller does not start the timer and routing resumes from
     * onRequestPermissionsResult. It returns true only when all are already granted.
     */
    private boolean checkForPermission() {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : appPermission) {
            result = ContextCompat.checkSelfPermission(this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), permissions_request_code);
            return false;
        }
        return true;
    }


    /**
     * An empty grantResults array, as for an interrupted request, counts as a denial and closes
     * the screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case permissions_request_code: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openScreenForUser();
                } else {
                    finish();
                }
                return;
            }
        }
    }

    /**
     * Only schedules the routing; the decision itself is made in runnable once the delay has
     * passed.
     */
    private void openScreenForUser() {
        handler.postDelayed(runnable, SPLASH_TIME_OUT);
    }

    /**
     * Besides animating, this gates the routing timer: on API 23 and above the timer starts here
     * only if permission is already held.
     */
    private void StartAnimation() {

        Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha);
        anim.reset();
        LinearLayout l = (LinearLayout) findViewById(R.id.ll);
        l.clearAnimation();
        l.startAnimation(anim);

        anim = AnimationUtils.loadAnimation(this, R.anim.translate);
        anim.reset();
        ImageView iv = (ImageView) findViewById(R.id.pspl);
        iv.clearAnimation();
        iv.startAnimation(anim);

        // Below API 23 permissions are granted at install, so the timer can start at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkForPermission()) {
                openScreenForUser();
            }
        } else {
            openScreenForUser();
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so runnable runs there and
     * onDestroy can remove it.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // A user counts as logged in only when stored credentials exist and their success flag
            // is true.
            if (sharePref.getUserCredential() != null && sharePref.getUserCredential().getSuccess()) {
                if (Controller.getInstance().isConnectingToInternet()) {
                    // With a connection, pending attendance rows are uploaded before the dashboard
                    // opens; offline, the rows stay for a later launch.
                    new UploadAllData().execute();
                } else {
                    commonClass.gotonextAct(SplashActivity.this, Dashboard_Activity.class);
                    finish();
                }
            } else {
                commonClass.gotonextAct(SplashActivity.this, LoginActivity.class);
                finish();
            }

        }
    };


    /**
     * Only a LocationSyncDataResponse can lead to clearing the local rows; any other object opens
     * the dashboard and keeps them.
     */
    @Override
    public void responseOk(Object object) {
        if (object != null && object instanceof LocationSyncDataResponse) {
            LocationSyncDataResponse locationSyncDataResponse = (LocationSyncDataResponse) object;
            System.out.println("Location Response <><><> 1111 <><><>" + new Gson().toJson(locationSyncDataResponse));
            String msg = locationSyncDataResponse.getMsg();
            // Local rows are deleted only once the server accepted them (200); the move to the
            // dashboard then waits until DeleteAllData completes. Refused rows stay for the next
            // sync.
            if (locationSyncDataResponse.getStatus().equalsIgnoreCase("200")) {
                new DeleteAllData().execute();
            } else {
                commonClass.gotonextAct(SplashActivity.this, Dashboard_Activity.class);
                finish();
            }
        } else {
            commonClass.gotonextAct(SplashActivity.this, Dashboard_Activity.class);
            finish();
        }
    }

    /**
     * A failed upload leaves every local row in place and still opens the dashboard.
     */
    @Override
    public void error(Object error) {
        commonClass.gotonextAct(SplashActivity.this, Dashboard_Activity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Leaving before the delay ends cancels the routing.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void showProgress(String msg) {
    }

    @Override
    public void disMissProgress() {
    }

    /**
     * Reads all attendance rows in the background, then on the main thread maps each row to one
     * SyncRequest and sends them as a single batch.
     */
    public class UploadAllData extends AsyncTask<Void, Void, List<Attendence_Entity>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<Attendence_Entity> doInBackground(Void... voids) {
            return Controller.getInstance().getAppDatabase().taskAttendence().getAll();
        }

        @Override
        protected void onPostExecute(List<Attendence_Entity> all) {
            super.onPostExecute(all);
            // An empty table means nothing to send, so the dashboard opens directly.
            if (all.size() > 0) {
                SyncRequest locationRequest;
                List<SyncRequest> locationRequests = new ArrayList<>();
                for (int i = 0; i < all.size(); i++) {
                    Attendence_Entity attendence_entity = all.get(i);
                    System.out.println("LocationRequest <><><> data " + new Gson().toJson(attendence_entity));
                    locationRequest = new SyncRequest();
                    locationRequest.setLat(attendence_entity.getLat());
                    locationRequest.setLong(attendence_entity.getLng());
                    locationRequest.setAddress(attendence_entity.getAddress());
                    locationRequest.setDeviceDate(attendence_entity.getDate());
                    locationRequest.setDeviceTime(attendence_entity.getTime());
                    // The row's type, such as the START written by TripStartActivity, is sent as
                    // the flag.
                    locationRequest.setFlag(attendence_entity.getType());
                    locationRequest.setMode(attendence_entity.getMode());
                    locationRequests.add(locationRequest);
                    System.out.println("LocationRequest <><><>" + new Gson().toJson(locationRequest));
                }
                System.out.println("LocationRequest <><><>" + new Gson().toJson(locationRequests));
                // Always true here, because one request was added per row and there is at least
                // one row.
                if (locationRequests.size() > 0) {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("header", "application/json");
                    // The token comes from the stored credentials, whose presence the runnable
                    // already checked.
                    headers.put("AccessToken", sharePref.getUserCredential().getAccess_token());

                    LocationSyncData locationSyncData = new LocationSyncData();
                    locationSyncData.setRequest("saveLocationArray");
                    locationSyncData.setDeviceType("A");
                    locationSyncData.setUserType(sharePref.getUserCredential().getUserType());
                    locationSyncData.setEcode(sharePref.getUserCredential().getEmp_code());
                    Log.d("LocationRequest===", "request" + new Gson().toJson(locationSyncData));
                    // The rows are attached after the log call, so the logged JSON shows the
                    // envelope without the data list.
                    locationSyncData.setData(locationRequests);

                    // The server reply arrives later in responseOk, or a failure in error.
                    requestPresenter.requestBackground(API.getLocation(headers, locationSyncData), "Please Wait....");

                }
            } else {
                commonClass.gotonextAct(SplashActivity.this, Dashboard_Activity.class);
                finish();
            }

        }
    }

    /**
     * Empties the whole attendance table in the background, then opens the dashboard once the
     * delete has finished.
     */
    public class DeleteAllData extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            Controller.getInstance().getAppDatabase().taskAttendence().deleteAll();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            commonClass.gotonextAct(SplashActivity.this, Dashboard_Activity.class);
            finish();
        }
    }
}
