package lib.platform.app.service.upload;

import com.cyvirel.app.managers.upload.ResumableUploadManager;
import com.cyvirel.app.models.upload.UploadSession;

/** Hands a transfer's progress to the manager's listener, unless the user cancelled the run. */
public class UploadProgressListener implements ResumableUploadTask.ProgressSink {
    private final ResumableUploadManager manager;
    private final UploadSession session;

    public UploadProgressListener(ResumableUploadManager manager, UploadSession session) {
        this.manager = manager;
        this.session = session;
    }

    @Override
    public void onProgress(int percent) {
        if (!manager.cancelled.get()) {
            manager.listener.onProgress(percent);
        }
    }
}
