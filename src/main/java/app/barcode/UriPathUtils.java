/*
 * Resolves Android URIs to file-system paths. Document URIs from the external-storage, downloads
 * and media providers are mapped by their document ID. Other content URIs are looked up through
 * the DATA column, and file URIs give their own path. queryDataColumn does every provider lookup,
 * and the extension helpers read a name's suffix. Unrecognised URIs give null.
 */
package app.barcode;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;

import java.io.File;

import app.logging.AppLogger;

public abstract class UriPathUtils {
    /**
     * Returns the DATA value of the first matching row, or null when the query yields no cursor or
     * no rows. A provider without that column makes getColumnIndexOrThrow throw. The cursor is
     * closed on every path.
     */
    public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaColumns.DATA));
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static String getFileExtension(File file) {
        String name = file.getName();
        return extractExtension(name);
    }

    public static String extractExtension(String fileName) {
        try {
            // Character codes are compared: the suffix counts only if the last 46 comes after the
            // last 47 or 92, else the result is null. A name ending in 46 gives an empty string,
            // and a null name is logged and gives null.
            int indexOfExtension = fileName.lastIndexOf(46);
            int indexOfLastSeparator = Math.max(fileName.lastIndexOf(47), fileName.lastIndexOf(92));
            if (indexOfExtension > indexOfLastSeparator) {
                return fileName.substring(indexOfExtension + 1);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        return null;
    }

    public static String getPathFromUri(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId;
            String[] split;
            if (isExternalStorageDocument(uri)) {
                split = DocumentsContract.getDocumentId(uri).split(":");
                String storageType = split[0];
                // Only the primary volume maps to a path; other volumes fall through to null. An
                // ID with no colon makes split[1] throw.
                if ("primary".equalsIgnoreCase(storageType)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                docId = DocumentsContract.getDocumentId(uri);
                // The document ID must be numeric; otherwise Long.valueOf throws a
                // NumberFormatException to the caller.
                return queryDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId).longValue()), null, null);
            } else if (isMediaDocument(uri)) {
                split = DocumentsContract.getDocumentId(uri).split(":");
                String type = split[0];
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri == null) {
                    return null;
                }
                // Looks up the row whose _id is the part after the colon, in the chosen media
                // table.
                return queryDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return queryDataColumn(context, uri, null, null);
        } else {
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        return null;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
