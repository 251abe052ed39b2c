/*
 * Implements _ClaimMode_Dao on a Room database for the _ClaimMode_Entity table, whose rows hold an
 * integer id and text columns mode, km, amount and trip_id. Three adapters built once in the
 * constructor carry the INSERT, DELETE and UPDATE statements. Each write method wraps one adapter
 * call in its own transaction, which commits only if that call returns normally. getAll reads
 * every row through a pooled query and copies each column into a new entity, then closes the
 * cursor and releases the query in a finally block.
 */
package com.jalsatix.mypspl.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.jalsatix.mypspl.database.tableentity._ClaimMode_Entity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class _ClaimMode_Dao_Impl implements _ClaimMode_Dao {
  private final RoomDatabase __db;

  /**
   * Holds the INSERT statement and its binding; both insert overloads share it.
   */
  private final EntityInsertionAdapter __insertionAdapterOf_ClaimMode_Entity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOf_ClaimMode_Entity;

  /**
   * Holds the UPDATE statement that rewrites all five columns of the row whose id matches.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOf_ClaimMode_Entity;

  public _ClaimMode_Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOf_ClaimMode_Entity = new EntityInsertionAdapter<_ClaimMode_Entity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is written as NULL by nullif, and any other id is written as given. OR ABORT
        // makes a constraint conflict throw, which leaves the surrounding transaction uncommitted.
        return "INSERT OR ABORT INTO `_ClaimMode_Entity`(`id`,`mode`,`km`,`amount`,`trip_id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, _ClaimMode_Entity value) {
        // Placeholders follow the column order id, mode, km, amount, trip_id. Null text fields go
        // through bindNull because bindString cannot take null.
        stmt.bindLong(1, value.getId());
        if (value.getMode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMode());
        }
        if (value.getKm() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKm());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAmount());
        }
        if (value.getTrip_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTrip_id());
        }
      }
    };
    this.__deletionAdapterOf_ClaimMode_Entity = new EntityDeletionOrUpdateAdapter<_ClaimMode_Entity>(__db) {
      @Override
      public String createQuery() {
        // Only the id decides which row goes, so the entity's other fields are ignored.
        return "DELETE FROM `_ClaimMode_Entity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, _ClaimMode_Entity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOf_ClaimMode_Entity = new EntityDeletionOrUpdateAdapter<_ClaimMode_Entity>(__db) {
      @Override
      public String createQuery() {
        // Sets id to its own value so the key stays put while the other four columns are
        // overwritten.
        return "UPDATE OR ABORT `_ClaimMode_Entity` SET `id` = ?,`mode` = ?,`km` = ?,`amount` = ?,`trip_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, _ClaimMode_Entity value) {
        stmt.bindLong(1, value.getId());
        if (value.getMode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMode());
        }
        if (value.getKm() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKm());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAmount());
        }
        if (value.getTrip_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTrip_id());
        }
        // Placeholder 6 repeats the id for the WHERE clause. For example, an entity with id 3
        // rewrites only row 3, and an id with no row changes nothing.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public void insert(final _ClaimMode_Entity data) {
    __db.beginTransaction();
    try {
      // Uses insert rather than insertAndReturnId, so the new row's id is not returned to the
      // caller.
      __insertionAdapterOf_ClaimMode_Entity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<_ClaimMode_Entity> data) {
    __db.beginTransaction();
    try {
      // The whole list goes in inside one transaction, so a failure on any element leaves none of
      // the list's rows in the table. An empty list writes no rows.
      __insertionAdapterOf_ClaimMode_Entity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final _ClaimMode_Entity data) {
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so a missing id goes unreported.
      __deletionAdapterOf_ClaimMode_Entity.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final _ClaimMode_Entity data) {
    __db.beginTransaction();
    try {
      // The count of updated rows is likewise discarded.
      __updateAdapterOf_ClaimMode_Entity.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<_ClaimMode_Entity> getAll() {
    final String _sql = "SELECT * FROM _ClaimMode_Entity";
    // Pooled query with no arguments. It is released in finally so it returns to the pool even
    // when reading throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved by name once, before the loop. A missing column throws
      // before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
      final int _cursorIndexOfKm = _cursor.getColumnIndexOrThrow("km");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
      final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("trip_id");
      // The list is presized to the row count. An empty table gives an empty list, not null.
      final List<_ClaimMode_Entity> _result = new ArrayList<_ClaimMode_Entity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final _ClaimMode_Entity _item;
        _item = new _ClaimMode_Entity();
        final int _tmpId;
        // id is read as an int and the other four columns as strings, in line with how the
        // adapters bind them.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMode;
        _tmpMode = _cursor.getString(_cursorIndexOfMode);
        _item.setMode(_tmpMode);
        final String _tmpKm;
        _tmpKm = _cursor.getString(_cursorIndexOfKm);
        _item.setKm(_tmpKm);
        final String _tmpAmount;
        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpTrip_id;
        _tmpTrip_id = _cursor.getString(_cursorIndexOfTripId);
        _item.setTrip_id(_tmpTrip_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on both normal and exceptional exit.
      _cursor.close();
      _statement.release();
    }
  }
}
