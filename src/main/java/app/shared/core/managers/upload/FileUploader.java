package app.shared.core.managers.upload;

import android.content.Context;

import com.cyvirel.app.managers.upload.ResumableUploadManager;

/** The plate upload page's name for the app's uploader, ResumableUploadManager. */
public class FileUploader extends ResumableUploadManager {
    public FileUploader(Context context, UploadListener listener) {
        super(context, listener);
    }
}
