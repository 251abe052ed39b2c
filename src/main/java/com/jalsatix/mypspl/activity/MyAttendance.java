/*
 * Shows the user's current position on a map and offers attendance actions (day in/out, trip
 * start/end, activity creation) from a popup. onCreate asks for fine-location permission and loads
 * the map asynchronously, and onResume starts the location service when online. The first fix
 * arrives in setLocation, which stops the service and asks AddressRequestPresenter for an address.
 * setAddress places a marker with that address; when the address is empty it falls back to a web
 * lookup, whose GetAddressModel reply lands in responseOk and places the same marker. Tapping the
 * marker's info window or the header image opens the action popup, whose labels follow the stored
 * day-in and trip flags.
 */
package com.jalsatix.mypspl.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.jalsatix.mypspl.Adapters.CustomInfoWindowAdapter;
import com.jalsatix.mypspl.Interface.Location;
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.Service.LocationForegroundService;
import com.jalsatix.mypspl.Utils.CommonClass;
import com.jalsatix.mypspl.address.AddressRequestPresenter;
import com.jalsatix.mypspl.address.IAddressResponse;
import com.jalsatix.mypspl.app.Controller;
import com.jalsatix.mypspl.model.GetAddressModel;
import com.jalsatix.mypspl.mvp.presenter.RequestPresenter;
import com.jalsatix.mypspl.mvp.views.IResponseView;

