/*
 * Request body with a single field, the call name under "request"; no employee or date is sent.
 */
package com.jalsatix.mypspl.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleListRequest {

    @SerializedName("request")
    @Expose
    private String request;

    public void setRequest(String request) {
        this.request = request;
    }

}
