/*
 * Builds the home screen. It wires tiles to their screens, then, when online, asks the server for
 * the latest attendance day and the KRA list and shows them as replies arrive in responseOk.
 * Offline, it shows the cached day instead. Every request goes through RequestPresenter with a
 * header built from the stored login, and responseOk sorts each reply by its class. A refusal from
 * either dashboard request produces at most one logout alert.
 */
package com.jalsatix.mypspl.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalsatix.mypspl.Interface.Feedback;
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.Utils.CommonClass;
import com.jalsatix.mypspl.app.Controller;
import com.jalsatix.mypspl.model.request.FeedbackRequest;
import com.jalsatix.mypspl.model.request.LogoutRequest;
import com.jalsatix.mypspl.model.request.RecentActivityRequest;
import com.jalsatix.mypspl.model.request.ViewKraRequest;
import com.jalsatix.mypspl.model.response.FeedbackResponse;
import com.jalsatix.mypspl.model.response.KraResponseData;
import com.jalsatix.mypspl.model.response.LoginResponse;
import com.jalsatix.mypspl.model.response.LogoutResponse;
import com.jalsatix.mypspl.model.response.RecentActivityResponse;
import com.jalsatix.mypspl.model.response.RecentActivityResponseData;
import com.jalsatix.mypspl.model.response.ViewKraResponse;
import com.jalsatix.mypspl.mvp.presenter.RequestPresenter;
import com.jalsatix.mypspl.mvp.views.IResponseView;

import java.util.HashMap;

/**
 * The hub: opens every screen that nothing else opens, shows the latest day and the KRA, asks for
 * feedback after a day out, and logs out.
 */
public class Dashboard_Activity extends BaseActivity implements IResponseView, Feedback {

