/*
 * Lists saved location records (Local_Save_location_Entity) in a RecyclerView, with one
 * local_data_details_layout row for each. ButterKnife fills the ViewHolder's fields from the row,
 * and onBindViewHolder writes the date, time, latitude, longitude and id of the item at the
 * position. getItemCount also shows tv_no_item when the list is empty and hides it otherwise.
 */
package com.jalsatix.mypspl.Adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.Utils.SharePref;
import com.jalsatix.mypspl.database.tableentity.Local_Save_location_Entity;

import java.util.ArrayList;

public class MyLocalDataAdapter extends RecyclerView.Adapter<MyLocalDataAdapter.ViewHolder> {

    Activity context;
    private ArrayList<Local_Save_location_Entity> dateList;
    /**
     * Empty-state label owned by the caller; this adapter only changes its visibility.
     */
    TextView tv_no_item;

    Local_Save_location_Entity local_save_location_entity;
    SharePref sharedPreferences;

    public MyLocalDataAdapter(Activity context, ArrayList<Local_Save_location_Entity> dateList, TextView tv_no_item) {
        this.context = context;
        this.dateList = dateList;
        this.tv_no_item = tv_no_item;
        sharedPreferences = SharePref.mInstance;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.local_data_details_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Kept in a field shared by all binds, so only the latest bound item stays in it.
        local_save_location_entity = dateList.get(position);

        holder.txt_date.setText(local_save_location_entity.getDate());
        holder.txt_time.setText(local_save_location_entity.getTime());
        holder.txt_lat.setText(local_save_location_entity.getLat());
        holder.txt_lang.setText(local_save_location_entity.getLng());
        // Appending "" turns the id into a String before it is set as the serial number text.
        holder.txt_sn.setText(local_save_location_entity.getId()+"");
    }

    @Override
    public int getItemCount() {
        // RecyclerView calls getItemCount whenever it lays out or the data changes, so the label
        // follows the list: 0 items shows it, and 1 or more hides it.
        if (dateList.size() == 0) {
            tv_no_item.setVisibility(View.VISIBLE);
        } else {
            tv_no_item.setVisibility(View.GONE);
        }
        return dateList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_date)
        TextView txt_date;
        @BindView(R.id.txt_time)
        TextView txt_time;
        @BindView(R.id.txt_lat)
        TextView txt_lat;
        @BindView(R.id.txt_lang)
        TextView txt_lang;
        @BindView(R.id.txt_sn)
        TextView txt_sn;


        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through MyLocalDataAdapter$ViewHolder_ViewBinding; the
            // fields stay null until this call returns.
            ButterKnife.bind(this, view);

        }
    }

}
