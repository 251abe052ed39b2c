/*
 * Builds and saves the expense claim for one recorded trip of up to three legs. onCreate starts
 * MyTripClaimActivity, which derives each leg's start and end points from the stored trip and
 * trip-mode records, then calls getTripDistance once per leg. Each leg gets one entry in
 * listModeDistance, and its position (0, 1 or 2) decides which of the three screen rows it fills.
 * After the rows are filled, a chain of requests runs through responseOk: vehicle rates price the
 * Two and Four Wheeler rows, then setDetails restores a saved claim, then the project list fills
 * the spinner. Saving validates the amounts and writes a ClaimEntity whose mode field is the JSON
 * of listModeDistance. uploadClaim then turns that entity and the trip records into a
 * TripClaimRequest, and the server reply stores the claim number back on the trip.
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
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.Utils.CommonClass;
import com.jalsatix.mypspl.Utils.GetTripModeNumber;
import com.jalsatix.mypspl.Utils.LoadingDialog;
import com.jalsatix.mypspl.app.Controller;
import com.jalsatix.mypspl.database.tableentity.ClaimEntity;
import com.jalsatix.mypspl.database.tableentity.Location_Entity;
import com.jalsatix.mypspl.database.tableentity.Trip_Entity;
import com.jalsatix.mypspl.database.tableentity.Tripmode_Entity;
import com.jalsatix.mypspl.model.DistanceCalModel;
import com.jalsatix.mypspl.model.request.ProjectListRequest;
import com.jalsatix.mypspl.model.request.TripClaimRequest;
import com.jalsatix.mypspl.model.request.VehicleListRequest;
import com.jalsatix.mypspl.model.response.GetVehicleRateModel;
import com.jalsatix.mypspl.model.response.LoginResponse;
import com.jalsatix.mypspl.model.response.ProjectListResponse;
import com.jalsatix.mypspl.model.response.TripClaimResponse;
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
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own IResponseView, so every presenter reply lands in responseOk or error, and
 * responseOk tells the replies apart by their runtime type.
 */
public class ClaimDetailsActivity extends BaseActivity implements IResponseView, AdapterView.OnItemSelectedListener {

    /**
     * Made unclickable while a save runs, so a second tap cannot start another save. Each failure
     * path (the local save, a refused upload, error) makes it clickable again.
     */
    ImageView btn_save;

