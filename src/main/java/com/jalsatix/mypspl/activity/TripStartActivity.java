/*
 * Records the start of a trip. On resume, and on each refresh tap, it starts a location service;
 * the first non-zero fix arrives in setLocation, which stops the service and asks for an address.
 * The address comes back through setAddress or, via a second request built with the maps key,
 * through responseOk, and either path then requests vehicle details whose reply supplies server
 * date and time, falling back to a separate time request. Once date, time and coordinates are
 * present, saving writes a trip row and a START attendance row in the background, stores the trip
 * id in shared preferences, starts the tracking service and sends the start to the server.
 */
package com.jalsatix.mypspl.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.jalsatix.mypspl.Interface.Location;
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.Service.LocationForegroundService;
import com.jalsatix.mypspl.Service.TrackBackgroundService;
import com.jalsatix.mypspl.Utils.AppLocationService;
import com.jalsatix.mypspl.Utils.CommonClass;
import com.jalsatix.mypspl.address.AddressRequestPresenter;
import com.jalsatix.mypspl.address.IAddressResponse;
import com.jalsatix.mypspl.app.Controller;
import com.jalsatix.mypspl.database.tableentity.Attendence_Entity;
import com.jalsatix.mypspl.database.tableentity.Trip_Entity;
import com.jalsatix.mypspl.entities.Result;
import com.jalsatix.mypspl.model.GetAddressModel;
import com.jalsatix.mypspl.model.TimeModel;
import com.jalsatix.mypspl.model.TripModel;
import com.jalsatix.mypspl.model.request.StartTripRequest;
import com.jalsatix.mypspl.model.request.VehicleListRequest;
import com.jalsatix.mypspl.model.response.GetDataResponse;
import com.jalsatix.mypspl.model.response.LoginResponse;
import com.jalsatix.mypspl.model.response.TripResponse;
import com.jalsatix.mypspl.model.response.VehicleListResponse;
import com.jalsatix.mypspl.mvp.presenter.RequestPresenter;
import com.jalsatix.mypspl.mvp.views.IResponseView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class TripStartActivity extends BaseActivity implements View.OnClickListener, IResponseView, IAddressResponse, Location {

    /**
     * Collects date and time from server replies, coordinates from setLocation and the address;
     * saving requires start date, start time, latitude and longitude.
     */
    TripModel tripModel;
    TextView myTravel_date, myTravel_time;
    Button btn_SaveAdd_travel;
    TextView tvSource_address;
    private RequestPresenter requestPresenter;
    AppLocationService appLocationService;

    private AddressRequestPresenter addressRequestPresenter;
    /**
     * Filled and inserted by MyTripActivity. An id above zero means a local START row exists,
     * which is deleted once the server accepts the trip; it is set to null if the insert fails.
     */
    Attendence_Entity attendence_entity;

    /**
     * Set by setLocation and appended to "A" to form the device type sent with the trip start.
     */
    String networkProvider;
    ImageView refresh;


    /**
     * The service is started on every resume and stopped in onPause, so a location fix is only
     * sought while the screen is visible.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (Controller.getInstance().isConnectingToInternet()) {
            commonClass.startLocationService(TripStartActivity.this);
        } else {
            commonClass.showToast("No internet connection!");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_travel);
        attendence_entity = new Attendence_Entity();

        requestPresenter = new RequestPresenter(this);
        // Clears any stored trip id, so none remains until this screen saves a new trip.
        sharePref.setTRIP_ID(null);

        tripModel = new TripModel();
        myTravel_date = (TextView) findViewById(R.id.mySourceTravel_date);
        myTravel_time = (TextView) findViewById(R.id.mySourceTravel_time);
        tvSource_address = (TextView) findViewById(R.id.source_location);
        appLocationService = new AppLocationService(TripStartActivity.this);

        btn_SaveAdd_travel = (Button) findViewById(R.id.btn_save_add_travel);
        refresh = (ImageView) findViewById(R.id.refresh);
        btn_SaveAdd_travel.setOnClickListener(this);
        // Lets the user restart the location lookup, for example after connectivity returns.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Controller.getInstance().isConnectingToInternet()) {
                    commonClass.startLocationService(TripStartActivity.this);
                } else {
                    commonClass.showToast("No internet connection!");
                }
            }
        });
    }

    /**
     * Date and time are checked before location, each with its own toast; a trip started here
     * always has count "1".
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save_add_travel) {
            if (tripModel.getTripStartDate() != null && tripModel.getTripStartTime() != null) {
                if (tripModel.getTripLat() != null && tripModel.getTripLng() != null) {
                    tripModel.setTripCount("1");
                    MyTripActivity insetrTripData = new MyTripActivity();
                    // The database inserts run on a background thread.
                    insetrTripData.execute(tripModel);
                } else {
                    commonClass.showToast("no location found !");
                }
            } else {
                commonClass.showToast("no date & time found !");
            }
        }
    }


    /**
     * Dispatches on the reply type. Any exception thrown in a branch, including a parse failure,
     * is caught below and closes the screen.
     */
    @Override
    public void responseOk(Object object) {
        try {

            if (object instanceof GetAddressModel) {
                // Vehicle details are requested whatever the address outcome, because that reply
                // is what fills in the server date and time.
                get_VehicleList();
                GetAddressModel getAddressModel = (GetAddressModel) object;
                // An empty result list falls back to a coordinate text, which is also stored as
                // the trip address.
                if (getAddressModel.getResultList().size() > 0) {
                    Result result = getAddressModel.getResultList().get(0);
                    String add = result.getFormattedAddress();
                    if (add != null) {
                        tripModel.setTripAddress(add);
                        tvSource_address.setText(add);
                    } else {
                        if (tripModel.getTripLat() != null && tripModel.getTripLng() != null) {
                            tvSource_address.setText("Unable to get the address but you can save your location coordinates: Latitude " + tripModel.getTripLat() + " and longitude " + tripModel.getTripLng());
                            // The fallback text itself becomes the trip address, so a saved trip
                            // always carries some address text here.
                            tripModel.setTripAddress(tvSource_address.getText().toString());
                        } else {
                            tvSource_address.setText("No address found!");
                        }
                    }
                } else {
                    tvSource_address.setText("Unable to get the address but you can save your location coordinates: Latitude " + tripModel.getTripLat() + " and longitude " + tripModel.getTripLng());
                    tripModel.setTripAddress(tvSource_address.getText().toString());
                }
            } else if (object instanceof TimeModel) {
                TimeModel timeModel = (TimeModel) object;
                Date serverTime = null;
                // A parse failure throws ParseException, which the outer catch turns into closing
                // the screen.
                // Read to the second: the six-digit fraction after it is microseconds, not milliseconds.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

                serverTime = format.parse(timeModel.getDatetime());
                if (serverTime != null) {
                    // The parsed server time is shown and stored as a day-month-year date and a
                    // 24-hour time, matching the format used for the vehicle-details server date.
                    String date = "" + new SimpleDateFormat("dd-MM-yyyy").format(serverTime);
                    String time = "" + new SimpleDateFormat("HH:mm:ss").format(serverTime);
                    myTravel_date.setText(date);
                    myTravel_time.setText(time);

                    tripModel.setTripDate(date);
                    // The same date is kept both as trip date, used for the attendance row, and as
                    // start date, used for the trip row.
                    tripModel.setTripStartDate(date);
                    tripModel.setTripStartTime(time);
                }
            } else if (object instanceof TripResponse) {
                TripResponse tripResponse = (TripResponse) object;
                // On 200 the local START row, if one exists, is deleted, and the server message is
                // shown as a toast once the deletion is done.
                if (tripResponse.getStatus().equalsIgnoreCase("200")) {
                    System.out.println("Trip id : 0 : " + sharePref.getTRIP_ID());
                    if (attendence_entity != null && attendence_entity.getId() > 0) {
                        DeleteAttendance deleteAttendance = new DeleteAttendance(tripResponse.getMsg());
                        deleteAttendance.execute(attendence_entity);
                    } else {
                        Toast.makeText(TripStartActivity.this, "Data inserted successfully", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {
                    // Only this error text, compared ignoring case, triggers the logout alert; any
                    // other non-200 reply leaves the screen open.
                    if (tripResponse.getError().equalsIgnoreCase("user is not allowed")) {
                        commonClass.showAlert_Logout(this);
                    }
                }
            } else if (object instanceof VehicleListResponse) {
                VehicleListResponse vehicleListResponse = (VehicleListResponse) object;
                if (vehicleListResponse.getStatus().equalsIgnoreCase("200")) {
                    GetDataResponse getDataResponse = vehicleListResponse.getGetDataResponse();
                    // A missing or empty server date triggers a separate time request, answered in
                    // the TimeModel branch.
                    if (getDataResponse.getServer_Date() != null && !getDataResponse.getServer_Date().isEmpty()) {
                        // The server date arrives as year-month-day and is reformatted to
                        // day-month-year; the server time is used exactly as sent.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        Date server_date = null;
                        try {
                            server_date = format.parse(getDataResponse.getServer_Date());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String cDate = new SimpleDateFormat("dd-MM-yyyy").format(server_date);
                        myTravel_date.setText(cDate);
                        myTravel_time.setText(getDataResponse.getServer_Time());

                        tripModel.setTripDate(cDate);
                        tripModel.setTripStartDate(cDate);
                        tripModel.setTripStartTime(getDataResponse.getServer_Time());
                    } else {
                        requestPresenter.requestBackground(API.getTime(), "Getting other Server Time...");
                    }
                } else if (vehicleListResponse.getStatus().equalsIgnoreCase("100")
                        && vehicleListResponse.getError().equalsIgnoreCase("User is not allowed")) {
                    commonClass.showAlert_Logout(this);
                }
            } else {
                // Any other reply type ends the location lookup, and the toast appears only while
                // a connection exists.
                if (Controller.getInstance().isConnectingToInternet()) {
                    commonClass.showToast("Failed to connect server!");
                }
                LocalBroadcastManager.getInstance(TripStartActivity.this).unregisterReceiver(CommonClass.myReceiver);
                commonClass.StopLocationService(TripStartActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

    }

    /**
     * Whether or not a local attendance row was saved only changes the message; the screen always
     * closes, and a saved row stays for the splash screen's upload.
     */
    @Override
    public void error(Object error) {
        if (attendence_entity != null && attendence_entity.getId() > 0) {
            commonClass.showToast("Failed to connect server! Data successfully saved in local !");
        } else {
            if (Controller.getInstance().isConnectingToInternet()) {
                commonClass.showToast("Failed to connect server!");
            }
        }
        finish();
    }

    @Override
    public void showProgress(String msg) {
    }

    @Override
    public void disMissProgress() {
    }

    /**
     * A coordinate exactly equal to 0.0 counts as no fix. On a valid fix the receiver is
     * unregistered and the service stopped before the address request, so one fix drives the
     * lookup.
     */
    @Override
    public void setLocation(double latitude, double longitude, String networkProvider, boolean isGPSEnable) {
        this.networkProvider = networkProvider;
        if (latitude != 0.0 && longitude != 0.0) {
            LocalBroadcastManager.getInstance(TripStartActivity.this).unregisterReceiver(CommonClass.myReceiver);
            commonClass.StopLocationService(TripStartActivity.this);
            tripModel.setTripLat(String.valueOf(latitude));
            tripModel.setTripLng(String.valueOf(longitude));
            LatLng latLng = new LatLng(latitude, longitude);

            addressRequestPresenter = new AddressRequestPresenter(this);
            addressRequestPresenter.request(latLng, "Getting address...");
        } else {
            commonClass.showToast("Unable to get gps coordinate");
            LocalBroadcastManager.getInstance(TripStartActivity.this).unregisterReceiver(CommonClass.myReceiver);
            // The service is stopped only if it is still listed as running.
            boolean isServiceRunning = isMyServiceRunning(LocationForegroundService.class);
            if (isServiceRunning) {
                commonClass.StopLocationService(TripStartActivity.this);
            }
        }

    }

    /**
     * Pairs with onResume, so the receiver and service do not outlive the visible screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(TripStartActivity.this).unregisterReceiver(CommonClass.myReceiver);
        commonClass.StopLocationService(TripStartActivity.this);
    }

    /**
     * Deletes the single START row once the server has accepted the trip. The toast appears only
     * if a row was actually deleted, and the screen finishes either way.
     */
    class DeleteAttendance extends AsyncTask<Attendence_Entity, Void, Integer> {

        String msg;

        DeleteAttendance(String msg) {
            this.msg = msg;
        }

        @Override
        protected Integer doInBackground(Attendence_Entity... attendence_entities) {
            return Controller.getInstance().getAppDatabase().taskAttendence().delete(attendence_entities[0]);
        }

        @Override
        protected void onPostExecute(Integer deletedRows) {
            super.onPostExecute(deletedRows);
            if (deletedRows > 0) {
                System.out.println("Trip data deleted <><><>");
                commonClass.showToast(msg);
            }
            finish();
        }
    }

    /**
     * Inserts the trip row and, if that succeeds, the matching START attendance row in the
     * background; the trip id returned drives onPostExecute.
     */
    private class MyTripActivity extends AsyncTask<TripModel, Void, Long> {


        @Override
        protected Long doInBackground(TripModel... tripModels) {
            TripModel tripModel = tripModels[0];
            Trip_Entity tripEntity = new Trip_Entity();
            tripEntity.setStartDate(tripModel.getTripStartDate());
            tripEntity.setStartTime(tripModel.getTripStartTime());
            tripEntity.setLat(tripModel.getTripLat());
            tripEntity.setLng(tripModel.getTripLng());
            tripEntity.setAddress(tripModel.getTripAddress());
            tripEntity.setTripCount(tripModel.getTripCount());
            // A new trip starts as not ended, not claimed and not drafted.
            tripEntity.setTripEnd(false);
            tripEntity.setTripAppliedClaim(false);
            tripEntity.setDrafted(false);
            long insertedId = Controller.getInstance().getAppDatabase().taskTrip().insert(tripEntity);

            // The attendance row is written only when the trip insert returned a positive id, and
            // the start point is stored as "lat,lng".
            if (insertedId > 0) {
                sharePref.setStartTRIPLocation(tripModel.getTripLat() + "," + tripModel.getTripLng());
                // Empty mode and type START become the mode and flag that SplashActivity later
                // uploads from this table.
                attendence_entity.setMode("");
                attendence_entity.setDate(tripModel.getTripDate());
                attendence_entity.setTime(tripModel.getTripStartTime());
                attendence_entity.setLat(tripModel.getTripLat());
                attendence_entity.setLng(tripModel.getTripLng());
                attendence_entity.setAddress(tripModel.getTripAddress());
                attendence_entity.setType("START");
                long attendanceId = Controller.getInstance().getAppDatabase().taskAttendence().insert(attendence_entity);
                if (attendanceId > 0) {
                    // Keeping the new id lets DeleteAttendance remove exactly this row after the
                    // server accepts the trip.
                    attendence_entity.setId((int) attendanceId);
                } else {
                    // A null entity makes the later checks in responseOk and error skip the
                    // deletion.
                    attendence_entity = null;
                }
            }
            return insertedId;
        }


        @Override
        protected void onPostExecute(Long aLong) {
            super.onPostExecute(aLong);
            Intent serviceIntent = new Intent(TripStartActivity.this, TrackBackgroundService.class);

            // A null or non-positive id means the trip insert failed, so no preferences are set
            // and nothing is uploaded.
            if (aLong != null && aLong > 0) {
                sharePref.setTRIP_COUNT("1");
                sharePref.setTRIP_ID(String.valueOf(aLong));
                sharePref.setTripFlag(true);

                // The tracking service is started only if not already running; API 26 and above
                // requires startForegroundService.
                if (!isMyServiceRunning(TrackBackgroundService.class)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(serviceIntent);
                    } else {
                        startService(serviceIntent);
                    }
                }

                // Passes the new row id, which uploadTripStart reads back from the trip table to
                // build the request.
                uploadTripStart(aLong);
            } else {
                Toast.makeText(getApplicationContext(), "Trip id not found", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Builds the JSON content type plus access token headers used for the vehicle-details and
     * trip-start requests.
     */
    public HashMap<String, String> getHeader(String token) {
        HashMap<String, String> header;
        header = new HashMap<>();
        header.put("Content-Type", "application/json");
        header.put("AccessToken", token);
        return header;
    }

    /**
     * Offline, the trip and attendance rows stay local and the screen closes. Online, the stored
     * trip row is sent as a START location with the user's code and type, and the reply is handled
     * in responseOk or error.
     */
    private void uploadTripStart(Long tripId) {
        if (Controller.getInstance().isConnectingToInternet()) {
            LoginResponse loginResponse = sharePref.getUserCredential();
            Trip_Entity trip_entity = Controller.getInstance().getAppDatabase().taskTrip().getTripData(String.valueOf(tripId));
            {
                StartTripRequest startTripRequest = new StartTripRequest();
                startTripRequest.setAddress(trip_entity.getAddress());
                startTripRequest.setDeviceDate(trip_entity.getStartDate());
                startTripRequest.setDeviceTime(trip_entity.getStartTime());
                startTripRequest.setFlag("START");
                startTripRequest.setLat(trip_entity.getLat());
                startTripRequest.setLong(trip_entity.getLng());
                startTripRequest.setEcode(loginResponse.getEmp_code());
                startTripRequest.setUserType(loginResponse.getUserType());
                startTripRequest.setDeviceType("A" + networkProvider);
                startTripRequest.setRequest("saveLocation");
                startTripRequest.setMode("");

                HashMap<String, String> header = getHeader(loginResponse.getAccess_token());

                System.out.println("Trip Request :   " + new Gson().toJson(startTripRequest));
                requestPresenter.requestBackground(API.startTrip(header, startTripRequest), "Getting address...");
            }
        } else {
            Toast.makeText(getApplicationContext(), "No Internet, data saved in local, Successfully", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Compares the given class name against the running services the ActivityManager reports and
     * returns true on the first match.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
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
     * Requests vehicle details with the stored access token; the reply is handled in the
     * VehicleListResponse branch of responseOk.
     */
    private void get_VehicleList() {
        VehicleListRequest vehicleListRequest = new VehicleListRequest();
        vehicleListRequest.setRequest("vehicleDetail");
        requestPresenter.requestBackground(API.getVehicleDetail(getHeader(sharePref.getUserCredential().getAccess_token()), vehicleListRequest), "Please wait...");
    }

    /**
     * A non-empty address is used directly. A null or empty one triggers a second address request
     * with "lat,lng" and the maps key, whose GetAddressModel reply goes to responseOk.
     */
    @Override
    public void setAddress(Object address) {
        String ad = (String) address;
        if (ad != null && !ad.isEmpty()) {
            get_VehicleList();
            tripModel.setTripAddress(ad);
            tvSource_address.setText(ad);
        } else {
            String key = getText(R.string.google_maps_key).toString();
            String latlng = tripModel.getTripLat() + "," + tripModel.getTripLng();
            requestPresenter.requestBackground(API.getAddress(latlng, key), "Getting address...");
        }

    }
}
