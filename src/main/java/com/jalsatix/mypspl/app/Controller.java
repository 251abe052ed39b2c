package com.jalsatix.mypspl.app;

import android.app.Application;
import android.arch.persistence.room.Room;

import com.jalsatix.mypspl.Interface.URLS;
import com.jalsatix.mypspl.Utils.ConnectivityCheckUtility;
import com.jalsatix.mypspl.constants.Constant;
import com.jalsatix.mypspl.database.AppDatabase;
import com.jalsatix.mypspl.mvp.views.APIView;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: holds the one Room database (main-thread queries allowed, as many screens
 * query it directly) and the one Retrofit APIView.
 */
public class Controller extends Application {

    private static Controller mInstance;
    private static APIView apiView;
    private AppDatabase appDatabase;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        appDatabase = Room.databaseBuilder(this, AppDatabase.class, Constant.db_name)
                .allowMainThreadQueries()
                .build();
    }

    public static synchronized Controller getInstance() {
        return mInstance;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }

    public boolean isConnectingToInternet() {
        return new ConnectivityCheckUtility(this).isInternetAvailable();
    }

    public static synchronized APIView getAPI() {
        if (apiView == null) {
            // Every APIView method names its full URL; the base only has to be one Retrofit accepts.
            apiView = new Retrofit.Builder()
                    .baseUrl(URLS.BASE_URL + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(APIView.class);
        }
        return apiView;
    }
}
