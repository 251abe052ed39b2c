/*
 * Reply listing meeting types under the capitalised key "Data" as GetMeetingTypeDataResponse
 * items, beside text status and error; a missing "Data" leaves the list null.
 */
package com.jalsatix.mypspl.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMeetingType {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("Data")
    @Expose
    private List<GetMeetingTypeDataResponse> data;
    @SerializedName("error")
    @Expose
    private String error;

    public String getStatus() {
        return status;
    }

    public List<GetMeetingTypeDataResponse> getData() {
        return data;
    }

    public String getError() {
        return error;
    }

}
