/*
 * Collects seven text fields for a trip through paired setters and getters, with no checks,
 * conversion or JSON mapping, so callers parse and format every value themselves.
 */
package com.jalsatix.mypspl.model;

/**
 * Plain holder for a trip being started, filled in step by step before it is stored.
 */
public class TripModel {

    /**
     * Latitude and longitude are kept as strings, so a caller that needs numbers must parse them,
     * and an unset field reads as null rather than 0.
     */
    private String tripLat;
    private String tripLng;
    private String tripAddress;
    /**
     * tripDate and tripStartDate are separate fields; setting one leaves the other as it was, null
     * if never set.
     */
    private String tripDate;
    private String tripStartDate;
    private String tripStartTime;
    private String tripCount;

    public String getTripLat() {
        return tripLat;
    }

    public void setTripLat(String tripLat) {
        this.tripLat = tripLat;
    }

    public String getTripLng() {
        return tripLng;
    }

    public void setTripLng(String tripLng) {
        this.tripLng = tripLng;
    }

    public String getTripAddress() {
        return tripAddress;
    }

    public void setTripAddress(String tripAddress) {
        this.tripAddress = tripAddress;
    }

    public String getTripDate() {
        return tripDate;
    }

    public void setTripDate(String tripDate) {
        this.tripDate = tripDate;
    }

    public String getTripStartDate() {
        return tripStartDate;
    }

    public void setTripStartDate(String tripStartDate) {
        this.tripStartDate = tripStartDate;
    }

    public String getTripStartTime() {
        return tripStartTime;
    }

    public void setTripStartTime(String tripStartTime) {
        this.tripStartTime = tripStartTime;
    }

    public String getTripCount() {
        return tripCount;
    }

    public void setTripCount(String tripCount) {
        this.tripCount = tripCount;
    }

}
