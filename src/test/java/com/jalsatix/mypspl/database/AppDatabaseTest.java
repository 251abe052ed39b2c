package com.jalsatix.mypspl.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;
import android.database.Cursor;

import com.jalsatix.mypspl.constants.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * The schema AppDatabase_Impl creates must be the one its validateMigration expects, table by
 * table. Room runs that check only after a migration, so the test marks the file as version 2 and
 * reopens it through an empty 2-to-1 migration.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Test
    public void createdFileOpensAndPassesValidation() {
        Context ctx = RuntimeEnvironment.getApplication();
        AppDatabase db = Room.databaseBuilder(ctx, AppDatabase.class, Constant.db_name)
                .allowMainThreadQueries()
                .build();
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        sql.execSQL("PRAGMA user_version = 2");
        db.close();

        AppDatabase reopened = Room.databaseBuilder(ctx, AppDatabase.class, Constant.db_name)
                .allowMainThreadQueries()
                .addMigrations(new Migration(2, 1) {
                    @Override
                    public void migrate(SupportSQLiteDatabase database) {
                    }
                })
                .build();
        Cursor c = reopened.getOpenHelper().getWritableDatabase().query("PRAGMA user_version");
        try {
            c.moveToFirst();
            assertEquals(1, c.getInt(0));
        } finally {
            c.close();
            reopened.close();
        }
    }
}
