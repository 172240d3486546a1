package app.shared.core.managers.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.cyvirel.app.App;
import com.cyvirel.app.models.upload.UploadSession;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.RequestType;
import app.api.ApiRequestConfigBuilder;
import app.api.BaseRequestInterceptor;
import app.net.upload.UploadRequestBody;
import ir.welvotra.android.api.AppApiService;
import kotlin.Unit;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads one file in two steps: the upload request (REQUEST_FOR_UPLOAD_FILE, 511) sends what the
 * file is (the session's content type, type code and upload type, its size and extension, and the
 * caller's business data, with the short keys of the older upload request: ct, bi, sz, et, bd; tc and ty are mine)
 * and is answered with the upload's id ("ui"), its token ("ut"), the server info ("si") and the link
 * to send the file to ("url"); the file is then PUT to that link with the back end's upload client.
 * The listener hears the progress and, on the main thread, the token or the error.
 */
public class FileUploader implements Uploader {
    public final Context context;
    public final UploadListener listener;
    public final AtomicBoolean running = new AtomicBoolean(false);
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Call call;

    public FileUploader(Context context, UploadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public boolean isRunning() {
        return running.get();
    }

    @Override
    public void upload(Object businessData, final UploadSession session) {
        running.set(true);
        cancelled.set(false);
        final File file = new File(session.filePath);
        JSONObject body = new JSONObject();
        try {
            body.put("ct", session.contentType);
            body.put("tc", session.typeCode);
            body.put("ty", session.uploadType);
            body.put("bi", session.businessId);
            body.put("sz", file.length());
            String name = file.getName();
            body.put("et", name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.') + 1) : "");
            if (businessData != null) {
                body.put("bd", new JSONObject(new Gson().toJson(businessData)));
            }
        } catch (JSONException e) {
            finishWithError(e.getMessage());
            return;
        }
        ApiRequestConfigBuilder builder = new ApiRequestConfigBuilder();
        builder.setOpcode(RequestType.RequestForUploadFile.INSTANCE);
        builder.setRequestBody(() -> body);
        App.getComponent().getServiceFactory().create(AppApiService.class).call(builder.build())
                .enqueue(new BaseRequestInterceptor() {
                    @Override
                    public void onErrorEvent(ApiResponse response) {
                        if (cancelled.get()) {
                            return;
                        }
                        JSONObject answer = response.getErrorJson() == null ? new JSONObject() : response.getErrorJson();
                        session.uploadId = answer.optString("ui");
                        session.uploadToken = answer.optString("ut");
                        session.serverInfo = answer.optString("si");
                        session.uploadUrl = answer.optString("url");
                        session.contentLength = file.length();
                        sendFile(session, file);
                    }

                    @Override
                    public void onViewEvent(ApiError error) {
                        finishWithError(error == null ? null : error.getErrorMessage());
                    }
                });
    }

    /** PUTs the file itself to the link the upload request answered. */
    public final void sendFile(final UploadSession session, File file) {
        OkHttpClient client = App.getComponent().createUploadClient();
        String type = session.contentType == null ? "application/octet-stream" : session.contentType;
        RequestBody fileBody = RequestBody.create(file, MediaType.parse(type));
        RequestBody body = new UploadRequestBody(fileBody, percent -> {
            listener.onProgress((int) (long) percent);
            return Unit.INSTANCE;
        });
        call = client.newCall(new Request.Builder().url(session.uploadUrl).put(body).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!cancelled.get()) {
                    finishWithError(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                if (cancelled.get()) {
                    return;
                }
                if (response.isSuccessful()) {
                    mainHandler.post(() -> {
                        running.set(false);
                        listener.onSuccess(session.uploadToken);
                    });
                } else {
                    finishWithError(response.message());
                }
            }
        });
    }

    public final void finishWithError(final String message) {
        mainHandler.post(() -> {
            running.set(false);
            listener.onError(message);
        });
    }

    @Override
    public void cancel() {
        cancelled.set(true);
        running.set(false);
        Call current = call;
        if (current != null) {
            current.cancel();
        }
        listener.onCancel();
    }
}
