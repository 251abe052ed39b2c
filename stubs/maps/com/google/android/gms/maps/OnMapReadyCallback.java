// Stand-in for Google Maps (play-services-maps): keeps the markers it is given and draws nothing.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
