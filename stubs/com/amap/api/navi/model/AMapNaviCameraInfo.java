// AMap SDK stand-in.
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
}
