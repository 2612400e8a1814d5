package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map fragment: Google Play services, which draw the real map, do not run under
 * Robolectric, so this fragment holds a GoogleMap stand-in and hands it to getMapAsync callbacks
 * once its view exists (on the main thread, as the real one does).
 */
public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> pending = new ArrayList<>();

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An empty layout stands where the real fragment puts its map view.
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : pending) {
            deliver(view, callback);
        }
        pending.clear();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // No main-thread check, which the real getMapAsync makes.
        if (getView() == null) {
            pending.add(callback);
        } else {
            deliver(getView(), callback);
        }
    }

    private void deliver(View view, OnMapReadyCallback callback) {
        view.post(() -> callback.onMapReady(map));
    }
}
