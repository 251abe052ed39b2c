/*
 * Holds one recorded location point decoded by Gson: an address, latitude and longitude, separate
 * server and device date/time pairs, a flag and a mode. Every value, coordinates included, is a
 * String exactly as received. Callers must therefore parse numbers and dates themselves and handle
 * null for absent keys.
 */
package com.jalsatix.mypspl.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MemberLocation {

    @SerializedName("Address")
    @Expose
    private String Address;
    /**
     * Because a field is named Long, the simple name Long in an expression inside this class
     * refers to this String, not java.lang.Long. Numeric parsing written here must therefore spell
     * out java.lang.Long in full.
     */
    @SerializedName("Long")
    @Expose
    private String Long;
    @SerializedName("Lat")
    @Expose
    private String Lat;
    @SerializedName("ServerTime")
    @Expose
    private String ServerTime;
    @SerializedName("ServerDate")
    @Expose
    private String ServerDate;
    /**
     * Device and server timestamps are kept as separate date and time strings, and nothing here
     * combines or compares them.
     */
    @SerializedName("DeviceTime")
    @Expose
    private String DeviceTime;
    @SerializedName("DeviceDate")
    @Expose
    private String DeviceDate;
    @SerializedName("Flag")
    @Expose
    private String Flag;
    @SerializedName("Mode")
    @Expose
    private String Mode;

    public String getMode() {
        return Mode;
    }

    public void setMode(String mode) {
        Mode = mode;
    }



    public String getDeviceTime() {
        return DeviceTime;
    }

    public void setDeviceTime(String deviceTime) {
        DeviceTime = deviceTime;
    }

    public String getDeviceDate() {
        return DeviceDate;
    }

    public void setDeviceDate(String deviceDate) {
        DeviceDate = deviceDate;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    /**
     *
     * @return
     * The Address
     */
    public String getAddress() {
        return Address;
    }

    /**
     *
     * @param address
     * The Address
     */
    public void setAddress(String address) {
        this.Address = address;
    }

    public String getLat() {
        return Lat;
    }

    /**
     * The parameter shares the field's name, so this. is required for the assignment to reach the
     * field.
     */
    public void setLat(String Lat) {
        this.Lat = Lat;
    }

    public String getLong() {
        return Long;
    }

    public void setLong(String Long) {
        this.Long = Long;
    }

    /**
     *
     * @return
     * The ServerTime
     */
    public String getServerTime() {
        return ServerTime;
    }

    /**
     *
     * @param ServerTime
     * The ServerTime
     */
    public void setServerTime(String ServerTime) {
        this.ServerTime = ServerTime;
    }

    /**
     *
     * @return
     * The ServerDate
     */
    public String getServerDate() {
        return ServerDate;
    }

    /**
     *
     * @param ServerDate
     * The ServerDate
     */
    public void setServerDate(String ServerDate) {
        this.ServerDate = ServerDate;
    }

}
