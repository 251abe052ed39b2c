/*
 * Describes one entry of the Data list in GetDataResponse: a mode type, a vehicle, and a rate that
 * Gson parses as a number.
 */
package com.jalsatix.mypspl.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetVehicleRateModel {
    @Expose
    @SerializedName("ModeType")
    private String modeType;

    /**
     * Boxed Double, so a missing or null Rate stays null, and unboxing it without a check throws.
     */
    @Expose
    @SerializedName("Rate")
    private Double rate;

    /**
     * This key is lowercase "vehicle", unlike the other two, and must match the server's casing
     * exactly.
     */
    @Expose
    @SerializedName("vehicle")
    private String vehicle;

    public String getModeType() {
        return modeType;
    }

    public void setModeType(String modeType) {
        this.modeType = modeType;
    }

    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }
}
