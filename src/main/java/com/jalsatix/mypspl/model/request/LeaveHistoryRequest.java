/*
 * Forms the JSON body of a leave-history lookup from two exposed strings. Plain setters and
 * chaining with variants, which return this, both write the same fields.
 */
package com.jalsatix.mypspl.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeaveHistoryRequest {

    @SerializedName("request")
    @Expose
    private String request;
    /**
     * The field is empCode but the key is Emp_Code, with an underscore and capitals; the
     * annotation, not the field name, decides what the server receives.
     */
    @SerializedName("Emp_Code")
    @Expose
    private String empCode;

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public LeaveHistoryRequest withRequest(String request) {
        this.request = request;
        return this;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public LeaveHistoryRequest withEmpCode(String empCode) {
        this.empCode = empCode;
        return this;
    }

}
