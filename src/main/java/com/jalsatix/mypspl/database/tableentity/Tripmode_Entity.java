/*
 * Records each leg of a trip as its own row: the point where it began, its address, date, time and
 * mode, and which trip and leg it belongs to.
 */
package com.jalsatix.mypspl.database.tableentity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * One leg of a trip, keyed by trip_id and tripCount (the leg number "1", "2" or "3"). Coordinates
 * and times are text.
 */
@Entity
public class Tripmode_Entity {

    /**
     * 0 means not yet stored. The insert turns 0 into NULL so SQLite assigns the next id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * trip_id is text with no foreign key, so removing the trip leaves its legs behind.
     */
    private String trip_id;
    /**
     * date and time are text, so SQL orders them as strings, not as moments.
     */
    private String date;
    private String time;
    private String mode;
    private String lat;
    private String lng;
    private String address;
    /**
     * No unique index covers trip_id and tripCount, so inserting the same leg twice stores two
     * rows; changing a leg means updating its row, not inserting a new one.
     */
    private String tripCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTripCount() {
        return tripCount;
    }

    public void setTripCount(String tripCount) {
        this.tripCount = tripCount;
    }
}
