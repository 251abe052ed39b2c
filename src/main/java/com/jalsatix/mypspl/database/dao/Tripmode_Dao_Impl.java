/*
 * Implements Tripmode_Dao on a Room database for the Tripmode_Entity table, whose rows hold an
 * integer id and text columns trip_id, date, time, mode, lat, lng, address and tripCount. The
 * constructor builds three statement adapters once, and insert, delete and update each run one of
 * them inside their own transaction, so an exception leaves the table as it was. The four reads
 * each acquire a pooled query, bind their text arguments, copy every cursor column into a new
 * entity, and close the cursor and release the query in a finally block. List reads return an
 * empty list when nothing matches, and single-row reads return null.
 */
package com.jalsatix.mypspl.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.jalsatix.mypspl.database.tableentity.Tripmode_Entity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class Tripmode_Dao_Impl implements Tripmode_Dao {
  /**
   * Database handle used by every method: it opens, commits and ends the write transactions and
   * runs each SELECT.
   */
  private final RoomDatabase __db;

  /**
   * Pairs the INSERT statement with the code that copies an entity's nine fields into its
   * placeholders; built once here and reused by every insert() call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTripmode_Entity;

  /**
   * Pairs the DELETE-by-id statement with its binding; reused by every delete() call.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTripmode_Entity;

  /**
   * Pairs the UPDATE statement, which rewrites all nine columns of the row with a matching id,
   * with its binding; reused by every update() call.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTripmode_Entity;

  /**
   * Each adapter is tied to the same __db, so the transactions opened in the write methods cover
   * the statements these adapters run.
   */
  public Tripmode_Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTripmode_Entity = new EntityInsertionAdapter<Tripmode_Entity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so an entity still holding the int default 0
        // never writes 0 into the id column. OR ABORT makes a constraint conflict throw, which
        // ends the surrounding transaction without commit.
        return "INSERT OR ABORT INTO `Tripmode_Entity`(`id`,`trip_id`,`date`,`time`,`mode`,`lat`,`lng`,`address`,`tripCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tripmode_Entity value) {
        // Placeholder 1 takes the raw id. For example, an entity with id 0 is written with a NULL
        // id, and one with id 7 is written as 7.
        stmt.bindLong(1, value.getId());
        // bindString cannot take null, so each nullable text field is checked and sent through
        // bindNull. Positions 2 to 9 must follow the column order written in createQuery().
        if (value.getTrip_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTrip_id());
        }
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
        if (value.getTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTime());
        }
        if (value.getMode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMode());
        }
        if (value.getLat() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLat());
        }
        if (value.getLng() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLng());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAddress());
        }
        if (value.getTripCount() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTripCount());
        }
      }
    };
    this.__deletionAdapterOfTripmode_Entity = new EntityDeletionOrUpdateAdapter<Tripmode_Entity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so the entity's other fields play no part, and an id that
        // matches no row deletes nothing.
        return "DELETE FROM `Tripmode_Entity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tripmode_Entity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTripmode_Entity = new EntityDeletionOrUpdateAdapter<Tripmode_Entity>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and matched, so the row keeps its key and every other column is
        // overwritten, with NULL for any null field. A constraint conflict aborts the statement
        // with an exception.
        return "UPDATE OR ABORT `Tripmode_Entity` SET `id` = ?,`trip_id` = ?,`date` = ?,`time` = ?,`mode` = ?,`lat` = ?,`lng` = ?,`address` = ?,`tripCount` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tripmode_Entity value) {
        // Placeholders 1 to 9 use the same bindings as the insert; placeholder 10 is the id in the
        // WHERE clause.
        stmt.bindLong(1, value.getId());
        if (value.getTrip_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTrip_id());
        }
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
        if (value.getTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTime());
        }
        if (value.getMode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMode());
        }
        if (value.getLat() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLat());
        }
        if (value.getLng() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLng());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAddress());
        }
        if (value.getTripCount() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTripCount());
        }
        // Binding the id a second time picks the row to rewrite. An entity with id 7 changes only
        // the row whose id is 7.
        stmt.bindLong(10, value.getId());
      }
    };
  }

  @Override
  public long insert(final Tripmode_Entity data) {
    // setTransactionSuccessful is reached only if the adapter returns normally. If the adapter
    // throws, endTransaction in finally ends the transaction without committing.
    __db.beginTransaction();
    try {
      // Returns the rowid that SQLite reports for the new row.
      long _result = __insertionAdapterOfTripmode_Entity.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Tripmode_Entity data) {
    // Uses the same transaction pattern as insert. handle() returns the number of deleted rows,
    // but that number is not passed back, so a caller cannot tell a miss from a hit.
    __db.beginTransaction();
    try {
      __deletionAdapterOfTripmode_Entity.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Tripmode_Entity data) {
    __db.beginTransaction();
    try {
      // As in delete, the changed-row count is dropped, so updating an entity whose id is absent
      // does nothing and raises nothing.
      __updateAdapterOfTripmode_Entity.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Tripmode_Entity> getAll() {
    final String _sql = "SELECT * FROM Tripmode_Entity";
    // Takes a pooled query object sized for zero arguments. Releasing it in finally returns it to
    // the pool even when reading fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the result set lacks one of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTrip_id = _cursor.getColumnIndexOrThrow("trip_id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfTripCount = _cursor.getColumnIndexOrThrow("tripCount");
      // The list is presized to the cursor's row count. An empty table yields an empty list, not
      // null.
      final List<Tripmode_Entity> _result = new ArrayList<Tripmode_Entity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Tripmode_Entity _item;
        _item = new Tripmode_Entity();
        final int _tmpId;
        // id is read as an int and every other column as a string, matching how the adapters bind
        // them.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTrip_id;
        _tmpTrip_id = _cursor.getString(_cursorIndexOfTrip_id);
        _item.setTrip_id(_tmpTrip_id);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmpMode;
        _tmpMode = _cursor.getString(_cursorIndexOfMode);
        _item.setMode(_tmpMode);
        final String _tmpLat;
        _tmpLat = _cursor.getString(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final String _tmpLng;
        _tmpLng = _cursor.getString(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpTripCount;
        _tmpTripCount = _cursor.getString(_cursorIndexOfTripCount);
        _item.setTripCount(_tmpTripCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, both on a normal return and on an
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Tripmode_Entity> getRecordsByTripId(String tripId) {
    final String _sql = "SELECT * FROM Tripmode_Entity where trip_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null tripId is bound as NULL. Because trip_id = NULL is never true in SQL, the method then
    // returns an empty list.
    if (tripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTrip_id = _cursor.getColumnIndexOrThrow("trip_id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfTripCount = _cursor.getColumnIndexOrThrow("tripCount");
      final List<Tripmode_Entity> _result = new ArrayList<Tripmode_Entity>(_cursor.getCount());
      // Every matching row is copied, in whatever order the database returns them, since the query
      // has no ORDER BY.
      while(_cursor.moveToNext()) {
        final Tripmode_Entity _item;
        _item = new Tripmode_Entity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTrip_id;
        _tmpTrip_id = _cursor.getString(_cursorIndexOfTrip_id);
        _item.setTrip_id(_tmpTrip_id);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmpMode;
        _tmpMode = _cursor.getString(_cursorIndexOfMode);
        _item.setMode(_tmpMode);
        final String _tmpLat;
        _tmpLat = _cursor.getString(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final String _tmpLng;
        _tmpLng = _cursor.getString(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpTripCount;
        _tmpTripCount = _cursor.getString(_cursorIndexOfTripCount);
        _item.setTripCount(_tmpTripCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Tripmode_Entity getRecordByTripId(String tripId, String tripCount) {
    // Only the first matching row is returned, and the result is null when no row matches or either
    // argument is null.
    final String _sql = "SELECT * FROM Tripmode_Entity where trip_id= ? AND tripCount= ?";
    // The pooled query is sized for two arguments, bound below at positions 1 and 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripId);
    }
    // The second placeholder is tripCount, compared as text against the tripCount column.
    _argIndex = 2;
    if (tripCount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripCount);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTrip_id = _cursor.getColumnIndexOrThrow("trip_id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfTripCount = _cursor.getColumnIndexOrThrow("tripCount");
      final Tripmode_Entity _result;
      // If several rows share this trip_id and tripCount, only the first row the cursor yields is
      // copied.
      if(_cursor.moveToFirst()) {
        _result = new Tripmode_Entity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTrip_id;
        _tmpTrip_id = _cursor.getString(_cursorIndexOfTrip_id);
        _result.setTrip_id(_tmpTrip_id);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final String _tmpMode;
        _tmpMode = _cursor.getString(_cursorIndexOfMode);
        _result.setMode(_tmpMode);
        final String _tmpLat;
        _tmpLat = _cursor.getString(_cursorIndexOfLat);
        _result.setLat(_tmpLat);
        final String _tmpLng;
        _tmpLng = _cursor.getString(_cursorIndexOfLng);
        _result.setLng(_tmpLng);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final String _tmpTripCount;
        _tmpTripCount = _cursor.getString(_cursorIndexOfTripCount);
        _result.setTripCount(_tmpTripCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Tripmode_Entity getRecordById(String id) {
    // The id arrives as a String and is bound as text against the id column.
    final String _sql = "SELECT * FROM Tripmode_Entity where id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, which matches no row, so the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTrip_id = _cursor.getColumnIndexOrThrow("trip_id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfTripCount = _cursor.getColumnIndexOrThrow("tripCount");
      final Tripmode_Entity _result;
      // With no matching row the result is null, not an empty entity, so callers must check for
      // null before use.
      if(_cursor.moveToFirst()) {
        _result = new Tripmode_Entity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTrip_id;
        _tmpTrip_id = _cursor.getString(_cursorIndexOfTrip_id);
        _result.setTrip_id(_tmpTrip_id);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final String _tmpMode;
        _tmpMode = _cursor.getString(_cursorIndexOfMode);
        _result.setMode(_tmpMode);
        final String _tmpLat;
        _tmpLat = _cursor.getString(_cursorIndexOfLat);
        _result.setLat(_tmpLat);
        final String _tmpLng;
        _tmpLng = _cursor.getString(_cursorIndexOfLng);
        _result.setLng(_tmpLng);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final String _tmpTripCount;
        _tmpTripCount = _cursor.getString(_cursorIndexOfTripCount);
        _result.setTripCount(_tmpTripCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every path, including when column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
