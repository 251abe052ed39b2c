/*
 * One customer from the "Data" list; both keys are mapped, but only the name has a getter here.
 */
package com.jalsatix.mypspl.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCustomerDataResponse {

    @SerializedName("CustomerId")
    @Expose
    private String customerId;
    @SerializedName("CustomerName")
    @Expose
    private String customerName;

    public String getCustomerName() {
        return customerName;
    }

}
