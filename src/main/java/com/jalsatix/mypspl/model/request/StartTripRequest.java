package com.jalsatix.mypspl.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a trip START or STOP upload, sent with the action "saveLocation". It carries the same
 * keys as LocationRequest.
 *
 * Field names are capitalised like their JSON keys, while the setters use the usual lower-case
 * bean names.
 */
public class StartTripRequest {
    @Expose
    @SerializedName("request")
    private String request;
    @Expose
    @SerializedName("ecode")
    private String ecode;
    /**
     * Lat and Long are sent as strings, so the caller picks the number format. Nothing here checks
     * the range.
     */
    @Expose
    @SerializedName("Lat")
    private String Lat;
    /**
     * A field named Long obscures java.lang.Long inside this class. Here, Long.parseLong(...)
     * resolves to this String field and fails to compile, so write java.lang.Long in full.
     */
    @Expose
    @SerializedName("Long")
    private String Long;
    /**
     * The device date and time travel as two separate keys, DeviceDate and DeviceTime.
     */
    @Expose
    @SerializedName("DeviceDate")
    private String DeviceDate;
    @Expose
    @SerializedName("userType")
    private String userType;

    @Expose
    @SerializedName("Mode")
    private String Mode;
    @Expose
    @SerializedName("DeviceType")
    private String DeviceType;
    @Expose
    @SerializedName("Flag")
    private String Flag;
    @Expose
    @SerializedName("Address")
    private String Address;
    @Expose
    @SerializedName("DeviceTime")
    private String DeviceTime;

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public void setEcode(String ecode) {
        this.ecode = ecode;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public void setLong(String aLong) {
        Long = aLong;
    }

    public void setDeviceDate(String deviceDate) {
        DeviceDate = deviceDate;
    }

    public void setDeviceTime(String deviceTime) {
        DeviceTime = deviceTime;
    }

    public void setMode(String mode) {
        Mode = mode;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public void setAddress(String address) {
        Address = address;
    }
}
