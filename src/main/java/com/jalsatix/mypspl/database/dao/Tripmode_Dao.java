/*
 * Declares the database operations on the Tripmode_Entity table. Records can be inserted, deleted,
 * updated, listed in full, fetched by id, or fetched by trip_id, either all of them or one
 * narrowed by tripCount.
 */
package com.jalsatix.mypspl.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.jalsatix.mypspl.database.tableentity.Tripmode_Entity;

import java.util.List;

@Dao
public interface Tripmode_Dao {

    @Insert
    long insert(Tripmode_Entity data);

    @Delete
    void delete(Tripmode_Entity data);

    @Update
    void update(Tripmode_Entity data);

    /**
     * Both trip_id and tripCount must match. When no row matches, the single-result query gives
     * null.
     */
    @Query("SELECT * FROM Tripmode_Entity where trip_id= :trip_id AND tripCount= :tripCount")
    Tripmode_Entity getRecordByTripId(String trip_id,String tripCount);


    @Query("SELECT * FROM Tripmode_Entity")
    List<Tripmode_Entity> getAll();



    @Query("SELECT * FROM Tripmode_Entity where id= :id")
    Tripmode_Entity getRecordById(String id);

    @Query("SELECT * FROM Tripmode_Entity where trip_id=:id")
    List<Tripmode_Entity> getRecordsByTripId(String id);





}
