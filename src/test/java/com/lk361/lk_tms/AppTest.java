/*
 * Tests the map plugin end to end under Robolectric. Before each test the app is started and view
 * 0 is opened. Each test then feeds JSON lines of the Dart side through Start.play and checks
 * three outputs: what Dart received (log tag Dart), what the stub map has drawn, and the stub
 * SDK's log (tag AMap). AMapView.centerPoint is static and outlives a test, so it is reset first.
 * A second CREATE gives view 1, whose map the tests reach by that id.
 */
package com.lk361.lk_tms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.AMapNaviView;
import com.lk361.flutter_plugin_amp.AMapView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import io.flutter.app.FlutterActivity;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static final String CREATE = "{create:'com.lk361.flutter_map/AMapView'}";
    /**
     * Ids 1 to 4 let a test tell which point a marker tap sent: the start is 1 at 0,0, the shown
     * middle point is 2 at 2,2, and the titled end is 4 at 5,5.
     */
    private static final String PATH = "{call:'setPath',args:{start:{id:1,lat:0,lng:0},middlePoints:[{id:2,title:'M',lat:2,lng:2,"
            + "showMark:true},{id:3,lat:4,lng:3}],end:{id:4,title:'E',lat:5,lng:5}}}";
    private FlutterActivity activity;

    @Before
    public void openMapView() {
        AMapView.centerPoint = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // View 0 exists in every test from here on.
        play(CREATE);
    }

    /** Plays lines of the Dart side; returns all that Dart received, a line each. */
    private String play(String... lines) {
        // play returns the whole Dart log so far, not only these lines' output, so assertions use
        // endsWith, counts or regexes.
        for (String line : lines) {
            Start.play(activity, JSON.parseObject(line));
        }
        return log("Dart");
    }

    private AMapNaviView view(int id) {
        return (AMapNaviView) activity.platformViewRegistry().views.get(id).getView();
    }

    private String map(boolean polylines) {
        AMap map = view(0).getMap();
        // With polylines true only the lines are kept, so labels and markers don't shift the
        // expected text; each item prints through its own toString.
        return (polylines ? map.drawn.stream().filter(Polyline.class::isInstance).toList() : map.drawn).toString();
    }

    private String log(String tag) {
        return String.join("\n", ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).toList());
    }

    @Test
    public void appStartsAnalytics() {
        assertEquals("analytics started for com.lk361.lk_tms: channel XXX应用商店, test mode false, debug mode false", log("GrowingIO"));
    }

    @Test
    public void eachViewAnswersOnItsChannelAndUnknownMethodsAreNotImplemented() {
        // View 1 answers on its own channel, and a method it doesn't know is replied to as not
        // implemented.
        assertTrue(play(CREATE, "{call:'zoomIn',view:1}").endsWith("reply zoomIn not implemented"));
    }

    @Test
    public void loadedMapTellsDartAndCentresOnTheLastLocation() {
        // Calling play with no lines only reads the log; the before step's CREATE already ran the
        // looper, which delivered onMapLoaded. With no centre set, the camera is never moved.
        assertEquals("onMapLoaded true", play());
        assertNull(view(0).getMap().camera);
        // Setting the static centre before creating view 1 makes that view's load move its camera
        // there at zoom 10.
        AMapView.centerPoint = new LatLng(1, 2);
        play(CREATE);
        assertEquals("1.0,2.0 zoom 10.0", view(1).getMap().camera.toString());
    }

    @Test
    public void setLayoutVisibleHidesTheNavigationLayout() {
        assertTrue(play("{call:'setLayoutVisible',args:false}").endsWith("reply setLayoutVisible true"));
        assertEquals(View.GONE, view(0).controls.getVisibility());
    }

    @Test
    public void setMarkLabelsTitledPointsAndMarksThoseShown() {
        assertTrue(play("{call:'setMark',args:{points:[{title:'A',lat:0,lng:0,showMark:true},{title:'',lat:1,lng:1,showMark:true},"
                + "{title:'C',lat:2,lng:2}]}}").endsWith("reply setMark true"));
        // A titled point gets a label and showMark adds a marker. The empty title gives a marker
        // but no label, so drawn is label A, marker 0,0, marker 1,1, label C.
        assertEquals("[label 'A' at 0.0,0.0, size 30, background #0, marker at 0.0,0.0, marker at 1.0,1.0, "
                + "label 'C' at 2.0,2.0, size 30, background #0]", map(false));
        // drawn.get(2) is the marker at 1,1, and it must carry z-index 1.
        assertEquals(1, ((Marker) view(0).getMap().drawn.get(2)).getZIndex(), 0);
    }

    @Test
    public void tappedMarkersSendTheirPoints() {
        // The regex keeps only the id digit of each onTapPoint message, in order, so ids must be
        // single digits; taps at the middle point, start and end give 2, 1, 4.
        String taps = play(PATH, "{tap:[2,2]}", "{tap:[0,0]}", "{tap:[5,5]}").replaceAll("(?s).*?onTapPoint \\{[^}]*\"id\":(\\d)[^}]*}", "$1");
        assertEquals("214", taps);
    }

    @Test
    public void setPathDrawsRoutesThroughTheMiddlePointsWithTheFirstOnTop() {
        // The second setPath, with carInfo, must replace the first one's lines, so exactly three
        // polylines remain. The straight route through all the points is on top and opaque, and
        // the two routes with corners are at transparency 0.4.
        play(PATH, PATH.replace("args:{", "args:{carInfo:{carType:2},"));
        assertTrue(map(true).matches("\\[polyline \\[0.0,0.0, 2.0,2.0, 4.0,3.0, 5.0,5.0] z-index 3.0 transparency 1.0"
                + "(, polyline [^]]*] z-index \\d.0 transparency 0.4){2}]"));
        assertTrue(log("AMap").contains("carType=2"));
        // View 1 plays the path too. Counting "reply setPath true" in the whole Dart log gives two
        // from view 0 plus one from view 1, that is 3.
        assertEquals(3, play(CREATE, PATH.replace("{call", "{view:1,call")).split("reply setPath true", -1).length - 1);
    }

    @Test
    public void setPathWithoutStartLeavesFromTheCurrentLocationAndATapOnItsOnlyRouteOnlyChoosesIt() {
        // From the simulated location 1,2 to the end 1,4 both points share latitude 1, so the
        // stub's routes with corners add no points and only route 1 is kept; tapping 1,3 on it
        // leaves its z-index at 0 and its opacity at 1.
        play("{location:[1,2]}", "{call:'setPath',args:{end:{lat:1,lng:4}}}", "{tap:[1,3]}");
        assertEquals("[polyline [1.0,2.0, 1.0,4.0] z-index 0.0 transparency 1.0]", map(true));
        assertEquals(2, log("AMap").split("route chosen").length - 1);
    }

    @Test
    public void failedRouteShowsAToastRepliesFalseAndLogsTheResult() {
        // Latitude 100 is beyond 90, so the stub fails the calculation with error code 2.
        assertTrue(play("{call:'setPath',args:{start:{lat:0,lng:0},end:{lat:100,lng:0}}}").endsWith("reply setPath false"));
        assertEquals("onCalculateRouteFailure", ShadowToast.getTextOfLatestToast());
        assertTrue(log("aMapCalcRouteResult").startsWith("{\"errorCode\":2,"));
    }

    @Test
    public void tappedLowerRouteGoesOnTopAndIsChosenButTheTopRouteIgnoresTaps() {
        // The tap at 1,1 lies on the top, straight route and changes nothing. The tap at 0.5,1
        // lies on the route with two corners a leg, whose first leg runs 0,0, 0,1, 2,1, 2,2; that
        // route is chosen and raised to z-index 3.
        play(PATH, "{tap:[1,1]}", "{tap:[0.5,1]}");
        assertTrue(map(true).matches("\\[polyline [^]]*] z-index 0.0 transparency 0.4, .*z-index 3.0 transparency 1.0]"));
        assertTrue(log("AMap").replaceAll("(?s).*route chosen ", "").startsWith("[0.0,0.0, 0.0,1.0"));
    }

    @Test
    public void startNaviDrivesTheChosenRouteToTheEnd() {
        // Once navigation starts, the route lines are removed from the map.
        assertTrue(play(PATH, "{call:'startNavi',args:true}").endsWith("reply startNavi true\nonStartNavi true"));
        assertEquals("[]", map(true));
        // The chosen straight route has points 0,0, 2,2, 4,3 and 5,5, driven one a second. The
        // middle two are way points 0 and 1, and the last ends the drive, so four seconds cover it
        // all.
        assertTrue(play("{wait:4}").endsWith("onStartNavi true\nonMove {lng=0.0, lat=0.0}\nonMove {lng=2.0, lat=2.0}\nonArrivalPoint 0\n"
                + "onMove {lng=3.0, lat=4.0}\nonArrivalPoint 1\nonMove {lng=5.0, lat=5.0}\nonEndNavi true"));
        assertTrue(log("AMap").matches("(?s).*navigation of type 2 started.*navigation stopped\nGPS off.*"));
    }

    @Test
    public void exitNaviEndsAGpsDrive() {
        // With no args the drive is of type 1. exitNavi after the first move cancels the stub's
        // pending ticks, so five more seconds bring no further onMove.
        assertTrue(play(PATH, "{call:'startNavi'}", "{wait:1}", "{call:'exitNavi'}", "{wait:5}")
                .endsWith("onStartNavi true\nonMove {lng=0.0, lat=0.0}\nreply exitNavi true\nonEndNavi true"));
        assertTrue(log("AMap").contains("navigation of type 1 started"));
    }

    @Test
    public void disposedViewStopsTheDrive() {
        // Disposing the view during a drive must stop it: nothing reaches Dart after the first
        // move.
        assertTrue(play(PATH, "{call:'startNavi',args:true}", "{wait:1}", "{dispose:0}", "{wait:5}")
                .endsWith("onStartNavi true\nonMove {lng=0.0, lat=0.0}"));
    }
}
