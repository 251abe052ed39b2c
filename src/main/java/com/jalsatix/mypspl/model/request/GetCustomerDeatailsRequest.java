/*
 * Request body carrying the call name under "request" and the customer name text under "custName";
 * callers fill it through setters and Gson reads the fields.
 */
package com.jalsatix.mypspl.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCustomerDeatailsRequest {

    @SerializedName("request")
    @Expose
    private String request;
    @SerializedName("custName")
    @Expose
    private String custName;

    public void setRequest(String request) {
        this.request = request;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

}
