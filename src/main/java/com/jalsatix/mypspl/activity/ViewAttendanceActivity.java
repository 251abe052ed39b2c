/*
 * Shows the user's attendance history between two picked dates, fetched from the server. Both date
 * fields start at today's date and are changed through date pickers that stop at today. The search
 * button parses both dates, rejects a to-date before the from-date, clears the list and, when
 * online, sends the range with the user's credential. The reply arrives in responseOk, which
 * appends the returned rows to the shared list behind the RecyclerView adapter.
 */
package com.jalsatix.mypspl.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalsatix.mypspl.Adapters.ViewAttandanceListAdapter;
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.app.Controller;
import com.jalsatix.mypspl.model.request.GetViewAttendanceRequest;
import com.jalsatix.mypspl.model.response.GetViewAttandanceResponse;
import com.jalsatix.mypspl.model.response.GetViewAttendanceResponseList;
import com.jalsatix.mypspl.model.response.LoginResponse;
import com.jalsatix.mypspl.mvp.presenter.RequestPresenter;
import com.jalsatix.mypspl.mvp.views.IResponseView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ViewAttendanceActivity extends BaseActivity implements IResponseView {
    Date compareFromDate;
    Date compareToDate;
    /**
     * c and calendar both hold the moment the activity is created; the m fields are their year,
     * zero-based month and day.
     */
    final Calendar c = Calendar.getInstance();
    int mYear = c.get(Calendar.YEAR);
    final int mMonth = c.get(Calendar.MONTH);
    int mDay = c.get(Calendar.DAY_OF_MONTH);
    EditText fromDateSelect;
    EditText toDateSelect;
    // from date
    final Calendar calendar = Calendar.getInstance();
    int mYear1 = calendar.get(Calendar.YEAR);
    final int mMonth1 = calendar.get(Calendar.MONTH);
    int mDay1 = calendar.get(Calendar.DAY_OF_MONTH);
    Button btn_search;
    /**
     * Pads to two digits: day 5 gives "05", and month index 0 plus 1 gives "01"; a four-digit year
     * is unchanged.
     */
    DecimalFormat mFormat = new DecimalFormat("00");
    /**
     * Shared with the adapter, so it is cleared and filled in place, with the adapter notified
     * each time, and never replaced.
     */
    List<GetViewAttendanceResponseList> list = new ArrayList<>();
    ViewAttandanceListAdapter viewAttendanceListAdapter;
    private RecyclerView recyclerView;
    RequestPresenter requestPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_attendance);
        // Only warns; the screen still opens, and search checks the connection again.
        if (!Controller.getInstance().isConnectingToInternet()) {
            commonClass.showToast("No internet connection!");
        }
        recyclerView = (RecyclerView) findViewById(R.id.viewAttendanceList);
        fromDateSelect = (EditText) findViewById(R.id.fromDateSelect);
        toDateSelect = (EditText) findViewById(R.id.toDateSelect);
        btn_search = (Button) findViewById(R.id.btn_search);
        requestPresenter = new RequestPresenter(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportActionBar().setTitle("View Activity");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        viewAttendanceListAdapter = new ViewAttandanceListAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(viewAttendanceListAdapter);

        mFormat.format(Double.valueOf(mYear));
        // Both fields start as today in dd-MM-yyyy, the format search parses and the server
        // receives; Calendar.MONTH is zero-based, hence the +1.
        fromDateSelect.setText(mFormat.format(mDay1) + "-" + (mFormat.format(mMonth1 + 1)) + "-" + mFormat.format(mYear1));
        toDateSelect.setText(mFormat.format(mDay) + "-" + (mFormat.format(mMonth + 1)) + "-" + mFormat.format(mYear));

        fromDateSelect.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(ViewAttendanceActivity.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        fromDateSelect.setText(mFormat.format(dayOfMonth) + "-" + mFormat.format(monthOfYear + 1) + "-" + mFormat.format(year));
                    }
                }, mYear, mMonth, mDay);
                // The picker opens on today rather than on the date in the field, and cannot go
                // past the moment the screen was created.
                datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
                datePickerDialog.show();
            }
        });
        toDateSelect.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(ViewAttendanceActivity.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        toDateSelect.setText(mFormat.format(dayOfMonth) + "-" + mFormat.format(monthOfYear + 1) + "-" + mFormat.format(year));
                    }
                }, mYear1, mMonth1, mDay1);
                // Same upper limit as the from picker.
                datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
                datePickerDialog.show();
            }
        });

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Both fields hold dd-MM-yyyy text written by this screen, matching this
                    // pattern.
                    compareFromDate = new SimpleDateFormat("dd-MM-yyyy").parse(fromDateSelect.getText().toString());
                    compareToDate = new SimpleDateFormat("dd-MM-yyyy").parse(toDateSelect.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (isValid()) {
                    // Old results are cleared before each search because responseOk appends to the
                    // list.
                    if (list != null && list.size() > 0) {
                        list.clear();
                        viewAttendanceListAdapter.notifyDataSetChanged();
                    }
                    if (Controller.getInstance().isConnectingToInternet()) {
                        getViewAttendance();
                    } else {
                        commonClass.showToast("No internet connection!");
                    }

                }

            }
        });

    }


    /**
     * Only a to-date strictly before the from-date is rejected: from day 10 to day 9 of one month
     * fails, while day 10 to day 10 passes.
     */
    private boolean isValid() {
        if (compareToDate.before(compareFromDate)) {
            Toast.makeText(ViewAttendanceActivity.this, "To date should be greater than from date.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void responseOk(Object response) {
        Gson gson = new Gson();
        String jsonInString = gson.toJson(response);
        System.out.println("response view:  " + jsonInString);
        if (response != null && response instanceof GetViewAttandanceResponse) {
            GetViewAttandanceResponse response1 = (GetViewAttandanceResponse) response;
            // Status "200" carries the rows in msg; an empty or missing list shows a "No data
            // found." toast.
            if (response1.getStatus().equalsIgnoreCase("200")) {
                List<GetViewAttendanceResponseList> results = response1.getMsg();
                String resuleData = gson.toJson(response1);
                Log.d("DATA<><<><<<>", "respose of view attendance" + resuleData);

                if (results != null && results.size() > 0) {
                    list.addAll(results);
                    viewAttendanceListAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(ViewAttendanceActivity.this, "No data found.", Toast.LENGTH_SHORT).show();
                }
            } else if (response1.getError().equalsIgnoreCase("User is not allowed")) {
                commonClass.showAlert_Logout(this);

            }
        }
    }

    @Override
    public void error(Object error) {
        // Only a toast is shown; a list already cleared for this search stays empty.
        Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress(String text) {

    }

    @Override
    public void disMissProgress() {

    }

    private void getViewAttendance() {
        GetViewAttendanceRequest request = new GetViewAttendanceRequest();
        LoginResponse credential = sharePref.getUserCredential();
        // The employee is identified by emp_code, and both dates are sent exactly as shown in the
        // fields, in dd-MM-yyyy.
        request.setEcode(credential.getEmp_code());
        request.setFromDate(fromDateSelect.getText().toString());
        request.setToDate(toDateSelect.getText().toString());
        request.setRequest("attendanceHistory");
        HashMap<String, String> map = new HashMap();
        map.put("header", "application/json");
        map.put("AccessToken", credential.getAccess_token());

        Gson gson = new Gson();
        String res = gson.toJson(request);
        System.out.println("request view att:   " + res);
        requestPresenter.requestBackground(API.getViewAttandanceResponse(map, request), "Please Wait....");
    }

}
