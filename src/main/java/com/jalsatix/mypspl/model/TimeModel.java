package com.jalsatix.mypspl.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the world time service. "datetime" is ISO text such as
 * "2020-01-31T09:15:00.123456+05:30"; callers read it to the second.
 */
public class TimeModel {

    @SerializedName("datetime")
    @Expose
    private String datetime;

    public String getDatetime() {
        return datetime;
    }

}
