/*
 * Drives the app with JSON lines that play the Dart side. start() boots MainActivity under
 * Robolectric and plays each line of the file named by the calls system property (default
 * examples/map.jsonl), echoing it with "> "; AppTest reuses play. One line may hold the keys
 * create, call, tap or location, dispose and wait, handled in that order. After them the main
 * looper is advanced by wait seconds, which runs posted callbacks and the stub's delayed
 * navigation ticks.
 */
package com.lk361.lk_tms;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNaviView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.HashMap;

import io.flutter.app.FlutterActivity;
import io.flutter.plugin.platform.PlatformViewRegistry;

/** The start: the app in its host, Robolectric, then the Dart side played from -Dcalls (README). */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        FlutterActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String line : Files.readAllLines(Path.of(System.getProperty("calls", "examples/map.jsonl")))) {
            System.out.println("> " + line);
            play(activity, JSON.parseObject(line));
        }
    }

    /** Plays one line of the Dart side, then runs the main looper. */
    static void play(FlutterActivity activity, JSONObject line) {
        // The toast count is taken before the line runs, so only a toast this line caused is
        // printed.
        int toasts = ShadowToast.shownToastCount();
        PlatformViewRegistry views = activity.platformViewRegistry();
        // tap and location share one coordinate array, latitude first; a line that has tap treats
        // it as a tap.
        JSONArray at = line.getJSONArray(line.containsKey("tap") ? "tap" : "location");
        Object args = line.get("args");
        // The args map is rebuilt with its nested objects and arrays turned into JSON text, so a
        // setPath call delivers start, end and middlePoints as strings.
        if (args instanceof JSONObject map) {
            HashMap<String, Object> sent = new HashMap<>();
            map.forEach((key, value) -> sent.put(key, value instanceof JSON json ? json.toJSONString() : value));
            args = sent;
        }
        if (line.containsKey("create")) views.create(line.getString("create"), null);
        // A missing view key reads as 0 through getIntValue, so calls go to view 0 unless the line
        // says otherwise.
        if (line.containsKey("call")) activity.messenger().send("com.lk361.flutter_map/AMapView_" + line.getIntValue("view"), line.getString("call"), args);
        if (line.containsKey("tap")) {
            ((AMapNaviView) views.views.get(line.getIntValue("view")).getView()).tap(new LatLng(at.getDoubleValue(0), at.getDoubleValue(1)));
        } else if (at != null) {
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(at.getDoubleValue(0));
            location.setLongitude(at.getDoubleValue(1));
            shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        }
        if (line.containsKey("dispose")) views.dispose(line.getIntValue("dispose"));
        // Without a wait key this is idleFor of zero seconds, which still runs the tasks already
        // due, such as posted route results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(line.getLongValue("wait")));
        if (ShadowToast.shownToastCount() > toasts) System.out.println("toast " + ShadowToast.getTextOfLatestToast());
    }
}
