package com.jalsatix.mypspl.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.app.Controller;
import com.jalsatix.mypspl.database.AppDatabase;
import com.jalsatix.mypspl.database.DatabaseClient;
import com.jalsatix.mypspl.database.tableentity.Activity_Entity;
import com.jalsatix.mypspl.model.request.GetDailyModelRequest;
import com.jalsatix.mypspl.model.request.ProjectListRequest;
import com.jalsatix.mypspl.model.response.GetDailyModelResponse;
import com.jalsatix.mypspl.model.response.GetProjectTaskModel;
import com.jalsatix.mypspl.model.response.LoginResponse;
import com.jalsatix.mypspl.model.response.ProjectListResponse;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the single selection listener for the attendance, status, project and task spinners,
 * told apart by view id in onItemSelected, and as the presenter's response view.
 */
public class AddMyActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, IResponseView
{
    final Calendar c = Calendar.getInstance();
    public AppDatabase appDatabase;
    Spinner spinner, spinner2;
    Spinner spinner_project, spinner_task;
    TextView activity_date;
    ImageView btn_SaveAdd_activity;
    Toolbar toolbar;
    EditText Myactivity_Percent_task, Myactivity_desc, Myactivity_dur, Myactivity_start_time, Myactivity_end_time;

    /**
     * Backing list of the project spinner adapter, cleared and refilled in place so optionAdapter
     * keeps the same reference. After a project-list response, index 0 is the "Select Project
     * Name" placeholder, so spinner positions index this list directly.
     */
    List<ProjectListResponse> listResponses = new ArrayList<>();
    /**
     * Backing list of the task spinner, rebuilt in place with a "Select Task Name" placeholder at
     * index 0 each time a project is chosen.
     */
    List<GetProjectTaskModel> taskModelList = new ArrayList<>();
    String dur_work, description, task_per;
    String Work_status_spinner = null;
    String start_Time, end_Time, leave_spinner = null;
    private String diffInTime;
    /**
     * Today's date as dd-MM-yyyy, set once in onCreate; picking another date changes only the date
     * field, and the save request sends this value as its date.
     */
    private String dateString = null;
    /**
     * The date field's date reformatted to yyyy-MM-dd, filled by getDailyActivityDetails and sent
     * as the attendance date.
     */
    private String dateString1 = null;
    private boolean isPresent = false;

