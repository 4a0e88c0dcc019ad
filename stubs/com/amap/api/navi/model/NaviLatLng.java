// AMap SDK stand-in: a point to navigate, which is a point on the map.
package com.amap.api.navi.model;

import com.amap.api.maps.model.LatLng;

/**
 * Unlike the AMap SDK, where NaviLatLng is not a LatLng, this stub extends LatLng, so path points
 * go straight to map calls.
 */
public class NaviLatLng extends LatLng {
    public NaviLatLng(double latitude, double longitude) {
        super(latitude, longitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
