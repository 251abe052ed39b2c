/*
 * Lets the signed-in employee apply for leave. On creation it fetches the leave balances and fills
 * a table of opening, credited, availed and available days for each leave type, then collects a
 * date range, leave type, contact details and remarks. The date pickers store both the shown
 * dd-MM-yyyy text and parsed Date fields, and isValid uses those Dates to check the order and
 * length of the range against the chosen type. When the form is valid and the device is online,
 * getApplyLeaveRequestForm sends the request through the presenter, and responseOk closes the
 * screen on a "200" status. The half-CL radio group is visible only while "Half CL" is selected in
 * the spinner.
 */
package com.jalsatix.mypspl.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.app.Controller;
import com.jalsatix.mypspl.model.request.GetLeaveBalanceRequest;
import com.jalsatix.mypspl.model.request.GetLeaveRequest;
import com.jalsatix.mypspl.model.response.GetLeaveBalanceResponse;
import com.jalsatix.mypspl.model.response.GetLeaveBalanceResponseList;
import com.jalsatix.mypspl.model.response.GetLeaveResponse;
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
import java.util.regex.Pattern;

public class AddLeaveActivity extends BaseActivity implements AdapterView.OnItemSelectedListener,IResponseView{

    ImageView btn_Save_add_leave;
    EditText leaveFromDate,leaveToDate,email_et,empName,careTaker_et,remarks,mobile_et;
    /**
     * Parsed from the picker values and null until a date is picked; isValid and getDaysDifference
     * use these rather than the field text.
     */
    Date compareFromDate,compareToDate;
    /**
     * Pads each number to at least two digits, e.g. 5 becomes "05" while 2024 stays "2024", so the
     * date fields read dd-MM-yyyy.
     */
    DecimalFormat mFormat= new DecimalFormat("00");
    String dateCurrent;
    TextView OpeningBalCO,leaveCreditCO,leaveAvailedCO,balAvailableCO,openingBalCL,leaveCreditCL,
            leaveAvailedCL,balAvailableCL,openingBalEL,leaveCreditEL,leaveAvailedEL,balAvailableEL,typeCL,typeCO,typeEL;
    RequestPresenter requestPresenter;
    Spinner setLeaveTypeSpinner;
    String nameEmp;
    private RadioGroup radioGroupCl;
    /**
     * Set in selectedRadioButton to whichever half-CL option is checked.
     */
    private RadioButton radioButtonCl;
    /**
     * Holds the half-CL radio group; it starts hidden and setRadioButtonVisibility toggles it.
     */
    private LinearLayout linear_for_radio_group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or they would return null.
        setContentView(R.layout.activity_add_leave2);
        if (savedInstanceState != null) {
            // The picked dates come back with their shown text when the screen is recreated.
            compareFromDate = (Date) savedInstanceState.getSerializable("compareFromDate");
            compareToDate = (Date) savedInstanceState.getSerializable("compareToDate");
        }
        // This only warns; the screen is still built, and the balance fetch and save click check
        // the connection again.
        if (!Controller.getInstance().isConnectingToInternet())
        {
            commonClass.showToast("No internet connection!");
        }
        radioGroupCl=(RadioGroup)findViewById(R.id.radioGroup);
        linear_for_radio_group=(LinearLayout)findViewById(R.id.linear_for_radio_group);
        linear_for_radio_group.setVisibility(View.GONE);
        btn_Save_add_leave=(ImageView)findViewById(R.id.btn_Save_add_leave);
        leaveFromDate=(EditText)findViewById(R.id.leaveFromDate);
        leaveToDate=(EditText)findViewById(R.id.leaveToDate);

//          Leave Request

