/*
 * Holds one activity record decoded by Gson, covering identity, date and from/to times, shift,
 * leave, bill code, approval statuses and dates, device type, locations, duration, rating and
 * project. Each field maps to its exact JSON key. Gson sets the private fields directly, while the
 * setters and chaining with-methods serve records built by hand. Every value except the serial
 * number is an unparsed String, and any key missing from the JSON leaves its field null.
 */
package com.jalsatix.mypspl.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecentActivityResponseData {

    /**
     * Boxed Integer rather than int, so a missing "SNo" key stays null, and unboxing getSNo() into
     * an int would throw NullPointerException. A fractional or non-numeric value under this key
     * makes Gson fail the whole parse, not just this field.
     */
    @SerializedName("SNo")
    @Expose
    private Integer sNo;
    @SerializedName("AttendanceId")
    @Expose
    private String attendanceId;
    @SerializedName("Empid")
    @Expose
    private String empid;
    @SerializedName("Date")
    @Expose
    private String date;
    /**
     * From and to times are stored apart from the date as plain strings, so computing a span
     * requires parsing all of them together. Nothing here derives totalDuration from them.
     */
    @SerializedName("FromTime")
    @Expose
    private String fromTime;
    @SerializedName("ToTime")
    @Expose
    private String toTime;
    @SerializedName("Shift")
    @Expose
    private String shift;
    /**
     * "Leave" and "Shift" sit in the same record as the times. This class does not decide which
     * one applies; it keeps whatever keys arrive and leaves missing ones null.
     */
    @SerializedName("Leave")
    @Expose
    private String leave;
    @SerializedName("BillCode")
    @Expose
    private String billCode;
    /**
     * "Status" is distinct from the two approval statuses below. Each is read from its own key,
     * and none is derived from another.
     */
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("CreatedBy")
    @Expose
    private String createdBy;
    @SerializedName("CreatedDt")
    @Expose
    private String createdDt;
    /**
     * The JSON keys are "ModifyBy" and "ModifiedDt", with different verb forms, and the field
     * names follow them. Keep both spellings exactly when editing the annotations.
     */
    @SerializedName("ModifyBy")
    @Expose
    private String modifyBy;
    @SerializedName("ModifiedDt")
    @Expose
    private String modifiedDt;
    /**
     * "Checkid" is a String like "AttendanceId", and neither is checked here for format or
     * uniqueness.
     */
    @SerializedName("Checkid")
    @Expose
    private String checkid;
    @SerializedName("Validated")
    @Expose
    private String validated;
    /**
     * Manager and admin approvals come from separate keys, "MgrApprovedStatus" and
     * "AdminApproveStatus", the second without a d. A misspelt annotation leaves the field null
     * with no error.
     */
    @SerializedName("MgrApprovedStatus")
    @Expose
    private String mgrApprovedStatus;
    @SerializedName("AdminApproveStatus")
    @Expose
    private String adminApproveStatus;
    @SerializedName("MgrApprovedDt")
    @Expose
    private String mgrApprovedDt;
    /**
     * The device type stays the raw string from the payload, and no enum restricts its values.
     */
    @SerializedName("DeviceType")
    @Expose
    private String deviceType;
    /**
     * Bound to "FromTime_Bio". The key's underscore is dropped in the field name, as with
     * "ToTime_Bio", "Day_In_Location", "Day_Out_Location" and "Total_Duration" below.
     */
    @SerializedName("FromTime_Bio")
    @Expose
    private String fromTimeBio;
    @SerializedName("ToTime_Bio")
    @Expose
    private String toTimeBio;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    /**
     * "Location" is a separate key from the day-in and day-out locations, and all three are
     * independent strings.
     */
    @SerializedName("Location")
    @Expose
    private String location;
    @SerializedName("Day_In_Location")
    @Expose
    private String dayInLocation;
    @SerializedName("Day_Out_Location")
    @Expose
    private String dayOutLocation;
    /**
     * Kept as the string sent, with no unit or format imposed here.
     */
    @SerializedName("Total_Duration")
    @Expose
    private String totalDuration;
    /**
     * A rating held as a String, not a number, so compare or sort it only after parsing.
     */
    @SerializedName("SelfRating")
    @Expose
    private String selfRating;
    /**
     * Holds a project name only; this record carries no project id alongside it.
     */
    @SerializedName("ProjectName")
    @Expose
    private String projectName;

    /**
     * The accessors are named getSNo and setSNo, so bean-style tools see a property SNo while the
     * field itself is sNo.
     */
    public Integer getSNo() {
        return sNo;
    }

    public void setSNo(Integer sNo) {
        this.sNo = sNo;
    }

    /**
     * Each with-method assigns its field and returns this same instance, so a record can be built
     * in one expression. For example, new RecentActivityResponseData().withSNo(1).withDate("d")
     * leaves sNo 1, date "d" and every other field null.
     */
    public RecentActivityResponseData withSNo(Integer sNo) {
        this.sNo = sNo;
        return this;
    }

    public String getAttendanceId() {
        return attendanceId;
    }

    public void setAttendanceId(String attendanceId) {
        this.attendanceId = attendanceId;
    }

    public RecentActivityResponseData withAttendanceId(String attendanceId) {
        this.attendanceId = attendanceId;
        return this;
    }

    public String getEmpid() {
        return empid;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public RecentActivityResponseData withEmpid(String empid) {
        this.empid = empid;
        return this;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public RecentActivityResponseData withDate(String date) {
        this.date = date;
        return this;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public RecentActivityResponseData withFromTime(String fromTime) {
        this.fromTime = fromTime;
        return this;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public RecentActivityResponseData withToTime(String toTime) {
        this.toTime = toTime;
        return this;
    }

    public String getShift() {
        return shift;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }

    public RecentActivityResponseData withShift(String shift) {
        this.shift = shift;
        return this;
    }

    public String getLeave() {
        return leave;
    }

    public void setLeave(String leave) {
        this.leave = leave;
    }

    public RecentActivityResponseData withLeave(String leave) {
        this.leave = leave;
        return this;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public RecentActivityResponseData withBillCode(String billCode) {
        this.billCode = billCode;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public RecentActivityResponseData withStatus(String status) {
        this.status = status;
        return this;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public RecentActivityResponseData withCreatedBy(String createdBy) {
        this.createdBy = createdBy;
        return this;
    }

    public String getCreatedDt() {
        return createdDt;
    }

    public void setCreatedDt(String createdDt) {
        this.createdDt = createdDt;
    }

    public RecentActivityResponseData withCreatedDt(String createdDt) {
        this.createdDt = createdDt;
        return this;
    }

    public String getModifyBy() {
        return modifyBy;
    }

    public void setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
    }

    public RecentActivityResponseData withModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public String getModifiedDt() {
        return modifiedDt;
    }

    public void setModifiedDt(String modifiedDt) {
        this.modifiedDt = modifiedDt;
    }

    public RecentActivityResponseData withModifiedDt(String modifiedDt) {
        this.modifiedDt = modifiedDt;
        return this;
    }

    public String getCheckid() {
        return checkid;
    }

    public void setCheckid(String checkid) {
        this.checkid = checkid;
    }

    public RecentActivityResponseData withCheckid(String checkid) {
        this.checkid = checkid;
        return this;
    }

    public String getValidated() {
        return validated;
    }

    public void setValidated(String validated) {
        this.validated = validated;
    }

    public RecentActivityResponseData withValidated(String validated) {
        this.validated = validated;
        return this;
    }

    public String getMgrApprovedStatus() {
        return mgrApprovedStatus;
    }

    public void setMgrApprovedStatus(String mgrApprovedStatus) {
        this.mgrApprovedStatus = mgrApprovedStatus;
    }

    public RecentActivityResponseData withMgrApprovedStatus(String mgrApprovedStatus) {
        this.mgrApprovedStatus = mgrApprovedStatus;
        return this;
    }

    public String getAdminApproveStatus() {
        return adminApproveStatus;
    }

    public void setAdminApproveStatus(String adminApproveStatus) {
        this.adminApproveStatus = adminApproveStatus;
    }

    public RecentActivityResponseData withAdminApproveStatus(String adminApproveStatus) {
        this.adminApproveStatus = adminApproveStatus;
        return this;
    }

    public String getMgrApprovedDt() {
        return mgrApprovedDt;
    }

    public void setMgrApprovedDt(String mgrApprovedDt) {
        this.mgrApprovedDt = mgrApprovedDt;
    }

    public RecentActivityResponseData withMgrApprovedDt(String mgrApprovedDt) {
        this.mgrApprovedDt = mgrApprovedDt;
        return this;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public RecentActivityResponseData withDeviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public String getFromTimeBio() {
        return fromTimeBio;
    }

    public void setFromTimeBio(String fromTimeBio) {
        this.fromTimeBio = fromTimeBio;
    }

    public RecentActivityResponseData withFromTimeBio(String fromTimeBio) {
        this.fromTimeBio = fromTimeBio;
        return this;
    }

    public String getToTimeBio() {
        return toTimeBio;
    }

    public void setToTimeBio(String toTimeBio) {
        this.toTimeBio = toTimeBio;
    }

    public RecentActivityResponseData withToTimeBio(String toTimeBio) {
        this.toTimeBio = toTimeBio;
        return this;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public RecentActivityResponseData withRemarks(String remarks) {
        this.remarks = remarks;
        return this;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public RecentActivityResponseData withLocation(String location) {
        this.location = location;
        return this;
    }

    public String getDayInLocation() {
        return dayInLocation;
    }

    public void setDayInLocation(String dayInLocation) {
        this.dayInLocation = dayInLocation;
    }

    public RecentActivityResponseData withDayInLocation(String dayInLocation) {
        this.dayInLocation = dayInLocation;
        return this;
    }

    public String getDayOutLocation() {
        return dayOutLocation;
    }

    public void setDayOutLocation(String dayOutLocation) {
        this.dayOutLocation = dayOutLocation;
    }

    public RecentActivityResponseData withDayOutLocation(String dayOutLocation) {
        this.dayOutLocation = dayOutLocation;
        return this;
    }

    public String getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }

    public RecentActivityResponseData withTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
        return this;
    }

    public String getSelfRating() {
        return selfRating;
    }

    public void setSelfRating(String selfRating) {
        this.selfRating = selfRating;
    }

    public RecentActivityResponseData withSelfRating(String selfRating) {
        this.selfRating = selfRating;
        return this;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * Like the other with-methods, this one changes the receiver and returns it, so an instance
     * shared elsewhere changes for every holder.
     */
    public RecentActivityResponseData withProjectName(String projectName) {
        this.projectName = projectName;
        return this;
    }

}
