/*
 * Reads media metadata through MediaMetadataRetriever, decodes downscaled bitmaps, and maps MIME
 * strings to media categories. getDuration wraps extractMetadata and turns any failure into -1.
 * extractMetadata is static synchronized, so calls are serialized on the MediaUtils class. On
 * every path it releases its retriever and closes its stream.
 */
package com.cyvirel.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import app.logging.AppLogger;
public class MediaUtils {
    public static class MediaException extends Exception {}
    public static class MediaMetadataException extends MediaException {}

    /**
     * Returns the duration string parsed as milliseconds. The result is -1 if the file can't be
     * opened, the key is absent (parsing a null string throws), or the value isn't numeric.
     */
    public static Long getDuration(String path) {
        Long duration = -1L;
        try {
            duration = Long.parseLong(MediaUtils.extractMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION));
        }catch (Exception e){
            AppLogger.logException(e);
        }
        return duration;
    }

    /**
     * The file is opened as a stream and the retriever is given its file descriptor, not the path.
     * Any failure is logged and rethrown as MediaMetadataException. A key the file doesn't have
     * comes back as null, not as an exception.
     */
    public static synchronized String extractMetadata(String path, int key) throws MediaMetadataException {
        MediaMetadataRetriever retriever = null;
        FileInputStream inputStream = null;
        try {
            retriever = new MediaMetadataRetriever();
            inputStream = new FileInputStream(path);

            retriever.setDataSource(inputStream.getFD());

            return retriever.extractMetadata(key);
        } catch (Exception e) {
            AppLogger.logException(e);
            throw new MediaMetadataException();
        } finally {
            // The retriever is released before the stream is closed. An IOException from close is
            // logged but not thrown.
            try {
                if (retriever != null) retriever.release();
                if (inputStream != null) inputStream.close();
            } catch (IOException e) {
                AppLogger.logException(e);
            }
        }
    }

    @Deprecated
    public static Bitmap decodeSampledBitmap(String path, int reqMaxSize) {
        File file = new File(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions into options, with no pixel allocation.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        // Both dimensions stay -1 when the file can't be decoded, and then null is returned.
        if (options.outWidth != -1 && options.outHeight != -1) {
            int originalSize = options.outHeight > options.outWidth ? options.outHeight
                    : options.outWidth;
            BitmapFactory.Options opts = new BitmapFactory.Options();
            if (reqMaxSize == 0) {
                opts.inSampleSize = 1;

            } else {
                // Integer division on the longer side gives the sample size. For example, 4000 px
                // with reqMaxSize 1000 gives 4. An image smaller than reqMaxSize gives 0, which
                // the decoder treats as 1, so it is not scaled.
                opts.inSampleSize = originalSize / reqMaxSize;
            }
            Bitmap bmp = BitmapFactory.decodeFile(file.getPath(), opts);
            return bmp;

        } else {
            return null;
        }
    }


    public enum MediaMimeType {
        VIDEO(1, "video/*"),
        IMAGE(2, "image/*"),
        AUDIO(3, "audio/*"),
        ALL(4, "*/*");

        private final int mimeTypeId;
        private final String mimeType;

        private MediaMimeType(int id, String mimeType) {
            this.mimeTypeId = id;
            this.mimeType = mimeType;
        }

        public String getMimeType() {
            return mimeType;
        }

        public int getMimeTypeId() {
            return mimeTypeId;
        }

        public static MediaMimeType getEnum(String enumString) {
            for (MediaMimeType type : MediaMimeType.values()) {
                if (type.getMimeType().equalsIgnoreCase(enumString)) {
                    return type;
                }
            }
            return MediaMimeType.ALL;
        }
    }
}
