/*
 * Room access contract for the DatabaseEntity table: single-row insert, delete and update, plus a
 * read of every row.
 */
package com.jalsatix.mypspl.database;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

@Dao
public interface DatabaseDAO {
    @Insert
    public void insert(DatabaseEntity item);

    @Delete
    public void delete(DatabaseEntity item);

    @Update
    public void update(DatabaseEntity item);

    /**
     * Returns every row with no filter or ordering; an empty table gives an empty list.
     */
    @Query("SELECT * FROM DatabaseEntity")
    public List<DatabaseEntity> getAll();
}
