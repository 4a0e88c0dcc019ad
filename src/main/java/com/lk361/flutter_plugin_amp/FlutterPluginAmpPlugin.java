/*
 * Installs, when the host registers plugins, a factory under one view type name, so each platform
 * view Dart creates under it becomes a new AMapView built from the host context, the registrar and
 * the view id.
 */
package com.lk361.flutter_plugin_amp;

import android.content.Context;

import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

/**
 * Registers the AMap platform view type; each view Dart creates is an AMapView on its own channel.
 */
public class FlutterPluginAmpPlugin {
    public static void registerWith(final PluginRegistry.Registrar registrar) {
        // Dart must create its views with exactly this type string; Start and AppTest create
        // theirs under the same one.
        registrar.platformViewRegistry().registerViewFactory("com.lk361.flutter_map/AMapView",
                new PlatformViewFactory(StandardMessageCodec.INSTANCE) {
                    @Override
                    public PlatformView create(Context context, int id, Object args) {
                        return new AMapView(context, registrar, id);
                    }
                });
    }
}
