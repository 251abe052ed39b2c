/*
 * Holds the details of one trip claim as plain mutable fields: start and end date and time, source
 * and destination points with addresses, distance, time, remarks, bill code and amounts. The class
 * has no Parcelable support and no Gson annotations, and every accessor reads or writes its field
 * directly. It checks nothing and derives no value, so callers must keep related fields
 * consistent.
 */
package com.jalsatix.mypspl.model;

public class ClaimDetailsModel {

    /**
     * Dates and times are free-form strings, and nothing checks their format or that the end comes
     * after the start.
     */
    private String tripStartDate;
    private String tripEndDate;
    private String tripStartTime;
    private String tripEndTime;
    /**
     * Coordinates are primitive doubles, so a point that was never set reads back as 0.0 rather
     * than null, and these fields alone cannot show whether a location was captured.
     */
    private double tripSourceLat;
    private double tripSourceLng;
    private String tripSourceAdd;
    private double tripDestinationLat;
    private double tripDestinationLng;
    private String tripDestinationAdd;
    /**
     * Distance and time are stored as text, so any arithmetic on them needs the caller to parse
     * them first.
     */
    private String tripDistance;
    private String tripTime;
    private String tripRemarks;
    private String billCode;
    /**
     * Amounts are strings too. Nothing here recomputes totalAmount when othersAmount changes, so
     * whoever sets one must update the other.
     */
    private String othersAmount;
    private String totalAmount;

    public String getTripStartDate() {
        return tripStartDate;
    }

    public void setTripStartDate(String tripStartDate) {
        this.tripStartDate = tripStartDate;
    }

    public String getTripEndDate() {
        return tripEndDate;
    }

    public void setTripEndDate(String tripEndDate) {
        this.tripEndDate = tripEndDate;
    }

    public String getTripStartTime() {
        return tripStartTime;
    }

    public void setTripStartTime(String tripStartTime) {
        this.tripStartTime = tripStartTime;
    }

    public String getTripEndTime() {
        return tripEndTime;
    }

    public void setTripEndTime(String tripEndTime) {
        this.tripEndTime = tripEndTime;
    }

    public double getTripSourceLat() {
        return tripSourceLat;
    }

    public void setTripSourceLat(double tripSourceLat) {
        this.tripSourceLat = tripSourceLat;
    }

    public double getTripSourceLng() {
        return tripSourceLng;
    }

    public void setTripSourceLng(double tripSourceLng) {
        this.tripSourceLng = tripSourceLng;
    }

    public String getTripSourceAdd() {
        return tripSourceAdd;
    }

    public void setTripSourceAdd(String tripSourceAdd) {
        this.tripSourceAdd = tripSourceAdd;
    }

    public double getTripDestinationLat() {
        return tripDestinationLat;
    }

    public void setTripDestinationLat(double tripDestinationLat) {
        this.tripDestinationLat = tripDestinationLat;
    }

    public double getTripDestinationLng() {
        return tripDestinationLng;
    }

    public void setTripDestinationLng(double tripDestinationLng) {
        this.tripDestinationLng = tripDestinationLng;
    }

    public String getTripDestinationAdd() {
        return tripDestinationAdd;
    }

    public void setTripDestinationAdd(String tripDestinationAdd) {
        this.tripDestinationAdd = tripDestinationAdd;
    }

    public String getTripDistance() {
        return tripDistance;
    }

    public void setTripDistance(String tripDistance) {
        this.tripDistance = tripDistance;
    }

    public String getTripTime() {
        return tripTime;
    }

    public void setTripTime(String tripTime) {
        this.tripTime = tripTime;
    }

    public String getTripRemarks() {
        return tripRemarks;
    }

    public void setTripRemarks(String tripRemarks) {
        this.tripRemarks = tripRemarks;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getOthersAmount() {
        return othersAmount;
    }

    public void setOthersAmount(String othersAmount) {
        this.othersAmount = othersAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

}
