package com.dorlerio.aspardproject.data;

import android.os.Build;

/**
 * What the first app tells the server about the device: its system version, model, device name and
 * Android id (the device's id).
 */
public class DeviceInfo {
    private String osVersion;
    private String model;
    private String device;
    private String androidId;

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModel() {
        return model;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getDevice() {
        return device;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    /** The device's id: its Android id. */
    public String getDeviceId() {
        return androidId;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
