/*
 * Lists the logged-in employee's past leave requests. If a connection is available, onCreate calls
 * getHistoryRequest, which sends a "leaveHistory" request with the employee code in the body and
 * the access token in the headers through RequestPresenter. responseOk then shows the returned
 * list with a new adapter when it is not empty. The list is not stored or filtered, and a failed
 * call shows a generic toast.
 */
package com.jalsatix.mypspl.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.jalsatix.mypspl.Adapters.LeaveHistoryAdapter;
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.app.Controller;
import com.jalsatix.mypspl.model.request.LeaveHistoryRequest;
import com.jalsatix.mypspl.model.response.LeaveHistoryDataResponse;
import com.jalsatix.mypspl.model.response.LeaveHistoryResponse;
import com.jalsatix.mypspl.model.response.LoginResponse;
import com.jalsatix.mypspl.mvp.presenter.RequestPresenter;
import com.jalsatix.mypspl.mvp.views.IResponseView;

import java.util.HashMap;
import java.util.List;

public class LeaveHistory extends BaseActivity implements IResponseView {
    RequestPresenter requestPresenter;
    private RecyclerView leaveHistory_rl;
    LeaveHistoryAdapter leaveHistoryAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_form);
        requestPresenter = new RequestPresenter(this);
        leaveHistory_rl = (RecyclerView) findViewById(R.id.leaveHistory_rl);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        getSupportActionBar().setTitle("Leave History");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // When offline, only a toast is shown and no request is sent, so the list stays empty.
        if(!Controller.getInstance().isConnectingToInternet())
        {
            commonClass.showToast("No internet connection!");
        }
        else
        {
            getHistoryRequest();
        }
    }
    private void getHistoryRequest() {
        LeaveHistoryRequest historyRequest = new LeaveHistoryRequest();
        // Credentials are read each time a request is built, so the current stored token is used.
        LoginResponse loginresponse = sharePref.getUserCredential();
        historyRequest.setRequest("leaveHistory");
        historyRequest.setEmpCode(loginresponse.getEmp_code());
        HashMap<String, String> map = new HashMap<>();
        map.put("header", "application/json");
        map.put("AccessToken", loginresponse.getAccess_token());
        System.out.println("respose of dailyActiviy/n");
        Log.d("leavesacrequest<>><><<>", new Gson().toJson(historyRequest));
        // The reply comes back through responseOk or error; the progress callbacks below are
        // empty.
        requestPresenter.requestBackground(API.getLeaveHistory(map, historyRequest), "Please Wait....");
    }


    @Override
    public void responseOk(Object o) {
        if (o != null && o instanceof LeaveHistoryResponse) {
            LeaveHistoryResponse leavehistoryresponse = (LeaveHistoryResponse) o;
            Log.d("leavehist<><<><<<>", "respose of Leave apply" +
                    new Gson().toJson(leavehistoryresponse));
            // The status is compared as the text "200"; any other status goes to the error-text
            // check below.
            if (leavehistoryresponse.getStatus().equalsIgnoreCase("200")) {
                List<LeaveHistoryDataResponse> histroyList = leavehistoryresponse.getMsg();
                // A null or empty list only shows a toast and leaves any earlier adapter in place.
                if (histroyList != null && histroyList.size() > 0) {
                    // Each successful reply gets a new adapter and layout manager, so the list
                    // shows exactly the latest data.
                    leaveHistoryAdapter = new LeaveHistoryAdapter(LeaveHistory.this, histroyList);
                    leaveHistory_rl.setLayoutManager(new LinearLayoutManager(this));
                    leaveHistory_rl.setAdapter(leaveHistoryAdapter);
                } else {
                    commonClass.showToast("No data found.");
                }
            } else if (leavehistoryresponse.getError().equalsIgnoreCase("User is not allowed")) {
                commonClass.showAlert_Logout(LeaveHistory.this);
            }
        }
    }
        @Override
        public void showProgress (String message){

        }

        @Override
        public void error (Object o){
            // Unlike responseOk, a failed call always tells the user with a generic toast after
            // logging it.
            System.out.println("Error: " + o);
            commonClass.showToast("Something went wrong. Please try again.");
        }

        @Override
        public void disMissProgress () {

        }
    }
