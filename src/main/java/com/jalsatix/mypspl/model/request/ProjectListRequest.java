/*
 * Request body with the call name, the employee code under "ecode" and a date as text; only
 * setters exist, so Gson alone reads the fields when writing it.
 */
package com.jalsatix.mypspl.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProjectListRequest {

    @SerializedName("request")
    @Expose
    private String request;
    @SerializedName("ecode")
    @Expose
    private String ecode;
    @SerializedName("date")
    @Expose
    private String date;

    public void setRequest(String request) {
        this.request = request;
    }

    public void setEcode(String ecode) {
        this.ecode = ecode;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
