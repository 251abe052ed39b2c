/*
 * Builds and submits an expense claim for one recorded trip. On start, MyTripClaimActivity reads
 * the trip and its mode legs from the local database, asks the Distance Matrix service for each
 * leg's road distance through getTripDistance, and collects one mode and distance entry per leg in
 * listModeDistance, which fills the three leg rows. Presenter responses then chain inside
 * responseOk: the vehicle rate list prices two- and four-wheeler legs and triggers setDetails and
 * the meeting type request, while picking a customer fetches its contact persons. Saving validates
 * the form, stores a ClaimEntity through ClaimSavedDataWithApi, then uploadClaim sends a draft
 * request whose reply marks the trip as drafted. All four amount fields share one TextWatcher that
 * keeps the total label current.
 */
package com.jalsatix.mypspl.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalsatix.mypspl.Adapters.CustomerAutoCompleteAdapter;
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.Utils.CommonClass;
import com.jalsatix.mypspl.Utils.GetTripModeNumber;
import com.jalsatix.mypspl.Utils.LoadingDialog;
import com.jalsatix.mypspl.View.AutoCompleteLoading;
import com.jalsatix.mypspl.app.Controller;
import com.jalsatix.mypspl.database.tableentity.ClaimEntity;
import com.jalsatix.mypspl.database.tableentity.Location_Entity;
import com.jalsatix.mypspl.database.tableentity.Trip_Entity;
import com.jalsatix.mypspl.database.tableentity.Tripmode_Entity;
import com.jalsatix.mypspl.model.CustomerModel;
import com.jalsatix.mypspl.model.DistanceCalModel;
import com.jalsatix.mypspl.model.request.ContactPersonRequest;
import com.jalsatix.mypspl.model.request.GetMeetingTypeRequest;
import com.jalsatix.mypspl.model.request.TripSmartClaimRequest;
import com.jalsatix.mypspl.model.request.VehicleListRequest;
import com.jalsatix.mypspl.model.response.GetContactPersonDataResponse;
import com.jalsatix.mypspl.model.response.GetContactPersonDetailsResponse;
import com.jalsatix.mypspl.model.response.GetMeetingType;
import com.jalsatix.mypspl.model.response.GetMeetingTypeDataResponse;
import com.jalsatix.mypspl.model.response.GetVehicleRateModel;
import com.jalsatix.mypspl.model.response.LoginResponse;
import com.jalsatix.mypspl.model.response.TripSmartClaimResponse;
import com.jalsatix.mypspl.model.response.VehicleListResponse;
import com.jalsatix.mypspl.mvp.presenter.RequestPresenter;
import com.jalsatix.mypspl.mvp.views.IResponseView;
import com.jalsatix.mypspl.widgets.KEditText;
import com.jalsatix.mypspl.widgets.KTextView;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's response view and as the contact person spinner's selection listener.
 * Every request this screen makes through requestPresenter comes back to responseOk or error, and
 * responseOk tells the replies apart only by their runtime class.
 */
public class Destination_smartDetails extends BaseActivity implements IResponseView, AdapterView.OnItemSelectedListener {

