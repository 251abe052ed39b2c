/*
 * Request body with the call name and an employee code, the code sent under the underscored key
 * "Emp_Code" rather than "ecode" or "empCode".
 */
package com.jalsatix.mypspl.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetLeaveBalanceRequest {

    @SerializedName("request")
    @Expose
    private String request;
    @SerializedName("Emp_Code")
    @Expose
    private String empCode;

    public void setRequest(String request) {
        this.request = request;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

}
