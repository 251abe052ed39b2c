/*
 * Request body for team data: the call name, the employee code under "empCode", the user type, and
 * a date as text in whatever format the caller sets, each through its setter.
 */
package com.jalsatix.mypspl.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyTeamRequest {

    @SerializedName("request")
    @Expose
    private String request;
    @SerializedName("empCode")
    @Expose
    private String empCode;
    @SerializedName("userType")
    @Expose
    private String userType;
    @SerializedName("date")
    @Expose
    private String date;

    public void setRequest(String request) {
        this.request = request;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
