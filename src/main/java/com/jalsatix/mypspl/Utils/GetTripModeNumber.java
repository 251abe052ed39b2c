/*
 * Maps a travel-mode label to its numeric code as a string. The mapping is a static method, so it
 * needs no instance; getInstance lazily creates a single object on first use.
 */
package com.jalsatix.mypspl.Utils;

public class GetTripModeNumber {

    private static GetTripModeNumber instance;

    private GetTripModeNumber() {
    }

    public static GetTripModeNumber getInstance() {
        if (instance == null) {
            instance = new GetTripModeNumber();
        }
        return instance;
    }

    /**
     * Matching ignores case, so "bus" and "BUS" both give "4". Any unlisted label returns null,
     * and a null mode throws NullPointerException.
     */
    public static String getTripModeInNumber(String mode){
        String modeNumber = null;

        if (mode.equalsIgnoreCase("Two Wheeler")) {
            modeNumber = "1";
        } else if (mode.equalsIgnoreCase("Four Wheeler")) {
            modeNumber = "2";
        } else if (mode.equalsIgnoreCase("Auto")) {
            modeNumber = "3";
        } else if (mode.equalsIgnoreCase("Bus")) {
            modeNumber = "4";
        } else if (mode.equalsIgnoreCase("Metro")) {
            modeNumber = "5";
        } else if (mode.equalsIgnoreCase("Train")) {
            modeNumber = "6";
        } else if (mode.equalsIgnoreCase("Taxi")) {
            modeNumber = "7";
        } else if (mode.equalsIgnoreCase("Flight")) {
            modeNumber = "8";
        }

        return modeNumber;
    }
}
