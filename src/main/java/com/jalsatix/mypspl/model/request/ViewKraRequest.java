/*
 * Holds an employee id and a request string that Gson maps to the EmpId and request keys. The with
 * methods set a field and return the same instance, so calls can be chained.
 */
package com.jalsatix.mypspl.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ViewKraRequest {

    @SerializedName("EmpId")
    @Expose
    private String empId;

    @SerializedName("request")
    @Expose
    private String request;

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public ViewKraRequest withRequest(String request) {
        this.request = request;
        return this;
    }


    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    /**
     * For example, new ViewKraRequest().withEmpId("7").withRequest(r) fills both fields on a
     * single instance.
     */
    public ViewKraRequest withEmpId(String empId) {
        this.empId = empId;
        return this;
    }


}
