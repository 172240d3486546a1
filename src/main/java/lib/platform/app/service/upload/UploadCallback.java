package lib.platform.app.service.upload;

import android.content.Context;

import com.cyvirel.app.managers.upload.ResumableUploadManager;
import com.cyvirel.app.models.upload.UploadSession;

import org.json.JSONObject;

import java.io.File;

import api.request.ApiError;
import api.request.ApiResponse;
import network.ApiCallback;

/**
 * The upload request's answer (511): the upload's id ("ui"), token ("ut"), server info ("si") and the
 * address to send the file to ("url") go into the session, and the manager starts the transfer. An
 * error ends the run. Nothing starts after a cancel.
 */
public class UploadCallback extends ApiCallback {
    private final ResumableUploadManager manager;
    private final Context context;
    private final UploadSession session;

    public UploadCallback(ResumableUploadManager manager, Context context, UploadSession session) {
        this.manager = manager;
        this.context = context;
        this.session = session;
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        if (manager.cancelled.get()) {
            return;
        }
        JSONObject answer = apiResponse.getErrorJson() == null ? new JSONObject() : apiResponse.getErrorJson();
        session.uploadId = answer.optString("ui");
        session.uploadToken = answer.optString("ut");
        session.serverInfo = answer.optString("si");
        session.uploadUrl = answer.optString("url");
        session.contentLength = new File(session.filePath).length();
        manager.startUploadTask(session, manager.listener);
    }

    @Override
    public void onError(ApiError apiError) {
        manager.uploading.set(false);
        if (!manager.cancelled.get()) {
            manager.listener.onError(apiError == null ? null : apiError.getErrorMessage());
        }
    }
}
