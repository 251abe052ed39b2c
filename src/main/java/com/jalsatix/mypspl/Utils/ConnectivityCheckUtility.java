/*
 * Reports whether the device has an active mobile or Wi-Fi connection. The connectivity and
 * telephony system services are fetched once in the constructor, and isInternetAvailable queries
 * the connectivity one on each call.
 */
package com.jalsatix.mypspl.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class ConnectivityCheckUtility {
    ConnectivityManager connectivityManager;
    TelephonyManager telephonyManager;
    Context context;

    public ConnectivityCheckUtility(Context context) {
        this.context = context;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public boolean isInternetAvailable()
    {
        // True when either the mobile or the Wi-Fi network info exists and is CONNECTED. No other
        // network type is checked, so a device connected only through another transport gets
        // false.
        return (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) || (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED);
    }
}
