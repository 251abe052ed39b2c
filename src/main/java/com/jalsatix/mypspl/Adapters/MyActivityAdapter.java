/*
 * Lists Activity_Entity records in a RecyclerView, using the view_attendance_list layout for each
 * row. The ViewHolder finds its eight TextViews once. onBindViewHolder copies the project, task,
 * start and end times, duration, description, task percentage and status of the item at the
 * position into them. The constructor replaces the field's initial empty list with the caller's
 * list, so the count and contents follow that list.
 */
package com.jalsatix.mypspl.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.database.tableentity.Activity_Entity;

import java.util.ArrayList;

public class MyActivityAdapter extends RecyclerView.Adapter<MyActivityAdapter.ViewHolder> {


    private ArrayList<Activity_Entity> activity_entities_data_list = new ArrayList<Activity_Entity>();

    /**
     * Holds only the item of the most recent bind, because each onBindViewHolder call overwrites
     * it.
     */
    Activity_Entity entity;

    public MyActivityAdapter(ArrayList<Activity_Entity> activity_entities_data_list) {
        this.activity_entities_data_list = activity_entities_data_list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_attendance_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position comes from RecyclerView and must lie inside the list, or get throws
        // IndexOutOfBoundsException.
        entity = activity_entities_data_list.get(position);
        holder.projectName.setText(entity.getProjectName());
        holder.taskName.setText(entity.getTask());
        holder.startTime.setText(entity.getStartTime());
        holder.endTime.setText(entity.getEndTime());
        holder.duration.setText(entity.getDuration());
        holder.description.setText(entity.getDescription());
        holder.taskPercentage.setText(entity.getTaskPercentage());
        holder.status.setText(entity.getStatus());

        // Prints each bound project name to standard output, once for every bind, including
        // rebinds while scrolling.
        System.out.println("get Project :  " + entity.getProjectName());
    }

    @Override
    public int getItemCount() {
        return activity_entities_data_list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView projectName, taskName, startTime, endTime, duration, description, taskPercentage, status;

        public ViewHolder(View itemView) {
            super(itemView);
            projectName = itemView.findViewById(R.id.projectName);
            taskName = itemView.findViewById(R.id.taskName);
            startTime = itemView.findViewById(R.id.startTime);
            endTime = itemView.findViewById(R.id.endTime);
            duration = itemView.findViewById(R.id.duration);
            description = itemView.findViewById(R.id.description);
            taskPercentage = itemView.findViewById(R.id.taskPercentage);
            status = itemView.findViewById(R.id.status);
        }
    }
}
