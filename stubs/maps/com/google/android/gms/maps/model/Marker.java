// Stand-in for Google Maps (play-services-maps): keeps the markers it is given and draws nothing.
package com.google.android.gms.maps.model;

/**
 * A marker on the map. It copies the options when it is made, so later changes to a reused
 * MarkerOptions do not reach markers already added.
 */
public final class Marker {

    private final LatLng position;
    private final String title;
    private final String snippet;
    private final boolean flat;

    /**
     * Made by GoogleMap.addMarker.
     */
    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.flat = options.isFlat();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public boolean isFlat() {
        return flat;
    }

    public void showInfoWindow() {
    }
}
