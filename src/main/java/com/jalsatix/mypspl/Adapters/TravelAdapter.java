/*
 * Lists trips (Trip_Entity) in a RecyclerView, with one row_trip_layout row for each, and routes
 * taps on them. onBindViewHolder fills the addresses, dates and times, the rounded distance, the
 * attachment label and the drafted state. A tap on the attachment label goes to the
 * TripAttachClickListner. A tap on the row goes through ViewHolder.onClick, which may open a
 * details activity and finish this one. getItemCount also toggles tv_no_item, and binding and
 * clicking both overwrite the shared tripModel field.
 */
package com.jalsatix.mypspl.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalsatix.mypspl.Interface.TripAttachClickListner;
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.Utils.CommonClass;
import com.jalsatix.mypspl.Utils.SharePref;
import com.jalsatix.mypspl.activity.ClaimDetailsActivity;
import com.jalsatix.mypspl.activity.Destination_smartDetails;
import com.jalsatix.mypspl.app.Controller;
import com.jalsatix.mypspl.database.tableentity.Trip_Entity;

import java.util.ArrayList;

public class TravelAdapter extends RecyclerView.Adapter<TravelAdapter.ViewHolder> {
    Activity context;
    private ArrayList<Trip_Entity> tripList;
    TextView tv_no_item;
    /**
     * Supplies the user credential whose type decides which details screen a row tap opens.
     */
    SharePref sharedPreferences;

    /**
     * Shared by onBindViewHolder and ViewHolder.onClick; each overwrites it, so it holds whichever
     * item was bound or tapped last.
     */
    Trip_Entity tripModel;
    TripAttachClickListner tripAttachClickListner;

    public TravelAdapter(Activity context, ArrayList<Trip_Entity> tripList, TextView tv_no_item, SharePref sharedPreferences, TripAttachClickListner tripAttachClickListner) {
        this.context = context;
        this.tripList = tripList;
        this.tv_no_item = tv_no_item;
        this.sharedPreferences = sharedPreferences;
        this.tripAttachClickListner = tripAttachClickListner;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        tripModel = tripList.get(position);

        tripModel.getAddress();
        holder.start_address_trip.setText(tripModel.getAddress());
        holder.start_time_trip.setText(tripModel.getStartTime());
        holder.start_date_trip.setText(tripModel.getStartDate());
        holder.end_address_trip.setText(tripModel.getEndAddress());
        holder.end_time_trip.setText(tripModel.getEndTime());
        holder.end_date_trip.setText(tripModel.getEndDate());
        // A null distance is shown as 0. A non-null one must parse as a double, or parseDouble
        // throws NumberFormatException. For example, "12.34" gives 12.34, which is passed to
        // CommonClass.round with 1 as the second argument before " KM" is appended.
        double distence = 0;

        if(tripModel.getDistance()!=null){
            distence = Double.parseDouble(tripModel.getDistance());
        }
        holder.trip_distance.setText(CommonClass.round(distence,1)+" KM");
        // A non-empty file name replaces the label text; a recycled row gets the label back.
        if (tripModel.getFileName()!=null && tripModel.getFileName().length()>0){
            System.out.println("imagename   "+tripModel.getFileName());

            holder.trip_claim_attach.setText(tripModel.getFileName());
        } else {
            holder.trip_claim_attach.setText("Attach bill");
        }
        // The row's own entity is stored on the view, so the click reads this row's item instead
        // of tripModel, which later binds overwrite.
        holder.trip_claim_attach.setTag(tripModel);
        // Each bind sets a new listener that replaces the previous one, so a recycled row never
        // keeps an older listener.
        holder.trip_claim_attach.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        tripAttachClickListner.attach((Trip_Entity) v.getTag());

                    }
                }
        );

        // Both branches set the text, so a recycled row never shows the previous item's drafted
        // state.
        if(tripModel.isDrafted()){
            holder.trip_drafted.setText(" Drafted");

        }else {
            holder.trip_drafted.setText(" Not drafted");
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_trip_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Called whenever RecyclerView measures the list; an empty list shows tv_no_item, and any
        // other size hides it.
        if (tripList.size() == 0) {
            tv_no_item.setVisibility(View.VISIBLE);

        } else {
            tv_no_item.setVisibility(View.GONE);
        }
        return tripList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.start_address_trip)
        TextView start_address_trip;
        @BindView(R.id.end_address_trip)
        TextView end_address_trip;
        @BindView(R.id.start_time_trip)
        TextView start_time_trip;
        @BindView(R.id.start_date_trip)
        TextView start_date_trip;
        @BindView(R.id.end_time_trip)
        TextView end_time_trip;
        @BindView(R.id.end_date_trip)
        TextView end_date_trip;
        @BindView(R.id.trip_drafted)
        TextView trip_drafted;
        @BindView(R.id.trip_claim_attach)
        TextView trip_claim_attach;
        @BindView(R.id.trip_distance)
        TextView trip_distance;
        @BindView(R.id.row_view)
        LinearLayout row_view;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        @OnClick(R.id.row_view)
        public void onClick(View v) {

            // getAdapterPosition() returns NO_POSITION (-1) while the row is being removed or
            // rebound; such a tap is ignored.
            int pos = this.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // Reads from tripList at the current adapter position instead of using the value bound
            // earlier, and overwrites the shared tripModel.
            tripModel = tripList.get(pos);


            Gson gson = new Gson();
            // Logs the whole trip as JSON to standard output before the checks below.
            System.out.println("tripId "+gson.toJson(tripModel));
            // The checks run in order. A drafted trip shows "Already drafted!", and an unfinished
            // one shows "Trip is running...". With no stored credential nothing happens, and when
            // offline a toast is shown. Only after all of these does the user type pick the
            // screen.
            if (!tripModel.isDrafted()){
                if (tripModel.isTripEnd()){
                    if (sharedPreferences.getUserCredential()!=null){
                        if (!Controller.getInstance().isConnectingToInternet()) {
                            Toast.makeText(context, "No internet connection!", Toast.LENGTH_SHORT).show();
                        } else {
                            // User type "Claim Office" (in any case) opens ClaimDetailsActivity
                            // with the trip id as a String and isNew set to 0, then finishes this
                            // activity; a type that matches neither check opens nothing.
                            if (sharedPreferences.getUserCredential().getUserType()
                                    .equalsIgnoreCase("Claim Office")) {

                                Intent intent = new Intent(context, ClaimDetailsActivity.class);
                                intent.putExtra("tripId", String.valueOf(tripModel.getId()));
                                intent.putExtra("isNew", 0);
                                context.startActivity(intent);
                                context.finish();
                            }

                            // User type "Smart Office" (in any case) opens
                            // Destination_smartDetails with only the trip id. This check calls
                            // getUserCredential again rather than reusing the earlier result.
                            if (sharedPreferences.getUserCredential().getUserType()
                                    .equalsIgnoreCase("Smart Office")) {
                                Intent intent = new Intent(context, Destination_smartDetails.class);
                                intent.putExtra("tripId", String.valueOf(tripModel.getId()));
                                context.startActivity(intent);
                                context.finish();
                            }
                        }
                    }

                }else {
                    Toast.makeText(context, "Trip is running...", Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(context, "Already drafted!", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
