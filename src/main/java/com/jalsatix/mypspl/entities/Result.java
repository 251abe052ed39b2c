/*
 * Maps one entry of the geocoding reply to its address text; Gson fills the private field, and a
 * missing key reads null.
 */
package com.jalsatix.mypspl.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One geocoding result. Only "formatted_address" is read.
 */
public class Result {

    @SerializedName("formatted_address")
    @Expose
    private String formattedAddress;

    public String getFormattedAddress() {
        return formattedAddress;
    }

}
