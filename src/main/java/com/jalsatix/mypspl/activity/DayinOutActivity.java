/*
 * Records a day-in or day-out attendance mark. On resume it starts the location service, and
 * setLocation takes the first non-zero fix, stops the service and asks AddressRequestPresenter for
 * an address; if that returns nothing, the address API is asked instead. Once an address is set, a
 * vehicle-detail request supplies the server date and time, or a separate time request does. The
 * save button stores the record in the local database with a type chosen from the day-in flag,
 * starts or stops TrackBackgroundService and posts the record. Every server reply lands in
 * responseOk, and after a successful day-out the activity uploads all stored rows before opening
 * the dashboard.
 */
package com.jalsatix.mypspl.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.jalsatix.mypspl.Interface.Location;
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.Service.LocationForegroundService;
import com.jalsatix.mypspl.Service.TrackBackgroundService;
import com.jalsatix.mypspl.Utils.CommonClass;
import com.jalsatix.mypspl.address.AddressRequestPresenter;
import com.jalsatix.mypspl.address.IAddressResponse;
import com.jalsatix.mypspl.app.Controller;
import com.jalsatix.mypspl.database.tableentity.Attendence_Entity;
import com.jalsatix.mypspl.entities.Result;
import com.jalsatix.mypspl.model.GetAddressModel;
import com.jalsatix.mypspl.model.TimeModel;
import com.jalsatix.mypspl.model.request.LocationRequest;
import com.jalsatix.mypspl.model.request.LocationSyncData;
import com.jalsatix.mypspl.model.request.PolicyAcceptanceRequest;
import com.jalsatix.mypspl.model.request.SyncRequest;
import com.jalsatix.mypspl.model.request.VehicleListRequest;
import com.jalsatix.mypspl.model.response.GetDataResponse;
import com.jalsatix.mypspl.model.response.LocationResponse;
import com.jalsatix.mypspl.model.response.LocationSyncDataResponse;
import com.jalsatix.mypspl.model.response.LoginResponse;
import com.jalsatix.mypspl.model.response.PolicyAcceptanceResponse;
import com.jalsatix.mypspl.model.response.VehicleListResponse;
import com.jalsatix.mypspl.mvp.presenter.RequestPresenter;
import com.jalsatix.mypspl.mvp.views.IResponseView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DayinOutActivity extends BaseActivity implements IResponseView, IAddressResponse, Location, View.OnClickListener {
    TextView MytravelDestination_date, MytravelDestination_time, addressTxt;
    String networkProvider;
    /**
     * The record under construction, shared by every step: setLocation, the address callbacks and
     * the date/time replies fill it, SaveAttendance inserts it and replaces it with the saved copy
     * or null, and the post, delete and error paths read its id and type.
     */
    Attendence_Entity attendence_entity;
    Button btn_save;
    ImageView refresh;
    private RequestPresenter requestPresenter;
    private AddressRequestPresenter addressRequestPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dayin_out);
        // All requests made through this presenter answer through responseOk or error on this
        // activity.
        requestPresenter = new RequestPresenter(this);
        // A fresh record on every create, so its date, time and coordinates stay null until the
        // replies fill them, which is what onClick checks before saving.
        attendence_entity = new Attendence_Entity();

        setViewIds();

    }

    public void setViewIds() {
        MytravelDestination_date = findViewById(R.id.Destination_date);
        MytravelDestination_time = findViewById(R.id.Destination_time);
        addressTxt = findViewById(R.id.address);
        btn_save = findViewById(R.id.btn_save);
        refresh = findViewById(R.id.refresh);


        btn_save.setOnClickListener(this);
        // Retries the location lookup the same way onResume does, for when the first attempt
        // produced no usable fix.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Controller.getInstance().isConnectingToInternet()) {
                    commonClass.startLocationService(DayinOutActivity.this);
                } else {
                    commonClass.showToast("No internet connection!");
                }

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, which stops the service, so a new fix is sought each time the
        // screen returns to the front. Offline, only a toast is shown, and no fix or address
        // arrives.
        if (Controller.getInstance().isConnectingToInternet()) {
            commonClass.startLocationService(this);
        } else {
            commonClass.showToast("No internet connection!");
        }

    }


    @Override
    public void setLocation(double lat, double lng, String provider, boolean isGPSEnable) {
        this.networkProvider = provider;
        // A fix counts only when neither value is zero, the value of no fix; anything else is
        // handled as no fix, and the location service is stopped either way.
        if (lat != 0 && lng != 0) {
            // Unregistering the receiver and stopping the service here ends the lookup after one
            // accepted fix, so the entity's coordinates are not overwritten by later fixes.
            LocalBroadcastManager.getInstance(DayinOutActivity.this).unregisterReceiver(CommonClass.myReceiver);
            commonClass.StopLocationService(DayinOutActivity.this);
            // Coordinates are kept as strings, for example 12.5 becomes "12.5"; these strings go
            // into the requests and into the fallback address message.
            attendence_entity.setLat("" + lat);
            attendence_entity.setLng("" + lng);
            attendence_entity.setProvider(provider);
            LatLng latLng = new LatLng(lat, lng);
            // The presenter answers through setAddress, which either keeps its address or falls
            // back to the address API.
            addressRequestPresenter = new AddressRequestPresenter(DayinOutActivity.this);
            addressRequestPresenter.request(latLng, "Getting address...");


        } else {
            commonClass.showToast("Unable to get gps coordinate");
            LocalBroadcastManager.getInstance(this).unregisterReceiver(CommonClass.myReceiver);
            // The service is stopped only when isMyServiceRunning finds it among the running
            // services.
            if (isMyServiceRunning(LocationForegroundService.class))
                commonClass.StopLocationService(DayinOutActivity.this);
        }
    }


    @Override
    public void responseOk(Object object) {
        try {
            if (object instanceof PolicyAcceptanceResponse) {
                // On acceptance, the stored flag is set so that later clicks skip the check, and
                // the save goes ahead. On refusal, only the dialog is shown and nothing is saved.
                if (((PolicyAcceptanceResponse) object).getStatus()) {
                    sharePref.setPolicyAcceptance(true);
                    new DayinOutActivity.SaveAttendance().execute();
                } else {
                    policyAcceptanceDialog();
                }

            } else if (object instanceof GetAddressModel) {
                // Vehicle details are requested before the address is examined, so the server date
                // and time are fetched whichever address branch follows.
                get_VehicleList();
                GetAddressModel getAddressModel = (GetAddressModel) object;
                String dataString = new Gson().toJson(getAddressModel);
                System.out.println("user is not<><><" + dataString);

                // Only the first result's formatted address is used. When it is null or the list
                // is empty, a message built from the stored coordinates becomes both the displayed
                // text and the saved address.
                if (getAddressModel.getResultList().size() > 0) {
                    List<Result> resultList = getAddressModel.getResultList();
                    String formatted_address = resultList.get(0).getFormattedAddress();
                    if (formatted_address != null) {
                        attendence_entity.setAddress(formatted_address);
                        addressTxt.setText(formatted_address);

                    } else {
                        if (attendence_entity.getLat() != null && attendence_entity.getLng() != null) {
                            String msg = "Unable to get the address but you can save your location coordinates: Latitude " + attendence_entity.getLat() + " and longitude " + attendence_entity.getLng();
                            addressTxt.setText(msg);
                            // The text is read back from the view, so the saved address is exactly
                            // the message the user sees.
                            attendence_entity.setAddress(addressTxt.getText().toString());
                        } else
                            addressTxt.setText("No address found!");
                    }
                } else {

                    if (attendence_entity.getLat() != null && attendence_entity.getLng() != null) {

                        String msg = "Unable to get the address but you can save your location coordinates: Latitude " + attendence_entity.getLat() + " and longitude " + attendence_entity.getLng();
                        addressTxt.setText(msg);
                        attendence_entity.setAddress(addressTxt.getText().toString());
                    }
                }

            } else if (object instanceof TimeModel) {
                TimeModel timeModel = (TimeModel) object;
                // Read to the second: the six-digit fraction after it is microseconds, not milliseconds.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                // The parsed value is reformatted into separate dd-MM-yyyy and HH:mm:ss strings.
                // The date uses the same shape as the server-date branch, and both go to the
                // screen and the entity.
                Date date = simpleDateFormat.parse(timeModel.getDatetime());
                if (date != null) {
                    SimpleDateFormat ddMMyyyy = new SimpleDateFormat("dd-MM-yyyy");
                    String d = "" + ddMMyyyy.format(date);
                    SimpleDateFormat HHMMSS = new SimpleDateFormat("HH:mm:ss");
                    String t = "" + HHMMSS.format(date);
                    MytravelDestination_date.setText(d);
                    MytravelDestination_time.setText(t);
                    attendence_entity.setDate(d);
                    attendence_entity.setTime(t);

                }

            } else if (object != null && object instanceof LocationSyncDataResponse) {
                LocationSyncDataResponse syncDataResponse = (LocationSyncDataResponse) object;
                System.out.println("Sync Data Response <><><11111><" + new Gson().toJson(syncDataResponse));
                String message = syncDataResponse.getMsg();
                // The status is compared as the string "200". Only then are all local rows
                // deleted, which leads on to the dashboard; any other status leaves the stored
                // rows in place and the screen open.
                if (syncDataResponse.getStatus().equalsIgnoreCase("200")) {
                    new DeleteAllData().execute();
                }

            } else if (object instanceof LocationResponse) {
                System.out.println(" Location Response <><><><>" + new Gson().toJson(object));

                // On success, only the row just posted is deleted, and the server's message is
                // handed on for the toast. An entity without a positive id was never stored, so
                // the screen simply closes.
                if(((LocationResponse) object).getStatus().equalsIgnoreCase("200")) {
                    System.out.println(" Location attendance entity <><><><>" + new Gson().toJson(attendence_entity));
                    if (attendence_entity != null && attendence_entity.getId() > 0)
                        new DeleteAttendance(((LocationResponse) object).getMsg()).execute(attendence_entity);
                    else {
                        commonClass.showToast("Attendance entity is null");
                        finish();
                    }
                }else if(((LocationResponse) object).getError().equalsIgnoreCase("user is not allowed")){
                    commonClass.showAlert_Logout(DayinOutActivity.this);
                }

            } else if (object instanceof VehicleListResponse) {
                VehicleListResponse vehicleListResponse = (VehicleListResponse) object;
                // Status "200" fills date and time from the server. Status "100" with the
                // disallowed-user error forces a logout. Other statuses change nothing.
                if (vehicleListResponse.getStatus().equalsIgnoreCase("200")) {
                    GetDataResponse getDataResponse = vehicleListResponse.getGetDataResponse();
                    // Without a server date, the time API is asked instead, and its reply returns
                    // here as a TimeModel.
                    if (getDataResponse.getServer_Date() != null && !getDataResponse.getServer_Date().isEmpty()) {
                        String server_date = getDataResponse.getServer_Date();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = null;
                        try {
                            date = simpleDateFormat.parse(server_date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // formatting the parsed server date for display
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        String d = "" + sdf.format(date);
                        // The server time is stored as received, without parsing or reformatting.
                        String t = getDataResponse.getServer_Time();
                        MytravelDestination_date.setText(d);
                        MytravelDestination_time.setText(t);
                        attendence_entity.setDate(d);
                        attendence_entity.setTime(t);
                    }else {
                        requestPresenter.requestBackground(API.getTime(), "Getting other Server Time...");
                    }
                }else if(vehicleListResponse.getStatus().equalsIgnoreCase("100")){
                    if (vehicleListResponse.getError().equalsIgnoreCase("User is not allowed")){
                        commonClass.showAlert_Logout(DayinOutActivity.this);
                    }
                }
            } else {
                // Any other reply, including null, ends the location lookup. The
                // connection-failure toast appears only when the device is online.
                if (Controller.getInstance().isConnectingToInternet())
                    commonClass.showToast("Failed to connect server!");
                LocalBroadcastManager.getInstance(this).unregisterReceiver(CommonClass.myReceiver);

                commonClass.StopLocationService(DayinOutActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
       }

    }

    @Override
    public void error(Object throwable) {
        System.out.println(" Location Response error <><><><>" + new Gson().toJson(throwable));
        if (attendence_entity != null && attendence_entity.getId() > 0) {

            commonClass.showToast("Failed to connect server! Data successfully saved in local !");

        } else {
            if (Controller.getInstance().isConnectingToInternet())
                commonClass.showToast("Failed to connect server!");
        }

        finish();

    }

    /**
     * Progress callbacks do nothing, so the messages passed to requestBackground are not shown by
     * this activity.
     */
    @Override
    public void showProgress(String msg) {

    }

    @Override
    public void disMissProgress() {

    }


    @Override
    public void onClick(View view) {

        // Saving needs both the date/time from a server reply and the coordinates from a fix; a
        // missing pair only produces a toast.
        if (attendence_entity.getDate() != null && attendence_entity.getTime() != null) {
            if (attendence_entity.getLat() != null && attendence_entity.getLng() != null) {
                // The policy check runs only when the day-in flag is set, meaning this save will
                // be a DAYOUT, and acceptance is not yet recorded. Its reply arrives as a
                // PolicyAcceptanceResponse, which then starts the save.
                if (sharePref.getDayInFlag() && !sharePref.getPolicyAcceptance()) {
                    LoginResponse loginResponse = sharePref.getUserCredential();
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("header", "application/json");
                    headers.put("AccessToken", loginResponse.getAccess_token());
                    PolicyAcceptanceRequest policyAcceptanceRequest = new PolicyAcceptanceRequest();
                    policyAcceptanceRequest.setRequest("policyAcceptanceCheck");
                    policyAcceptanceRequest.setEmpId(loginResponse.getEmp_id());
                    requestPresenter.requestBackground(API.getpolicyAcceptance(headers,policyAcceptanceRequest), "Saving location...");
                } else {
                    new DayinOutActivity.SaveAttendance().execute();
                }
            } else {
                commonClass.showToast("No location found !");
            }

        } else {
            commonClass.showToast("No date & time found !");

        }


    }

    // Removes the synced attendance record from the local database
    class DeleteAttendance extends AsyncTask<Attendence_Entity, Void, Integer> {
        /**
         * The server's success message, shown once the local row is gone.
         */
        String msg;

        DeleteAttendance(String msg) {
            this.msg = msg;
        }

        @Override
        protected Integer doInBackground(Attendence_Entity... attendence_entities) {
            // Deletes only the first entity passed and returns the number of rows removed.
            return Controller.getInstance().getAppDatabase().taskAttendence().delete(attendence_entities[0]);
        }

        @Override
        protected void onPostExecute(Integer deletedRows) {
            super.onPostExecute(deletedRows);

            // When no row was removed, nothing further happens and the screen stays open.
            if (deletedRows > 0) {
                commonClass.showToast(msg);
                // After a day-out, all stored rows are synced when online; offline, the flow goes
                // straight to the feedback path. After a day-in, the dashboard opens without the
                // feedback flag.
                if(attendence_entity.getType().equalsIgnoreCase("DAYOUT")) {
                    if (Controller.getInstance().isConnectingToInternet()) {
                        new UploadAllData().execute();
                    } else {
                        remarkDialog();
                    }
                }else {
                    commonClass.gotonextAct(DayinOutActivity.this,Dashboard_Activity.class);
                    finish();
                }



            }
        }
    }

    // Saves the attendance record to the local database

    class SaveAttendance extends AsyncTask<String, Void, Attendence_Entity> {


        @Override
        protected Attendence_Entity doInBackground(String... strings) {
            // The day-in flag picks the type: true means a day-in is open, so this record is
            // DAYOUT; false gives DAYIN. The mode is blanked in both cases.
            long id;

            if (sharePref.getDayInFlag()) {
                attendence_entity.setType("DAYOUT");
                attendence_entity.setMode("");
                id = Controller.getInstance().getAppDatabase().taskAttendence().insert(attendence_entity);
            } else {
                attendence_entity.setType("DAYIN");
                attendence_entity.setMode("");
                id = Controller.getInstance().getAppDatabase().taskAttendence().insert(attendence_entity);
            }
            System.out.println(" Location attendence saved id<><><><>" + id);
            // A positive insert id flips the flag, so the next save has the opposite type. The id
            // is stored on the entity so the later delete can find the row. Otherwise the flag
            // stays unchanged and null is returned.
            if (id > 0) {
                if (sharePref.getDayInFlag())
                    sharePref.setDayInFlag(false);
                else {
                    sharePref.setDayInFlag(true);
                }
                attendence_entity.setId((int) id);
            } else {
                attendence_entity = null;
            }
            return attendence_entity;
        }

        @Override
        protected void onPostExecute(Attendence_Entity attendence_entity) {
            super.onPostExecute(attendence_entity);
            // The activity's record becomes whatever the background step returned: the same object
            // carrying its new id, or null after a failed insert.
            DayinOutActivity.this.attendence_entity = null;
            DayinOutActivity.this.attendence_entity = attendence_entity;
            System.out.println(" Location attendence <><><><>" + new Gson().toJson(DayinOutActivity.this.attendence_entity));
            if (attendence_entity != null) {
                if (attendence_entity.getId() > 0) {
                    Intent serviceIntent = new Intent(DayinOutActivity.this, TrackBackgroundService.class);
                    // A day-out stops tracking only when no trip flag is set and the service is
                    // running. A day-in starts tracking if it is not already running, using
                    // startForegroundService on API 26 and above.
                    if (attendence_entity.getType().equalsIgnoreCase("DAYOUT")) {
                        System.out.println(" Service Background stoped<><><> ");
                        if (!sharePref.getTripFlag()) {
                            if (isMyServiceRunning(TrackBackgroundService.class)) {
                                stopService(serviceIntent);
                            }

                        }
                    } else {
                        System.out.println(" Service Background started<><><> ");
                        if (!isMyServiceRunning(TrackBackgroundService.class)) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                startForegroundService(serviceIntent);
                            } else {
                                startService(serviceIntent);
                            }
                        }

                    }

                    // The record is posted only when online; otherwise it stays in the local
                    // database for the batch upload after a later day-out.
                    if (Controller.getInstance().isConnectingToInternet()) {
                       createDayInDayoutRequest(attendence_entity);
                    } else {
                        commonClass.showToast("No internet, Data successfully saved in local !");
                        finish();

                    }
                } else {
                    commonClass.showToast("Something went wrong to save your data  !");
                    finish();

                }

            } else {
                commonClass.showToast("Something went wrong to save your data  !");
                finish();
            }


        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the lookup whenever the screen leaves the front; onResume starts it again.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(CommonClass.myReceiver);
        commonClass.StopLocationService(DayinOutActivity.this);

    }

    // Sends the locally saved attendance record to the server
    private void createDayInDayoutRequest(Attendence_Entity attendence_entity) {
        // Builds the saveLocation request from the stored entity, whose reply returns as a
        // LocationResponse. The credentials are read from preferences on each call.
        LoginResponse data = sharePref.getUserCredential();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("header", "application/json");
        headers.put("AccessToken", data.getAccess_token());
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setRequest("saveLocation");
        locationRequest.setEcode(sharePref.getUserCredential().getEmp_code());
        locationRequest.setUserType(sharePref.getUserCredential().getUserType());
        locationRequest.setLat(attendence_entity.getLat());
        locationRequest.setLong(attendence_entity.getLng());
        locationRequest.setAddress(attendence_entity.getAddress());
        locationRequest.setDeviceDate(attendence_entity.getDate());
        locationRequest.setDeviceTime(attendence_entity.getTime());
        locationRequest.setFlag(attendence_entity.getType());
        // The device type is "A" followed by the provider string, so a provider of gps sends
        // "Agps".
        locationRequest.setDeviceType("A" + attendence_entity.getProvider());
        locationRequest.setMode(attendence_entity.getMode());

        System.out.println("cab<><><>" + new Gson().toJson(locationRequest));
        requestPresenter.requestBackground(API.saveLocation(headers, locationRequest), "Saving location...");
    }

    /**
     * Matches running services by fully qualified class name; Integer.MAX_VALUE asks for the whole
     * list.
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

    private class UploadAllData extends AsyncTask<Void, Void, List<Attendence_Entity>> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected List<Attendence_Entity> doInBackground(Void... voids) {

            // Reads every stored row, including any day-in or day-out saved earlier while offline.
            return Controller.getInstance().getAppDatabase().taskAttendence().getAll();
        }

        @Override
        protected void onPostExecute(List<Attendence_Entity> attendence_entities) {
            super.onPostExecute(attendence_entities);
            // An empty table skips the upload and goes straight to the feedback path.
            if (attendence_entities.size() > 0) {
                List<SyncRequest> results = new ArrayList<>();
                // Each row becomes one SyncRequest. The provider is not copied; the batch carries
                // a single device type of "A" instead.
                for (int i = 0; i < attendence_entities.size(); i++) {
                    Attendence_Entity attendence_entity = attendence_entities.get(i);
                    System.out.println("LocationRequest <><><> data " + new Gson().toJson(attendence_entity));
                    SyncRequest syncRequest = new SyncRequest();
                    syncRequest.setLat(attendence_entity.getLat());
                    syncRequest.setLong(attendence_entity.getLng());
                    syncRequest.setAddress(attendence_entity.getAddress());
                    syncRequest.setDeviceDate(attendence_entity.getDate());
                    syncRequest.setDeviceTime(attendence_entity.getTime());
                    syncRequest.setFlag(attendence_entity.getType());
                    syncRequest.setMode(attendence_entity.getMode());
                    results.add(syncRequest);

                    System.out.println("LocationRequest <><><>" + new Gson().toJson(syncRequest));
                }
                // The loop adds one request per row, so this is true whenever the list was
                // non-empty.
                if (results.size() > 0) {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("header", "application/json");
                    headers.put("AccessToken", sharePref.getUserCredential().getAccess_token());
                    LocationSyncData locationSyncData = new LocationSyncData();
                    locationSyncData.setRequest("saveLocationArray");
                    locationSyncData.setDeviceType("A");
                    locationSyncData.setData(results);
                    locationSyncData.setUserType(sharePref.getUserCredential().getUserType());
                    locationSyncData.setEcode(sharePref.getUserCredential().getEmp_code());


                    Log.d("LocationRequest===", "request" + new Gson().toJson(locationSyncData));
                    // The batch reply returns as a LocationSyncDataResponse, and only status "200"
                    // clears the table.
                    requestPresenter.requestBackground(API.getLocation(headers, locationSyncData), "Please Wait....");

                }
            } else {
                remarkDialog();

            }
        }

    }

    private class DeleteAllData extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs only after the server accepted the whole batch, and removes every stored row
            // before the dashboard opens.
            Controller.getInstance().getAppDatabase().taskAttendence().deleteAll();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            remarkDialog();

        }

    }

    /**
     * Uses a Content-Type key, whereas the other header maps in this activity use a key named
     * header. Only the vehicle request uses this method.
     */
    public HashMap<String, String> getHeader(String accessToken) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("AccessToken", accessToken);
        return headers;
    }

    /**
     * Reached once per fix, from whichever address path succeeds. Its reply carries the server
     * date and time that fill the record.
     */
    private void get_VehicleList() {

        VehicleListRequest vehicleListRequest = new VehicleListRequest();
        vehicleListRequest.setRequest("vehicleDetail");
        requestPresenter.requestBackground(API.getVehicleDetail(getHeader(sharePref.getUserCredential().getAccess_token()), vehicleListRequest), "Please wait...");
    }

    /**
     * Shows no dialog here: it sets the static SHOW_FEEDBACK flag, opens the dashboard and closes
     * this screen.
     */
    public void remarkDialog() {
        CommonClass.SHOW_FEEDBACK = true;
        commonClass.gotonextAct(DayinOutActivity.this, Dashboard_Activity.class);
        finish();
    }

    @Override
    public void setAddress(Object address) {

        // A null or empty address from the presenter makes the address API the fallback, using a
        // "lat,lng" string such as "12.5,77.25" and the maps key. That reply returns as a
        // GetAddressModel.
        String add=(String)address;

        if (add != null && !add.isEmpty()) {
            get_VehicleList();
            attendence_entity.setAddress(add);
            addressTxt.setText(add);

        } else {
            String address_api_key = getText(R.string.google_maps_key).toString();
            String latlng = attendence_entity.getLat() + "," + attendence_entity.getLng();
            requestPresenter.requestBackground(API.getAddress(latlng, address_api_key), "Getting address...");
        }
    }
// Shows the policy acceptance dialog

    public void policyAcceptanceDialog() {

        // Back and outside touches are disabled, so only the OK button closes the dialog. The
        // screen stays open and nothing is saved.
        final Dialog dialog = new Dialog(DayinOutActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.version_dialog_layout);
        // Fills the whole window; the transparent background lets the layout draw its own frame.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        TextView msg = dialog.findViewById(R.id.tv_msg);
        String text = "You have not accepted the Acme policies, Please login and accept updated policies on sso!";
        msg.setText(text);

        TextView ok = dialog.findViewById(R.id.tv_ok);
        ok.setText("OK");

        // OK opens a web page through a view intent and then dismisses the dialog; it does not
        // retry the save.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url = "https://sso.acme.example/sso/";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                dialog.dismiss();
            }
        });

        dialog.show();

    }

}
