/*
 * Request extra data that carries three device identifiers, a subscriber id and a platform code,
 * written by Gson under the short keys in the annotations. The static create method copies its
 * five arguments into the fields with no checks, so null strings stay null.
 */
package com.cyvirel.app.webservices.api.sync;

import ir.welvotra.android.core.legacy.network.BaseRequestExtraData;

public class SyncDeviceIdentifier extends BaseRequestExtraData {

    @com.google.gson.annotations.SerializedName("de")
    String deviceId;

    @com.google.gson.annotations.SerializedName("di2")
    String deviceIdSecondary;

    @com.google.gson.annotations.SerializedName("di3")
    String deviceIdTertiary;

    @com.google.gson.annotations.SerializedName("insi")
    String subscriberId;

    /**
     * A primitive int, so Gson always writes it, as zero when the caller passed zero.
     */
    @com.google.gson.annotations.SerializedName("sapt")
    int apiPlatform;

    public static SyncDeviceIdentifier create(String deviceId, String deviceIdSecondary, String deviceIdTertiary, String subscriberId, int apiPlatform) {
        SyncDeviceIdentifier syncDeviceIdentifier = new SyncDeviceIdentifier();
        syncDeviceIdentifier.deviceId = deviceId;
        syncDeviceIdentifier.deviceIdSecondary = deviceIdSecondary;
        syncDeviceIdentifier.deviceIdTertiary = deviceIdTertiary;
        syncDeviceIdentifier.subscriberId = subscriberId;
        syncDeviceIdentifier.apiPlatform = apiPlatform;
        return syncDeviceIdentifier;
    }

}
