/*
 * Gives each plugin a registrar that the host registry keys by the plugin's full class name; the
 * map plugin is the only one registered.
 */
package io.flutter.plugins;

import com.lk361.flutter_plugin_amp.FlutterPluginAmpPlugin;

import io.flutter.plugin.common.PluginRegistry;

/**
 * Registers the app's Flutter plugins with the host's registry.
 */
public final class GeneratedPluginRegistrant {
    public static void registerWith(PluginRegistry registry) {
        FlutterPluginAmpPlugin.registerWith(registry.registrarFor("com.lk361.flutter_plugin_amp.FlutterPluginAmpPlugin"));
    }
}