    /**
     * Created in onCreate before any request is sent; the logout click and the feedback submit use
     * it later.
     */
    private RequestPresenter requestPresenter;
    /**
     * Kept per activity instance, so a newly created dashboard starts at false and can show the
     * alert again.
     */
    private boolean logoutShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Each open call only sets a click listener, so tiles can be wired before or after the
        // requests below.
        open(R.id.dash_setting, Setting.class);
        open(R.id.dash_my_attendance, MyAttendance.class);
        open(R.id.dash_view_attendance, ViewAttendanceActivity.class);
        open(R.id.dash_local_data, MyLocalData.class);
        requestPresenter = new RequestPresenter(this);
        findViewById(R.id.dash_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogoutRequest logoutRequest = new LogoutRequest();
                logoutRequest.setRequest("getLogout");
                // The stored login is read at click time, so a null credential would throw here.
                logoutRequest.setEcode(sharePref.getUserCredential().getEmp_code());
                requestPresenter.requestBackground(API.getLogout(getHeader(), logoutRequest), "Logging out...");
            }
        });
        // Read once for the two requests below. getHeader reads the stored login again on each
        // call.
        LoginResponse user = sharePref.getUserCredential();
        // When online, the cached day is not shown first. The text fills only when the
        // recent-activity reply is a 200 with at least one row.
        if (Controller.getInstance().isConnectingToInternet()) {
            RecentActivityRequest recentActivityRequest = new RecentActivityRequest();
            recentActivityRequest.setRequest("getRecentActivityResponse");
            recentActivityRequest.setEmpId(user.getEmp_code());
            recentActivityRequest.setUserType(user.getUserType());
            requestPresenter.requestBackground(API.getRecentActivityResponse(getHeader(), recentActivityRequest), "Please wait...", false);
            ViewKraRequest viewKraRequest = new ViewKraRequest();
            viewKraRequest.setRequest("getViewKraResponse");
            viewKraRequest.setEmpId(user.getEmp_code());
            requestPresenter.requestBackground(API.getViewKraResponse(getHeader(), viewKraRequest), "Please wait...", false);
        } else {
            // Shows the day saved by the last successful reply. If nothing was saved,
            // showRecentActivity gets null and leaves the text as the layout has it.
            showRecentActivity(sharePref.getRecentAcitivityData());
        }
        // A static flag. showFeedbackDialog clears it first, so one setting of the flag gives one
        // dialog.
        if (CommonClass.SHOW_FEEDBACK) {
            showFeedbackDialog();
        }
        open(R.id.dash_my_travel, MyTravelActivity.class);
        open(R.id.dash_my_claim, MyClaim.class);
        open(R.id.dash_conveyance, AddMyConveyanceActivity.class);
        open(R.id.dash_apply_leave, AddLeaveActivity.class);
        open(R.id.dash_leave_history, LeaveHistory.class);
        open(R.id.dash_leave_approval, LeaveApprovalActivity.class);
        open(R.id.dash_my_team, MyTeamActivity.class);
    }

    /**
     * Builds a fresh map on each call, holding the fixed header entry and the access token from
     * the stored login.
     */
    private HashMap<String, String> getHeader() {
        HashMap<String, String> header = new HashMap<>();
        header.put("header", "application/json");
        header.put("AccessToken", sharePref.getUserCredential().getAccess_token());
        return header;
    }

    private void showRecentActivity(RecentActivityResponseData data) {
        // A null day leaves the text unchanged rather than clearing it.
        if (data != null) {
            ((TextView) findViewById(R.id.recent_activity)).setText("Date: " + data.getDate()
                    + "\nDay in: " + data.getFromTime() + ", " + data.getDayInLocation()
                    + "\nDay out: " + data.getToTime() + ", " + data.getDayOutLocation()
                    + "\nDuration: " + data.getTotalDuration());
        }
    }

    @Override
    public void showFeedbackDialog() {
        // Cleared before the dialog shows, so onCreate of a recreated dashboard does not open it a
        // second time.
        CommonClass.SHOW_FEEDBACK = false;
        final View view = getLayoutInflater().inflate(R.layout.dialog_feedback, null);
        // The dialog cannot be cancelled and has only a Submit button, so it closes only by
        // submitting.
        new AlertDialog.Builder(this)
                .setTitle("How was your day?")
                .setView(view)
                .setCancelable(false)
                .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        FeedbackRequest feedbackRequest = new FeedbackRequest();
                        feedbackRequest.setRequest("getFeedbackResponse");
                        feedbackRequest.setEcode(sharePref.getUserCredential().getEmp_code());
                        feedbackRequest.setUserType(sharePref.getUserCredential().getUserType());
                        // A checked fine radio button sends Yes; any other state, including
                        // nothing checked, sends No.
                        feedbackRequest.setIsFine(((RadioButton) view.findViewById(R.id.feedback_fine)).isChecked() ? "Yes" : "No");
                        // Remarks are trimmed, so a field holding only spaces sends an empty
                        // string.
                        feedbackRequest.setRemark(((EditText) view.findViewById(R.id.feedback_remarks)).getText().toString().trim());
                        requestPresenter.requestBackground(API.getFeedbackResponse(getHeader(), feedbackRequest), "Please wait...");
                    }
                })
                .show();
    }

    @Override
    public void responseOk(Object response) {
        // Replies arrive in any order; each is matched by its class, and a reply of any other type
        // is ignored.
        if (response instanceof RecentActivityResponse) {
            RecentActivityResponse recent = (RecentActivityResponse) response;
            // Only the first row of msg is cached and shown. A 200 with an empty list falls
            // through to the error check.
            if (recent.getStatus().equalsIgnoreCase("200") && !recent.getMsg().isEmpty()) {
                sharePref.setRecentActivityData(recent.getMsg().get(0));
                showRecentActivity(recent.getMsg().get(0));
            } else if (recent.getError().equalsIgnoreCase("User is not allowed")) {
                showLogoutOnce();
            }
        } else if (response instanceof ViewKraResponse) {
            ViewKraResponse kra = (ViewKraResponse) response;
            // Each row becomes one line, so a row with month M, user value U and manager value V
            // gives "M: by user U, by manager V". The last newline is trimmed, and an empty list
            // sets empty text.
            if (kra.getStatus().equalsIgnoreCase("200")) {
                StringBuilder text = new StringBuilder();
                for (KraResponseData data : kra.getMsg()) {
                    text.append(data.getReviewMonthYear()).append(": by user ").append(data.getkRAByUser())
                            .append(", by manager ").append(data.getkRAByManager()).append("\n");
                }
                ((TextView) findViewById(R.id.kra)).setText(text.toString().trim());
            } else if (kra.getError().equalsIgnoreCase("User is not allowed")) {
                showLogoutOnce();
            }
        } else if (response instanceof FeedbackResponse) {
            // Shows only a toast; the screen stays as it is after feedback.
            commonClass.showToast(((FeedbackResponse) response).getMsg());
        } else if (response instanceof LogoutResponse) {
            // Called once the server answers logout; the reply's own content is not checked.
            commonClass.logout(this);
        }
    }

    /** Both the recent-activity and the KRA replies can be refused: the alert shows once. */
    private void showLogoutOnce() {
        // The flag is set before the alert, so a second refused reply arriving later adds nothing.
        if (!logoutShown) {
            logoutShown = true;
            commonClass.showAlert_Logout(this);
        }
    }

    @Override
    public void error(Object error) {
        // Every failed request, whichever it was, gets the same toast.
        commonClass.showToast("Something went wrong. Please try again.");
    }

    /**
     * Both progress callbacks are empty, so this screen shows no loading state of its own through
     * them.
     */
    @Override
    public void showProgress(String message) {
    }

    @Override
    public void disMissProgress() {
    }

    /**
     * The id must exist in activity_dashboard; otherwise findViewById returns null and setting the
     * listener throws.
     */
    private void open(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonClass.gotonextAct(Dashboard_Activity.this, screen);
            }
        });
    }
}
