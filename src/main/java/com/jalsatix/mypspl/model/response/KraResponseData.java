/*
 * Holds one record of two Integer values and a month-year string, read by Gson from the KRAByUser,
 * KRAByManager and ReviewMonthYear keys.
 */
package com.jalsatix.mypspl.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KraResponseData {

    /**
     * Boxed Integer, so an absent or null key gives null, which throws if unboxed without a check.
     * A fractional JSON number such as 3.5 makes Gson fail instead of rounding.
     */
    @SerializedName("KRAByUser")
    @Expose
    private Integer kRAByUser;
    @SerializedName("ReviewMonthYear")
    @Expose
    private String reviewMonthYear;

    @SerializedName("KRAByManager")
    @Expose
    private Integer kRAByManager;

    public Integer getkRAByUser() {
        return kRAByUser;
    }

    public void setkRAByUser(Integer kRAByUser) {
        this.kRAByUser = kRAByUser;
    }

    public String getReviewMonthYear() {
        return reviewMonthYear;
    }

    public void setReviewMonthYear(String reviewMonthYear) {
        this.reviewMonthYear = reviewMonthYear;
    }

    public Integer getkRAByManager() {
        return kRAByManager;
    }

    public void setkRAByManager(Integer kRAByManager) {
        this.kRAByManager = kRAByManager;
    }
}
