/*
 * Lists the user's claim history. onCreate sends a single request through RequestPresenter when
 * online. The reply arrives in responseOk, which either fills the RecyclerView or tells the user
 * why it cannot.
 */
package com.jalsatix.mypspl.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.jalsatix.mypspl.Adapters.ClaimHistoryAdapter;
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.app.Controller;
import com.jalsatix.mypspl.model.request.GetClaimHistoryRequest;
import com.jalsatix.mypspl.model.response.GetClaimHistoryDataResponse;
import com.jalsatix.mypspl.model.response.GetClaimHistoryResponse;
import com.jalsatix.mypspl.model.response.LoginResponse;
import com.jalsatix.mypspl.mvp.presenter.RequestPresenter;
import com.jalsatix.mypspl.mvp.views.IResponseView;

import java.util.HashMap;
import java.util.List;

public class MyClaim extends BaseActivity implements IResponseView {
    RequestPresenter requestPresenter;
    private RecyclerView claimHistory_rl;
    ClaimHistoryAdapter claimHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_claim);
        requestPresenter = new RequestPresenter(this);

        claimHistory_rl = (RecyclerView) findViewById(R.id.myclaim_rl);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getSupportActionBar().setTitle("My Claim");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Offline no request is sent, and the list stays empty until the screen is created again.
        if (!Controller.getInstance().isConnectingToInternet()) {
            commonClass.showToast("No internet connection!");
        } else getClaimRequest();

    }

    @Override
    public void responseOk(Object object) {
        // Only a GetClaimHistoryResponse is handled; any other object, including null, is ignored
        // without a message.
        if (object != null && object instanceof GetClaimHistoryResponse) {
            GetClaimHistoryResponse claimHistoryResponse = (GetClaimHistoryResponse) object;
            Log.d("leavehist<><<><<<>", "respose of Leave apply" + new Gson().toJson(claimHistoryResponse));
            // Status is compared as the text "200". Any other status shows the logout alert only
            // when the error text equals "User is not allowed", ignoring case; otherwise nothing
            // is shown.
            if (claimHistoryResponse.getStatus().equalsIgnoreCase("200")) {
                List<GetClaimHistoryDataResponse> claimHistoryList = claimHistoryResponse.getMsg();
                if (claimHistoryList != null && claimHistoryList.size() > 0) {
                    // The adapter and layout manager are attached only once non-empty data
                    // arrives.
                    claimHistoryAdapter = new ClaimHistoryAdapter(MyClaim.this, claimHistoryList);
                    claimHistory_rl.setLayoutManager(new LinearLayoutManager(MyClaim.this));
                    claimHistory_rl.setAdapter(claimHistoryAdapter);
                } else {
                    commonClass.showToast("No data found.");
                }
            } else if (claimHistoryResponse.getError().equalsIgnoreCase("User is not allowed")) {
                commonClass.showAlert_Logout(MyClaim.this);

            }
        }
    }

    @Override
    public void error(Object object) {
        System.out.println("Error: " + object);
        commonClass.showToast("Something went wrong. Please try again.");
    }

    @Override
    public void disMissProgress() {

    }

    @Override
    public void showProgress(String msg) {

    }


    /**
     * Builds the "claimHistory" request from the stored login: employee code and user type go in
     * the body, and the access token goes in the header map.
     */
    private void getClaimRequest() {
        GetClaimHistoryRequest claimHistoryRequest = new GetClaimHistoryRequest();
        LoginResponse loginResponse = sharePref.getUserCredential();
        claimHistoryRequest.setRequest("claimHistory");
        claimHistoryRequest.setEmpCode(loginResponse.getEmp_code());
        claimHistoryRequest.setUserType(loginResponse.getUserType());
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("header", "application/json");
        param.put("AccessToken", loginResponse.getAccess_token());

        Log.d("leavesacrequest<>><><<>", new Gson().toJson(claimHistoryRequest));
        // Sent in the background; the reply comes back to responseOk or error.
        requestPresenter.requestBackground(API.getClaimHistoryResponse(param, claimHistoryRequest), "Please Wait....");

    }
}
