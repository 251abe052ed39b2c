/*
 * Backs an autocomplete field with customer suggestions that are fetched from a remote service as
 * the user types. The Filter runs performFiltering on a worker thread. There, fetchCustomers posts
 * the typed text as JSON and parses the reply's Data array into CustomerModel objects.
 * publishResults then replaces the suggestions list on the UI thread and refreshes the dropdown,
 * which getCount, getItem and getView all read from.
 */
package com.jalsatix.mypspl.Adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.Utils.SharePref;
import com.jalsatix.mypspl.model.CustomerModel;
import com.jalsatix.mypspl.model.response.LoginResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerAutoCompleteAdapter extends BaseAdapter implements Filterable {

    protected static final String TAG = "SuggestionAdapter";

    private List<CustomerModel> suggestions;

    private LayoutInflater inflater;
    /**
     * Both fields are set when the adapter is built, so SharePref.mInstance must already exist at
     * that point. The credential read then supplies the token for every later request.
     */
    SharePref sharedPreferences = SharePref.mInstance;
    LoginResponse loginResponse = sharedPreferences.getUserCredential();

    public CustomerAutoCompleteAdapter(Activity activity) {

        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        // suggestions stays null until publishResults receives a non-empty result, so before the
        // first successful search the count is 0.
        return suggestions == null ? 0 : suggestions.size();
    }

    @Override
    public CustomerModel getItem(int index) {
        return suggestions.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(
                    CharSequence contraint) {
                FilterResults filterResults = new FilterResults();
                try {
                    synchronized (filterResults) {
                        // Only input of two or more characters sends a request. For example, 'a'
                        // returns count 0, while 'ab' queries the server.
                        if (contraint != null && contraint.length() > 1) {
                            List<CustomerModel> customers = fetchCustomers(contraint
                                    .toString());
                            filterResults.values = customers;
                            filterResults.count = customers.size();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence contraint,
                                          FilterResults results) {
                try {
                    // An empty result only invalidates the data. The previous suggestions list
                    // stays in place, so getCount still returns its old size.
                    if (results != null && results.count > 0) {
                        suggestions = (List<CustomerModel>) results.values;
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A convertView is reused when one is offered, so each call only resets the title text for
        // its position.
        if (view == null) {
            view = inflater.inflate(R.layout.item_text, parent, false);
        }
        try {
            CustomerModel customer = suggestions.get(position);
            if (customer != null) {
                TextView tvCustomer = (TextView) view.findViewById(R.id.tvTitle);
                tvCustomer.setText(customer.getCustomerName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }


    public List<CustomerModel> fetchCustomers(String keyword) {

        return callJSON(keyword);
    }

    private List<CustomerModel> callJSON(String keyword) {

        MediaType JSON = MediaType.parse("application/json");
        JSONObject jsonObject = new JSONObject();
        try {
            // The body sent is {"request":"getCustomer","custName":keyword}.
            jsonObject.put("request", "getCustomer");
            jsonObject.put("custName", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());

        List<CustomerModel> customerList = new ArrayList<>();

        try {
            OkHttpClient client = new OkHttpClient();
            // The call runs synchronously on the filter's worker thread and sends the stored
            // access token in the AccessToken header.
            Request request = new Request.Builder()
                    .post(body)
                    .url("https://backend.example:8080/API/service_api.php")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("AccessToken", loginResponse.getAccess_token())
                    .build();
            Response response = client.newCall(request).execute();
            String result = response.body().string();
            JSONObject jsonObject1 = new JSONObject(result);
            // The reply must have a top-level Data array whose objects carry CustomerName and
            // CustomerId. A missing key throws, and the catch below keeps only the entries parsed
            // before it.
            JSONArray jsonArray=jsonObject1.getJSONArray("Data");

            for (int i = 0; i < jsonArray.length(); ++i) {

                CustomerModel model = new CustomerModel();
                model.setCustomerName(jsonArray.getJSONObject(i).getString("CustomerName"));
                model.setCustomerId(jsonArray.getJSONObject(i).getString("CustomerId"));
                customerList.add(model);

            }

            Log.d("Body===",result);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns an empty list, never null, when the network call or parsing fails.
        return customerList;
    }

}
