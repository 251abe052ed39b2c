// Stand-in for Google Maps (play-services-maps): keeps the markers it is given and draws nothing.
package com.google.android.gms.maps;

/**
 * One camera move as built by CameraUpdateFactory; the map ignores it.
 */
public final class CameraUpdate {

    CameraUpdate() {
    }
}
