/*
 * Holds one device's record as plain mutable fields: two MAC strings, a product id, a name, a
 * location text, coordinates kept as strings, and a last recording time. The copying constructor
 * reads each value through a DeviceInfo getter and stores it through the matching setter. The
 * empty constructor leaves the fields at defaults, to be filled later through the setters.
 */
package com.selviro.seke.database.entity;

import com.selviro.seke.data.DeviceInfo;

public class DeviceInfoEntity {
    //设备mac地址
    private   String mac;
    //蓝牙mac地址
    private   String bleMac;
    //设备类型
    private   int productId;
    //设备名
    private String deviceName;
    //定位地点
    private   String location;
    //经度
    private    String  longitude;
    //纬度
    private    String  latitude;
    //上次录制的时间
    private long lastRecordTime;

    /**
     * A null deviceInfo throws NullPointerException at the first getter call, before any field is
     * set.
     */
    public DeviceInfoEntity(DeviceInfo deviceInfo){
        setMac(deviceInfo.getMac());
        setBleMac(deviceInfo.getBleMac());
        setProductId(deviceInfo.getProductId());
        setDeviceName(deviceInfo.getDeviceName());
        setLocation(deviceInfo.getLocation());
        setLongitude(deviceInfo.getLongitude());
        setLatitude(deviceInfo.getLatitude());
        setLastRecordTime(deviceInfo.getLastRecordTime());
    }
    /**
     * Strings stay null and productId and lastRecordTime stay 0 until the setters run.
     */
    public DeviceInfoEntity(){

    }

    public String getBleMac() {
        return bleMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public long getLastRecordTime() {
        return lastRecordTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocation() {
        return location;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMac() {
        return mac;
    }

    public int getProductId() {
        return productId;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setLastRecordTime(long lastRecordTime) {
        this.lastRecordTime = lastRecordTime;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