        email_et=(EditText)findViewById(R.id.email_et);
        empName=(EditText)findViewById(R.id.empName);
        careTaker_et=(EditText)findViewById(R.id.careTaker_et);
        remarks=(EditText)findViewById(R.id.remarks);

//          Leave Details
//        CL
        openingBalCL=(TextView)findViewById(R.id.openingBalCL);
        leaveCreditCL=(TextView)findViewById(R.id.leaveCreditCL);
        leaveAvailedCL=(TextView)findViewById(R.id.leaveAvailedCL);
        balAvailableCL=(TextView)findViewById(R.id.balAvailableCL);
//        CO
        OpeningBalCO=(TextView)findViewById(R.id.OpeningBalCO);
        leaveCreditCO=(TextView)findViewById(R.id.leaveCreditCO);
        leaveAvailedCO=(TextView)findViewById(R.id.leaveAvailedCO);
        balAvailableCO=(TextView)findViewById(R.id.balAvailableCO);
//        EL
        openingBalEL=(TextView)findViewById(R.id.openingBalEL);
        leaveCreditEL=(TextView)findViewById(R.id.leaveCreditEL);
        leaveAvailedEL=(TextView)findViewById(R.id.leaveAvailedEL);
        balAvailableEL=(TextView)findViewById(R.id.balAvailableEL);
//        Type
        typeCL=(TextView)findViewById(R.id.typeCL);
        typeCO=(TextView)findViewById(R.id.typeCO);
        typeEL=(TextView)findViewById(R.id.typeEL);

        btn_Save_add_leave=(ImageView)findViewById(R.id.btn_Save_add_leave);
        leaveFromDate=(EditText)findViewById(R.id.leaveFromDate);
        leaveToDate=(EditText)findViewById(R.id.leaveToDate);
        email_et=(EditText)findViewById(R.id.email_et);
        empName=(EditText)findViewById(R.id.empName);
        careTaker_et=(EditText)findViewById(R.id.careTaker_et);
        remarks=(EditText)findViewById(R.id.remarks);
        mobile_et=(EditText)findViewById(R.id.mobile_et);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_leave);
        setLeaveTypeSpinner=(Spinner)findViewById(R.id.setLeaveTypeSpinner);
        setSupportActionBar(toolbar);
        // Read before the stored name is put into the field, so it holds the layout's initial
        // text.
        nameEmp=empName.getText().toString();
        // The stored login supplies the name shown, the employee code and the access token used as
        // the AccessToken header.
        LoginResponse userCredentials=sharePref.getUserCredential();
        empName.setText(userCredentials.getEmp_name());
        requestPresenter = new RequestPresenter(this);
        // The name comes from the login and cannot be edited.
        empName.setEnabled(false);
        requestPresenter = new RequestPresenter(this);
        // The balances are fetched as the screen opens; responseOk fills the fifteen balance views.
        GetLeaveBalanceRequest balanceRequest = new GetLeaveBalanceRequest();
        balanceRequest.setRequest("getLeaveBalanceResponse");
        balanceRequest.setEmpCode(userCredentials.getEmp_code());
        HashMap<String, String> balanceHeader = new HashMap<>();
        balanceHeader.put("header","application/json");
        balanceHeader.put("AccessToken",userCredentials.getAccess_token());
        // Offline, no balance request is made and the table keeps its layout text.
        if (Controller.getInstance().isConnectingToInternet())
            requestPresenter.requestBackground(API.getLeaveBalanceResponse(balanceHeader, balanceRequest),"Please Wait....");

        btn_Save_add_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // isValid shows a message for the first failing check and returns false, so a
                // request is sent only after every check passes.
                if(isValid()){
                    if (Controller.getInstance().isConnectingToInternet())
                    {
                        getApplyLeaveRequestForm();

                    }else
                    {
                        commonClass.showToast("No internet connection!");
                    }
                }
            }
        });
//        tool bar back arrow
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
//        Action bar
        getSupportActionBar().setTitle( "Add Leave" );
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
//        spinner code
        setLeaveTypeSpinner.setOnItemSelectedListener(this);
        // Position 0 is a prompt, not a leave type; isValid rejects it with "Please select leave
        // type."
        List<String> list = new ArrayList<String>();
        list.add("Select Leave Type");
        list.add("CL");
        list.add("EL");
        list.add("Half CL");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_list_item_checked);
        setLeaveTypeSpinner.setAdapter(dataAdapter);
        setLeaveTypeSpinner.setOnItemSelectedListener(this);
        // Shows or hides the half-CL radio group on each selection, including the first selection
        // of position 0, so the group starts hidden.
        setLeaveTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter,View v, int position, long id) {
                setRadioButtonVisibility();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                linear_for_radio_group.setVisibility(View.GONE);
            }
        });
