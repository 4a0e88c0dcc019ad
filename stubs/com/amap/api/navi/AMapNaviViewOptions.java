// AMap SDK stand-in: the navigation view's options.
package com.amap.api.navi;

public class AMapNaviViewOptions {
    boolean layoutVisible = true;

    public void setLayoutVisible(boolean layoutVisible) {
        this.layoutVisible = layoutVisible;
    }
}
