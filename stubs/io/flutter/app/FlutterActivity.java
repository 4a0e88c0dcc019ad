// Flutter engine stand-in: the host screen and its plugins' registrar, with one messenger and the
// platform views in its content.
package io.flutter.app;

import android.app.Activity;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.platform.PlatformViewRegistry;

public class FlutterActivity extends Activity implements PluginRegistry, PluginRegistry.Registrar {
    private final BinaryMessenger messenger = new BinaryMessenger();
    private final PlatformViewRegistry platformViewRegistry = new PlatformViewRegistry(this);

    /**
     * Returns this activity for any key; Flutter's rejects a key that is reused.
     */
    @Override
    public Registrar registrarFor(String pluginKey) {
        return this;
    }

    @Override
    public BinaryMessenger messenger() {
        return messenger;
    }

    @Override
    public PlatformViewRegistry platformViewRegistry() {
        return platformViewRegistry;
    }
}
