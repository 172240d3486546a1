/*
 * Gson model of the server's auto-update instructions: the apk URL and checksum, the new version,
 * the allowed volume, whether wifi is required, whether the update is required, and a stop time.
 * Some Java names differ from the JSON keys, for example Checksum is read into fileDigest and
 * maxVolume into allowedInternetVolume.
 */
package com.cyvirel.app.models;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;

public class AutoUpdate implements GsonSerialization
{
    @SerializedName("maxVolume")
    private long allowedInternetVolume;
    @SerializedName("apkUrl")
    private String url;
    @SerializedName("Checksum")
    private String fileDigest;
    @SerializedName("apkVersion")
    private String newApkVersion;
    @SerializedName("isWifiMandatory")
    private boolean isWifiMandatory;
    /**
     * Read through isUpdateNecessary but written through setUpdateNessacery, so the getter and
     * setter names do not match.
     */
    @SerializedName("isUpdateNecessary")
    private boolean isUpdateNessacery;
    @SerializedName("forceStopTime")
    private long stopTime;

    public long getAllowedInternetVolume() {
        return allowedInternetVolume;
    }

    public void setAllowedInternetVolume(long allowedInternetVolume) {
        this.allowedInternetVolume = allowedInternetVolume;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileDigest() {
        return fileDigest;
    }

    public void setFileDigest(String fileDigest) {
        this.fileDigest = fileDigest;
    }

    public String getNewApkVersion() {
        return newApkVersion;
    }

    public void setNewApkVersion(String newApkVersion) {
        this.newApkVersion = newApkVersion;
    }

    public boolean isWifiMandatory() {
        return isWifiMandatory;
    }

    public void setWifiMandatory(boolean wifiMandatory) {
        isWifiMandatory = wifiMandatory;
    }

    public boolean isUpdateNecessary() {
        return isUpdateNessacery;
    }

    public void setUpdateNessacery(boolean updateNessacery) {
        isUpdateNessacery = updateNessacery;
    }

    public long getStopTime() {
        return stopTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }
}
