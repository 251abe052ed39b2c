/*
 * Holds one leave row in a single process-wide instance. A list screen stores the clicked row with
 * the setter, and the details screen reads it back. The getter returns null until a row is set,
 * and each set replaces the previous row.
 */
package com.jalsatix.mypspl.Utils;

import com.jalsatix.mypspl.model.response.LeaveApprovalDataResponse;

/**
 * Hands the leave row a list row was clicked on to LeaveApprovalDetails.
 */
public class Singleton {

    private static Singleton mInstance;
    private LeaveApprovalDataResponse leaveApprovalDataResponse;

    public static synchronized Singleton getInstance() {
        if (mInstance == null) {
            mInstance = new Singleton();
        }
        return mInstance;
    }

    public LeaveApprovalDataResponse getLeaveApprovalDataResponse() {
        return leaveApprovalDataResponse;
    }

    public void setLeaveApprovalDataResponse(LeaveApprovalDataResponse leaveApprovalDataResponse) {
        this.leaveApprovalDataResponse = leaveApprovalDataResponse;
    }
}