    /**
     * Pads day and month to two digits for the date field, e.g. 5 becomes "05".
     */
    DecimalFormat mFormat = new DecimalFormat("00");
    TextView error_Text, error_text;
    /**
     * Start hour and minute from the start-time dialog; they stay 0 until a time is confirmed and
     * go into the save request as strings.
     */
    int fromHr, fromMin;
    /**
     * End hour and minute from the end-time dialog, with the same defaults and use as the start
     * values.
     */
    int toHr, toMin;
    RequestPresenter requestPresenter;
    private ArrayAdapter<ProjectListResponse> optionAdapter;
    private ArrayAdapter<GetProjectTaskModel> optionAdapter1;
    /**
     * Ids of the chosen project and task, set in onItemSelected; project_id becomes empty when the
     * project placeholder is chosen.
     */
    String project_id, task_id;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_my);

        // Warns at once when offline; the project-list fetch further down checks connectivity
        // again before sending.
        boolean isAvailable = Controller.getInstance().isConnectingToInternet();

        if (!isAvailable)
        {
            commonClass.showToast("No internet connection!");
        }

        activity_date = findViewById(R.id.Myactivity_date);
        Myactivity_start_time = findViewById(R.id.Myactivity_start_time);
        Myactivity_end_time = findViewById(R.id.Myactivity_end_time);
        Myactivity_dur = findViewById(R.id.Myactivity_dur);
        Myactivity_desc = findViewById(R.id.Myactivity_desc);
        Myactivity_Percent_task = findViewById(R.id.Myactivity_Percent_task);

        spinner_project = findViewById(R.id.spinner_project);
        spinner_task = findViewById(R.id.spinner_task);

        error_text = findViewById(R.id.error_text);

        start_Time =  Myactivity_start_time.getText().toString();
        end_Time =  Myactivity_end_time.getText().toString();
        dur_work = Myactivity_dur.getText().toString();
        description =  Myactivity_desc.getText().toString();
        task_per = Myactivity_Percent_task.getText().toString();


        requestPresenter = new RequestPresenter(this);

        // Both adapters wrap the shared lists, so later changes to those lists only show after
        // notifyDataSetChanged; each spinner row shows the item's toString().
        optionAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, listResponses);
        optionAdapter.setDropDownViewResource(android.R.layout.simple_list_item_checked);

        spinner_project.setAdapter(optionAdapter);

        optionAdapter1 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, taskModelList);
        optionAdapter1.setDropDownViewResource(android.R.layout.simple_list_item_checked);

        spinner_task.setAdapter(optionAdapter1);

        Myactivity_Percent_task.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count)
            {
                // Rejects any self rating above 100 by clearing the field; clearing re-enters this
                // watcher with empty text, which the length check skips. With number-only input,
                // typing "101" clears the field and shows the toast.
                if (s != null && (s.length() > 0))
                {

                    if (Double.parseDouble(s.toString()) > 100)
                    {
                        Myactivity_Percent_task.setText("");
                        commonClass.showToast("Rating should not be more than 100.");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });

        spinner = findViewById(R.id.setLeaveSpinner);
        spinner2 = findViewById(R.id.spinner2);

        Myactivity_Percent_task.setInputType(InputType.TYPE_CLASS_NUMBER);
        Myactivity_start_time.setOnClickListener(new View.OnClickListener()
        {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view)
            {
                // Opens the picker at 09:30: the text is parsed with a 12-hour pattern and read
                // back as hour 9 and minute 30.
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
                Date d = null;
                try
                {
                    d = sdf.parse("09:30");
                }
                catch (ParseException e)
                {
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(d);
                int hours = calendar.get(Calendar.HOUR_OF_DAY);
                int minutes = calendar.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker = new TimePickerDialog(AddMyActivity.this, AlertDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener()
                {
                    @Override
                    public void onTimeSet(TimePicker view, int fromHr, int fromMin)
                    {

                        // The picked time becomes zero-padded HH:mm text, the format TimeValidator
                        // and calcTime parse, and is also kept as numbers in fromHr and fromMin
                        // for the request.
                        Myactivity_start_time.setText(String.format("%02d:%02d", fromHr, fromMin));
                        AddMyActivity.this.fromHr = fromHr;
                        AddMyActivity.this.fromMin = fromMin;
                    }
                }, hours, minutes, true);//Yes 24 hour time
                mTimePicker.show();
            }
        });

        Myactivity_start_time.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {


                // Compares only once both times exist, so clearing either field, including the
                // clears below, does not loop back into validation.
                if (Myactivity_start_time.getText().length() > 0 && Myactivity_end_time.getText().length() > 0)
                {
                    // Equal or reversed times fail the check; e.g. start 10:00 with end 09:00
                    // empties start, end and duration and shows a toast.
                    if (TimeValidator(Myactivity_start_time.getText().toString(), Myactivity_end_time.getText().toString()))
                    {
                        Myactivity_start_time.setError(null);
                        try
                        {
                            // Recomputes the duration when the start time changes after an end
                            // time was already chosen.
                            calcTime();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    } else
                    {
                        Myactivity_start_time.setText("");
                        Myactivity_end_time.setText("");
                        Myactivity_dur.setText("");
                        Toast.makeText(AddMyActivity.this, "End time should be greater than start time.", Toast.LENGTH_SHORT).show();
                    }


                }
            }
        });


        Myactivity_end_time.setOnClickListener(new View.OnClickListener()
        {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view)
            {

                // The end picker opens at the start time, so without a start time the click does
                // nothing.
                if (Myactivity_start_time.getText().toString().isEmpty())
                    return;

                // Splits the HH:mm start text into numbers to seed the dialog, e.g. "09:30" gives
                // hour 9 and minute 30.
                String[] strings = Myactivity_start_time.getText().toString().split(":");
                int hours = Integer.parseInt(strings[0].trim());
                int minutes = Integer.parseInt(strings[1].trim());


                TimePickerDialog mTimePicker = new TimePickerDialog(AddMyActivity.this, AlertDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener()
                {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute)
                    {

                        Myactivity_end_time.setText(String.format("%02d:%02d", hourOfDay, minute));
                        AddMyActivity.this.toHr = hourOfDay;
                        AddMyActivity.this.toMin = minute;
                        try
                        {
                            // Setting the end text fires only the end watcher, which just clears
                            // its error, so the duration is computed here instead.
                            calcTime();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }
                }, hours, minutes, true);//Yes 24 hour time
                mTimePicker.show();

            }
        });

        Myactivity_end_time.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (Myactivity_end_time.getText().length() > 0)
                    Myactivity_end_time.setError(null);

            }
        });
        btn_SaveAdd_activity = findViewById(R.id.btn_save_add_activity);

        // Defaults the date field to today in dd-MM-yyyy, the format get_projectDataList sends and
        // getDailyActivityDetails parses back.
        long date = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        dateString = sdf.format(date);

        activity_date.setText(dateString);


        if (Controller.getInstance().isConnectingToInternet())
        {
            // First project-list fetch; its response fills the project spinner and attaches the
            // project listener in responseOk.
            get_projectDataList();
        } else
        {
            commonClass.showToast("No internet connection!");
        }

        // Attendance and task status spinners report to onItemSelected from the start; the project
        // and task spinners get the listener only once their data is in place.
        spinner.setOnItemSelectedListener(this);
        spinner2.setOnItemSelectedListener(this);

        // These labels are matched as text later: "Select Attendance", "Present" and "Absent" in
        // saveButton and onItemSelected, and "Select Task Status" in checkCondition and the
        // request.
        List<String> categories = new ArrayList<String>();
        categories.add("Select Attendance");
        categories.add("Absent");
        categories.add("Holiday");
        categories.add("Leave");
        categories.add("Present");
        categories.add("Week Off");

        List<String> categories2 = new ArrayList<String>();
        categories2.add("Select Task Status");
        categories2.add("Complete");
        categories2.add("InProgress");
        categories2.add("On Hold");


        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_list_item_checked);
