package com.jalsatix.mypspl.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One team member and the last position reported for the date. Lat and Lng are strings;
 * an empty or missing value means no position.
 */
public class MyTeamResponseList {

    @SerializedName("EmpName")
    @Expose
    private String empName;
    @SerializedName("EmpCode")
    @Expose
    private String empCode;
    @SerializedName("Lat")
    @Expose
    private String lat;
    @SerializedName("Lng")
    @Expose
    private String lng;
    @SerializedName("userType")
    @Expose
    private String userType;

    public String getEmpName() {
        return empName;
    }

    public String getEmpCode() {
        return empCode;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getUserType() {
        return userType;
    }

}
