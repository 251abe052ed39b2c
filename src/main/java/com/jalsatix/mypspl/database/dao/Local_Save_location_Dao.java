/*
 * Declares the two operations on Local_Save_location_Entity rows: getAll reads every saved row,
 * and insert adds one row and returns its new row id as a Long.
 */
package com.jalsatix.mypspl.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.jalsatix.mypspl.database.tableentity.Local_Save_location_Entity;

import java.util.List;

@Dao
public interface Local_Save_location_Dao {

    @Query("SELECT * FROM Local_Save_location_Entity")
    List<Local_Save_location_Entity> getAll();

    @Insert
    public Long insert(Local_Save_location_Entity location);
}
