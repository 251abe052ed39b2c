/*
 * Forms the JSON body of a recent-activity lookup from three exposed strings. Each field has a
 * plain setter and a with variant that returns this for chaining. Both kinds write the same field,
 * so mixing them on one instance is fine.
 */
package com.jalsatix.mypspl.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecentActivityRequest {

    @SerializedName("request")
    @Expose
    private String request;
    /**
     * The field empId is sent as Emp_Id. Keep the annotation if the field is renamed, or the
     * server will get a different key.
     */
    @SerializedName("Emp_Id")
    @Expose
    private String empId;
    @SerializedName("userType")
    @Expose
    private String userType;

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public RecentActivityRequest withRequest(String request) {
        this.request = request;
        return this;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public RecentActivityRequest withEmpId(String empId) {
        this.empId = empId;
        return this;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public RecentActivityRequest withUserType(String userType) {
        this.userType = userType;
        return this;
    }

}
