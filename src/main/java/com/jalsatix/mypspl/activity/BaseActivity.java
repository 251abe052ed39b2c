/*
 * Base for screens. It gives them the shared CommonClass, SharePref and APIView as fields, plus
 * helpers that hand this activity to the shared utilities, go full screen, hide the soft keyboard
 * and connect a location-services client.
 */
package com.jalsatix.mypspl.activity;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.jalsatix.mypspl.Utils.CommonClass;
import com.jalsatix.mypspl.Utils.SharePref;
import com.jalsatix.mypspl.app.Controller;
import com.jalsatix.mypspl.mvp.views.APIView;

public class BaseActivity extends AppCompatActivity {

    /**
     * These initializers run when the activity object is constructed, before onCreate, so
     * subclasses can use the fields anywhere.
     */
    protected CommonClass commonClass = CommonClass.mInstance;
    protected SharePref sharePref = SharePref.mInstance;
    protected APIView API = Controller.getAPI();
    protected GoogleApiClient mGoogleApiClient;

    protected void init() {
        commonClass.initCommonClass(this);
        sharePref.initSharePref(this);
    }

    protected void fullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected void hideKeyboard() {
        View view = getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Each call builds and connects a new client and replaces any earlier one in the field.
     * connect returns before the connection completes, so the client is not yet connected when
     * this method returns.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }
}
