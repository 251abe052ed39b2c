package com.jalsatix.mypspl.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the "checkLogin" call, sent before "login". The employee id goes under "empCode"
 * here, while LoginRequest sends the same value under "ecode".
 */
public class CheckLoginRequest {

    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("empCode")
    @Expose
    private String empCode;
    @SerializedName("request")
    @Expose
    private String request;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setRequest(String request) {
        this.request = request;
    }

}
