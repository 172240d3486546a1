/*
 * Holds two longs, the last try time and the downloaded file length. They are serialized under
 * keys equal to their field names. The class sets no unit and stores values exactly as given.
 */
package com.cyvirel.app.models;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;

public class AutoDownloadInfoModel implements GsonSerialization {

    @SerializedName(value = "lastTryTime")
    public long lastTryTime;

    @SerializedName(value = "downloadedFileLength")
    public long downloadedFileLength;

    public AutoDownloadInfoModel(long lastTryTime, long downloadedFileLength) {
        this.lastTryTime = lastTryTime;
        this.downloadedFileLength = downloadedFileLength;
    }

    /**
     * getDownloadedVolume and setDownloadedVolume read and write downloadedFileLength; there is no
     * separate volume field.
     */
    public long getDownloadedVolume() {
        return this.downloadedFileLength;
    }

    public long getLastTryTime() {
        return this.lastTryTime;
    }

    public void setDownloadedVolume(long value) {
        this.downloadedFileLength = value;
    }

    public void setLastTryTime(long value) {
        this.lastTryTime = value;
    }
}
