/*
 * Reply whose "msg" is a list of LeaveHistoryDataResponse rows, beside text status and error; a
 * missing "msg" leaves the list null, and a string there makes Gson fail.
 */
package com.jalsatix.mypspl.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaveHistoryResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("msg")
    @Expose
    private List<LeaveHistoryDataResponse> msg;
    @SerializedName("error")
    @Expose
    private String error;

    public String getStatus() {
        return status;
    }

    public List<LeaveHistoryDataResponse> getMsg() {
        return msg;
    }

    public String getError() {
        return error;
    }

}
