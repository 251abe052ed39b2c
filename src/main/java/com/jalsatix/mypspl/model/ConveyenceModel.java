/*
 * Holds one conveyance name and makes it Parcelable so it can travel in an Intent or Bundle.
 * writeToParcel writes only that string, and CREATOR reads the same string back. Keep the two in
 * step if fields are ever added.
 */
package com.jalsatix.mypspl.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ConveyenceModel implements Parcelable {
    String conveyenceName;

    public String getConveyenceName() {
        return conveyenceName;
    }

    public void setConveyenceName(String conveyenceName) {
        this.conveyenceName = conveyenceName;
    }

    // Parcelling part
    public ConveyenceModel() {

    }

    public static final Parcelable.Creator<ConveyenceModel> CREATOR = new Parcelable.Creator<ConveyenceModel>() {
        @Override
        public ConveyenceModel createFromParcel(Parcel source) {
            ConveyenceModel model = new ConveyenceModel();
            // Reads exactly one string, matching the single writeString call in writeToParcel; a
            // null name comes back as null.
            model.conveyenceName = source.readString();
            return model;
        }

        @Override
        public ConveyenceModel[] newArray(int size) {
            return new ConveyenceModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(conveyenceName);
    }
}
