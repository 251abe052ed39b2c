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
    private View getId(final Marker marker, View w) {

        TextView name = w.findViewById(R.id.tv_title);
        TextView snippet = w.findViewById(R.id.tv_subtitle);
        TextView textView2 = w.findViewById(R.id.click_me);
        textView2.setSelected(true);

        name.setText(marker.getTitle());
        snippet.setText(marker.getSnippet());

        return w;
    }


    @Override
    public View getInfoWindow(Marker marker) {

        getId(marker,view);

        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        getId(marker,view);

        return view;
    }
}
