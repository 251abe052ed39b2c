/*
 * Forms the JSON body that reports a device location. Coordinates, date, time, address and several
 * mode fields are all exposed strings under explicit keys. Several fields start with a capital
 * letter, so each setter assigns through a parameter whose name differs only in case. Nothing
 * converts or checks the values; they are sent exactly as set.
 */
package com.jalsatix.mypspl.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationRequest {
    @Expose
    @SerializedName("request")
    private String request;
    @Expose
    @SerializedName("ecode")
    private String ecode;
    /**
     * Lat and Long are text, so the digits the caller formats are the digits sent; nothing here
     * rounds or checks the range.
     */
    @Expose
    @SerializedName("Lat")
    private String Lat;
    /**
     * Inside this class the simple name Long in an expression means this String field, because a
     * field name obscures the type name. Numeric code added here must write java.lang.Long in
     * full.
     */
    @Expose
    @SerializedName("Long")
    private String Long;
    /**
     * DeviceDate and DeviceTime are kept apart, and nothing checks that they describe the same
     * moment or follow any format.
     */
    @Expose
    @SerializedName("DeviceDate")
    private String DeviceDate;
    @Expose
    @SerializedName("userType")
    private String userType;

    /**
     * Mode, DeviceType and Flag take any string; no set of allowed values is enforced here.
     */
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

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getEcode() {
        return ecode;
    }

    public void setEcode(String ecode) {
        this.ecode = ecode;
    }

    public String getLat() {
        return Lat;
    }

    /**
     * The parameter lat differs from the field Lat only in case, so this bare assignment hits the
     * field. Naming the parameter Lat would make the line assign the parameter to itself.
     */
    public void setLat(String lat) {
        Lat = lat;
    }

    public String getLong() {
        return Long;
    }

    public void setLong(String aLong) {
        Long = aLong;
    }

    public String getDeviceDate() {
        return DeviceDate;
    }

    public void setDeviceDate(String deviceDate) {
        DeviceDate = deviceDate;
    }

    public String getDeviceTime() {
        return DeviceTime;
    }

    public void setDeviceTime(String deviceTime) {
        DeviceTime = deviceTime;
    }

    public String getMode() {
        return Mode;
    }

    public void setMode(String mode) {
        Mode = mode;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }
}
