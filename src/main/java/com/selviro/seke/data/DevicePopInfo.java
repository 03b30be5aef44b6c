package com.selviro.seke.data;

import app.product.ProductType;

/** A nearby-device popup request: whether to show it, the scanned device and its product. */
public class DevicePopInfo {
    private final boolean show;
    private final DeviceInfo deviceInfo;
    private final ProductType product;

    public DevicePopInfo(boolean show, DeviceInfo deviceInfo, ProductType product) {
        this.show = show;
        this.deviceInfo = deviceInfo;
        this.product = product;
    }

    public boolean isShow() {
        return show;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public ProductType getProduct() {
        return product;
    }
}
