/*
 * Implements Trip_Dao on top of a RoomDatabase. Three adapters are built once in the constructor.
 * They hold the INSERT, DELETE and UPDATE statements and copy a Trip_Entity's fields into the
 * statement parameters. The two read methods build a query on each call and copy the cursor
 * columns back into new Trip_Entity objects. Each write runs in its own transaction on the shared
 * database, so a statement that throws is rolled back. The column order in each SQL string must
 * match the parameter indexes in its bind method and the column names the readers look up, so a
 * schema change touches all of them together.
 */
package com.jalsatix.mypspl.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.jalsatix.mypspl.database.tableentity.Trip_Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method works through the one database passed to the constructor. The adapters keep no
 * per-call state beyond the entity handed to them, so the object can be shared by callers.
 */
public class Trip_Dao_Impl implements Trip_Dao {
  private final RoomDatabase __db;

  /**
   * Owns the INSERT statement used only by insert. Its bind method fills all 21 parameters from
   * one Trip_Entity.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTrip_Entity;

  /**
   * Binds only the id, so delete matches rows by key alone, whatever the other fields of the
   * passed entity hold.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTrip_Entity;

  /**
   * Writes all 21 columns of the row whose id equals the entity's id. The id is bound twice, as
   * the new value and as the WHERE key.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTrip_Entity;

  /**
   * The adapters only store the SQL text and how to bind it here. No statement runs until one of
   * the write methods calls them.
   */
  public Trip_Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrip_Entity = new EntityInsertionAdapter<Trip_Entity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new entity left with id 0 is never stored
        // under the literal key 0. OR ABORT makes a constraint conflict, such as a duplicate id,
        // throw instead of replacing the existing row.
        return "INSERT OR ABORT INTO `Trip_Entity`(`id`,`lat`,`lng`,`end_lat`,`end_lng`,`address`,`endAddress`,`startDate`,`endDate`,`startTime`,`endTime`,`tripCount`,`isTripEnd`,`isTripAppliedClaim`,`isDrafted`,`isAttached`,`mode`,`ClaimNo`,`LocalClaimId`,`distance`,`fileName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Trip_Entity value) {
        // Parameter numbers follow the column list above one-for-one. Index 1 is id and index 21
        // is fileName, so moving a column in the SQL means renumbering every bind below it.
        stmt.bindLong(1, value.getId());
        // A null string field is bound as SQL NULL. Calling bindString with null would not store
        // an empty value, so each nullable field gets this check.
        if (value.getLat() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLat());
        }
        if (value.getLng() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLng());
        }
        if (value.getEnd_lat() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEnd_lat());
        }
        if (value.getEnd_lng() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEnd_lng());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAddress());
        }
        if (value.getEndAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEndAddress());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEndDate());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEndTime());
        }
        if (value.getTripCount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTripCount());
        }
        // The four flags are stored as integers. For example, isTripEnd() true binds 1 to
        // parameter 13 and false binds 0, and the readers turn any nonzero value back into true.
        final int _tmp;
        _tmp = value.isTripEnd() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isTripAppliedClaim() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isDrafted() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isAttached() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        // Parameters 17 to 21 resume the nullable string pattern after the four flag columns.
        if (value.getMode() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMode());
        }
        if (value.getClaimNo() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getClaimNo());
        }
        if (value.getLocalClaimId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLocalClaimId());
        }
        if (value.getDistance() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDistance());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFileName());
        }
      }
    };
    this.__deletionAdapterOfTrip_Entity = new EntityDeletionOrUpdateAdapter<Trip_Entity>(__db) {
      @Override
      public String createQuery() {
        // Deleting an entity whose id matches no row changes nothing and raises no error.
        return "DELETE FROM `Trip_Entity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Trip_Entity value) {
        // Only the key parameter exists, so this is the one value delete reads from the entity.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTrip_Entity = new EntityDeletionOrUpdateAdapter<Trip_Entity>(__db) {
      @Override
      public String createQuery() {
        // Setting id to the value bound again in the WHERE clause leaves the key unchanged. OR
        // ABORT makes any constraint failure throw, which rolls back the surrounding transaction.
        return "UPDATE OR ABORT `Trip_Entity` SET `id` = ?,`lat` = ?,`lng` = ?,`end_lat` = ?,`end_lng` = ?,`address` = ?,`endAddress` = ?,`startDate` = ?,`endDate` = ?,`startTime` = ?,`endTime` = ?,`tripCount` = ?,`isTripEnd` = ?,`isTripAppliedClaim` = ?,`isDrafted` = ?,`isAttached` = ?,`mode` = ?,`ClaimNo` = ?,`LocalClaimId` = ?,`distance` = ?,`fileName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Trip_Entity value) {
        // Parameters 1 to 21 repeat the insert binding exactly, so the two bind methods must
        // change in step with each other.
        stmt.bindLong(1, value.getId());
        if (value.getLat() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLat());
        }
        if (value.getLng() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLng());
        }
        if (value.getEnd_lat() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEnd_lat());
        }
        if (value.getEnd_lng() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEnd_lng());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAddress());
        }
        if (value.getEndAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEndAddress());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEndDate());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEndTime());
        }
        if (value.getTripCount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTripCount());
        }
        final int _tmp;
        _tmp = value.isTripEnd() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isTripAppliedClaim() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isDrafted() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isAttached() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        if (value.getMode() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMode());
        }
        if (value.getClaimNo() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getClaimNo());
        }
        if (value.getLocalClaimId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLocalClaimId());
        }
        if (value.getDistance() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDistance());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFileName());
        }
        // Parameter 22 is the WHERE key. It is the same getId() as parameter 1, so update cannot
        // move a row to a different id.
        stmt.bindLong(22, value.getId());
      }
    };
  }

  @Override
  public Long insert(Trip_Entity trip) {
    // The transaction is opened before the adapter runs. If insertAndReturnId throws,
    // setTransactionSuccessful is skipped and endTransaction in the finally block discards the
    // write.
    __db.beginTransaction();
    try {
      // The returned value is the new row's id, which callers can use later with getTripData. It
      // is boxed to Long on return.
      long _result = __insertionAdapterOfTrip_Entity.insertAndReturnId(trip);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path. It commits only when setTransactionSuccessful was reached and
      // otherwise rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Trip_Entity trip) {
    __db.beginTransaction();
    try {
      // handle runs the DELETE for this one entity. How many rows it removed is not passed on to
      // the caller.
      __deletionAdapterOfTrip_Entity.handle(trip);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(Trip_Entity trip) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed. For example, it is 1 when a row with the
      // entity's id exists and 0 when none does, so callers can detect a missing trip from a
      // result of 0.
      int _total = 0;
      _total += __updateAdapterOfTrip_Entity.handle(trip);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Trip_Entity> getAll() {
    final String _sql = "SELECT * FROM Trip_Entity ORDER BY id desc";
    // The query has no parameters, hence an argument count of 0. The statement is released in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column position is looked up by name once, before the loop, and reused for every row.
      // A column missing from the table makes getColumnIndexOrThrow throw instead of returning bad
      // data.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfEndLat = _cursor.getColumnIndexOrThrow("end_lat");
      final int _cursorIndexOfEndLng = _cursor.getColumnIndexOrThrow("end_lng");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfEndAddress = _cursor.getColumnIndexOrThrow("endAddress");
      final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
      final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfTripCount = _cursor.getColumnIndexOrThrow("tripCount");
      final int _cursorIndexOfTripEnd = _cursor.getColumnIndexOrThrow("isTripEnd");
      final int _cursorIndexOfTripAppliedClaim = _cursor.getColumnIndexOrThrow("isTripAppliedClaim");
      final int _cursorIndexOfDrafted = _cursor.getColumnIndexOrThrow("isDrafted");
      final int _cursorIndexOfAttached = _cursor.getColumnIndexOrThrow("isAttached");
      final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
      final int _cursorIndexOfClaimNo = _cursor.getColumnIndexOrThrow("ClaimNo");
      final int _cursorIndexOfLocalClaimId = _cursor.getColumnIndexOrThrow("LocalClaimId");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      // The list is sized to the row count up front. An empty table gives an empty list, not null.
      final List<Trip_Entity> _result = new ArrayList<Trip_Entity>(_cursor.getCount());
      // Each row becomes a fresh Trip_Entity. Rows keep the id-descending order of the SQL, so the
      // highest id comes first.
      while(_cursor.moveToNext()) {
        final Trip_Entity _item;
        _item = new Trip_Entity();
        // The id is read with getInt, so a stored id must fit in an int to come back unchanged.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setLat(_cursor.getString(_cursorIndexOfLat));
        _item.setLng(_cursor.getString(_cursorIndexOfLng));
        _item.setEnd_lat(_cursor.getString(_cursorIndexOfEndLat));
        _item.setEnd_lng(_cursor.getString(_cursorIndexOfEndLng));
        _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _item.setEndAddress(_cursor.getString(_cursorIndexOfEndAddress));
        _item.setStartDate(_cursor.getString(_cursorIndexOfStartDate));
        _item.setEndDate(_cursor.getString(_cursorIndexOfEndDate));
        _item.setStartTime(_cursor.getString(_cursorIndexOfStartTime));
        _item.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
        _item.setTripCount(_cursor.getString(_cursorIndexOfTripCount));
        final boolean _tmp;
        // Any nonzero stored value reads as true, matching the 1/0 written by the bind methods.
        _tmp = _cursor.getInt(_cursorIndexOfTripEnd) != 0;
        _item.setTripEnd(_tmp);
        final boolean _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfTripAppliedClaim) != 0;
        _item.setTripAppliedClaim(_tmp_1);
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDrafted) != 0;
        _item.setDrafted(_tmp_2);
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAttached) != 0;
        _item.setAttached(_tmp_3);
        // A NULL column gives null from getString, so string fields come back null exactly where
        // null was bound.
        _item.setMode(_cursor.getString(_cursorIndexOfMode));
        _item.setClaimNo(_cursor.getString(_cursorIndexOfClaimNo));
        _item.setLocalClaimId(_cursor.getString(_cursorIndexOfLocalClaimId));
        _item.setDistance(_cursor.getString(_cursorIndexOfDistance));
        _item.setFileName(_cursor.getString(_cursorIndexOfFileName));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Trip_Entity getTripData(String trip_id) {
    // The id is compared with a bound string parameter. For example, "12" is passed as text and
    // compared against the stored id.
    final String _sql = "SELECT * FROM Trip_Entity Where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null trip_id binds SQL NULL. Since id = NULL matches no row in SQL, the method then
    // returns null.
    if (trip_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trip_id);
    }
    // The query runs outside any transaction because it only reads.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfEndLat = _cursor.getColumnIndexOrThrow("end_lat");
      final int _cursorIndexOfEndLng = _cursor.getColumnIndexOrThrow("end_lng");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfEndAddress = _cursor.getColumnIndexOrThrow("endAddress");
      final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
      final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfTripCount = _cursor.getColumnIndexOrThrow("tripCount");
      final int _cursorIndexOfTripEnd = _cursor.getColumnIndexOrThrow("isTripEnd");
      final int _cursorIndexOfTripAppliedClaim = _cursor.getColumnIndexOrThrow("isTripAppliedClaim");
      final int _cursorIndexOfDrafted = _cursor.getColumnIndexOrThrow("isDrafted");
      final int _cursorIndexOfAttached = _cursor.getColumnIndexOrThrow("isAttached");
      final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
      final int _cursorIndexOfClaimNo = _cursor.getColumnIndexOrThrow("ClaimNo");
      final int _cursorIndexOfLocalClaimId = _cursor.getColumnIndexOrThrow("LocalClaimId");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final Trip_Entity _result;
      // Only the first row is used. When there is no match, the method returns null instead of
      // throwing, so callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new Trip_Entity();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setLat(_cursor.getString(_cursorIndexOfLat));
        _result.setLng(_cursor.getString(_cursorIndexOfLng));
        _result.setEnd_lat(_cursor.getString(_cursorIndexOfEndLat));
        _result.setEnd_lng(_cursor.getString(_cursorIndexOfEndLng));
        _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _result.setEndAddress(_cursor.getString(_cursorIndexOfEndAddress));
        _result.setStartDate(_cursor.getString(_cursorIndexOfStartDate));
        _result.setEndDate(_cursor.getString(_cursorIndexOfEndDate));
        _result.setStartTime(_cursor.getString(_cursorIndexOfStartTime));
        _result.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
        _result.setTripCount(_cursor.getString(_cursorIndexOfTripCount));
        final boolean _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfTripEnd) != 0;
        _result.setTripEnd(_tmp);
        final boolean _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfTripAppliedClaim) != 0;
        _result.setTripAppliedClaim(_tmp_1);
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDrafted) != 0;
        _result.setDrafted(_tmp_2);
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAttached) != 0;
        _result.setAttached(_tmp_3);
        _result.setMode(_cursor.getString(_cursorIndexOfMode));
        _result.setClaimNo(_cursor.getString(_cursorIndexOfClaimNo));
        _result.setLocalClaimId(_cursor.getString(_cursorIndexOfLocalClaimId));
        _result.setDistance(_cursor.getString(_cursorIndexOfDistance));
        _result.setFileName(_cursor.getString(_cursorIndexOfFileName));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both resources are freed on every path, including the no-row case and any exception thrown
      // during reading.
      _cursor.close();
      _statement.release();
    }
  }
}
