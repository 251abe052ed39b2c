/*
 * Shows a single leave request as a read-only form, filled from the LeaveApprovalDataResponse held
 * by Singleton, which therefore has to be set before this screen opens. onCreate binds the views,
 * sets up the toolbar's back navigation and fills the approval spinner with Approve and Reject. It
 * then calls setData, which fills the fields and blocks them from being edited, and sets the
 * half-day choice from the stored leave.
 */
package com.jalsatix.mypspl.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.Utils.Singleton;
import com.jalsatix.mypspl.model.response.LeaveApprovalDataResponse;

import java.util.ArrayList;
import java.util.List;

public class LeaveApprovalDetails extends AppCompatActivity {
    /**
     * Form fields that setData fills and locks.
     */
    private EditText empName,leaveFromDate,leaveToDate,leaveType,mobile_et,email_et,careTaker_et,remarks;
    private RadioGroup radioGroup;
    private RadioButton rb_halfCL_first,rb_halfCL_sec;
    private Spinner approval;
    private LinearLayout linear_radioGroup;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_approval_details);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar_leave);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportActionBar().setTitle("Leave Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        radioGroup=(RadioGroup)findViewById(R.id.radioGroup);
        rb_halfCL_first=(RadioButton) findViewById(R.id.rb_halfCL_first);
        rb_halfCL_sec=(RadioButton) findViewById(R.id.rb_halfCL_sec);
        linear_radioGroup=(LinearLayout) findViewById(R.id.linear_radioGroup);
        empName=(EditText) findViewById(R.id.empName);
        leaveFromDate=(EditText) findViewById(R.id.leaveFromDate);
        leaveToDate=(EditText) findViewById(R.id.leaveToDate);
        leaveType=(EditText) findViewById(R.id.leaveType);
        mobile_et=(EditText) findViewById(R.id.mobile_et);
        email_et=(EditText) findViewById(R.id.email_et);
        careTaker_et=(EditText) findViewById(R.id.careTaker_et);
        remarks=(EditText) findViewById(R.id.remarks);
        approval=(Spinner) findViewById(R.id.approval);
        // The spinner holds Approve at position 0 and Reject at position 1; this class attaches no
        // selection listener to it.
        List<String> approvalOptions = new ArrayList<>();
        approvalOptions.add("Approve");
        approvalOptions.add("Reject");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(LeaveApprovalDetails.this, android.R.layout.simple_spinner_item, approvalOptions);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_list_item_checked);
        approval.setAdapter(dataAdapter);
      // Runs last because setData writes to the views bound above.
      setData(Singleton.getInstance().getLeaveApprovalDataResponse());
    }
    private void setData(LeaveApprovalDataResponse response)
    {
        // Turning off focus in touch mode stops a tap from focusing these fields, so the text
        // cannot be edited by touch.
        empName.setFocusableInTouchMode(false);
        leaveFromDate.setFocusableInTouchMode(false);
        leaveToDate.setFocusableInTouchMode(false);
        leaveType.setFocusableInTouchMode(false);
        mobile_et.setFocusableInTouchMode(false);
        email_et.setFocusableInTouchMode(false);
        careTaker_et.setFocusableInTouchMode(false);
        remarks.setFocusableInTouchMode(false);
        empName.setText(response.getEmp_Name());
        leaveFromDate.setText(response.getLeave_Date_From());
        leaveToDate.setText(response.getLeave_Date_To());
        leaveType.setText(response.getLeaveType());
        mobile_et.setText(response.getContactNo());
        email_et.setText(response.getEmail());
        careTaker_et.setText(response.getCaretaker());
        remarks.setText(response.getRemarks());
        // CL or EL leave, in any case, hides the half-day group; any other leave type shows the
        // group in read-only form with one half checked.
        if(response.getLeaveType().equalsIgnoreCase("CL")|| response.getLeaveType().equalsIgnoreCase("EL"))
        {
            linear_radioGroup.setVisibility(View.GONE);
        }
        else {
            // The group is locked the same way as the text fields above.
            radioGroup.setFocusableInTouchMode(false);
            radioGroup.setEnabled(false);
            // Each button is disabled on its own, because disabling a ViewGroup does not disable
            // its children.
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                radioGroup.getChildAt(i).setEnabled(false);
            }
            // Only "SecondHalf", ignoring case, checks the second-half button; any other value
            // checks the first half.
            if(response.getHalfCl_Type().equalsIgnoreCase("SecondHalf"))
            {
                rb_halfCL_sec.setChecked(true);
            }
            else
            {
                rb_halfCL_first.setChecked(true);
            }
        }
    }
}
