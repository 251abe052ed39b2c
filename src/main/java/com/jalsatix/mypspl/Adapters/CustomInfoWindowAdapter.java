/*
 * Supplies the info window for Google Maps markers from a single custom_window view, inflated in
 * the constructor and reused for every marker. getInfoWindow and getInfoContents both fill that
 * view with the marker's title and snippet through bindMarker and return it. Because getInfoWindow
 * returns a non-null view, the map uses it as the whole window.
 */
package com.jalsatix.mypspl.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.jalsatix.mypspl.R;

public class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private Context mcontext;
    private final View view;

    public CustomInfoWindowAdapter(Context mcontext){

        this.mcontext=mcontext;
        view=LayoutInflater.from(mcontext).inflate(R.layout.custom_window,null);

    }

    @SuppressLint("NewApi")
    private View bindMarker(final Marker marker, View view) {

        TextView name = view.findViewById(R.id.tv_title);
        TextView snippet = view.findViewById(R.id.tv_subtitle);
        TextView clickMe = view.findViewById(R.id.click_me);
        // Marks click_me as selected, which lets a TextView set up for marquee start scrolling.
        clickMe.setSelected(true);

        name.setText(marker.getTitle());
        snippet.setText(marker.getSnippet());

        return view;
    }


    @Override
    public View getInfoWindow(Marker marker) {

        // The same view instance is refilled for each marker, so it always shows the marker asked
        // for most recently.
        bindMarker(marker,view);

        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        bindMarker(marker,view);

        return view;
    }
}
