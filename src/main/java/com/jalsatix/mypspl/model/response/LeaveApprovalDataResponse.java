/*
 * Holds one leave request from a JSON response, filled by Gson from each field's @SerializedName
 * key. Access is through plain getters and setters, with no with-methods. Every value is a String
 * except the Integer Id, so dates, leave type and status arrive as raw text. The class keeps no
 * shared state, imposes no call order, and validates no dates or status values.
 */
package com.jalsatix.mypspl.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeaveApprovalDataResponse {

    /**
     * Integer, so a missing Id stays null and must be checked before unboxing; a fractional JSON
     * number would make Gson fail.
     */
    @SerializedName("Id")
    @Expose
    private Integer Id;
    /**
     * Emp_Code and the later Empid are separate keys held in separate fields; nothing here links
     * or compares them.
     */
    @SerializedName("Emp_Code")
    @Expose
    private String Emp_Code;
    @SerializedName("Emp_Name")
    @Expose
    private String Emp_Name;
    /**
     * The from and to dates are independent strings; nothing here checks that the range is ordered
     * or well-formed.
     */
    @SerializedName("Leave_Date_From")
    @Expose
    private String Leave_Date_From;
    @SerializedName("Leave_Date_To")
    @Expose
    private String Leave_Date_To;
    @SerializedName("LeaveType")
    @Expose
    private String LeaveType;
    @SerializedName("Reporting_Manager")
    @Expose
    private String Reporting_Manager;
    @SerializedName("Remarks")
    @Expose
    private String Remarks;
    /**
     * Keys here mix cases (status, email and createdDate against Emp_Code and LeaveType). Gson
     * matches each one exactly, so each key must follow the server's casing.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("Empid")
    @Expose
    private String Empid;
    @SerializedName("MgrRemarks")
    @Expose
    private String MgrRemarks;
    @SerializedName("HalfCl_Type")
    @Expose
    private String HalfCl_Type;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("caretaker")
    @Expose
    private String caretaker;
    /**
     * Kept as a String, so a value sent as text, such as one with leading zeros, is stored
     * unchanged.
     */
    @SerializedName("ContactNo")
    @Expose
    private String ContactNo;
    @SerializedName("EmpCustomer")
    @Expose
    private String EmpCustomer;
    @SerializedName("EmpLoc")
    @Expose
    private String EmpLoc;

    /**
     * The three timestamp keys use camelCase, and their accessors sit among the others out of
     * field order. Gson fills fields directly, so accessor order does not matter.
     */
    @SerializedName("createdDate")
    @Expose
    private String createdDate;

    @SerializedName("modifiedDate")
    @Expose
    private String modifiedDate;

    @SerializedName("approvalDate")
    @Expose
    private String approvalDate;

    public Integer getId() {
        return Id;
    }

    /**
     * Where the parameter differs from its capitalised field only in case, the setter assigns
     * without this and writes straight to the field.
     */
    public void setId(Integer id) {
        Id = id;
    }

    public String getEmp_Code() {
        return Emp_Code;
    }

    public void setEmp_Code(String emp_Code) {
        Emp_Code = emp_Code;
    }

    public String getEmp_Name() {
        return Emp_Name;
    }

    public void setEmp_Name(String emp_Name) {
        Emp_Name = emp_Name;
    }

    public String getLeave_Date_From() {
        return Leave_Date_From;
    }

    public void setLeave_Date_From(String leave_Date_From) {
        Leave_Date_From = leave_Date_From;
    }

    public String getLeave_Date_To() {
        return Leave_Date_To;
    }

    public void setLeave_Date_To(String leave_Date_To) {
        Leave_Date_To = leave_Date_To;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getApprovalDate() {
        return approvalDate;
    }

    public void setApprovalDate(String approvalDate) {
        this.approvalDate = approvalDate;
    }

    public String getLeaveType() {
        return LeaveType;
    }

    public void setLeaveType(String leaveType) {
        LeaveType = leaveType;
    }

    public String getReporting_Manager() {
        return Reporting_Manager;
    }

    public void setReporting_Manager(String reporting_Manager) {
        Reporting_Manager = reporting_Manager;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEmpid() {
        return Empid;
    }

    public void setEmpid(String empid) {
        Empid = empid;
    }

    public String getMgrRemarks() {
        return MgrRemarks;
    }

    public void setMgrRemarks(String mgrRemarks) {
        MgrRemarks = mgrRemarks;
    }

    public String getHalfCl_Type() {
        return HalfCl_Type;
    }

    public void setHalfCl_Type(String halfCl_Type) {
        HalfCl_Type = halfCl_Type;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCaretaker() {
        return caretaker;
    }

    public void setCaretaker(String caretaker) {
        this.caretaker = caretaker;
    }

    public String getContactNo() {
        return ContactNo;
    }

    public void setContactNo(String contactNo) {
        ContactNo = contactNo;
    }

    public String getEmpCustomer() {
        return EmpCustomer;
    }

    public void setEmpCustomer(String empCustomer) {
        EmpCustomer = empCustomer;
    }

    public String getEmpLoc() {
        return EmpLoc;
    }

    /**
     * Last setter; like the rest, it stores the reference as given, including null, without
     * checks.
     */
    public void setEmpLoc(String empLoc) {
        EmpLoc = empLoc;
    }

}