    KEditText et_amount_first_trip, et_amount_second_trip, et_amount_third_trip, et_amount_others, et_remarks;
    Spinner spinner, meeting_type;  //spinner for select contact person,meeting_type
    KEditText contactPerson_et;
    KTextView tv_title, tv_total_amount, tv_mode_first, tv_mode_second, tv_mode_third, tv_distance_first_trip, tv_distance_second_trip, tv_distance_third_trip, bill_code;
    ImageView btn_save;
    private RequestPresenter requestPresenter;
    KEditText customerName_et;
    private String FILL_FORM = "FILL_FORM";
    private String SAVE_FORM = "SAVE_FORM";
    List<GetContactPersonDataResponse> listResponses = new ArrayList<>();
    KEditText add_contact_person_name_et, opf, description;
    /**
     * Only seeds the total label with "0" before the watcher first runs and replaces it with "0.0"
     * or a formatted sum.
     */
    long calulatedValue = 0;
    /**
     * Formats amounts with at most one decimal and drops a trailing ".0", for example 12.34 gives
     * "12.3" and 15.0 gives "15". Locale.ROOT keeps the separator a point on every device, so the
     * text can later go through Double.parseDouble and new BigDecimal.
     */
    DecimalFormat numberFormat = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.ROOT));
    TripSmartClaimRequest tripSmartClaimRequest = new TripSmartClaimRequest();
    private ClaimEntity claimEntity;
    /**
     * Keyed by the leg number string, so a second mode record with the same number replaces the
     * first and yields only one distance lookup.
     */
    HashMap<String, DistanceCalModel> hashMapDistCal = null;

    /**
     * One entry per leg, added by getTripDistance. Index 0, 1 and 2 feed the first, second and
     * third rows in onPostExecute, getTripAmount and setDetails. Any entry past index 2 is kept
     * and serialized but never shown.
     */
    ArrayList<TripModeAndDistance> listModeDistance = new ArrayList<>();
    /**
     * Leg distances in kilometres, set from listModeDistance in onPostExecute.
     * isValidateamountField reads the three leg values, and totalDistance is their sum, which is
     * saved on the trip and the claim.
     */
    private double firstModeDistance = 0.0, secondModeDistance = 0.0, thirdModeDistance = 0.0, totalDistance = 0.0;
    private Trip_Entity tripEntity;
    private String tripId;
    private String personName;
    private List<GetContactPersonDataResponse> getContactPersonDataResponses = null;
    private List<GetMeetingTypeDataResponse> getMeetingTypeDataResponses = null;
    AutoCompleteLoading autoCompleteLoading;
    LinearLayout smart_edit_field;
    CustomerModel customerModel = null;
    RelativeLayout hideSpinnerLayout;
    View line;
    String customerName;
    private ProgressDialog progressDialog;

    /**
     * Reads the trip id and the isNew flag from the launching intent, binds the views, builds the
     * presenter and starts the distance task. It then wires the save button and the customer
     * picker. setViewIds has to run before the save listener is attached, because btn_save is only
     * found there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destination_smart_details);
        spinner = findViewById(R.id.spinner_name);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_smartClaimDetails);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportActionBar().setTitle("Claim Details");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        hideSpinnerLayout = (RelativeLayout) findViewById(R.id.hideSpinnerLayout);
        line = (View) findViewById(R.id.line);

        // tripId keys every trip, leg, location and claim lookup made by this screen.
        tripId = getIntent().getExtras().getString("tripId");

        System.out.println("tripId<><><><> " + tripId);

        int isNew = getIntent().getExtras().getInt("isNew");

        // getInt returns 0 when the extra is missing, so an absent flag also runs the location
        // table's updateTrip for this trip before the distance task reads its locations.
        if (isNew == 0) {
            Controller.getInstance().getAppDatabase().taskLocation().updateTrip(tripId);
        }

        setViewIds();

        requestPresenter = new RequestPresenter(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait....");
        progressDialog.setCancelable(false);

        // Offline, only the toast is shown. The distance task never runs, so the leg rows stay
        // empty and the vehicle rate and meeting type requests are never made.
        if (Controller.getInstance().isConnectingToInternet())
            new MyTripClaimActivity().execute(FILL_FORM);
        else {
            commonClass.showToast("No internet connection!");
        }

        // A one-item placeholder list until contact persons load. checkEmptyField rejects a
        // selection whose text equals this placeholder.
        int position = 0;
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("Select Contact Person Name");
        ArrayAdapter<String> adaspinner = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, arrayList);
        spinner.setAdapter(adaspinner);
        spinner.setSelection(position);

        // Both checks must pass before anything is stored. The button is made unclickable to stop
        // a second save while one is running, and it is turned back on by the failure paths in
        // ClaimSavedDataWithApi, responseOk and error.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Destination_smartDetails.this.checkEmptyField() && isValidateamountField()) {

                    btn_save.setClickable(false);
                    new ClaimSavedDataWithApi().execute("");
                }
            }
        });


        autoCompleteLoading = (AutoCompleteLoading) findViewById(R.id.autoCompleteCity);

        autoCompleteLoading.setAdapter(new CustomerAutoCompleteAdapter(this));

        //On item click listener of AutoCompleteTextView
        autoCompleteLoading.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                       @Override
                                                       public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                                           // The chosen CustomerModel is kept in a field
                                                           // because checkEmptyField and uploadClaim decide
                                                           // later from it which contact person source to use.
                                                           customerModel = (CustomerModel) parent.getItemAtPosition(position);

                                                           // Choosing the customer named "Other" switches to
                                                           // typed customer and contact fields and hides the
                                                           // contact spinner and its separator line. Any other
                                                           // customer hides the typed fields and reloads the
                                                           // spinner from the server.
                                                           if (customerModel.getCustomerName().equalsIgnoreCase("Other")) {
                                                               smart_edit_field.setVisibility(View.VISIBLE);
                                                               autoCompleteLoading.setText(customerModel.getCustomerName());

                                                               tripSmartClaimRequest.setCustomerName(customerName_et.getText().toString());
                                                               tripSmartClaimRequest.setContactPerson(contactPerson_et.getText().toString());

                                                               add_contact_person_name_et.setVisibility(View.GONE);
                                                               hideSpinnerLayout.setVisibility(View.GONE);
                                                               line.setVisibility(View.GONE);
                                                           } else {
                                                               smart_edit_field.setVisibility(View.GONE);
                                                               hideSpinnerLayout.setVisibility(View.VISIBLE);

                                                               autoCompleteLoading.setText(customerModel.getCustomerName());
                                                               tripSmartClaimRequest.setCustomerName("");
                                                               tripSmartClaimRequest.setContactPerson("");

                                                               // The reply arrives in responseOk as a
                                                               // GetContactPersonDetailsResponse and replaces the
                                                               // spinner's adapter.
                                                               getContactpersonDetails(customerModel);

                                                           }
                                                       }
                                                   }
        );
    }

    /**
     * Binds every form view and hides the typed customer fields until "Other" is picked. It
     * attaches the same watcher to the four amount fields, so any edit, including setText calls
     * made in code, recomputes the total.
     */
    private void setViewIds() {
        tv_title = findViewById(R.id.tv_title);
        btn_save = findViewById(R.id.btn_save);
        et_remarks = findViewById(R.id.Remarks);
        add_contact_person_name_et = findViewById(R.id.add_contact_person_name_et);
        add_contact_person_name_et.setVisibility(View.GONE);
        smart_edit_field = (LinearLayout) findViewById(R.id.smart_edit_field);
        customerName_et = findViewById(R.id.customerName_et);
        smart_edit_field.setVisibility(View.GONE);
        contactPerson_et = findViewById(R.id.contactPerson_et);
        tv_total_amount = findViewById(R.id.tv_total_amount);
        tv_total_amount.setText(String.valueOf(calulatedValue));

        tv_mode_first = findViewById(R.id.tv_mode_first);
        tv_mode_second = findViewById(R.id.tv_mode_second);
        tv_mode_third = findViewById(R.id.tv_mode_third);
        tv_distance_first_trip = findViewById(R.id.tv_distance_first_trip);
        tv_distance_second_trip = findViewById(R.id.tv_distance_second_trip);
        tv_distance_third_trip = findViewById(R.id.tv_distance_third_trip);
        et_amount_first_trip = findViewById(R.id.et_amount_first_trip);
        et_amount_second_trip = findViewById(R.id.et_amount_second_trip);
        et_amount_third_trip = findViewById(R.id.et_amount_third_trip);
        et_amount_others = findViewById(R.id.et_amount_others);

        meeting_type = findViewById(R.id.meeting_type);

        opf = findViewById(R.id.opf);
        description = findViewById(R.id.description);
        System.out.println("mode text :  " + tv_mode_first.getText().toString() + "    ,   " + tv_mode_second.getText().toString() + "   ,   " + tv_mode_third.getText().toString());
        et_amount_first_trip.addTextChangedListener(watcher);
        et_amount_second_trip.addTextChangedListener(watcher);
        et_amount_third_trip.addTextChangedListener(watcher);
        et_amount_others.addTextChangedListener(watcher);
    }

    /**
     * Finds the distance of one leg and appends exactly one TripModeAndDistance for it to
     * listModeDistance. The HTTP work runs on a new thread that is joined at once, so the call
     * blocks its caller. It is only called from the distance task's background method. The
     * returned string is always empty; the result is the appended entry.
     */
    public  String getTripDistance(final String mode, final String tripCount, final double myLat, final double myLng, final double endLat, final double endlng) {
        Thread thread = new Thread(new Runnable() {
            @SuppressLint("NewApi")
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    TripModeAndDistance tripModeAndDistance = new TripModeAndDistance();
                    // The key is read from string resources and sent as a query parameter.
                    String googleMapDistanceKey = getText(R.string.google_maps_key).toString();

                    // With units=Metric the reply's distance "value" is in metres, which is why
                    // every branch below divides by 1000.0 to get kilometres.
                    URL urlDistance = new URL("https://maps.googleapis.com/maps/api/distancematrix/json?units=Metric" + "&origins="
                            + myLat + ","
                            + myLng + "&destinations="
                            + endLat + ","
                            + endlng + ""
                            + "&key=" + googleMapDistanceKey);
                    // the API key is left out of the log
                    System.out.println("trip distance url :  " + urlDistance.toString().split("&key=")[0]);
                    conn = (HttpURLConnection) urlDistance.openConnection();
                    conn.setRequestMethod("POST");
                    InputStream in = new BufferedInputStream(conn.getInputStream());
                    String json = convertStreamToString(in);
                    JSONObject object = new JSONObject(json);
                    JSONArray array = object.getJSONArray("rows");
                    // Only the first row and first element are read. An element without a
                    // "distance" object throws, and the catch below leaves the fallback after the
                    // join to add the entry.
                    if (array.length() > 0) {
                        JSONObject distanceObj = array.getJSONObject(0).getJSONArray("elements").getJSONObject(0).getJSONObject("distance");
                        String distanceText = distanceObj.getString("text");
                        System.out.println("trip distance :  " + distanceText);
                        long googleDistance = distanceObj.getLong("value");
                        System.out.println("trip distance :  " + googleDistance);
                        // The recorded distance for the leg comes from its stored GPS points. All
                        // three number checks make the same call, so a leg number other than "1",
                        // "2" or "3" keeps 0 here.
                        long modeDistance = 0;
                        if (tripCount.equalsIgnoreCase("1")) {
                            modeDistance = getModeDistance1(tripCount);
                            System.out.println("trip distance googleDistance 1:  " + modeDistance);
                        }
                        if (tripCount.equalsIgnoreCase("2")) {
                            modeDistance = getModeDistance1(tripCount);
                            System.out.println("trip distance googleDistance 2:  " + modeDistance);
                        }
                        if (tripCount.equalsIgnoreCase("3")) {
                            modeDistance = getModeDistance1(tripCount);
                            System.out.println("trip distance googleDistance 3:  " + modeDistance);
                        }
                        double finalDistance = 0;

                        // The longer road distance wins outright. A longer recorded distance is
                        // used only when it exceeds the road distance by at most 20 percent, with
                        // integer division truncating. For example, a road distance of 10000 m and
                        // a recorded one of 11500 m give diff 1500 and 15 percent, so 11.5 km is
                        // kept. A recorded 13000 m gives 30 percent, so 10.0 km is kept. A road
                        // distance of 0 falls to the else branch and yields 0 km.
                        if (googleDistance > modeDistance) {
                            finalDistance = googleDistance / 1000.0;
                        } else if (modeDistance > googleDistance) {
                            long diff = modeDistance - googleDistance;
                            if (diff > 0 && googleDistance > 0) {
                                long distancePercentage = (diff * 100 / googleDistance);
                                if (distancePercentage <= 20) {
                                    finalDistance = modeDistance / 1000.0;
                                } else {
                                    finalDistance = googleDistance / 1000.0;
                                }
                            } else {
                                finalDistance = googleDistance / 1000.0;
                            }
                        } else {
                            finalDistance = googleDistance / 1000.0;
                        }

                        tripModeAndDistance.setTripMode(mode);
                        tripModeAndDistance.setTripDistance(finalDistance + "");
                        listModeDistance.add(tripModeAndDistance);
                    } else {
                        // An empty "rows" array triggers one retry of the same query with the
                        // second key resource. Its reply goes through the same choice rule as
                        // above.
                        String googleMapKey = getText(R.string.google_maps_key1).toString();
                        URL urlDistance1 = new URL("https://maps.googleapis.com/maps/api/distancematrix/json?units=Metric" + "&origins="
                                + myLat + ","
                                + myLng + "&destinations="
                                + endLat + ","
                                + endlng + ""
                                + "&key=" + googleMapKey);
                        System.out.println("trip distance url :  " + urlDistance1.toString().split("&key=")[0]);
                        conn = (HttpURLConnection) urlDistance1.openConnection();
                        conn.setRequestMethod("POST");
                        in = new BufferedInputStream(conn.getInputStream());
                        json = convertStreamToString(in);
                        object = new JSONObject(json);
                        array = object.getJSONArray("rows");

                        if (array.length() > 0) {
                            JSONObject distanceObj = array.getJSONObject(0).getJSONArray("elements").getJSONObject(0).getJSONObject("distance");
                            String distanceText = distanceObj.getString("text");
                            long googleDistance = distanceObj.getLong("value");
                            System.out.println("trip distance :  " + googleDistance);
                            long modeDistance = 0;
                            if (tripCount.equalsIgnoreCase("1")) {
                                modeDistance = getModeDistance1(tripCount);
                                System.out.println("trip distance googleDistance 1:  " + modeDistance);
                            }
                            if (tripCount.equalsIgnoreCase("2")) {
                                modeDistance = getModeDistance1(tripCount);
                                System.out.println("trip distance googleDistance 2:  " + modeDistance);
                            }
                            if (tripCount.equalsIgnoreCase("3")) {
                                modeDistance = getModeDistance1(tripCount);
                                System.out.println("trip distance googleDistance 3:  " + modeDistance);
                            }
                            double finalDistance = 0;

                            if (googleDistance > modeDistance) {
                                finalDistance = googleDistance / 1000.0;
                            } else if (modeDistance > googleDistance) {
                                long diff = modeDistance - googleDistance;
                                if (diff > 0 && googleDistance > 0) {
                                    long distancePercentage = (diff * 100 / googleDistance);
                                    if (distancePercentage <= 20) {
                                        finalDistance = modeDistance / 1000.0;
                                    } else {
                                        finalDistance = googleDistance / 1000.0;
                                    }
                                } else {
                                    finalDistance = googleDistance / 1000.0;
                                }
                            } else {
                                finalDistance = googleDistance / 1000.0;
                            }
                            tripModeAndDistance.setTripMode(mode);
                            tripModeAndDistance.setTripDistance(finalDistance + "");
                            listModeDistance.add(tripModeAndDistance);

                        } else {
                            // Both replies without rows: the leg falls back to its recorded
                            // distance alone, converted from metres to kilometres.
                            long modeDistance = 0;
                            if (tripCount.equalsIgnoreCase("1")) {
                                modeDistance = getModeDistance1(tripCount);
                                System.out.println("trip distance googleDistance 1:  " + modeDistance);
                            }
                            if (tripCount.equalsIgnoreCase("2")) {
                                modeDistance = getModeDistance1(tripCount);
                                System.out.println("trip distance googleDistance 2:  " + modeDistance);
                            }
                            if (tripCount.equalsIgnoreCase("3")) {
                                modeDistance = getModeDistance1(tripCount);
                                System.out.println("trip distance googleDistance 3:  " + modeDistance);
                            }
                            double finalDistance = modeDistance / 1000.0;
                            tripModeAndDistance.setTripMode(mode);
                            tripModeAndDistance.setTripDistance(finalDistance + "");
                            listModeDistance.add(tripModeAndDistance);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The list size is taken before the thread starts, so an unchanged size after the join
        // means the thread added nothing for this leg.
        int legs = listModeDistance.size();
        thread.start();

        try {
            // join makes the lookup synchronous, and it also makes the thread's addition to the
            // list visible to this thread before the size is read.
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (listModeDistance.size() == legs) {
            // The lookup failed: the leg keeps its slot with the recorded distance alone.
            TripModeAndDistance tripModeAndDistance = new TripModeAndDistance();
            tripModeAndDistance.setTripMode(mode);
            // The recorded distance is converted from metres to kilometres for the fallback entry,
            // the same as the no-rows branch.
            tripModeAndDistance.setTripDistance(getModeDistance1(tripCount) / 1000.0 + "");
            listModeDistance.add(tripModeAndDistance);
        }
        return "";
    }

    /**
     * Asks the server for the contact persons of the chosen customer, using the stored access
     * token. The presenter delivers the reply to responseOk, where a placeholder entry is added in
     * front of the list.
     */
    public void getContactpersonDetails(CustomerModel customerModel) {
        ContactPersonRequest contactPersonRequest = new ContactPersonRequest();
        LoginResponse loginResponse = sharePref.getUserCredential();

        contactPersonRequest.setRequest("getContactPerson");
        contactPersonRequest.setCustomerId(customerModel.getCustomerId());
        HashMap<String, String> requestHeaders = new HashMap<>();

        requestHeaders.put("header", "application/json");
        requestHeaders.put("AccessToken", loginResponse.getAccess_token());

        System.out.println("Contact List:" + new Gson().toJson(contactPersonRequest));
        requestPresenter.requestBackground(API.getContactDetail(requestHeaders, contactPersonRequest), "Please wait...");
    }

    /**
     * Requires a typed amount for every leg whose distance, after CommonClass.round(..., 1), is
     * above zero and whose mode is neither "Two Wheeler" nor "Four Wheeler". Those two modes are
     * priced from the vehicle rate list instead. An empty field or the literal "0.0", which is the
     * value written for unpriced or zero legs, counts as missing. The first failing leg shows its
     * toast and returns false.
     */
    private boolean isValidateamountField() {
        Double d1 = CommonClass.round(firstModeDistance, 1);
        Double d2 = CommonClass.round(secondModeDistance, 1);
        Double d3 = CommonClass.round(thirdModeDistance, 1);
        if (d1 > 0 && (!tv_mode_first.getText().toString().equalsIgnoreCase("Four Wheeler") && !tv_mode_first.getText().toString().equalsIgnoreCase("Two Wheeler"))) {
            if (et_amount_first_trip.getText().toString().isEmpty() || et_amount_first_trip.getText().toString().equalsIgnoreCase("0.0")) {
                commonClass.showToast("Please enter amount of first trip.");
                return false;
            }
        }
        if (d2 > 0 && (!tv_mode_second.getText().toString().equalsIgnoreCase("Four Wheeler") && !tv_mode_second.getText().toString().equalsIgnoreCase("Two Wheeler"))) {
            if (et_amount_second_trip.getText().toString().isEmpty() || et_amount_second_trip.getText().toString().equalsIgnoreCase("0.0")) {
                commonClass.showToast("Please enter amount of second trip.");
                return false;
            }
        }
        if (d3 > 0 && (!tv_mode_third.getText().toString().equalsIgnoreCase("Four Wheeler") && !tv_mode_third.getText().toString().equalsIgnoreCase("Two Wheeler"))) {
            if (et_amount_third_trip.getText().toString().isEmpty() || et_amount_third_trip.getText().toString().equalsIgnoreCase("0.0")) {
                commonClass.showToast("Please enter amount of third trip.");
                return false;
            }
        }
        return true;
    }

    /**
     * Called only from the vehicle rate reply, so the meeting type spinner fills only after the
     * rate list has arrived. Its reply is handled in responseOk as GetMeetingType.
     */
    public void getMeetingType() {
        GetMeetingTypeRequest getMeetingTypeRequest = new GetMeetingTypeRequest();
        getMeetingTypeRequest.setRequest("getMeetingType");

        LoginResponse loginResponse = sharePref.getUserCredential();

        HashMap<String, String> requestHeaders = new HashMap<>();

        requestHeaders.put("header", "application/json");
        requestHeaders.put("AccessToken", loginResponse.getAccess_token());

        System.out.println("Meeting Type<><><" + new Gson().toJson(getMeetingTypeRequest));
        requestPresenter.requestBackground(API.getMeetingType(requestHeaders, getMeetingTypeRequest), "Please wait...");

    }

    /**
     * Reads the reply line by line and appends a newline after each line. The stream is closed in
     * finally. On a read error the text gathered so far is returned, which then fails in the JSON
     * parse.
     */
    private String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));

        StringBuilder sb = new StringBuilder();

        String line = null;

        try {

            while ((line = reader.readLine()) != null) {

                sb.append(line).append('\n');

            }

        } catch (IOException e) {

            e.printStackTrace();

        } finally {

            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return sb.toString();

    }

    /**
     * Dispatches on the reply's class: claim save, vehicle rates, contact persons or meeting
     * types. Any exception inside a branch is caught and printed, so a failing branch leaves the
     * screen as it was and stops the rest of that branch, including later requests it would have
     * started.
     */
    @Override
    public void responseOk(Object o) {

        Gson gson = new Gson();
        System.out.println("response claim :  " + gson.toJson(o));

        try {
            if (o instanceof TripSmartClaimResponse) {
                TripSmartClaimResponse tripSmartClaimResponse = (TripSmartClaimResponse) o;
                // On a "200" status the server's local claim id and claim number are stored on the
                // trip, which is flagged as drafted. The screen then goes to the dashboard and
                // closes.
                if (tripSmartClaimResponse.getStatus().equalsIgnoreCase("200")) {
                    Trip_Entity trip = Controller.getInstance().getAppDatabase().taskTrip().getTripData(tripId);
                    trip.setDrafted(true);
                    trip.setLocalClaimId(tripSmartClaimResponse.getLocalClaimId());
                    trip.setClaimNo(tripSmartClaimResponse.getClaimNo());
                    Controller.getInstance().getAppDatabase().taskTrip().update(trip);
                    Toast.makeText(this, "Data saved successfully.", Toast.LENGTH_SHORT).show();
                    commonClass.gotonextAct(this, Dashboard_Activity.class);
                    finish();
                } else if ("User is not allowed".equalsIgnoreCase(tripSmartClaimResponse.getError())) {
                    commonClass.showAlert_Logout(Destination_smartDetails.this);
                } else {
                    // Any other refusal: save is turned back on so the user can retry.
                    btn_save.setClickable(true);
                    Toast.makeText(this, "Claim not saved!", Toast.LENGTH_SHORT).show();
                }
            }
            // rate list for vehicle type
            else if (o instanceof VehicleListResponse) {
                VehicleListResponse response = (VehicleListResponse) o;

                // Each rate record prices the legs of its vehicle type: "Bike" rates apply to "Two
                // Wheeler" rows and "Car" rates to "Four Wheeler" rows. The amount is the
                // kilometres parsed from the distance label times the rate. For example, "12.5 km"
                // at a rate of 4 gives 50.0, which is shown as "50". The field is then disabled so
                // the priced amount cannot be edited, and each setText also triggers the total
                // watcher.
                List<GetVehicleRateModel> vehicleListDataResponseList = response.getGetDataResponse().getData();
                for (int i = 0; i < vehicleListDataResponseList.size(); i++) {

                    GetVehicleRateModel getVehicleRateModel = vehicleListDataResponseList.get(i);
                    if (getVehicleRateModel.getVehicle().equalsIgnoreCase("Bike")) {
                        if (tv_mode_first.getText().toString().equalsIgnoreCase("Two Wheeler")) {
                            //rate setup for two wheeler
                            double data = Double.parseDouble(getDigitsOnly(tv_distance_first_trip.getText().toString())) * getVehicleRateModel.getRate();
                            if (data > 0) {
                                et_amount_first_trip.setText(numberFormat.format(data) + "");
                            } else {
                                et_amount_first_trip.setText("0.0");
                            }
                            et_amount_first_trip.setEnabled(false);

                        }
                        if (tv_mode_second.getText().toString().equalsIgnoreCase("Two Wheeler")) {
                            double data = Double.parseDouble(getDigitsOnly(tv_distance_second_trip.getText().toString())) * getVehicleRateModel.getRate();
                            if (data > 0) {
                                et_amount_second_trip.setText(numberFormat.format(data) + "");
                            } else {
                                et_amount_second_trip.setText("0.0");
                            }
                            et_amount_second_trip.setEnabled(false);
                        }
                        if (tv_mode_third.getText().toString().equalsIgnoreCase("Two Wheeler")) {
                            double data = Double.parseDouble(getDigitsOnly(tv_distance_third_trip.getText().toString())) * getVehicleRateModel.getRate();
                            if (data > 0) {
                                et_amount_third_trip.setText(numberFormat.format(data) + "");
                            } else {
                                et_amount_third_trip.setText("0.0");
                            }
                            et_amount_third_trip.setEnabled(false);
                        }
                    } else if (getVehicleRateModel.getVehicle().equalsIgnoreCase("Car")) {
                        if (tv_mode_first.getText().toString().equalsIgnoreCase("Four Wheeler")) {
                            //rate setup for Four wheeler
                            double data = Double.parseDouble(getDigitsOnly(tv_distance_first_trip.getText().toString())) * getVehicleRateModel.getRate();
                            if (data > 0) {
                                et_amount_first_trip.setText(numberFormat.format(data) + "");
                            } else {
                                et_amount_first_trip.setText("0.0");
                            }

                            et_amount_first_trip.setEnabled(false);

                        }
                        if (tv_mode_second.getText().toString().equalsIgnoreCase("Four Wheeler")) {
                            //rate setup for Four wheeler
                            double data = Double.parseDouble(getDigitsOnly(tv_distance_second_trip.getText().toString())) * getVehicleRateModel.getRate();
                            if (data > 0) {
                                et_amount_second_trip.setText(numberFormat.format(data) + "");
                            } else {
                                et_amount_second_trip.setText("0.0");
                            }
                            et_amount_second_trip.setEnabled(false);
                        }
                        if (tv_mode_third.getText().toString().equalsIgnoreCase("Four Wheeler")) {
                            //rate setup for Four wheeler
                            double data = Double.parseDouble(getDigitsOnly(tv_distance_third_trip.getText().toString())) * getVehicleRateModel.getRate();
                            if (data > 0) {
                                et_amount_third_trip.setText(numberFormat.format(data) + "");
                            } else {
                                et_amount_third_trip.setText("0.0");
                            }
                            et_amount_third_trip.setEnabled(false);
                        }
                    }
                }

                // Runs after the rates are written, so setDetails can skip priced rows and only
                // restore saved amounts for the rows typed by hand.
                if (tripId != null) {
                    setDetails();
                }

                // The meeting type request is chained here rather than made at start-up.
                getMeetingType();

            }

            // Contact person get detail
            else if (o instanceof GetContactPersonDetailsResponse) {

                System.out.println("response contact :  " + gson.toJson(o));
                listResponses.clear();

                GetContactPersonDetailsResponse contactPersonDetailsResponse = (GetContactPersonDetailsResponse) o;

                getContactPersonDataResponses = contactPersonDetailsResponse.getData();

                // A placeholder with the prompt text is put at index 0 of the server's list. The
                // spinner therefore opens on it, and checkEmptyField rejects it by comparing the
                // selected item's toString text.
                GetContactPersonDataResponse getContactPersonDataResponse = new GetContactPersonDataResponse();

                getContactPersonDataResponse.setContactPersonName("Select Contact Person Name");
                getContactPersonDataResponses.add(0, getContactPersonDataResponse);

                ArrayAdapter dataAdapter = new ArrayAdapter<GetContactPersonDataResponse>(this, android.R.layout.simple_spinner_item, getContactPersonDataResponses);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_list_item_checked);
                spinner.setAdapter(dataAdapter);
                // The listener is registered only after the adapter holds
                // GetContactPersonDataResponse items, because onItemSelected casts the selected
                // item to that type.
                spinner.setOnItemSelectedListener(this);

                if (spinner.getSelectedItem().toString().equalsIgnoreCase("Other")) {
                    commonClass.showToast("others in customer name");
                    tripSmartClaimRequest.setContactPerson(add_contact_person_name_et.getText().toString());
                }

            } else if (o instanceof GetMeetingType) {
                System.out.println("response contact :" + gson.toJson(o));
                GetMeetingType getMeetingType = (GetMeetingType) o;

                // The server list backs the meeting type spinner. A "Select Meeting Type" entry is
                // added at index 0, and checkEmptyField rejects that text or a null selection.
                if (getMeetingType.getData() != null) {
                    getMeetingTypeDataResponses = getMeetingType.getData();

                    ArrayAdapter dataAdapter = new ArrayAdapter<GetMeetingTypeDataResponse>(this, android.R.layout.simple_spinner_item, getMeetingTypeDataResponses);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_list_item_checked);
                    meeting_type.setAdapter(dataAdapter);

                    GetMeetingTypeDataResponse getMeetingTypeDataResponse = new GetMeetingTypeDataResponse();
                    getMeetingTypeDataResponse.setMeetingType("Select Meeting Type");
                    getMeetingTypeDataResponses.add(0, getMeetingTypeDataResponse);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Turns the save button back on and shows the error text. The error is then serialized with
     * Gson, and if its detailMessage field contains the parser's array-versus-object mismatch
     * text, the logout alert is shown. An error without that field throws a JSONException, which
     * is caught here.
     */
    @Override
    public void error(Object error) {
        btn_save.setClickable(true);
        Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show();
        System.out.println("Error><><><><><" + error.toString());
        try {
            JSONObject jsonObject = new JSONObject(new Gson().toJson(error));
            if (jsonObject.getString("detailMessage").contains("Expected BEGIN_ARRAY but was BEGIN_OBJECT")) {
                commonClass.showAlert_Logout(this);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void disMissProgress() {

    }

    @Override
    public void showProgress(String msg) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Builds the headers for the vehicle rate and claim upload calls. The contact and meeting type
     * requests build their own maps with a "header" key instead of Content-Type.
     */
    public HashMap<String, String> getHeader(String accessToken) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("AccessToken", accessToken);
        return headers;
    }

    /**
     * Keeps only digits and points, so "12.5 km" becomes "12.5". A value with no digits becomes an
     * empty string, and Double.parseDouble throws on that.
     */
    private String getDigitsOnly(String value) {
        return value.replaceAll("[^\\d.]", "");
    }

    /**
     * Called once the distance task has finished. Its VehicleListResponse reply drives the rate
     * pricing, setDetails and the meeting type request.
     */
    private void get_VehicleList() {
        VehicleListRequest vehicleListRequest = new VehicleListRequest();
        vehicleListRequest.setRequest("vehicleDetail");
        LoginResponse loginResponse = sharePref.getUserCredential();
        HashMap<String, String> headers = getHeader(loginResponse.getAccess_token());
        requestPresenter.requestBackground(API.getVehicleDetail(headers, vehicleListRequest), "Please wait...");
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with a toast. The order is
     * customer search text, then either the contact spinner for a listed customer or the typed
     * customer and contact fields otherwise, then the typed name for an "Other" contact, then the
     * meeting type, then the remarks field, which its toast calls the subject.
     */
    public boolean checkEmptyField() {


        // Measures the length of the text in the customer search box, not whether a suggestion was
        // picked.
        if (autoCompleteLoading.length() <= 0) {
            commonClass.showToast("Please search customer name.");

            return false;
        }


        // A null customerModel, meaning no suggestion was picked, takes the else branch, so the
        // typed customer and contact fields become mandatory.
        if (customerModel != null && !customerModel.getCustomerName().equalsIgnoreCase("Other")) {
            if (spinner != null) {
                if (spinner.getSelectedItem().toString().equalsIgnoreCase("Select Contact Person Name")) {
                    Toast.makeText(this, "Please select contact person name.", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        } else {
            if (customerName_et.getText().toString().isEmpty()) {
                commonClass.showToast("Please enter customer name.");
                return false;
            }
            if (contactPerson_et.getText().toString().isEmpty()) {
                commonClass.showToast("Please enter contact person.");
                return false;
            }
        }

        if (!customerModel.getCustomerName().equalsIgnoreCase("Other")) {

            // Picking "Other" in the contact spinner makes the revealed typed contact name
            // mandatory.
            if (spinner.getSelectedItem().toString().equalsIgnoreCase("Other")) {
                if (add_contact_person_name_et.getText().toString().isEmpty()) {
                    commonClass.showToast("Please enter contact person.");
                    return false;
                }
            }
        }

        if (meeting_type != null) {
            if (meeting_type.getSelectedItem() == null || meeting_type.getSelectedItem().toString().equalsIgnoreCase("Select Meeting Type")) {
                Toast.makeText(this, "Please select meeting type.", Toast.LENGTH_SHORT).show();
                return false;
            }
        }


        if (et_remarks.getText().toString().isEmpty()) {
            commonClass.showToast("Please enter subject.");
            return false;
        }


        return true;
    }


    /**
     * Loads the trip's legs, finds every leg's distance in the background, then fills the leg rows
     * on the UI thread. The loading dialog is open from onPreExecute until onPostExecute.
     */
    private class MyTripClaimActivity extends AsyncTask<String, Void, Long> {

        @Override
        protected Long doInBackground(String... strings) {
            // Each leg is built as a source and destination pair. Leg "1" starts at the trip's own
            // start point, and every later leg starts where the previous record in the DAO's
            // returned order ended. For example, with leg 1 at A and leg 2 at B, leg 1 runs from
            // the trip start to A and leg 2 from A to B.
            hashMapDistCal = new HashMap<>();
            Trip_Entity tripEntity = Controller.getInstance().getAppDatabase().taskTrip().getTripData(tripId);
            List<Tripmode_Entity> listTripMode = Controller.getInstance().getAppDatabase().taskTripmode().getRecordsByTripId(tripId);
            System.out.println("Trip mode Entity  size <><><> " + listTripMode.size());

            double srcLat = 0, srcLng = 0;
            for (Tripmode_Entity tripmodeEntity : listTripMode) {
                DistanceCalModel distanceCalModel = new DistanceCalModel();
                distanceCalModel.setTripMode(tripmodeEntity.getMode());
                distanceCalModel.setTripCount(tripmodeEntity.getTripCount());
                distanceCalModel.setDestinationLat(Double.parseDouble(tripmodeEntity.getLat()));
                distanceCalModel.setDestinationLng(Double.parseDouble(tripmodeEntity.getLng()));
                if (tripmodeEntity.getTripCount().equalsIgnoreCase("1")) {
                    distanceCalModel.setSourceLat(Double.parseDouble(tripEntity.getLat()));
                    distanceCalModel.setSourceLng(Double.parseDouble(tripEntity.getLng()));
                    srcLat = Double.parseDouble(tripmodeEntity.getLat());
                    srcLng = Double.parseDouble(tripmodeEntity.getLng());
                    hashMapDistCal.put(tripmodeEntity.getTripCount(), distanceCalModel);
                } else {
                    distanceCalModel.setSourceLat(srcLat);
                    distanceCalModel.setSourceLng(srcLng);
                    srcLat = Double.parseDouble(tripmodeEntity.getLat());
                    srcLng = Double.parseDouble(tripmodeEntity.getLng());
                    hashMapDistCal.put(tripmodeEntity.getTripCount(), distanceCalModel);
                }
            }
            if (hashMapDistCal != null) {

                // Each map value gets one blocking getTripDistance call, so the legs are looked up
                // one after another. Each call adds exactly one list entry.
                for (DistanceCalModel disModel : hashMapDistCal.values()) {
                    System.out.println("trip mode : mode size" + disModel.getTripMode() + "  ,  " + disModel.getTripCount());
                    System.out.println("trip mode : lat lng <><><>" + disModel.getSourceLat() + "  ,  " + disModel.getSourceLng());
                    getTripDistance(disModel.getTripMode(), disModel.getTripCount(), disModel.getSourceLat(), disModel.getSourceLng(), disModel.getDestinationLat(), disModel.getDestinationLng());
                }
            }
            return null;
        }

        /**
         * Clears the three shared distance preferences, then writes leg i of listModeDistance into
         * row i for the first three entries. A leg rounded to zero kilometres, or a row with no
         * leg, gets a disabled amount field. The others field is enabled if any leg is a two- or
         * four-wheeler. The rounded total is saved on the trip. The loading dialog is closed and
         * the vehicle rate list is requested even on the failure path.
         */
        @Override
        protected void onPostExecute(Long aLong) {
            super.onPostExecute(aLong);

            System.out.println("listModeDistance  <><><><> " + listModeDistance.size());
            sharePref.setDistance1(0L);
            sharePref.setDistance2(0L);
            sharePref.setDistance3(0L);
            if (listModeDistance.size() > 0) {

                for (int i = 0; i < listModeDistance.size(); i++) {
                    TripModeAndDistance tripModeAndDistance = listModeDistance.get(i);

                    if (tripModeAndDistance.getTripMode().equalsIgnoreCase("Four Wheeler") || tripModeAndDistance.getTripMode().equalsIgnoreCase("Two Wheeler")) {
                        et_amount_others.setEnabled(true);
                    }
                    if (i == 0) {
                        firstModeDistance = Double.parseDouble(getDigitsOnly(tripModeAndDistance.getTripDistance()));
                        tv_mode_first.setText(tripModeAndDistance.getTripMode());
                        Double totalDist = CommonClass.round(firstModeDistance, 1);
                        if (totalDist <= 0) {
                            et_amount_first_trip.setEnabled(false);
                        }
                        tv_distance_first_trip.setText(totalDist + " km");
                    } else if (i == 1) {
                        secondModeDistance = Double.parseDouble(getDigitsOnly(tripModeAndDistance.getTripDistance()));
                        tv_mode_second.setText(tripModeAndDistance.getTripMode());
                        Double totalDist = CommonClass.round(secondModeDistance, 1);
                        if (totalDist <= 0) {
                            et_amount_second_trip.setEnabled(false);
                        }
                        tv_distance_second_trip.setText(totalDist + " km");
                    } else if (i == 2) {
                        thirdModeDistance = Double.parseDouble(getDigitsOnly(tripModeAndDistance.getTripDistance()));
                        tv_mode_third.setText(tripModeAndDistance.getTripMode());
                        Double totalDist = CommonClass.round(thirdModeDistance, 1);
                        if (totalDist <= 0) {
                            et_amount_third_trip.setEnabled(false);
                        }
                        tv_distance_third_trip.setText(totalDist + " km");
                    }
                    // Recomputed on every pass, so after the loop it is the sum of the three row
                    // distances. Entries past the third do not add to it.
                    totalDistance = firstModeDistance + secondModeDistance + thirdModeDistance;
                }

                if (tv_mode_first.getText().length() <= 0) {
                    et_amount_first_trip.setEnabled(false);
                }
                if (tv_mode_second.getText().length() <= 0) {
                    et_amount_second_trip.setEnabled(false);
                }
                if (tv_mode_third.getText().length() <= 0) {
                    et_amount_third_trip.setEnabled(false);
                }
                Trip_Entity tripEntity = Controller.getInstance().getAppDatabase().taskTrip().getTripData(tripId);
                tripEntity.setDistance("" + CommonClass.round(totalDistance,1));
                Controller.getInstance().getAppDatabase().taskTrip().update(tripEntity);

            } else {
                commonClass.showToast("Failed to connect server, Please try again later!");
                finish();
            }

            LoadingDialog.hide();
            get_VehicleList();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LoadingDialog.openDialog(Destination_smartDetails.this);
        }

    }

    /**
     * Stores the claim locally, then hands off to uploadClaim. doInBackground returns the
     * resulting row id or update result, and onPostExecute treats only a positive value as
     * success.
     */
    private class ClaimSavedDataWithApi extends AsyncTask<String, Void, Long> {

        @Override
        protected Long doInBackground(String... strings) {

            claimEntity = new ClaimEntity();
            claimEntity.setTrip_id(tripId);
            // The per-leg modes, distances and typed amounts are stored as one JSON text.
            // setDetails and setTripModeData read it back into TripModeAndDistance.
            String amountMode = getTripAmount();
            claimEntity.setMode(amountMode);
            claimEntity.setTotalDistance(String.valueOf(totalDistance));

            if (!et_remarks.getText().toString().isEmpty()) {
                claimEntity.setRemark(et_remarks.getText().toString());
            }
            if (!et_amount_others.getText().toString().isEmpty()) {
                // The "0" prefix reads a lone "." as 0, as the watcher does.
                claimEntity.setOthers(Double.parseDouble("0" + et_amount_others.getText().toString()));
            }
            if (!tv_total_amount.getText().toString().isEmpty()) {
                // The total label only ever holds "0", "0.0" or a numberFormat string, and all of
                // these parse here because of the point separator.
                claimEntity.setTotal(Double.parseDouble(tv_total_amount.getText().toString()));
            }

            // A new row is inserted, then the trip's claim is looked up again. If one is found,
            // the entity takes that row's id and is updated, and claimId becomes the update's
            // return value. If none is found, a second insert is made. Only a positive result
            // flags the trip as having an applied claim.
            long claimId = Controller.getInstance().getAppDatabase().taskClaim().insert(claimEntity);

            System.out.println("claim id :1   " + claimId);
            ClaimEntity claimEntityForUpdate = Controller.getInstance().getAppDatabase().taskClaim().getClaimEntity(tripId);
            System.out.println("Bill code :-  1111 claimEntity  <><><><>" + new Gson().toJson(claimEntity));
            System.out.println("Bill code :-  claimEntityforUpdate <><><><>" + new Gson().toJson(claimEntityForUpdate));
            if (claimEntityForUpdate != null) {
                claimEntity.setId(claimEntityForUpdate.getId());
                System.out.println("Bill code :-  2222 claimEntity  <><><><>" + new Gson().toJson(claimEntity));
                claimId = Controller.getInstance().getAppDatabase().taskClaim().update(claimEntity);
            } else {
                claimId = Controller.getInstance().getAppDatabase().taskClaim().insert(claimEntity);
            }

            if (claimId > 0) {
                Trip_Entity tripEntity = Controller.getInstance().getAppDatabase().taskTrip().getTripData(tripId);
                tripEntity.setTripAppliedClaim(true);
                Controller.getInstance().getAppDatabase().taskTrip().update(tripEntity);
            }
            return claimId;

        }

        /**
         * A positive id sends the stored claim to the server. Zero, a negative value or null turns
         * the save button back on and reports that nothing was saved.
         */
        @Override
        protected void onPostExecute(Long aLong) {
            super.onPostExecute(aLong);
            System.out.println("claim id :3   " + aLong);
            if (aLong != null) {
                if (aLong > 0) {
                    uploadClaim();

                } else {
                    btn_save.setClickable(true);
                    Toast.makeText(Destination_smartDetails.this, "Claim not saved!", Toast.LENGTH_SHORT).show();
                }

            } else {
                btn_save.setClickable(true);
                Toast.makeText(Destination_smartDetails.this, "Claim not saved!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Copies the typed amount of each of the first three rows into the matching list entry. An
     * empty field leaves that entry's amount as it was, which can be null. It then returns the
     * whole list as JSON, using the entry's field names as keys.
     */
    private String getTripAmount() {
        Gson gson = new Gson();
        for (int i = 0; i < listModeDistance.size(); i++) {
            TripModeAndDistance tripModeAndDistance = listModeDistance.get(i);
            if (i == 0) {
                String amount = et_amount_first_trip.getText().toString();
                if (amount.length() > 0) {
                    tripModeAndDistance.setTripAmount(amount);
                }
            } else if (i == 1) {
                String amount = et_amount_second_trip.getText().toString();
                if (amount.length() > 0) {
                    tripModeAndDistance.setTripAmount(amount);
                }
            } else if (i == 2) {
                String amount = String.valueOf(et_amount_third_trip.getText());
                if (amount.length() > 0) {
                    tripModeAndDistance.setTripAmount(amount);
                }
            }
        }
        return gson.toJson(listModeDistance);
    }

    /**
     * Offline, the claim stays in the local database and the user is sent to the dashboard.
     * Online, the request is built from the stored claim, the trip row, leg records "1" to "3",
     * the customer picker and both spinners. It is sent as a "smartOfficeClaimSaveDraft", and the
     * reply is handled in responseOk.
     */
    private void uploadClaim() {
        if (Controller.getInstance().isConnectingToInternet()) {

            Tripmode_Entity mode1 = null, mode2 = null, mode3 = null;
            ClaimEntity claimEntity1 = null;
            try {
                mode1 = Controller.getInstance().getAppDatabase().taskTripmode().getRecordByTripId(tripId, "1");
                mode2 = Controller.getInstance().getAppDatabase().taskTripmode().getRecordByTripId(tripId, "2");
                mode3 = Controller.getInstance().getAppDatabase().taskTripmode().getRecordByTripId(tripId, "3");
                claimEntity1 = Controller.getInstance().getAppDatabase().taskClaim().getClaimEntity(tripId);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            LoginResponse loginResponse = sharePref.getUserCredential();
            tripEntity = Controller.getInstance().getAppDatabase().taskTrip().getTripData(tripId);

            TripSmartClaimRequest tripClaimRequest = new TripSmartClaimRequest();
            // Leg modes, kilometres and amounts come from the claim's stored JSON rather than from
            // the views, so they match what was saved.
            setTripModeData(tripClaimRequest, claimEntity1);
            tripClaimRequest.setTotalKms(claimEntity1.getTotalDistance());

            tripClaimRequest.setParkingTollCharges(String.valueOf(claimEntity1.getOthers()));
            tripClaimRequest.setTotal(String.valueOf(claimEntity1.getTotal()));
            String remark = "";
            if (claimEntity1.getRemark() != null) {
                remark = claimEntity1.getRemark();
                tripClaimRequest.setRemarks(remark + "");
            } else {
                tripClaimRequest.setRemarks("");
            }


            tripClaimRequest.setBillCode(claimEntity1.getProject_name());

            tripClaimRequest.setRequest("smartOfficeClaimSaveDraft");
            tripClaimRequest.setClaimType("local");
            tripClaimRequest.setEmpCode(loginResponse.getEmp_code());
            tripClaimRequest.setClaimDate(tripEntity.getEndDate());
            tripClaimRequest.setRoundTrip("");
            tripClaimRequest.setCurrentCity("5");
            tripClaimRequest.setSourceLat(tripEntity.getLat());
            tripClaimRequest.setSourceLang(tripEntity.getLng());
            tripClaimRequest.setSourceAdd(tripEntity.getAddress());
            tripClaimRequest.setDestinationLat(tripEntity.getEnd_lat());
            tripClaimRequest.setDestinationLang(tripEntity.getEnd_lng());
            tripClaimRequest.setDestinationAdd(tripEntity.getEndAddress());
            tripClaimRequest.setPurpose("");
            // Leg 1 spans the trip's start and end times. Each later leg starts at the time
            // recorded for the previous leg, for example leg 2 runs from leg 1's record time to
            // leg 2's record time.
            tripClaimRequest.setMode1starttime(tripEntity.getStartDate() + " " + tripEntity.getStartTime());
            tripClaimRequest.setMode1endtime(tripEntity.getEndDate() + " " + tripEntity.getEndTime());

            if (mode2 != null) {
                tripClaimRequest.setMode2starttime(mode1.getDate() + " " + mode1.getTime());
                tripClaimRequest.setMode2endtime(mode2.getDate() + " " + mode2.getTime());
                tripClaimRequest.setD2Lat(mode2.getLat() + "");
                tripClaimRequest.setD2Long(mode2.getLng() + "");
                tripClaimRequest.setD2Time(mode2.getDate() + " " + mode2.getTime());
                tripClaimRequest.setD2Address(mode2.getAddress());
            } else {
                tripClaimRequest.setMode2starttime("");
                tripClaimRequest.setMode2endtime("");
                tripClaimRequest.setD2Lat("");
                tripClaimRequest.setD2Long("");
                tripClaimRequest.setD2Time("");
                tripClaimRequest.setD2Address("");
            }
            if (mode3 != null) {
                tripClaimRequest.setMode3starttime(mode2.getDate() + " " + mode2.getTime());
                tripClaimRequest.setMode3endtime(mode3.getDate() + " " + mode3.getTime());
            } else {
                tripClaimRequest.setMode3starttime("");
                tripClaimRequest.setMode3endtime("");
            }
            if (mode1 != null) {
                tripClaimRequest.setD1Address(mode1.getAddress());
                tripClaimRequest.setD1Lat(mode1.getLat() + "");
                tripClaimRequest.setD1Long(mode1.getLng() + "");
                tripClaimRequest.setD1Time(mode1.getDate() + " " + mode1.getTime());
            }
            tripClaimRequest.setSourceTime(tripEntity.getStartDate() + " " + tripEntity.getStartTime());
            tripClaimRequest.setDestinationTime(tripEntity.getEndDate() + " " + tripEntity.getEndTime());

            if (customerModel != null) {
                tripClaimRequest.setCustomerName(customerModel.getCustomerName());
                tripClaimRequest.setCustomerId(customerModel.getCustomerId());
            } else {
                tripClaimRequest.setCustomerName(customerName_et.getText().toString());
                tripClaimRequest.setCustomerId("");
            }

            // The typed contact and customer fields are used when the spinner is hidden, as for
            // the "Other" customer, or when no suggestion was picked. Otherwise the spinner's
            // selected entry supplies the contact id, and its name is sent unless it is "Other",
            // in which case the typed name is sent.
            if (!spinner.isShown() || customerModel == null) {
                tripClaimRequest.setContactPerson(contactPerson_et.getText().toString());

                //enter customer name and contact person
                tripClaimRequest.setCustomerName(customerName_et.getText().toString());

                tripClaimRequest.setContactPersonId(customerModel.getCustomerId());


            } else {
                int selectedPos = spinner.getSelectedItemPosition();
                GetContactPersonDataResponse getContactPersonDataResponse = (GetContactPersonDataResponse) spinner.getItemAtPosition(selectedPos);

                if (getContactPersonDataResponse != null) {
                    tripClaimRequest.setContactPersonId(getContactPersonDataResponse.getContactPersonId());

                    if (!getContactPersonDataResponse.getContactPersonName().equalsIgnoreCase("Other")) {
                        tripClaimRequest.setContactPerson(getContactPersonDataResponse.getContactPersonName());
                    } else {
                        //edit text is enabled for others input in contact person
                        tripClaimRequest.setContactPerson(add_contact_person_name_et.getText().toString());
                    }
                } else {
                    //no contact person selected
                    tripClaimRequest.setContactPerson("");
                    tripClaimRequest.setContactPersonId("");
                }
            }


            // getting the selected meeting type
            int meetingTypePosition = meeting_type.getSelectedItemPosition();

            GetMeetingTypeDataResponse getMeetingTypeDataResponse = (GetMeetingTypeDataResponse) meeting_type.getItemAtPosition(meetingTypePosition);

            tripClaimRequest.setSubject("");
            if (getMeetingTypeDataResponse != null) {
                tripClaimRequest.setMeetingType(getMeetingTypeDataResponse.getMeetingId());
            } else {
                tripClaimRequest.setContactPersonId("");
            }
            tripClaimRequest.setDescription(description.getText().toString());
            tripClaimRequest.setOPF(opf.getText().toString());

            // Blank ids mark the request as a new draft. The server's claim id and number are
            // saved on the trip when the reply comes back.
            tripClaimRequest.setLocalClaimID("");
            tripClaimRequest.setClaimNo("");
            tripClaimRequest.setClaimID("");
            tripClaimRequest.setClaimHTotal("");

            HashMap<String, String> headers = getHeader(loginResponse.getAccess_token());
            System.out.println("request values :    " + new Gson().toJson(tripClaimRequest));

            requestPresenter.requestBackground(API.tripSmartClaim(headers, tripClaimRequest), "Getting address...");
        } else {
            Toast.makeText(Destination_smartDetails.this, "Claim saved in local database successfully", Toast.LENGTH_SHORT).show();
            commonClass.gotonextAct(this, Dashboard_Activity.class);
            finish();
        }
    }

    /**
     * Reads the stored leg JSON and fills the three mode, kilometre and amount slots of the
     * request. A mode name that GetTripModeNumber does not map, or a leg that is missing, leaves
     * leg 1 at "1" and legs 2 and 3 at "0". A missing leg sends distance "0.0" and an empty
     * amount.
     */
    private void setTripModeData(TripSmartClaimRequest request, ClaimEntity claimEntity) {
        String mode = "1";
        String amount1 = "";
        String amount2 = "";
        String amount3 = "";
        double distance1 = 0;
        double distance2 = 0;
        double distance3 = 0;

        Gson gson = new Gson();
        String modeString = claimEntity.getMode();
        ArrayList<TripModeAndDistance> listTripMode = gson.fromJson(modeString, new TypeToken<ArrayList<TripModeAndDistance>>() {
        }.getType());

        String mode2 = "0";
        String mode3 = "0";
        for (int i = 0; i < listTripMode.size(); i++) {
            TripModeAndDistance modeAndDistance = listTripMode.get(i);
            if (i == 0) {
                GetTripModeNumber getTripModeNumber = GetTripModeNumber.getInstance();
                if (getTripModeNumber.getTripModeInNumber(modeAndDistance.getTripMode()) != null) {
                    GetTripModeNumber getTripModeNumber1 = GetTripModeNumber.getInstance();
                    mode = getTripModeNumber1.getTripModeInNumber(modeAndDistance.getTripMode());
                }
                distance1 = CommonClass.round(Double.parseDouble(getDigitsOnly(modeAndDistance.getTripDistance())), 1);
                if (modeAndDistance.getTripAmount() != null) {
                    amount1 = modeAndDistance.getTripAmount();
                }
                System.out.println("data====: 1" + "   " + mode + "  , " + distance1 + "  ,  " + amount1);
            } else if (i == 1) {
                GetTripModeNumber getTripModeNumber = GetTripModeNumber.getInstance();
                if (getTripModeNumber.getTripModeInNumber(modeAndDistance.getTripMode()) != null) {
                    GetTripModeNumber getTripModeNumber1 = GetTripModeNumber.getInstance();
                    mode2 = getTripModeNumber1.getTripModeInNumber(modeAndDistance.getTripMode());
                }
                distance2 = CommonClass.round(Double.parseDouble(getDigitsOnly(modeAndDistance.getTripDistance())), 1);
                if (modeAndDistance.getTripAmount() != null) {
                    amount2 = modeAndDistance.getTripAmount();
                }
                System.out.println("data====: 2" + "   " + mode2 + "  , " + distance2 + "  ,  " + amount2);
            } else if (i == 2) {
                GetTripModeNumber getTripModeNumber = GetTripModeNumber.getInstance();
                if (getTripModeNumber.getTripModeInNumber(modeAndDistance.getTripMode()) != null) {
                    GetTripModeNumber getTripModeNumber1 = GetTripModeNumber.getInstance();
                    mode3 = getTripModeNumber1.getTripModeInNumber(modeAndDistance.getTripMode());
                }
                distance3 = CommonClass.round(Double.parseDouble(getDigitsOnly(modeAndDistance.getTripDistance())), 1);
                if (modeAndDistance.getTripAmount() != null) {
                    amount3 = modeAndDistance.getTripAmount();
                }
                System.out.println("data====:3 " + "   " + mode3 + "  , " + distance3 + "  ,  " + amount3);
            }
        }
        request.setMode1(mode);
        request.setAmount1(amount1);
        // The rounded double is turned back into text and stripped of anything but digits and
        // points, for example 12.5 gives "12.5".
        request.setKms1(getDigitsOnly(distance1 + ""));
        request.setMode2(mode2);
        request.setAmount2(amount2);
        request.setKms2(getDigitsOnly(distance2 + ""));
        request.setMode3(mode3);
        request.setKms3(getDigitsOnly(distance3 + ""));
        request.setAmount3(amount3);
        System.out.println("tripClaimRequest <><><><>" + new Gson().toJson(request));
    }


    /**
     * Reveals the typed contact name field only while "Other" is selected. It is registered only
     * on the contact spinner, whose items are GetContactPersonDataResponse.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        GetContactPersonDataResponse contactPersonDataResponse = (GetContactPersonDataResponse) parent.getItemAtPosition(position);
        personName = contactPersonDataResponse.getContactPersonName();
        if (contactPersonDataResponse.getContactPersonName().equalsIgnoreCase("Other")) {
            add_contact_person_name_et.setVisibility(View.VISIBLE);
        } else {
            add_contact_person_name_et.setVisibility(View.GONE);
        }
    }

    /**
     * Gson uses these field names as the JSON keys of the claim's stored mode text. Renaming a
     * field would stop saved claims from reading their values back.
     */
    private class TripModeAndDistance {
        String tripMode;
        String tripDistance;
        String tripAmount;

        public String getTripMode() {
            return tripMode;
        }

        public void setTripMode(String tripMode) {
            this.tripMode = tripMode;
        }

        public String getTripDistance() {
            return tripDistance;
        }

        public void setTripDistance(String tripDistance) {
            this.tripDistance = tripDistance;
        }

        public String getTripAmount() {
            return tripAmount;
        }

        public void setTripAmount(String tripAmount) {
            this.tripAmount = tripAmount;
        }
    }

    /**
     * Restores a previously saved claim's others amount, remarks and per-row amounts. A row whose
     * mode is "Two Wheeler" or "Four Wheeler" keeps its rate-priced value. Any other row gets its
     * saved amount, or "0.0" when the stored list has no amount for it. Every setText here also
     * reruns the total watcher.
     */
    private void setDetails() {
        ClaimEntity getClaimDetails = Controller.getInstance().getAppDatabase().taskClaim().getClaimEntity(tripId);

        String first_text = "0.0";
        String second_text = "0.0";
        String third_text = "0.0";

        if (getClaimDetails != null) {
            et_amount_others.setText(getClaimDetails.getOthers() + "");
            et_remarks.setText(getClaimDetails.getRemark());

            if (getClaimDetails.getMode() != null) {

                System.out.println("Mode data <><> " + getClaimDetails.getMode());

                Gson gson = new Gson();
                String modeString = getClaimDetails.getMode();
                ArrayList<TripModeAndDistance> listTripMode = gson.fromJson(modeString, new TypeToken<ArrayList<TripModeAndDistance>>() {
                }.getType());
                for (int i = 0; i < listTripMode.size(); i++) {

                    TripModeAndDistance modeAndDistance = listTripMode.get(i);

                    if (modeAndDistance != null) {
                        switch (i) {
                            case 0:
                                if (modeAndDistance.getTripAmount() != null)
                                    first_text = modeAndDistance.getTripAmount();
                                break;
                            case 1:
                                if (modeAndDistance.getTripAmount() != null)
                                    second_text = modeAndDistance.getTripAmount();
                                break;
                            case 2:
                                if (modeAndDistance.getTripAmount() != null)
                                    third_text = modeAndDistance.getTripAmount();
                                break;
                        }
                    }

                    // These three writes run on every loop pass, so the final pass writes every
                    // amount collected.
                    if (!tv_mode_first.getText().toString().equalsIgnoreCase("Two Wheeler") && !tv_mode_first.getText().toString().equalsIgnoreCase("Four Wheeler"))
                        et_amount_first_trip.setText(first_text);

                    if (!tv_mode_second.getText().toString().equalsIgnoreCase("Two Wheeler") && !tv_mode_second.getText().toString().equalsIgnoreCase("Four Wheeler"))
                        et_amount_second_trip.setText(second_text);

                    if (!tv_mode_third.getText().toString().equalsIgnoreCase("Two Wheeler") && !tv_mode_third.getText().toString().equalsIgnoreCase("Four Wheeler"))
                        et_amount_third_trip.setText(third_text);
                }

            }
        }
    }

    /**
     * Recomputes the total from scratch whenever any amount field changes.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Adds the four fields as BigDecimal to avoid binary rounding in the sum. An empty
            // field counts as zero, and a leading point gets a "0" prefix, so ".5" reads as 0.5.
            // bigDecimal5 is never assigned and stays zero. For example, 50, 12.5, an empty field
            // and 20 give 82.5, shown as "82.5". A sum of zero or below is shown as "0.0".
            BigDecimal bigDecimal1, bigDecimal2, bigDecimal3, bigDecimal4, bigDecimal5;
            bigDecimal1 = bigDecimal2 = bigDecimal3 = bigDecimal4 = bigDecimal5 = BigDecimal.ZERO;

            if (et_amount_first_trip.getText().length() > 0) {
                String value = et_amount_first_trip.getText().toString();
                if (value.startsWith(".")) {
                    value = "0" + value;
                }
                bigDecimal1 = new BigDecimal(value);
            }
            if (et_amount_second_trip.getText().length() > 0) {
                String value = et_amount_second_trip.getText().toString();
                if (value.startsWith(".")) {
                    value = "0" + value;
                }
                bigDecimal2 = new BigDecimal(value);
            }
            if (et_amount_third_trip.getText().length() > 0) {
                String value = et_amount_third_trip.getText().toString();
                if (value.startsWith(".")) {
                    value = "0" + value;
                }
                bigDecimal3 = new BigDecimal(value);
            }
            if (et_amount_others.getText().length() > 0) {
                String value = et_amount_others.getText().toString();
                if (value.startsWith(".")) {
                    value = "0" + value;
                }
                bigDecimal4 = new BigDecimal(value);
            }
            BigDecimal data = bigDecimal1.add(bigDecimal2).add(bigDecimal3).add(bigDecimal4).add(bigDecimal5);

            if (data.compareTo(BigDecimal.ZERO) > 0) {
                tv_total_amount.setText(numberFormat.format(data)+"");
            } else {
                tv_total_amount.setText("0.0");
            }
        }
    };

    /**
     * Returns the recorded distance of one leg, computed by CommonClass.getModeDistance from that
     * leg's stored locations. getTripDistance treats the result as metres.
     */
    public long getModeDistance1(String tripCount) {
        List<Location_Entity> listLocation = Controller.getInstance().getAppDatabase().taskLocation().getRecordsByTripId(tripId, tripCount);
        return CommonClass.getModeDistance(listLocation);
    }

    /**
     * Clears the three shared distance preferences on the way out, as onPostExecute does when the
     * rows are filled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        sharePref.setDistance1(0L);
        sharePref.setDistance2(0L);
        sharePref.setDistance3(0L);
    }


}
