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

    /** The name with every character other than letters, digits, '.', '-' and '_' made '_'. */
    public static String normalizeFileName(String fileName) {
        return fileName == null ? null : fileName.replaceAll("[^\\p{L}\\p{N}._-]", "_");
    }

    /** The file path a picked address stands for (a file address's path, or a media item's data column), or null. */
    public static String getPath(android.content.Context context, android.net.Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (android.database.Cursor cursor = context.getContentResolver().query(uri,
                new String[]{android.provider.MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            app.logging.AppLogger.logException(e);
        }
        return null;
    }
}
