/*
 * Runs a two-step login screen: when the button or the keyboard Go action is used, it first sends
 * a checkLogin request, with device details in the headers, through a RequestPresenter that
 * reports back to this activity. responseOk() branches on the response type. A CheckLoginResponse
 * either opens a confirm dialog or goes straight to register(), which sends the actual login
 * request. A successful LoginResponse stores the credential and opens the dashboard. The username
 * and password fields are refilled from the inputs by initialize() at the start of each step, and
 * responseOk() reads username again later.
 */
package com.jalsatix.mypspl.activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.app.Controller;
import com.jalsatix.mypspl.model.request.CheckLoginRequest;
import com.jalsatix.mypspl.model.request.LoginRequest;
import com.jalsatix.mypspl.model.response.CheckLoginResponse;
import com.jalsatix.mypspl.model.response.LoginResponse;
import com.jalsatix.mypspl.mvp.presenter.RequestPresenter;
import com.jalsatix.mypspl.mvp.views.IResponseView;

import java.util.HashMap;

/**
 * Activity which displays a login screen to the user.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, IResponseView {

    /**
     * username and password hold the trimmed input from the most recent initialize() call, and
     * device_name holds the other device's name from the last CheckLoginResponse.
     */
    EditText emailEdit, passwordEdit;
    Button login;
    String username, password, device_name;
    private RequestPresenter requestPresenter;
    TextView error_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        emailEdit = (EditText) findViewById(R.id.edit_email);
        passwordEdit = (EditText) findViewById(R.id.edit_password);
        error_text = (TextView) findViewById(R.id.error_text);
        login = (Button) findViewById(R.id.login_click);
        login.setOnClickListener(this);
        init();
        // Passing this as the IResponseView routes results back to responseOk() and error() below.
        requestPresenter = new RequestPresenter(this);

        // Go on the password keyboard goes through performClick(), so it passes the same
        // connectivity check as a tap; returning true consumes the action.
        passwordEdit.setImeOptions(EditorInfo.IME_ACTION_GO);
        passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_GO) {
                    login.performClick();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.login_click) {
            // Without a connection only a toast is shown and no request is built.
            if (Controller.getInstance().isConnectingToInternet()) {
                check_Login();
            } else {
                commonClass.showToast("No internet connection!");
            }

        }
    }

    // First asks the server whether this ID is already logged in on another device.
    private void check_Login() {
        // initialize() must come first because validate() reads the username and password fields
        // it fills.
        initialize();
        if (validate()) {
            CheckLoginRequest loginRequest = new CheckLoginRequest();
            loginRequest.setRequest("checkLogin");
            loginRequest.setEmpCode(username);
            loginRequest.setPassword(password);

            // The headers carry the ANDROID_ID, the brand and model joined by one space, and the
            // OS release string; these identify this device to the server.
            String android_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
            String deviceName = Build.BRAND + " " + Build.MODEL;
            // Concatenating with an empty string makes the release value a String.
            String deviceVersion = "" + Build.VERSION.RELEASE;
            HashMap<String, String> header = new HashMap<>();
            header.put("header", "application/json");
            header.put("deviceId", android_id);
            header.put("deviceType", "A");
            header.put("deviceName", deviceName);
            header.put("osVersion", deviceVersion);
            header.put("ApiKey", "YOUR_API_KEY");
            header.put("app_version", "1.1.7");
            System.out.println("login request is " + android_id + " " + deviceName + " " + deviceVersion);

            // The presenter receives the request and the progress text; its result returns through
            // responseOk() or error().
            requestPresenter.requestBackground(API.checkLogin(header, loginRequest), "Please wait...");
        }
    }

    /**
     * Sends the real login request with the same headers as check_Login(). It runs either when the
     * check finds no other active session or after the user confirms the dialog. It calls
     * initialize() again, so it uses whatever the inputs hold at that moment.
     */
    private void register() {
        initialize();
        if (validate()) {
            LoginRequest loginRequest = new LoginRequest();
            loginRequest.setEcode(username);
            loginRequest.setPassword(password);
            loginRequest.setRequest("login");

            String android_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
            String deviceName = Build.BRAND + " " + Build.MODEL;
            String deviceVersion = "" + Build.VERSION.RELEASE;
            Log.d("Versin<><><>", "Versudvjndv" + deviceVersion);
            HashMap<String, String> header = new HashMap<>();
            header.put("header", "application/json");
            header.put("deviceId", android_id);
            header.put("deviceType", "A");
            header.put("deviceName", deviceName);
            header.put("osVersion", deviceVersion);
            header.put("ApiKey", "YOUR_API_KEY");
            header.put("app_version", "1.1.7");

            System.out.println("login request is " + android_id + " " + deviceName + " " + deviceVersion);
            requestPresenter.requestBackground(API.getLogin(header, loginRequest), "Please wait...");
        }
    }

    /**
     * The user ID is checked before the password, so when both are blank only the user ID error
     * appears. For example, an ID of "   " trims to "" and fails here. The field that fails gets
     * focus.
     */
    private boolean validate() {

        if (username.isEmpty()) {
            error_text.setVisibility(View.VISIBLE);
            error_text.setText("Error: User ID can't be blank.");
            emailEdit.requestFocus();
            return false;
        } else if (password.isEmpty()) {
            error_text.setVisibility(View.VISIBLE);
            error_text.setText("Error: Password can't be blank.");
            passwordEdit.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * finish() removes the login screen so Back from the dashboard does not return to it.
     */
    private void onRegistrationSuccess() {
        Toast.makeText(this, "Login successfully.", Toast.LENGTH_SHORT).show();
        commonClass.gotonextAct(this, Dashboard_Activity.class);
        finish();
    }

    /**
     * Both inputs are cleared whenever the screen stops being visible, so the typed password is
     * gone on return.
     */
    @Override
    protected void onStop() {
        super.onStop();
        emailEdit.getText().clear();
        passwordEdit.getText().clear();
    }

    private void initialize() {

        hideKeyboard();
        username = emailEdit.getText().toString().trim();
        password = passwordEdit.getText().toString().trim();
        error_text.setVisibility(View.GONE);
    }

    /**
     * The progress hooks do nothing in this activity.
     */
    @Override
    public void showProgress(String title) {

    }

    @Override
    public void disMissProgress() {

    }

    @Override
    public void responseOk(Object o) {
        // Dispatch is by the response's runtime type, because both the check and the login
        // requests report through this single callback.
        if (o != null && o instanceof LoginResponse) {

            String s1 = new Gson().toJson(o);
            System.out.println("Login response <><><><>" + s1);

            LoginResponse loginResponse = (LoginResponse) o;

            if (loginResponse.getSuccess()) {
                // The typed user ID is written into the response before it is saved, so the stored
                // credential carries it.
                loginResponse.setEmp_code(username);
                sharePref.setUserCredential(loginResponse);
                onRegistrationSuccess();
            } else {
                showAlert("Invalid credentials, please try again.");
            }

        } else if (o != null && o instanceof CheckLoginResponse) {
            CheckLoginResponse checkLoginResponse = (CheckLoginResponse) o;
            System.out.println("loginresponse<><><>" + new Gson().toJson(checkLoginResponse));

            // The confirm dialog appears only when both flags are true. Every other combination,
            // including valid being false, proceeds to register().
            if (checkLoginResponse.getAlreadyLoggedIn() && checkLoginResponse.getValid()) {

                // Stored in a field because showAlreadyLoggedInDialog() puts it into the dialog text.
                device_name = checkLoginResponse.getDeviceName();
                System.out.println("device name<><" + device_name);

                showAlreadyLoggedInDialog();

            } else {
                register();
            }


        } else {
            // Any other object, including null, is treated as invalid credentials.
            showAlert("Invalid credentials, please try again.");
        }
    }

    /**
     * Every failure reported by the presenter shows the same toast, whichever of the two requests
     * failed.
     */
    @Override
    public void error(Object o) {
        Toast.makeText(this, "Login failed. Please try again.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a modal message that only its Ok button can close.
     */
    private void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.setTitle(getString(R.string.app_name));
        // AlertDialog buttons exist only once the dialog is shown, so the color is applied in the
        // show listener.
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            }
        });

        alert.show();
    }


    // Asks the user to confirm logging in here while the ID is active on another device.
    protected void showAlreadyLoggedInDialog() {
        // Uses the framework AlertDialog rather than the support one imported above, hence the
        // fully qualified names.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);

        builder.setMessage("You have already logged in with this ID on another device (" + device_name + "). Your unsaved data will lost from existing device, if you login here. \n \nWould you like to continue?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Yes continues with the login request, which takes over the ID on this
                        // device.
                        dialog.dismiss();
                        register();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // No only closes the dialog, so nothing is sent and the inputs stay as
                        // typed.
                        dialog.dismiss();
                    }
                });
        final android.app.AlertDialog alert = builder.create();
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Both buttons get the same color, set after showing for the same reason as in
                // showAlert().
                alert.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.primary_text));
                alert.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.primary_text));
            }
        });

        alert.show();

    }

}
