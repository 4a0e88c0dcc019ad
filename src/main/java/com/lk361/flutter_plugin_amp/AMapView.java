/*
 * Hosts an AMap navigation map as a Flutter platform view and links it to Dart over a method
 * channel created for each view. Dart calls setPath to plan a drive route from a start, an end,
 * optional waypoints and vehicle data. The reply to that call is held in the result field and is
 * answered only when the navigation engine reports route success or failure. Computed routes are
 * drawn as overlays keyed by route id, and tapping a line brings it to the top and selects it in
 * the engine. Location changes, waypoint arrival and destination arrival are sent back to Dart as
 * channel calls.
 */
package com.lk361.flutter_plugin_amp;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.platform.PlatformView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AMapView extends DefaultAMapNaviListener implements PlatformView, MethodChannel.MethodCallHandler {

    public static String cityCode;
    AMapCarInfo aMapCarInfo;
    /**
     * Created only by initAMapNavi during setPath, and the startNavi channel call dereferences it,
     * so setPath must come first.
     */
    protected AMapNavi mAMapNavi;
    Polyline line;
    Context context;
    protected AMapNaviView mAMapNaviView;
    MethodChannel channel;
    /**
     * Static, so every AMapView shares it: the last navigation location, used to center a view's
     * map when that map finishes loading.
     */
    public static LatLng centerPoint;
    /**
     * Text labels and markers drawn for titles and shown points; clearOptions removes them all
     * before a new path is drawn.
     */
    protected final List<Text> texts = new ArrayList<>();
    protected final List<Marker> markers = new ArrayList<>();
    /**
     * Start and end lists passed to route calculation. setPath puts at most one point in each, and
     * sList stays empty when no start is given.
     */
    protected final List<NaviLatLng> sList = new ArrayList<>();
    protected final List<NaviLatLng> eList = new ArrayList<>();
    protected List<NaviLatLng> mWayPointList = new ArrayList<>();
    /**
     * Route overlays keyed by route id. SparseArray keeps keys in ascending order, so keyAt(i) is
     * the i-th smallest id, and changeRoute uses that position as the z-index.
     */
    private SparseArray<RouteOverLay> routeOverlays = new SparseArray<>();

    /**
     * Pending reply for setPath. The route success or failure callback answers it and then sets it
     * to null.
     */
    MethodChannel.Result result;

    JSONObject startObj,endObj;
    int routeKey;

    public AMapView(Context context, PluginRegistry.Registrar registrar, int id) {
        this.context = context;
        // Each view id gets its own channel name, so several map views can each have a separate
        // Dart handler.
        channel = new MethodChannel(registrar.messenger(), "com.lk361.flutter_map/AMapView_" + id);
        channel.setMethodCallHandler(this);
        Log.e("=================","created id"+id);
        initView();
    }

    private void initView(){

        mAMapNaviView = new AMapNaviView(context);
        // Passes no saved state to the native map view's creation step.
        mAMapNaviView.onCreate(null);
        mAMapNaviView.setOnMapLoadedListener(new SendOnMapLoadedListener());
        mAMapNaviView.setOnMarkerClickListener(new OnMarkClick());
        mAMapNaviView.setOnPolylineClickListener(new AMap.OnPolylineClickListener() {
            @Override
            public void onPolylineClick(Polyline polyline) {
                // A tap on a line with the same point count as the last tapped line is ignored.
                if (line != null&&line.getPoints().size() == polyline.getPoints().size()){
                    return;
                }
                line = polyline;
                // The z-index is read as a position in routeOverlays, matching what changeRoute
                // assigns: each background line's z-index equals its position, and the selected
                // line gets the overlay count.
                int index = (int) polyline.getZIndex();
                changeRoute(index);
            }
        });
    }

    /**
     * With a single route it only selects that route. Otherwise index is a position in
     * routeOverlays, and an index equal to the overlay count means the already-selected top line,
     * so nothing changes. Example with keys 12, 13, 14 and index 1: route 13 gets full opacity and
     * z-index 3, while 12 and 14 get 0.4 transparency and z-indexes 0 and 2. Route 13 is then
     * stored in routeKey and selected in the engine.
     */
    private void changeRoute(int index) {//使选择的路线显示到最上层
        if (routeOverlays.size() == 1){
            mAMapNavi.selectRouteId(routeOverlays.keyAt(0));
            return;
        }
        if (index == routeOverlays.size()){
            return;//避免重复点击最上层的线
        }
        int routeId = routeOverlays.keyAt(index);//点击的线对应的路线
        for (int i = 0; i < routeOverlays.size(); i++) {
            int key = routeOverlays.keyAt(i);
            if (key != routeId){//其他路线半透明显示，在地图的底层
                routeOverlays.get(key).setTransparency(0.4f);
                routeOverlays.get(key).setZindex(i);
            }else {//点击的路线在最上层显示
                routeOverlays.get(key).setTransparency(1f);
                routeOverlays.get(key).setZindex(routeOverlays.size());
            }
        }
        routeKey = routeId;
        mAMapNavi.selectRouteId(routeId);
    }

    @Override
    public void onArrivedWayPoint(int wayID) {
        super.onArrivedWayPoint(wayID);
        // Forwards the waypoint id to Dart as onArrivalPoint.
        channel.invokeMethod("onArrivalPoint",wayID);
    }

    @Override
    public void onArriveDestination() {
        super.onArriveDestination();
        // Stops navigation and GPS before telling Dart the trip ended; exitNavi sends the same
        // onEndNavi event.
        dispose();
        channel.invokeMethod("onEndNavi",true);
    }

    @Override
    public void onStartNavi(int naviType) {
        super.onStartNavi(naviType);
        // Candidate route overlays are removed once navigation begins.
        clearRoute();
        channel.invokeMethod("onStartNavi",true);
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        super.onLocationChange(aMapNaviLocation);
        HashMap<String,Object> map = new HashMap<>();
        map.put("lng",aMapNaviLocation.getCoord().getLongitude());
        map.put("lat",aMapNaviLocation.getCoord().getLatitude());
        // Stored in the shared static field, so a map that loads later in any AMapView centers
        // here.
        centerPoint = new LatLng(aMapNaviLocation.getCoord().getLatitude(),
                aMapNaviLocation.getCoord().getLongitude());
        channel.invokeMethod("onMove",map);
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        super.onCalculateRouteSuccess(routeIds);
        // Answers the pending setPath call before drawing. Clearing result stops a later callback
        // from answering it a second time.
        setResult(result, true);
        result = null;
        HashMap<Integer, AMapNaviPath> paths = mAMapNavi.getNaviPaths();
        for (int i = 0; i < routeIds.length; i++) {
            // Ids that have no entry in the engine's path map are skipped.
            AMapNaviPath path = paths.get(routeIds[i]);
            if (path != null)
                drawRoutes(routeIds[i], path);
            }
        //选择默认的第一条路线
        changeRoute(0);
        // Deferred with post, so the overview zoom runs on the view's thread after this callback
        // returns.
        mAMapNaviView.post(new Runnable() {
            @Override
            public void run() {
                mAMapNaviView.displayOverview();
            }
        });
        }


    private void drawRoutes(int routeId, AMapNaviPath path) {
        AMap aMap = mAMapNaviView.getMap();
        // Each route gets its own overlay with traffic colouring on and traffic lights hidden,
        // stored under its route id for later selection and removal.
        RouteOverLay routeOverLay = new RouteOverLay(aMap, path, context);
        routeOverLay.setTrafficLine(true);
        routeOverLay.setTrafficLightsVisible(false);
        routeOverLay.addToMap();
        routeOverlays.put(routeId, routeOverLay);
    }

    private void clearRoute() {
        // Takes every overlay off the map before emptying the array, so no drawn line is left
        // without a reference.
        for (int i = 0; i < routeOverlays.size(); i++) {
            RouteOverLay routeOverlay = routeOverlays.valueAt(i);
            routeOverlay.removeFromMap();
        }
        routeOverlays.clear();
    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        super.onCalculateRouteFailure(errorInfo);
        // Shows a toast and answers the pending setPath call with false.
        Toast.makeText(context,"onCalculateRouteFailure",Toast.LENGTH_LONG).show();
        setResult(result,false);
        result = null;
    }


    @Override
    public View getView() {
        return mAMapNaviView;
    }

    @Override
    public void dispose() {
        aMapCarInfo = null;
        if (mAMapNavi != null) {
            mAMapNavi.stopNavi();
            mAMapNavi.stopGPS();
        }
    }


    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        // setLayoutVisible, exitNavi and setMark answer at once, setPath leaves its answer to the
        // route callbacks, and startNavi answers with the engine's start result.
        if (methodCall.method.equals("setLayoutVisible")) {
            setResult(result, true);
            setLayoutVisible((boolean) methodCall.arguments);
        }else if (methodCall.method.equals("setPath")){
            // Stored so the route callbacks can reply later.
            this.result = result;
            setPath((HashMap<String, Object>) methodCall.arguments);
        }else if (methodCall.method.equals("startNavi")){
            mAMapNavi.startSpeak();
            // A missing argument counts as false and gives navigation type 1; true gives type 2.
            boolean isRun = methodCall.arguments == null?false:(boolean) methodCall.arguments;
            int naviType = 1;
            if (isRun)naviType = 2;
            setResult(result,mAMapNavi.startNavi(naviType));
        }else if (methodCall.method.equals("exitNavi")){
            setResult(result,true);
            dispose();
            channel.invokeMethod("onEndNavi",true);
        }else if (methodCall.method.equals("setMark")){
            setResult(result,true);
            // Markers from setMark are added to those already shown; only setPath clears them.
            setMark(getJsonArrayValue((HashMap<String, Object>) methodCall.arguments,"points"));
        }else {
            result.notImplemented();
        }
    }

    private void setCenterPoint(){
        // Zooms to level 10 around the last navigation location.
        mAMapNaviView.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(centerPoint, 10));
    }

    private void setResult(MethodChannel.Result result,boolean bResult){
        // A null result is ignored, so callbacks may run when no call is pending.
        if (result != null) result.success(bResult);
    }

    private void setLayoutVisible(boolean visible) {
        AMapNaviViewOptions options = new AMapNaviViewOptions();
        options.setLayoutVisible(visible);
        mAMapNaviView.setViewOptions(options);
    }

    /**
     * Centers on the last known location, if there is one, then tells Dart the map is ready.
     */
    private class SendOnMapLoadedListener implements AMap.OnMapLoadedListener{
        @Override
        public void onMapLoaded() {
            if (centerPoint != null)setCenterPoint();
            channel.invokeMethod("onMapLoaded",true);
        }
    }

    private class OnMarkClick implements AMap.OnMarkerClickListener {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // Markers made by setMarkOptions carry their JSON entry. A marker with no attached
            // object counts as the start when its position exactly equals the first start point,
            // and as the end otherwise.
            JSONObject markObj = (JSONObject) marker.getObject();
            if (markObj == null){
                if (!sList.isEmpty() &&
                        marker.getPosition().longitude == sList.get(0).getLongitude() &&
                        marker.getPosition().latitude == sList.get(0).getLatitude()){
                    channel.invokeMethod("onTapPoint",startObj.toJSONString());
                }else {
                    channel.invokeMethod("onTapPoint",endObj.toJSONString());
                }
            }else {
                channel.invokeMethod("onTapPoint",markObj.toJSONString());
            }
            // Returns true to report the tap as consumed.
            return true;
        }
    }

    private void setPath(HashMap<String, Object> map){
        // Overlays, point lists, labels and markers from any earlier path are all cleared before
        // the new one is read.
        clearRoute();
        JSONObject jsonObject = getJsonObjectValue(map, "carInfo");
        aMapCarInfo = new AMapCarInfo();
        if (jsonObject != null){
            // Car type falls back to "0" when missing or empty, and the other vehicle fields fall
            // back to an empty string.
            aMapCarInfo.setCarType(getStringValue(jsonObject,"carType","0"));
            aMapCarInfo.setCarNumber(getStringValue(jsonObject,"carNumber",""));
            aMapCarInfo.setVehicleSize(getStringValue(jsonObject,"vehicleSize",""));
            aMapCarInfo.setVehicleLoad(getStringValue(jsonObject,"vehicleLoad",""));
            aMapCarInfo.setVehicleWeight(getStringValue(jsonObject,"vehicleWeight",""));
            aMapCarInfo.setVehicleLength(getStringValue(jsonObject,"vehicleLength",""));
            aMapCarInfo.setVehicleWidth(getStringValue(jsonObject,"vehicleWidth",""));
            aMapCarInfo.setVehicleHeight(getStringValue(jsonObject,"vehicleHeight",""));
            aMapCarInfo.setVehicleAxis(getStringValue(jsonObject,"vehicleAxis",""));
        }
        // The load and restriction switches are turned on even when no carInfo is given.
        aMapCarInfo.setVehicleLoadSwitch(true);
        aMapCarInfo.setRestriction(true);
        sList.clear();
        eList.clear();
        mWayPointList.clear();
        clearOptions();

        startObj = getJsonObjectValue(map,"start");
        endObj = getJsonObjectValue(map,"end");
        if (startObj!= null){
            NaviLatLng start = new NaviLatLng(getDoubleValue(startObj,"lat"),getDoubleValue(startObj,"lng"));
            sList.add(start);
            String title = getStringValue(startObj,"title","");
            if (!TextUtils.isEmpty(title))setTextOptions(title,startObj);
        }
        // The end point is read without a null check, so the arguments must contain "end".
        NaviLatLng end = new NaviLatLng(getDoubleValue(endObj,"lat"),getDoubleValue(endObj,"lng"));
        eList.add(end);
        String title = getStringValue(endObj,"title","");
        if (!TextUtils.isEmpty(title))setTextOptions(title,endObj);

        JSONArray middlePoints = getJsonArrayValue(map,"middlePoints");
        if (middlePoints != null){
            // Each middle point is drawn (its title, and a marker when showMark is true) and added
            // as a waypoint in array order.
            setMark(middlePoints);
            for (int i = 0; i < middlePoints.size(); i++) {
                JSONObject object = middlePoints.getJSONObject(i);
               NaviLatLng mid = new NaviLatLng(getDoubleValue(object,"lat"),getDoubleValue(object,"lng"));
               mWayPointList.add(mid);
            }
        }
        // Route calculation starts here, and its outcome arrives through onCalculateRouteSuccess
        // or onCalculateRouteFailure.
        initAMapNavi();
    }

    /**
     * Applies the current car info and starts GPS before every route calculation.
     */
    private void initAMapNavi(){
        // The instance is created and given a listener only the first time. Later calls reuse it.
        if (mAMapNavi == null){
            mAMapNavi = AMapNavi.getInstance(context);
            mAMapNavi.setUseInnerVoice(true);
            mAMapNavi.addAMapNaviListener(this);
        }
        mAMapNavi.setCarInfo(aMapCarInfo);
        mAMapNavi.startGPS();
        startRoute();
    }

    private void startRoute(){

        int strategy = 0;
        try {
            // If the strategy conversion throws, strategy 0 is used.
            strategy = mAMapNavi.strategyConvert(true,false,false,false,true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without a start point, the overload that takes no start list is used.
        if (sList.size() != 0)mAMapNavi.calculateDriveRoute(sList, eList, mWayPointList, strategy);
        else mAMapNavi.calculateDriveRoute(eList, mWayPointList, strategy);
    }

    /**
     * Titles become text labels. Only entries whose showMark is true get a marker, with a z-index
     * equal to the entry's array position; the third entry, for example, gets 2.
     */
    private void setMark(JSONArray array){
       if (array != null && array.size() > 0){
           for (int i = 0; i < array.size(); i++) {
               JSONObject object = array.getJSONObject(i);
               String title = getStringValue(object,"title","");
               if (!TextUtils.isEmpty(title)) setTextOptions(title,object);
               if (object.containsKey("showMark") && object.get("showMark") != null && object.getBoolean("showMark")){
                   setMarkOptions(i,object);
               }

           }
       }
    }


    /**
     * Removes each label and marker from the map, then empties both lists.
     */
    private void clearOptions() {
        if (texts.size() != 0) {
            for (Text text : texts) {
                text.remove();
            }
        }
        if (markers.size() != 0) {
            for (Marker marker : markers) {
                marker.remove();
            }
        }
        texts.clear();
        markers.clear();
    }
    /**
     * Draws the title at the entry's lat/lng in font size 30 on a transparent background, and
     * tracks it for clearOptions.
     */
    private void setTextOptions(String title,JSONObject object) {
        TextOptions textOptions = new TextOptions();
        textOptions.text(title);
        textOptions.position(new LatLng(getDoubleValue(object,"lat"),getDoubleValue(object,"lng")));
        textOptions.fontSize(30);
        textOptions.backgroundColor(Color.TRANSPARENT);
        Text text = mAMapNaviView.getMap().addText(textOptions);
        texts.add(text);
    }

    private void setMarkOptions(int position,JSONObject object) {
        LatLng latLng = new LatLng(getDoubleValue(object,"lat"),getDoubleValue(object,"lng"));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        Marker marker = mAMapNaviView.getMap().addMarker(markerOptions);
        marker.setTitle("");
        // The JSON entry is attached so a tap can send it back to Dart as JSON.
        marker.setObject(object);
        marker.setZIndex(position);
        markers.add(marker);
    }

    /**
     * Parses the string form of the value as JSON; a missing or null key gives null.
     */
    private JSONObject getJsonObjectValue(HashMap<String, Object> map, String key) {
        JSONObject result = null;
        if (map.get(key) != null){
            result = JSON.parseObject(map.get(key).toString());
        }
        return result;
    }

    private JSONArray getJsonArrayValue(HashMap<String, Object> map, String key){
        JSONArray result = null;
        if (map.get(key) != null){
            result = JSON.parseArray(map.get(key).toString());
        }
        return result;
    }

    /**
     * Returns the default when the key is absent or its value is empty.
     */
    private String getStringValue(JSONObject jsonObject, String key,String defaultValue){
        return TextUtils.isEmpty(jsonObject.getString(key))? defaultValue:jsonObject.getString(key);
    }

    private double getDoubleValue(JSONObject jsonObject,String key){
        return jsonObject.getDouble(key);
    }
}
