/*
 * Request body with the call name, the employee code under "ecode" and the user type, each a
 * string set through its setter; a field never set stays null.
 */
package com.jalsatix.mypspl.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VersionUpdateRequest {

    @SerializedName("request")
    @Expose
    private String request;
    @SerializedName("ecode")
    @Expose
    private String ecode;
    @SerializedName("userType")
    @Expose
    private String userType;

    public void setRequest(String request) {
        this.request = request;
    }

    public void setEcode(String ecode) {
        this.ecode = ecode;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

}
