/*
 * Shows the locations saved in the local database as a list. onCreate binds the views and attaches
 * an adapter over listDate, which starts empty. getLocalData then reads every saved row on a
 * background thread and appends the rows on the main thread, with a loading dialog shown in
 * between.
 */
package com.jalsatix.mypspl.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsatix.mypspl.Adapters.MyLocalDataAdapter;
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.Utils.LoadingDialog;
import com.jalsatix.mypspl.database.DatabaseClient;
import com.jalsatix.mypspl.database.tableentity.Local_Save_location_Entity;

import java.util.ArrayList;
import java.util.List;

public class MyLocalData extends BaseActivity
{
    /**
     * Bound by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    MyLocalDataAdapter localDataAdapter;
    RecyclerView.LayoutManager linearLayoutManager;
    Activity context=this;

    @BindView(R.id.tv_no_item)
    TextView tv_no_item;
TextView MyTravel_date;

    /**
     * The list handed to the adapter; it starts empty and is filled by GetTasks.
     */
    private ArrayList<Local_Save_location_Entity> listDate = new ArrayList<>();
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_local_data);
        // Must run before the adapter is built, because tv_no_item is passed to it.
        ButterKnife.bind(this);
        toolbar =(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });

        getSupportActionBar().setTitle("My Local Data");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //Creating the adapter
        localDataAdapter = new MyLocalDataAdapter(context, listDate,tv_no_item);
        //Creating the layout manager

        linearLayoutManager = new LinearLayoutManager(context);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(localDataAdapter);
     getLocalData();

    }
    private void getLocalData()
    {
        // The dialog opens in onPreExecute, the DAO query runs off the main thread in
        // doInBackground, and the results land back on the main thread in onPostExecute.
        class GetTasks extends AsyncTask<Void, Void, List<Local_Save_location_Entity>> {



            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                LoadingDialog.openDialog(MyLocalData.this);
            }

            @Override
            protected List<Local_Save_location_Entity> doInBackground(Void... voids) {
                // Returns every saved location row. The application context is used so the
                // database access does not keep this activity alive.
                return DatabaseClient
                        .getInstance(getApplicationContext())
                        .getAppDatabase()
                        .taskLocal_Save_location()
                        .getAll();
            }

            @Override
            protected void onPostExecute(List<Local_Save_location_Entity> tasks) {
                super.onPostExecute(tasks);




                // Rows are appended, not replaced, and each appears once because getLocalData runs
                // only from onCreate. The adapter is then notified so the list redraws, and the
                // dialog is hidden.
                listDate.addAll(tasks);
                localDataAdapter.notifyDataSetChanged();
                LoadingDialog.hide();
            }
        }

        GetTasks gt = new GetTasks();
        gt.execute();
    }
}
