/*
 * Shows where one team member was on one date. The map loads asynchronously, and onMapReady sends
 * a single request for that member's points. responseOk clears the map, and notifyMarkerChanged
 * draws a marker for each point that has coordinates, then fits the camera around them. The member
 * code, date, name and user type come from intent extras; the access token comes from the stored
 * login.
 */
package com.jalsatix.mypspl.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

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
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.app.Controller;
import com.jalsatix.mypspl.model.request.MemberLocationrequest;
import com.jalsatix.mypspl.model.response.GetMemberResponse;
import com.jalsatix.mypspl.model.response.LoginResponse;
import com.jalsatix.mypspl.model.response.MemberLocation;
import com.jalsatix.mypspl.mvp.presenter.RequestPresenter;
import com.jalsatix.mypspl.mvp.views.IResponseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One team member's points for one date, opened from MyTeamActivity's info window with the extras
 * ecode, searchDate, name and userType.
 */
public class MemberActivity extends BaseActivity implements IResponseView, OnMapReadyCallback {

    RequestPresenter requestPresenter;
    /**
     * Read once in onCreate; the header later uses this copy's token.
     */
    LoginResponse loginResponse;
    /**
     * Null until onMapReady; responseOk and notifyMarkerChanged use it and run only after the
     * request that onMapReady sends.
     */
    private GoogleMap mMap;
    SupportMapFragment supportMapFragment;
    /**
     * Each is read once from the intent, and a missing extra stays null.
     */
    String ecode, searchDate, name, userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);

        requestPresenter = new RequestPresenter(this);
        loginResponse = sharePref.getUserCredential();

        ecode = getIntent().getStringExtra("ecode");
        searchDate = getIntent().getStringExtra("searchDate");
        name = getIntent().getStringExtra("name");
        userType = getIntent().getStringExtra("userType");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The toolbar title and every marker title both use name.
        getSupportActionBar().setTitle(name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // getMapAsync later calls onMapReady on this activity, which is where the request starts.
        supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragment);
        supportMapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mMap.getUiSettings().setZoomControlsEnabled(true);

        // Asked once the map is there, so the answer always has a map to draw on.
        if (Controller.getInstance().isConnectingToInternet()) {
            getMemberRequest();
        } else {
            commonClass.showToast("No internet connection!");
        }
    }

    /**
     * Builds its header from the login read in onCreate, so a token stored after that point is not
     * used.
     */
    public void getMemberRequest() {
        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("header", "application/json");
        headerMap.put("AccessToken", loginResponse.getAccess_token());

        MemberLocationrequest memberLocationrequest = new MemberLocationrequest();
        memberLocationrequest.setRequest("getMemberRequestResponse");
        memberLocationrequest.setEmpcode(ecode);
        memberLocationrequest.setUserType(userType);
        memberLocationrequest.setDate(searchDate);

        // Logs the request body as JSON under a fixed tag before it is sent.
        Log.d("memberRequest<><><>", new Gson().toJson(memberLocationrequest));
        // The reply reaches responseOk. error, showProgress and disMissProgress are empty here, so
        // a failed request shows nothing on this screen.
        requestPresenter.requestBackground(API.getMemberRequestResponse(headerMap, memberLocationrequest), "Please Wait....");
    }

    @Override
    public void responseOk(Object response) {

        if (response instanceof GetMemberResponse) {
            GetMemberResponse getMemberResponse = (GetMemberResponse) response;

            // A status other than 200 leaves the map untouched. Only the exact refusal text, in
            // any case, leads to the logout alert.
            if (getMemberResponse.getStatus().equalsIgnoreCase("200")) {
                List<MemberLocation> memberLocations = getMemberResponse.getMsg();

                // Cleared before drawing, so a later reply replaces the earlier markers instead of
                // adding to them. An empty list leaves a blank map plus a toast.
                mMap.clear();
                if (memberLocations != null && memberLocations.size() > 0) {
                    notifyMarkerChanged(memberLocations);
                } else {
                    commonClass.showToast("No data found.");
                }
            } else if (getMemberResponse.getError().equalsIgnoreCase("User is not allowed")) {
                commonClass.showAlert_Logout(MemberActivity.this);
            }
        }
    }

    /**
     * A marker per point with a position, titled with the member's name, its time and address as
     * the snippet.
     */
    public void notifyMarkerChanged(List<MemberLocation> memberLocations) {

        // Collects only the markers actually added, so the bounds below cover drawn points only.
        ArrayList<Marker> markerPoints = new ArrayList<Marker>();

        for (MemberLocation memberLocation : memberLocations) {

            // Points with a null or empty latitude or longitude are skipped. A non-numeric value
            // would make parseDouble throw NumberFormatException.
            if (memberLocation.getLat() != null && memberLocation.getLong() != null
                    && !memberLocation.getLat().isEmpty() && !memberLocation.getLong().isEmpty()) {

                double lat = Double.parseDouble(memberLocation.getLat());
                double lng = Double.parseDouble(memberLocation.getLong());

                MarkerOptions markerOpt = new MarkerOptions();
                // The snippet joins device time and address with one space.
                markerOpt.position(new LatLng(lat, lng)).title(name).
                        snippet(memberLocation.getDeviceTime() + " " + memberLocation.getAddress());

                markerPoints.add(mMap.addMarker(markerOpt));
            }
        }

        // With no drawable points, the camera and the info window adapter stay as they were.
        if (markerPoints.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Marker marker : markerPoints) {
                builder.include(marker.getPosition());
            }
            // The bounds include every drawn marker, with 60 pixels of padding on each side.
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 60);
            mMap.moveCamera(cu);
            mMap.animateCamera(cu);

            // Set after the markers exist; the adapter is used when an info window opens.
            mMap.setInfoWindowAdapter(new TeamInfoWindowAdapter(MemberActivity.this));
        }
    }

    /**
     * Failures are not shown to the user on this screen.
     */
    @Override
    public void error(Object response) {

    }

    @Override
    public void disMissProgress() {

    }

    @Override
    public void showProgress(String msg) {

    }
}
