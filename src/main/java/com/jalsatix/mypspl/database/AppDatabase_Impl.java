/*
 * Concrete Room database that creates, checks and clears nine app tables in one SQLite file, and
 * hands out one data-access object per DAO type. createOpenHelper wires a RoomOpenHelper delegate
 * whose callbacks build the schema on first creation, compare every table with its expected shape
 * after a migration, and record the opened database for invalidation tracking before user
 * callbacks run. The nine table names appear as separate literal lists in createAllTables,
 * dropAllTables, validateMigration, createInvalidationTracker and clearAllTables, so adding or
 * renaming a table means editing all five in step. Each DAO getter builds its instance lazily, at
 * most once, using this object's monitor.
 */
package com.jalsatix.mypspl.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.jalsatix.mypspl.database.dao.Activity_Dao;
import com.jalsatix.mypspl.database.dao.Activity_Dao_Impl;
import com.jalsatix.mypspl.database.dao.Attendence_Dao;
import com.jalsatix.mypspl.database.dao.Attendence_Dao_Impl;
import com.jalsatix.mypspl.database.dao.ClaimEntity_Dao;
import com.jalsatix.mypspl.database.dao.ClaimEntity_Dao_Impl;
import com.jalsatix.mypspl.database.dao.Local_Save_location_Dao;
import com.jalsatix.mypspl.database.dao.Local_Save_location_Dao_Impl;
import com.jalsatix.mypspl.database.dao.Location_Dao;
import com.jalsatix.mypspl.database.dao.Location_Dao_Impl;
import com.jalsatix.mypspl.database.dao.Trip_Dao;
import com.jalsatix.mypspl.database.dao.Trip_Dao_Impl;
import com.jalsatix.mypspl.database.dao.Tripmode_Dao;
import com.jalsatix.mypspl.database.dao.Tripmode_Dao_Impl;
import com.jalsatix.mypspl.database.dao._ClaimMode_Dao;
import com.jalsatix.mypspl.database.dao._ClaimMode_Dao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Unchecked-cast warnings are silenced for the whole class; the only generic code here is the
 * HashMap and HashSet schema descriptions in validateMigration.
 */
