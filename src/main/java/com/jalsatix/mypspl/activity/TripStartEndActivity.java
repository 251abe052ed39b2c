/*
 * Records the start or end of a trip at the device's current location, then reports it to the
 * server. A location fix from the location service triggers an address lookup, and that reply
 * triggers a server-time request. The address, date and time go into a shared Attendence_Entity,
 * which the save button checks before SaveTrip writes the trip row and an attendance row locally.
 * The saved trip is then uploaded. The trip flag in sharePref decides whether this pass starts a
 * trip (false) or stops the running one (true), and it flips only when the server accepts the
 * upload.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsatix.mypspl.Interface.Location;
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.Service.TrackBackgroundService;
import com.jalsatix.mypspl.Utils.AppLocationService;
import com.jalsatix.mypspl.Utils.CommonClass;
import com.jalsatix.mypspl.app.Controller;
import com.jalsatix.mypspl.database.tableentity.Attendence_Entity;
import com.jalsatix.mypspl.database.tableentity.Trip_Entity;
import com.jalsatix.mypspl.database.tableentity.Tripmode_Entity;
import com.jalsatix.mypspl.model.GetAddressModel;
import com.jalsatix.mypspl.model.TimeModel;
import com.jalsatix.mypspl.model.request.StartTripRequest;
import com.jalsatix.mypspl.model.response.LocationResponse;
import com.jalsatix.mypspl.model.response.LoginResponse;
import com.jalsatix.mypspl.model.response.TripResponse;
import com.jalsatix.mypspl.mvp.presenter.RequestPresenter;
import com.jalsatix.mypspl.mvp.views.IResponseView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TripStartEndActivity extends BaseActivity implements
        AdapterView.OnItemSelectedListener, View.OnClickListener,
        IResponseView, Location {
    TextView myTravel_date, myTravel_time;
    TextView tvSource_address;
    Button btn_SaveAdd_travel;
    Spinner spinner;
    /**
     * Holds everything this screen gathers (mode, lat/lng, address, date, time) and, after saving,
     * the id of the local attendance row.
     */
    Attendence_Entity attendence_entity;
    AppLocationService appLocationService;
    private RequestPresenter requestPresenter;

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen asks for a fresh fix; onPause stops the updates again.
        commonClass.startLocationService(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_start_end);
        attendence_entity = new Attendence_Entity();
        requestPresenter = new RequestPresenter(this);
        myTravel_date = (TextView) findViewById(R.id.mySourceTravel_date);
        myTravel_time = (TextView) findViewById(R.id.mySourceTravel_time);
        tvSource_address = (TextView) findViewById(R.id.source_location);
        appLocationService = new AppLocationService(this);
        btn_SaveAdd_travel = (Button) findViewById(R.id.btn_save_add_travel);
        btn_SaveAdd_travel.setOnClickListener(this);
        spinner = (Spinner) findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(this);
        // The mode list is attached only while a trip is running, so a travel mode is offered only
        // when stopping; position 0 is the placeholder that the save button rejects.
        if (sharePref.getTripFlag()) {
            List<String> travelMode = new ArrayList<>();
            travelMode.add(0, "Select Mode");
            travelMode.add(1, "Auto");
            travelMode.add(2, "Bus");
            travelMode.add(3, "Cab");
            travelMode.add(4, "Flight");
            travelMode.add(5, "Four Wheeler");
            travelMode.add(6, "Metro");
            travelMode.add(7, "Taxi");
            travelMode.add(8, "Train");
            travelMode.add(9, "Two Wheeler");
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
                    android.R.layout.simple_spinner_item, travelMode);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_list_item_checked);
            spinner.setAdapter(dataAdapter);
        }
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // The label is stored as shown, e.g. "Four Wheeler", and later goes into the leg row and
        // the STOP upload.
        String item = parent.getItemAtPosition(position).toString();
        attendence_entity.setMode(item);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_save_add_travel) {
            // Checks run in order: a real mode, then the server date and time, then the
            // coordinates. Each failure shows a toast and nothing is saved.
            if (attendence_entity.getMode().equalsIgnoreCase("Select Mode")) {
                Toast.makeText(getApplicationContext(),
                        "Please select travel mode", Toast.LENGTH_SHORT).show();
            } else if (attendence_entity.getDate() != null && attendence_entity.getTime() != null) {
                if (attendence_entity.getLat() != null && attendence_entity.getLng() != null) {
                    new SaveTrip().execute();
                } else {
                    commonClass.showToast("No location found.");
                }
            } else {
                commonClass.showToast("No date & time found.");
            }
        }
    }

    @Override
    public void responseOk(Object response) {
        try {
            if (response instanceof GetAddressModel) {
                // The time request goes out before the address is read, so every address reply
                // brings a date and time. If the result list is empty, get(0) throws and the catch
                // below closes the screen.
                requestPresenter.requestBackground(API.getTime(), "Getting Server Time...");
                List<com.jalsatix.mypspl.entities.Result> result = ((GetAddressModel) response).getResultList();
                String address = result.get(0).getFormattedAddress();
                if (address != null) {
                    attendence_entity.setAddress(address);
                    tvSource_address.setText(address);
                }
            } else if (response instanceof TimeModel) {
                String resultDate;
                TimeModel response1 = (TimeModel) response;
                // Read to the second: the six-digit fraction after it is microseconds, not milliseconds.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                Date parsedDate = simpleDateFormat.parse(response1.getDatetime());
                if (parsedDate != null) {
                    // One instant is split into a dd-MM-yyyy date and a 24-hour time, e.g. hour
                    // 14, minute 5, second 9 gives "14:05:09"; both are shown and kept for the
                    // save.
                    resultDate = "" + new SimpleDateFormat("dd-MM-yyyy").format(parsedDate);
                    String resultTime = "" + new SimpleDateFormat("HH:mm:ss").format(parsedDate);
                    myTravel_date.setText(resultDate);
                    myTravel_time.setText(resultTime);
                    attendence_entity.setDate(resultDate);
                    attendence_entity.setTime(resultTime);
                }
            }
            else if (response instanceof TripResponse) {
                TripResponse tripResponse = (TripResponse) response;
                // Only status "200" counts as accepted. Any other status shows the server's
                // message and leaves the trip flag and local rows as they are.
                if (tripResponse.getStatus().equalsIgnoreCase("200")) {
                    // Flipped after every accepted upload: a started trip runs, a stopped one no
                    // longer does, and tracking then goes on only while the user is day-in.
                    sharePref.setTripFlag(!sharePref.getTripFlag());
                    if (!sharePref.getTripFlag() && !sharePref.getDayInFlag()) {
                        stopService(new Intent(this, TrackBackgroundService.class));
                    }
                    System.out.println("Trip id : 0 : " + sharePref.getTRIP_ID());
                    // A positive id means SaveTrip stored an attendance row. Once the server has
                    // the trip, that local row is deleted and DeleteAttendance closes the screen;
                    // otherwise the screen closes here.
                    if (attendence_entity != null && attendence_entity.getId() > 0) {
                        new DeleteAttendance(((LocationResponse) response).getMsg()).execute(attendence_entity);
                    } else {
                        Toast.makeText(TripStartEndActivity.this, "Trip start successfully", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                } else {
                    Toast.makeText(TripStartEndActivity.this, tripResponse.getMsg(), Toast.LENGTH_SHORT).show();
                }
            } else {
                // Any other response type counts as a failure and also stops location updates.
                Toast.makeText(TripStartEndActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                LocalBroadcastManager.getInstance(TripStartEndActivity.this).unregisterReceiver(CommonClass.myReceiver);
                commonClass.StopLocationService(this);
            }
        } catch (Exception e) {
            // Any exception, including a server time that cannot be parsed, closes the screen.
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void error(Object error) {
        // Only a toast is shown; rows already written locally stay, and the screen stays open.
        Toast.makeText(getApplicationContext(), "Sever Error!", Toast.LENGTH_LONG).show();

    }

    @Override
    public void setLocation(double lati, double longi, String provider, boolean isGPSEnable) {

        // A fix counts only when neither value is zero. A zero value is ignored and tracking keeps
        // running.
        if (lati != 0 && longi != 0) {
            // Updates stop at the first usable fix, so each fix session runs one address lookup.
            LocalBroadcastManager.getInstance(TripStartEndActivity.this).unregisterReceiver(CommonClass.myReceiver);
            commonClass.StopLocationService(this);
            attendence_entity.setLat("" + lati);
            attendence_entity.setLng("" + longi);
            String key = getText(R.string.google_maps_key).toString();
            String latLng = lati + "," + longi;
            // The query is "lat,lng", e.g. 12.5 and 77.25 give "12.5,77.25", sent with the maps
            // key from resources.
            requestPresenter.requestBackground(API.getAddress(latLng, key), "Getting address...");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops updates while the screen is hidden; onResume starts them again.
        LocalBroadcastManager.getInstance(TripStartEndActivity.this).unregisterReceiver(CommonClass.myReceiver);
        commonClass.StopLocationService(this);
    }

    @Override
    public void disMissProgress() {

    }

    @Override
    public void showProgress(String text) {

    }

    /**
     * Does the database writes off the main thread. res is the trip's row id, inserted on start
     * and the running trip (TRIP_ID) on stop; above 0 means the write succeeded.
     */
    private class SaveTrip extends AsyncTask<Void, Void, Long> {
        @Override
        protected Long doInBackground(Void... voids) {
            Trip_Entity trip = new Trip_Entity();
            long res = 0;
            // The flag is read before the server reply flips it: false means this save inserts a
            // new trip row, true means it closes the row stored under TRIP_ID.
            if (!sharePref.getTripFlag()) {
                trip.setStartDate(attendence_entity.getDate());
                trip.setStartTime(attendence_entity.getTime());
                trip.setLat(attendence_entity.getLat());
                trip.setLng(attendence_entity.getLng());
                trip.setAddress(attendence_entity.getAddress());
                trip.setMode("");
                trip.setTripEnd(false);
                trip.setTripAppliedClaim(false);
                trip.setDrafted(false);
                // insert returns the new row id, which becomes res and later TRIP_ID.
                res = Controller.getInstance().getAppDatabase().taskTrip().insert(trip);
            } else {
                trip = Controller.getInstance().getAppDatabase().taskTrip().getTripData(sharePref.getTRIP_ID());
                trip.setEndDate(attendence_entity.getDate());
                trip.setEndTime(attendence_entity.getTime());
                trip.setEnd_lat(attendence_entity.getLat());
                trip.setEnd_lng(attendence_entity.getLng());
                trip.setEndAddress(attendence_entity.getAddress());
                trip.setMode("");
                trip.setTripEnd(true);
                // update returns the number of rows changed; res becomes the trip's own id when at
                // least one row changed, else 0.
                res = Controller.getInstance().getAppDatabase().taskTrip().update(trip) > 0 ? trip.getId() : 0;
                // The leg the claim screens read: this trip's mode and end point, by leg count.
                Tripmode_Entity leg = new Tripmode_Entity();
                leg.setTrip_id(String.valueOf(trip.getId()));
                leg.setMode(attendence_entity.getMode());
                leg.setLat(attendence_entity.getLat());
                leg.setLng(attendence_entity.getLng());
                leg.setAddress(attendence_entity.getAddress());
                leg.setDate(attendence_entity.getDate());
                leg.setTime(attendence_entity.getTime());
                leg.setTripCount(sharePref.getTRIP_COUNT());
                // Runs whether or not the trip update above changed a row.
                Controller.getInstance().getAppDatabase().taskTripmode().insert(leg);
                // The trip's tracked segments join this leg, so the claim forms find them by its count.
                Controller.getInstance().getAppDatabase().taskLocation().updateTripLocationMode(leg.getMode(), leg.getTripCount(), leg.getTrip_id());
            }
            // An attendance row is written only after the trip write succeeded, and its type
            // follows the same flag.
            if (res > 0) {

                if (!sharePref.getTripFlag()) {
                    // START stores an empty mode, matching the trip row.
                    attendence_entity.setMode("");
                    attendence_entity.setType("START");
                } else {
                    // STOP keeps the travel mode picked for the leg.
                    attendence_entity.setType("STOP");
                }
                long attendanceId = Controller.getInstance().getAppDatabase().taskAttendence().insert(attendence_entity);
                // The id is kept so responseOk can delete this row once the server accepts the
                // trip. If the insert fails, the entity is dropped, so nothing is deleted later.
                if (attendanceId > 0) {
                    attendence_entity.setId((int) attendanceId);
                } else {
                    attendence_entity = null;
                }
            }
            return res;
        }

        @Override
        protected void onPostExecute(Long res) {
            super.onPostExecute(res);
            Intent intent = new Intent(TripStartEndActivity.this, TrackBackgroundService.class);
            if (res != null && res > 0) {
                // The leg count restarts at "1", and TRIP_ID is set to res: a new id on start, the
                // same id on stop.
                sharePref.setTRIP_COUNT("1");
                sharePref.setTRIP_ID(String.valueOf(res));
                // Runs before any flip, so the upload reads the same flag value that
                // doInBackground did.
                uploadTripStart(res);

                // Only one tracking service is started. SDK above O (API 27 and up) uses
                // startForegroundService; API 26 and below use startService.
                if (!isMyServiceRunning(TrackBackgroundService.class)) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                        startForegroundService(intent);
                    } else {
                        startService(intent);
                    }
                }

            } else {
                // A res of 0 or null means the trip was not written, so nothing is uploaded and no
                // service is started.
                Toast.makeText(getApplicationContext(), "Trip id not found.",
                        Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Builds the JSON content type and access-token headers for the trip upload.
     */
    public HashMap<String, String> getHeader(String token) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Content-Type", "application/json");
        map.put("AccessToken", token);
        return map;
    }

    private void uploadTripStart(Long tripId) {
        // Offline, the rows stay local and the screen closes. Because the flag flips only on the
        // server's 200 reply, it keeps its current value.
        if (Controller.getInstance().isConnectingToInternet()) {
            LoginResponse credential = sharePref.getUserCredential();
            // The request is built from the stored trip row read back by id: START sends its start
            // columns, STOP its end columns.
            Trip_Entity tripData = Controller.getInstance().getAppDatabase().taskTrip().getTripData(String.valueOf(tripId));
            boolean stop = sharePref.getTripFlag();
            StartTripRequest startTripRequest = new StartTripRequest();
            startTripRequest.setAddress(stop ? tripData.getEndAddress() : tripData.getAddress());
            startTripRequest.setDeviceDate(stop ? tripData.getEndDate() : tripData.getStartDate());
            startTripRequest.setDeviceTime(stop ? tripData.getEndTime() : tripData.getStartTime());

            // START sends an empty mode; STOP sends the travel mode picked for the leg.
            if (!sharePref.getTripFlag()) {
                startTripRequest.setFlag("START");
                startTripRequest.setMode("");
            } else {
                startTripRequest.setFlag("STOP");
                startTripRequest.setMode(attendence_entity.getMode());
            }

            startTripRequest.setLat(stop ? tripData.getEnd_lat() : tripData.getLat());
            startTripRequest.setLong(stop ? tripData.getEnd_lng() : tripData.getLng());
            startTripRequest.setEcode(credential.getEmp_id());
            startTripRequest.setDeviceType("A");
            startTripRequest.setRequest("saveLocation");
            HashMap<String, String> header = getHeader(credential.getAccess_token());

            requestPresenter.requestBackground(API.startTrip(header, startTripRequest), "Getting address...");
        } else {
            Toast.makeText(getApplicationContext(), "No Internet, data saved in local, Successfully.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Matches TrackBackgroundService's class name against running services, so the service is not
     * started a second time.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for the whole list rather than a capped number.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.i("Service status", "Running");
                return true;
            }
        }
        Log.i("Service status", "Not running");
        return false;
    }

    // delete attendence
    class DeleteAttendance extends AsyncTask<Attendence_Entity, Void, Integer> {
        /**
         * Server message, shown once the local row is gone.
         */
        String msg;

        DeleteAttendance(String msg) {
            this.msg = msg;


        }

        @Override
        protected Integer doInBackground(Attendence_Entity... entities) {
            // delete returns the number of rows removed.
            return Controller.getInstance().getAppDatabase().taskAttendence().delete(entities[0]);
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // If no row was removed, nothing is shown and the screen stays open.
            if (result > 0) {
                System.out.println("Trip data deleted <><><>");
                commonClass.showToast(msg);
                finish();
            }
        }
    }
}
