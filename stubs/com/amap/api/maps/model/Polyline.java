// AMap SDK stand-in: a line on the map.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.List;

public class Polyline {
    private final AMap map;
    private final List<LatLng> points;
    private float zIndex;
    private float transparency = 1;

    public Polyline(AMap map, List<LatLng> points) {
        this.map = map;
        this.points = points;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getZIndex() {
        return zIndex;
    }

    /**
     * Only stores and logs the value; the SDK's polyline also redraws itself on the map.
     */
    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        AMap.log("changed " + this);
    }

    /**
     * Only stores and logs the value; the SDK's polyline also redraws itself on the map.
     */
    public void setTransparency(float transparency) {
        this.transparency = transparency;
        AMap.log("changed " + this);
    }

    /** Whether the line runs through the point, to about a metre. */
    public boolean passes(LatLng point) {
        for (int i = 1; i < points.size(); i++) {
            LatLng a = points.get(i - 1);
            double dLat = points.get(i).latitude - a.latitude;
            double dLng = points.get(i).longitude - a.longitude;
            double length = dLat * dLat + dLng * dLng;
            double along = length == 0 ? 0 : ((point.latitude - a.latitude) * dLat + (point.longitude - a.longitude) * dLng) / length;
            along = Math.max(0, Math.min(1, along));
            if (Math.hypot(a.latitude + along * dLat - point.latitude, a.longitude + along * dLng - point.longitude) < 1e-5) {
                return true;
            }
        }
        return false;
    }

    public void remove() {
        map.remove(this);
    }

    @Override
    public String toString() {
        return "polyline " + points + " z-index " + zIndex + " transparency " + transparency;
    }
}
