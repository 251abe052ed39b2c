/*
 * Shows the leave requests returned by the server for the logged-in employee in a list that can be
 * filtered by search text and by a status radio group. onCreate reads the stored credentials and
 * wires the views, then calls getLeaveAprovalRequest if a connection is available. The reply
 * arrives in responseOk, which keeps the full list in leaveResponseList and displays it. Every
 * later text change or radio click runs getFilterList over that kept list, using the current state
 * of the other filter, and notifyFilterChanged then shows the result. Filtering does nothing until
 * a non-empty list has been received.
 */
package com.jalsatix.mypspl.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.jalsatix.mypspl.Adapters.LeaveApprovalAdapter;
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.app.Controller;
import com.jalsatix.mypspl.model.request.LeaveHistoryRequest;
import com.jalsatix.mypspl.model.response.LeaveApprovalDataResponse;
import com.jalsatix.mypspl.model.response.LeaveApprovlResponse;
import com.jalsatix.mypspl.model.response.LoginResponse;
import com.jalsatix.mypspl.mvp.presenter.RequestPresenter;
import com.jalsatix.mypspl.mvp.views.IResponseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LeaveApprovalActivity extends BaseActivity implements IResponseView, View.OnClickListener {
    RequestPresenter requestPresenter;
    private RecyclerView leave_approval_recycler;
    LoginResponse loginResponse;
    RadioButton rb_approved, rb_unapproved, rb_all;
    LeaveApprovalAdapter leaveApprovalAdapter;
    /**
     * Full unfiltered list from the last successful reply, null until then; getFilterList always
     * starts from it, so earlier filters never narrow later ones.
     */
    List<LeaveApprovalDataResponse> leaveResponseList;
    EditText et_search;
    /**
     * Last filtered result passed to notifyFilterChanged.
     */
    List<LeaveApprovalDataResponse> temp;
    RadioGroup rg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_approval);
        // Read before any request because getLeaveAprovalRequest takes the employee code and
        // access token from it.
        loginResponse =  sharePref.getUserCredential();
        requestPresenter=new RequestPresenter(this);
        et_search=(EditText) findViewById(R.id.et_search);
        leave_approval_recycler=(RecyclerView)findViewById(R.id.leave_approval_recycler);
        rb_approved=(RadioButton)findViewById(R.id.rb_approved);
        rb_unapproved=(RadioButton)findViewById(R.id.rb_unapproved);
        rb_all=(RadioButton) findViewById(R.id.rb_all);
        rb_approved.setOnClickListener(this);
        rb_unapproved.setOnClickListener(this);
        rb_all.setOnClickListener(this);
        // All starts checked, so the first filter pass keeps every status until another button is
        // chosen.
        rb_all.setChecked(true);
        rg=(RadioGroup)findViewById(R.id.rg);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportActionBar().setTitle("Leave Approval");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // When offline, only a toast is shown and no request is sent; leaveResponseList stays
        // null, so typing does nothing and radio clicks only show "No data found.".
        if(!Controller.getInstance().isConnectingToInternet())
        {
            commonClass.showToast("No internet connection!");
        }
        else
        {
           getLeaveAprovalRequest();
        }
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try
                {
                    // Skips filtering while no list has arrived, so getFilterList never loops over
                    // a null list.
                    if(leaveResponseList!=null&&leaveResponseList.size()>0){
                        String query = s.toString();
                        temp = getFilterList(query);
                        notifyFilterChanged(temp);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * Each call builds a new adapter and layout manager instead of updating the old adapter.
     */
    public void notifyFilterChanged(List<LeaveApprovalDataResponse> temp)
    {
        leaveApprovalAdapter=new LeaveApprovalAdapter(LeaveApprovalActivity.this,temp);
        // The layout manager is replaced too on every call, so the list is rebuilt from the top.
        leave_approval_recycler.setLayoutManager(new LinearLayoutManager(this));
        leave_approval_recycler.setAdapter(leaveApprovalAdapter);
    }
    private void getLeaveAprovalRequest() {
        LeaveHistoryRequest leaveApprovalRequest = new LeaveHistoryRequest();
        // The request body carries this request name and the employee code, while the access token
        // goes in the header map below.
        leaveApprovalRequest.setRequest("leaveList");
        leaveApprovalRequest.setEmpCode(loginResponse.getEmp_code());
        HashMap<String, String> map = new HashMap<>();
        map.put("header", "application/json");
        map.put("AccessToken", loginResponse.getAccess_token());
        System.out.println("LeaveApproval_request <><><> "+new Gson().toJson(leaveApprovalRequest));
        // The reply comes back through responseOk or error; showProgress and disMissProgress do
        // nothing here, so this message is not shown by this class.
        requestPresenter.requestBackground(API.getLeaveAproval(map, leaveApprovalRequest), "Please Wait....");
    }
    private List<LeaveApprovalDataResponse> getFilterList(String queryText)
    {
        // The checked button's label is read on every call, so the result always follows the
        // current radio choice rather than a stored one.
        int id = rg.getCheckedRadioButtonId();
        RadioButton radioButton = (RadioButton) rg.findViewById(id);
        String radioText = radioButton.getText().toString().toLowerCase();
        List<LeaveApprovalDataResponse> data = new ArrayList<>();
        data.clear();
        // Name and code are lowercased as well, which makes this a case-insensitive substring
        // match; for example the query "Ra" becomes "ra" and keeps a name "Rahul".
        queryText = queryText.toLowerCase();
        for (LeaveApprovalDataResponse item : leaveResponseList)
        {
            // A label of All, in any case, skips the status test: with an empty query every item
            // is kept, otherwise only name or code matches.
            if(radioText.equalsIgnoreCase("All")){
                if(!queryText.isEmpty()){
                    if (item.getEmp_Name().toString().toLowerCase().contains(queryText) || item.getEmp_Code().toString().toLowerCase().contains(queryText)) {
                        data.add(item);
                    }
                }else {
                        data.add(item);
                }
            }
            else {
                // For any other label the status must equal the label ignoring case, plus the name
                // or code test when the query is non-empty; if the label reads Approved, an item
                // with status "APPROVED" passes.
                if (!queryText.isEmpty()) {
                    if (item.getEmp_Name().toString().toLowerCase().contains(queryText) || item.getEmp_Code().toString().toLowerCase().contains(queryText)) {
                        if(item.getStatus().equalsIgnoreCase(radioText))
                        {
                            data.add(item);
                        }
                    }

                } else {
                    if(item.getStatus().equalsIgnoreCase(radioText))
                    {
                        data.add(item);
                    }
                }
            }
        }
        // A new list is returned and leaveResponseList itself is left unchanged.
        return data;
    }
    @Override
    public void responseOk(Object o) {
        // Replies of any other type are ignored.
        if (o != null && o instanceof LeaveApprovlResponse)
        {
            LeaveApprovlResponse responseData = (LeaveApprovlResponse) o;
            System.out.println("response <><><>  "+new Gson().toJson(responseData));
            // The status is compared as the text "200", not as a number.
            if(responseData.getStatus().equalsIgnoreCase("200")){
                List<LeaveApprovalDataResponse> responseList=responseData.getMsg();
                if(responseList!=null&&responseList.size()>0)
                {
                    // Stored before display so later filters have a source; an empty or null reply
                    // leaves any earlier list in place and only shows a toast.
                    leaveResponseList=responseList;
                    notifyFilterChanged(leaveResponseList);
                }
                else {commonClass.showToast("No data found.");}
            }
            else if(responseData.getError().equalsIgnoreCase("User is not allowed")){
                commonClass.showAlert_Logout(LeaveApprovalActivity.this);
            }
        }
    }
    @Override
    public void showProgress(String message) {

    }

    @Override
    public void error(Object o) {
        // Failures are only logged; the user gets no message and the list is left as it was.
        System.out.println("Error: <><><> "+new Gson().toJson(o));
    }

    @Override
    public void disMissProgress() {

    }

    @Override
    public void onClick(View v) {
        // All three cases do the same work; by the time onClick runs the group already holds the
        // new checked button, so getFilterList picks it up together with the current search text.
        switch (v.getId())
        {
            case R.id.rb_approved:
                if(leaveResponseList!=null&&leaveResponseList.size()>0){
                    String query = et_search.getText().toString();
                    temp = getFilterList(query);
                    notifyFilterChanged(temp);
                }
                else {commonClass.showToast("No data found.");}
                break;
            case R.id.rb_all:
                if(leaveResponseList!=null&&leaveResponseList.size()>0){
                    String query = et_search.getText().toString();
                    temp = getFilterList(query);
                    notifyFilterChanged(temp);
                }
                else {commonClass.showToast("No data found.");}
                break;
            case R.id.rb_unapproved:
                if(leaveResponseList!=null&&leaveResponseList.size()>0){
                    String query = et_search.getText().toString();
                    temp = getFilterList(query);
                    notifyFilterChanged(temp);
                }
                else {commonClass.showToast("No data found.");}
                break;
        }
    }
}
