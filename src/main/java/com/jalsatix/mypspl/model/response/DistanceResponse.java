/*
 * Holds the three text fields of the usual reply shape, status, msg and error, filled by Gson from
 * keys of the same names; a key the reply lacks reads null through its getter.
 */
package com.jalsatix.mypspl.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the distance web service (APIView.getDistance, which nothing calls).
 */
public class DistanceResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("error")
    @Expose
    private String error;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getError() {
        return error;
    }

}