public class MyAttendance extends BaseActivity implements View.OnClickListener, Location, IResponseView,IAddressResponse, OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener {
    /**
     * Set in onMapReady and drawn on by setAddress and responseOk; onResume clears its markers
     * once it exists.
     */
    private GoogleMap mMap;
    TextView day_inClick;
    TextView start_tripClick;
    LinearLayout create_activityClick;
    private RequestPresenter requestPresenter;
    /**
     * The popup currently shown. It is replaced each time a popup opens, dismissed by the action
     * handlers, and dismissed again in onResume so an old popup does not stay up when the user
     * returns to this screen.
     */
    PopupWindow popupWindow;
    SupportMapFragment supportMapFragment;
    private ImageView tv_header_title;
    /**
     * Coordinates of the accepted fix, stored by setLocation. Until then both stay 0.0, which is
     * where onMapReady first centres the camera.
     */
    private double longitude=0.0;
    private double latitude=0.0;
    private String Address;
    private AddressRequestPresenter addressRequestPresenter;
    /**
     * One MarkerOptions is reused for every marker; each placement overwrites its position, title
     * and snippet before addMarker.
     */
    private MarkerOptions markerOpt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.buildGoogleApiClient();
        setContentView(R.layout.activity_my_attendance);
        // Presenter for the fallback address lookup; its replies come back through responseOk and
        // error.
        requestPresenter= new RequestPresenter(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        markerOpt=new MarkerOptions();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });

        tv_header_title = (ImageView) findViewById(R.id.tv_header_title);
        tv_header_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LayoutInflater layoutInflater
                        = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    popupView = layoutInflater.inflate(R.layout.popup, (ViewGroup) findViewById(R.id.popup_element));
                } else {
                    popupView = layoutInflater.inflate(R.layout.popup2, (ViewGroup) findViewById(R.id.popup_element));
                }

                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim);
                popupView.setAnimation(animation);
                day_inClick = (TextView) popupView.findViewById(R.id.day_inClick);
                start_tripClick = (TextView) popupView.findViewById(R.id.start_tripClick);
                create_activityClick = (LinearLayout) popupView.findViewById(R.id.create_activityClick);

                // The header popup wires its three items with inline listeners, while the
                // info-window popup routes the same items through onClick.
                day_inClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Controller.getInstance().isConnectingToInternet()){
                            commonClass.gotonextAct(MyAttendance.this, DayinOutActivity.class);
                            popupWindow.dismiss();
                        }else {
                            commonClass.showToast("No internet connection!");
                        }

                    }
                });
                start_tripClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Controller.getInstance().isConnectingToInternet()){
                            // The trip flag picks the screen. When it is true, matching the "End
                            // Trip" label set below, the user goes to TripStartEndActivity;
                            // otherwise TripStartActivity opens.
                            Boolean tripFg=   sharePref.getTripFlag();
                            if (tripFg){
                                commonClass.gotonextAct(MyAttendance.this,TripStartEndActivity.class);
                                popupWindow.dismiss();
                            }else {
                                commonClass.gotonextAct(MyAttendance.this,TripStartActivity.class);
                                popupWindow.dismiss();
                            }
                        }else {
                            commonClass.showToast("No internet connection!");
                        }


                    }
                });
                 create_activityClick.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                         // For the "Smart Office" user type the item is already hidden just below,
                         // so this branch only hides it again; other user types open
                         // AddMyActivity.
                         if (sharePref.getUserCredential().getUserType().equalsIgnoreCase("Smart Office")){
                             create_activityClick.setVisibility(View.GONE);
                         }else {
                             commonClass.gotonextAct(MyAttendance.this, AddMyActivity.class);
                         } }
                 });

                if (sharePref.getUserCredential().getUserType().equalsIgnoreCase("Smart Office")){
                    create_activityClick.setVisibility(View.GONE);

                }
                DisplayMetrics dm = getResources().getDisplayMetrics();
                // Created focusable, so the popup takes key input such as back, which dismisses
                // it.
                popupWindow = new PopupWindow(
                        popupView,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        true

                );

                // Centred on screen and shifted 310 pixels down from the centre.
                popupWindow.showAtLocation(popupView, Gravity.getAbsoluteGravity(Gravity.CENTER, Gravity.CENTER),0,310);

                // The labels mirror stored state: with the day-in flag set the item reads "Day
                // Out" but still opens DayinOutActivity.
                if(sharePref.getDayInFlag()){
                    day_inClick.setText("Day Out");
                }else {
                    day_inClick.setText("Day In");
                }


                if(sharePref.getTripFlag()){
                    start_tripClick.setText("End Trip");
                }else {
                    start_tripClick.setText("Start Trip");
                }




            }

        });

        getSupportActionBar().setTitle("My Attendance");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragment);

        // Permission is requested with code 1 while the map loads in parallel. onMapReady checks
        // whatever permission state exists when the map is ready and skips map setup if neither
        // location permission is held.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        supportMapFragment.getMapAsync(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
         // Clearing removes the previous marker, so each visit redraws from the fresh fix that is
         // started just below.
         if (mMap!=null){mMap.clear();}
         if (popupWindow!=null){popupWindow.dismiss();}
        // The location service starts only when online. Offline the user gets only a toast and no
        // fix arrives, so no marker appears.
        if (Controller.getInstance().isConnectingToInternet()) {
            commonClass.startLocationService(this);
        }else {
            commonClass.showToast("No internet connection!");
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the popup opened from the info window, whose three items use this activity as
        // their listener.
        switch (v.getId()){
            case R.id.day_inClick:{
                if (Controller.getInstance().isConnectingToInternet()){
                    commonClass.gotonextAct(MyAttendance.this, DayinOutActivity.class);
                    popupWindow.dismiss();
                }else {
                    commonClass.showToast("No internet connection!");
                }
                break;
            }
             case R.id.create_activityClick:{
                 if (!sharePref.getUserCredential().getUserType().equalsIgnoreCase("Smart Office")){
                     if (Controller.getInstance().isConnectingToInternet()){
                         commonClass.gotonextAct(MyAttendance.this, AddMyActivity.class);
                     }else {
                         commonClass.showToast("No internet connection!");
                     }
                     break;
                 }else {
                     create_activityClick.setVisibility(View.GONE);

                 }
             }
             case R.id.start_tripClick:{
                 if (Controller.getInstance().isConnectingToInternet()){
                     // Makes the same trip-flag choice as the header popup's listener.
                     Boolean tripFg=   sharePref.getTripFlag();
                     if (tripFg){
                         commonClass.gotonextAct(MyAttendance.this,TripStartEndActivity.class);
                         popupWindow.dismiss();
                     }else {
                         commonClass.gotonextAct(MyAttendance.this,TripStartActivity.class);
                         popupWindow.dismiss();
                     }
                 }else {
                     commonClass.showToast("No internet connection!");
                 }
             }

        }


    }


    @Override
    public void setLocation(double latitude, double longitude, String provider, boolean isGPSEnable) {
        // Latitude and longitude other than zero count as a fix. Zero, which is also the field
        // default, takes the failure branch and closes the screen.
        if(latitude!=0 && longitude!=0) {
            // Unregistering the receiver and stopping the service at once limits this screen to a
            // single fix per resume.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(CommonClass.myReceiver);
            commonClass.StopLocationService(this);
            this.latitude=latitude;
            this.longitude=longitude;
            LatLng latLng=new LatLng(this.latitude,this.longitude);
            // A new presenter is created for each fix, and its reply arrives in setAddress.
            addressRequestPresenter = new AddressRequestPresenter(this);
            addressRequestPresenter.request(latLng,"Getting address...");
        }else {
            commonClass.showToast("Unable to get gps coordinate");
            LocalBroadcastManager.getInstance(this).unregisterReceiver(CommonClass.myReceiver);
            // Stopping is guarded here by a running-service check.
            if (isMyServiceRunning(LocationForegroundService.class)) {
                commonClass.StopLocationService(this);
            }
            finish();
        }

    }

    /**
     * Looks for a running service whose component class name equals the given class's fully
     * qualified name. Integer.MAX_VALUE removes the limit on how many running services are listed.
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
    @Override
    public void setAddress(Object object) {
        // The presenter's result is cast to String; a null or empty string means no address was
        // found and triggers the web lookup.
        String address= (String) object;
        if (address!=null &&!address.isEmpty()){
            // The snippet carries the address. The camera jumps to the fix and then animates to
            // zoom 15, which is closer than the zoom 11 used in onMapReady.
            markerOpt.position(new LatLng(this.latitude, this.longitude)).title("You are here").snippet(address);
            marker = mMap.addMarker(markerOpt);
            CameraUpdate center= CameraUpdateFactory.newLatLng(new LatLng(this.latitude,this.longitude));
            CameraUpdate zoom=CameraUpdateFactory.zoomTo(15);
            mMap.moveCamera(center);
            mMap.animateCamera(zoom);
            mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(MyAttendance.this));
            // With this activity as info-window listener, a tap on the shown window opens the
            // action popup.
            mMap.setOnInfoWindowClickListener(this);
            marker.showInfoWindow();
        }else {
            // Fall back to the geocoding web service
            String google_keys= getText(R.string.google_maps_key).toString();
            // Builds the "lat,lng" query text, sent with the maps key from resources; latitude
            // 12.5 and longitude 77.25 give "12.5,77.25".
            String lat_lan=this.latitude+","+this.longitude;
            requestPresenter.requestBackground(API.getAddress(lat_lan,google_keys),"Getting address...");
        }


    }

    @Override
    public void responseOk(Object object) {
        // Any exception while building the marker is printed and swallowed, which leaves the map
        // without a marker.
        try{
       // Anything other than a GetAddressModel, including null, counts as a failure and shows a
       // toast only while online.
       if (object!=null &&object instanceof GetAddressModel){
           GetAddressModel getAddressModel= (GetAddressModel) object;
           System.out.println("response <><><> "+new Gson().toJson(getAddressModel));
           // Only the first result's formatted address is used, and a null formatted address
           // places no marker.
           if (getAddressModel.getResultList().size()>0){
               Address = getAddressModel.getResultList().get(0).getFormattedAddress();
               if (Address != null) {
                   markerOpt.position(new LatLng(this.latitude, this.longitude)).title("You are here").snippet(Address);
                   marker = mMap.addMarker(markerOpt);
                   CameraUpdate center= CameraUpdateFactory.newLatLng(new LatLng(this.latitude,this.longitude));
                   CameraUpdate zoom=CameraUpdateFactory.zoomTo(15);
                   mMap.moveCamera(center);
                   mMap.animateCamera(zoom);
                   mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(MyAttendance.this));
                   mMap.setOnInfoWindowClickListener(this);
                   marker.showInfoWindow();
               }
           }else {
               // With an empty result list the snippet falls back to the raw coordinates, e.g.
               // "Latitude : 12.5 Longitude : 77.25".
               Address="Latitude : "+this.latitude+" Longitude : "+ longitude;
               markerOpt.position(new LatLng(this.latitude, this.longitude)).title("You are here").snippet(Address);
               marker = mMap.addMarker(markerOpt);
               CameraUpdate center= CameraUpdateFactory.newLatLng(new LatLng(this.latitude,this.longitude));
               CameraUpdate zoom=CameraUpdateFactory.zoomTo(15);
               mMap.moveCamera(center);
               mMap.animateCamera(zoom);
               mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(MyAttendance.this));
               mMap.setOnInfoWindowClickListener(this);
               marker.showInfoWindow();
           }
       }else {
           if (Controller.getInstance().isConnectingToInternet()){
               commonClass.showToast("Failed to connect server!");
           }
       }
        }catch (Exception ex){
            ex.printStackTrace();
        }


    }

    @Override
    public void error(Object object) {
        System.out.println(" Location Response error <><><><>"+new Gson().toJson(object));
        // Offline the failure shows nothing. The toast appears only when a connection exists, so
        // its message points at the server rather than the network.
        if (Controller.getInstance().isConnectingToInternet()){
            commonClass.showToast("Failed to connect server!");
        }
    }



    /**
     * Progress callbacks from the presenters change nothing on this screen.
     */
    @Override
    public void disMissProgress() {

    }

    @Override
    public void showProgress(String msg) {

    }
    /**
     * The last marker added by setAddress or responseOk; it is replaced on each placement.
     */
    Marker marker;
    @Override
    public void onInfoWindowClick(Marker marker) {
        LayoutInflater layoutInflater
                = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
       View popupView;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupView = layoutInflater.inflate(R.layout.popup, (ViewGroup) findViewById(R.id.popup_element));
        } else {
            popupView = layoutInflater.inflate(R.layout.popup2, (ViewGroup) findViewById(R.id.popup_element));
        }
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim);

        popupView.setAnimation(animation);
        day_inClick = (TextView) popupView.findViewById(R.id.day_inClick);
        start_tripClick = (TextView) popupView.findViewById(R.id.start_tripClick);
        create_activityClick = (LinearLayout) popupView.findViewById(R.id.create_activityClick);
        day_inClick.setOnClickListener(this);
        start_tripClick.setOnClickListener(this);
        create_activityClick.setOnClickListener(this);
        if (sharePref.getUserCredential().getUserType() != null) {
            if (sharePref.getUserCredential().getUserType().equalsIgnoreCase("Smart Office")) {
                create_activityClick.setVisibility(View.GONE);
            }
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        popupWindow = new PopupWindow(
                popupView,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                true
        );
        // Outside touches dismiss the popup, and setFocusable(false) overrides the focusable flag
        // passed to the constructor.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setAnimationStyle(R.anim.anim);

        popupWindow.showAtLocation(popupView, Gravity.getAbsoluteGravity(Gravity.CENTER, Gravity.CENTER),0,310);
        if(sharePref.getDayInFlag()){
            day_inClick.setText("Day Out");
        }else {
            day_inClick.setText("Day In");
        }
        if(sharePref.getTripFlag()){
            start_tripClick.setText("End Trip");
        }else {
            start_tripClick.setText("Start Trip");
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Without either location permission, setup stops here: mMap is set, but the my-location
        // layer, traffic and camera are left untouched.
        if (ActivityCompat.checkSelfPermission(MyAttendance.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(MyAttendance.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mMap.setMyLocationEnabled(true);
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.setTrafficEnabled(true);
        // If no fix has been stored yet, both values are 0.0, so the camera starts over (0, 0) at
        // zoom 11 until a placed marker recentres it.
        CameraUpdate center=CameraUpdateFactory.newLatLng(new LatLng(latitude,longitude));
        CameraUpdate zoom=CameraUpdateFactory.zoomTo(11);
        mMap.moveCamera(center);
        mMap.animateCamera(zoom);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping updates on pause pairs with onResume restarting them, so the service runs only
        // while this screen is in front.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(CommonClass.myReceiver);
        commonClass.StopLocationService(this);
    }


}
