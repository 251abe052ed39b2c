/*
 * Implements ClaimEntity_Dao on top of a RoomDatabase. The constructor builds an insert adapter, a
 * delete adapter, an update adapter and a shared delete-by-trip statement, all bound to the same
 * database. Each write method runs one of these inside its own transaction, in the order
 * beginTransaction, setTransactionSuccessful, endTransaction, so an exception skips the success
 * mark and rolls the write back. Each read method runs a query and copies the cursor rows into new
 * ClaimEntity objects, or into TripClaimEntity objects that join each claim to its Trip_Entity
 * row.
 */
package com.jalsatix.mypspl.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.jalsatix.mypspl.database.tableentity.ClaimEntity;
import com.jalsatix.mypspl.database.tableentity.TripClaimEntity;

import java.util.ArrayList;
import java.util.List;

public class ClaimEntity_Dao_Impl implements ClaimEntity_Dao {
    /**
     * Database that every adapter and query here runs against; the write methods also use it to
     * open and close their transactions.
     */
    private final RoomDatabase __db;

    /**
     * Writes a whole ClaimEntity as a new row; both insert and insertAll reuse it.
     */
    private final EntityInsertionAdapter __insertionAdapterOfClaimEntity;

    /**
     * Deletes by the entity's id alone, so the other fields of the passed object have no effect on
     * which row is removed.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfClaimEntity;

    /**
     * Rewrites every column of the row whose id matches the passed entity's id.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfClaimEntity;

    /**
     * Deletes all claims of one trip. A SharedSQLiteStatement is compiled once and reused while no
     * other call holds it, so deleteClaimEntity must release it after each use.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteClaimEntity;

    public ClaimEntity_Dao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfClaimEntity = new EntityInsertionAdapter<ClaimEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so the database supplies the id. Any
                // other id, such as 12, is written as given, and a constraint conflict under OR
                // ABORT fails the statement and throws to the caller.
                return "INSERT OR ABORT INTO `ClaimEntity`(`id`,`trip_id`,`project_name`,`remark`,`parking_amount`,`mode`,`total`,`others`,`totalDistance`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ClaimEntity value) {
                // Placeholders are 1-based and follow the column list in createQuery; changing the
                // column order means changing these indexes too.
                stmt.bindLong(1, value.getId());
                // Nullable text fields bind SQL NULL instead of calling bindString, because
                // bindString rejects a null value.
                if (value.getTrip_id() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTrip_id());
                }
                if (value.getProject_name() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getProject_name());
                }
                if (value.getRemark() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getRemark());
                }
                // The amounts and the id are bound with no null check, so they are always stored
                // as numbers.
                stmt.bindDouble(5, value.getParking_amount());
                if (value.getMode() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMode());
                }
                stmt.bindDouble(7, value.getTotal());
                stmt.bindDouble(8, value.getOthers());
                if (value.getTotalDistance() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getTotalDistance());
                }
            }
        };
        this.__deletionAdapterOfClaimEntity = new EntityDeletionOrUpdateAdapter<ClaimEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `ClaimEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ClaimEntity value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfClaimEntity = new EntityDeletionOrUpdateAdapter<ClaimEntity>(__db) {
            @Override
            public String createQuery() {
                // SET id and WHERE id both take the entity's own id, so the key never changes. An
                // entity whose id has no row updates nothing.
                return "UPDATE OR ABORT `ClaimEntity` SET `id` = ?,`trip_id` = ?,`project_name` = ?,`remark` = ?,`parking_amount` = ?,`mode` = ?,`total` = ?,`others` = ?,`totalDistance` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ClaimEntity value) {
                stmt.bindLong(1, value.getId());
                if (value.getTrip_id() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTrip_id());
                }
                if (value.getProject_name() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getProject_name());
                }
                if (value.getRemark() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getRemark());
                }
                stmt.bindDouble(5, value.getParking_amount());
                if (value.getMode() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMode());
                }
                stmt.bindDouble(7, value.getTotal());
                stmt.bindDouble(8, value.getOthers());
                if (value.getTotalDistance() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getTotalDistance());
                }
                // Parameter 10 feeds the WHERE clause and repeats the id bound at parameter 1.
                stmt.bindLong(10, value.getId());
            }
        };
        this.__preparedStmtOfDeleteClaimEntity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on trip_id, not on the id column, even though deleteClaimEntity names
                // its argument id.
                String _query = "DELETE FROM ClaimEntity Where trip_id=?";
                return _query;
            }
        };
    }

    @Override
    public long insert(ClaimEntity ClaimEntity) {
        __db.beginTransaction();
        try {
            // insertAndReturnId hands back the row id the database assigned, or the id that was
            // given when it was not 0.
            long _result = __insertionAdapterOfClaimEntity.insertAndReturnId(ClaimEntity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<ClaimEntity> ClaimEntities) {
        __db.beginTransaction();
        try {
            // All rows go in under one transaction. If the third of five entities fails, the two
            // already written roll back as well and none remain; an empty list commits nothing.
            __insertionAdapterOfClaimEntity.insert(ClaimEntities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(ClaimEntity ClaimEntity) {
        __db.beginTransaction();
        try {
            // The count from handle is dropped, so the caller cannot tell whether a row was
            // removed; an id with no row is not an error.
            __deletionAdapterOfClaimEntity.handle(ClaimEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(ClaimEntity ClaimEntity) {
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed. The result is 1 when a row has the
            // entity's id and 0 when none does.
            _total += __updateAdapterOfClaimEntity.handle(ClaimEntity);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteClaimEntity(String id) {
        // The shared statement is acquired before the transaction and released in finally after
        // endTransaction, so it is handed back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteClaimEntity.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // A null trip id binds NULL, and trip_id = NULL is never true in SQL, so nothing is
            // deleted.
            if (id == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, id);
            }
            // Removes every claim for that trip, which can be zero, one or many rows.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteClaimEntity.release(_stmt);
        }
    }

    @Override
    public List<ClaimEntity> getAll() {
        final String _sql = "SELECT * FROM ClaimEntity";
        // No arguments are bound. The pooled RoomSQLiteQuery is returned by release in finally,
        // and the cursor is closed there as well.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws IllegalArgumentException instead of reading the wrong field.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("trip_id");
            final int _cursorIndexOfProjectName = _cursor.getColumnIndexOrThrow("project_name");
            final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
            final int _cursorIndexOfParkingAmount = _cursor.getColumnIndexOrThrow("parking_amount");
            final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
            final int _cursorIndexOfOthers = _cursor.getColumnIndexOrThrow("others");
            final int _cursorIndexOfTotalDistance = _cursor.getColumnIndexOrThrow("totalDistance");
            // The list is sized from the row count so it does not grow while filling. An empty
            // table gives an empty list, never null.
            final List<ClaimEntity> _result = new ArrayList<ClaimEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ClaimEntity _item;
                _item = new ClaimEntity();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpTrip_id;
                _tmpTrip_id = _cursor.getString(_cursorIndexOfTripId);
                _item.setTrip_id(_tmpTrip_id);
                final String _tmpProject_name;
                _tmpProject_name = _cursor.getString(_cursorIndexOfProjectName);
                _item.setProject_name(_tmpProject_name);
                final String _tmpRemark;
                _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                _item.setRemark(_tmpRemark);
                final double _tmpParking_amount;
                _tmpParking_amount = _cursor.getDouble(_cursorIndexOfParkingAmount);
                _item.setParking_amount(_tmpParking_amount);
                final String _tmpMode;
                _tmpMode = _cursor.getString(_cursorIndexOfMode);
                _item.setMode(_tmpMode);
                final double _tmpTotal;
                _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
                _item.setTotal(_tmpTotal);
                final double _tmpOthers;
                _tmpOthers = _cursor.getDouble(_cursorIndexOfOthers);
                _item.setOthers(_tmpOthers);
                final String _tmpTotalDistance;
                _tmpTotalDistance = _cursor.getString(_cursorIndexOfTotalDistance);
                _item.setTotalDistance(_tmpTotalDistance);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<TripClaimEntity> getTripClaim() {
        // The inner join keeps only claims whose trip_id equals a Trip_Entity id, so a claim with
        // a null or unmatched trip_id is left out. The selected names are all distinct, so each
        // bare name below finds exactly one result column.
        final String _sql = "select ClaimEntity.trip_id,Trip_Entity.address,Trip_Entity.endAddress,Trip_Entity.startDate ,Trip_Entity.startTime,Trip_Entity.endTime,ClaimEntity.totalDistance,ClaimEntity.project_name, ClaimEntity.total, ClaimEntity.remark from ClaimEntity inner join Trip_Entity on (ClaimEntity.trip_id = Trip_Entity.id)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("trip_id");
            final int _cursorIndexOfTripAddress = _cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfTripEndAddress = _cursor.getColumnIndexOrThrow("endAddress");
            final int _cursorIndexOfTripStartDate = _cursor.getColumnIndexOrThrow("startDate");
            final int _cursorIndexOfTripStartTime = _cursor.getColumnIndexOrThrow("startTime");
            final int _cursorIndexOfTripEndTime = _cursor.getColumnIndexOrThrow("endTime");
            final int _cursorIndexOfTotalDistance = _cursor.getColumnIndexOrThrow("totalDistance");
            final int _cursorIndexOfProjectName = _cursor.getColumnIndexOrThrow("project_name");
            final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
            final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
            final List<TripClaimEntity> _result = new ArrayList<TripClaimEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final TripClaimEntity _item;
                _item = new TripClaimEntity();
                final String _tmpTrip_id;
                _tmpTrip_id = _cursor.getString(_cursorIndexOfTripId);
                _item.setTrip_id(_tmpTrip_id);
                final String _tmpAddress;
                _tmpAddress = _cursor.getString(_cursorIndexOfTripAddress);
                _item.setAddress(_tmpAddress);
                final String _tmpEndAddress;
                _tmpEndAddress = _cursor.getString(_cursorIndexOfTripEndAddress);
                _item.setEndAddress(_tmpEndAddress);
                final String _tmpStartDate;
                _tmpStartDate = _cursor.getString(_cursorIndexOfTripStartDate);
                _item.setStartDate(_tmpStartDate);
                final String _tmpStartTime;
                _tmpStartTime = _cursor.getString(_cursorIndexOfTripStartTime);
                _item.setStartTime(_tmpStartTime);
                final String _tmpEndTime;
                _tmpEndTime = _cursor.getString(_cursorIndexOfTripEndTime);
                _item.setEndTime(_tmpEndTime);
                final String _tmpTotalDistance;
                _tmpTotalDistance = _cursor.getString(_cursorIndexOfTotalDistance);
                _item.setTotalDistance(_tmpTotalDistance);
                final String _tmpProject_name;
                _tmpProject_name = _cursor.getString(_cursorIndexOfProjectName);
                _item.setProject_name(_tmpProject_name);
                final String _tmpTotal;
                // TripClaimEntity takes total as a String, so this numeric column is read with
                // getString, unlike in getAll.
                _tmpTotal = _cursor.getString(_cursorIndexOfTotal);
                _item.setTotal(_tmpTotal);
                final String _tmpRemark;
                _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                _item.setRemark(_tmpRemark);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ClaimEntity getClaimEntity(String trip_id) {
        // One argument is bound. A null trip_id matches no row, and the method then returns null.
        final String _sql = "SELECT * FROM ClaimEntity Where trip_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (trip_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, trip_id);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("trip_id");
            final int _cursorIndexOfProjectName = _cursor.getColumnIndexOrThrow("project_name");
            final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
            final int _cursorIndexOfParkingAmount = _cursor.getColumnIndexOrThrow("parking_amount");
            final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
            final int _cursorIndexOfOthers = _cursor.getColumnIndexOrThrow("others");
            final int _cursorIndexOfTotalDistance = _cursor.getColumnIndexOrThrow("totalDistance");
            final ClaimEntity _result;
            // Only the first row is read. The query has no ORDER BY, so if several claims share
            // the trip_id, the one returned is whichever SQLite yields first.
            if(_cursor.moveToFirst()) {
                _result = new ClaimEntity();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpTrip_id;
                _tmpTrip_id = _cursor.getString(_cursorIndexOfTripId);
                _result.setTrip_id(_tmpTrip_id);
                final String _tmpProject_name;
                _tmpProject_name = _cursor.getString(_cursorIndexOfProjectName);
                _result.setProject_name(_tmpProject_name);
                final String _tmpRemark;
                _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                _result.setRemark(_tmpRemark);
                final double _tmpParking_amount;
                _tmpParking_amount = _cursor.getDouble(_cursorIndexOfParkingAmount);
                _result.setParking_amount(_tmpParking_amount);
                final String _tmpMode;
                _tmpMode = _cursor.getString(_cursorIndexOfMode);
                _result.setMode(_tmpMode);
                final double _tmpTotal;
                _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
                _result.setTotal(_tmpTotal);
                final double _tmpOthers;
                _tmpOthers = _cursor.getDouble(_cursorIndexOfOthers);
                _result.setOthers(_tmpOthers);
                final String _tmpTotalDistance;
                _tmpTotalDistance = _cursor.getString(_cursorIndexOfTotalDistance);
                _result.setTotalDistance(_tmpTotalDistance);
            } else {
                // No matching row yields null, not an empty entity, so callers must check for
                // null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
