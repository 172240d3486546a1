package com.cyvirel.app.activities.upload;

import com.cyvirel.app.dialogs.common.AnnounceDialog;
import com.cyvirel.app.models.upload.UploadHistory;
import com.cyvirel.app.models.upload.UploadSession;
import com.cyvirel.app.webservices.UploadResponseHandler;
import com.dorlerio.aspardproject.app.R;

import java.io.File;

import app.logging.AppLogger;
import ir.welvotra.android.core.legacy.network.ResponseObject;

/**
 * A file the upload server took: it is kept in the upload history (its type, title, name, size
 * and time), the selection is cleared and the upload announced; one not taken is announced.
 */
public class ServiceResponseCallback implements UploadResponseHandler.Callback {
    private final UploadActivity activity;
    private final UploadSession session;

    public ServiceResponseCallback(UploadActivity activity, UploadSession session) {
        this.activity = activity;
        this.session = session;
    }

    @Override
    public void onUploaded(ResponseObject response) {
        UploadHistory history = new UploadHistory();
        history.contentType = session.contentType;
        history.title = activity.videoMode ? activity.videoTitle : activity.imageTitle;
        history.fileName = session.filePath == null ? null : new File(session.filePath).getName();
        history.fileSize = session.contentLength;
        history.uploadDate = System.currentTimeMillis();
        try {
            activity.uploadRecordDao.create(history);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        activity.resetSelection();
        activity.titleInput.setText("");
        activity.onUploadStopped();
        AnnounceDialog.Builder builder = AnnounceDialog.newBuilder();
        builder.type = AnnounceDialog.AnnounceDialogType.TRANSACTION_SUCCESS;
        builder.setMessage(activity.getString(R.string.info_file_uploaded));
        builder.show(activity.getSupportFragmentManager(), "");
    }

    @Override
    public void onFailed(ResponseObject response) {
        activity.onUploadStopped();
        AnnounceDialog.Builder builder = AnnounceDialog.newBuilder();
        builder.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR;
        builder.setMessage(activity.getString(R.string.error_upload_interrupted));
        builder.show(activity.getSupportFragmentManager(), "");
    }
}
