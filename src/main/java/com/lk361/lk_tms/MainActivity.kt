/*
 * Hosts the Flutter UI in an Android activity and connects the generated plugin set to it each
 * time the activity is created.
 */
package com.lk361.lk_tms

import android.os.Bundle

import io.flutter.app.FlutterActivity
import io.flutter.plugins.GeneratedPluginRegistrant

class MainActivity : FlutterActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GeneratedPluginRegistrant.registerWith(this)
    }
}
