/*
 * Declares, with Room annotations, the operations on the _ClaimMode_Entity table: inserting one
 * entity or a list, deleting and updating by entity, and reading every row as a list.
 */
package com.jalsatix.mypspl.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.jalsatix.mypspl.database.tableentity._ClaimMode_Entity;

import java.util.List;

@Dao
public interface _ClaimMode_Dao {

    @Insert
    void insert(_ClaimMode_Entity data);

    @Insert
    void insert(List<_ClaimMode_Entity> data);

    @Delete
    void delete(_ClaimMode_Entity data);

    @Update
    public void update(_ClaimMode_Entity data);

    @Query("SELECT * FROM _ClaimMode_Entity")
    List<_ClaimMode_Entity> getAll();


}
