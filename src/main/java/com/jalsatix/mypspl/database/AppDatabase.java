/*
 * Declares the Room database: the nine entity classes that become its tables and one abstract
 * accessor per DAO, which Room implements when the database is built. Callers get a DAO from the
 * built instance and run their queries through it. All DAOs share this one database, so their
 * writes go to the same SQLite file.
 */
package com.jalsatix.mypspl.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.jalsatix.mypspl.database.dao.Activity_Dao;
import com.jalsatix.mypspl.database.dao.Attendence_Dao;
import com.jalsatix.mypspl.database.dao.ClaimEntity_Dao;
import com.jalsatix.mypspl.database.dao.Local_Save_location_Dao;
import com.jalsatix.mypspl.database.dao.Location_Dao;
import com.jalsatix.mypspl.database.dao.Trip_Dao;
import com.jalsatix.mypspl.database.dao.Tripmode_Dao;
import com.jalsatix.mypspl.database.dao._ClaimMode_Dao;
import com.jalsatix.mypspl.database.tableentity.Activity_Entity;
import com.jalsatix.mypspl.database.tableentity.Attendence_Entity;
import com.jalsatix.mypspl.database.tableentity.ClaimEntity;
import com.jalsatix.mypspl.database.tableentity.Local_Save_location_Entity;
import com.jalsatix.mypspl.database.tableentity.Location_Entity;
import com.jalsatix.mypspl.database.tableentity.Trip_Entity;
import com.jalsatix.mypspl.database.tableentity.Tripmode_Entity;
import com.jalsatix.mypspl.database.tableentity._ClaimMode_Entity;

/**
 * Version 1 with exportSchema false writes no schema file; changing any listed entity's columns
 * needs a higher version and a migration, or Room fails when it opens the database.
 */
@Database(entities = {DatabaseEntity.class, _ClaimMode_Entity.class, Activity_Entity.class, Attendence_Entity.class, ClaimEntity.class, Location_Entity.class, Trip_Entity.class, Tripmode_Entity.class, Local_Save_location_Entity.class}, version = 1,exportSchema = false)

public abstract class AppDatabase extends RoomDatabase {

    // Returns the DAO for the DatabaseEntity table.
    public abstract DatabaseDAO taskDao();

    public abstract _ClaimMode_Dao taskClaimMode();

    public abstract Activity_Dao taskActivity();

    public abstract Attendence_Dao taskAttendence();

    public abstract ClaimEntity_Dao taskClaim();

    public abstract Location_Dao taskLocation();

    public abstract Trip_Dao taskTrip();

    public abstract Tripmode_Dao taskTripmode();

    // Each accessor returns the DAO for the entity class of the same name.
    public abstract Local_Save_location_Dao taskLocal_Save_location();
}
