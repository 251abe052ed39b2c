package com.jalsatix.mypspl.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckLoginResponse {

    /**
     * Primitive, so a missing key reads as false and the login goes ahead without asking.
     */
    @SerializedName("alreadyLoggedIn")
    @Expose
    private boolean alreadyLoggedIn;
    @SerializedName("valid")
    @Expose
    private boolean valid;
    @SerializedName("deviceName")
    @Expose
    private String deviceName;

    public boolean getAlreadyLoggedIn() {
        return alreadyLoggedIn;
    }

    public boolean getValid() {
        return valid;
    }

    public String getDeviceName() {
        return deviceName;
    }

}
