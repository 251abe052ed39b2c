/*
 * Forms the JSON body of a claim-history lookup from three exposed string fields. Each field has a
 * plain setter and a with variant that returns this same instance. That allows one chained
 * expression such as new GetClaimHistoryRequest().withRequest(a).withEmpCode(b).withUserType(c).
 */
package com.jalsatix.mypspl.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetClaimHistoryRequest {

    @SerializedName("request")
    @Expose
    private String request;
    /**
     * This body uses the key empCode, while other request bodies use ecode, Emp_Code or empcode,
     * so copy the key from the class the endpoint pairs with, not from a sibling.
     */
    @SerializedName("empCode")
    @Expose
    private String empCode;
    @SerializedName("userType")
    @Expose
    private String userType;

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public GetClaimHistoryRequest withRequest(String request) {
        this.request = request;
        return this;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public GetClaimHistoryRequest withEmpCode(String empCode) {
        this.empCode = empCode;
        return this;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public GetClaimHistoryRequest withUserType(String userType) {
        this.userType = userType;
        return this;
    }

}
