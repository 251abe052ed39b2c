/*
 * Forms the JSON body for a member-location lookup from four exposed strings. The employee key
 * here is lowercase empcode, unlike ecode, empCode or Emp_Code in other bodies. The date is free
 * text with no format check, and the accessors have no chaining variants.
 */
package com.jalsatix.mypspl.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MemberLocationrequest {

    @Expose
    @SerializedName("request")
    private String request;
    @Expose
    @SerializedName("empcode")
    private String empcode;
    @Expose
    @SerializedName("userType")
    private String userType;
    @Expose
    @SerializedName("date")
    private String date;

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getEmpcode() {
        return empcode;
    }

    public void setEmpcode(String empcode) {
        this.empcode = empcode;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
