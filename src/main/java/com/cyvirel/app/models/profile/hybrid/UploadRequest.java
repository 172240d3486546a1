/*
 * Maps an upload description to and from JSON through Gson. It holds a title and description, a
 * destination URL, lists of key/value pairs for headers and body, and a Constraints block.
 * FileType ties each JSON type name to a MIME pattern. Constraints combines one FileType with
 * limits on extensions, size, duration and dimensions.
 */
package com.cyvirel.app.models.profile.hybrid;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;

import java.util.List;

public class UploadRequest implements GsonSerialization {
    public enum FileType {

        @SerializedName("video")
        VIDEO("video/*"),
        @SerializedName("image")
        IMAGE("image/*"),
        @SerializedName("audio")
        AUDIO("audio/*"),
        @SerializedName("other")
        OTHER("");

        private final String mimeType;

        FileType(String mimeType) {
            this.mimeType = mimeType;
        }

        public String getMimeType() {
            return mimeType;
        }
    }


    public static class KeyValue {
        @SerializedName("key")
        public String key;

        @SerializedName("value")
        public String value;
    }

    public static class Constraints {
        @SerializedName("AllowedExtensions")
        public String allowedExtensions;

        @SerializedName("MaxFileSize")
        public String maxFileSize;

        @SerializedName("FileType")
        public FileType fileType;

        @SerializedName("MaxDuration")
        public String maxDuration;

        @SerializedName("MaxWidth")
        public String maxWidth;

        @SerializedName("MaxHeight")
        public String maxHeight;

        @SerializedName("MinWidth")
        public String minWidth;

        @SerializedName("MinHeight")
        public String minHeight;
    }


    @SerializedName("Title")
    public String title;

    @SerializedName("Description")
    public String description;

    @SerializedName("DestinationUrl")
    public String destinationUrl;

    @SerializedName("HeaderValues")
    public List<KeyValue> headerValues;

    @SerializedName("BodyValues")
    public List<KeyValue> bodyValues;

    @SerializedName("Constraints")
    public Constraints constraints;
}
