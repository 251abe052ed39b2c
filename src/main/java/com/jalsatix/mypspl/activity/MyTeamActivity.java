/*
 * Shows a manager's team members as markers on a Google map for a chosen date, and opens a member
 * detail screen when a marker's info window is tapped. On resume the activity requests the team
 * for the current date, and the date picker in the options menu requests it for a past date. The
 * reply lands in responseOk, which keeps the list and draws it through notifyMarkerChanged. Typing
 * in the search box filters the kept list and redraws the map from it. The map is assigned in
 * onMapReady and used by every drawing path. The device position arrives once from the location
 * service through setLocation and serves as the camera fallback.
 */
package com.jalsatix.mypspl.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.jalsatix.mypspl.Adapters.TeamInfoWindowAdapter;
import com.jalsatix.mypspl.Interface.Location;
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.Utils.CommonClass;
import com.jalsatix.mypspl.app.Controller;
import com.jalsatix.mypspl.model.request.MyTeamRequest;
import com.jalsatix.mypspl.model.response.GetMyTeamResponse;
import com.jalsatix.mypspl.model.response.LoginResponse;
import com.jalsatix.mypspl.model.response.MyTeamResponseList;
import com.jalsatix.mypspl.mvp.presenter.RequestPresenter;
import com.jalsatix.mypspl.mvp.views.IResponseView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class MyTeamActivity extends BaseActivity implements IResponseView, OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener, Location {

    /**
     * The presenter runs each request and hands the parsed reply back to responseOk.
     */
    RequestPresenter requestPresenter;
    /**
     * The token, employee code and user type in these stored credentials are read on every
     * request.
     */
    LoginResponse loginResponse;
    private GoogleMap mMap;
    /**
     * One MarkerOptions object is reused for all markers; its position, title, snippet and flat
     * flag are overwritten for each entry before addMarker.
     */
    private MarkerOptions markerOpt;
    /**
     * The first list holds the last successful reply and is the source for search; the second
     * holds the last filtered subset.
     */
    List<MyTeamResponseList> myTeamResponseLists , temp;
    SupportMapFragment supportMapFragment;
    /**
     * Stays 0.0 until setLocation receives a fix; the camera fallbacks check for values other
     * than zero.
     */
    private double latitude = 0.0 , longitude = 0.0;
    PopupWindow popupWindow;
    EditText et_search;
    /**
     * The date of the latest request, kept so that MemberActivity is opened for the same date.
     */
    String searchDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);

        requestPresenter = new RequestPresenter(this);

        loginResponse = sharePref.getUserCredential();

        markerOpt = new MarkerOptions();

        supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragment);
        // The permission request and the map load are started together; onMapReady checks the
        // permission again when it runs.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        supportMapFragment.getMapAsync(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getSupportActionBar().setTitle("My Team");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The service's fix comes back through setLocation.
        commonClass.startLocationService(MyTeamActivity.this);

        et_search = (EditText) findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The filter runs on every keystroke, and only once a non-empty list has arrived.
                // Empty text matches every entry, because contains("") is true.
                try {
                    if (myTeamResponseLists!=null){
                        if (myTeamResponseLists.size() > 0){
                            String text = s.toString();
                            temp = getFilterList(text);
                            // The map is cleared first so that markers hidden by the filter
                            // disappear.
                            mMap.clear();
                            notifyMarkerChanged(temp);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clearing the search box fires the text watcher, which redraws the full stored list. The
        // fetch below then resets the view to today's date, even if another date was picked before
        // leaving.
        et_search.setText("");
        boolean isNetConnected = Controller.getInstance().isConnectingToInternet();
        if (isNetConnected){
            searchDate = commonClass.getCurrentDate();
            if (searchDate != null){
                getMyTeamRequest(searchDate);
            }
            else {
                commonClass.showToast("No date found!");
            }
        }
        else{
            commonClass.showToast("No internet connection!");
        }
    }

    /**
     * Builds the JSON and access-token headers and a request body for the fixed request name,
     * keyed by the manager's code, user type and the given date string.
     */
    public void getMyTeamRequest(String date){
        HashMap<String,String> headerMap = new HashMap<String, String>();
        headerMap.put("header","application/json");
        headerMap.put("AccessToken",loginResponse.getAccess_token());

        MyTeamRequest myTeamRequest = new MyTeamRequest();
        myTeamRequest.setRequest("getLocationDetailByMgrId");
        myTeamRequest.setEmpCode(loginResponse.getEmp_code());
        myTeamRequest.setUserType(loginResponse.getUserType());
        myTeamRequest.setDate(date);

        Log.d("myTeamRequest<><><>",new Gson().toJson(myTeamRequest));
        requestPresenter.requestBackground(API.getMyTeamRequestResponse(headerMap,myTeamRequest),"Please Wait....");
    }

    @Override
    public void responseOk(Object response) {

        if (response!=null){
            if(response instanceof GetMyTeamResponse){
                GetMyTeamResponse getMyTeamResponse = (GetMyTeamResponse)response;

                System.out.println("getMyTeamResponse <><><><>"+new Gson().toJson(getMyTeamResponse));

                // The status is compared as text, so only the string "200" counts as success.
                if (getMyTeamResponse.getStatus().equalsIgnoreCase("200")){
                    myTeamResponseLists = getMyTeamResponse.getMsg();

                    // An empty or missing list still clears the old markers, so markers from a
                    // previous date do not remain.
                    if (myTeamResponseLists != null && myTeamResponseLists.size() > 0){
                        mMap.clear();
                        notifyMarkerChanged(myTeamResponseLists);
                    }
                    else {
                        mMap.clear();
                        commonClass.showToast("No data found.");
                    }
                }
                else {
                    // Only this exact error text, ignoring case, leads to the logout alert; any
                    // other failure is silently ignored.
                    if (getMyTeamResponse.getError().equalsIgnoreCase("User is not allowed")){
                        commonClass.showAlert_Logout(MyTeamActivity.this);
                    }
                }
            }
        }
    }

    /**
     * Adds one marker per entry with usable coordinates, then fits the camera to them. For
     * example, an entry with lat "12.5" and lng "0.0" is parsed but skipped. A non-numeric string
     * makes parseDouble throw NumberFormatException.
     */
    public void notifyMarkerChanged(List<MyTeamResponseList> myTeamResponseLists) {

        ArrayList<Marker> markerPoints = new ArrayList<Marker>();

        for (MyTeamResponseList myTeamResponseList : myTeamResponseLists){

            // Only entries with non-empty lat and lng, neither of them 0.0, get a marker; zero
            // coordinates are skipped.
            if (myTeamResponseList.getLat() != null && myTeamResponseList.getLng() != null){

                if (!myTeamResponseList.getLat().isEmpty() && !myTeamResponseList.getLng().isEmpty()){

                    double lat = Double.parseDouble(myTeamResponseList.getLat());
                    double lng = Double.parseDouble(myTeamResponseList.getLng());

                    if (lat != 0.0 && lng != 0.0) {
                        // The title carries the name and the snippet the employee code;
                        // onInfoWindowClick reads both back.
                        markerOpt.position(new LatLng(lat, lng)).title(myTeamResponseList.getEmpName()).
                                snippet(myTeamResponseList.getEmpCode());

                        // the flat flag marks Claim Office users; read back in onInfoWindowClick
                        if (myTeamResponseList.getUserType().equalsIgnoreCase("Claim Office")){
                            markerOpt.flat(true);
                        }
                        else{
                            markerOpt.flat(false);
                        }

                        markerPoints.add(mMap.addMarker(markerOpt));
                    }
                }
            }
        }
        // The camera is fitted to the bounds of all placed markers with 60 pixels of padding. A
        // single marker gives zero-size bounds centred on it.
        if (markerPoints.size() > 0) {
            final LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Marker marker : markerPoints) {
                builder.include(marker.getPosition());
            }
            final LatLngBounds bounds = builder.build();
            final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 60);
            mMap.moveCamera(cu);
            mMap.animateCamera(cu);

            // The info window adapter and click listener are only set once at least one marker is
            // placed.
            mMap.setInfoWindowAdapter(new TeamInfoWindowAdapter(MyTeamActivity.this));
            mMap.setOnInfoWindowClickListener(this);
        } else {
            // With no markers, the camera falls back to the device fix at zoom 15, but only if a
            // non-zero fix has arrived.
            if (latitude != 0.0 && longitude != 0.0) {
                CameraUpdate cu = CameraUpdateFactory.newLatLng(new LatLng(latitude,longitude));
                CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);
                mMap.moveCamera(cu);
                mMap.animateCamera(zoom);
            }
        }
    }

    @Override
    public void error(Object response) {

    }

    @Override
    public void disMissProgress() {

    }

    @Override
    public void showProgress(String msg) {

    }

    /**
     * Opens the member screen for the tapped marker. For example, title "Asha" and snippet "E12"
     * give the name extra "Asha( E12 )", along with the code E12 and the current search date.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {

        System.out.println("Title : <><><> "+marker.getTitle());
        System.out.println("Snippet : <><><> "+marker.getSnippet());

        Intent it = new Intent(this,MemberActivity.class);
        it.putExtra("ecode",marker.getSnippet());
        it.putExtra("searchDate",searchDate);
        it.putExtra("name",marker.getTitle()+"( "+marker.getSnippet()+" )");
        // The flat flag set in notifyMarkerChanged is the only carrier of the user type, so every
        // non-Claim Office entry is sent as Smart Office.
        if (marker.isFlat()){
            it.putExtra("userType","Claim Office");
        }
        else {
            it.putExtra("userType","Smart Office");
        }
        startActivity(it);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mMap = googleMap;
        // Without either location permission the map is kept but left without the my-location
        // layer, zoom controls or initial camera move.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mMap.setMyLocationEnabled(true);
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mMap.getUiSettings().setZoomControlsEnabled(true);

        // If no fix has arrived yet, latitude and longitude are still 0.0 and the camera centres
        // on 0,0.
        CameraUpdate cu = CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude));
        CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);
        mMap.moveCamera(cu);
        mMap.animateCamera(zoom);
    }

    @Override
    public void setLocation(double lattittude, double longittude, String provider, boolean isGPSEnabled) {
        // The receiver is unregistered and the service stopped on the first callback, so only one
        // fix is taken per start.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(CommonClass.myReceiver);
        commonClass.StopLocationService(MyTeamActivity.this);
        // A zero fix is discarded, but the service has already been stopped.
        if (lattittude != 0.0 && longittude != 0.0) {
            latitude = lattittude;
            longitude = longittude;
        }
    }

    /**
     * Keeps entries whose name or code contains the text, ignoring case. For example, "ra" matches
     * a name such as "Rahul" and also a code such as "RA07".
     */
    private List<MyTeamResponseList> getFilterList(String text) {
        List<MyTeamResponseList> filteredList = new ArrayList<>();
        filteredList.clear();
        String lowerFilter = text.toLowerCase();

        for (MyTeamResponseList model : myTeamResponseLists) {
            if (model.getEmpName().toString().toLowerCase().contains(lowerFilter) || model.getEmpCode().toString().toLowerCase().contains(lowerFilter)) {
                filteredList.add(model);
            }
        }
        return filteredList;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.team_filter_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The search is cleared before the picker opens, so a new date's list is drawn unfiltered.
        if (item.getItemId() == R.id.action_filter){

            et_search.setText("");

            showDate();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void showDate() {

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog;

        datePickerDialog = new DatePickerDialog(this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // Builds an unpadded day-month-year string. The picker's month is zero-based, so
                // day 5 of the third month gives "5-3-" followed by the year.
                String date = day + "-" + (month + 1) + "-" + year;

                System.out.println("Date..  <><><>  " + date);

                boolean isNetConnected = Controller.getInstance().isConnectingToInternet();
                if (isNetConnected){
                    searchDate = date;
                    if (searchDate != null){
                        getMyTeamRequest(searchDate);
                    }
                    else {
                        commonClass.showToast("No date found!");
                    }
                }
                else{
                    commonClass.showToast("No internet connection!");
                }
            }
        }, year, month, day);

        // The latest selectable date is today, so future dates cannot be chosen.
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        datePickerDialog.show();
    }
}
