package com.jalsatix.mypspl.session;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.jalsatix.mypspl.Utils.CommonClass;
import com.jalsatix.mypspl.Utils.SharePref;
import com.jalsatix.mypspl.app.Controller;
import com.jalsatix.mypspl.model.request.LoginRequest;
import com.jalsatix.mypspl.model.response.LoginResponse;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.HashMap;

import static org.robolectric.Shadows.shadowOf;

/** What a test needs of the app's session: logged in as a seed user, online or not. */
public class TestSession {

    /** Logs in through the app's own API and stores the credential as LoginActivity does. */
    public static LoginResponse login(String ecode, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SharePref.mInstance.initSharePref(app);
        CommonClass.mInstance.initCommonClass(app);
        LoginResponse response = loginOn("Test Phone", ecode, password);
        response.setEmp_code(ecode);
        SharePref.mInstance.setUserCredential(response);
        return response;
    }

    /** The same user logging in on another device, through the app's API. */
    public static LoginResponse loginOn(String device, String ecode, String password) throws Exception {
        LoginRequest request = new LoginRequest();
        request.setRequest("login");
        request.setEcode(ecode);
        request.setPassword(password);
        HashMap<String, String> header = new HashMap<>();
        header.put("deviceId", device);
        header.put("deviceName", device);
        return Controller.getAPI().getLogin(header, request).execute().body();
    }

    /** A phone has an ANDROID_ID (Robolectric's device has none until it is set). */
    public static void setDeviceId(String id) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    public static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
                    online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        }
    }
}
