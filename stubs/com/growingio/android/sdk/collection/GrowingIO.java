// GrowingIO stand-in: starting it logs its settings.
package com.growingio.android.sdk.collection;

import android.app.Application;
import android.util.Log;

public class GrowingIO {
    /**
     * Only logs; the real SDK starts collecting analytics here.
     */
    public static void startWithConfiguration(Application application, Configuration configuration) {
        Log.i("GrowingIO", "analytics started for " + application.getPackageName() + ": " + configuration);
    }
}
