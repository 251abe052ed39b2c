/*
 * Forms the JSON body of a feedback submission. Every field carries @Expose and an explicit key,
 * so Gson writes it even when set to skip unexposed fields. All values go out as strings.
 */
package com.jalsatix.mypspl.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedbackRequest {
    @Expose
    @SerializedName("request")
    private String request;
    @Expose
    @SerializedName("ecode")
    private String ecode;
    @Expose
    @SerializedName("userType")
    private String userType;
    /**
     * isFine is a String, so the text the caller sets is sent as is rather than as a JSON boolean.
     */
    @Expose
    @SerializedName("isFine")
    private String isFine;
    /**
     * The Java field is remark but the key is remarks. Renaming the field leaves the payload
     * unchanged, while editing the annotation changes what the server receives.
     */
    @Expose
    @SerializedName("remarks")
    private String remark;

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getEcode() {
        return ecode;
    }

    public void setEcode(String ecode) {
        this.ecode = ecode;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getIsFine() {
        return isFine;
    }

    public void setIsFine(String isFine) {
        this.isFine = isFine;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
