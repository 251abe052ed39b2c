/*
 * Declares the database operations on the Trip_Entity table: insert, delete and update of one
 * trip, plus two reads that return every trip, newest id first, or one trip looked up by id.
 */
package com.jalsatix.mypspl.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.jalsatix.mypspl.database.tableentity.Trip_Entity;

import java.util.List;

@Dao
public interface Trip_Dao {
    @Insert
    Long insert(Trip_Entity trip);

    @Delete
    void delete(Trip_Entity trip);

    @Update
    int update(Trip_Entity trip);

    @Query("SELECT * FROM Trip_Entity ORDER BY id desc")
    List<Trip_Entity> getAll();


    /**
     * Gives null when no row has the given id.
     */
    @Query("SELECT * FROM Trip_Entity Where id=:trip_id")
    Trip_Entity getTripData(String trip_id);
}
