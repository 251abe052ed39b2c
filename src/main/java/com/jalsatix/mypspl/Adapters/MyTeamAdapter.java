/*
 * Lists team members in a RecyclerView, with one my_team_row for each MyTeamResponseList, and
 * shows each name in upper case. Each bind also hands the item to the TeamMarker passed in, so the
 * callback runs for every row each time it is bound or rebound.
 */
package com.jalsatix.mypspl.Adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsatix.mypspl.Interface.TeamMarker;
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.model.response.MyTeamResponseList;

import java.util.List;

public class MyTeamAdapter extends RecyclerView.Adapter<MyTeamAdapter.ViewHolder> {
    Activity context;
    private List<MyTeamResponseList> myTeamResponseLists;
    /**
     * Callback that receives each bound item; what it does depends on the caller's implementation.
     */
    TeamMarker teamMarker;

    public MyTeamAdapter(Activity context, List<MyTeamResponseList> myTeamResponseLists, TeamMarker teamMarker) {
        this.context = context;
        this.myTeamResponseLists = myTeamResponseLists;
        this.teamMarker = teamMarker;
    }

    @Override
    public MyTeamAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_team_row, parent, false);
        return new MyTeamAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyTeamAdapter.ViewHolder holder, final int position) {
        MyTeamResponseList list = myTeamResponseLists.get(position);

        // If getEmpName() returns null, toUpperCase throws and the exception is printed.
        // setTeamMarker comes after it, so it is skipped for that row.
        try {
            holder.member_name.setText(list.getEmpName().toUpperCase());
            teamMarker.setTeamMarker(list);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return myTeamResponseLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView member_name;

        public ViewHolder(View itemView) {
            super(itemView);
            member_name = (TextView) itemView.findViewById(R.id.member_name);
        }
    }
}
