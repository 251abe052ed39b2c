/*
 * Request body naming the call under "request" and a customer id under the capitalised key
 * "CustomerId"; only setters exist, so Gson alone reads the fields.
 */
package com.jalsatix.mypspl.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactPersonRequest {

    @SerializedName("request")
    @Expose
    private String request;
    @SerializedName("CustomerId")
    @Expose
    private String customerId;

    public void setRequest(String request) {
        this.request = request;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

}
