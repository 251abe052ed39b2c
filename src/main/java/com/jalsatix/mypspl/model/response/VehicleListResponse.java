/*
 * Wraps a reply made of a status, an error string and a nested GetDataResponse read from the
 * "Data" key.
 */
package com.jalsatix.mypspl.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleListResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Package-private, unlike the other fields, and reached through getGetDataResponse. It is null
     * when "Data" is absent, so check it before reading from it.
     */
    @SerializedName("Data")
    @Expose
    GetDataResponse getDataResponse;

    @SerializedName("error")
    @Expose
    private String error;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public GetDataResponse getGetDataResponse() {
        return getDataResponse;
    }

    public void setGetDataResponse(GetDataResponse getDataResponse) {
        this.getDataResponse = getDataResponse;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
