/*
 * Request body for a leave call: ten text fields, each written through its own setter and read by
 * Gson under the key in its annotation, with no checks or defaults here.
 */
package com.jalsatix.mypspl.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetLeaveRequest {

    @SerializedName("request")
    @Expose
    private String request;
    @SerializedName("employeeId")
    @Expose
    private String employeeId;
    /**
     * The date keys are all lower case, "fromdate" and "todate", unlike "employeeId" and
     * "emailId"; the dates are plain text, so their format is whatever the caller sets.
     */
    @SerializedName("fromdate")
    @Expose
    private String fromdate;
    @SerializedName("todate")
    @Expose
    private String todate;
    /**
     * leaveType and clType go under separate keys; a setter left uncalled leaves its field null,
     * so that key carries no value.
     */
    @SerializedName("leaveType")
    @Expose
    private String leaveType;
    @SerializedName("clType")
    @Expose
    private String clType;
    @SerializedName("remarks")
    @Expose
    private String remarks;
    @SerializedName("emailId")
    @Expose
    private String emailId;
    @SerializedName("careTaker")
    @Expose
    private String careTaker;
    @SerializedName("contact")
    @Expose
    private String contact;

    public void setRequest(String request) {
        this.request = request;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setFromdate(String fromdate) {
        this.fromdate = fromdate;
    }

    public void setTodate(String todate) {
        this.todate = todate;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public void setClType(String clType) {
        this.clType = clType;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setCareTaker(String careTaker) {
        this.careTaker = careTaker;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

}
