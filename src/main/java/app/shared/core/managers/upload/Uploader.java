package app.shared.core.managers.upload;

import com.cyvirel.app.models.upload.UploadSession;

/** Uploads one picked file at a time (ResumableUploadManager); its listener hears the progress and the outcome. */
public interface Uploader {
    /** Whether an upload is under way. */
    boolean isUploading();

    /** The plate upload page's name for isUploading. */
    default boolean isRunning() {
        return isUploading();
    }

    /** Uploads the session's file; businessData goes with the upload request. */
    void upload(Object businessData, UploadSession session);

    /** Stops the upload under way; the listener hears onCancel. */
    void cancel();
}
