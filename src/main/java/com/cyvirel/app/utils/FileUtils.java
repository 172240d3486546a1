package com.cyvirel.app.utils;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/** File name helpers of the upload pages. */
public final class FileUtils {
    private FileUtils() {
    }

    /** The part of the name after its last '.', or null when it has none. */
    public static String getExtension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 || dot == fileName.length() - 1 ? null : fileName.substring(dot + 1);
    }

    /** The MIME type of the name's extension, or null when unknown. */
    public static String getMimeType(String fileName) {
        String extension = getExtension(fileName);
        return extension == null ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
    }
}
