/*
 * Holds a Gson-parsed claim reply: status, msg and error strings, plus the ClaimNo and
 * LocalClaimId the server returns for a saved claim. The getters only read the fields, and a key
 * missing from the JSON leaves its getter returning null.
 */
package com.jalsatix.mypspl.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TripSmartClaimResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("ClaimNo")
    @Expose
    private String claimNo;
    @SerializedName("LocalClaimId")
    @Expose
    private String localClaimId;
    @SerializedName("error")
    @Expose
    private String error;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getClaimNo() {
        return claimNo;
    }

    public String getLocalClaimId() {
        return localClaimId;
    }

    public String getError() {
        return error;
    }

}
