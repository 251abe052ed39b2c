/*
 * Shows LeaveApprovalDataResponse records in a RecyclerView, one leave_history row per record.
 * Binding fills in the request, from and to dates, the employee name and the leave type, and picks
 * the toggle's background from the status. Tapping a row stores that record in the Singleton and
 * then starts LeaveApprovalDetails. The record therefore travels through the Singleton rather than
 * the Intent, which carries no extras. getleaveApprovalList returns the same list that the adapter
 * shows.
 */
package com.jalsatix.mypspl.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.Utils.Singleton;
import com.jalsatix.mypspl.activity.LeaveApprovalDetails;
import com.jalsatix.mypspl.model.response.LeaveApprovalDataResponse;

import java.util.List;

public class LeaveApprovalAdapter extends RecyclerView.Adapter<LeaveApprovalAdapter.ViewHolder> {

    Activity context;
    private List<LeaveApprovalDataResponse> leaveApprovalDataResponses;

    public LeaveApprovalAdapter(Activity context, List<LeaveApprovalDataResponse> leaveApprovalDataResponses) {
        this.context = context;
        this.leaveApprovalDataResponses=leaveApprovalDataResponses;
    }

    @Override
    public LeaveApprovalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.leave_history, parent, false);
        return new LeaveApprovalAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(LeaveApprovalAdapter.ViewHolder holder, final int position) {

        final LeaveApprovalDataResponse leaveApprovalDataResponse= leaveApprovalDataResponses.get(position);

        // The date fields are wrapped so that a failure there is only printed, and binding goes on
        // with the rest of the row.
        try{
            holder.RequestDate.setText(leaveApprovalDataResponse.getCreatedDate());
            holder.FromDate.setText(leaveApprovalDataResponse.getLeave_Date_From());
            holder.ToDate.setText(leaveApprovalDataResponse.getLeave_Date_To());
        }catch (Exception e){

            e.printStackTrace();
        }

        // Holders are recycled, so the toggle's checked state and the name row's visibility are
        // reset on every bind rather than carried over from an earlier position.
        holder.myToggleButton.setChecked(false);
        holder.empName.setText(leaveApprovalDataResponse.getEmp_Name());
        holder.name_ll.setVisibility(View.VISIBLE);

        // Every hyphen is removed, so 'Sick-Leave' shows as 'SickLeave'. getLeaveType must not be
        // null here.
        if (leaveApprovalDataResponse.getLeaveType().contains("-")){
            holder.LeaveType.setText(leaveApprovalDataResponse.getLeaveType().replace("-", ""));
        }else {
            holder.LeaveType.setText(leaveApprovalDataResponse.getLeaveType());
        }

        // The default background is set first. Only a status equal to 'Approved' in any letter
        // case switches to successapprove: 'APPROVED' matches, while 'UnApproved' or any other
        // value keeps success. A null status throws at the equalsIgnoreCase call.
        holder.myToggleButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.success));
        if (leaveApprovalDataResponse.getStatus().equalsIgnoreCase("Approved")){
            holder.myToggleButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.successapprove));
        }else if (leaveApprovalDataResponse.getStatus().equalsIgnoreCase("UnApproved")){
            holder.myToggleButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.success));
        }else {
            holder.myToggleButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.success));
        }

        // A new listener is created on every bind and captures this position's final record, so a
        // recycled holder opens the record it is currently showing.
        holder.linear_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The record is stored before the activity starts, so it is already in the
                // Singleton when LeaveApprovalDetails is launched.
                Singleton.getInstance().setLeaveApprovalDataResponse(leaveApprovalDataResponse);

                Intent leaveApprovalDetails=new Intent(context, LeaveApprovalDetails.class);
                context.startActivity(leaveApprovalDetails);
            }
        });
    }

    @Override
    public int getItemCount() {
        return leaveApprovalDataResponses.size();
    }

    /**
     * Returns the adapter's own list reference, so changes made through it alter what the adapter
     * shows after the next notify call.
     */
    public List<LeaveApprovalDataResponse> getleaveApprovalList(){
      return leaveApprovalDataResponses;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView RequestDate,LeaveType,FromDate,ToDate,Status,empName;
        ToggleButton myToggleButton;
        LinearLayout linear_layout,name_ll;

        /**
         * Each view is looked up once per holder, and onBindViewHolder reuses those lookups for
         * every record shown in this row.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            RequestDate = itemView.findViewById(R.id.RequestDate);
            LeaveType=itemView.findViewById(R.id.LeaveType);
            FromDate=itemView.findViewById(R.id.FromDate);
            ToDate=itemView.findViewById(R.id.ToDate);
            myToggleButton=itemView.findViewById(R.id.myToggleButton);
            linear_layout=itemView.findViewById(R.id.linear_layout);
            name_ll=itemView.findViewById(R.id.name_ll);
            empName=itemView.findViewById(R.id.empName);
        }
    }
}
