/*
 * Starts GrowingIO analytics when the Flutter application process begins, with test and debug
 * modes off and a fixed install channel, and also serves as the plugin registrant callback.
 */
package com.lk361.lk_tms

import com.growingio.android.sdk.collection.Configuration
import com.growingio.android.sdk.collection.GrowingIO

import io.flutter.app.FlutterApplication
import io.flutter.plugin.common.PluginRegistry

class TMSApplication : FlutterApplication(), PluginRegistry.PluginRegistrantCallback {

    override fun onCreate() {
        super.onCreate()
        // Runs once per process, after the base Flutter setup in super.onCreate and before any
        // activity starts.
        GrowingIO.startWithConfiguration(
            this,
            Configuration()
                .setTestMode(false)//是否为测试模式。
                .setDebugMode(false)//是否开启 Debug模式。
                .setChannel("XXX应用商店")//设置应用安装渠道。
        )

    }

    override fun registerWith(registry: PluginRegistry) {
    }

}
