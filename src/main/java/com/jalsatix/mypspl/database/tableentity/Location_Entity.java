package com.jalsatix.mypspl.database.tableentity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * One tracked segment of a trip, from source_lat_lng to dis_lat_lng. trip_id, tripmode_id and
 * attendance_id are plain text with no foreign key. modeCount is the leg the segment belongs to.
 * tripend is a 0 or 1 flag: Location_Dao.updatebydis sets it and updateTrip clears it.
 */
@Entity
public class Location_Entity {

    /**
     * 0 means not yet stored. The insert turns 0 into NULL so SQLite assigns the next id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String lat;
    private String lng;
    private String source_lat_lng;
    private String dis_lat_lng;
    private String time;
    private String date;
    private String mode;
    private String modeCount;
    private String attendance_id;
    private String trip_id;
    private String tripmode_id;
    private int tripend;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getSource_lat_lng() {
        return source_lat_lng;
    }

    public void setSource_lat_lng(String source_lat_lng) {
        this.source_lat_lng = source_lat_lng;
    }

    public String getDis_lat_lng() {
        return dis_lat_lng;
    }

    public void setDis_lat_lng(String dis_lat_lng) {
        this.dis_lat_lng = dis_lat_lng;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getModeCount() {
        return modeCount;
    }

    public void setModeCount(String modeCount) {
        this.modeCount = modeCount;
    }

    public String getAttendance_id() {
        return attendance_id;
    }

    public void setAttendance_id(String attendance_id) {
        this.attendance_id = attendance_id;
    }

    public String getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public String getTripmode_id() {
        return tripmode_id;
    }

    public void setTripmode_id(String tripmode_id) {
        this.tripmode_id = tripmode_id;
    }

    public int getTripend() {
        return tripend;
    }

    public void setTripend(int tripend) {
        this.tripend = tripend;
    }
}
