/*
 * Forms one wide JSON body whose string fields cover projects, tasks, times, leave, attendance,
 * day in and out and claims. Each field is exposed under an explicit key, so Gson can build the
 * payload. With default Gson settings, null fields are left out of the output. One instance can
 * therefore serve different requests by setting only the needed subset: setting just request and
 * date yields {"request":"…","date":"…"}. No setter validates, converts or derives anything.
 */
package com.jalsatix.mypspl.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDailyModelRequest {

    @SerializedName("request")
    @Expose
    private String request;
    @SerializedName("ProjId")
    @Expose
    private String projId;
    @SerializedName("TaskId")
    @Expose
    private String taskId;
    /**
     * Each time is split across two strings: fromhr with frommimt, and tohr with tomint. Nothing
     * combines them or checks that the to pair follows the from pair, so the caller must fill both
     * halves of each pair.
     */
    @SerializedName("Fromhr")
    @Expose
    private String fromhr;
    @SerializedName("frommimt")
    @Expose
    private String frommimt;
    @SerializedName("tohr")
    @Expose
    private String tohr;
    @SerializedName("tomint")
    @Expose
    private String tomint;
    /**
     * dura is set independently. Setting fromhr, frommimt, tohr and tomint does not compute it, so
     * it can disagree with them unless the caller derives it.
     */
    @SerializedName("dura")
    @Expose
    private String dura;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("selfrating")
    @Expose
    private String selfrating;
    /**
     * leave and the later ddlleave are separate keys. Setting one never fills the other, so set
     * whichever the target request reads.
     */
    @SerializedName("leave")
    @Expose
    private String leave;
    @SerializedName("BillCode")
    @Expose
    private String billCode;
    @SerializedName("ApproveStatus")
    @Expose
    private String approveStatus;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("desc")
    @Expose
    private String desc;
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * The field is oPFNO, the accessors are getOPFNO and setOPFNO, and the key is OPFNO. Refer to
     * it by the accessor names, since the field's lowercase first letter is easy to miss.
     */
    @SerializedName("OPFNO")
    @Expose
    private String oPFNO;
    @SerializedName("LocalClaimId")
    @Expose
    private String localClaimId;
    /**
     * DayIn and DayOut are independent of DayInAddress and DayOutAddress. Setting a time does not
     * fill its address, and an unset one is omitted under default Gson.
     */
    @SerializedName("DayIn")
    @Expose
    private String dayIn;
    @SerializedName("DayOut")
    @Expose
    private String dayOut;
    @SerializedName("Action")
    @Expose
    private String action;
    @SerializedName("DayInAddress")
    @Expose
    private String dayInAddress;
    @SerializedName("DayOutAddress")
    @Expose
    private String dayOutAddress;
    @SerializedName("EmpId")
    @Expose
    private String empId;
    @SerializedName("EmpCompEmpId")
    @Expose
    private String empCompEmpId;
    /**
     * FromDate and ToDate are unchecked strings, so a range where ToDate precedes FromDate is
     * passed through unchanged.
     */
    @SerializedName("FromDate")
    @Expose
    private String fromDate;
    @SerializedName("ToDate")
    @Expose
    private String toDate;
    @SerializedName("Attndate")
    @Expose
    private String attndate;
    /**
     * The four ddl time fields form two more hour and minute pairs, like fromhr with frommimt.
     * They are stored and sent separately, with no combining or range check.
     */
    @SerializedName("ddlintimehr")
    @Expose
    private String ddlintimehr;
    @SerializedName("ddlintimemt")
    @Expose
    private String ddlintimemt;
    @SerializedName("ddlouttimehr")
    @Expose
    private String ddlouttimehr;
    @SerializedName("ddlouttimemt")
    @Expose
    private String ddlouttimemt;
    @SerializedName("Shift")
    @Expose
    private String shift;
    @SerializedName("ddlleave")
    @Expose
    private String ddlleave;

    /**
     * The accessors are bare field reads and writes with no trimming or validation. Unlike the
     * request classes with with methods, this class offers no chaining, so each value is set in
     * its own statement.
     */
    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getFromhr() {
        return fromhr;
    }

    public void setFromhr(String fromhr) {
        this.fromhr = fromhr;
    }

    public String getFrommimt() {
        return frommimt;
    }

    public void setFrommimt(String frommimt) {
        this.frommimt = frommimt;
    }

    public String getTohr() {
        return tohr;
    }

    public void setTohr(String tohr) {
        this.tohr = tohr;
    }

    public String getTomint() {
        return tomint;
    }

    public void setTomint(String tomint) {
        this.tomint = tomint;
    }

    public String getDura() {
        return dura;
    }

    public void setDura(String dura) {
        this.dura = dura;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSelfrating() {
        return selfrating;
    }

    public void setSelfrating(String selfrating) {
        this.selfrating = selfrating;
    }

    public String getLeave() {
        return leave;
    }

    public void setLeave(String leave) {
        this.leave = leave;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOPFNO() {
        return oPFNO;
    }

    public void setOPFNO(String oPFNO) {
        this.oPFNO = oPFNO;
    }

    public String getLocalClaimId() {
        return localClaimId;
    }

    public void setLocalClaimId(String localClaimId) {
        this.localClaimId = localClaimId;
    }

    public String getDayIn() {
        return dayIn;
    }

    public void setDayIn(String dayIn) {
        this.dayIn = dayIn;
    }

    public String getDayOut() {
        return dayOut;
    }

    public void setDayOut(String dayOut) {
        this.dayOut = dayOut;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getDayInAddress() {
        return dayInAddress;
    }

    public void setDayInAddress(String dayInAddress) {
        this.dayInAddress = dayInAddress;
    }

    public String getDayOutAddress() {
        return dayOutAddress;
    }

    public void setDayOutAddress(String dayOutAddress) {
        this.dayOutAddress = dayOutAddress;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEmpCompEmpId() {
        return empCompEmpId;
    }

    public void setEmpCompEmpId(String empCompEmpId) {
        this.empCompEmpId = empCompEmpId;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getAttndate() {
        return attndate;
    }

    public void setAttndate(String attndate) {
        this.attndate = attndate;
    }

    public String getDdlintimehr() {
        return ddlintimehr;
    }

    public void setDdlintimehr(String ddlintimehr) {
        this.ddlintimehr = ddlintimehr;
    }

    public String getDdlintimemt() {
        return ddlintimemt;
    }

    public void setDdlintimemt(String ddlintimemt) {
        this.ddlintimemt = ddlintimemt;
    }

    public String getDdlouttimehr() {
        return ddlouttimehr;
    }

    public void setDdlouttimehr(String ddlouttimehr) {
        this.ddlouttimehr = ddlouttimehr;
    }

    public String getDdlouttimemt() {
        return ddlouttimemt;
    }

    public void setDdlouttimemt(String ddlouttimemt) {
        this.ddlouttimemt = ddlouttimemt;
    }

    public String getShift() {
        return shift;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }

    public String getDdlleave() {
        return ddlleave;
    }

    public void setDdlleave(String ddlleave) {
        this.ddlleave = ddlleave;
    }

}
