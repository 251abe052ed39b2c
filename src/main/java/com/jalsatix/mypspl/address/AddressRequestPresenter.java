/*
 * Reverse-geocodes a map coordinate into an address string on a background thread and hands it
 * back to the activity that created the presenter. The constructor treats that activity both as
 * the Context for the Geocoder and as the IAddressResponse receiver. request starts a
 * GetAddressTask, which shows a loading dialog first, looks up at most one address off the UI
 * thread, then hides the dialog and delivers the text, or an empty string when nothing was found.
 */
package com.jalsatix.mypspl.address;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.Utils.LoadingDialog;

import java.util.List;
import java.util.Locale;

public class AddressRequestPresenter implements IAddressRequestView {

    private IAddressResponse view = null;

    Activity activity;

    public AddressRequestPresenter(Activity activity) {
        this.activity = activity;
        // The cast throws ClassCastException unless the activity implements IAddressResponse, so
        // every host activity must.
        this.view = (IAddressResponse) activity;
    }

    @Override
    public void request(LatLng latLng,String refId) {
        // A new task is built on each call because an AsyncTask instance can only be executed
        // once.
        GetAddressTask adrTask = new GetAddressTask(activity);
        adrTask.execute(latLng);
    }

    /*
     * inner task class that invokes the Geocoder and passes
     * the resulting address to the view
     */
    protected class GetAddressTask extends AsyncTask<LatLng, Void, String> {

        Context localContext;

        public GetAddressTask(Context context) {
            super();
            // Set a Context for the background task
            localContext = context;
        }

        protected String doInBackground(LatLng... params) {
            // The default locale decides the language of the returned address lines.
            Geocoder geocoder = new Geocoder(localContext, Locale.getDefault());
            // Get the current location from the input parameter list
            LatLng loc = params[0];
            // Create a list to contain the result address
            List<Address> addresses = null;
            try {
                addresses = geocoder.getFromLocation(loc.latitude,
                        loc.longitude, 1);
            } catch (Exception e1) {
                e1.printStackTrace();
                // Any lookup failure, such as no network, returns null, which onPostExecute turns
                // into an empty address.
                return null;
            }
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                // Format the first line of address
                String firstLine = (address.getMaxAddressLineIndex() > 0) ?
                        address.getAddressLine(0) +" "+ address.getAddressLine(1) :
                        address.getAddressLine(0);

                // The format resource gets the first line plus two empty strings for its other
                // arguments.
                return localContext.getResources().getString(
                        R.string.address_output_string,
                        firstLine,
                        "",
                        "");
            } else {
                return null;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LoadingDialog.openDialog(activity);
        }

        @Override
        protected void onPostExecute(String addressText) {
            // The dialog is hidden before delivery on both the success and the failure path.
            LoadingDialog.hide();
            if (addressText != null) {
                view.setAddress(addressText);
            } else {
               view.setAddress("");
            }
        }
    }
}
