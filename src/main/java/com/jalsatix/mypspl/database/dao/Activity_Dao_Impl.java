/*
 * Implements the insert for Activity_Entity. The constructor builds one insertion adapter that
 * holds the SQL and the mapping from fields to statement slots. insert runs that adapter inside a
 * transaction on the database given to the constructor.
 */
package com.jalsatix.mypspl.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.jalsatix.mypspl.database.tableentity.Activity_Entity;

/**
 * Room DAO for work activities. It only inserts rows.
 */
@SuppressWarnings("unchecked")
public class Activity_Dao_Impl implements Activity_Dao {
    /**
     * The database that every insert begins and ends its transaction on.
     */
    private final RoomDatabase __db;

    /**
     * A raw type made for Activity_Entity only; the class-level unchecked suppression covers its
     * use.
     */
    private final EntityInsertionAdapter __insertionAdapterOfActivity_Entity;

    public Activity_Dao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Built once per DAO and reused for every insert.
        this.__insertionAdapterOfActivity_Entity = new EntityInsertionAdapter<Activity_Entity>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so SQLite picks the key when id is the
                // integer primary key. OR ABORT makes a conflict throw instead of replacing a row.
                return "INSERT OR ABORT INTO `Activity_Entity`(`id`,`projectName`,`task`,`startTime`,`endTime`,`duration`,`description`,`taskPercentage`,`status`,`attendance_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            // Called once per insert. value must not be null, because its getters are called
            // directly.
            @Override
            public void bind(SupportSQLiteStatement stmt, Activity_Entity value) {
                // Indexes 1 to 10 follow the column list in createQuery. A null field binds NULL.
                stmt.bindLong(1, value.getId());
                if (value.getProjectName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getProjectName());
                }
                if (value.getTask() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTask());
                }
                if (value.getStartTime() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getStartTime());
                }
                if (value.getEndTime() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getEndTime());
                }
                if (value.getDuration() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDuration());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDescription());
                }
                if (value.getTaskPercentage() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getTaskPercentage());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getStatus());
                }
                // attendance_id is bound as text, like every column except id.
                if (value.getAttendance_id() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getAttendance_id());
                }
            }
        };
    }

    @Override
    public void insert(Activity_Entity activity_entity) {
        // The transaction is begun, the row inserted, success marked, and the transaction ended.
        // endTransaction in finally commits only when setTransactionSuccessful ran, so an insert
        // that throws, such as an OR ABORT conflict, is rolled back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfActivity_Entity.insert(activity_entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
