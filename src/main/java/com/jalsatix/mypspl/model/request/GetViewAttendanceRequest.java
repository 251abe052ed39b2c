/*
 * Request body for an attendance range: the call name, the employee code under "ecode", and the
 * range ends under the capitalised keys "FromDate" and "ToDate", all text in a format the caller
 * chooses.
 */
package com.jalsatix.mypspl.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetViewAttendanceRequest {

    @SerializedName("request")
    @Expose
    private String request;
    @SerializedName("ecode")
    @Expose
    private String ecode;
    @SerializedName("FromDate")
    @Expose
    private String fromDate;
    @SerializedName("ToDate")
    @Expose
    private String toDate;

    public void setRequest(String request) {
        this.request = request;
    }

    public void setEcode(String ecode) {
        this.ecode = ecode;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

}
