package ir.welvotra.android.core.util.legacy;

import android.media.MediaMetadataRetriever;

import app.logging.AppLogger;

import java.io.FileInputStream;
import java.io.IOException;

public abstract class MediaUtils {

    /**
     * Extracting metadata from media file.
     *
     * @param path      the file -path that might constain metadata
     * @param metaEvent the enum type of metadata that you want to extract
     * @return the corresponding value of metadata or null if doesn't exit
     */
    public synchronized static String extractMetadata(String path, int metaEvent)
            throws MetadataException {

        // Synchronized on the class, so calls from any thread run one at a time.
        MediaMetadataRetriever retriver = null;
        FileInputStream fistream = null;
        try {
            retriver = new MediaMetadataRetriever();
            fistream = new FileInputStream(path);
            // The retriever reads through the stream's descriptor, so the stream is closed only
            // after the retriever is released.
            retriver.setDataSource(fistream.getFD());
            // Null when the file holds no value for this key.
            String metaValue = retriver.extractMetadata(metaEvent);
            return metaValue;
        } catch (Exception e) {
            AppLogger.logException(e);
            // Every failure ends here, including a missing file. The cause is logged but not
            // attached to this exception.
            throw new MetadataException();
        } finally {
            try {
                if (retriver != null)
                    retriver.release();

                if (fistream != null)
                    fistream.close();

            } catch (IOException e) {
                // Release and close failures are only logged, so they never replace the returned
                // value or the thrown exception.
                AppLogger.logException(e);
            }
        }
    }

    /**
     * Extracting duration of media file.
     *
     * @param path the full path of media file
     * @return duration of media as long type
     */
    public static Long getDuration(String path) {
        long duration;
        try {
            // A missing or non-numeric value makes parseLong throw, and those errors are caught
            // below.
            duration = Long.parseLong(extractMetadata(path,
                    MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            // -1 marks an unknown duration; the returned Long is never null.
            duration = -1;
            AppLogger.logException(e);
        }
        return duration;
    }

    /**
     * An enum that determins which type of meida -mimetype should be used.
     *
     */
    public static enum MediaMimeType {
        VIDEO(1, "video/*"), IMAGE(2, "image/*"), AUDIO(3, "audio/*"), ALL(4, "*/*");
        private final int mimeTypeId;
        private final String mimeType;

        private MediaMimeType(int mimeTypeId, String mimeType) {
            this.mimeTypeId = mimeTypeId;
            this.mimeType = mimeType;
        }

        public static MediaMimeType getEnum(String type) {
            for (MediaMimeType mediaType : MediaMimeType.values()) {
                if (mediaType.getMimeType().equalsIgnoreCase(type))
                    return mediaType;
            }

            // Unknown types fall back to ALL. Matching ignores case, and a null type matches
            // nothing.
            return MediaMimeType.ALL;
        }

        public String getMimeType() {
            return mimeType;
        }

        public int getMimeTypeId() {
            return mimeTypeId;
        }
    }

    /**
     * A user-define exception if you wanto to throw when occuring with extracting metadata.
     *
     */
    public static class MetadataException extends MediaException {

    }

    /**
     * Abstract, so only subclasses such as MetadataException can be thrown.
     */
    public abstract static class MediaException extends Exception {

    }
}
