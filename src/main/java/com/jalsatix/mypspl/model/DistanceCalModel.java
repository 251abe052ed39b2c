/*
 * Carries one leg from code that fills it through setters to code that reads it through getters;
 * nothing here computes a distance or checks a value, and the class has no JSON mapping.
 */
package com.jalsatix.mypspl.model;

/**
 * Plain holder for one trip leg: its mode, its number and the two end points.
 */
public class DistanceCalModel {

    private String tripMode;
    private String tripCount;
    /**
     * The four coordinates are primitive doubles, so an end point never set reads as 0.0 rather
     * than null, which this holder cannot tell apart from a real position at 0, 0.
     */
    private double sourceLat;
    private double sourceLng;
    private double destinationLat;
    private double destinationLng;

    public String getTripMode() {
        return tripMode;
    }

    public void setTripMode(String tripMode) {
        this.tripMode = tripMode;
    }

    public String getTripCount() {
        return tripCount;
    }

    public void setTripCount(String tripCount) {
        this.tripCount = tripCount;
    }

    public double getSourceLat() {
        return sourceLat;
    }

    public void setSourceLat(double sourceLat) {
        this.sourceLat = sourceLat;
    }

    public double getSourceLng() {
        return sourceLng;
    }

    public void setSourceLng(double sourceLng) {
        this.sourceLng = sourceLng;
    }

    public double getDestinationLat() {
        return destinationLat;
    }

    public void setDestinationLat(double destinationLat) {
        this.destinationLat = destinationLat;
    }

    public double getDestinationLng() {
        return destinationLng;
    }

    public void setDestinationLng(double destinationLng) {
        this.destinationLng = destinationLng;
    }

}