//set adapter to spinner
        spinner.setAdapter(dataAdapter);

        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories2);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_list_item_checked);
//set adapter to spinner
        spinner2.setAdapter(dataAdapter2);

        toolbar = findViewById(R.id.toolbar_activity);
        setSupportActionBar(toolbar);


        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        getSupportActionBar().setTitle("Add My Activity");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        btn_SaveAdd_activity.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                saveButton();
            }

        });

        activity_date.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(AddMyActivity.this,R.style.DialogTheme,
                        new DatePickerDialog.OnDateSetListener()
                        {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
                            {

                                // Both lists are emptied, and their adapters notified, before the
                                // refetch. responseOk refills them.
                                clearSpinnerData();
                                System.out.print("Date..   " + dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                                // Rebuilds the field as dd-MM-yyyy so it matches the pattern
                                // getDailyActivityDetails parses; mFormat pads a single-digit day
                                // and month.
                                activity_date.setText(mFormat.format(dayOfMonth) + "-" + mFormat.format((monthOfYear + 1)) + "-" + mFormat.format(year));
                                String attendaceCond = spinner.getSelectedItem().toString();
                                System.out.println("selecete :  " + attendaceCond);
                                // Refetches the projects for the new date; until the response
                                // arrives both spinners stay empty.
                                get_projectDataList();
                            }
                        }, mYear, mMonth, mDay);

                // Today is the latest date offered, so no future date can be chosen.
                datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
                datePickerDialog.show();
            }
        });
    }

    /**
     * Empties both shared lists in place and notifies their adapters, task list first; the null
     * checks allow a call before the adapters exist.
     */
    private void clearSpinnerData()
    {
        if (optionAdapter1 != null)
        {
            taskModelList.clear();
            optionAdapter1.notifyDataSetChanged();
        }

        if (optionAdapter != null)
        {
            listResponses.clear();
            optionAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Parses both HH:mm strings and returns true only when the end is strictly later; equal times,
     * or text that fails to parse, give false. E.g. "09:00" against "09:00" returns false.
     */
    public boolean TimeValidator(String start, String end)
    {
        boolean response = false;

        SimpleDateFormat formatter2 = new SimpleDateFormat("HH:mm");

        Date date1 = null;
        try
        {
            date1 = formatter2.parse(start);
            Date date2 = formatter2.parse(end);

            response = date2.after(date1);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * Input filter that keeps a field's whole-number value within a range, whichever order the two
     * bounds are given in.
     */
    class InputFilterMinMax implements InputFilter
    {

        private int min, max;

        public InputFilterMinMax(int min, int max)
        {
            this.min = min;
            this.max = max;
        }

        /**
         * Parses the bounds with Integer.parseInt, which throws NumberFormatException for
         * non-numeric text.
         */
        public InputFilterMinMax(String min, String max)
        {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
        {
            try
            {
                // The candidate value is the current text followed by the new characters, wherever
                // they are inserted; with bounds 0 and 100, typing "5" after "10" tests 105 and is
                // refused.
                int input = Integer.parseInt(dest.toString() + source.toString());
                // Returning null accepts the change as typed.
                if (isInRange(min, max, input))
                    return null;
            }
            catch (NumberFormatException nfe)
            {
            }
            // An empty result drops the new characters; the same happens when the joined text is
            // not an int.
            return "";
        }

        private boolean isInRange(int a, int b, int c)
        {
            // Inclusive check that swaps the bounds when b is the lower one, e.g. a = 100, b = 0,
            // c = 50 gives true.
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

    /**
     * Builds the save request from the current form and sends it; the reply comes back in
     * responseOk as a GetDailyModelResponse.
     */
    private void getDailyActivityDetails()
    {
        // Converts the date field from dd-MM-yyyy to yyyy-MM-dd for the attendance date; with an
        // empty field dateString1 keeps its previous value.
        if (!activity_date.getText().toString().isEmpty())
        {
            SimpleDateFormat formatter2 = new SimpleDateFormat("dd-MM-yyyy");
            Date date1 = null;
            try
            {
                date1 = formatter2.parse(activity_date.getText().toString());
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }

            formatter2 = new SimpleDateFormat("yyyy-MM-dd");

            dateString1 = formatter2.format(date1);
        }

        GetDailyModelRequest getDailyModelRequest = new GetDailyModelRequest();
        LoginResponse userDetails = sharePref.getUserCredential();

        getDailyModelRequest.setRequest("dailyActivity");
        getDailyModelRequest.setProjId(project_id);
        getDailyModelRequest.setTaskId(task_id);
        // Hours and minutes come from the picker callbacks, not from the text fields, and are 0 if
        // a dialog was never confirmed.
        getDailyModelRequest.setFromhr(String.valueOf(fromHr));
        getDailyModelRequest.setFrommimt(String.valueOf(fromMin));
        getDailyModelRequest.setTohr(String.valueOf(toHr));
        getDailyModelRequest.setTomint(String.valueOf(toMin));
        getDailyModelRequest.setDura(Myactivity_dur.getText().toString());

        // The status placeholder is sent as an empty string.
        if (!spinner2.getSelectedItem().toString().equalsIgnoreCase("select task status"))
            getDailyModelRequest.setStatus(spinner2.getSelectedItem().toString());
        else
            getDailyModelRequest.setStatus("");

        getDailyModelRequest.setDesc(Myactivity_desc.getText().toString());
        getDailyModelRequest.setSelfrating(Myactivity_Percent_task.getText().toString());
        // Leave type is the attendance label with spaces removed, so "Week Off" is sent as
        // "WeekOff".
        getDailyModelRequest.setLeave(spinner.getSelectedItem().toString().replace(" ", ""));

        int position = spinner_project.getSelectedItemPosition();

        // Read for every request but used only for Present attendance, where validate has already
        // refused the placeholder.
        ProjectListResponse projectListResponse = (ProjectListResponse) spinner_project.getItemAtPosition(position);

        String attendaceCond = spinner.getSelectedItem().toString();
        System.out.println("selecete :  " + attendaceCond);

        // Only Present attendance carries the project's bill code; every other type sends it
        // empty.
        if (attendaceCond.equalsIgnoreCase("Present"))
        {
            getDailyModelRequest.setBillCode(projectListResponse.getProjectCode());

        }else
        {
            getDailyModelRequest.setBillCode("");

        }


        getDailyModelRequest.setApproveStatus("");

        // dateString is the date captured in onCreate, while FromDate and ToDate below use the
        // date field's text.
        if(dateString != null)
            getDailyModelRequest.setDate(dateString);
        else
            getDailyModelRequest.setDate("");

        getDailyModelRequest.setOPFNO("");
        getDailyModelRequest.setLocalClaimId("");
        getDailyModelRequest.setDayIn("");
        getDailyModelRequest.setDayOut("");
        getDailyModelRequest.setAction("");
        getDailyModelRequest.setDayInAddress("");
        getDailyModelRequest.setDayOutAddress("");
        getDailyModelRequest.setEmpId(userDetails.getEmp_id());
        getDailyModelRequest.setEmpCompEmpId(userDetails.getEmp_code());
        getDailyModelRequest.setFromDate(activity_date.getText().toString());
        getDailyModelRequest.setAttndate(dateString1);
        getDailyModelRequest.setToDate(activity_date.getText().toString());
        getDailyModelRequest.setDdlintimehr("");
        getDailyModelRequest.setDdlintimemt("");
        getDailyModelRequest.setDdlouttimehr("");
        getDailyModelRequest.setDdlouttimemt("");
        getDailyModelRequest.setShift("");
        getDailyModelRequest.setDdlleave("");
        getDailyModelRequest.setUserId("");

        Log.d("AddMyActivitydata===", "request" + new Gson().toJson(getDailyModelRequest));
        // Both server calls send the same two headers: a content-type entry and the access token
        // from the saved credentials.
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("header", "application/json");
        headerMap.put("AccessToken", userDetails.getAccess_token());

        // The presenter runs the call in the background; success and failure arrive in responseOk
        // and error.
        requestPresenter.requestBackground(API.getDailyActivity(headerMap, getDailyModelRequest), "Please Wait....");
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id)
    {
        switch (adapterView.getId())
        {

            case R.id.spinner_project:

                // A real project was chosen: the task list is rebuilt from that project's tasks
                // behind a "Select Task Name" entry, and the work fields are unlocked.
                if (!spinner_project.getSelectedItem().toString().equalsIgnoreCase("Select Project Name"))
                {
                    setFieldEnable();

                    taskModelList.clear();
                    GetProjectTaskModel projectTaskModel = new GetProjectTaskModel();
                    projectTaskModel.setName("Select Task Name");
                    taskModelList.add(0, projectTaskModel);

                    // i indexes listResponses directly because the adapter is backed by it; index
                    // 0 is the placeholder, so a real project sits at 1 or later.
                    List<GetProjectTaskModel> listt = listResponses.get(i).getList();

                    taskModelList.addAll(listt);

                    optionAdapter1.notifyDataSetChanged();
                    // Another project's tasks: the user picks the task again.
                    spinner_task.setSelection(0);

                    project_id = listResponses.get(i).getProjectId();
                    // The task spinner reports selections only after a project has been chosen.
                    spinner_task.setOnItemSelectedListener(this);
                } else
                {
                    // Placeholder chosen: the project id is cleared, the task list keeps only its
                    // placeholder, and the work fields are cleared and locked.
                    taskModelList.clear();
                    project_id = "";
                    GetProjectTaskModel projectTaskModel = new GetProjectTaskModel();
                    projectTaskModel.setName("Select Task Name");
                    taskModelList.add(0, projectTaskModel);

                    optionAdapter1.notifyDataSetChanged();
                    setFieldDisable();
                }


                break;
            case R.id.spinner_task:
                // i indexes taskModelList, whose entry 0 is the placeholder built with only a
                // name.
                task_id = taskModelList.get(i).getTaskId();
                // When no projects remain, both lists are emptied and their spinners refreshed.
                if (listResponses.size() <= 0)
                {
                    listResponses.clear();
                    optionAdapter.notifyDataSetChanged();
                    taskModelList.clear();
                    optionAdapter1.notifyDataSetChanged();
                }


                break;

            case R.id.setLeaveSpinner:

                // Every choice except Absent, the placeholder included, unlocks the project and
                // task spinners; Absent moves them to their first entry, locks them and clears the
                // work fields.
                if (!spinner.getSelectedItem().toString().trim().equalsIgnoreCase("Absent"))
                {
                    setProjectFieldEnable();
                } else
                {
                    setProjectFieldDisable();
                    setFieldDisable();
                }
                break;

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView)
    {

    }

    /**
     * Computes the duration between the start and end fields, leaving out the half hour between
     * the two thresholds, and writes it through setTimeDuration. Throws ParseException if either
     * field is not HH:mm; both callers catch it.
     */
    public void calcTime() throws Exception
    {



            String start_time = Myactivity_start_time.getText().toString();
            String end_time = Myactivity_end_time.getText().toString();
            System.out.println("startTime<><><>" + start_time);

            // Both times parse to instants on the epoch day in the default time zone, and
            // getTime() gives milliseconds from the epoch; the thresholds 28,800,000 (8 h) and
            // 30,600,000 (8 h 30 min) are compared with those raw values.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            Date d1 = format.parse(start_time);
            Date d2 = format.parse(end_time);
            System.out.println("DateTime<><><>" + d1);


            System.out.println("DateTimeget<><><>1" + d1.getTime());
            System.out.println("DateTimeget<><><>2" + d2.getTime());


            // An end before the start clears the end field and shows a toast; equal times fall
            // through to the first branch and give 0.
            if(d2.before(d1))
            {
                Myactivity_end_time.setText("");
                Toast.makeText(getApplicationContext(),"Invalid Time",Toast.LENGTH_LONG).show();
            }
            else {
                // Both values at or below the first threshold: the plain difference counts.
                if (d1.getTime() <= 28800000 && d2.getTime() <= 28800000) {
                    long timeDifferenceMilliseconds = d2.getTime() - d1.getTime();
                    setTimeDuration(timeDifferenceMilliseconds);
                } else if (d1.getTime() <= 28800000 && d2.getTime() <= 30600000) {
                    // End inside the half-hour window: only time up to 28,800,000 counts, e.g.
                    // 25,200,000 to 29,700,000 gives 3,600,000, shown as "1.00".
                    setTimeDuration(28800000 - d1.getTime());
                } else if (d1.getTime() >= 28800000 && d2.getTime() <= 30600000) {
                    // Both values inside the window: nothing counts, so the duration is "0.00".
                    setTimeDuration(0);
                } else if (d1.getTime() <= 28800000 && d2.getTime() >= 30600000) {

                    // Spanning the whole window: the difference minus 1,800,000, e.g. 25,200,000
                    // to 32,400,000 gives 5,400,000, shown as "1.30".
                    setTimeDuration(d2.getTime() - d1.getTime() - 1800000);
                } else if (d1.getTime() >= 28800000 && d2.getTime() >= 30600000) {

                    // A start at or after the second threshold counts the plain difference; a
                    // start inside the window counts only time after 30,600,000, e.g. 29,000,000
                    // to 34,200,000 gives 3,600,000.
                    if (d1.getTime() >= 30600000 && d2.getTime() >= 30600000) {

                        long timeDifferenceMilliseconds = d2.getTime() - d1.getTime();
                        setTimeDuration(timeDifferenceMilliseconds);

                    } else {
                        setTimeDuration(d2.getTime() - 30600000);

                    }
                } else {
                    long timeDifferenceMilliseconds = d2.getTime() - d1.getTime();
                    setTimeDuration(timeDifferenceMilliseconds);
                }
            }




    }

    /**
     * Writes milliseconds as whole hours, a dot and two-digit minutes; both branches format the
     * same way. E.g. 3,900,000 ms is 1 h and 65 min in total, 65 % 60 = 5, so "1.05"; 0 gives
     * "0.00".
     */
    private void setTimeDuration(long timeDifferenceMilliseconds)
    {
        System.out.println("timediff<><><>" + timeDifferenceMilliseconds);

        String duration = "";

        if (timeDifferenceMilliseconds <= 28800000)
        {
            int hours = (int) (timeDifferenceMilliseconds / (60 * 60 * 1000));
            int min = (int) (timeDifferenceMilliseconds / (60 * 1000)) % 60;

            System.out.println("duration<><><><" + timeDifferenceMilliseconds);
            if (min < 10)
                duration = hours + ".0" + min;
            else
                duration = hours + "." + min;

        }else
        {
            int hours = (int) (timeDifferenceMilliseconds / (60 * 60 * 1000));
            int min = (int) (timeDifferenceMilliseconds / (60 * 1000)) % 60;

            if (min < 10)
                duration = hours + ".0" + min;
            else
                duration = hours + "." + min;
        }

        Myactivity_dur.setText("" + duration);
    }

    /**
     * Handles both server replies: a GetDailyModelResponse from a save, or otherwise a project
     * list.
     */
    @Override
    public void responseOk(Object successObject)
    {
        if (successObject != null && successObject instanceof GetDailyModelResponse)
        {

            GetDailyModelResponse getDailyModelResponse = (GetDailyModelResponse) successObject;

            Log.d("DATA<><<><<<>", "respose of dailyActiviy<><><>" + new Gson().toJson(getDailyModelResponse));

            // Status "200" marks an activity as created even when the message says the dates were
            // already filled; only a different message closes the screen.
            if (getDailyModelResponse.getStatus().equalsIgnoreCase("200"))
            {

                sharePref.setIS_ACTIVITY_CREATED(true);
                if (getDailyModelResponse.getMsg().equalsIgnoreCase("Already filled between the given dates!"))
                {
                    commonClass.showToast(getDailyModelResponse.getMsg());
                } else
                {
                    commonClass.showToast(getDailyModelResponse.getMsg());
                    finish();
                }
            } else if (getDailyModelResponse.getError().equalsIgnoreCase("User is not allowed"))
            {
                // A non-200 reply with this error text shows the logout alert.
                commonClass.showAlert_Logout(this);
            }

        } else if (successObject != null)
        {
            // Any other non-null result is taken to be the project list for the requested date.
            List<ProjectListResponse> projectList = (List<ProjectListResponse>) successObject;
            Log.d("rate<><><>>>", "tfty" + new Gson().toJson(successObject));
            if (projectList != null && projectList.size() > 0)
            {
                // The project list gets a "Select Project Name" head entry and the task list only
                // its placeholder; both spinners go back to position 0 before the project listener
                // is attached.
                listResponses.clear();
                taskModelList.clear();
                ProjectListResponse projectListResponse = new ProjectListResponse();
                projectListResponse.setProjectname("Select Project Name");
                listResponses.add(projectListResponse);
                listResponses.addAll(projectList);
                optionAdapter.notifyDataSetChanged();

                GetProjectTaskModel projectTaskModel = new GetProjectTaskModel();
                projectTaskModel.setName("Select Task Name");
                taskModelList.add(0, projectTaskModel);

                optionAdapter1.notifyDataSetChanged();
                spinner_project.setSelection(0);
                spinner_task.setSelection(0);
                // Attached after the data is in place, so project selections are handled only once
                // a list has loaded.
                spinner_project.setOnItemSelectedListener(this);

            } else if (projectList.size() <= 0)
            {
                // An empty list still leaves one placeholder in each spinner, so validate reports
                // "Please select project." rather than finding no item.
                listResponses.clear();
                taskModelList.clear();
                ProjectListResponse projectListResponse = new ProjectListResponse();
                projectListResponse.setProjectname("Select Project Name");
                listResponses.add(projectListResponse);
                optionAdapter.notifyDataSetChanged();

                GetProjectTaskModel projectTaskModel = new GetProjectTaskModel();
                projectTaskModel.setName("Select Task Name");
                taskModelList.add(0, projectTaskModel);

                optionAdapter1.notifyDataSetChanged();
                spinner_project.setSelection(0);
                spinner_task.setSelection(0);

            }
        }
    }

    @Override
    public void error(Object errorObject)
    {
        // Shows the error text, then serialises the error object with Gson and reads its
        // detailMessage field; getString throws JSONException when that field is absent, which is
        // caught below.
        Toast.makeText(this, errorObject.toString(), Toast.LENGTH_SHORT).show();

        System.out.println("Error><><><><><" + errorObject.toString());
        JSONObject jsonObject = null;
        try
        {
            jsonObject = new JSONObject(new Gson().toJson(errorObject));
            // This Gson message means a JSON object arrived where a list was expected, and that
            // case leads to the logout alert.
            if (jsonObject.getString("detailMessage").contains("Expected BEGIN_ARRAY but was BEGIN_OBJECT"))
            {
                commonClass.showAlert_Logout(this);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void disMissProgress()
    {

    }

    @Override
    public void showProgress(String message)
    {

    }

    /**
     * Requests the projects available to the employee on the date in the date field, sent as
     * dd-MM-yyyy; the list arrives in responseOk.
     */
    public void get_projectDataList()
    {
        ProjectListRequest projectListRequest = new ProjectListRequest();
        LoginResponse userCredential = sharePref.getUserCredential();
        projectListRequest.setEcode(userCredential.getEmp_code());
        projectListRequest.setDate(activity_date.getText().toString());
        projectListRequest.setRequest("projectList");

        HashMap<String, String> headerMap = new HashMap<>();

        headerMap.put("header", "application/json");

        headerMap.put("AccessToken", userCredential.getAccess_token());

        System.out.println("   " + new Gson().toJson(projectListRequest));
        requestPresenter.requestBackground(API.projectList(headerMap, projectListRequest), "Please wait...");
    }

    /**
     * Checks in order that the project spinner has an item, that it is not the placeholder, that
     * the task spinner has a selection and that it is not the placeholder; the first failure shows
     * a toast and returns false.
     */
    private boolean validate()
    {
        // A null item means no project list has loaded yet.
        if (spinner_project.getSelectedItem() == null)
        {
            commonClass.showToast("No project found.");
            return false;

        } else if (spinner_project.getSelectedItem().toString().equalsIgnoreCase("Select project name"))
        {
            commonClass.showToast("Please select project.");
            return false;

        } else if (spinner_task.getSelectedItemPosition() == AdapterView.INVALID_POSITION)
        {
            commonClass.showToast("No task found.");
            return false;

        } else if (spinner_task.getSelectedItem().toString().equalsIgnoreCase("Select Task Name"))
        {
            commonClass.showToast("Please select task name.");
            return false;

        } else
            return true;
    }

    /**
     * Task-only part of validate, used for attendance other than Present once a project has been
     * chosen.
     */
    private boolean taskValidate()
    {
        if (spinner_task.getSelectedItemPosition() == AdapterView.INVALID_POSITION)
        {
            commonClass.showToast("No task found.");
            return false;

        } else if (spinner_task.getSelectedItem().toString().equalsIgnoreCase("Select Task Name"))
        {
            commonClass.showToast("Please select task name.");
            return false;

        } else
            return true;
    }

    /**
     * Routes by attendance: the placeholder shows a toast; Present needs project, task and all
     * work fields; Absent matches no branch, so nothing is sent; Holiday, Leave and Week Off need
     * task and work fields only when a project was chosen, and are otherwise sent at once.
     */
    public void saveButton()
    {
        if (spinner == null || spinner.getSelectedItem() == null || spinner.getSelectedItem().toString().equalsIgnoreCase("Select Attendance"))
        {
            Toast.makeText(AddMyActivity.this, "Please select attendance.", Toast.LENGTH_SHORT).show();
        } else if (spinner.getSelectedItem().toString().equalsIgnoreCase("Present"))
        {
            if (validate() && checkCondition())
            {
                getDailyActivityDetails();
            }

        } else if (!spinner.getSelectedItem().toString().equalsIgnoreCase("Absent"))
        {
            {
                if (spinner_project.getSelectedItem() != null && !spinner_project.getSelectedItem().toString().equalsIgnoreCase("Select project name"))
                {
                    if (taskValidate() && checkCondition())
                    {
                        getDailyActivityDetails();
                    }
                } else
                {
                    getDailyActivityDetails();
                }

            }
        }
    }

    /**
     * Background task that stores one activity row in the local database from six strings in a
     * fixed order: start, end, duration, description, task percentage and status.
     */
    class SaveMyActivity extends AsyncTask<String, Void, Void>
    {
        @Override
        protected Void doInBackground(String... strings)
        {
            // doInBackground runs on a worker thread, so the insert stays off the UI thread;
            // strings must hold at least six values, and their index decides the column each one
            // fills.
            Activity_Entity activity_entity = new Activity_Entity();
            activity_entity.setStartTime(strings[0]);
            activity_entity.setEndTime(strings[1]);
            activity_entity.setDuration(strings[2]);
            activity_entity.setDescription(strings[3]);
            activity_entity.setTaskPercentage(strings[4]);
            activity_entity.setStatus(strings[5]);


            //adding to databases
            DatabaseClient.getInstance(getApplicationContext()).getAppDatabase().taskActivity()
                    .insert(activity_entity);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);

            // onPostExecute runs on the UI thread after the insert, so the toast and finish happen
            // only once the row is written.
            Toast.makeText(AddMyActivity.this, "added successfully", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Checks the work fields in screen order and stops at the first empty one with a toast; the
     * duration field is not checked, and a null status item passes.
     */
    public boolean checkCondition()
    {
        if (Myactivity_start_time.length() == 0)
        {
            commonClass.showToast("Please select start time");

            return false;
        } else if (Myactivity_end_time.length() == 0)
        {
            commonClass.showToast("Please select end time");
            return false;
        } else if (Myactivity_desc.length() == 0)
        {
            commonClass.showToast("please fill the description");
            return false;
        } else if (Myactivity_Percent_task.length() == 0)
        {
            commonClass.showToast("Please fill the rating");
            return false;
        } else if (spinner2.getSelectedItem() != null && spinner2.getSelectedItem().toString().equalsIgnoreCase("Select Task Status"))
        {
            Toast.makeText(AddMyActivity.this, "Please select task status.", Toast.LENGTH_SHORT).show();
            return false;
        } else
            return true;


    }


    /**
     * Unlocks the work fields and resets the status spinner to its placeholder, so each newly
     * chosen project starts with no status.
     */
    public void setFieldEnable()
    {
        spinner2.setEnabled(true);

        Myactivity_start_time.setEnabled(true);
        Myactivity_end_time.setEnabled(true);
        Myactivity_dur.setEnabled(true);
        Myactivity_desc.setEnabled(true);
        Myactivity_Percent_task.setEnabled(true);

        spinner2.setSelection(0);
    }

    /**
     * Clears and locks every work field; clearing the start time runs its watcher, which does
     * nothing because the field is then empty.
     */
    public void setFieldDisable()
    {
        spinner2.setSelection(0);
        spinner2.setEnabled(false);
        Myactivity_start_time.setText("");
        Myactivity_start_time.setEnabled(false);
        Myactivity_end_time.setText("");
        Myactivity_end_time.setEnabled(false);
        Myactivity_dur.setText("");
        Myactivity_dur.setEnabled(false);
        Myactivity_desc.setText("");
        Myactivity_desc.setEnabled(false);
        Myactivity_Percent_task.setText("");
        Myactivity_Percent_task.setEnabled(false);
    }

    /**
     * Only unlocks the two spinners; their lists and selections stay as they were.
     */
    public void setProjectFieldEnable()
    {

        spinner_project.setEnabled(true);
        spinner_task.setEnabled(true);
    }

    /**
     * Moves both spinners to their first entry, the placeholders once data has loaded, before
     * locking them.
     */
    public void setProjectFieldDisable()
    {
        spinner_project.setSelection(0);
        spinner_task.setSelection(0);
        spinner_project.setEnabled(false);
        spinner_task.setEnabled(false);
    }
}