//         from and to dates
        leaveFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker on today's date.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(calendar.YEAR);
                int month = calendar.get(calendar.MONTH);
                int day = calendar.get(calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(AddLeaveActivity.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are 0-based, hence month + 1; e.g. 5 March 2024 is
                        // shown as "05-03-2024".
                        leaveFromDate.setText(mFormat.format(dayOfMonth) + "-" + mFormat.format(month +1) + "-" +(mFormat.format(year)));
                        // The unpadded form, e.g. "5-3-2024", still parses with dd-MM-yyyy because
                        // the dashes separate the fields.
                        String dateSelect=dayOfMonth+"-"+(month+ 1)+"-"+year;
                        try {
                            // The parsed Date is at local midnight, so getDaysDifference compares
                            // whole days.
                            compareFromDate= new SimpleDateFormat("dd-MM-yyyy").parse(dateSelect);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                }, year, month, day);
                // Moves the calendar back to the 1st of this month, e.g. on the 17th it adds -16,
                // so earlier days of the current month can be picked but no earlier month.
                calendar.add(calendar.DAY_OF_MONTH, -(day - 1));
                dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                dialog.show();

            }
        });
        leaveToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(calendar.YEAR);
                int month = calendar.get(calendar.MONTH);
                int day = calendar.get(calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(AddLeaveActivity.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        leaveToDate.setText(mFormat.format(dayOfMonth) + "-" + mFormat.format(month+1)+ "-" + mFormat.format(year));
                        String dateSelect=dayOfMonth+"-"+(month+ 1)+"-"+year;
                        try {
                            // Parsed the same way as the from date, at local midnight.
                            compareToDate= new SimpleDateFormat("dd-MM-yyyy").parse(dateSelect);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, year, month, day);
                // Same limit as the from date: nothing before the 1st of the current month.
                calendar.add(calendar.DAY_OF_MONTH, -(day - 1));
                dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                dialog.show();
            }
        });
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null Date is saved as null and restored as null in onCreate.
        outState.putSerializable("compareFromDate", compareFromDate);
        outState.putSerializable("compareToDate", compareToDate);
    }

    /**
     * Shows the same fixed toast whatever item is chosen.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        parent.getItemAtPosition(position).toString();
        Toast.makeText(parent.getContext(), "Half CL", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        Toast.makeText(getApplicationContext(),"Please Select Leave Type.....",Toast.LENGTH_SHORT).show();

    }
    /**
     * Dates are sent as the shown dd-MM-yyyy text, not the parsed Dates.
     */
    private void getApplyLeaveRequestForm()
    {
        GetLeaveRequest leaveRequest = new GetLeaveRequest();
        LoginResponse loginResponse=sharePref.getUserCredential();
        leaveRequest.setRequest("leaveApply");
        leaveRequest.setEmployeeId(loginResponse.getEmp_code());
        leaveRequest.setFromdate(leaveFromDate.getText().toString());
        leaveRequest.setTodate(leaveToDate.getText().toString());
        // Spans under 2 days send the spinner's item; 2 or more days always send "EL". E.g. 1st to
        // 2nd gives 1 and sends the chosen type, 1st to 3rd gives 2 and sends "EL".
        if(getDaysDifference(compareFromDate,compareToDate)<=2 && getDaysDifference(compareFromDate,compareToDate)<2)
        {
            leaveRequest.setLeaveType("" + setLeaveTypeSpinner.getSelectedItem());
        }
        else {
            leaveRequest.setLeaveType("EL");
        }
        // Empty unless "Half CL" is selected, in which case it is the checked option's label.
        leaveRequest.setClType(selectedRadioButton());
        leaveRequest.setRemarks(remarks.getText().toString());
        leaveRequest.setEmailId(email_et.getText().toString());
        leaveRequest.setCareTaker(careTaker_et.getText().toString());
        leaveRequest.setContact(mobile_et.getText().toString());
        HashMap<String, String> header = new HashMap<>();
        header.put("header","application/json");
        header.put("AccessToken",loginResponse.getAccess_token());
        Log.d("Tag<><><>","leaverequest<>><><<>"+new Gson().toJson(leaveRequest));
        // The reply comes back to responseOk, which handles it as a GetLeaveResponse.
        requestPresenter.requestBackground(API.applyLeave(header, leaveRequest),"Please Wait....");
    }
    /**
     * Returns whole days between the two dates, rounded so that a daylight-saving hour doesn't
     * lose a day, and 0 when either date is null.
     * Example: 1st to 3rd gives 2 days (172,800,000 ms / 86,400,000 ms), and the same day gives 0.
     */
    public int getDaysDifference(Date fromDate,Date toDate)
    {
        if(fromDate==null||toDate==null)
            return 0;
        // The 24.0 divisor makes the division floating-point so rounding can act; e.g. a 47-hour
        // span across a clock change is 169,200,000 / 86,400,000 = 1.958, which rounds to 2.
        return (int) Math.round((toDate.getTime() - fromDate.getTime()) / (1000 * 60 * 60 * 24.0));
    }

    /**
     * Left empty, so the presenter's progress calls change nothing on this screen.
     */
    @Override
    public void disMissProgress() {

    }

    @Override
    public void showProgress(String msg) {

    }

    @Override
    public void responseOk(Object response) {

        // A GetLeaveResponse or a GetLeaveBalanceResponse is handled. Status is compared as the
        // string "200". A failure whose error text matches shows the logout alert.
        if(response!=null && response instanceof GetLeaveResponse){

            GetLeaveResponse resp = (GetLeaveResponse) response;
            // On "200" a toast confirms the leave and finish returns to the previous screen.
            if(resp.getStatus().equalsIgnoreCase("200")){
                Log.d("DATA<><<><<<>..leave","respose of Leave apply"+new Gson().toJson(resp));
                Toast.makeText(this, "Leave applied succcessfully.", Toast.LENGTH_SHORT).show();
                finish();
            }else if (resp.getError().equalsIgnoreCase("User is not allowed")){
                commonClass.showAlert_Logout(this);
            }

        }else if(response instanceof GetLeaveBalanceResponse){
            GetLeaveBalanceResponse balance = (GetLeaveBalanceResponse) response;
            // Balances are shown only on a "200" status.
            if(balance.getStatus().equalsIgnoreCase("200")){
                // One row per leave type: its type, opening, credited, availed and available views.
                for(GetLeaveBalanceResponseList row : balance.getMsg()){
                    if(row.getLeaveType().equalsIgnoreCase("CL")){
                        typeCL.setText(row.getLeaveType());
                        openingBalCL.setText(row.getOpeningBalance());
                        leaveCreditCL.setText(row.getLeaveCredited());
                        leaveAvailedCL.setText(row.getLeaveAvailed());
                        balAvailableCL.setText(row.getBalanceAvailable());
                    }else if(row.getLeaveType().equalsIgnoreCase("CO")){
                        typeCO.setText(row.getLeaveType());
                        OpeningBalCO.setText(row.getOpeningBalance());
                        leaveCreditCO.setText(row.getLeaveCredited());
                        leaveAvailedCO.setText(row.getLeaveAvailed());
                        balAvailableCO.setText(row.getBalanceAvailable());
                    }else{
                        typeEL.setText(row.getLeaveType());
                        openingBalEL.setText(row.getOpeningBalance());
                        leaveCreditEL.setText(row.getLeaveCredited());
                        leaveAvailedEL.setText(row.getLeaveAvailed());
                        balAvailableEL.setText(row.getBalanceAvailable());
                    }
                }
            }else if (balance.getError().equalsIgnoreCase("User is not allowed")){
                commonClass.showAlert_Logout(this);
            }
        }
    }

    @Override
    public void error(Object response) {
        // The error is only printed to standard output; nothing is shown to the user.
        System.out.println("drfgghgh<><>"+response);
    }
    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one message at a
     * time.
     */
    private boolean isValid() {

        if (leaveFromDate.getText().toString().isEmpty())
        {
            commonClass.showToast("Please enter from date.");
            return false;
        }
        // Allows letters, dots, question marks and spaces; an empty caretaker passes here and is
        // caught further down.
        if (!careTaker_et.getText().toString().matches("[a-zA-Z.? ]*"))
        {
            commonClass.showToast("Please remove special characters from caretaker");
            return false;
        }
        if (leaveToDate.getText().toString().isEmpty())
        {
            commonClass.showToast("Please enter to date.");
            return false;
        }
        // Equal dates pass, so a one-day leave is allowed; e.g. from 05-03-2024 to 04-03-2024
        // fails.
        if (!(compareToDate.after(compareFromDate)||compareToDate.compareTo(compareFromDate)==0))
        {
            Toast.makeText(this,"From date should be less than to date.",Toast.LENGTH_SHORT).show();
            return false;
        }
        // The comparison ignores case, so "Half Cl" matches the "Half CL" spinner item.
        if(String.valueOf(setLeaveTypeSpinner.getSelectedItem()).equalsIgnoreCase("Half Cl")&&radioGroupCl.getCheckedRadioButtonId() == View.NO_ID)
        {
            commonClass.showToast("Please select half cl type.");
            return false;
        }
        // Half CL is allowed only when both dates are the same day, i.e. a difference of 0.
        if ((getDaysDifference(compareFromDate,compareToDate)!=0)&&(setLeaveTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("Half CL")))
        {
            commonClass.showToast("You can't apply half cl.");
            return false;
        }
        if (setLeaveTypeSpinner.getSelectedItem()!=null&&(setLeaveTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("Select Leave Type"))) {
            Toast.makeText(this,"Please select leave type.",Toast.LENGTH_SHORT).show();
            return false;
        }
         // CL is refused for differences of 2 or more days; e.g. 1st to 3rd gives 2 and fails, 1st
         // to 2nd gives 1 and passes.
         if(getDaysDifference(compareFromDate,compareToDate)>=2&&setLeaveTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("CL"))
        {
            commonClass.showToast("You can't apply cl.");
            return false;
        }
        // EL needs a difference of at least 2 days; e.g. 1st to 2nd gives 1 and fails.
        if(getDaysDifference(compareFromDate,compareToDate)<2&&setLeaveTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("EL"))
        {
            commonClass.showToast("You can't apply el.");
            return false;
        }
        if (mobile_et.getText().toString().isEmpty())
        {
            commonClass.showToast("Please enter mobile number.");
            return false;
        }
        // Exactly ten digits, with no plus sign, spaces or dashes.
        if (!Pattern.matches("[0-9]{10}", mobile_et.getText().toString()))
        {
            commonClass.showToast("Mobile no is not valid.");
            return false;
        }
        if (email_et.getText().toString().trim().isEmpty())
        {
            commonClass.showToast("Please enter email ID.");
            return false;
        }
        // The trimmed text must match Android's built-in email address pattern.
        if (!Patterns.EMAIL_ADDRESS.matcher(email_et.getText().toString().trim()).matches())
        {
            commonClass.showToast("Please enter valid email ID.");
            return false;
        }
        if (careTaker_et.getText().toString().isEmpty())
        {
            commonClass.showToast("Please enter care taker name.");
            return false;
        }
        if (!careTaker_et.getText().toString().matches("[a-zA-Z.? ]*"))
        {
            commonClass.showToast("Please remove special characters from caretaker.");
            return false;
        }
        if (remarks.getText().toString().isEmpty())
        {
            commonClass.showToast("Please enter remarks.");
            return false;
        }

        return true;
    }

    /**
     * String.valueOf turns a missing selection into "null", which hides the group.
     */
    private void setRadioButtonVisibility() {
        if(String.valueOf(setLeaveTypeSpinner.getSelectedItem()).equalsIgnoreCase("Half Cl")){
            linear_for_radio_group.setVisibility(View.VISIBLE);
        }else {
            linear_for_radio_group.setVisibility(View.GONE);
        }
    }
    /**
     * Returns the checked option's label for "Half CL" and "" for every other type. When "Half CL"
     * is selected, isValid has already required a checked option, so findViewById finds a button.
     */
    private String selectedRadioButton() {
        String radioSelected="";
        if(String.valueOf(setLeaveTypeSpinner.getSelectedItem()).equalsIgnoreCase("Half Cl")){
            int selectedRadioBtn = radioGroupCl.getCheckedRadioButtonId();
            radioButtonCl = (RadioButton) findViewById(selectedRadioBtn);
            radioSelected=radioButtonCl.getText().toString();
        }
        else {
            radioSelected="";
        }
        return radioSelected;
    }
}
