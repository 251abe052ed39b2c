/*
 * ArrayAdapter for an autocomplete field that shows GetCustomerDataResponse entries by customer
 * name. getCount, getItem and getView all read the adapter's own customerList instead of the
 * ArrayAdapter's storage. That list starts empty, and nothing in this class adds to it. For any
 * non-null text, the filter passes the whole list through unchanged, and publishResults then
 * refreshes or invalidates the dropdown depending on the list's size.
 */
package com.jalsatix.mypspl.Adapters;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.model.response.GetCustomerDataResponse;

import java.util.ArrayList;
import java.util.List;

public class AutocompleteAdapter extends ArrayAdapter implements Filterable {

    Activity context;
    List<GetCustomerDataResponse> customerList;

    public AutocompleteAdapter(Activity context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.context = context;
        customerList = new ArrayList<>();
    }


    /**
     * Overrides the superclass count, so the dropdown size follows customerList rather than any
     * items held by ArrayAdapter.
     */
    public int getCount() {
        return customerList.size();
    }

    public GetCustomerDataResponse getItem(int position) {
        return customerList.get(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint leaves count at 0, so publishResults invalidates the data. Any
                // other text, even an empty one, returns the full list without comparing entries
                // to term.
                if (constraint != null) {
                    try{
                        String term = constraint.toString();
                        System.out.println("term<><><>--" + term);
                    }catch (Exception e){

                        Log.d("HUS","EXCEPTION "+e);

                    }
                    filterResults.values = customerList;
                    filterResults.count = customerList.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {

                // A count of 0, for example from an empty customerList, invalidates the data set
                // instead of refreshing it.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }


    public View getView(int position, View convertView, ViewGroup parent) {

        // Every call inflates a new row, and the convertView passed in is replaced rather than
        // reused.
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_layout, parent, false);
        GetCustomerDataResponse getCustomerDataResponse = customerList.get(position);

        TextView textTv = (TextView) convertView.findViewById(R.id.text_type);
        textTv.setText(getCustomerDataResponse.getCustomerName());
        return convertView;

    }


}
