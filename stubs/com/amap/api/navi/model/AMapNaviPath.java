// AMap SDK stand-in: a calculated route.
package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviPath {
    public final List<NaviLatLng> points = new ArrayList<>();
    /** The indexes in points of the way points, in order. */
    public final List<Integer> wayPoints = new ArrayList<>();
}
