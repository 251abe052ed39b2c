/*
 * Holds one attendance entry from a JSON response, filled by Gson from the @SerializedName key on
 * each field; the accessors play no part in parsing. Every field is a String, so times, dates,
 * durations and statuses arrive as raw text, and nothing here parses, validates or relates them.
 * Each field has a getter, a void setter and a with-method that returns this for chaining.
 * Instances are plain mutable holders with no shared state.
 */
package com.jalsatix.mypspl.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetViewAttendanceResponseList {

    @SerializedName("Day_In_Location")
    @Expose
    private String dayInLocation;
    @SerializedName("Day_Out_Location")
    @Expose
    private String dayOutLocation;
    /**
     * DayIn, DayOut, FromTime and ToTime are four distinct keys kept as unparsed strings, and this
     * class never checks that they are in order.
     */
    @SerializedName("DayIn")
    @Expose
    private String dayIn;
    @SerializedName("DayOut")
    @Expose
    private String dayOut;
    @SerializedName("FromTime")
    @Expose
    private String fromTime;
    @SerializedName("ToTime")
    @Expose
    private String toTime;
    @SerializedName("EntryDate")
    @Expose
    private String entryDate;
    @SerializedName("Leave")
    @Expose
    private String leave;
    @SerializedName("BillCode")
    @Expose
    private String billCode;
    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * TotalDuration is stored as sent, not computed from the in and out times, so it can disagree
     * with them.
     */
    @SerializedName("TotalDuration")
    @Expose
    private String totalDuration;
    /**
     * ModifiedDt, ModifiedBy and CreatedBy are plain strings with no timestamp or identity type
     * behind them.
     */
    @SerializedName("ModifiedDt")
    @Expose
    private String modifiedDt;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("ModifiedBy")
    @Expose
    private String modifiedBy;
    @SerializedName("CreatedBy")
    @Expose
    private String createdBy;
    /**
     * Approval data comes in three keys, MgrApprovedDt, ApprovedBy and MgrApprovedStatus, each
     * independent of the Status key above. None is null-checked here, so a missing key simply
     * leaves its field null.
     */
    @SerializedName("MgrApprovedDt")
    @Expose
    private String mgrApprovedDt;
    @SerializedName("ApprovedBy")
    @Expose
    private String approvedBy;
    @SerializedName("MgrApprovedStatus")
    @Expose
    private String mgrApprovedStatus;
    /**
     * The key is spelled "Projectname" with a lowercase n. Gson matching is case-sensitive, so a
     * server sending "ProjectName" would leave this field null.
     */
    @SerializedName("Projectname")
    @Expose
    private String projectname;
    @SerializedName("TaskName")
    @Expose
    private String taskName;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    /**
     * Sets taskName and returns this so calls can be chained. For example, new
     * GetViewAttendanceResponseList().withTaskName("T").withStatus("P") builds one object with
     * both fields set. Every with-method in this class works the same way and mutates the instance
     * in place.
     */
    public GetViewAttendanceResponseList withTaskName(String taskName) {
        this.taskName = taskName;
        return this;
    }

    public String getProjectname() {
        return projectname;
    }

    public void setProjectname(String projectname) {
        this.projectname = projectname;
    }

    public GetViewAttendanceResponseList withProjectname(String projectname) {
        this.projectname = projectname;
        return this;
    }

    public String getMgrApprovedStatus() {
        return mgrApprovedStatus;
    }

    public void setMgrApprovedStatus(String mgrApprovedStatus) {
        this.mgrApprovedStatus = mgrApprovedStatus;
    }

    public GetViewAttendanceResponseList withMgrApprovedStatus(String mgrApprovedStatus) {
        this.mgrApprovedStatus = mgrApprovedStatus;
        return this;
    }

    public String getApprovedBy() {
        return approvedBy;
    }

    public void setApprovedBy(String approvedBy) {
        this.approvedBy = approvedBy;
    }

    public GetViewAttendanceResponseList withApprovedBy(String approvedBy) {
        this.approvedBy = approvedBy;
        return this;
    }

    public String getMgrApprovedDt() {
        return mgrApprovedDt;
    }

    public void setMgrApprovedDt(String mgrApprovedDt) {
        this.mgrApprovedDt = mgrApprovedDt;
    }

    public GetViewAttendanceResponseList withMgrApprovedDt(String mgrApprovedDt) {
        this.mgrApprovedDt = mgrApprovedDt;
        return this;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public GetViewAttendanceResponseList withCreatedBy(String createdBy) {
        this.createdBy = createdBy;
        return this;
    }

    /**
     * The accessors are ordered differently from the fields, but Gson maps by field, so their
     * order has no effect on parsing.
     */
    public String getDayInLocation() {
        return dayInLocation;
    }

    public void setDayInLocation(String dayInLocation) {
        this.dayInLocation = dayInLocation;
    }

    public GetViewAttendanceResponseList withDayInLocation(String dayInLocation) {
        this.dayInLocation = dayInLocation;
        return this;
    }

    public String getDayOutLocation() {
        return dayOutLocation;
    }

    public void setDayOutLocation(String dayOutLocation) {
        this.dayOutLocation = dayOutLocation;
    }

    public GetViewAttendanceResponseList withDayOutLocation(String dayOutLocation) {
        this.dayOutLocation = dayOutLocation;
        return this;
    }

    public String getDayIn() {
        return dayIn;
    }

    public void setDayIn(String dayIn) {
        this.dayIn = dayIn;
    }

    public GetViewAttendanceResponseList withDayIn(String dayIn) {
        this.dayIn = dayIn;
        return this;
    }

    public String getDayOut() {
        return dayOut;
    }

    public void setDayOut(String dayOut) {
        this.dayOut = dayOut;
    }

    public GetViewAttendanceResponseList withDayOut(String dayOut) {
        this.dayOut = dayOut;
        return this;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public GetViewAttendanceResponseList withFromTime(String fromTime) {
        this.fromTime = fromTime;
        return this;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public GetViewAttendanceResponseList withToTime(String toTime) {
        this.toTime = toTime;
        return this;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    /**
     * EntryDate is set like any other string; nothing ties it to DayIn or ModifiedDt.
     */
    public GetViewAttendanceResponseList withEntryDate(String entryDate) {
        this.entryDate = entryDate;
        return this;
    }

    public String getLeave() {
        return leave;
    }

    public void setLeave(String leave) {
        this.leave = leave;
    }

    public GetViewAttendanceResponseList withLeave(String leave) {
        this.leave = leave;
        return this;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public GetViewAttendanceResponseList withBillCode(String billCode) {
        this.billCode = billCode;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public GetViewAttendanceResponseList withStatus(String status) {
        this.status = status;
        return this;
    }

    public String getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }

    /**
     * Replaces the stored duration without recalculating anything from the times.
     */
    public GetViewAttendanceResponseList withTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
        return this;
    }

    public String getModifiedDt() {
        return modifiedDt;
    }

    public void setModifiedDt(String modifiedDt) {
        this.modifiedDt = modifiedDt;
    }

    public GetViewAttendanceResponseList withModifiedDt(String modifiedDt) {
        this.modifiedDt = modifiedDt;
        return this;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public GetViewAttendanceResponseList withRemarks(String remarks) {
        this.remarks = remarks;
        return this;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    /**
     * Last with-method; it returns the same instance, so chained calls all modify one object
     * rather than copies.
     */
    public GetViewAttendanceResponseList withModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
        return this;
    }
}
