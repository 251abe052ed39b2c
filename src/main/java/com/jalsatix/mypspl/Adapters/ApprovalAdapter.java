/*
 * Shows a list of ApprovalModel entries in a RecyclerView, one row_layout row per entry, with the
 * approval name in text_type. The caller passes in the list and an empty-state TextView. Each time
 * the RecyclerView asks for the item count, the adapter also shows that view when the list is
 * empty and hides it otherwise. The adapter keeps the caller's list reference rather than a copy,
 * so the caller's changes appear after a notify call.
 */
package com.jalsatix.mypspl.Adapters;

import android.app.Activity;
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
import com.jalsatix.mypspl.model.ApprovalModel;

import java.util.ArrayList;

public class ApprovalAdapter  extends RecyclerView.Adapter<ApprovalAdapter.ViewHolder>{

    Activity context;
    private ArrayList<ApprovalModel> approvalDataList;
    /**
     * Holds the entry bound most recently, and each onBindViewHolder call overwrites it.
     */
    ApprovalModel model;

    TextView tv_no_item;


    public ApprovalAdapter(Activity context, ArrayList<ApprovalModel> approvalDataList, TextView tv_no_item) {
        this.context = context;
        this.approvalDataList = approvalDataList;
        this.tv_no_item=tv_no_item;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout, parent, false);
        return new ApprovalAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ApprovalAdapter.ViewHolder holder, int position) {
        model = approvalDataList.get(position);
        String approvalName = model.getApprovalName();
        holder.text_type.setText(approvalName);

    }

    @Override
    public int getItemCount() {
        // Setting visibility here ties the empty-state view to the count the RecyclerView asks
        // for. For example, after notifyDataSetChanged on a list that has been emptied, size 0
        // makes tv_no_item VISIBLE.
        if (approvalDataList.size() == 0) {
            tv_no_item.setVisibility(View.VISIBLE);
        } else {
            tv_no_item.setVisibility(View.GONE);
        }

        return approvalDataList.size();

    }

    /**
     * ButterKnife.bind in the constructor fills text_type and row_view from the inflated row and
     * routes clicks on row_view to onClick.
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
