// AMap SDK stand-in.
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
