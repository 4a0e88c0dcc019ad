// Flutter engine stand-in: the application that hosts it.
package io.flutter.app;

import android.app.Application;

public class FlutterApplication extends Application {
}
