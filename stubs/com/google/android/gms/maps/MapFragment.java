/*
 * Stand-in for the Google Maps Android API, which no package registry serves here. Its view is a
 * plain view; a long press on it hands the camera's target to the map's long-click listener.
 */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    public GoogleMap getMap() {
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(getActivity());
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (map.longClickListener == null) {
                    return false;
                }
                map.longClickListener.onMapLongClick(map.getCameraPosition().target);
                return true;
            }
        });
        return view;
    }
}
