package com.jalsatix.mypspl.Utils;

import android.content.Context;

/**
 * Made by the trip screens with their context; they call nothing else on it.
 */
public class AppLocationService {

    public AppLocationService(Context context) {
    }
}
