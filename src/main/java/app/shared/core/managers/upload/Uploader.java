package app.shared.core.managers.upload;

import com.cyvirel.app.models.upload.UploadSession;

/** Uploads one picked file at a time (FileUploader); its listener hears the progress and the outcome. */
public interface Uploader {
    /** Whether an upload is under way. */
    boolean isRunning();

    /** Uploads the session's file; businessData goes with the upload request. */
    void upload(Object businessData, UploadSession session);

    /** Stops the upload under way; the listener hears onCancel. */
    void cancel();
}
