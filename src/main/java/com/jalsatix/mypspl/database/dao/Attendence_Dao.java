package com.jalsatix.mypspl.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.jalsatix.mypspl.database.tableentity.Attendence_Entity;

import java.util.List;

/**
 * Room access to the attendance punches waiting to be uploaded. delete returns the number of rows
 * removed, 0 when no row has the entity's id.
 */
@Dao
public interface Attendence_Dao {

    @Insert
    long insert(Attendence_Entity attendence_entity);

    @Delete
    int delete(Attendence_Entity attendence_entity);

    @Query("SELECT * FROM Attendence_Entity")
    List<Attendence_Entity> getAll();

    @Query("DELETE FROM Attendence_Entity")
    void deleteAll();

    /**
     * LIMIT 1 returns one match, or null, even when several rows share the date and time.
     */
    @Query("SELECT * FROM Attendence_Entity where date=:date AND time=:time LIMIT 1")
    Attendence_Entity getRecordsByDateTime(String date, String time);
}
