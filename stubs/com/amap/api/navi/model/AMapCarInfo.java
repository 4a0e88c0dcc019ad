// AMap SDK stand-in: the vehicle.
package com.amap.api.navi.model;

import java.util.Map;
import java.util.TreeMap;

public class AMapCarInfo {
    private final Map<String, Object> values = new TreeMap<>();

    public void setCarType(String carType) {
        values.put("carType", carType);
    }

    public void setCarNumber(String carNumber) {
        values.put("carNumber", carNumber);
    }

    public void setVehicleSize(String vehicleSize) {
        values.put("vehicleSize", vehicleSize);
    }

    public void setVehicleLoad(String vehicleLoad) {
        values.put("vehicleLoad", vehicleLoad);
    }

    public void setVehicleWeight(String vehicleWeight) {
        values.put("vehicleWeight", vehicleWeight);
    }

    public void setVehicleLength(String vehicleLength) {
        values.put("vehicleLength", vehicleLength);
    }

    public void setVehicleWidth(String vehicleWidth) {
        values.put("vehicleWidth", vehicleWidth);
    }

    public void setVehicleHeight(String vehicleHeight) {
        values.put("vehicleHeight", vehicleHeight);
    }

    public void setVehicleAxis(String vehicleAxis) {
        values.put("vehicleAxis", vehicleAxis);
    }

    public void setVehicleLoadSwitch(boolean vehicleLoadSwitch) {
        values.put("vehicleLoadSwitch", vehicleLoadSwitch);
    }

    public void setRestriction(boolean restriction) {
        values.put("restriction", restriction);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
