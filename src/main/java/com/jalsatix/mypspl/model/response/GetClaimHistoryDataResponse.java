/*
 * Holds one claim record from a JSON response, filled by Gson through the @SerializedName key on
 * each field rather than through the accessors. Each field has three accessors: a getter, a void
 * setter, and a with-method that sets the same field and returns this, so several values can be
 * set in one chained expression. Nothing is checked or converted: text, dates and amounts are kept
 * as Strings exactly as received, and one field is typed Object. Instances are plain mutable
 * holders with no shared state and no required call order.
 */
package com.jalsatix.mypspl.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetClaimHistoryDataResponse {

    @SerializedName("LocalClaimId")
    @Expose
    private String localClaimId;
    @SerializedName("ClaimNo")
    @Expose
    private String claimNo;
    /**
     * ClaimDate and Date are separate keys, and both stay raw strings, so any date parsing or
     * ordering is left to whoever reads them.
     */
    @SerializedName("ClaimDate")
    @Expose
    private String claimDate;
    @SerializedName("BillCode")
    @Expose
    private String billCode;
    @SerializedName("ProjectName")
    @Expose
    private String projectName;
    @SerializedName("Date")
    @Expose
    private String date;
    @SerializedName("FromLocation")
    @Expose
    private String fromLocation;
    @SerializedName("ToLocation")
    @Expose
    private String toLocation;
    @SerializedName("Purpose")
    @Expose
    private String purpose;
    /**
     * Kept as a String, so Gson's String adapter accepts either a JSON string or a JSON number and
     * stores its text; for example, 1250.5 becomes "1250.5". Any arithmetic needs parsing by the
     * caller, which must handle null and non-numeric text.
     */
    @SerializedName("Total")
    @Expose
    private String total;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("CurrentCity")
    @Expose
    private String currentCity;
    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * Typed Object, so Gson picks the Java type from the JSON value itself: a string gives String,
     * a number gives Double, an object gives a map, an array gives a list, and JSON null or an
     * absent key gives null.
     */
    @SerializedName("RejectedBy")
    @Expose
    private Object rejectedBy;
    /**
     * Held apart from Total and, like it, stored as unparsed text.
     */
    @SerializedName("AccountApprovalAmount")
    @Expose
    private String accountApprovalAmount;
    @SerializedName("DhEmpCode")
    @Expose
    private String dhEmpCode;
    /**
     * The lowercase-b field name only affects Java code. Gson reads the value from the BUEmpCode
     * key, and the accessors are named getBUEmpCode, setBUEmpCode and withBUEmpCode.
     */
    @SerializedName("BUEmpCode")
    @Expose
    private String bUEmpCode;
    /**
     * RejectStatus is a separate key from Status, so the two can disagree, and this class does not
     * reconcile them.
     */
    @SerializedName("RejectStatus")
    @Expose
    private String rejectStatus;
    @SerializedName("DhName")
    @Expose
    private String dhName;
    @SerializedName("EmpName")
    @Expose
    private String empName;

    public String getLocalClaimId() {
        return localClaimId;
    }

    public void setLocalClaimId(String localClaimId) {
        this.localClaimId = localClaimId;
    }

    /**
     * Assigns the field like the setter but returns this, so calls can be chained. For example,
     * new GetClaimHistoryDataResponse().withClaimNo("C1").withTotal("500") yields one object with
     * both values set. Every with-method below follows this pattern.
     */
    public GetClaimHistoryDataResponse withLocalClaimId(String localClaimId) {
        this.localClaimId = localClaimId;
        return this;
    }

    public String getClaimNo() {
        return claimNo;
    }

    public void setClaimNo(String claimNo) {
        this.claimNo = claimNo;
    }

    public GetClaimHistoryDataResponse withClaimNo(String claimNo) {
        this.claimNo = claimNo;
        return this;
    }

    public String getClaimDate() {
        return claimDate;
    }

    public void setClaimDate(String claimDate) {
        this.claimDate = claimDate;
    }

    public GetClaimHistoryDataResponse withClaimDate(String claimDate) {
        this.claimDate = claimDate;
        return this;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public GetClaimHistoryDataResponse withBillCode(String billCode) {
        this.billCode = billCode;
        return this;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public GetClaimHistoryDataResponse withProjectName(String projectName) {
        this.projectName = projectName;
        return this;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public GetClaimHistoryDataResponse withDate(String date) {
        this.date = date;
        return this;
    }

    public String getFromLocation() {
        return fromLocation;
    }

    public void setFromLocation(String fromLocation) {
        this.fromLocation = fromLocation;
    }

    public GetClaimHistoryDataResponse withFromLocation(String fromLocation) {
        this.fromLocation = fromLocation;
        return this;
    }

    public String getToLocation() {
        return toLocation;
    }

    public void setToLocation(String toLocation) {
        this.toLocation = toLocation;
    }

    public GetClaimHistoryDataResponse withToLocation(String toLocation) {
        this.toLocation = toLocation;
        return this;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public GetClaimHistoryDataResponse withPurpose(String purpose) {
        this.purpose = purpose;
        return this;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public GetClaimHistoryDataResponse withTotal(String total) {
        this.total = total;
        return this;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public GetClaimHistoryDataResponse withRemarks(String remarks) {
        this.remarks = remarks;
        return this;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public GetClaimHistoryDataResponse withCurrentCity(String currentCity) {
        this.currentCity = currentCity;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public GetClaimHistoryDataResponse withStatus(String status) {
        this.status = status;
        return this;
    }

    /**
     * Callers must check the runtime type before casting, since it depends on which JSON kind the
     * server sent for RejectedBy.
     */
    public Object getRejectedBy() {
        return rejectedBy;
    }

    public void setRejectedBy(Object rejectedBy) {
        this.rejectedBy = rejectedBy;
    }

    public GetClaimHistoryDataResponse withRejectedBy(Object rejectedBy) {
        this.rejectedBy = rejectedBy;
        return this;
    }

    public String getAccountApprovalAmount() {
        return accountApprovalAmount;
    }

    public void setAccountApprovalAmount(String accountApprovalAmount) {
        this.accountApprovalAmount = accountApprovalAmount;
    }

    public GetClaimHistoryDataResponse withAccountApprovalAmount(String accountApprovalAmount) {
        this.accountApprovalAmount = accountApprovalAmount;
        return this;
    }

    public String getDhEmpCode() {
        return dhEmpCode;
    }

    public void setDhEmpCode(String dhEmpCode) {
        this.dhEmpCode = dhEmpCode;
    }

    public GetClaimHistoryDataResponse withDhEmpCode(String dhEmpCode) {
        this.dhEmpCode = dhEmpCode;
        return this;
    }

    public String getBUEmpCode() {
        return bUEmpCode;
    }

    public void setBUEmpCode(String bUEmpCode) {
        this.bUEmpCode = bUEmpCode;
    }

    public GetClaimHistoryDataResponse withBUEmpCode(String bUEmpCode) {
        this.bUEmpCode = bUEmpCode;
        return this;
    }

    public String getRejectStatus() {
        return rejectStatus;
    }

    public void setRejectStatus(String rejectStatus) {
        this.rejectStatus = rejectStatus;
    }

    public GetClaimHistoryDataResponse withRejectStatus(String rejectStatus) {
        this.rejectStatus = rejectStatus;
        return this;
    }

    public String getDhName() {
        return dhName;
    }

    public void setDhName(String dhName) {
        this.dhName = dhName;
    }

    public GetClaimHistoryDataResponse withDhName(String dhName) {
        this.dhName = dhName;
        return this;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    /**
     * Last with-method; like the others, it mutates this instance rather than making a copy.
     */
    public GetClaimHistoryDataResponse withEmpName(String empName) {
        this.empName = empName;
        return this;
    }

}
