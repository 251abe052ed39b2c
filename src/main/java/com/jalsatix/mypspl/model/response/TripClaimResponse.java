/*
 * Carries the reply to a trip-claim submission decoded by Gson: a status, a message, a claim
 * number, a local claim id, error text and a drafted flag.
 */
package com.jalsatix.mypspl.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TripClaimResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("ClaimNo")
    @Expose
    private String claimNo;
    /**
     * The local claim id is held as a String, like the claim number, and nothing here links the
     * two beyond storing both.
     */
    @SerializedName("LocalClaimId")
    @Expose
    private String localClaimId;
    @SerializedName("error")
    @Expose
    private String error;
    /**
     * Primitive boolean, so a reply without "drafted" reads as false, indistinguishable from an
     * explicit false.
     */
    @SerializedName("drafted")
    @Expose
    private boolean drafted;

    /**
     * drafted and error have plain setters but no with-methods, so chains built from withStatus
     * and the others cannot set them.
     */
    public boolean isDrafted() {
        return drafted;
    }

    public void setDrafted(boolean drafted) {
        this.drafted = drafted;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public TripClaimResponse withStatus(String status) {
        this.status = status;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public TripClaimResponse withMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public String getClaimNo() {
        return claimNo;
    }

    public void setClaimNo(String claimNo) {
        this.claimNo = claimNo;
    }

    public TripClaimResponse withClaimNo(String claimNo) {
        this.claimNo = claimNo;
        return this;
    }

    public String getLocalClaimId() {
        return localClaimId;
    }

    public void setLocalClaimId(String localClaimId) {
        this.localClaimId = localClaimId;
    }

    public TripClaimResponse withLocalClaimId(String localClaimId) {
        this.localClaimId = localClaimId;
        return this;
    }

}
