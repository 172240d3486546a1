package lib.platform.app.service.upload;

import com.cyvirel.app.managers.upload.ResumableUploadManager;
import com.cyvirel.app.models.upload.UploadSession;

import app.shared.core.managers.upload.UploadListener;

/**
 * Ends the manager's run when the transfer ends: the listener hears the session's upload token when
 * the file is sent, or the error; a cancel was already told by the manager.
 */
public class UploadCompletionListener implements ResumableUploadTask.CompletionSink {
    private final ResumableUploadManager manager;
    private final UploadListener listener;
    private final UploadSession session;

    public UploadCompletionListener(ResumableUploadManager manager, UploadListener listener, UploadSession session) {
        this.manager = manager;
        this.listener = listener;
        this.session = session;
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onUploaded(String answer) {
        manager.uploading.set(false);
        if (!manager.cancelled.get()) {
            listener.onSuccess(session.uploadToken);
        }
    }

    @Override
    public void onFailed(String message) {
        manager.uploading.set(false);
        if (!manager.cancelled.get()) {
            listener.onError(message);
        }
    }

    @Override
    public void onCancelled() {
        manager.uploading.set(false);
    }
}
