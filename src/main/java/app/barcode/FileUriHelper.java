package app.barcode;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import app.lifecycle.Logger2;

/**
 * Files the app hands to other apps (shared images and PDFs, camera output) and the content Uris
 * they are reached through. The Uris come from the app's FileProvider, authority
 * "&lt;package&gt;.provider".
 */
public final class FileUriHelper {

    private FileUriHelper() {
    }

    /**
     * A not yet existing file in the cache directory with the given suffix, e.g. ".png"; the
     * caller writes it.
     */
    public static File createTempFile(Context context, String suffix) {
        return new File(context.getCacheDir(), "share_" + System.currentTimeMillis() + suffix);
    }

    public static Uri getContentUri(Context context, File file) {
        return getUriForFile(context, file);
    }

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    /** An empty file for the camera to write a photo into, or null if it cannot be created. */
    public static File getImageFile(Context context) {
        return createMediaFile(context, Environment.DIRECTORY_PICTURES, "IMG_", ".jpg");
    }

    /** An empty file for the camera to write a video into, or null if it cannot be created. */
    public static File getVideoFile(Context context) {
        return createMediaFile(context, Environment.DIRECTORY_MOVIES, "VID_", ".mp4");
    }

    private static File createMediaFile(Context context, String type, String prefix, String suffix) {
        try {
            return File.createTempFile(prefix + System.currentTimeMillis() + "_", suffix, context.getExternalFilesDir(type));
        } catch (IOException e) {
            Logger2.logException(e);
            return null;
        }
    }
}
