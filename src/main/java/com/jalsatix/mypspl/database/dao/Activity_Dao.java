/*
 * Room interface whose one method adds a work-activity row; Activity_Dao_Impl carries out the
 * insert.
 */
package com.jalsatix.mypspl.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;

import com.jalsatix.mypspl.database.tableentity.Activity_Entity;

@Dao
public interface Activity_Dao {

    @Insert
    void insert(Activity_Entity activity_entity);
}