@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field is volatile so that a thread reading it outside the synchronized block in its
   * getter sees either null or a fully constructed instance, never a half-built one. The same
   * pattern holds for every field down to _localSaveLocationDao.
   */
  private volatile DatabaseDAO _databaseDAO;

  private volatile _ClaimMode_Dao _ClaimModeDao;

  private volatile Activity_Dao _activityDao;

  private volatile Attendence_Dao _attendenceDao;

  private volatile ClaimEntity_Dao _claimEntityDao;

  private volatile Location_Dao _locationDao;

  private volatile Trip_Dao _tripDao;

  private volatile Tripmode_Dao _tripmodeDao;

  private volatile Local_Save_location_Dao _localSaveLocationDao;

  /**
   * Called by RoomDatabase during init with the builder's configuration; the returned helper owns
   * the underlying SQLite connection. The callback is attached only through the helper's
   * configuration, so every create, open and upgrade event reaches the delegate below.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1, which RoomOpenHelper compares with the file's stored
    // user_version to choose between onCreate, onUpgrade or a plain open. The two trailing strings
    // are the identity hash and the legacy hash; on open, RoomOpenHelper compares the stored
    // identity hash with them and fails if neither matches.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseEntity` (`empid` INTEGER NOT NULL, `name` TEXT, `email` TEXT, `password` TEXT, `dayin` REAL, `dayout` REAL, PRIMARY KEY(`empid`))");
        // Every table except DatabaseEntity uses an AUTOINCREMENT integer id, so SQLite tracks the
        // highest id in sqlite_sequence and never reuses ids, even after rows are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `_ClaimMode_Entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mode` TEXT, `km` TEXT, `amount` TEXT, `trip_id` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Activity_Entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectName` TEXT, `task` TEXT, `startTime` TEXT, `endTime` TEXT, `duration` TEXT, `description` TEXT, `taskPercentage` TEXT, `status` TEXT, `attendance_id` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Attendence_Entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` TEXT, `lng` TEXT, `address` TEXT, `date` TEXT, `time` TEXT, `type` TEXT, `mode` TEXT, `provider` TEXT)");
        // parking_amount, total and others are REAL NOT NULL, while the other columns accept null;
        // inserts must supply a number for all three or the row is rejected. validateMigration
        // expects exactly this nullability.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ClaimEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trip_id` TEXT, `project_name` TEXT, `remark` TEXT, `parking_amount` REAL NOT NULL, `mode` TEXT, `total` REAL NOT NULL, `others` REAL NOT NULL, `totalDistance` TEXT)");
        // tripend is the only NOT NULL column besides id; lat, lng and the trip and attendance
        // references are free TEXT, and no foreign key ties them to Trip_Entity or
        // Attendence_Entity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Location_Entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` TEXT, `lng` TEXT, `source_lat_lng` TEXT, `dis_lat_lng` TEXT, `time` TEXT, `date` TEXT, `mode` TEXT, `modeCount` TEXT, `attendance_id` TEXT, `trip_id` TEXT, `tripmode_id` TEXT, `tripend` INTEGER NOT NULL)");
        // Trip_Entity has 21 columns: the id, four INTEGER NOT NULL flags (isTripEnd,
        // isTripAppliedClaim, isDrafted, isAttached) and 16 nullable TEXT columns. Coordinates,
        // dates and distance are stored as text, so any sorting or arithmetic on them is not
        // numeric in SQL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Trip_Entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` TEXT, `lng` TEXT, `end_lat` TEXT, `end_lng` TEXT, `address` TEXT, `endAddress` TEXT, `startDate` TEXT, `endDate` TEXT, `startTime` TEXT, `endTime` TEXT, `tripCount` TEXT, `isTripEnd` INTEGER NOT NULL, `isTripAppliedClaim` INTEGER NOT NULL, `isDrafted` INTEGER NOT NULL, `isAttached` INTEGER NOT NULL, `mode` TEXT, `ClaimNo` TEXT, `LocalClaimId` TEXT, `distance` TEXT, `fileName` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tripmode_Entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trip_id` TEXT, `date` TEXT, `time` TEXT, `mode` TEXT, `lat` TEXT, `lng` TEXT, `address` TEXT, `tripCount` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Local_Save_location_Entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` TEXT, `lng` TEXT, `address` TEXT, `date` TEXT, `time` TEXT, `type` TEXT, `mode` TEXT, `provider` TEXT)");
        // room_master_table is Room's own bookkeeping table; it is not in dropAllTables,
        // clearAllTables or the invalidation tracker, so user data operations never touch it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row is keyed by a fixed id, so INSERT OR REPLACE overwrites the single stored hash
        // instead of adding rows. This literal must equal the identity hash passed to
        // RoomOpenHelper below; otherwise the next open would reject the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"80aee9bec25d93066b37106e41944b3d\")");
      }

      // Used by RoomOpenHelper when a destructive migration is allowed: it drops all nine app
      // tables and then calls createAllTables, which loses every stored row. IF EXISTS keeps it
      // from failing when a table is already absent.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `DatabaseEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `_ClaimMode_Entity`");
        _db.execSQL("DROP TABLE IF EXISTS `Activity_Entity`");
        _db.execSQL("DROP TABLE IF EXISTS `Attendence_Entity`");
        _db.execSQL("DROP TABLE IF EXISTS `ClaimEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `Location_Entity`");
        _db.execSQL("DROP TABLE IF EXISTS `Trip_Entity`");
        _db.execSQL("DROP TABLE IF EXISTS `Tripmode_Entity`");
        _db.execSQL("DROP TABLE IF EXISTS `Local_Save_location_Entity`");
      }

      // createAllTables has already run when this is reached, so each registered
      // RoomDatabase.Callback gets a database that holds the full schema. mCallbacks is null when
      // the builder added no callbacks, hence the guard.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before anything else so that RoomDatabase methods called from the callbacks
        // below, such as transactions or queries, find an open database.
        mDatabase = _db;
        // Sets up the invalidation tracker's bookkeeping on this connection; it must happen before
        // user onOpen callbacks so that writes they make are observed by LiveData or other
        // observers.
        internalInitInvalidationTracker(_db);
        // Callbacks run in registration order; an exception from one stops the rest and propagates
        // out of the open.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after a migration has moved the file to the current version. For each table it builds
      // the expected TableInfo and reads the actual one from the file, then throws on the first
      // mismatch, so a partly applied migration leaves the app unable to open the database rather
      // than running on a wrong schema.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map's initial capacity is the column count, six here. Each Column takes name,
        // declared type, NOT NULL flag and primary-key position, where 0 means not part of the
        // key.
        final HashMap<String, TableInfo.Column> _columnsDatabaseEntity = new HashMap<String, TableInfo.Column>(6);
        // empid is the first and only key column, position 1, and is NOT NULL; unlike the other
        // tables, DatabaseEntity's key has no AUTOINCREMENT.
        _columnsDatabaseEntity.put("empid", new TableInfo.Column("empid", "INTEGER", true, 1));
        _columnsDatabaseEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsDatabaseEntity.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsDatabaseEntity.put("password", new TableInfo.Column("password", "TEXT", false, 0));
        _columnsDatabaseEntity.put("dayin", new TableInfo.Column("dayin", "REAL", false, 0));
        _columnsDatabaseEntity.put("dayout", new TableInfo.Column("dayout", "REAL", false, 0));
        // No foreign keys or indices are declared for any table, so an empty set is expected, and
        // an index added by hand in a migration would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDatabaseEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDatabaseEntity = new TableInfo("DatabaseEntity", _columnsDatabaseEntity, _foreignKeysDatabaseEntity, _indicesDatabaseEntity);
        final TableInfo _existingDatabaseEntity = TableInfo.read(_db, "DatabaseEntity");
        // The exception message prints both shapes in full, which is the main clue when a
        // migration leaves a column with the wrong type, nullability or key position.
        if (! _infoDatabaseEntity.equals(_existingDatabaseEntity)) {
          throw new IllegalStateException("Migration didn't properly handle DatabaseEntity(com.jalsatix.mypspl.database.DatabaseEntity).\n"
                  + " Expected:\n" + _infoDatabaseEntity + "\n"
                  + " Found:\n" + _existingDatabaseEntity);
        }
        // Five columns, all nullable TEXT apart from the id; km and amount are stored as text, not
        // numbers, and must stay so for this check to pass.
        final HashMap<String, TableInfo.Column> _columns_ClaimMode_Entity = new HashMap<String, TableInfo.Column>(5);
        _columns_ClaimMode_Entity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columns_ClaimMode_Entity.put("mode", new TableInfo.Column("mode", "TEXT", false, 0));
        _columns_ClaimMode_Entity.put("km", new TableInfo.Column("km", "TEXT", false, 0));
        _columns_ClaimMode_Entity.put("amount", new TableInfo.Column("amount", "TEXT", false, 0));
        _columns_ClaimMode_Entity.put("trip_id", new TableInfo.Column("trip_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeys_ClaimMode_Entity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices_ClaimMode_Entity = new HashSet<TableInfo.Index>(0);
        final TableInfo _info_ClaimMode_Entity = new TableInfo("_ClaimMode_Entity", _columns_ClaimMode_Entity, _foreignKeys_ClaimMode_Entity, _indices_ClaimMode_Entity);
        final TableInfo _existing_ClaimMode_Entity = TableInfo.read(_db, "_ClaimMode_Entity");
        if (! _info_ClaimMode_Entity.equals(_existing_ClaimMode_Entity)) {
          throw new IllegalStateException("Migration didn't properly handle _ClaimMode_Entity(com.jalsatix.mypspl.database.tableentity._ClaimMode_Entity).\n"
                  + " Expected:\n" + _info_ClaimMode_Entity + "\n"
                  + " Found:\n" + _existing_ClaimMode_Entity);
        }
        // Ten columns; Activity_Entity links to attendance only through the free-text
        // attendance_id column, with no foreign key to enforce it.
        final HashMap<String, TableInfo.Column> _columns_Activity_Entity = new HashMap<String, TableInfo.Column>(10);
        _columns_Activity_Entity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columns_Activity_Entity.put("projectName", new TableInfo.Column("projectName", "TEXT", false, 0));
        _columns_Activity_Entity.put("task", new TableInfo.Column("task", "TEXT", false, 0));
        _columns_Activity_Entity.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0));
        _columns_Activity_Entity.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0));
        _columns_Activity_Entity.put("duration", new TableInfo.Column("duration", "TEXT", false, 0));
        _columns_Activity_Entity.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columns_Activity_Entity.put("taskPercentage", new TableInfo.Column("taskPercentage", "TEXT", false, 0));
        _columns_Activity_Entity.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columns_Activity_Entity.put("attendance_id", new TableInfo.Column("attendance_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeys_Activity_Entity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices_Activity_Entity = new HashSet<TableInfo.Index>(0);
        final TableInfo _info_Activity_Entity = new TableInfo("Activity_Entity", _columns_Activity_Entity, _foreignKeys_Activity_Entity, _indices_Activity_Entity);
        final TableInfo _existing_Activity_Entity = TableInfo.read(_db, "Activity_Entity");
        if (! _info_Activity_Entity.equals(_existing_Activity_Entity)) {
          throw new IllegalStateException("Migration didn't properly handle Activity_Entity(com.jalsatix.mypspl.database.tableentity.Activity_Entity).\n"
                  + " Expected:\n" + _info_Activity_Entity + "\n"
                  + " Found:\n" + _existing_Activity_Entity);
        }
        // Attendence_Entity and Local_Save_location_Entity (checked last) list the same nine
        // columns with the same types, yet each is validated on its own under its own name.
        final HashMap<String, TableInfo.Column> _columns_Attendence_Entity = new HashMap<String, TableInfo.Column>(9);
        _columns_Attendence_Entity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columns_Attendence_Entity.put("lat", new TableInfo.Column("lat", "TEXT", false, 0));
        _columns_Attendence_Entity.put("lng", new TableInfo.Column("lng", "TEXT", false, 0));
        _columns_Attendence_Entity.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columns_Attendence_Entity.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columns_Attendence_Entity.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        _columns_Attendence_Entity.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columns_Attendence_Entity.put("mode", new TableInfo.Column("mode", "TEXT", false, 0));
        _columns_Attendence_Entity.put("provider", new TableInfo.Column("provider", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeys_Attendence_Entity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices_Attendence_Entity = new HashSet<TableInfo.Index>(0);
        final TableInfo _info_Attendence_Entity = new TableInfo("Attendence_Entity", _columns_Attendence_Entity, _foreignKeys_Attendence_Entity, _indices_Attendence_Entity);
        final TableInfo _existing_Attendence_Entity = TableInfo.read(_db, "Attendence_Entity");
        if (! _info_Attendence_Entity.equals(_existing_Attendence_Entity)) {
          throw new IllegalStateException("Migration didn't properly handle Attendence_Entity(com.jalsatix.mypspl.database.tableentity.Attendence_Entity).\n"
                  + " Expected:\n" + _info_Attendence_Entity + "\n"
                  + " Found:\n" + _existing_Attendence_Entity);
        }
        // The three REAL columns are marked NOT NULL here, matching the CREATE statement; a
        // migration that adds them as nullable would fail at this point.
        final HashMap<String, TableInfo.Column> _columns_ClaimEntity = new HashMap<String, TableInfo.Column>(9);
        _columns_ClaimEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columns_ClaimEntity.put("trip_id", new TableInfo.Column("trip_id", "TEXT", false, 0));
        _columns_ClaimEntity.put("project_name", new TableInfo.Column("project_name", "TEXT", false, 0));
        _columns_ClaimEntity.put("remark", new TableInfo.Column("remark", "TEXT", false, 0));
        _columns_ClaimEntity.put("parking_amount", new TableInfo.Column("parking_amount", "REAL", true, 0));
        _columns_ClaimEntity.put("mode", new TableInfo.Column("mode", "TEXT", false, 0));
        _columns_ClaimEntity.put("total", new TableInfo.Column("total", "REAL", true, 0));
        _columns_ClaimEntity.put("others", new TableInfo.Column("others", "REAL", true, 0));
        _columns_ClaimEntity.put("totalDistance", new TableInfo.Column("totalDistance", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeys_ClaimEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices_ClaimEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _info_ClaimEntity = new TableInfo("ClaimEntity", _columns_ClaimEntity, _foreignKeys_ClaimEntity, _indices_ClaimEntity);
        final TableInfo _existing_ClaimEntity = TableInfo.read(_db, "ClaimEntity");
        if (! _info_ClaimEntity.equals(_existing_ClaimEntity)) {
          throw new IllegalStateException("Migration didn't properly handle ClaimEntity(com.jalsatix.mypspl.database.tableentity.ClaimEntity).\n"
                  + " Expected:\n" + _info_ClaimEntity + "\n"
                  + " Found:\n" + _existing_ClaimEntity);
        }
        // Thirteen columns, with tripend as the only NOT NULL besides id; its INTEGER type must
        // match exactly.
        final HashMap<String, TableInfo.Column> _columns_Location_Entity = new HashMap<String, TableInfo.Column>(13);
        _columns_Location_Entity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columns_Location_Entity.put("lat", new TableInfo.Column("lat", "TEXT", false, 0));
        _columns_Location_Entity.put("lng", new TableInfo.Column("lng", "TEXT", false, 0));
        _columns_Location_Entity.put("source_lat_lng", new TableInfo.Column("source_lat_lng", "TEXT", false, 0));
        _columns_Location_Entity.put("dis_lat_lng", new TableInfo.Column("dis_lat_lng", "TEXT", false, 0));
        _columns_Location_Entity.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        _columns_Location_Entity.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columns_Location_Entity.put("mode", new TableInfo.Column("mode", "TEXT", false, 0));
        _columns_Location_Entity.put("modeCount", new TableInfo.Column("modeCount", "TEXT", false, 0));
        _columns_Location_Entity.put("attendance_id", new TableInfo.Column("attendance_id", "TEXT", false, 0));
        _columns_Location_Entity.put("trip_id", new TableInfo.Column("trip_id", "TEXT", false, 0));
        _columns_Location_Entity.put("tripmode_id", new TableInfo.Column("tripmode_id", "TEXT", false, 0));
        _columns_Location_Entity.put("tripend", new TableInfo.Column("tripend", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeys_Location_Entity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices_Location_Entity = new HashSet<TableInfo.Index>(0);
        final TableInfo _info_Location_Entity = new TableInfo("Location_Entity", _columns_Location_Entity, _foreignKeys_Location_Entity, _indices_Location_Entity);
        final TableInfo _existing_Location_Entity = TableInfo.read(_db, "Location_Entity");
        if (! _info_Location_Entity.equals(_existing_Location_Entity)) {
          throw new IllegalStateException("Migration didn't properly handle Location_Entity(com.jalsatix.mypspl.database.tableentity.Location_Entity).\n"
                  + " Expected:\n" + _info_Location_Entity + "\n"
                  + " Found:\n" + _existing_Location_Entity);
        }
        // Worked count: 1 key plus 4 NOT NULL flags plus 16 nullable TEXT columns gives the 21
        // entries and the map capacity of 21.
        final HashMap<String, TableInfo.Column> _columns_Trip_Entity = new HashMap<String, TableInfo.Column>(21);
        _columns_Trip_Entity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columns_Trip_Entity.put("lat", new TableInfo.Column("lat", "TEXT", false, 0));
        _columns_Trip_Entity.put("lng", new TableInfo.Column("lng", "TEXT", false, 0));
        _columns_Trip_Entity.put("end_lat", new TableInfo.Column("end_lat", "TEXT", false, 0));
        _columns_Trip_Entity.put("end_lng", new TableInfo.Column("end_lng", "TEXT", false, 0));
        _columns_Trip_Entity.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columns_Trip_Entity.put("endAddress", new TableInfo.Column("endAddress", "TEXT", false, 0));
        _columns_Trip_Entity.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0));
        _columns_Trip_Entity.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0));
        _columns_Trip_Entity.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0));
        _columns_Trip_Entity.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0));
        _columns_Trip_Entity.put("tripCount", new TableInfo.Column("tripCount", "TEXT", false, 0));
        // The four flag columns are INTEGER NOT NULL; a migration adding them with ALTER TABLE
        // must give a NOT NULL default, since SQLite rejects a NOT NULL column added without one.
        _columns_Trip_Entity.put("isTripEnd", new TableInfo.Column("isTripEnd", "INTEGER", true, 0));
        _columns_Trip_Entity.put("isTripAppliedClaim", new TableInfo.Column("isTripAppliedClaim", "INTEGER", true, 0));
        _columns_Trip_Entity.put("isDrafted", new TableInfo.Column("isDrafted", "INTEGER", true, 0));
        _columns_Trip_Entity.put("isAttached", new TableInfo.Column("isAttached", "INTEGER", true, 0));
        _columns_Trip_Entity.put("mode", new TableInfo.Column("mode", "TEXT", false, 0));
        _columns_Trip_Entity.put("ClaimNo", new TableInfo.Column("ClaimNo", "TEXT", false, 0));
        _columns_Trip_Entity.put("LocalClaimId", new TableInfo.Column("LocalClaimId", "TEXT", false, 0));
        _columns_Trip_Entity.put("distance", new TableInfo.Column("distance", "TEXT", false, 0));
        _columns_Trip_Entity.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeys_Trip_Entity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices_Trip_Entity = new HashSet<TableInfo.Index>(0);
        final TableInfo _info_Trip_Entity = new TableInfo("Trip_Entity", _columns_Trip_Entity, _foreignKeys_Trip_Entity, _indices_Trip_Entity);
        final TableInfo _existing_Trip_Entity = TableInfo.read(_db, "Trip_Entity");
        if (! _info_Trip_Entity.equals(_existing_Trip_Entity)) {
          throw new IllegalStateException("Migration didn't properly handle Trip_Entity(com.jalsatix.mypspl.database.tableentity.Trip_Entity).\n"
                  + " Expected:\n" + _info_Trip_Entity + "\n"
                  + " Found:\n" + _existing_Trip_Entity);
        }
        // Nine columns, all nullable TEXT besides the id; trip_id and tripCount are text, not
        // integers.
        final HashMap<String, TableInfo.Column> _columns_Tripmode_Entity = new HashMap<String, TableInfo.Column>(9);
        _columns_Tripmode_Entity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columns_Tripmode_Entity.put("trip_id", new TableInfo.Column("trip_id", "TEXT", false, 0));
        _columns_Tripmode_Entity.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columns_Tripmode_Entity.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        _columns_Tripmode_Entity.put("mode", new TableInfo.Column("mode", "TEXT", false, 0));
        _columns_Tripmode_Entity.put("lat", new TableInfo.Column("lat", "TEXT", false, 0));
        _columns_Tripmode_Entity.put("lng", new TableInfo.Column("lng", "TEXT", false, 0));
        _columns_Tripmode_Entity.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columns_Tripmode_Entity.put("tripCount", new TableInfo.Column("tripCount", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeys_Tripmode_Entity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices_Tripmode_Entity = new HashSet<TableInfo.Index>(0);
        final TableInfo _info_Tripmode_Entity = new TableInfo("Tripmode_Entity", _columns_Tripmode_Entity, _foreignKeys_Tripmode_Entity, _indices_Tripmode_Entity);
        final TableInfo _existing_Tripmode_Entity = TableInfo.read(_db, "Tripmode_Entity");
        if (! _info_Tripmode_Entity.equals(_existing_Tripmode_Entity)) {
          throw new IllegalStateException("Migration didn't properly handle Tripmode_Entity(com.jalsatix.mypspl.database.tableentity.Tripmode_Entity).\n"
                  + " Expected:\n" + _info_Tripmode_Entity + "\n"
                  + " Found:\n" + _existing_Tripmode_Entity);
        }
        // The last table checked; once it passes, validateMigration returns normally and the open
        // goes on to onOpen.
        final HashMap<String, TableInfo.Column> _columns_Local_Save_location_Entity = new HashMap<String, TableInfo.Column>(9);
        _columns_Local_Save_location_Entity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columns_Local_Save_location_Entity.put("lat", new TableInfo.Column("lat", "TEXT", false, 0));
        _columns_Local_Save_location_Entity.put("lng", new TableInfo.Column("lng", "TEXT", false, 0));
        _columns_Local_Save_location_Entity.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columns_Local_Save_location_Entity.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columns_Local_Save_location_Entity.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        _columns_Local_Save_location_Entity.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columns_Local_Save_location_Entity.put("mode", new TableInfo.Column("mode", "TEXT", false, 0));
        _columns_Local_Save_location_Entity.put("provider", new TableInfo.Column("provider", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeys_Local_Save_location_Entity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices_Local_Save_location_Entity = new HashSet<TableInfo.Index>(0);
        final TableInfo _info_Local_Save_location_Entity = new TableInfo("Local_Save_location_Entity", _columns_Local_Save_location_Entity, _foreignKeys_Local_Save_location_Entity, _indices_Local_Save_location_Entity);
        final TableInfo _existing_Local_Save_location_Entity = TableInfo.read(_db, "Local_Save_location_Entity");
        if (! _info_Local_Save_location_Entity.equals(_existing_Local_Save_location_Entity)) {
          throw new IllegalStateException("Migration didn't properly handle Local_Save_location_Entity(com.jalsatix.mypspl.database.tableentity.Local_Save_location_Entity).\n"
                  + " Expected:\n" + _info_Local_Save_location_Entity + "\n"
                  + " Found:\n" + _existing_Local_Save_location_Entity);
        }
      }
    }, "80aee9bec25d93066b37106e41944b3d", "2e7d010dae27dac91ea41ecd42700f10");
    // A null configuration.name gives an in-memory database in SupportSQLiteOpenHelper; otherwise
    // the name picks the file within the app's database directory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory is whichever one the builder was given, so the concrete SQLite implementation is
    // chosen there, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers are notified only for tables named here; a table added to the schema but left out
    // of this list would never trigger refreshes of queries that read it.
    return new InvalidationTracker(this, "DatabaseEntity","_ClaimMode_Entity","Activity_Entity","Attendence_Entity","ClaimEntity","Location_Entity","Trip_Entity","Tripmode_Entity","Local_Save_location_Entity");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the deletes and the VACUUM below block on disk
    // I/O.
    super.assertNotMainThread();
    // Getting the writable database opens the file if needed, which can run createAllTables or a
    // migration first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All nine deletes share one transaction; if any DELETE throws, setTransactionSuccessful is
      // skipped and endTransaction rolls every table back, so the tables are either all cleared or
      // all left as they were.
      super.beginTransaction();
      // DELETE without WHERE empties each table but does not reset sqlite_sequence, so
      // AUTOINCREMENT ids keep rising from their old maximum after a clear.
      _db.execSQL("DELETE FROM `DatabaseEntity`");
      _db.execSQL("DELETE FROM `_ClaimMode_Entity`");
      _db.execSQL("DELETE FROM `Activity_Entity`");
      _db.execSQL("DELETE FROM `Attendence_Entity`");
      _db.execSQL("DELETE FROM `ClaimEntity`");
      _db.execSQL("DELETE FROM `Location_Entity`");
      _db.execSQL("DELETE FROM `Trip_Entity`");
      _db.execSQL("DELETE FROM `Tripmode_Entity`");
      _db.execSQL("DELETE FROM `Local_Save_location_Entity`");
      // Marks the transaction for commit; nothing between this and endTransaction may fail, or the
      // clear would still commit.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE threw, committing or rolling back; the checkpoint and VACUUM that
      // follow also run in both cases.
      super.endTransaction();
      // A full checkpoint copies write-ahead-log pages into the main file so VACUUM can then
      // rebuild it and give the freed space back; the returned cursor is closed right away because
      // only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped if the caller had an outer
      // transaction still open; in that case the cleared space stays in the file until a later
      // VACUUM.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: the unsynchronized read serves every call after the first, and the
   * second null check inside the lock stops two racing first callers from each building a
   * DatabaseDAO_Impl. The same steps recur in every getter below, all locking on this object.
   */
  @Override
  public DatabaseDAO taskDao() {
    if (_databaseDAO != null) {
      return _databaseDAO;
    } else {
      synchronized(this) {
        if(_databaseDAO == null) {
          _databaseDAO = new DatabaseDAO_Impl(this);
        }
        // Returning from inside the lock ensures the caller gets the instance this thread or the
        // winning thread stored, never a second one.
        return _databaseDAO;
      }
    }
  }

  /**
   * One _ClaimMode_Dao_Impl per database instance; every caller shares it, so it must not keep
   * per-caller state.
   */
  @Override
  public _ClaimMode_Dao taskClaimMode() {
    if (_ClaimModeDao != null) {
      return _ClaimModeDao;
    } else {
      synchronized(this) {
        if(_ClaimModeDao == null) {
          _ClaimModeDao = new _ClaimMode_Dao_Impl(this);
        }
        return _ClaimModeDao;
      }
    }
  }

  /**
   * Lazily builds the single Activity_Dao_Impl bound to this database on first request.
   */
  @Override
  public Activity_Dao taskActivity() {
    if (_activityDao != null) {
      return _activityDao;
    } else {
      synchronized(this) {
        if(_activityDao == null) {
          _activityDao = new Activity_Dao_Impl(this);
        }
        return _activityDao;
      }
    }
  }

  /**
   * Lazily builds the single Attendence_Dao_Impl bound to this database on first request.
   */
  @Override
  public Attendence_Dao taskAttendence() {
    if (_attendenceDao != null) {
      return _attendenceDao;
    } else {
      synchronized(this) {
        if(_attendenceDao == null) {
          _attendenceDao = new Attendence_Dao_Impl(this);
        }
        return _attendenceDao;
      }
    }
  }

  /**
   * Lazily builds the single ClaimEntity_Dao_Impl bound to this database on first request.
   */
  @Override
  public ClaimEntity_Dao taskClaim() {
    if (_claimEntityDao != null) {
      return _claimEntityDao;
    } else {
      synchronized(this) {
        if(_claimEntityDao == null) {
          _claimEntityDao = new ClaimEntity_Dao_Impl(this);
        }
        return _claimEntityDao;
      }
    }
  }

  /**
   * Lazily builds the single Location_Dao_Impl bound to this database on first request.
   */
  @Override
  public Location_Dao taskLocation() {
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new Location_Dao_Impl(this);
        }
        return _locationDao;
      }
    }
  }

  /**
   * Lazily builds the single Trip_Dao_Impl bound to this database on first request.
   */
  @Override
  public Trip_Dao taskTrip() {
    if (_tripDao != null) {
      return _tripDao;
    } else {
      synchronized(this) {
        if(_tripDao == null) {
          _tripDao = new Trip_Dao_Impl(this);
        }
        return _tripDao;
      }
    }
  }

  /**
   * Lazily builds the single Tripmode_Dao_Impl bound to this database on first request.
   */
  @Override
  public Tripmode_Dao taskTripmode() {
    if (_tripmodeDao != null) {
      return _tripmodeDao;
    } else {
      synchronized(this) {
        if(_tripmodeDao == null) {
          _tripmodeDao = new Tripmode_Dao_Impl(this);
        }
        return _tripmodeDao;
      }
    }
  }

  /**
   * Lazily builds the single Local_Save_location_Dao_Impl bound to this database; as with the
   * other getters, the lock is only taken until the field has been set once.
   */
  @Override
  public Local_Save_location_Dao taskLocal_Save_location() {
    if (_localSaveLocationDao != null) {
      return _localSaveLocationDao;
    } else {
      synchronized(this) {
        if(_localSaveLocationDao == null) {
          _localSaveLocationDao = new Local_Save_location_Dao_Impl(this);
        }
        return _localSaveLocationDao;
      }
    }
  }
}
