// AMap SDK stand-in for routing and the GPS device: routes are computed from the given points, and
// a drive runs along the chosen route, a point a second. Results come later on the main looper.
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

public class AMapNavi {
    private static final int MULTIPLE_ROUTES = 16;
    private static AMapNavi instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Object drive = new Object();
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final HashMap<Integer, AMapNaviPath> paths = new HashMap<>();
    private AMapNaviPath chosen;

    private AMapNavi(Context context) {
        this.context = context;
    }

    /** One instance for the application. */
    public static AMapNavi getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) instance = new AMapNavi(context.getApplicationContext());
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        listeners.add(listener);
    }

    /**
     * Ignored here, unlike the SDK, which turns its built-in voice broadcast on or off.
     */
    public void setUseInnerVoice(boolean useInnerVoice) {
    }

    /**
     * Only logged here, whereas the SDK applies the vehicle to route planning.
     */
    public void setCarInfo(AMapCarInfo carInfo) {
        AMap.log("car info " + carInfo);
    }

    /**
     * Only logs here, whereas the SDK starts voice broadcasting.
     */
    public void startSpeak() {
        AMap.log("voice on");
    }

    /**
     * Only logs here, whereas the SDK starts GPS positioning for navigation.
     */
    public void startGPS() {
        AMap.log("GPS on");
    }

    public void stopGPS() {
        AMap.log("GPS off");
    }

    public int strategyConvert(boolean avoidCongestion, boolean avoidSpeed, boolean cost, boolean highSpeed, boolean multipleRoute) {
        return (avoidCongestion ? 1 : 0) | (avoidSpeed ? 2 : 0) | (cost ? 4 : 0) | (highSpeed ? 8 : 0) | (multipleRoute ? MULTIPLE_ROUTES : 0);
    }

    /** From the device's last known GPS location. */
    public void calculateDriveRoute(List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        Location here = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
        calculateDriveRoute(here == null ? List.of() : List.of(new NaviLatLng(here.getLatitude(), here.getLongitude())), to, wayPoints, strategy);
    }

    /** Route one runs straight through the stops; the others turn at one or two corners a leg. */
    public void calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        List<NaviLatLng> stops = new ArrayList<>(wayPoints);
        if (!from.isEmpty()) stops.add(0, from.get(0));
        if (!to.isEmpty()) stops.add(to.get(0));
        String error = from.isEmpty() ? "no start point" : to.isEmpty() ? "no end point" : stops.stream()
                .anyMatch(stop -> Math.abs(stop.getLatitude()) > 90 || Math.abs(stop.getLongitude()) > 180) ? "a point out of range" : null;
        AMap.log("route calculation through " + stops + (error == null ? "" : " failed: " + error));
        paths.clear();
        chosen = null;
        for (int corners = 0; error == null && corners <= ((strategy & MULTIPLE_ROUTES) != 0 ? 2 : 0); corners++) {
            AMapNaviPath path = route(stops, corners);
            if (corners == 0 || path.points.size() > stops.size()) paths.put(paths.size() + 1, path);
        }
        int[] ids = paths.keySet().stream().mapToInt(Integer::intValue).toArray();
        AMapCalcRouteResult result = new AMapCalcRouteResult(error == null ? 0 : 2, error == null ? "success" : error);
        tell(listener -> {
            if (error == null) {
                listener.onCalculateRouteSuccess(ids);
                listener.onCalculateRouteSuccess(result);
            } else {
                listener.onCalculateRouteFailure(result.getErrorCode());
                listener.onCalculateRouteFailure(result);
            }
        }, 0, null);
    }

    private static AMapNaviPath route(List<NaviLatLng> stops, int corners) {
        AMapNaviPath path = new AMapNaviPath();
        path.points.add(stops.get(0));
        for (int i = 1; i < stops.size(); i++) {
            NaviLatLng a = stops.get(i - 1), b = stops.get(i);
            double middle = (a.getLongitude() + b.getLongitude()) / 2;
            if (a.getLatitude() != b.getLatitude() && a.getLongitude() != b.getLongitude() && corners > 0) {
                path.points.add(new NaviLatLng(corners == 1 ? b.getLatitude() : a.getLatitude(), corners == 1 ? a.getLongitude() : middle));
                if (corners == 2) path.points.add(new NaviLatLng(b.getLatitude(), middle));
            }
            path.points.add(b);
            if (i < stops.size() - 1) path.wayPoints.add(path.points.size() - 1);
        }
        return path;
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return paths;
    }

    public void selectRouteId(int id) {
        chosen = paths.get(id);
        AMap.log("route chosen " + (chosen == null ? null : chosen.points));
    }

    public boolean startNavi(int naviType) {
        AMap.log("navigation of type " + naviType + (chosen == null ? " refused: no route chosen" : " started"));
        if (chosen == null) return false;
        tell(listener -> listener.onStartNavi(naviType), 0, drive);
        List<NaviLatLng> points = chosen.points;
        for (int i = 0; i < points.size(); i++) {
            NaviLatLng point = points.get(i);
            int wayPoint = chosen.wayPoints.indexOf(i);
            boolean last = i == points.size() - 1;
            tell(listener -> {
                listener.onLocationChange(new AMapNaviLocation(point));
                if (wayPoint >= 0) listener.onArrivedWayPoint(wayPoint);
                if (last) listener.onArriveDestination();
            }, 1000L * (i + 1), drive);
        }
        return true;
    }

    public void stopNavi() {
        handler.removeCallbacksAndMessages(drive);
        AMap.log("navigation stopped");
    }

    private void tell(Consumer<AMapNaviListener> callback, long delay, Object token) {
        handler.postAtTime(() -> new ArrayList<>(listeners).forEach(callback), token, SystemClock.uptimeMillis() + delay);
    }
}
