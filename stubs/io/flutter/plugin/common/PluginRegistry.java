// Flutter engine stand-in: the plugin registry.
package io.flutter.plugin.common;

import io.flutter.plugin.platform.PlatformViewRegistry;

public interface PluginRegistry {
    Registrar registrarFor(String pluginKey);

    /**
     * The engine's Registrar has many more methods.
     */
    interface Registrar {
        BinaryMessenger messenger();

        PlatformViewRegistry platformViewRegistry();
    }

    interface PluginRegistrantCallback {
        void registerWith(PluginRegistry registry);
    }
}
