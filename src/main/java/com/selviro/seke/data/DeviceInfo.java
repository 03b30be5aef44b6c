/*
 * Mutable record of one known headset. It holds two addresses, the product and brand ids with the
 * licence, resource ids, a display name, the link state and the last recorded place. abDevice
 * refers to the live BLE link object when one is attached. Setters store values as given, without
 * checking them.
 */
package com.selviro.seke.data;

import com.galvozo.devicemanager.models.ABDevice;

/** A known headset: its addresses, product, name, link state and last seen place. */
public class DeviceInfo implements DeviceListItem {
    private String mac;
    private String bleMac;
    private String deviceName;
    private int productId;
    private int brandId;
    private String license;
    /**
     * Resource ids, 0 until set.
     */
    private int iconResId;
    private int imageResId;
    private String productName;
    private boolean connected;
    private String location;
    /**
     * Longitude and latitude are kept as strings and never parsed here.
     */
    private String longitude;
    private String latitude;
    /**
     * 0 until set.
     */
    private long lastRecordTime;
    /**
     * Public field with a setter and no getter, so readers use the field directly; null until
     * setAbDevice() is called.
     */
    public ABDevice abDevice;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getBleMac() {
        return bleMac;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public long getLastRecordTime() {
        return lastRecordTime;
    }

    public void setLastRecordTime(long lastRecordTime) {
        this.lastRecordTime = lastRecordTime;
    }

    public void setAbDevice(ABDevice abDevice) {
        this.abDevice = abDevice;
    }

    @Override
    public String toString() {
        // Prints only the addresses, name, product id and link state, not the place, licence or
        // resource ids.
        return "DeviceInfo{mac=" + mac + ", bleMac=" + bleMac + ", deviceName=" + deviceName + ", productId=" + productId + ", connected=" + connected + "}";
    }
}
