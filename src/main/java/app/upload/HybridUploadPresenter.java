/*
 * Uploads one chosen file as a multipart form POST described by an UploadRequest, after checking
 * it against the request's optional extension, size and duration limits. initFromIntent must run
 * first, because setFilePath, validateFile and startUpload dereference uploadRequest without a
 * null check. startUpload adds headers, form fields and the file, wraps the body so progress
 * reaches the view, and enqueues the call on OkHttp. The callbacks turn every outcome into an
 * UploadResponse status and give the view its JSON. The call, cancelled and uploading fields are
 * shared between the caller's thread and OkHttp's callback thread.
 */
package app.upload;

import android.content.Intent;

import app.base.LanguageManager;
import app.net.ssl.ProfileErrors;
import app.logging.AppLogger;
import app.progress.ProgressRequestBody;
import app.resources3.StringResourceIds;
import app.text.PersianTextUtils;
import app.text.StringUtils;
import validation.CardInfoResult;
import validation.CardInfoService;

import com.cyvirel.app.models.profile.hybrid.UploadRequest;
import com.cyvirel.app.models.profile.hybrid.UploadResponse;

import ir.welvotra.android.core.json.Json;
import ir.welvotra.android.core.util.legacy.MediaUtils;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Presenter that validates the selected file and uploads it as a multipart request,
 * reporting progress and the result to the view.
 */
public class HybridUploadPresenter extends BaseUploadPresenter {

    /**
     * Set once in the constructor and used only to create the upload call.
     */
    public final OkHttpClient client;

    /**
     * Null until initFromIntent parses the intent extra.
     */
    public UploadRequest uploadRequest;
    /**
     * Set by setFilePath; startUpload validates and sends this same File.
     */
    public File file;

    /**
     * Most recent call, kept after it finishes; cancelUpload does nothing while it is null.
     */
    public Call call = null;
    /**
     * Lets onFailure tell a user cancel from a network error. It is volatile because the callback
     * reads it on OkHttp's thread.
     */
    public volatile boolean cancelled = false;
    /**
     * True from enqueue until either callback runs, so a second startUpload in that window is
     * ignored.
     */
    public volatile boolean uploading = false;

    public final ProgressRequestBody.ProgressListener progressListener = new ProgressRequestBody.ProgressListener() {
        @Override
        public void onRequestProgress(int progress) {
            // The view may be detached while the request body is still being written.
            if (getView() != null) {
                getView().showProgress(progress);
            }
        }
    };

    public HybridUploadPresenter(OkHttpClient client, LanguageManager languageManager) {
        super(languageManager);
        this.client = client;
    }

    @Override
    public void cancelUpload() {
        // The flag is raised before cancel so that the IOException OkHttp delivers for the
        // cancelled call is reported as a cancel. If the call had already finished, the flag stays
        // raised until the next startUpload clears it.
        if (call != null) {
            cancelled = true;
            call.cancel();
        }
    }

