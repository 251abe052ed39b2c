/*
 * Holds seven string values that Gson reads and writes as JSON, each under the key named in its
 * @SerializedName annotation. Key spelling and case therefore come from the annotations, not from
 * the field names. The class does no parsing or checking; the getters and setters only read and
 * replace fields.
 */
package com.jalsatix.mypspl.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SyncRequest {

    @SerializedName("Address")
    @Expose
    private String Address;
    @SerializedName("Lat")
    @Expose
    private String Lat;
    @SerializedName("Long")
    @Expose
    private String Long;
    @SerializedName("DeviceDate")
    @Expose
    private String DeviceDate;
    @SerializedName("DeviceTime")
    @Expose
    private String DeviceTime;
    @SerializedName("Mode")
    @Expose
    private String Mode;
    @SerializedName("Flag")
    @Expose
    private String Flag;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        this.Address = address;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        this.Lat = lat;
    }

    public String getLong() {
        return Long;
    }

    public void setLong(String _long) {
        this.Long = _long;
    }

    public String getDeviceDate() {
        return DeviceDate;
    }

    public void setDeviceDate(String deviceDate) {
        this.DeviceDate = deviceDate;
    }

    public String getDeviceTime() {
        return DeviceTime;
    }

    public void setDeviceTime(String deviceTime) {
        this.DeviceTime = deviceTime;
    }

    public String getMode() {
        return Mode;
    }

    public void setMode(String mode) {
        this.Mode = mode;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        this.Flag = flag;
    }
}
