/*
 * Shows a list of LeaveModel entries in a RecyclerView, one row_layout row per entry, with the
 * leave name in text_type. The caller passes in the list and a TextView used as the empty-state
 * message. Whenever the RecyclerView asks for the item count, that view is shown for an empty list
 * and hidden otherwise. The adapter holds the caller's list by reference, so edits made through it
 * appear after a notify call.
 */
package com.jalsatix.mypspl.Adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.model.LeaveModel;

import java.util.ArrayList;

public class LeaveAdapter extends RecyclerView.Adapter<LeaveAdapter.ViewHolder> {

    Activity context;
    private ArrayList<LeaveModel> leaveDataList;
    /**
     * Holds the entry bound most recently, and each bind replaces it.
     */
    LeaveModel leaveModel;
    TextView tv_no_item;


    public LeaveAdapter (Activity context, ArrayList<LeaveModel> leaveDataList,TextView tv_no_item) {
        this.context = context;
        this.leaveDataList = leaveDataList;
        this.tv_no_item=tv_no_item;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout, parent, false);
        return new LeaveAdapter.ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull final LeaveAdapter.ViewHolder holder, final int position) {

        leaveModel = leaveDataList.get(position);

        String leaveName = leaveModel.getLeaveName();
        holder.text_type.setText(leaveName);

    }

    @Override
    public int getItemCount() {
        // Changing visibility while reporting the count keeps the empty-state view in step with
        // the list. For example, once the list shrinks to 0 and the RecyclerView is notified,
        // tv_no_item becomes VISIBLE.
        if (leaveDataList.size() == 0) {
            tv_no_item.setVisibility(View.VISIBLE);
        } else {
            tv_no_item.setVisibility(View.GONE);
        }
        return leaveDataList.size();
    }

    /**
     * The constructor's ButterKnife.bind call fills text_type and row_view and binds onClick to
     * clicks on row_view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_type)
        TextView text_type;
        @BindView(R.id.row_view)
        LinearLayout row_view;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.row_view)
        public void onClick(View view) {

        }
    }
}
