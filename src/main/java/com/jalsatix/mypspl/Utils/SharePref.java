/*
 * Persists the app's session state in one private SharedPreferences file. The login response and
 * recent-activity data are stored as Gson JSON, and flags, trip IDs, trip locations, distances,
 * version values and a timestamp are stored as primitives or strings. Callers go through the
 * shared mInstance, and initSharePref must run first because every accessor reads the static
 * handle and the JSON methods need the Gson it creates. Each setter writes with commit. Each
 * getter returns false, 0, null or an empty string when its key was never written or after
 * setClearData.
 */
package com.jalsatix.mypspl.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalsatix.mypspl.model.response.LoginResponse;
import com.jalsatix.mypspl.model.response.RecentActivityResponseData;

import java.lang.reflect.Type;

public class SharePref {

    /**
     * Name of the preferences file; pointing it elsewhere makes every getter fall back to its
     * default, since earlier values stay in the old file.
     */
    private static String DBNAME = "mypsplPref";
    private static SharedPreferences sharedPreferences;

    private static String LOGINCHECK = "loginCheck";
    private String name = "name";
    private String mobile = "mobile";
    private String email = "email";
    private String dayinflag = "DayInFlag";
    private String tripflag = "tripflag";
    private String DAY_IN = "DAY IN";
    private String DAY_OUT = "DAY OUT";
    private String TRIP_COUNT = "TRIP_COUNT";
    private String IS_FINAL_DESTINATION = "IS_FINAL_DESTINATION";
    private String TRIP_ID = "TRIP_ID";
    private String IS_ACTIVITY_CREATED = "IS_ACTIVITY_CREATED";
    private String StartTRIPLocation = "STARTTRIPLOCATION";
    private String EndTRIPLocation = "ENDTRIPLOCATION";
    private String distance = "DISTANCE";
    private String distance1 = "DISTANCE1";
    private String distance2 = "DISTANCE2";
    private String distance3 = "DISTANCE3";

    private String PolicyAcceptance = "PolicyAcceptance";
    /**
     * Created eagerly, but its Gson and the static handle remain null until initSharePref is
     * called on it, so any earlier get or set throws NullPointerException.
     */
    public static SharePref mInstance = new SharePref();
    private SharedPreferences.Editor editor;
    private Context context;
    private Gson gson;

    /**
     * The preferences handle is static, so the most recent call sets the file used by every
     * caller.
     */
    public void initSharePref(Context mContext) {
        context = mContext;
        sharedPreferences = mContext.getSharedPreferences(DBNAME, Context.MODE_PRIVATE);
        gson = new Gson();
    }

