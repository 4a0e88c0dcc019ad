// Flutter engine stand-in: view factories by type; the Dart side creates and disposes views.
package io.flutter.plugin.platform;

import android.app.Activity;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class PlatformViewRegistry {
    private final Activity activity;
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    public final SparseArray<PlatformView> views = new SparseArray<>();
    private int nextId;

    public PlatformViewRegistry(Activity activity) {
        this.activity = activity;
    }

    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        return factories.putIfAbsent(viewTypeId, factory) == null;
    }

    public int create(String viewTypeId, Object args) {
        int id = nextId++;
        PlatformView view = factories.get(viewTypeId).create(activity, id, args);
        views.put(id, view);
        // Each view fills the content as MATCH_PARENT over earlier ones, not sized and placed by
        // Flutter's layout.
        activity.addContentView(view.getView(), new ViewGroup.LayoutParams(-1, -1));
        return id;
    }

    public void dispose(int id) {
        PlatformView view = views.get(id);
        views.remove(id);
        ((ViewGroup) view.getView().getParent()).removeView(view.getView());
        view.dispose();
    }
}
