/*
 * Maps Location_Entity objects to and from the Location_Entity table through a Room database. The
 * constructor prepares an insertion adapter, a deletion adapter, an update adapter and three
 * reusable UPDATE statements, and each write method runs one of them inside its own transaction.
 * Read methods bind their arguments into a pooled RoomSQLiteQuery, look up every column index once
 * by name, and copy each cursor row into a new Location_Entity. The tripend column works as a
 * per-row flag: updateTrip resets it to 0 for a whole trip, updatebydis sets it to 1 for matching
 * rows, and getRecordsByID returns the lowest-id row of a trip still at 0.
 */
package com.jalsatix.mypspl.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.jalsatix.mypspl.database.tableentity.Location_Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses unchecked warnings because the adapter fields below are declared with raw types while
 * the anonymous adapters assigned to them are typed on Location_Entity.
 */
@SuppressWarnings("unchecked")
public class Location_Dao_Impl implements Location_Dao {
    /**
     * Database shared by every adapter and statement in this class; each write method opens and
     * ends its transaction on it, while the read methods query it without a transaction.
     */
    private final RoomDatabase __db;
    /**
     * Writes a whole entity as a new row, binding thirteen values in the column order of its
     * INSERT text.
     */
    private final EntityInsertionAdapter __insertionAdapterOfLocation_Entity;
    /**
     * Removes a row matched only by the entity's id; the other fields of the passed entity play no
     * part.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLocation_Entity;
    /**
     * Rewrites every column of the row whose id equals the entity's id.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfLocation_Entity;
    /**
     * Reusable statement behind updatebydis; its SQL comes from createQuery, and the acquire and
     * release calls around each use let repeated calls share one compiled statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdatebydis;
    /**
     * Reusable statement behind updateTripLocationMode, acquired and released the same way as the
     * one above.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateTripLocationMode;
    /**
     * Reusable statement behind updateTrip, acquired and released the same way as the two above.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateTrip;
    public Location_Dao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocation_Entity = new EntityInsertionAdapter<Location_Entity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the key when id is
                // the table's integer primary key. For example, an entity with id 0 gets the next
                // rowid, while id 5 is stored as 5, and OR ABORT makes the insert throw if a row
                // with id 5 already exists.
                return "INSERT OR ABORT INTO `Location_Entity`(`id`,`lat`,`lng`,`source_lat_lng`,`dis_lat_lng`,`time`,`date`,`mode`,`modeCount`,`attendance_id`,`trip_id`,`tripmode_id`,`tripend`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Parameters are bound by fixed position (1 is id, 13 is tripend), so adding or
            // reordering a column in the INSERT text means shifting every later bind index to
            // match.
            @Override
            public void bind(SupportSQLiteStatement stmt, Location_Entity value) {
                // The id is bound with bindLong unconditionally, while each String field below
                // binds SQL NULL when its getter returns null.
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
                if (value.getSource_lat_lng() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSource_lat_lng());
                }
                if (value.getDis_lat_lng() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDis_lat_lng());
                }
                if (value.getTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTime());
                }
                if (value.getDate() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDate());
                }
                if (value.getMode() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getMode());
                }
                if (value.getModeCount() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getModeCount());
                }
                if (value.getAttendance_id() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getAttendance_id());
                }
                if (value.getTrip_id() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getTrip_id());
                }
                if (value.getTripmode_id() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getTripmode_id());
                }
                // tripend is bound as a number with no null branch, the same column that the
                // shared UPDATE statements set to 0 or 1.
                stmt.bindLong(13, value.getTripend());
            }
        };
        this.__deletionAdapterOfLocation_Entity = new EntityDeletionOrUpdateAdapter<Location_Entity>(__db) {
            @Override
            public String createQuery() {
                // Because only the id identifies the row, deleting an entity whose id has no row
                // changes nothing and raises no error.
                return "DELETE FROM `Location_Entity` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Location_Entity value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfLocation_Entity = new EntityDeletionOrUpdateAdapter<Location_Entity>(__db) {
            @Override
            public String createQuery() {
                // The id appears twice: slot 1 writes it and slot 14 selects the row, and both
                // come from the same getter, so this statement never changes a row's key. For an
                // entity with id 7 it runs as SET id = 7 ... WHERE id = 7.
                return "UPDATE OR ABORT `Location_Entity` SET `id` = ?,`lat` = ?,`lng` = ?,`source_lat_lng` = ?,`dis_lat_lng` = ?,`time` = ?,`date` = ?,`mode` = ?,`modeCount` = ?,`attendance_id` = ?,`trip_id` = ?,`tripmode_id` = ?,`tripend` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Location_Entity value) {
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
                if (value.getSource_lat_lng() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSource_lat_lng());
                }
                if (value.getDis_lat_lng() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDis_lat_lng());
                }
                if (value.getTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTime());
                }
                if (value.getDate() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDate());
                }
                if (value.getMode() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getMode());
                }
                if (value.getModeCount() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getModeCount());
                }
                if (value.getAttendance_id() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getAttendance_id());
                }
                if (value.getTrip_id() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getTrip_id());
                }
                if (value.getTripmode_id() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getTripmode_id());
                }
                stmt.bindLong(13, value.getTripend());
                // Slot 14 fills the WHERE clause; an entity whose id matches no row updates
                // nothing, and update then returns 0.
                stmt.bindLong(14, value.getId());
            }
        };
        this.__preparedStmtOfUpdatebydis = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Marks a trip's rows as ended when dis_lat_lng equals the given string exactly.
                // SQL equality with NULL is never true, so a null trip_id or dis matches no rows.
                String _query = "UPDATE Location_Entity SET tripend =1 WHERE trip_id = ? AND dis_lat_lng=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateTripLocationMode = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows whose mode is the empty string are filled in. Rows with a NULL or
                // non-empty mode keep their values, so modes that are already set survive later
                // calls.
                String _query = "UPDATE Location_Entity SET mode = ?, modeCount =? WHERE trip_id = ? AND mode=''";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateTrip = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Clears the end flag on every row of the trip, making all of them selectable
                // again by getRecordsByID.
                String _query = "UPDATE Location_Entity SET tripend = 0 WHERE trip_id = ?";
                return _query;
            }
        };
    }

    @Override
    public Long insert(Location_Entity beanLocation) {
        // The insert runs in its own transaction. If insertAndReturnId throws,
        // setTransactionSuccessful is skipped and endTransaction in the finally block rolls the
        // write back.
        __db.beginTransaction();
        try {
            // Returns the rowid of the new row; with the nullif binding this is the
            // database-chosen id when the entity's id was 0.
            long _result = __insertionAdapterOfLocation_Entity.insertAndReturnId(beanLocation);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(Location_Entity beanLocation) {
        __db.beginTransaction();
        try {
            // handle reports how many rows were removed, but this method does not return that
            // count, so callers cannot tell whether a row existed.
            __deletionAdapterOfLocation_Entity.handle(beanLocation);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(Location_Entity beanLocation) {
        int _total = 0;
        __db.beginTransaction();
        try {
            // _total starts at 0 and gains the count from handle, so the result is the number of
            // rows whose id matched, 0 when none did.
            _total += __updateAdapterOfLocation_Entity.handle(beanLocation);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updatebydis(String trip_id, String dis) {
        // The shared statement is acquired before the transaction starts and handed back in the
        // finally block only after the transaction ends, so it returns to reuse once this call is
        // done with its bindings.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatebydis.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // Null arguments are bound as SQL NULL rather than rejected; under the = comparisons
            // in the WHERE clause this makes the update match nothing.
            if (trip_id == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, trip_id);
            }
            _argIndex = 2;
            if (dis == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, dis);
            }
            // executeUpdateDelete gives the number of changed rows, which becomes the result; 0
            // means no row of the trip had that dis_lat_lng.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction on both the normal and the exception path, so a
            // failed update still returns the statement for reuse.
            __preparedStmtOfUpdatebydis.release(_stmt);
        }
    }

    /**
     * The first two arguments fill the SET clause and trip_id fills the WHERE clause. The return
     * value is the number of rows whose empty mode was replaced.
     */
    @Override
    public int updateTripLocationMode(String newMode, String newModeCount, String trip_id) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTripLocationMode.acquire();
        __db.beginTransaction();
        try {
            // Arguments are bound in placeholder order: mode, then modeCount, then trip_id.
            // Swapping them would write a trip id into mode and filter on the wrong value without
            // any error.
            int _argIndex = 1;
            if (newMode == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, newMode);
            }
            _argIndex = 2;
            if (newModeCount == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, newModeCount);
            }
            _argIndex = 3;
            if (trip_id == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, trip_id);
            }
            // For example, a trip with three rows of empty mode and one row already set returns 3.
            // A second identical call returns 0 because those rows no longer have an empty mode,
            // unless newMode was itself empty.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateTripLocationMode.release(_stmt);
        }
    }

    @Override
    public int updateTrip(String trip_id) {
        // Follows the same acquire, bind, execute and release sequence as updatebydis, with
        // trip_id as the only argument.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTrip.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (trip_id == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, trip_id);
            }
            // The count includes every row of the trip, including rows whose tripend was already
            // 0.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateTrip.release(_stmt);
        }
    }

    @Override
    public List<Location_Entity> getAll() {
        // The query has no ORDER BY, so the list comes back in whatever order SQLite returns and
        // callers should not rely on it.
        final String _sql = "SELECT * FROM Location_Entity";
        // The second argument is the number of bind arguments; this query has none.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up once by name before the loop. getColumnIndexOrThrow
            // throws IllegalArgumentException if the result lacks any of these columns.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
            final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
            final int _cursorIndexOfSourceLatLng = _cursor.getColumnIndexOrThrow("source_lat_lng");
            final int _cursorIndexOfDisLatLng = _cursor.getColumnIndexOrThrow("dis_lat_lng");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            final int _cursorIndexOfModeCount = _cursor.getColumnIndexOrThrow("modeCount");
            final int _cursorIndexOfAttendanceId = _cursor.getColumnIndexOrThrow("attendance_id");
            final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("trip_id");
            final int _cursorIndexOfTripmodeId = _cursor.getColumnIndexOrThrow("tripmode_id");
            final int _cursorIndexOfTripend = _cursor.getColumnIndexOrThrow("tripend");
            // Pre-sizes the list with the row count; an empty table yields an empty list, never
            // null.
            final List<Location_Entity> _result = new ArrayList<Location_Entity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Location_Entity _item;
                _item = new Location_Entity();
                // id and tripend are read with getInt and every other column as a String, matching
                // how the insertion adapter binds them.
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setLat(_cursor.getString(_cursorIndexOfLat));
                _item.setLng(_cursor.getString(_cursorIndexOfLng));
                _item.setSource_lat_lng(_cursor.getString(_cursorIndexOfSourceLatLng));
                _item.setDis_lat_lng(_cursor.getString(_cursorIndexOfDisLatLng));
                _item.setTime(_cursor.getString(_cursorIndexOfTime));
                _item.setDate(_cursor.getString(_cursorIndexOfDate));
                _item.setMode(_cursor.getString(_cursorIndexOfMode));
                _item.setModeCount(_cursor.getString(_cursorIndexOfModeCount));
                _item.setAttendance_id(_cursor.getString(_cursorIndexOfAttendanceId));
                _item.setTrip_id(_cursor.getString(_cursorIndexOfTripId));
                _item.setTripmode_id(_cursor.getString(_cursorIndexOfTripmodeId));
                _item.setTripend(_cursor.getInt(_cursorIndexOfTripend));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query object is released back to its pool, on both
            // the normal and the exception path.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Location_Entity getLocation_Entity(int id) {
        // Selects one row by its id; the id placeholder is the only filter.
        final String _sql = "SELECT * FROM Location_Entity Where id=?";
        // One bind argument, filled by bindLong with the int id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
            final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
            final int _cursorIndexOfSourceLatLng = _cursor.getColumnIndexOrThrow("source_lat_lng");
            final int _cursorIndexOfDisLatLng = _cursor.getColumnIndexOrThrow("dis_lat_lng");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            final int _cursorIndexOfModeCount = _cursor.getColumnIndexOrThrow("modeCount");
            final int _cursorIndexOfAttendanceId = _cursor.getColumnIndexOrThrow("attendance_id");
            final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("trip_id");
            final int _cursorIndexOfTripmodeId = _cursor.getColumnIndexOrThrow("tripmode_id");
            final int _cursorIndexOfTripend = _cursor.getColumnIndexOrThrow("tripend");
            final Location_Entity _result;
            // Only the first row is read. When no row has this id the method returns null rather
            // than an empty entity.
            if(_cursor.moveToFirst()) {
                _result = new Location_Entity();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setLat(_cursor.getString(_cursorIndexOfLat));
                _result.setLng(_cursor.getString(_cursorIndexOfLng));
                _result.setSource_lat_lng(_cursor.getString(_cursorIndexOfSourceLatLng));
                _result.setDis_lat_lng(_cursor.getString(_cursorIndexOfDisLatLng));
                _result.setTime(_cursor.getString(_cursorIndexOfTime));
                _result.setDate(_cursor.getString(_cursorIndexOfDate));
                _result.setMode(_cursor.getString(_cursorIndexOfMode));
                _result.setModeCount(_cursor.getString(_cursorIndexOfModeCount));
                _result.setAttendance_id(_cursor.getString(_cursorIndexOfAttendanceId));
                _result.setTrip_id(_cursor.getString(_cursorIndexOfTripId));
                _result.setTripmode_id(_cursor.getString(_cursorIndexOfTripmodeId));
                _result.setTripend(_cursor.getInt(_cursorIndexOfTripend));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Rows come back in ascending id order, and a null argument matches nothing.
     */
    @Override
    public List<Location_Entity> getRecordsByTripId(String trip_id, String modeCount) {
        final String _sql = "SELECT * FROM Location_Entity where trip_id=? AND modeCount=? ORDER BY id Asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (trip_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, trip_id);
        }
        _argIndex = 2;
        if (modeCount == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, modeCount);
        }
        // Both arguments are bound before the query runs; like the other reads, this query opens
        // no transaction.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
            final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
            final int _cursorIndexOfSourceLatLng = _cursor.getColumnIndexOrThrow("source_lat_lng");
            final int _cursorIndexOfDisLatLng = _cursor.getColumnIndexOrThrow("dis_lat_lng");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            final int _cursorIndexOfModeCount = _cursor.getColumnIndexOrThrow("modeCount");
            final int _cursorIndexOfAttendanceId = _cursor.getColumnIndexOrThrow("attendance_id");
            final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("trip_id");
            final int _cursorIndexOfTripmodeId = _cursor.getColumnIndexOrThrow("tripmode_id");
            final int _cursorIndexOfTripend = _cursor.getColumnIndexOrThrow("tripend");
            // Returns an empty list, never null, when no row of the trip has that modeCount.
            final List<Location_Entity> _result = new ArrayList<Location_Entity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Location_Entity _item;
                _item = new Location_Entity();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setLat(_cursor.getString(_cursorIndexOfLat));
                _item.setLng(_cursor.getString(_cursorIndexOfLng));
                _item.setSource_lat_lng(_cursor.getString(_cursorIndexOfSourceLatLng));
                _item.setDis_lat_lng(_cursor.getString(_cursorIndexOfDisLatLng));
                _item.setTime(_cursor.getString(_cursorIndexOfTime));
                _item.setDate(_cursor.getString(_cursorIndexOfDate));
                _item.setMode(_cursor.getString(_cursorIndexOfMode));
                _item.setModeCount(_cursor.getString(_cursorIndexOfModeCount));
                _item.setAttendance_id(_cursor.getString(_cursorIndexOfAttendanceId));
                _item.setTrip_id(_cursor.getString(_cursorIndexOfTripId));
                _item.setTripmode_id(_cursor.getString(_cursorIndexOfTripmodeId));
                _item.setTripend(_cursor.getInt(_cursorIndexOfTripend));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Location_Entity getRecordsByID(String tripid) {
        // Returns the lowest-id row of the trip whose tripend is still 0, so rows that updatebydis
        // has marked with 1 are skipped. For a trip with rows 3, 4 and 5 where row 3 is ended, the
        // result is row 4.
        final String _sql = "SELECT * FROM Location_Entity where trip_id=? AND tripend=0 ORDER BY id Asc LIMIT 1";
        // One bind argument for the trip id; a null tripid is bound as NULL and matches no row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (tripid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tripid);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
            final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
            final int _cursorIndexOfSourceLatLng = _cursor.getColumnIndexOrThrow("source_lat_lng");
            final int _cursorIndexOfDisLatLng = _cursor.getColumnIndexOrThrow("dis_lat_lng");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            final int _cursorIndexOfModeCount = _cursor.getColumnIndexOrThrow("modeCount");
            final int _cursorIndexOfAttendanceId = _cursor.getColumnIndexOrThrow("attendance_id");
            final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("trip_id");
            final int _cursorIndexOfTripmodeId = _cursor.getColumnIndexOrThrow("tripmode_id");
            final int _cursorIndexOfTripend = _cursor.getColumnIndexOrThrow("tripend");
            final Location_Entity _result;
            // LIMIT 1 together with the ascending order means this first row is the earliest
            // unended one, if any.
            if(_cursor.moveToFirst()) {
                _result = new Location_Entity();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setLat(_cursor.getString(_cursorIndexOfLat));
                _result.setLng(_cursor.getString(_cursorIndexOfLng));
                _result.setSource_lat_lng(_cursor.getString(_cursorIndexOfSourceLatLng));
                _result.setDis_lat_lng(_cursor.getString(_cursorIndexOfDisLatLng));
                _result.setTime(_cursor.getString(_cursorIndexOfTime));
                _result.setDate(_cursor.getString(_cursorIndexOfDate));
                _result.setMode(_cursor.getString(_cursorIndexOfMode));
                _result.setModeCount(_cursor.getString(_cursorIndexOfModeCount));
                _result.setAttendance_id(_cursor.getString(_cursorIndexOfAttendanceId));
                _result.setTrip_id(_cursor.getString(_cursorIndexOfTripId));
                _result.setTripmode_id(_cursor.getString(_cursorIndexOfTripmodeId));
                _result.setTripend(_cursor.getInt(_cursorIndexOfTripend));
            } else {
                // null means the trip has no rows or every row is ended; calling updateTrip makes
                // them all selectable again.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Location_Entity getRecordsByDateTime(String trip_id, String date, String time) {
        // Date and time are compared as exact strings, so the arguments must use the same text
        // format the values were stored in. With LIMIT 1 and no ORDER BY, which row comes back is
        // unspecified when several share the same date and time.
        final String _sql = "SELECT * FROM Location_Entity where trip_id=? AND date=? AND time=? LIMIT 1";
        // Three bind arguments in the order trip_id, date, time; a null in any of them makes the
        // query match nothing.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (trip_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, trip_id);
        }
        _argIndex = 2;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        _argIndex = 3;
        if (time == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, time);
        }
        // The cursor holds at most one row because of LIMIT 1, but column indexes are still
        // resolved by name as in the other reads.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
            final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
            final int _cursorIndexOfSourceLatLng = _cursor.getColumnIndexOrThrow("source_lat_lng");
            final int _cursorIndexOfDisLatLng = _cursor.getColumnIndexOrThrow("dis_lat_lng");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            final int _cursorIndexOfModeCount = _cursor.getColumnIndexOrThrow("modeCount");
            final int _cursorIndexOfAttendanceId = _cursor.getColumnIndexOrThrow("attendance_id");
            final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("trip_id");
            final int _cursorIndexOfTripmodeId = _cursor.getColumnIndexOrThrow("tripmode_id");
            final int _cursorIndexOfTripend = _cursor.getColumnIndexOrThrow("tripend");
            final Location_Entity _result;
            if(_cursor.moveToFirst()) {
                _result = new Location_Entity();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setLat(_cursor.getString(_cursorIndexOfLat));
                _result.setLng(_cursor.getString(_cursorIndexOfLng));
                _result.setSource_lat_lng(_cursor.getString(_cursorIndexOfSourceLatLng));
                _result.setDis_lat_lng(_cursor.getString(_cursorIndexOfDisLatLng));
                _result.setTime(_cursor.getString(_cursorIndexOfTime));
                _result.setDate(_cursor.getString(_cursorIndexOfDate));
                _result.setMode(_cursor.getString(_cursorIndexOfMode));
                _result.setModeCount(_cursor.getString(_cursorIndexOfModeCount));
                _result.setAttendance_id(_cursor.getString(_cursorIndexOfAttendanceId));
                _result.setTrip_id(_cursor.getString(_cursorIndexOfTripId));
                _result.setTripmode_id(_cursor.getString(_cursorIndexOfTripmodeId));
                _result.setTripend(_cursor.getInt(_cursorIndexOfTripend));
            } else {
                // null when no row of the trip has that exact date and time.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
