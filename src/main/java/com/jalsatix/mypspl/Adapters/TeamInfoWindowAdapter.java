/*
 * Supplies a map info window, built from team_custom_window, that shows a marker's title and
 * snippet. One view is inflated in the constructor and refilled for every marker instead of being
 * created anew.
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

public class TeamInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private Context mcontext;
    private final View view;

    public TeamInfoWindowAdapter(Context mcontext) {

        this.mcontext = mcontext;
        // Inflated with no parent, since the map draws the returned view itself.
        view = LayoutInflater.from(mcontext).inflate(R.layout.team_custom_window, null);

    }


    @SuppressLint("NewApi")
    private View bindMarker(Marker marker, View view) {
        TextView title = ((TextView) view.findViewById(R.id.tv_title));
        TextView subtitle = ((TextView) view.findViewById(R.id.tv_subtitle));
        title.setText(marker.getTitle());
        subtitle.setText(marker.getSnippet());
        return view;
    }

    /**
     * Returning a non-null view here makes the map use it as the whole window, so getInfoContents
     * is not asked for while this method returns the filled view.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return bindMarker(marker, view);
    }

    @Override
    public View getInfoContents(Marker marker) {
        return bindMarker(marker, view);
    }
}
