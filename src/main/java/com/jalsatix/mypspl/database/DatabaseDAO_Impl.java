/*
 * Implements DatabaseDAO against the DatabaseEntity table with fixed SQL run through Room
 * adapters. The constructor builds three adapters, each pairing a statement with a bind method
 * that maps entity fields onto positional parameters. insert, delete and update each run their
 * adapter inside a transaction. getAll reads a cursor and rebuilds one entity per row. Delete and
 * update find their row only by empid.
 */
package com.jalsatix.mypspl.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class DatabaseDAO_Impl implements DatabaseDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDatabaseEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDatabaseEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDatabaseEntity;

  public DatabaseDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Column order in the INSERT must match bind indexes 1 to 6.
    this.__insertionAdapterOfDatabaseEntity = new EntityInsertionAdapter<DatabaseEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw, so the surrounding transaction is never
        // marked successful and nothing is committed.
        return "INSERT OR ABORT INTO `DatabaseEntity`(`empid`,`name`,`email`,`password`,`dayin`,`dayout`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseEntity value) {
        stmt.bindLong(1, value.getEmpid());
        // A null field is bound as SQL NULL because bindString does not accept null; name, email
        // and password each follow this pattern.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPassword());
        }
        // dayin and dayout are boxed Doubles: null becomes NULL, any other value is unboxed and
        // stored as a real number.
        if (value.getDayin() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getDayin());
        }
        if (value.getDayout() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getDayout());
        }
      }
    };
    this.__deletionAdapterOfDatabaseEntity = new EntityDeletionOrUpdateAdapter<DatabaseEntity>(__db) {
      @Override
      public String createQuery() {
        // Only empid is bound, so the other fields of the passed entity have no effect on which
        // row is deleted.
        return "DELETE FROM `DatabaseEntity` WHERE `empid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseEntity value) {
        stmt.bindLong(1, value.getEmpid());
      }
    };
    this.__updateAdapterOfDatabaseEntity = new EntityDeletionOrUpdateAdapter<DatabaseEntity>(__db) {
      @Override
      public String createQuery() {
        // Seven parameters: six SET values, then the empid in the WHERE clause.
        return "UPDATE OR ABORT `DatabaseEntity` SET `empid` = ?,`name` = ?,`email` = ?,`password` = ?,`dayin` = ?,`dayout` = ? WHERE `empid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseEntity value) {
        stmt.bindLong(1, value.getEmpid());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPassword());
        }
        if (value.getDayin() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getDayin());
        }
        if (value.getDayout() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getDayout());
        }
        // The WHERE parameter uses the same empid as the SET, so an update can never move a row to
        // a different key.
        stmt.bindLong(7, value.getEmpid());
      }
    };
  }

  @Override
  public void insert(DatabaseEntity item) {
    // Only setTransactionSuccessful before endTransaction commits; if the adapter throws,
    // endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDatabaseEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DatabaseEntity item) {
    __db.beginTransaction();
    try {
      // An entity whose empid matches no row affects zero rows and raises no error.
      __deletionAdapterOfDatabaseEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(DatabaseEntity item) {
    __db.beginTransaction();
    try {
      __updateAdapterOfDatabaseEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DatabaseEntity> getAll() {
    final String _sql = "SELECT * FROM DatabaseEntity";
    // Zero arguments because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws if the table lacks a column, so the column names must match
      // the entity.
      final int _cursorIndexOfEmpid = _cursor.getColumnIndexOrThrow("empid");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfDayin = _cursor.getColumnIndexOrThrow("dayin");
      final int _cursorIndexOfDayout = _cursor.getColumnIndexOrThrow("dayout");
      // The list capacity is sized from the row count, so it never grows during the loop.
      final List<DatabaseEntity> _result = new ArrayList<DatabaseEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DatabaseEntity _item;
        _item = new DatabaseEntity();
        final int _tmpEmpid;
        // empid is read back as an int although it was bound as a long.
        _tmpEmpid = _cursor.getInt(_cursorIndexOfEmpid);
        _item.setEmpid(_tmpEmpid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        _item.setPassword(_tmpPassword);
        final Double _tmpDayin;
        // The isNull check keeps a NULL dayin as null; getDouble alone would return 0.0.
        if (_cursor.isNull(_cursorIndexOfDayin)) {
          _tmpDayin = null;
        } else {
          _tmpDayin = _cursor.getDouble(_cursorIndexOfDayin);
        }
        _item.setDayin(_tmpDayin);
        final Double _tmpDayout;
        if (_cursor.isNull(_cursorIndexOfDayout)) {
          _tmpDayout = null;
        } else {
          _tmpDayout = _cursor.getDouble(_cursorIndexOfDayout);
        }
        _item.setDayout(_tmpDayout);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released in finally, so both happen even when
      // reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
