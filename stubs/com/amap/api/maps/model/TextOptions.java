// AMap SDK stand-in: a label's look.
package com.amap.api.maps.model;

public class TextOptions {
    private String text;
    private LatLng position;
    private int fontSize;
    private int backgroundColor;

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public TextOptions fontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public TextOptions backgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    @Override
    public String toString() {
        return "'" + text + "' at " + position + ", size " + fontSize + ", background #" + Integer.toHexString(backgroundColor);
    }
}
