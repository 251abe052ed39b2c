/*
 * Holds a single approval name and lets Android pass it between components as a Parcelable.
 * writeToParcel writes that one string, and CREATOR reads it back in the same position. Any field
 * added later must be written and read in the same order in both places.
 */
package com.jalsatix.mypspl.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ApprovalModel implements Parcelable {
    String approvalName;

    public String getApprovalName() {
        return approvalName;
    }

    public void setApprovalName(String approvalName) {
        this.approvalName = approvalName;
    }

    // Parcelling part
    public ApprovalModel() {

    }

    public static final Parcelable.Creator<ApprovalModel> CREATOR = new Parcelable.Creator<ApprovalModel>() {
        @Override
        public ApprovalModel createFromParcel(Parcel source) {
            ApprovalModel model = new ApprovalModel();
            // Reads back the only value writeToParcel wrote; the parcel carries a null string as
            // null, so an unset name stays null after the trip.
            model.approvalName = source.readString();
            return model;
        }

        @Override
        public ApprovalModel[] newArray(int size) {
            return new ApprovalModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(approvalName);
    }
}
