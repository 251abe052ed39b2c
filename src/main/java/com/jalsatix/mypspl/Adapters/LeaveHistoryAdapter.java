/*
 * Shows leave requests in a RecyclerView, with one leave_history row for each
 * LeaveHistoryDataResponse. onCreateViewHolder inflates a row, and the ViewHolder finds its views
 * once. onBindViewHolder then fills the request, from and to dates, the leave type and the toggle
 * button's background from the item at the given position. The list is kept by reference, so the
 * item count follows the caller's list.
 */
package com.jalsatix.mypspl.Adapters;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.model.response.LeaveHistoryDataResponse;

import java.util.List;

public class LeaveHistoryAdapter extends RecyclerView.Adapter<LeaveHistoryAdapter.ViewHolder> {
    /**
     * Activity used only to load the toggle button drawables through ContextCompat.
     */
    Activity context;
    private List<LeaveHistoryDataResponse> leaveHistoryDataResponses;

    public LeaveHistoryAdapter(Activity context, List<LeaveHistoryDataResponse> leaveHistoryDataResponses) {
        this.context = context;
        this.leaveHistoryDataResponses = leaveHistoryDataResponses;
    }

    @Override
    public LeaveHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.leave_history, parent, false);
        return new LeaveHistoryAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final LeaveHistoryAdapter.ViewHolder holder, final int position) {
        LeaveHistoryDataResponse leaveHistoryDataResponse = leaveHistoryDataResponses.get(position);

        // A failure while setting any of the three dates is printed and skipped, so binding still
        // goes on to the leave type and status.
        try {
            holder.RequestDate.setText(leaveHistoryDataResponse.getCreatedDate());
            holder.FromDate.setText(leaveHistoryDataResponse.getLeaveDateFrom());
            holder.ToDate.setText(leaveHistoryDataResponse.getLeaveDateTo());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rows are recycled, so the toggle is reset to unchecked on every bind instead of keeping
        // a previous item's state.
        holder.myToggleButton.setChecked(false);
        // Every hyphen is removed from the leave type, so "Sick-Leave" is shown as "SickLeave"; a
        // type without a hyphen is shown as it is.
        if (leaveHistoryDataResponse.getLeaveType().contains("-")) {
            holder.LeaveType.setText(leaveHistoryDataResponse.getLeaveType().replace("-", ""));
        } else {
            holder.LeaveType.setText(leaveHistoryDataResponse.getLeaveType());
        }

        holder.myToggleButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.success));

        // Status is compared ignoring case, so "approved" or "APPROVED" picks successapprove; any
        // other status gets the success drawable.
        if (leaveHistoryDataResponse.getStatus().equalsIgnoreCase("Approved")) {
            holder.myToggleButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.successapprove));
        } else {
            holder.myToggleButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.success));

        }
    }

    @Override
    public int getItemCount() {
        return leaveHistoryDataResponses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Status is declared here but not looked up in the constructor, so it stays null.
         */
        TextView RequestDate, LeaveType, FromDate, ToDate, Status;
        ToggleButton myToggleButton;

        public ViewHolder(View itemView) {
            super(itemView);

            RequestDate = (TextView) itemView.findViewById(R.id.RequestDate);

            LeaveType = (TextView) itemView.findViewById(R.id.LeaveType);
            FromDate = (TextView) itemView.findViewById(R.id.FromDate);
            ToDate = (TextView) itemView.findViewById(R.id.ToDate);
            myToggleButton = (ToggleButton) itemView.findViewById(R.id.myToggleButton);
        }
    }
}
