/*
 * Declares the queries on Location_Entity rows, most of them filtered by trip_id: reads of one row
 * or of a trip's rows in id order, bulk updates of the mode, modeCount and tripend columns, and
 * single-row insert, update and delete.
 */
package com.jalsatix.mypspl.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.jalsatix.mypspl.database.tableentity.Location_Entity;

import java.util.List;

@Dao
public interface Location_Dao {

    @Query("SELECT * FROM Location_Entity")
    List<Location_Entity> getAll();

    @Query("SELECT * FROM Location_Entity Where id=:id")
    Location_Entity getLocation_Entity(int id);

    /**
     * Compares modeCount with a String argument and returns the lowest id first.
     */
    @Query("SELECT * FROM Location_Entity where trip_id=:id AND modeCount=:count ORDER BY id Asc")
    List<Location_Entity> getRecordsByTripId(String id, String count);

    @Query("SELECT * FROM Location_Entity where trip_id=:id AND date=:date AND time=:time LIMIT 1")
    Location_Entity getRecordsByDateTime(String id, String date, String time);

    /**
     * Returns the lowest-id row of the trip whose tripend is still 0, or null when there is none.
     */
    @Query("SELECT * FROM Location_Entity where trip_id=:id AND tripend=0 ORDER BY id Asc LIMIT 1")
    Location_Entity getRecordsByID(String id);

    /**
     * Changes only rows whose mode is the empty string, leaving NULL or already set modes alone,
     * and returns the count of rows changed.
     */
    @Query("UPDATE Location_Entity SET mode = :modeType, modeCount =:count WHERE trip_id = :tid AND mode=''")
    int updateTripLocationMode(String modeType, String count, String tid);

    @Query("UPDATE Location_Entity SET tripend = 0 WHERE trip_id = :tid")
    int updateTrip(String tid);

    @Query("UPDATE Location_Entity SET tripend =1 WHERE trip_id = :tid AND dis_lat_lng=:lat_lng")
    int updatebydis(String tid, String lat_lng);

    @Insert
    public Long insert(Location_Entity location_entity);

    @Update
    public int update(Location_Entity LocationEntity);

    @Delete
    void delete(Location_Entity location_entity);
}