    /**
     * The first, second and third row views show listModeDistance entries 0, 1 and 2.
     */
    KTextView bill_code, tv_title, tv_total_amount, tv_mode_first, tv_mode_second, tv_mode_third, tv_distance_first_trip, tv_distance_second_trip, tv_distance_third_trip;
    /**
     * The typed amounts. The shared watcher sums these four fields into tv_total_amount, and
     * getTripAmount copies the first three into the leg entries when saving.
     */
    KEditText et_amount_first_trip, et_amount_second_trip, et_amount_third_trip, et_amount_others, et_remarks;
    /**
     * Reloaded from the database each time uploadClaim runs.
     */
    private Trip_Entity tripEntity;
    private String FILL_FORM = "FILL_FORM";
    private String SAVE_FORM = "SAVE_FORM";
    private ProgressDialog progressDialog;
    private RequestPresenter requestPresenter;
    private Spinner spinner;
    /**
     * The spinner's items, with a placeholder inserted at position 0, so a selected position of 0
     * means no project.
     */
    private List<ProjectListResponse> listResponses;
    /**
     * Rebuilt from scratch on every save, then inserted or updated against the row stored for this
     * trip.
     */
    private ClaimEntity claimEntity;
    /**
     * Only seeds the total label, which shows "0" until the watcher first runs.
     */
    long calulatedValue = 0l;
    private String tripId;
    String billCode = "";
    boolean lastCount = false;
    /**
     * Locale.ROOT keeps '.' as the decimal separator whatever the device locale, so the formatted
     * text can be parsed back with Double.parseDouble. "#.#" keeps at most one fractional digit
     * and drops a trailing zero: 40.0 formats as "40" and 12.34 as "12.3".
     */
    DecimalFormat numberFormat = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.ROOT));
    /**
     * One DistanceCalModel per leg, keyed by the leg's trip-count string. A second record with the
     * same count replaces the first, so each count yields only one lookup.
     */
    HashMap<String, DistanceCalModel> hashMapDistCal = null;
    /**
     * Filled once per screen in getTripDistance and read by position everywhere else. It stays
     * empty when the form was not filled.
     */
    ArrayList<TripModeAndDistance> listModeDistance = new ArrayList<>();
    /**
     * Leg distances in km as parsed in onPostExecute. totalDistance is their unrounded sum and is
     * what a save stores.
     */
    private double firstModeDistance = 0.0, secondModeDistance = 0.0, thirdModeDistance = 0.0,
            totalDistance = 0.0;

    /**
     * Reads tripId and isNew from the intent extras, which must be present or the bundle reads
     * fail. The form is filled only when the device reports a connection.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destination__details);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_claimDetails);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClaimDetailsActivity.this.finish();
            }
        });

        getSupportActionBar().setTitle("Claim Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Bundle bundle = getIntent().getExtras();
        tripId = bundle.getString("tripId");
        System.out.println("tripId<><><><> " + tripId);

        // Bundle.getInt returns 0 when the key is absent, so an intent without isNew takes the
        // same path as isNew == 0.
        int isNew = bundle.getInt("isNew");
        if (isNew == 0) {
            // Runs before the form fill starts, so any later read of this trip's location records
            // follows it.
            Controller.getInstance().getAppDatabase().taskLocation().updateTrip(tripId);
        }

        // The view lookups and watcher wiring must come before the presenter or the fill task
        // touch any view.
        setViewIds();
        requestPresenter = new RequestPresenter(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait....");
        progressDialog.setCancelable(false);

        // Offline, nothing fills listModeDistance, so every row stays blank and the save button
        // only repeats the offline toast.
        if (Controller.getInstance().isConnectingToInternet()) {
            MyTripClaimActivity claimActivity = new MyTripClaimActivity();
            claimActivity.execute(FILL_FORM);
        } else {
            commonClass.showToast("No internet connection!");
        }

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline the form was never filled, and saving it would empty a stored claim.
                if (listModeDistance.isEmpty()) {
                    commonClass.showToast("No internet connection!");
                } else if (isValidateamountField()) {
                    // Blocked before the task starts. The flag is cleared again only if the local
                    // save or the upload fails.
                    btn_save.setClickable(false);
                    new ClaimSavedDataWithApi().execute("");
                }
            }
        });
    }

    private boolean isValid() {
        if (et_amount_first_trip.getText().toString().equalsIgnoreCase("0.0") &&
                et_amount_second_trip.getText().toString().equalsIgnoreCase("0.0") &&
                et_amount_third_trip.getText().toString().equalsIgnoreCase("0.0")) {
            commonClass.showToast("Please enter amounts.");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks the three rows in order and stops at the first failure. A row fails only when all
     * three hold: its rounded distance is above 0, its mode is neither Four Wheeler nor Two
     * Wheeler (those rows are priced from vehicle rates), and its amount is "" or exactly "0.0".
     * Example: first row Bus at 3.2 km with an empty amount shows the first-trip toast. A row with
     * 0 km passes with any amount, and texts such as "0" or "0.00" count as entered.
     */
    private boolean isValidateamountField() {
        Double d1 = commonClass.round(firstModeDistance, 1);
        Double d2 = commonClass.round(secondModeDistance, 1);
        Double d3 = commonClass.round(thirdModeDistance, 1);
        if (d1 > 0.0 &&
                !tv_mode_first.getText().toString().equalsIgnoreCase("Four Wheeler") &&
                !tv_mode_first.getText().toString().equalsIgnoreCase("Two Wheeler") &&
                (et_amount_first_trip.getText().toString().isEmpty() ||
                        et_amount_first_trip.getText().toString().equalsIgnoreCase("0.0"))) {
            commonClass.showToast("Please enter amount of first trip.");
            return false;
        } else if (d2 > 0.0 &&
                !tv_mode_second.getText().toString().equalsIgnoreCase("Four Wheeler") &&
                !tv_mode_second.getText().toString().equalsIgnoreCase("Two Wheeler") &&
                (et_amount_second_trip.getText().toString().isEmpty() ||
                        et_amount_second_trip.getText().toString().equalsIgnoreCase("0.0"))) {
            commonClass.showToast("Please enter amount of second trip.");
            return false;
        } else if (d3 > 0.0 &&
                !tv_mode_third.getText().toString().equalsIgnoreCase("Four Wheeler") &&
                !tv_mode_third.getText().toString().equalsIgnoreCase("Two Wheeler") &&
                (et_amount_third_trip.getText().toString().isEmpty() ||
                        et_amount_third_trip.getText().toString().equalsIgnoreCase("0.0"))) {
            commonClass.showToast("Please enter amount of third trip.");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Finds every view and attaches the single shared watcher to all four amount fields. Any
     * programmatic setText on those fields, as in responseOk and setDetails, also recomputes the
     * total.
     */
    private void setViewIds() {
        tv_title = (KTextView) findViewById(R.id.tv_title);
        btn_save = (ImageView) findViewById(R.id.btn_save);
        bill_code = (KTextView) findViewById(R.id.bill_code);
        et_remarks = (KEditText) findViewById(R.id.et_remarks);
        tv_total_amount = (KTextView) findViewById(R.id.tv_total_amount);
        // String.valueOf of the long 0 shows "0". The watcher later writes either "0.0" or a "#.#"
        // formatted sum.
        tv_total_amount.setText(String.valueOf(calulatedValue));
        tv_mode_first = (KTextView) findViewById(R.id.tv_mode_first);
        tv_mode_second = (KTextView) findViewById(R.id.tv_mode_second);
        tv_mode_third = (KTextView) findViewById(R.id.tv_mode_third);
        tv_distance_first_trip = (KTextView) findViewById(R.id.tv_distance_first_trip);
        tv_distance_second_trip = (KTextView) findViewById(R.id.tv_distance_second_trip);
        tv_distance_third_trip = (KTextView) findViewById(R.id.tv_distance_third_trip);
        et_amount_first_trip = (KEditText) findViewById(R.id.et_amount_first_trip);
        et_amount_second_trip = (KEditText) findViewById(R.id.et_amount_second_trip);
        et_amount_third_trip = (KEditText) findViewById(R.id.et_amount_third_trip);
        et_amount_others = (KEditText) findViewById(R.id.et_amount_others);
        spinner = findViewById(R.id.spinner_billcode);

        et_amount_first_trip.addTextChangedListener(watcher);
        et_amount_second_trip.addTextChangedListener(watcher);
        et_amount_third_trip.addTextChangedListener(watcher);
        et_amount_others.addTextChangedListener(watcher);
    }

    // Queries the distance matrix API for one trip mode (falling back to the second key when no rows
    // come back) and adds the resulting distance in km to listModeDistance. Blocks until done.
    public String getTripDistance(final String tripMode, final String tripCount,
                                  final double sourceLat, final double sourceLng, final double destLat, final double destLng) {
        // The lookup runs on its own thread, and the caller waits on join below. Legs are
        // therefore resolved strictly one after another, and each call's entry is in the list
        // before the next call starts.
        Thread thread = new Thread(new Runnable() {
            @SuppressLint("NewApi") @Override
            public void run() {
                HttpURLConnection urlConnection = null, urlConnection1 = null;
                InputStream reader = null, inputStream1 = null;
                try {
                    TripModeAndDistance modeAndDistance = new TripModeAndDistance();
                    // The first API key comes from string resources. A response with no rows
                    // retries the same origin and destination with google_maps_key1.
                    String key = getText(R.string.google_maps_key).toString();
                    // The coordinates are joined in with Java's default double-to-string
                    // conversion, origin first, then destination.
                    URL url = new URL("https://maps.googleapis.com/maps/api/distancematrix/json?" +
                            "units=Metric&origins=" + sourceLat + ","
                            + sourceLng + "&destinations=" + destLat + "," + destLng + "&key=" + key);

                    System.out.println("trip distance url :  " + url);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("POST");
                    int code = urlConnection.getResponseCode();
                    String text = "";
                    // Any status other than 200 adds nothing inside the thread. The size check
                    // after join then adds the leg with its recorded distance.
                    if (code == HttpURLConnection.HTTP_OK) {
                        reader = new BufferedInputStream(urlConnection.getInputStream());
                        text = convertStreamToString(reader);
                        JSONObject jsonObject = new JSONObject(text);
                        JSONArray rows = jsonObject.getJSONArray("rows");
                        int length = rows.length();
                        if (length > 0) {
                            // Takes the first element of the first row. An element with no
                            // distance object makes getJSONObject throw, and the catch below
                            // leaves the leg to the fallback after join.
                            JSONObject obj2 = rows.getJSONObject(0)
                                    .getJSONArray("elements")
                                    .getJSONObject(0)
                                    .getJSONObject("distance");
                            obj2.getString("text");
                            // The Distance Matrix API gives this value in metres. getModeDistance1
                            // is compared with it directly and divided by 1000 the same way, so
                            // both values are in the same unit.
                            long distanceValue = obj2.getLong("value");

                            long modeDistance1 = 0;
                            System.out.println("trip distance :  " + distanceValue);
                            // Only counts "1", "2" and "3" read a recorded distance. Any other
                            // count compares against 0, so the API value is used.
                            if (tripCount.equalsIgnoreCase("1")) {
                                modeDistance1 = getModeDistance1(tripCount);
                                System.out.println("trip distance googleDistance 1:  " + modeDistance1);
                            }
                            if (tripCount.equalsIgnoreCase("2")) {
                                modeDistance1 = getModeDistance1(tripCount);
                                System.out.println("trip distance googleDistance 2:  " + modeDistance1);
                            }
                            if (tripCount.equalsIgnoreCase("3")) {
                                modeDistance1 = getModeDistance1(tripCount);
                                System.out.println("trip distance googleDistance 3:  " + modeDistance1);
                            }


                            // Uses the API distance unless the recorded one is larger by at most
                            // 20% of it. Example: API 10000 and recorded 11500 gives a diff of
                            // 1500, which is 15%, so 11.5 km is used; recorded 13000 is 30%, so
                            // 10.0 km is used. The integer division truncates, so a diff of 2099
                            // on 10000 counts as 20% and the recorded distance wins. An API value
                            // of 0 keeps 0.0 km.
                            double distInMtr = 0.0;
                            if (distanceValue > modeDistance1) {
                                distInMtr = distanceValue / 1000.0;
                            } else if (modeDistance1 > distanceValue) {
                                long diff = modeDistance1 - distanceValue;
                                if (diff > 0 && distanceValue > 0) {
                                    long percentage = (diff * 100) / distanceValue;
                                    if (percentage <= 20) {
                                        distInMtr = modeDistance1 / 1000.0;
                                    } else {
                                        distInMtr = distanceValue / 1000.0;
                                    }
                                } else {
                                    distInMtr = distanceValue / 1000.0;
                                }
                            } else {
                                distInMtr = distanceValue / 1000.0;
                            }

                            modeAndDistance.setTripMode(tripMode);
                            modeAndDistance.setTripDistance(distInMtr + "");
                            // listModeDistance is read back by position in onPostExecute,
                            // getTripAmount and setTripModeData: 0 is the first trip, 1 the
                            // second, 2 the third. So the order of adds decides which row a leg
                            // fills. A failed lookup adds the leg with its recorded distance
                            // after the join below, so later legs keep their slots.
                            listModeDistance.add(modeAndDistance);
                        } else {

                            // Mirrors the first attempt with the second key. Only the empty-rows
                            // case falls further, to the recorded distance alone.
                            String key1 = getText(R.string.google_maps_key1).toString();
                            URL url1 = new URL("https://maps.googleapis.com/maps/api/distancematrix/json?" +
                                    "units=Metric&origins=" + sourceLat + ","
                                    + sourceLng + "&destinations=" + destLat + "," + destLng + "&key=" + key1);

                            System.out.println("trip distance url :  " + url1);
                            urlConnection1 = (HttpURLConnection) url1.openConnection();
                            urlConnection1.setRequestMethod("POST");
                            int code1 = urlConnection1.getResponseCode();
                            String text1 = "";
                            if (code1 == HttpURLConnection.HTTP_OK) {
                                inputStream1 = new BufferedInputStream(urlConnection1.getInputStream());
                                text1 = convertStreamToString(inputStream1);
                                JSONObject jsonObject1 = new JSONObject(text1);
                                JSONArray rows1 = jsonObject1.getJSONArray("rows");
                                int length1 = rows1.length();
                                if (length1 > 0) {
                                    JSONObject obj2 = rows1.getJSONObject(0)
                                            .getJSONArray("elements")
                                            .getJSONObject(0)
                                            .getJSONObject("distance");
                                    obj2.getString("text");
                                    long distanceValue = obj2.getLong("value");

                                    long modeDistance1 = 0;
                                    System.out.println("trip distance :  " + distanceValue);
                                    if (tripCount.equalsIgnoreCase("1")) {
                                        modeDistance1 = getModeDistance1(tripCount);
                                        System.out.println("trip distance googleDistance 1:  " + modeDistance1);
                                    }
                                    if (tripCount.equalsIgnoreCase("2")) {
                                        modeDistance1 = getModeDistance1(tripCount);
                                        System.out.println("trip distance googleDistance 2:  " + modeDistance1);
                                    }
                                    if (tripCount.equalsIgnoreCase("3")) {
                                        modeDistance1 = getModeDistance1(tripCount);
                                        System.out.println("trip distance googleDistance 3:  " + modeDistance1);
                                    }


                                    double distInMtr = 0.0;
                                    if (distanceValue > modeDistance1) {
                                        distInMtr = distanceValue / 1000.0;
                                    } else if (modeDistance1 > distanceValue) {
                                        long diff = modeDistance1 - distanceValue;
                                        if (diff > 0 && distanceValue > 0) {
                                            long percentage = (diff * 100) / distanceValue;
                                            if (percentage <= 20) {
                                                distInMtr = modeDistance1 / 1000.0;
                                            } else {
                                                distInMtr = distanceValue / 1000.0;
                                            }
                                        } else {
                                            distInMtr = distanceValue / 1000.0;
                                        }
                                    } else {
                                        distInMtr = distanceValue / 1000.0;
                                    }

                                    modeAndDistance.setTripMode(tripMode);
                                    modeAndDistance.setTripDistance(distInMtr + "");
                                    listModeDistance.add(modeAndDistance);

                                } else {

                                    // Neither key returned rows, so the recorded distance is used
                                    // unchanged. Example: 4200 becomes "4.2".
                                    long modeDistance1 = 0;
                                    double distInMtr = 0.0;
                                    if (tripCount.equalsIgnoreCase("1")) {
                                        modeDistance1 = getModeDistance1(tripCount);
                                        System.out.println("trip distance googleDistance 1:  " + modeDistance1);
                                    }
                                    if (tripCount.equalsIgnoreCase("2")) {
                                        modeDistance1 = getModeDistance1(tripCount);
                                        System.out.println("trip distance googleDistance 2:  " + modeDistance1);
                                    }
                                    if (tripCount.equalsIgnoreCase("3")) {
                                        modeDistance1 = getModeDistance1(tripCount);
                                        System.out.println("trip distance googleDistance 3:  " + modeDistance1);
                                    }
                                    distInMtr = modeDistance1 / 1000.0;
                                    modeAndDistance.setTripMode(tripMode);
                                    modeAndDistance.setTripDistance(distInMtr + "");
                                    listModeDistance.add(modeAndDistance);
                                }

                            }

                        }

                    }
                } catch (Exception exception) {
                    // Any failure here, including a JSON shape mismatch, is only printed. The leg
                    // still gets an entry through the size check after join.
                    exception.printStackTrace();
                } finally {
                    // Releases both attempts' streams and connections, whichever of them were
                    // opened.
                    try {
                        if (reader != null) {
                            reader.close();
                        }
                        if (inputStream1 != null) {
                            inputStream1.close();
                        }
                        if (urlConnection != null) {
                            urlConnection.disconnect();
                        }
                        if(urlConnection1 != null){
                            urlConnection1.disconnect();
                        }
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                    }
                }
            }
        });
        // The size is taken before start and compared after join. Every successful path in the
        // thread adds exactly one entry, so an unchanged size means the lookup added none.
        int legs = listModeDistance.size();
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (listModeDistance.size() == legs) {
            // The lookup failed: the leg keeps its slot with the recorded distance alone.
            TripModeAndDistance modeAndDistance = new TripModeAndDistance();
            modeAndDistance.setTripMode(tripMode);
            modeAndDistance.setTripDistance(getModeDistance1(tripCount) / 1000.0 + "");
            listModeDistance.add(modeAndDistance);
        }
        return "";
    }

    /**
     * Gson writes and reads this class by its field names tripMode, tripDistance and tripAmount.
     * ClaimEntity.mode stores that JSON, and setTripModeData and setDetails parse it back, so
     * renaming a field breaks claims already saved. tripAmount stays null until getTripAmount sets
     * it, and Gson leaves null fields out of the JSON by default.
     */
    private class TripModeAndDistance {
        String tripMode, tripDistance, tripAmount;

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
     * Recomputes the total from all four amount fields after any one of them changes. BigDecimal
     * keeps the sum free of binary rounding.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            BigDecimal big1 = BigDecimal.ZERO;
            BigDecimal big2 = BigDecimal.ZERO;
            BigDecimal big3 = BigDecimal.ZERO;
            BigDecimal big4 = BigDecimal.ZERO;
            BigDecimal big5 = BigDecimal.ZERO;

            if (et_amount_first_trip.getText().length() > 0) {
                if (et_amount_first_trip.getText().toString().startsWith(".")) {
                    // The "0" prefix makes a lone "." parse as "0.", which is 0. A bare "." would
                    // make the BigDecimal constructor throw.
                    String val = "0" + et_amount_first_trip.getText().toString();
                    big1 = new BigDecimal(val);
                } else {
                    big1 = new BigDecimal(et_amount_first_trip.getText().toString());
                }
            }
            if (et_amount_second_trip.getText().length() > 0) {
                if (et_amount_second_trip.getText().toString().startsWith(".")) {
                    String val = "0" + et_amount_second_trip.getText().toString();
                    big2 = new BigDecimal(val);
                } else {
                    big2 = new BigDecimal(et_amount_second_trip.getText().toString());
                }
            }
            if (et_amount_third_trip.getText().length() > 0) {
                if (et_amount_third_trip.getText().toString().startsWith(".")) {
                    String val = "0" + et_amount_third_trip.getText().toString();
                    big3 = new BigDecimal(val);
                } else {
                    big3 = new BigDecimal(et_amount_third_trip.getText().toString());
                }
            }
            if (et_amount_others.getText().length() > 0) {
                if (et_amount_others.getText().toString().startsWith(".")) {
                    String val = "0" + et_amount_others.getText().toString();
                    big4 = new BigDecimal(val);
                } else {
                    big4 = new BigDecimal(et_amount_others.getText().toString());
                }
            }

            // An empty field counts as zero. Example: 12.25 and 3 sum to 15.25, which formats as
            // "15.2" because DecimalFormat rounds half-even by default. A sum of zero or below
            // shows "0.0". ClaimSavedDataWithApi parses this text back as the claim total.
            BigDecimal result = big1.add(big2).add(big3).add(big4);
            if (result.compareTo(BigDecimal.ZERO) > 0) {
                tv_total_amount.setText("" + numberFormat.format(result));
            } else {
                tv_total_amount.setText("0.0");
            }
        }
    };

    /**
     * Asks for the projects valid on the trip's start date. The trip row must exist for tripId.
     * The reply arrives in responseOk's last branch as a list and fills the spinner.
     */
    public void get_projectDataList() {
        ProjectListRequest listRequest = new ProjectListRequest();
        LoginResponse userCredential = sharePref.getUserCredential();
        Trip_Entity tripEntity = Controller.getInstance().getAppDatabase().taskTrip().getTripData(tripId);
        String date = tripEntity.getStartDate();
        listRequest.setDate(date);
        listRequest.setEcode(userCredential.getEmp_code());
        listRequest.setRequest("projectList");

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("header", "application/json");
        hashMap.put("AccessToken", userCredential.getAccess_token());
        Gson gson = new Gson();
        System.out.println("project list :   " + gson.toJson(listRequest));
        requestPresenter.requestBackground(API.projectList(hashMap, listRequest),
                "Please wait...");
    }


    /**
     * Fills the rows: doInBackground resolves every leg's distance, and onPostExecute writes them
     * to the screen and the trip row.
     */
    private class MyTripClaimActivity extends AsyncTask<String, Void, Long> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Stays open until onPostExecute hides it, which covers all the blocking lookups.
            LoadingDialog.openDialog(ClaimDetailsActivity.this);
        }

        @Override
        protected Long doInBackground(String... strings) {
            // Starts a fresh map on every run, so legs from an earlier fill are not looked up
            // again.
            hashMapDistCal = new HashMap<>();
            double lat = 0.0, lng = 0.0;
            Trip_Entity tripEntity = Controller.getInstance().getAppDatabase().taskTrip().getTripData(tripId);
            List<Tripmode_Entity> tripmode_entityList = Controller.getInstance().getAppDatabase().taskTripmode().getRecordsByTripId(tripId);
            // Leg 1 starts at the trip's own start point. Each later leg starts where the record
            // handled just before it ended, so the records must come in leg order. Example: start
            // A, leg 1 ending at B, leg 2 ending at C gives the lookups A to B and B to C.
            for (Tripmode_Entity enity : tripmode_entityList) {
                DistanceCalModel distanceCalModel = new DistanceCalModel();
                distanceCalModel.setTripMode(enity.getMode());
                distanceCalModel.setTripCount(enity.getTripCount());
                // The stored coordinates are strings and must parse as doubles.
                distanceCalModel.setDestinationLat(Double.parseDouble(enity.getLat()));
                distanceCalModel.setDestinationLng(Double.parseDouble(enity.getLng()));
                if (enity.getTripCount().equalsIgnoreCase("1")) {
                    distanceCalModel.setSourceLat(Double.parseDouble(tripEntity.getLat()));
                    distanceCalModel.setSourceLng(Double.parseDouble(tripEntity.getLng()));
                    lat = Double.parseDouble(enity.getLat());
                    lng = Double.parseDouble(enity.getLng());
                    hashMapDistCal.put(enity.getTripCount(), distanceCalModel);
                } else {
                    distanceCalModel.setSourceLat(lat);
                    distanceCalModel.setSourceLng(lng);
                    lat = Double.parseDouble(enity.getLat());
                    lng = Double.parseDouble(enity.getLng());
                    hashMapDistCal.put(enity.getTripCount(), distanceCalModel);
                }
            }

            if (hashMapDistCal != null) {
                // Each getTripDistance call waits for its own lookup, so entries are appended one
                // by one in the order this loop visits the map's values.
                Collection<DistanceCalModel> list = hashMapDistCal.values();
                for (DistanceCalModel model : list) {
                    System.out.println("trip mode : " + model.getTripMode() + "  ,  " + model.getTripCount());
                    getTripDistance(model.getTripMode(), model.getTripCount(),
                            model.getSourceLat(), model.getSourceLng(), model.getDestinationLat(), model.getDestinationLng());
                }
            }
            return null;
        }

        /**
         * Runs on the main thread after every lookup, so the views can be written here.
         */
        @Override
        protected void onPostExecute(Long aLong) {
            super.onPostExecute(aLong);
            // Zeroes the three stored distances, as onDestroy does.
            sharePref.setDistance1(0L);
            sharePref.setDistance2(0L);
            sharePref.setDistance3(0L);
            // An empty list means no leg produced an entry. The screen shows a toast and closes.
            if (listModeDistance.size() > 0) {
                for (int i = 0; i < listModeDistance.size(); i++) {
                    TripModeAndDistance trip = listModeDistance.get(i);
                    // Enables et_amount_others when any leg is a Two or Four Wheeler. uploadClaim
                    // sends that field's value as the parking and toll charges.
                    if (trip.getTripMode().equalsIgnoreCase("Four Wheeler") ||
                            trip.getTripMode().equalsIgnoreCase("Two Wheeler")) {
                        et_amount_others.setEnabled(true);
                    }
                    // Index 0, 1 and 2 fill the first, second and third rows. An entry beyond the
                    // third still adds nothing to the rows. A row whose rounded distance is 0 or
                    // less gets its amount field disabled, and the label shows the rounded value
                    // followed by " km".
                    if (i == 0) {
                        firstModeDistance = Double.parseDouble(getDigitsOnly(trip.getTripDistance()));
                        tv_mode_first.setText(trip.getTripMode());
                        Double distance1 = commonClass.round(firstModeDistance, 1);
                        if(distance1 <= 0.0){
                            et_amount_first_trip.setEnabled(false);
                        }
                        tv_distance_first_trip.setText(distance1 + " km");
                    } else if (i == 1) {
                        secondModeDistance = Double.parseDouble(getDigitsOnly(trip.getTripDistance()));
                        tv_mode_second.setText(trip.getTripMode());
                        Double distance2 = commonClass.round(secondModeDistance, 1);
                        if(distance2 <= 0.0){
                            et_amount_second_trip.setEnabled(false);
                        }
                        tv_distance_second_trip.setText(distance2  + " km");
                    } else if (i == 2) {
                        thirdModeDistance = Double.parseDouble(getDigitsOnly(trip.getTripDistance()));
                        tv_mode_third.setText(trip.getTripMode());
                        Double distance3 = commonClass.round(thirdModeDistance, 1);
                        if(distance3 <= 0.0){
                            et_amount_third_trip.setEnabled(false);
                        }
                        tv_distance_third_trip.setText(distance3 + " km");
                    }
                    // Recomputed on each pass from the unrounded distances. Only the value after
                    // the last pass matters.
                    totalDistance = firstModeDistance + secondModeDistance + thirdModeDistance;

                }
                // Rows with no mode text belong to legs that do not exist, for example the third
                // row on a two-leg trip, so their amount fields are disabled.
                if (tv_mode_first.getText().length() > 0) {

                } else {
                    et_amount_first_trip.setEnabled(false);
                }
                if (tv_mode_second.getText().length() > 0) {

                } else {
                    et_amount_second_trip.setEnabled(false);
                }
                if (tv_mode_third.getText().length() > 0) {

                } else {
                    et_amount_third_trip.setEnabled(false);
                }

                //update distance in Trip_Entity
                Trip_Entity trip = Controller.getInstance().getAppDatabase().taskTrip().getTripData(tripId);
                // The trip row keeps only the rounded total as text, while a save stores the
                // unrounded totalDistance.
                trip.setDistance(commonClass.round(totalDistance, 1) + "");
                Controller.getInstance().getAppDatabase().taskTrip().update(trip);

            } else {
                commonClass.showToast("Failed to connect server, Please try again later!");
                finish();
            }
            LoadingDialog.hide();
            // Requested only after the rows are filled, because the vehicle-rate reply reads the
            // row modes and distance labels to price them.
            get_VehicleList();
        }
    }

    /**
     * Saves the form locally first and uploads only when that local write reports success.
     */
    private class ClaimSavedDataWithApi extends AsyncTask<String, Void, Long> {

        @Override
        protected Long doInBackground(String... strings) {
            claimEntity = new ClaimEntity();
            // Position 0 is the "Select Project Name" placeholder, so it saves an empty project.
            // Any other item saves its project code, which uploadClaim later sends as the bill
            // code.
            int position = spinner.getSelectedItemPosition();
            if (position > 0) {
                ProjectListResponse response = (ProjectListResponse) spinner.getItemAtPosition(position);
                if (response != null && response.getProjectCode() != null) {
                    claimEntity.setProject_name(response.getProjectCode());
                } else {
                    claimEntity.setProject_name("");
                }
            } else {
                claimEntity.setProject_name("");
            }
            // Copies the typed amounts into the leg entries and returns the whole list as JSON for
            // the mode column.
            String data = getTripAmount();
            claimEntity.setMode(data);
            // The unrounded sum, for example "11.53", while the trip row holds the rounded value.
            claimEntity.setTotalDistance(String.valueOf(totalDistance));
            // An empty remark is not set here, and uploadClaim sends "" when the stored remark is
            // null.
            if(!et_remarks.getText().toString().isEmpty()){
                claimEntity.setRemark(et_remarks.getText().toString());
            }
            if (!et_amount_others.getText().toString().isEmpty()) {
                // The "0" prefix reads a lone "." as 0, as the watcher does.
                claimEntity.setOthers(Double.parseDouble("0" + et_amount_others.getText().toString()));
            }
            // Parses the watcher's label. The initial "0" gives 0.0, and a formatted sum such as
            // "15.2" gives 15.2.
            if (!tv_total_amount.getText().toString().isEmpty()) {
                claimEntity.setTotal(Double.parseDouble(tv_total_amount.getText().toString()));
            }
            long id = 0l;

            // One claim row per trip: an existing row keeps its id and is updated, otherwise a new
            // row is inserted. The result is whatever update or insert returns, and any value
            // above 0 counts as saved.
            ClaimEntity entity = Controller.getInstance().getAppDatabase().taskClaim().getClaimEntity(tripId);
            claimEntity.setTrip_id(tripId);
            if (entity != null) {
                claimEntity.setId(entity.getId());
                int rowId = Controller.getInstance().getAppDatabase().taskClaim().update(claimEntity);
                id = Long.parseLong(String.valueOf(rowId));
            } else {
                id = (int) Controller.getInstance().getAppDatabase().taskClaim().insert(claimEntity);
            }

            // The trip is marked as claimed as soon as the local save succeeds, before any upload
            // is tried.
            if (id > 0) {
                Trip_Entity tripEntity = Controller.getInstance().getAppDatabase().taskTrip().getTripData(tripId);
                tripEntity.setTripAppliedClaim(true);
                Controller.getInstance().getAppDatabase().taskTrip().update(tripEntity);
            }
            return id;
        }

        /**
         * Uploads after a positive save result. Otherwise it unblocks the button and reports the
         * failure.
         */
        @Override
        protected void onPostExecute(Long aLong) {
            super.onPostExecute(aLong);
            System.out.println("claim id :3   " + aLong);
            if (aLong != null && aLong > 0) {
                uploadClaim();
            } else {
                btn_save.setClickable(true);
                Toast.makeText(ClaimDetailsActivity.this, "Claim not saved.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Writes each non-empty amount into the matching leg entry, in place in the shared list. An
     * empty field leaves that entry's tripAmount as it was, so it is null on the first save.
     * Example output: [{"tripMode":"Bus","tripDistance":"3.2","tripAmount":"40"}].
     */
    private String getTripAmount() {
        Gson gson = new Gson();
        for (int i = 0; i < listModeDistance.size(); i++) {
            TripModeAndDistance trip = listModeDistance.get(i);
            if (i == 0) {
                String amount = et_amount_first_trip.getText().toString();
                if (amount.length() > 0) {
                    trip.setTripAmount(amount);
                }
            } else if (i == 1) {
                String amount = et_amount_second_trip.getText().toString();
                if (amount.length() > 0) {
                    trip.setTripAmount(amount);
                }
            } else if (i == 2) {
                String amount = String.valueOf(et_amount_third_trip.getText());
                if (amount.length() > 0) {
                    trip.setTripAmount(amount);
                }
            }
        }
        return gson.toJson(listModeDistance);
    }

    /**
     * Online, it builds the request from the just-saved claim and the trip records and sends it.
     * Offline, the claim stays only in the local database and the user is sent to the dashboard.
     */
    private void uploadClaim() {
        if (Controller.getInstance().isConnectingToInternet()) {
            Tripmode_Entity tripmodeEntity1 = null, tripmodeEntity2 = null, tripmodeEntity3 = null;
            ClaimEntity claimEntity = null;
            // Any lookup that throws leaves its variable null.
            try {
                tripmodeEntity1 = Controller.getInstance().getAppDatabase().taskTripmode().getRecordByTripId(tripId, "1");
                tripmodeEntity2 = Controller.getInstance().getAppDatabase().taskTripmode().getRecordByTripId(tripId, "2");
                tripmodeEntity3 = Controller.getInstance().getAppDatabase().taskTripmode().getRecordByTripId(tripId, "3");
                claimEntity = Controller.getInstance().getAppDatabase().taskClaim().getClaimEntity(tripId);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            LoginResponse response = sharePref.getUserCredential();
            tripEntity = Controller.getInstance().getAppDatabase().taskTrip().getTripData(tripId);
            TripClaimRequest claimRequest = new TripClaimRequest();
            // Fills mode, kms and amount for each of the three slots from the stored JSON, not
            // from the views.
            setTripModeData(claimRequest, claimEntity);
            claimRequest.setBillCode(claimEntity.getProject_name());
            claimRequest.setTotalKms(claimEntity.getTotalDistance());
            claimRequest.setParkingTollCharges(String.valueOf(claimEntity.getOthers()));
            claimRequest.setTotal(String.valueOf(claimEntity.getTotal()));
            if (claimEntity.getRemark() != null) {
                claimRequest.setRemarks(claimEntity.getRemark() + "");
            } else {
                claimRequest.setRemarks("");
            }
            claimRequest.setRequest("claimSaveDraft");
            claimRequest.setClaimType("local");
            claimRequest.setEmpCode(response.getEmp_code());
            claimRequest.setClaimDate(tripEntity.getEndDate());
            claimRequest.setRoundTrip("");
            claimRequest.setCurrentCity("5");
            claimRequest.setSourceLat(tripEntity.getLat());
            claimRequest.setSourceLang(tripEntity.getLng());
            claimRequest.setSourceAdd(tripEntity.getAddress());
            claimRequest.setDestinationLat(tripEntity.getEnd_lat());
            claimRequest.setDestinationLang(tripEntity.getEnd_lng());
            claimRequest.setDestinationAdd(tripEntity.getEndAddress());
            // Each time field is the date and time joined by one space. Leg 1's times span the
            // whole trip, from its start to its end.
            claimRequest.setSourceTime(tripEntity.getStartDate() + " " + tripEntity.getStartTime());
            claimRequest.setDestinationTime(tripEntity.getEndDate() + " " + tripEntity.getEndTime());
            claimRequest.setPurpose("");
            claimRequest.setMode1starttime(tripEntity.getStartDate() + " " + tripEntity.getStartTime());
            claimRequest.setMode1endtime(tripEntity.getEndDate() + " " + tripEntity.getEndTime());
            // Leg 2 runs from leg-1 record's time to leg-2 record's time, and the D2 fields come
            // from the leg-2 record. Without a leg-2 record all of them are sent as empty strings.
            if (tripmodeEntity2 != null) {
                claimRequest.setMode2starttime(tripmodeEntity1.getDate() + " " + tripmodeEntity1.getTime());
                claimRequest.setMode2endtime(tripmodeEntity2.getDate() + " " + tripmodeEntity2.getTime());
                claimRequest.setD2Lat(tripmodeEntity2.getLat() + "");
                claimRequest.setD2Long(tripmodeEntity2.getLng() + "");
                claimRequest.setD2Time(tripmodeEntity2.getDate() + " " + tripmodeEntity2.getTime());
                claimRequest.setD2Address(tripmodeEntity2.getAddress());
            } else {
                claimRequest.setMode2starttime("");
                claimRequest.setMode2endtime("");
                claimRequest.setD2Lat("");
                claimRequest.setD2Long("");
                claimRequest.setD2Time("");
                claimRequest.setD2Address("");
            }
            // Leg 3 runs from the leg-2 record's time to the leg-3 record's time.
            if (tripmodeEntity3 != null) {
                claimRequest.setMode3starttime(tripmodeEntity2.getDate() + " " + tripmodeEntity2.getTime());
                claimRequest.setMode3endtime(tripmodeEntity3.getDate() + " " + tripmodeEntity3.getTime());
            } else {
                claimRequest.setMode3starttime("");
                claimRequest.setMode3endtime("");
            }

            System.out.println("tripmodeEntity  1111<><><>" + new Gson().toJson(tripmodeEntity1));
            // The D1 fields are set only when a leg-1 record exists. Otherwise they are left as
            // the request's defaults rather than "".
            if (tripmodeEntity1 != null) {
                claimRequest.setD1Address(tripmodeEntity1.getAddress());
                claimRequest.setD1Lat(tripmodeEntity1.getLat() + "");
                claimRequest.setD1Long(tripmodeEntity1.getLng() + "");
                claimRequest.setD1Time(tripmodeEntity1.getDate() + " " + tripmodeEntity1.getTime());
            }

            // The claim number and local claim id come from an earlier successful reply, saved in
            // responseOk. Sending them back lets the server match a repeat submission, and empty
            // strings mean a first submission.
            if (tripEntity.getClaimNo() != null && !tripEntity.getClaimNo().isEmpty()) {
                claimRequest.setClaimNo(tripEntity.getClaimNo());
            } else {
                claimRequest.setClaimNo("");
            }
            if (tripEntity.getLocalClaimId() != null && !tripEntity.getLocalClaimId().isEmpty()) {
                claimRequest.setLocalClaimId(tripEntity.getLocalClaimId());
            } else {
                claimRequest.setLocalClaimId("");
            }

            HashMap<String, String> hashMap = getHeader(response.getAccess_token());
            System.out.println("request values :  <><><>  " + new Gson().toJson(claimRequest));
            // The reply arrives in responseOk as a TripClaimResponse, or in error.
            requestPresenter.requestBackground(API.tripClaim(hashMap, claimRequest), "Getting address...");
        } else {
            Toast.makeText(this, "Claim saved in local database successfully", Toast.LENGTH_SHORT).show();
            commonClass.gotonextAct(this, Dashboard_Activity.class);
            finish();
        }

    }

    /**
     * Parses the stored JSON back into leg entries and maps them by position to slots 1 to 3.
     * Defaults apply to any missing slot: mode1 "1", mode2 and mode3 "0", kms 0 and empty amounts.
     * A mode name that GetTripModeNumber returns null for keeps the default. Example: a two-leg
     * claim sends mode3 "0", kms3 "0.0" and amount3 "".
     */
    private void setTripModeData(TripClaimRequest claimRequest, ClaimEntity claimEntity) {
        TripModeAndDistance trip;
        String data = claimEntity.getMode();
        Gson gson = new Gson();
        ArrayList<TripModeAndDistance> listModeDistance = gson.fromJson(data, new TypeToken<ArrayList<TripModeAndDistance>>() {
        }.getType());
        String mode1 = "1", mode2 = "0", mode3 = "0", amount1 = "", amount2 = "", amount3 = "";
        double kms1 = 0, kms2 = 0, kms3 = 0;
        for (int i = 0; i < listModeDistance.size(); i++) {
            trip = listModeDistance.get(i);
            if (trip != null) {
                if (i == 0) {
                    if (GetTripModeNumber.getTripModeInNumber(trip.getTripMode()) != null) {
                        mode1 = GetTripModeNumber.getTripModeInNumber(trip.getTripMode());
                    }
                    // Strips any non-digit, non-dot characters before parsing, then rounds to one
                    // place through commonClass.round.
                    kms1 = commonClass.round(Double.parseDouble(getDigitsOnly(trip.getTripDistance())),1);
                    if (trip.getTripAmount() != null) {
                        amount1 = trip.getTripAmount();
                    }
                    System.out.println("data====: 1" + "   " + mode1 + "  , " + kms1 + "  ,  " + amount1);
                } else if (i == 1) {
                    if (GetTripModeNumber.getTripModeInNumber(trip.getTripMode()) != null) {
                        mode2 = GetTripModeNumber.getTripModeInNumber(trip.getTripMode());
                    }
                    kms2 = commonClass.round(Double.parseDouble(getDigitsOnly(trip.getTripDistance())),1);

                    if (trip.getTripAmount() != null) {
                        amount2 = trip.getTripAmount();
                    }
                } else if (i == 2) {
                    if (GetTripModeNumber.getTripModeInNumber(trip.getTripMode()) != null) {
                        mode3 = GetTripModeNumber.getTripModeInNumber(trip.getTripMode());
                    }
                    kms3 = commonClass.round(Double.parseDouble(getDigitsOnly(trip.getTripDistance())),1);
                    if (trip.getTripAmount() != null) {
                        amount3 = trip.getTripAmount();
                    }
                }
            }
        }
        claimRequest.setMode1(mode1);
        claimRequest.setAmount1(amount1);
        claimRequest.setKms1(kms1 + "");

        claimRequest.setMode2(mode2);
        claimRequest.setAmount2(amount2);
        claimRequest.setKms2(getDigitsOnly(kms2 + ""));

        claimRequest.setMode3(mode3);
        claimRequest.setKms3(getDigitsOnly(kms3 + ""));
        claimRequest.setAmount3(amount3);
    }

    /**
     * Headers for the vehicle and claim requests: a JSON content type and the user's access token.
     */
    public HashMap<String, String> getHeader(String token) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Content-Type", "application/json");
        hashMap.put("AccessToken", token);
        return hashMap;
    }

    @Override
    public void showProgress(String msg) {

    }

    @Override
    public void disMissProgress() {

    }

    /**
     * Handles three reply kinds: a claim reply, vehicle rates, and any other non-null object,
     * which is taken as the project list. An exception in any branch closes the screen.
     */
    @Override
    public void responseOk(Object object) {
        Gson gson = new Gson();
        System.out.println("response claim :    " + gson.toJson(object));
        try {
            if (object instanceof TripClaimResponse) {
                TripClaimResponse response = (TripClaimResponse) object;
                // On status "200", it stores the drafted flag, local claim id and claim number on
                // the trip so a later upload sends them back, then goes to the dashboard.
                if (response.getStatus().equalsIgnoreCase("200")) {
                    Trip_Entity trip_entity = Controller.getInstance().getAppDatabase().taskTrip().getTripData(tripId);
                    trip_entity.setDrafted(response.isDrafted());
                    trip_entity.setLocalClaimId(response.getLocalClaimId());
                    trip_entity.setClaimNo(response.getClaimNo());
                    Controller.getInstance().getAppDatabase().taskTrip().update(trip_entity);
                    Toast.makeText(this, "Claim saved successfully", Toast.LENGTH_SHORT).show();
                    commonClass.gotonextAct(this, Dashboard_Activity.class);
                    finish();
                } else if ("User is not allowed".equalsIgnoreCase(response.getError())) {
                    commonClass.showAlert_Logout(this);
                } else {
                    // Any other refusal: save is turned back on so the user can retry.
                    btn_save.setClickable(true);
                    Toast.makeText(this, "Claim not saved.", Toast.LENGTH_SHORT).show();
                }

            } else if (object instanceof VehicleListResponse) {
                // Prices the vehicle rows: the "Bike" rate applies to Two Wheeler rows and the
                // "Car" rate to Four Wheeler rows. The amount is the shown distance, stripped of "
                // km", times the rate. Example: "11.5 km" at rate 3.0 gives 34.5, shown as "34.5".
                // The field is then disabled, and each setText also updates the total through the
                // watcher.
                VehicleListResponse response = (VehicleListResponse) object;
                List<GetVehicleRateModel> vehicleRateModels = response.getGetDataResponse().getData();
                for (GetVehicleRateModel model : vehicleRateModels) {
                    if (model.getVehicle().equalsIgnoreCase("Bike")) {
                        if (tv_mode_first.getText().toString().equalsIgnoreCase("Two Wheeler")) {
                            double amount = Double.parseDouble(getDigitsOnly(tv_distance_first_trip.getText().toString())) * model.getRate();
                            if(amount > 0.0) {
                                et_amount_first_trip.setText("" + numberFormat.format(amount));
                            }else{
                                et_amount_first_trip.setText("0.0");
                            }
                            et_amount_first_trip.setEnabled(false);
                        }
                        if (tv_mode_second.getText().toString().equalsIgnoreCase("Two Wheeler")) {
                            double amount = Double.parseDouble(getDigitsOnly(tv_distance_second_trip.getText().toString())) * model.getRate();
                            if(amount > 0.0) {
                                et_amount_second_trip.setText("" + numberFormat.format(amount));
                            }else{
                                et_amount_second_trip.setText("0.0");
                            }
                            et_amount_second_trip.setEnabled(false);
                        }
                        if (tv_mode_third.getText().toString().equalsIgnoreCase("Two Wheeler")) {
                            double amount = Double.parseDouble(getDigitsOnly(tv_distance_third_trip.getText().toString())) * model.getRate();
                            if(amount > 0.0) {
                                et_amount_third_trip.setText("" + numberFormat.format(amount));
                            }else{
                                et_amount_third_trip.setText("0.0");
                            }
                            et_amount_third_trip.setEnabled(false);
                        }
                    } else if (model.getVehicle().equalsIgnoreCase("Car")) {
                        if (tv_mode_first.getText().toString().equalsIgnoreCase("Four Wheeler")) {
                            double amount = Double.parseDouble(getDigitsOnly(tv_distance_first_trip.getText().toString())) * model.getRate();
                            if(amount > 0.0) {
                                et_amount_first_trip.setText("" + numberFormat.format(amount));
                            }else{
                                et_amount_first_trip.setText("0.0");
                            }
                            et_amount_first_trip.setEnabled(false);
                        }
                        if (tv_mode_second.getText().toString().equalsIgnoreCase("Four Wheeler")) {
                            double amount = Double.parseDouble(getDigitsOnly(tv_distance_second_trip.getText().toString())) * model.getRate();
                            if(amount > 0.0) {
                                et_amount_second_trip.setText("" + numberFormat.format(amount));
                            }else{
                                et_amount_second_trip.setText("0.0");
                            }
                            et_amount_second_trip.setEnabled(false);
                        }
                        if (tv_mode_third.getText().toString().equalsIgnoreCase("Four Wheeler")) {
                            double amount = Double.parseDouble(getDigitsOnly(tv_distance_third_trip.getText().toString())) * model.getRate();
                            if(amount > 0.0) {
                                et_amount_third_trip.setText("" + numberFormat.format(amount));
                            }else{
                                et_amount_third_trip.setText("0.0");
                            }
                            et_amount_third_trip.setEnabled(false);
                        }
                    }
                }
                // The order matters: setDetails skips Two and Four Wheeler rows, so it must run
                // after they are priced. The project request is chained here so the three requests
                // run one after another.
                if (tripId != null) {
                    setDetails();
                    get_projectDataList();
                }

            } else {
                if (object != null) {
                    // The placeholder goes in at index 0, which the save reads as no project
                    // selected.
                    listResponses = (List<ProjectListResponse>) object;
                    ProjectListResponse response = new ProjectListResponse();
                    response.setProjectname("Select Project Name");
                    listResponses.add(0, response);
                    ArrayAdapter<ProjectListResponse> adapter = new ArrayAdapter<ProjectListResponse>(this, android.R.layout.simple_spinner_item, listResponses);
                    adapter.setDropDownViewResource(android.R.layout.simple_list_item_checked);
                    spinner.setAdapter(adapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Re-enables saving and shows the error. For a Throwable, Gson serialises its private
     * detailMessage field, which is read back here. Gson's "Expected BEGIN_ARRAY but was
     * BEGIN_OBJECT" error, where a list was expected and an object came, brings up the logout
     * alert. Any object without that field ends in the JSONException catch.
     */
    @Override
    public void error(Object object) {
        btn_save.setClickable(true);
        Toast.makeText(this, object.toString(), Toast.LENGTH_SHORT).show();
        System.out.println("Error><><><><><" + object.toString());
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(gson.toJson(object));
            String msg = jsonObject.getString("detailMessage");
            if (msg.contains("Expected BEGIN_ARRAY but was BEGIN_OBJECT")) {
                commonClass.showAlert_Logout(this);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the response line by line and appends '\n' after each line, which does not change the
     * JSON. It closes the stream it was given.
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
     * Keeps the selected item's text in billCode. The save itself reads the spinner's position and
     * item directly.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        billCode = spinner.getSelectedItem().toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Keeps only digits and dots, for example "11.5 km" becomes "11.5" and "-3.2" becomes "3.2".
     * An input with no digits becomes "", which Double.parseDouble rejects.
     */
    private String getDigitsOnly(String s) {
        return s.replaceAll("[^\\d.]", "");
    }

    /**
     * Asks for per-vehicle rates. The reply reaches responseOk's VehicleListResponse branch, which
     * continues the request chain.
     */
    private void get_VehicleList() {
        VehicleListRequest listRequest = new VehicleListRequest();
        listRequest.setRequest("vehicleDetail");
        requestPresenter.requestBackground(API.getVehicleDetail(getHeader(sharePref.getUserCredential().getAccess_token()), listRequest),
                "Please wait...");
    }

    /**
     * Restores a saved claim for this trip: the others amount, the remark, and each slot's amount
     * into rows that are not priced from vehicle rates. Slots with no stored amount show "0.0".
     * Example: a stored [{"tripMode":"Bus","tripAmount":"40"}] puts "40" in the first row and
     * "0.0" in the other two manual rows.
     */
    private void setDetails() {
        ClaimEntity claimEntity = Controller.getInstance().getAppDatabase().taskClaim().getClaimEntity(tripId);
        String amount1 = "0.0", amount2 = "0.0", amount3 = "0.0";
        if (claimEntity != null) {
            et_amount_others.setText("" + claimEntity.getOthers());
            et_remarks.setText(claimEntity.getRemark());

            if (claimEntity.getMode() != null) {
                System.out.println("Mode data <><> " + claimEntity.getMode());
                ArrayList<TripModeAndDistance> distanceArrayList = new Gson().fromJson(claimEntity.getMode(), new TypeToken<ArrayList<TripModeAndDistance>>() {
                }.getType());
                for (int i = 0; i < distanceArrayList.size(); i++) {
                    TripModeAndDistance andDistance = distanceArrayList.get(i);
                    if (andDistance != null) {

                        switch (i) {

                            case 0:
                                if (andDistance.getTripAmount() != null) {
                                    amount1 = andDistance.getTripAmount();
                                }
                                break;

                            case 1:
                                if (andDistance.getTripAmount() != null) {
                                    amount2 = andDistance.getTripAmount();
                                }
                                break;

                            case 2:
                                if (andDistance.getTripAmount() != null) {
                                    amount3 = andDistance.getTripAmount();
                                }
                                break;
                        }
                    }
                    // Runs on every pass of the loop, and each pass writes all three rows with the
                    // amounts read so far. The last pass leaves every slot's stored amount in
                    // place.
                    if(!tv_mode_first.getText().toString().equalsIgnoreCase("Two Wheeler") &&
                            !tv_mode_first.getText().toString().equalsIgnoreCase("Four Wheeler")) {
                        et_amount_first_trip.setText(amount1);
                    }
                    if(!tv_mode_second.getText().toString().equalsIgnoreCase("Two Wheeler") &&
                            !tv_mode_second.getText().toString().equalsIgnoreCase("Four Wheeler")) {
                        et_amount_second_trip.setText(amount2);
                    }
                    if(!tv_mode_third.getText().toString().equalsIgnoreCase("Two Wheeler") &&
                            !tv_mode_third.getText().toString().equalsIgnoreCase("Four Wheeler")) {
                        et_amount_third_trip.setText(amount3);
                    }
                }
            }
        }
    }

    /**
     * Loads the recorded location points for this trip and leg and lets
     * commonClass.getModeDistance measure them. Callers treat the result as metres and divide it
     * by 1000 for km.
     */
    public long getModeDistance1(String tripCount) {
        List<Location_Entity> entityList = Controller.getInstance().getAppDatabase().taskLocation().getRecordsByTripId(tripId, tripCount);
        return commonClass.getModeDistance(entityList);
    }

    /**
     * Clears the three stored distances on leaving, as onPostExecute does after a fill.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        sharePref.setDistance1(0L);
        sharePref.setDistance2(0L);
        sharePref.setDistance3(0L);
    }
}
