package com.jalsatix.mypspl.database;

import android.content.Context;

import com.jalsatix.mypspl.app.Controller;

/**
 * Hands out the database that Controller opened, so screens reading through this class and
 * screens writing through Controller see the same rows. It never opens a second database.
 */
public class DatabaseClient {

    private static DatabaseClient mInstance;

    private DatabaseClient() {
    }

    /**
     * The context is not kept: Controller already owns the database for the whole process.
     */
    public static synchronized DatabaseClient getInstance(Context mCtx) {
        if (mInstance == null) {
            mInstance = new DatabaseClient();
        }
        return mInstance;
    }

    public AppDatabase getAppDatabase() {
        return Controller.getInstance().getAppDatabase();
    }
}
