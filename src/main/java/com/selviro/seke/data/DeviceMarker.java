/*
 * Holds one find-map marker in mutable fields that are filled one by one through setters. The name
 * can be set but no method here reads it back; position, image resource id and MAC each have a
 * getter.
 */
package com.selviro.seke.data;

/** One headset marker of the find map: its name, stored position, image and MAC. */
public class DeviceMarker {
    private String deviceName;
    /**
     * Both coordinates stay 0.0 until their setters run, so a marker that was never filled sits at
     * latitude 0, longitude 0.
     */
    private double latitude;
    private double longitude;
    private int imageResId;
    private String mac;

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
