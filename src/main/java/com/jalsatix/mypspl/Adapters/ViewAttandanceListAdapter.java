/*
 * Binds a list of attendance entries into rows inflated from myactivity_list. Each row shows the
 * leave status, entry date, from and to times, task name and approver. The row's toggle button
 * background marks whether the manager status is "Accepted". The list is held by reference, so
 * later changes to it appear only after the usual RecyclerView notify calls.
 */
package com.jalsatix.mypspl.Adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.model.response.GetViewAttendanceResponseList;
import com.jalsatix.mypspl.widgets.KTextView;

import java.util.List;

public class ViewAttandanceListAdapter extends RecyclerView.Adapter<ViewAttandanceListAdapter.ViewHolder>{
    /**
     * Used only to resolve the toggle button drawables in onBindViewHolder, so it must be non-null
     * before any row binds.
     */
    Activity context;
    private List<GetViewAttendanceResponseList> viewAttendanceList;
    public ViewAttandanceListAdapter(Activity context, List<GetViewAttendanceResponseList> viewAttendanceList){
        this.context = context;
        this.viewAttendanceList = viewAttendanceList;}
    @NonNull
    @Override
    public ViewAttandanceListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myactivity_list,parent,false);
        return new ViewAttandanceListAdapter.ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewAttandanceListAdapter.ViewHolder holder, int position)
    {
        // The RecyclerView supplies position in the range 0 to getItemCount() - 1, so the get
        // never runs past the list.
        GetViewAttendanceResponseList viewAttendance = viewAttendanceList.get(position);
        holder.attendance.setText(viewAttendance.getLeave());
        holder.attendance_date.setText((viewAttendance.getEntryDate()));
        holder.fromtime.setText(viewAttendance.getFromTime());
        holder.totime.setText(viewAttendance.getToTime());
        holder.task_name.setText(viewAttendance.getTaskName());
        holder.myToggleButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.success));

        // The comparison ignores case, so "accepted" or "ACCEPTED" also pass. Any other value,
        // including an empty string, takes the "NA" branch.
        if (viewAttendance.getMgrApprovedStatus().equalsIgnoreCase("Accepted")){
            holder.approval_By.setText(viewAttendance.getApprovedBy()); //show approver only when the manager status is accepted
            holder.myToggleButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.successapprove));
        }
        else{
            // Both branches set the text and the background because holders are recycled. Without
            // this, a reused row could keep the previous entry's approver or approved drawable.
            holder.approval_By.setText("NA");
            holder.myToggleButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.success));
        }

    }
    @Override
    public int getItemCount() {
        // Reads the held list directly, so the count always matches its current size.
        return viewAttendanceList.size();
    }


    /**
     * Looks up each row view once when the holder is created, so binding avoids repeated
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        KTextView dayInLoc,dayOutLoc,attendance,attendance_date,fromtime,totime,approval_Status,task_name,approval_By,assigned_billCode;
        ToggleButton myToggleButton;
        public ViewHolder(@NonNull View view) {
            super(view);
           attendance=view.findViewById(R.id.attendance_status);
            attendance_date=view.findViewById(R.id.attendance_date);
           fromtime=view.findViewById(R.id.from_time_Attendance);
           totime=view.findViewById(R.id.to_time_attendance);
            approval_Status=view.findViewById(R.id.mng_approval_status);
            task_name=view.findViewById(R.id.task_name);
            approval_By=view.findViewById(R.id.mng_approval_by);
            assigned_billCode=view.findViewById(R.id.billcode_attendance);
            myToggleButton=view.findViewById(R.id.myToggleButton);
        }
    }
}
