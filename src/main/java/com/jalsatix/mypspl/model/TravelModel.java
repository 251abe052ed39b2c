/*
 * Holds one travel name, stored in the field travalName, and makes it Parcelable. writeToParcel
 * writes that string and CREATOR restores it. Adding a field means adding a matching write and
 * read in the same order.
 */
package com.jalsatix.mypspl.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TravelModel implements Parcelable {
    String travalName;

    public String getTravalName() {
        return travalName;
    }

    public void setTravalName(String travalName) {
        this.travalName = travalName;
    }

    // Parcelling part
    public TravelModel() {

    }

    public static final Parcelable.Creator<TravelModel> CREATOR = new Parcelable.Creator<TravelModel>() {
        @Override
        public TravelModel createFromParcel(Parcel source) {
            TravelModel model = new TravelModel();
            // Restores the single string written by writeToParcel; a null written there comes back
            // as null here.
            model.travalName = source.readString();
            return model;
        }

        @Override
        public TravelModel[] newArray(int size) {
            return new TravelModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(travalName);
    }
}