    @Override
    public void startUpload() {
        // Validation runs first and reports failures through the view itself, even when an upload
        // is already running.
        if (!validateFile(file)) {
            return;
        }
        if (uploading) {
            return;
        }
        try {

            Request.Builder builder = new Request.Builder();

            List<UploadRequest.KeyValue> headerList = uploadRequest.headerValues;
            if (headerList != null) {
                for (UploadRequest.KeyValue item : headerList) {
                    // addHeader appends, so repeated keys in headerValues become separate header
                    // lines.
                    builder.addHeader(item.key, item.value);
                }
            }

            MultipartBody.Builder mbuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

            List<UploadRequest.KeyValue> bodyValues = uploadRequest.bodyValues;
            if (bodyValues != null) {
                for (UploadRequest.KeyValue item : bodyValues) {
                    // Plain text fields go in before the file part, in list order.
                    mbuilder.addFormDataPart(item.key, item.value);
                }
            }
            mbuilder.addFormDataPart("fileName", file.getName(),
                    RequestBody.create(MediaType.parse("*/*"), file));


            // Wrapping the multipart body lets progressListener fire as bytes are written out.
            ProgressRequestBody requestBody = new ProgressRequestBody(
                    mbuilder.build(),
                    progressListener);

            // A malformed destinationUrl throws here, before showUploading. The catch at the end
            // only logs it, so the view gets no result.
            Request request = builder
                    .url(uploadRequest.destinationUrl)
                    .post(requestBody)
                    .build();

            getView().showUploading();

            // Clears a stale flag left by cancelling an already finished call, so that a real
            // failure of this call is not taken for a cancel.
            cancelled = false;
            call = client.newCall(request);
            uploading = true;

            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Cleared first on both paths so that a new upload can start once a result is
                    // out.
                    uploading = false;
                    // The flag is consumed here, so only one failure is treated as a cancel.
                    if (cancelled) {
                        cancelled = false;
                        if (getView() != null) {
                            getView().onUploadCancelled();
                        }
                    } else {
                        UploadResponse errorResponse = new UploadResponse();
                        // Example: a refused connection gives CONNECTION_ERROR, a read timeout
                        // gives TIMEOUT, and any other IOException gives UNKNOWN.
                        if (e instanceof ConnectException) {
                            errorResponse.setErrorCode(UploadResponse.UploadStatus.CONNECTION_ERROR);
                        } else if (e instanceof SocketTimeoutException) {
                            errorResponse.setErrorCode(UploadResponse.UploadStatus.TIMEOUT);
                        } else {
                            errorResponse.setErrorCode(UploadResponse.UploadStatus.UNKNOWN);
                        }
                        if (getView() != null) {
                            getView().showResult(Json.serializableToJson(errorResponse));
                        }
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    uploading = false;
                    try {
                        UploadResponse responseObj = new UploadResponse();
                        // Only a 2xx status gets SUCCESS with the body parsed as JSON. An
                        // exception while reading or parsing the body falls to the catch and is
                        // reported as UNKNOWN.
                        if (response.isSuccessful()) {
                            responseObj.setErrorCode(UploadResponse.UploadStatus.SUCCESS);
                            responseObj.serverResponse = Json.parseJsonElement(response.body().string());
                        } else if (response.code() >= 500 && response.code() < 600) {
                            responseObj.setErrorCode(UploadResponse.UploadStatus.INTERNAL_ERROR);
                        } else {
                            responseObj.setErrorCode(UploadResponse.UploadStatus.UNKNOWN);
                        }
                        if (getView() != null) {
                            getView().showResult(Json.serializableToJson(responseObj));
                        }
                    } catch (Exception e) {
                        AppLogger.logException(e);
                        UploadResponse responseObj = new UploadResponse();
                        responseObj.setErrorCode(UploadResponse.UploadStatus.UNKNOWN);
                        if (getView() != null) {
                            getView().showResult(Json.serializableToJson(responseObj));
                        }
                    } finally {
                        // Closing in finally releases the connection on every path, including a
                        // body that was never read.
                        response.close();
                    }
                }
            });

        } catch (Exception e) {
            AppLogger.logException(e);
        }

    }

    /**
     * Validate selected file for upload.
     */
    public boolean validateFile(File file) {
        // Each constraint that is present adds a rule plus a handler that reports a message; all
        // rules are checked together at the end. With no constraints, no rules are added.
        CardInfoService.Validator millValidator = CardInfoService.newValidator();
        UploadRequest.Constraints constraints = uploadRequest.constraints;
        if (constraints != null) {
            //validate extensions
            final String extensions = constraints.allowedExtensions;
            if (!StringUtils.isEmpty(extensions)) {
                // The list is split on commas as given, so ".jpg,.png" yields the entries ".jpg"
                // and ".png".
                millValidator.addRule(CardInfoService.extensions(extensions.split(",")).validate(file),
                        new CardInfoService.OnInvalid() {
                            @Override
                            public void onInvalid(CardInfoResult validationResult) {
                                // The validator's message and the localized label are joined with
                                // a newline, skipping empty parts; dots are removed for display
                                // only, so ".jpg,.png" shows as "jpg,png".
                                String errorMsg = StringUtils.joinSkipEmpty("\n",
                                        validationResult.getMessage(getAppContext()),
                                        getAppContext().getString(
                                                StringResourceIds.ap_general_error_valid_file_extension_label,
                                                extensions.replace(".", "")));
                                getView().report(errorMsg);
                            }
                        }
                );
            }
            // A missing, unparsable, zero or negative value skips the rule. The value is
            // multiplied by 1024, so 500 becomes a limit of 512000.
            Long maxSize = StringUtils.parseLongOrNull(constraints.maxFileSize);
            //validate file size
            if (maxSize != null && maxSize > 0) {
                millValidator.addRule(CardInfoService.fileSize(maxSize * 1024, 0).validate(file),
                        new CardInfoService.OnInvalid() {
                            @Override
                            public void onInvalid(CardInfoResult validationResult) {
                                String errorMsg = StringUtils.joinSkipEmpty("\n", validationResult.getMessage(getAppContext()),
                                        getAppContext().getString(
                                                StringResourceIds.ap_general_error_valid_file_size_label,
                                                PersianTextUtils.formatSize(getAppContext(), (maxSize * 1024))));
                                getView().report(errorMsg);
                            }
                        }
                );
            }
            // Same skip rules as size; the value is multiplied by 1000, so 30 becomes 30000.
            Long maxDuration = StringUtils.parseLongOrNull(constraints.maxDuration);
            //validate audio/video duration
            if (maxDuration != null && maxDuration > 0) {
                millValidator.addRule(CardInfoService.duration(maxDuration * 1000).validate(file),
                        new CardInfoService.OnInvalid() {
                            @Override
                            public void onInvalid(CardInfoResult validationResult) {
                                String errorMsg = StringUtils.joinSkipEmpty("\n", validationResult.getMessage(getAppContext()),
                                        getAppContext().getString(
                                                StringResourceIds.ap_general_error_valid_file_duration_label,
                                                PersianTextUtils.formatDuration(maxDuration * 1000)));
                                getView().report(errorMsg);
                            }
                        }
                );
            }
        }
        return millValidator.validate();
    }

    @Override
    public void reportUserCancel() {
        UploadResponse response = new UploadResponse();
        // USER_CANCEL is sent as a normal result, unlike onUploadCancelled, which is used for a
        // cancelled network call.
        response.setErrorCode(UploadResponse.UploadStatus.USER_CANCEL);
        getView().showResult(Json.serializableToJson(response));
    }

    @Override
    public void initFromIntent(Intent intent) {
        // The extra is a JSON string; without it, uploadRequest keeps whatever value it already
        // had.
        if (intent.hasExtra("upload_request")) {
            uploadRequest = (UploadRequest) Json.fromJsonString(
                    intent.getStringExtra("upload_request"), UploadRequest.class);
        }
        if (uploadRequest == null) {
            ProfileErrors.throwInvalidRequest(intent);
        }
        getView().setTitle(uploadRequest.title);
        getView().setSubtitle(uploadRequest.description);
    }

    @Override
    public void setFilePath(String str) {
        this.file = new File(str);
        // Defaults to OTHER when there are no constraints; a present constraints object with a
        // null fileType passes null instead.
        UploadRequest.FileType acceptFileType = UploadRequest.FileType.OTHER;
        UploadRequest.Constraints constraints = uploadRequest.constraints;
        if (constraints != null) {
            acceptFileType = constraints.fileType;
        }
        getView().showSelectedFile(file, acceptFileType);
    }

    @Override
    public MediaUtils.MediaMimeType getMimeType() {
        // Unlike the other methods, this one tolerates a missing request or constraints and
        // defaults to ALL.
        MediaUtils.MediaMimeType type = MediaUtils.MediaMimeType.ALL;
        if (uploadRequest != null && uploadRequest.constraints != null && uploadRequest.constraints.fileType != null) {
            type = MediaUtils.MediaMimeType.getEnum(uploadRequest.constraints.fileType.getMimeType());
        }
        return type;
    }

    @Override
    public File getFile() {
        return file;
    }
}