    public LoginResponse getUserCredential() {
        // The key is the fully qualified class name, so moving or renaming LoginResponse leaves
        // saved data unread; with nothing stored, Gson receives a null string and returns null, so
        // callers must handle a null response.
        String json = sharedPreferences.getString(LoginResponse.class.getName(), null);
        Type type = new TypeToken<LoginResponse>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public void setRecentActivityData(RecentActivityResponseData model) {
        editor = sharedPreferences.edit();
        // The whole object is serialized; passing null stores the JSON text "null", which reads
        // back as null.
        editor.putString(RecentActivityResponseData.class.getName(), gson.toJson(model));
        // commit writes to disk before returning and reports success as a boolean, which is
        // ignored here.
        editor.commit();
    }
    public RecentActivityResponseData getRecentAcitivityData() {
        String json = sharedPreferences.getString(RecentActivityResponseData.class.getName(), null);
        Type type = new TypeToken<RecentActivityResponseData>() {
        }.getType();
        return gson.fromJson(json, type);
    }
    public void setUserCredential(LoginResponse model) {
        editor = sharedPreferences.edit();
        editor.putString(LoginResponse.class.getName(), gson.toJson(model));
        editor.commit();
    }

    public void setClearData() {
        editor = sharedPreferences.edit();
        // clear removes every key in the file: credentials, day and trip flags, trip IDs,
        // locations, distances, version values and policy acceptance alike.
        editor.clear();
        editor.commit();
    }


    public void setDayInFlag(boolean dayInFlag) {
        editor = sharedPreferences.edit();
        editor.putBoolean(dayinflag, dayInFlag);
        editor.commit();
    }

    public boolean getDayInFlag() {
        return sharedPreferences.getBoolean(dayinflag, false);
    }

    public void setIS_ACTIVITY_CREATED(boolean created) {
        editor = sharedPreferences.edit();
        editor.putBoolean(IS_ACTIVITY_CREATED, created);
        editor.commit();
    }

    public boolean getIS_ACTIVITY_CREATED() {
        return sharedPreferences.getBoolean(IS_ACTIVITY_CREATED, false);
    }

    public void setTripFlag(boolean tripFlag) {
        editor = sharedPreferences.edit();
        editor.putBoolean(tripflag, tripFlag);
        editor.commit();
    }

    public boolean getTripFlag(){
        return sharedPreferences.getBoolean(tripflag, false);
    }

    public void setTRIP_COUNT(String trip_count) {
        editor = sharedPreferences.edit();
        // The count is kept as text and getTRIP_COUNT returns null until the first write, so
        // callers must parse and null-check it themselves.
        editor.putString(TRIP_COUNT, trip_count).commit();
    }

    public String getTRIP_COUNT() {
        return sharedPreferences.getString(TRIP_COUNT, null);
    }


    public void setIS_FINAL_DESTINATION(boolean isFinalDestination){
        editor = sharedPreferences.edit();
        editor.putBoolean(IS_FINAL_DESTINATION, isFinalDestination).commit();
    }

    public boolean getIS_FINAL_DESTINATION(){
        return sharedPreferences.getBoolean(IS_FINAL_DESTINATION, false);
    }

    public void setTRIP_ID(String TripId) {
        sharedPreferences.edit().putString(TRIP_ID, TripId).commit();
    }

    public String getTRIP_ID() {
        return sharedPreferences.getString(TRIP_ID, null);
    }

    public void setStartTRIPLocation(String startTRIPLocation) {
        sharedPreferences.edit().putString(StartTRIPLocation, startTRIPLocation).commit();
    }

    public String getStartTRIPLocation() {
        return sharedPreferences.getString(StartTRIPLocation, null);
    }

    public void setEndTRIPLocation(String endTRIPLocation) {
       sharedPreferences.edit().putString(EndTRIPLocation, endTRIPLocation).commit();
    }

    public String getEndTRIPLocation() {
        return sharedPreferences.getString(EndTRIPLocation, null);
    }

    public void setTotalDistance(long totalDistance){
        sharedPreferences.edit().putLong(distance, totalDistance).commit();
    }
    public long getTotalDistance(){
        // Each distance getter returns 0 when unset; a key written with putLong must also be read
        // with getLong, because SharedPreferences throws ClassCastException when the stored type
        // differs.
        return sharedPreferences.getLong(distance,0);
    }

    public void setDistance1(long totalDistance){
        sharedPreferences.edit().putLong(distance1, totalDistance).commit();
    }
    public long getDistance1(){
        return sharedPreferences.getLong(distance1,0);
    }

    public void setDistance2(long totalDistance){
        sharedPreferences.edit().putLong(distance2, totalDistance).commit();
    }
    public long getDistance2(){
        return sharedPreferences.getLong(distance2,0);
    }

    public void setDistance3(long totalDistance){
        sharedPreferences.edit().putLong(distance3, totalDistance).commit();
    }
    public long getDistance3(){
        return sharedPreferences.getLong(distance3,0);
    }

    public boolean isTrackServiceRunning(){
        // The key is a literal rather than a field, so the setter below must use exactly the same
        // string.
        return sharedPreferences.getBoolean("isTrackServiceRunningKey",false);
    }

    public void setTrackServiceRunning(boolean isTrackServiceRunning){
        sharedPreferences.edit().putBoolean("isTrackServiceRunningKey", isTrackServiceRunning).commit();
    }

    public String getLastRecordDateTime(){
        return sharedPreferences.getString("LastRecordDateTime",null);
    }

    public void setLastRecordDateTime(String value){
        sharedPreferences.edit().putString("LastRecordDateTime",value).commit();
    }

    /**
     * The argument is returned unchanged, so a caller can save and use the value in one
     * expression; setVersionHit(3) stores 3 and yields 3.
     */
    public int setVersionHit(int versionHit){
        sharedPreferences.edit().putInt("VersionHitId",versionHit).commit();
        return versionHit;
    }

    public int getVersionHit(){
        return sharedPreferences.getInt("VersionHitId",0);
    }

    public long getDayLong(){
        return sharedPreferences.getLong("DaysDifference",0);
    }

    public void setDayLong(long diff){
        sharedPreferences.edit().putLong("DaysDifference",diff).commit();
    }

    public String setCurrentVersion(String version){
        sharedPreferences.edit().putString("currentVersionKey",version).commit();
        return version;
    }

    public String getCurrentVersion(){
        // The default is an empty string, unlike the other string getters that return null, so
        // comparing a fetched version against it needs no null check before the first save.
        return sharedPreferences.getString("currentVersionKey","");
    }

    public void setPolicyAcceptance(boolean PolicyAcceptance) {
        editor = sharedPreferences.edit();
        // The parameter shadows the field of the same name, so the key is written as a literal
        // equal to that field's value.
        editor.putBoolean("PolicyAcceptance", PolicyAcceptance);
        editor.commit();
    }
    public boolean getPolicyAcceptance() {
        return sharedPreferences.getBoolean("PolicyAcceptance", false);
    }
}
