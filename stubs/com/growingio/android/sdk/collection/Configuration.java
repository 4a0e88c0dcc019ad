// GrowingIO stand-in: its settings.
package com.growingio.android.sdk.collection;

public class Configuration {
    private boolean testMode;
    private boolean debugMode;
    private String channel;

    public Configuration setTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    public Configuration setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public Configuration setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    @Override
    public String toString() {
        return "channel " + channel + ", test mode " + testMode + ", debug mode " + debugMode;
    }
}
