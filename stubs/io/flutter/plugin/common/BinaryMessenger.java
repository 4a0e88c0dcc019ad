// Flutter engine stand-in: one in-process messenger; values pass as the standard codec gives them,
// and what reaches the Dart side is logged under the tag "Dart".
package io.flutter.plugin.common;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    /** The Dart side calls a method on a channel; the reply reaches Dart now or later. */
    public void send(String channel, String method, Object arguments) {
        // The handler is called directly with unencoded values; a channel with no handler throws
        // here, where Flutter would reply with null.
        handlers.get(channel).onMethodCall(new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                receive("reply " + method + " " + result);
            }

            @Override
            public void notImplemented() {
                receive("reply " + method + " not implemented");
            }
        });
    }

    void receive(String message) {
        Log.i("Dart", message);
    }
}
