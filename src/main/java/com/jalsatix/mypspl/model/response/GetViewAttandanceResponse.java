/*
 * Reply whose "msg" holds a list of GetViewAttendanceResponseList rows rather than text; a string
 * under "msg" makes Gson fail to parse, and a missing key leaves the list null.
 */
package com.jalsatix.mypspl.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetViewAttandanceResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("msg")
    @Expose
    private List<GetViewAttendanceResponseList> msg;
    @SerializedName("error")
    @Expose
    private String error;

    public String getStatus() {
        return status;
    }

    public List<GetViewAttendanceResponseList> getMsg() {
        return msg;
    }

    public String getError() {
        return error;
    }

}
