package app.validation;

import android.media.MediaMetadataRetriever;

import java.io.File;
import java.util.Locale;

/**
 * File checks for uploads: allowed extensions, a size range in bytes and a longest media
 * duration in milliseconds. Build one, then check(file) gives its result.
 */
public abstract class CardInfoService {

    public interface Check {
        CardInfoResult check(File file);
    }

    public static ValidationChain newChain() {
        return new ValidationChain();
    }

    /**
     * Valid when the file name ends with one of the extensions (".jpg" or "jpg"), case ignored.
     */
    public static Check extensions(final String[] extensions) {
        return file -> {
            String name = file == null ? "" : file.getName().toLowerCase(Locale.US);
            for (String extension : extensions) {
                String ext = extension.trim().toLowerCase(Locale.US);
                if (ext.isEmpty()) {
                    continue;
                }
                if (!ext.startsWith(".")) {
                    ext = "." + ext;
                }
                if (name.endsWith(ext)) {
                    return new CardInfoResult(file, true);
                }
            }
            return new CardInfoResult(file, false);
        };
    }

    /**
     * Valid when the file's length is at least minBytes and at most maxBytes.
     */
    public static Check fileSize(final long maxBytes, final long minBytes) {
        return file -> {
            long length = file == null ? 0 : file.length();
            return new CardInfoResult(file, file != null && length >= minBytes && length <= maxBytes);
        };
    }

    /**
     * Valid when the audio or video file plays no longer than maxMillis. Files without a readable
     * duration (images, documents) pass.
     */
    public static Check duration(final long maxMillis) {
        return file -> {
            if (file == null) {
                return new CardInfoResult(null, false);
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file.getAbsolutePath());
                String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (value == null) {
                    return new CardInfoResult(file, true);
                }
                return new CardInfoResult(file, Long.parseLong(value) <= maxMillis);
            } catch (RuntimeException e) {
                return new CardInfoResult(file, true);
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        };
    }
}
