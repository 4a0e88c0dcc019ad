// AMap SDK stand-in: the navigation map view; it hands the user's taps to its listeners.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.List;

public class AMapNaviView extends FrameLayout {
    private final AMap map = new AMap();
    public final View controls;
    private AMap.OnMapLoadedListener mapLoadedListener;
    private AMap.OnMarkerClickListener markerClickListener;
    private AMap.OnPolylineClickListener polylineClickListener;

    public AMapNaviView(Context context) {
        super(context);
        controls = new View(context);
        addView(controls);
    }

    /**
     * Does nothing here, whereas the SDK's view needs this lifecycle call to create its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public AMap getMap() {
        return map;
    }

    public void setOnMapLoadedListener(AMap.OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setOnMarkerClickListener(AMap.OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnPolylineClickListener(AMap.OnPolylineClickListener listener) {
        polylineClickListener = listener;
    }

    /** The map loads once the view is shown, and later, as a real map does. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(() -> mapLoadedListener.onMapLoaded());
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        controls.setVisibility(options.layoutVisible ? VISIBLE : GONE);
        AMap.log("navigation layout " + (options.layoutVisible ? "shown" : "hidden"));
    }

    /** Moves the camera to take in the lines drawn. */
    public void displayOverview() {
        double south = 90, north = -90, west = 180, east = -180;
        for (Object item : map.drawn) {
            for (LatLng point : item instanceof Polyline line ? line.getPoints() : List.<LatLng>of()) {
                south = Math.min(south, point.latitude);
                north = Math.max(north, point.latitude);
                west = Math.min(west, point.longitude);
                east = Math.max(east, point.longitude);
            }
        }
        double span = Math.max(Math.max(north - south, east - west), 1e-4);
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng((south + north) / 2, (west + east) / 2),
                (float) Math.floor(Math.log(360 / span) / Math.log(2))));
    }

    /** The user taps the map: the topmost marker there gets the tap, else the topmost line through it. */
    public void tap(LatLng at) {
        AMap.log("tap at " + at);
        Marker marker = null;
        Polyline line = null;
        for (Object item : map.drawn) {
            if (item instanceof Marker m && Math.hypot(m.getPosition().latitude - at.latitude, m.getPosition().longitude - at.longitude) < 1e-5
                    && (marker == null || m.getZIndex() >= marker.getZIndex())) marker = m;
            if (item instanceof Polyline p && p.passes(at) && (line == null || p.getZIndex() >= line.getZIndex())) line = p;
        }
        if (marker != null) markerClickListener.onMarkerClick(marker);
        else if (line != null) polylineClickListener.onPolylineClick(line);
    }
}
