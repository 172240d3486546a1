package com.dorlerio.aspardproject.device;

import android.provider.Settings;

import com.cyvirel.app.App;

/**
 * The device's id as the activation request sends it: the device's Android id.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
