/*
 * The three public string fields are read through getters. toString prints all of them for
 * logging, and any field that is null prints as "null".
 */
package com.selviro.seke.data;

/**
 * The newest firmware the server offers for a product.
 */
public class OtaInfo {
    public String version;
    public String upgradableVersion;
    public String firmwareFileUrl;

    public String getVersion() {
        return version;
    }

    public String getUpgradableVersion() {
        return upgradableVersion;
    }

    public String getFirmwareFileUrl() {
        return firmwareFileUrl;
    }

    @Override
    public String toString() {
        return "OtaInfo{version=" + version + ", upgradableVersion=" + upgradableVersion + ", firmwareFileUrl=" + firmwareFileUrl + "}";
    }
}
