// AMap SDK stand-in: a marker on the map.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class Marker {
    private final AMap map;
    private final LatLng position;
    private Object object;
    private float zIndex;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    /**
     * The title is ignored here, unlike the SDK's Marker, which keeps it for getTitle and its info
     * window.
     */
    public void setTitle(String title) {
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void remove() {
        map.remove(this);
    }

    @Override
    public String toString() {
        return "marker at " + position;
    }
}
