/*
 * Holds one leave-history record as Gson decodes it from a JSON object, with each field bound to
 * its exact JSON key by @SerializedName. Gson fills the private fields directly by reflection, so
 * the setters and the chaining with-methods serve only code that builds or edits a record by hand.
 * Every value, dates included, stays a String exactly as received. Any key missing from the JSON
 * leaves its field null, so readers must parse and null-check values themselves.
 */
package com.jalsatix.mypspl.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeaveHistoryDataResponse {

    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    @SerializedName("Emp_Name")
    @Expose
    private String empName;
    /**
     * Both leave dates arrive as raw strings, and nothing here checks that either one parses or
     * that the from-date comes before the to-date.
     */
    @SerializedName("Leave_Date_From")
    @Expose
    private String leaveDateFrom;
    @SerializedName("Leave_Date_To")
    @Expose
    private String leaveDateTo;
    @SerializedName("LeaveType")
    @Expose
    private String leaveType;
    @SerializedName("Reporting_Manager")
    @Expose
    private String reportingManager;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("Empid")
    @Expose
    private String empid;
    @SerializedName("MgrRemarks")
    @Expose
    private String mgrRemarks;
    /**
     * Bound to "HalfCl_Type", with an underscore and a capital C, unlike the camelCase field name.
     */
    @SerializedName("HalfCl_Type")
    @Expose
    private String halfClType;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("caretaker")
    @Expose
    private String caretaker;
    @SerializedName("ContactNo")
    @Expose
    private String contactNo;

    /**
     * createdDate has a getter and a setter but, unlike the other fields, no with-method, so it
     * cannot be set inside a chain.
     */
    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    /**
     * Assigns the field and returns this same instance rather than a copy, so calls chain. For
     * example, new LeaveHistoryDataResponse().withEmpName("A").withStatus("x") yields one object
     * with empName "A", status "x" and every other field null.
     */
    public LeaveHistoryDataResponse withEmpName(String empName) {
        this.empName = empName;
        return this;
    }

    public String getLeaveDateFrom() {
        return leaveDateFrom;
    }

    public void setLeaveDateFrom(String leaveDateFrom) {
        this.leaveDateFrom = leaveDateFrom;
    }

    public LeaveHistoryDataResponse withLeaveDateFrom(String leaveDateFrom) {
        this.leaveDateFrom = leaveDateFrom;
        return this;
    }

    public String getLeaveDateTo() {
        return leaveDateTo;
    }

    public void setLeaveDateTo(String leaveDateTo) {
        this.leaveDateTo = leaveDateTo;
    }

    public LeaveHistoryDataResponse withLeaveDateTo(String leaveDateTo) {
        this.leaveDateTo = leaveDateTo;
        return this;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public LeaveHistoryDataResponse withLeaveType(String leaveType) {
        this.leaveType = leaveType;
        return this;
    }

    public String getReportingManager() {
        return reportingManager;
    }

    public void setReportingManager(String reportingManager) {
        this.reportingManager = reportingManager;
    }

    public LeaveHistoryDataResponse withReportingManager(String reportingManager) {
        this.reportingManager = reportingManager;
        return this;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public LeaveHistoryDataResponse withRemarks(String remarks) {
        this.remarks = remarks;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public LeaveHistoryDataResponse withStatus(String status) {
        this.status = status;
        return this;
    }

    public String getEmpid() {
        return empid;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public LeaveHistoryDataResponse withEmpid(String empid) {
        this.empid = empid;
        return this;
    }

    public String getMgrRemarks() {
        return mgrRemarks;
    }

    public void setMgrRemarks(String mgrRemarks) {
        this.mgrRemarks = mgrRemarks;
    }

    public LeaveHistoryDataResponse withMgrRemarks(String mgrRemarks) {
        this.mgrRemarks = mgrRemarks;
        return this;
    }

    public String getHalfClType() {
        return halfClType;
    }

    public void setHalfClType(String halfClType) {
        this.halfClType = halfClType;
    }

    public LeaveHistoryDataResponse withHalfClType(String halfClType) {
        this.halfClType = halfClType;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public LeaveHistoryDataResponse withEmail(String email) {
        this.email = email;
        return this;
    }

    public String getCaretaker() {
        return caretaker;
    }

    public void setCaretaker(String caretaker) {
        this.caretaker = caretaker;
    }

    public LeaveHistoryDataResponse withCaretaker(String caretaker) {
        this.caretaker = caretaker;
        return this;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public LeaveHistoryDataResponse withContactNo(String contactNo) {
        this.contactNo = contactNo;
        return this;
    }
}
