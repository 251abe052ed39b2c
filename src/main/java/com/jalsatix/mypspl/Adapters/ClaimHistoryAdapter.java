/*
 * Shows a list of GetClaimHistoryDataResponse records in a RecyclerView, one claim_histoty_row per
 * record. onCreateViewHolder inflates the row, and the ViewHolder looks up its TextViews once.
 * onBindViewHolder then copies the record's claim number, date, project name, DH name, amount,
 * from and to locations and status into those views. The adapter keeps the caller's list reference
 * and reports its size as the item count.
 */
package com.jalsatix.mypspl.Adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.model.response.GetClaimHistoryDataResponse;

import java.util.List;

public class ClaimHistoryAdapter extends RecyclerView.Adapter<ClaimHistoryAdapter.ViewHolder> {

    Activity context;
    private List<GetClaimHistoryDataResponse> getClaimHistoryDataResponses;

    public ClaimHistoryAdapter(Activity context,List<GetClaimHistoryDataResponse> getClaimHistoryDataResponses) {
        this.context = context;
        this.getClaimHistoryDataResponses = getClaimHistoryDataResponses;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.claim_histoty_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetClaimHistoryDataResponse getClaimHistoryDataResponse= getClaimHistoryDataResponses.get(position);

        holder.claim_no.setText(getClaimHistoryDataResponse.getClaimNo());
        holder.claim_date.setText(getClaimHistoryDataResponse.getClaimDate());
        holder.p_name.setText(getClaimHistoryDataResponse.getProjectName());
        holder.d_name.setText(getClaimHistoryDataResponse.getDhName());
        // The total is prefixed with the Indian rupee sign (U+20B9), so a total of 450 shows as
        // ₹450.
        holder.amount.setText("\u20B9"+getClaimHistoryDataResponse.getTotal());
        holder.f_location.setText(getClaimHistoryDataResponse.getFromLocation());
        holder.t_location.setText(getClaimHistoryDataResponse.getToLocation());
        holder.status.setText(getClaimHistoryDataResponse.getStatus());




    }

    @Override
    public int getItemCount() {
        return getClaimHistoryDataResponses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView claim_no,claim_date,p_name,d_name,amount,f_location,t_location,status,km;
        public ViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder here, so binding a recycled row only needs
            // setText calls and no further findViewById.
            claim_no = itemView.findViewById(R.id.claim_no);
            claim_date=itemView.findViewById(R.id.claim_date);
            p_name=itemView.findViewById(R.id.p_name);
            d_name=itemView.findViewById(R.id.d_name);
            amount=itemView.findViewById(R.id.amount);
            f_location=itemView.findViewById(R.id.f_location);
            t_location=itemView.findViewById(R.id.t_location);
            status=itemView.findViewById(R.id.status);

        }
    }
}
