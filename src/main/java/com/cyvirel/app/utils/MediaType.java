package com.cyvirel.app.utils;

/** The kinds of media the upload pages take, with the code the server counts uploads by. */
public enum MediaType {
    IMAGE(1, "image/*"), AUDIO(2, "audio/*"), VIDEO(3, "video/*");

    public final int code;
    public final String mimeType;

    MediaType(int code, String mimeType) {
        this.code = code;
        this.mimeType = mimeType;
    }
}
