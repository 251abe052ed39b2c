/*
 * Holds one leave name as a Parcelable, so the value can cross component boundaries. The single
 * string written by writeToParcel is the single string CREATOR reads. Any new field must keep that
 * write and read order matched.
 */
package com.jalsatix.mypspl.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LeaveModel implements Parcelable {
    String leaveName;

    public String getLeaveName() {
        return leaveName;
    }

    public void setLeaveName(String leaveName) {
        this.leaveName = leaveName;
    }

    // Parcelling part
    public LeaveModel() {

    }

    public static final Parcelable.Creator<LeaveModel> CREATOR = new Parcelable.Creator<LeaveModel>() {
        @Override
        public LeaveModel createFromParcel(Parcel source) {
            LeaveModel model = new LeaveModel();
            // Reads the only value that was written, in the same position; a null name survives as
            // null.
            model.leaveName = source.readString();
            return model;
        }

        @Override
        public LeaveModel[] newArray(int size) {
            return new LeaveModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(leaveName);
    }
}
