/*
 * Request body sending the call name and the employee id under the capitalised key "EmpId";
 * callers fill both through setters.
 */
package com.jalsatix.mypspl.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PolicyAcceptanceRequest {

    @SerializedName("request")
    @Expose
    private String request;
    @SerializedName("EmpId")
    @Expose
    private String empId;

    public void setRequest(String request) {
        this.request = request;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

}
