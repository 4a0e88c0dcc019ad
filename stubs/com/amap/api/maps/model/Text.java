// AMap SDK stand-in: a label on the map.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class Text {
    private final AMap map;
    private final TextOptions options;

    public Text(AMap map, TextOptions options) {
        this.map = map;
        this.options = options;
    }

    public void remove() {
        map.remove(this);
    }

    @Override
    public String toString() {
        return "label " + options;
    }
}
