/*
 * Wraps a response whose Data array Gson turns into a list of GetVehicleRateModel entries,
 * alongside the server's date and time as strings.
 */
package com.jalsatix.mypspl.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDataResponse {

    @Expose
    @SerializedName("Server_Date")
    private String Server_Date;

    @Expose
    @SerializedName("Server_Time")
    private String Server_Time;

    /**
     * Null when the Data key is absent; an empty JSON array gives an empty list instead.
     */
    @Expose
    @SerializedName("Data")
    private List<GetVehicleRateModel> data;

    public String getServer_Date() {
        return Server_Date;
    }

    /**
     * Assigns without this because the parameter name differs from the field only in the case of
     * its first letter.
     */
    public void setServer_Date(String server_Date) {
        Server_Date = server_Date;
    }

    public String getServer_Time() {
        return Server_Time;
    }

    public void setServer_Time(String server_Time) {
        Server_Time = server_Time;
    }

    public List<GetVehicleRateModel> getData() {
        return data;
    }

    public void setData(List<GetVehicleRateModel> data) {
        this.data = data;
    }
}
