// AMap SDK stand-in: a route drawn as a line with a start and an end marker.
package com.amap.api.navi.view;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.model.AMapNaviPath;

import java.util.ArrayList;
import java.util.List;

public class RouteOverLay {
    private final AMap map;
    private final AMapNaviPath path;
    private Polyline line;
    private Marker start;
    private Marker end;

    /**
     * The context is ignored.
     */
    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
        this.map = map;
        this.path = path;
    }

    /**
     * Only logs the flag; the SDK class colours the route by traffic, but this stub's line never
     * shows traffic.
     */
    public void setTrafficLine(boolean trafficLine) {
        AMap.log("route traffic colouring " + trafficLine);
    }

    public void setTrafficLightsVisible(boolean visible) {
        AMap.log("route traffic lights " + visible);
    }

    public void addToMap() {
        List<LatLng> points = new ArrayList<>(path.points);
        line = map.addPolyline(points);
        start = map.addMarker(new MarkerOptions().position(points.get(0)));
        end = map.addMarker(new MarkerOptions().position(points.get(points.size() - 1)));
    }

    public void removeFromMap() {
        line.remove();
        start.remove();
        end.remove();
    }

    public void setZindex(int zIndex) {
        line.setZIndex(zIndex);
    }

    public void setTransparency(float transparency) {
        line.setTransparency(transparency);
    }
}
