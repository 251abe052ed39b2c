/*
 * Four text fields identify the call, employee, user type and device, and one list carries the
 * samples; callers set each through its setter before Gson writes the body.
 */
package com.jalsatix.mypspl.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of the "saveLocationArray" call: the stored samples go up together as a list of
 * SyncRequest objects under "data".
 */
public class LocationSyncData {

    @SerializedName("request")
    @Expose
    private String request;
    @SerializedName("ecode")
    @Expose
    private String ecode;
    @SerializedName("userType")
    @Expose
    private String userType;
    @SerializedName("DeviceType")
    @Expose
    private String deviceType;
    @SerializedName("data")
    @Expose
    private List<SyncRequest> data;

    public void setRequest(String request) {
        this.request = request;
    }

    public void setEcode(String ecode) {
        this.ecode = ecode;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * The setter keeps the caller's list reference, so later changes to that list show up in what
     * is written; never set, the field stays null.
     */
    public void setData(List<SyncRequest> data) {
        this.data = data;
    }

}
