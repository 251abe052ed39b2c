/*
 * Forms the JSON body of a login call from three exposed strings: password, ecode and request,
 * each sent under the same key. The plain accessors do no checking or encoding, so the password
 * goes out exactly as set.
 */
package com.jalsatix.mypspl.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    @Expose
    @SerializedName("password")
    private String password;
    @Expose
    @SerializedName("ecode")
    private String ecode;
    @Expose
    @SerializedName("request")
    private String request;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEcode() {
        return ecode;
    }

    public void setEcode(String ecode) {
        this.ecode = ecode;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }
}
