// AMap SDK stand-in, the map renderer: keeps what is drawn and logs each change (tag AMap).
package com.amap.api.maps;

import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    /** The labels, markers and polylines on the map, in the order they were added. */
    public final List<Object> drawn = new ArrayList<>();
    public CameraUpdate camera;

    public Text addText(TextOptions options) {
        return add(new Text(this, options));
    }

    public Marker addMarker(MarkerOptions options) {
        return add(new Marker(this, options));
    }

    /**
     * Takes the points directly, whereas the SDK's AMap.addPolyline takes a PolylineOptions.
     */
    public Polyline addPolyline(List<LatLng> points) {
        return add(new Polyline(this, points));
    }

    private <T> T add(T item) {
        drawn.add(item);
        log("added " + item);
        return item;
    }

    public void remove(Object item) {
        if (drawn.remove(item)) {
            log("removed " + item);
        }
    }

    public void animateCamera(CameraUpdate update) {
        camera = update;
        log("camera at " + update);
    }

    public static void log(String change) {
        Log.i("AMap", change);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }
}
