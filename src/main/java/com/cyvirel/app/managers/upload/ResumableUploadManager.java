/*
 * Asks the server to accept a file upload, then runs a resumable upload task for that file. upload
 * marks the manager busy, fills UploadReqExtraData from the UploadSession and the file on disk,
 * and executes the request with an UploadCallback that holds this manager and the session.
 * startUploadTask wraps the session in progress and completion listeners and runs a
 * ResumableUploadTask on the app executor. It keeps the task in uploadTask so that cancel can stop
 * it. The cancelled and uploading flags are shared by all of these calls.
 */
package com.cyvirel.app.managers.upload;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.App;
import com.cyvirel.app.models.upload.UploadSession;
import com.cyvirel.app.utils.FileUtils;
import ir.welvotra.android.core.legacy.network.IRequestExtraData;
import ir.welvotra.android.core.legacy.network.OpCode;
import ir.welvotra.android.core.legacy.network.RequestObject;

import app.di.AppComponent;
import app.shared.core.managers.upload.UploadListener;
import app.shared.core.managers.upload.Uploader;
import app.util2.NumberUtils;
import lib.platform.app.service.upload.UploadCallback;
import lib.platform.app.service.upload.UploadCompletionListener;
import lib.platform.app.service.upload.UploadProgressListener;
import lib.platform.app.service.upload.ResumableUploadTask;
import lib.platform.app.network.RequestExecutor;
import lib.platform.app.network.request.executor.impl.RequestExecutorImpl;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class ResumableUploadManager implements Uploader {

    /**
     * Payload attached to the upload request. Gson writes each field under the short key in its
     * annotation, so renaming a Java field leaves the wire form unchanged, while changing a key
     * changes it.
     */
    public static final class UploadReqExtraData implements IRequestExtraData {

        @SerializedName("ui")
        public Long uploadId;

        @SerializedName("ut")
        public String uploadToken;

        @SerializedName("si")
        public String serverInfo;

        @SerializedName("bi")
        public Integer businessId;

        @SerializedName("ct")
        public String contentType;

        /**
         * Comes from File.length(), which returns 0 for a path that does not exist, so a missing
         * file is sent with size 0 rather than failing here.
         */
        @SerializedName("sz")
        public Long size;

        @SerializedName("et")
        public String extensions;

        @SerializedName("bd")
        public Object businessData;
    }

    public final Context context;
    public UploadListener listener;
    /**
     * Set to true by cancel and reset to false at the start of each upload.
     */
    public AtomicBoolean cancelled;
    public ResumableUploadTask uploadTask;
    /**
     * Guards upload against a second call. Within this class only the constructor and cancel set
     * it to false.
     */
    public AtomicBoolean uploading;

    public ResumableUploadManager(Context context, UploadListener
            uploadListener) {
        this.context = context;
        this.listener = uploadListener;
        cancelled = new AtomicBoolean();
        cancelled.set(false);
        uploading = new AtomicBoolean();
        uploading.set(false);
    }

    /**
     * Sets cancelled and clears uploading, so that upload can be called again. It notifies the
     * listener even when no task has started yet. uploadTask is read once into a local, so the
     * null check and the cancel call act on the same task.
     */
    public void cancel() {
        cancelled.set(true);
        uploading.set(false);
        listener.onCancel();
        ResumableUploadTask task = uploadTask;
        if (task != null) {
            task.cancel();
        }
    }

    public boolean isUploading() {
        return uploading.get();
    }

    public void upload(Object businessData, UploadSession uploadSession) {
        // A second call while uploading is still true throws before any state changes, so the
        // running request keeps its flags.
        if (uploading.get()) {
            throw new RuntimeException("can not upload before once finished");
        }
        uploading.set(true);
        // Clears a cancelled flag left over from an earlier cancel before the new request goes
        // out.
        cancelled.set(false);
        RequestObject requestObject = new RequestObject<>();
        requestObject.setOpCodeByEnum(OpCode.REQUEST_FOR_UPLOAD_FILE);

        File fileToUpload = new File(uploadSession.filePath);
        //fill request data
        UploadReqExtraData uploadReqExtData = new UploadReqExtraData();
        uploadReqExtData.uploadId = NumberUtils.toLong(uploadSession.uploadId);
        uploadReqExtData.uploadToken = uploadSession.uploadToken;
        uploadReqExtData.serverInfo = uploadSession.serverInfo;
        uploadReqExtData.businessId = uploadSession.businessId;
        uploadReqExtData.contentType = uploadSession.contentType;
        // Size is the file's length on disk at the moment of the request, not a value taken from
        // the session.
        uploadReqExtData.size = fileToUpload.length();
        uploadReqExtData.extensions = FileUtils.getExtension(fileToUpload.getName());
        uploadReqExtData.businessData = businessData;

        requestObject.setExtraData(uploadReqExtData);

        RequestExecutor executor = new RequestExecutorImpl(context, requestObject,
                requestObject.getOpCode());

        // The callback gets this manager and the session, so it can reach the public
        // startUploadTask and the shared flags.
        executor.setCallback(new UploadCallback(this, context, uploadSession));
        executor.execute();
    }

    /**
     * Replaces uploadTask with a new task. The listener argument goes only to the completion
     * listener; the listener field is not changed.
     */
    public final void startUploadTask(final UploadSession uploadSession, final UploadListener listener) {
        UploadProgressListener uploadProgressListener = new UploadProgressListener(this,
                uploadSession);
        UploadCompletionListener uploadCompletionListener = new UploadCompletionListener(this,
                listener, uploadSession);
        uploadTask = new ResumableUploadTask(context, uploadProgressListener, uploadSession
                .filePath, uploadSession, new RequestObject<>(), uploadCompletionListener);
        // The cast assumes App.getComponent returns an AppComponent; any other type throws
        // ClassCastException before the task starts.
        uploadTask.executeOnExecutor(((AppComponent) App.getComponent()).getExecutor(), new Void[0]);
    }
}
