/*
 * Implements Local_Save_location_Dao for saved location rows. The constructor prepares one insert
 * adapter on the given RoomDatabase. insert runs that adapter inside a transaction and returns the
 * new row id, and getAll reads the whole table back into new entities. The two methods share only
 * the database handle and the adapter, and they need no particular call order.
 */
package com.jalsatix.mypspl.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.jalsatix.mypspl.database.tableentity.Local_Save_location_Entity;

import java.util.ArrayList;
import java.util.List;

public class Local_Save_location_Dao_Impl implements Local_Save_location_Dao {
    /**
     * Database that the insert adapter is bound to and that getAll queries.
     */
    private final RoomDatabase __db;

    /**
     * Turns one Local_Save_location_Entity into an INSERT OR ABORT row; it is built once in the
     * constructor and reused by each insert.
     */
    private final EntityInsertionAdapter __insertionAdapterOfLocal_Save_location_Entity;

    public Local_Save_location_Dao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocal_Save_location_Entity = new EntityInsertionAdapter<Local_Save_location_Entity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) makes an id of 0 go in as NULL so the database supplies the id. Any
                // other id, such as 7, is written as given, and a constraint conflict aborts the
                // statement with an exception.
                return "INSERT OR ABORT INTO `Local_Save_location_Entity`(`id`,`lat`,`lng`,`address`,`date`,`time`,`type`,`mode`,`provider`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Local_Save_location_Entity value) {
                // Placeholder indexes follow the column list: 1 is id, and 2 to 9 are lat through
                // provider.
                stmt.bindLong(1, value.getId());
                // Every field after id is text, lat and lng included. Each one is checked for null
                // because bindString rejects a null value, so a missing field is stored as SQL
                // NULL.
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
    }

    @Override
    public Long insert(Local_Save_location_Entity location) {
        // The transaction commits only if setTransactionSuccessful runs. If the insert fails, that
        // call is skipped, endTransaction rolls back, and the exception reaches the caller.
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfLocal_Save_location_Entity.insertAndReturnId(location);
            __db.setTransactionSuccessful();
            // The primitive long from insertAndReturnId is boxed to match the interface's Long
            // return type.
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Local_Save_location_Entity> getAll() {
        final String _sql = "SELECT * FROM Local_Save_location_Entity";
        // No arguments are bound. The pooled query object is released and the cursor closed in
        // finally, even if reading a row throws.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are resolved by name once; a missing column throws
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
            // Capacity comes from the row count; an empty table returns an empty list, not null.
            final List<Local_Save_location_Entity> _result = new ArrayList<Local_Save_location_Entity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Local_Save_location_Entity _item;
                _item = new Local_Save_location_Entity();
                final int _tmpId;
                // The id is read back as an int, and each text column is passed unchanged to the
                // matching setter.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpLat;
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
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
