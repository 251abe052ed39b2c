/*
 * Implements the attendance punch DAO on the database passed to the constructor. The constructor
 * prepares three reusable pieces: an insertion adapter, a deletion adapter keyed on id, and a
 * shared DELETE-all statement. The two queries build their statements on each call. Writes follow
 * begin, mark success, end, so anything that throws is rolled back. Reads copy each cursor row,
 * column by column, into a new Attendence_Entity.
 */
package com.jalsatix.mypspl.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.jalsatix.mypspl.database.tableentity.Attendence_Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for attendance punches. Each write runs in its own transaction. Each read closes its
 * cursor and releases its statement in finally.
 */
@SuppressWarnings("unchecked")
public class Attendence_Dao_Impl implements Attendence_Dao {
    /**
     * Shared by every method; each write and each query runs on it.
     */
    private final RoomDatabase __db;

    /**
     * Reused for every insert; it holds the insert SQL and the mapping from fields to slots.
     */
    private final EntityInsertionAdapter __insertionAdapterOfAttendence_Entity;

    /**
     * Reused for every delete; only the entity's id reaches the statement.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAttendence_Entity;

    /**
     * One DELETE statement reused across calls. acquire hands it out, and release must give it
     * back.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * No SQL runs here; the adapters only hold their text and binding code.
     */
    public Attendence_Dao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAttendence_Entity = new EntityInsertionAdapter<Attendence_Entity>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so SQLite picks the key when id is the
                // integer primary key. OR ABORT makes a conflict throw instead of replacing a row.
                return "INSERT OR ABORT INTO `Attendence_Entity`(`id`,`lat`,`lng`,`address`,`date`,`time`,`type`,`mode`,`provider`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            // value must not be null, because its getters are called directly.
            @Override
            public void bind(SupportSQLiteStatement stmt, Attendence_Entity value) {
                // Indexes 1 to 9 follow the column list in createQuery. A null field binds NULL.
                stmt.bindLong(1, value.getId());
                // lat and lng are stored as text, exactly as the entity holds them, not as
                // numbers.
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
                if (value.getAddress() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAddress());
                }
                if (value.getDate() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDate());
                }
                if (value.getTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTime());
                }
                if (value.getType() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getType());
                }
                if (value.getMode() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getMode());
                }
                if (value.getProvider() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getProvider());
                }
            }
        };
        // Used by delete; handle returns how many rows the statement changed.
        this.__deletionAdapterOfAttendence_Entity = new EntityDeletionOrUpdateAdapter<Attendence_Entity>(__db) {
            @Override
            public String createQuery() {
                // Only the id is used. An id that matches no row deletes nothing and does not
                // throw.
                return "DELETE FROM `Attendence_Entity` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Attendence_Entity value) {
                stmt.bindLong(1, value.getId());
            }
        };
        // Holds a DELETE with no WHERE clause, so it removes every punch row.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM Attendence_Entity";
                return _query;
            }
        };
    }

    /**
     * Returns the row id SQLite assigned. A conflict throws, and the transaction rolls back.
     */
    @Override
    public long insert(Attendence_Entity attendence_entity) {
        // The return sits inside try, but finally still ends the transaction after
        // setTransactionSuccessful, so the row is committed before the id reaches the caller.
        __db.beginTransaction();
        try {
            // An entity with id 7 is stored under 7 if that id is free, and 7 is returned. With id
            // 0, nullif lets SQLite choose the id, and that chosen id is returned.
            long _result = __insertionAdapterOfAttendence_Entity.insertAndReturnId(attendence_entity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the number of rows removed, which is 0 when no row has the entity's id.
     */
    @Override
    public int delete(Attendence_Entity attendence_entity) {
        // Starts at 0 and takes the count from the single adapter call. When id is the primary
        // key, that count is 0 or 1.
        int _total = 0;
        __db.beginTransaction();
        try {
            _total += __deletionAdapterOfAttendence_Entity.handle(attendence_entity);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // Acquired before the transaction begins, so the release in finally always has a statement
        // to give back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // On an empty table this succeeds and changes nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // This runs in finally, so the shared statement is returned even when the delete
            // throws.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns every punch, or an empty list when the table is empty.
     */
    @Override
    public List<Attendence_Entity> getAll() {
        // A query with no arguments. RoomSQLiteQuery.acquire takes from a shared pool, so the
        // release in finally is required.
        final String _sql = "SELECT * FROM Attendence_Entity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query runs now; the cursor starts before the first row.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up once by name. A missing column throws
            // IllegalArgumentException before any row is read.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
            final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
            final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
            // Sized from the row count, so zero rows give an empty list, never null.
            final List<Attendence_Entity> _result = new ArrayList<Attendence_Entity>(_cursor.getCount());
            // moveToNext visits every row once. No ORDER BY is given, so the order is whatever
            // SQLite returns.
            while (_cursor.moveToNext()) {
                final Attendence_Entity _item;
                _item = new Attendence_Entity();
                final int _tmpId;
                // id is read as an int, while every other column is read as a string.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpLat;
                // getString returns null for a NULL column, so fields that insert bound as NULL
                // come back as null.
                _tmpLat = _cursor.getString(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                final String _tmpLng;
                _tmpLng = _cursor.getString(_cursorIndexOfLng);
                _item.setLng(_tmpLng);
                final String _tmpAddress;
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                _item.setAddress(_tmpAddress);
                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                _item.setDate(_tmpDate);
                final String _tmpTime;
                _tmpTime = _cursor.getString(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpMode;
                _tmpMode = _cursor.getString(_cursorIndexOfMode);
                _item.setMode(_tmpMode);
                final String _tmpProvider;
                _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
                _item.setProvider(_tmpProvider);
                _result.add(_item);
            }
            // The list holds copies of the row values, so closing the cursor in finally leaves it
            // intact for the caller.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first punch with this date and time, or null. A null argument binds NULL, which
     * never matches, so the result is null.
     */
    @Override
    public Attendence_Entity getRecordsByDateTime(String date, String time) {
        // Same columns as getAll, filtered by an exact string match on both date and time.
        final String _sql = "SELECT * FROM Attendence_Entity where date=? AND time=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Slots 1 and 2 match the two placeholders in order: date first, then time.
        int _argIndex = 1;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        _argIndex = 2;
        if (time == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, time);
        }
        // The query runs only after both slots are bound.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
            final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
            final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
            final Attendence_Entity _result;
            // moveToFirst is false when nothing matched, which gives the null result.
            if (_cursor.moveToFirst()) {
                // Fields are copied exactly as in getAll, one column at a time.
                _result = new Attendence_Entity();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpLat;
                _tmpLat = _cursor.getString(_cursorIndexOfLat);
                _result.setLat(_tmpLat);
                final String _tmpLng;
                _tmpLng = _cursor.getString(_cursorIndexOfLng);
                _result.setLng(_tmpLng);
                final String _tmpAddress;
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                _result.setAddress(_tmpAddress);
                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                _result.setDate(_tmpDate);
                final String _tmpTime;
                _tmpTime = _cursor.getString(_cursorIndexOfTime);
                _result.setTime(_tmpTime);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _result.setType(_tmpType);
                final String _tmpMode;
                _tmpMode = _cursor.getString(_cursorIndexOfMode);
                _result.setMode(_tmpMode);
                final String _tmpProvider;
                _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
                _result.setProvider(_tmpProvider);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs even when a column lookup throws, so the cursor is always closed and the
            // statement returned to the pool.
            _cursor.close();
            _statement.release();
        }
    }
}
