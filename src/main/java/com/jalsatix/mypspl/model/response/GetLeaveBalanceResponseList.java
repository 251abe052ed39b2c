/*
 * Holds one row of a leave-balance response; each column arrives as a String under its own key and
 * is read back through plain getters and setters.
 */
package com.jalsatix.mypspl.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetLeaveBalanceResponseList {
    /**
     * All five figures are strings, so a value such as "2.5" or any non-numeric text passes
     * through untouched. No relation between the opening, credited, availed and available figures
     * is computed or checked here.
     */
    @Expose
    @SerializedName("LeaveType")
    private String leaveType;
    @Expose
    @SerializedName("OpeningBalance")
    private String openingBalance;
    @Expose
    @SerializedName("LeaveCredited")
    private String leaveCredited;
    @Expose
    @SerializedName("LeaveAvailed")
    private String leaveAvailed;
    /**
     * BalanceAvailable is taken as sent, not derived from the other three figures, so it can
     * disagree with them.
     */
    @Expose
    @SerializedName("BalanceAvailable")
    private String balanceAvailable;

    public String getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public String getOpeningBalance() {
        return openingBalance;
    }

    public void setOpeningBalance(String openingBalance) {
        this.openingBalance = openingBalance;
    }

    public String getLeaveCredited() {
        return leaveCredited;
    }

    public void setLeaveCredited(String leaveCredited) {
        this.leaveCredited = leaveCredited;
    }

    public String getLeaveAvailed() {
        return leaveAvailed;
    }

    public void setLeaveAvailed(String leaveAvailed) {
        this.leaveAvailed = leaveAvailed;
    }

    public String getBalanceAvailable() {
        return balanceAvailable;
    }

    public void setBalanceAvailable(String balanceAvailable) {
        this.balanceAvailable = balanceAvailable;
    }
}
