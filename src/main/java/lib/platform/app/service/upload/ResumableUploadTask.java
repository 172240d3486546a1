package lib.platform.app.service.upload;

import android.content.Context;
import android.os.AsyncTask;

import com.cyvirel.app.App;
import com.cyvirel.app.models.upload.UploadSession;

import java.io.File;
import java.io.IOException;

import app.logging.AppLogger;
import app.net.upload.UploadRequestBody;
import ir.welvotra.android.core.legacy.network.RequestObject;
import kotlin.Unit;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends one upload session's file, off the main thread: the file is PUT as the whole body to the
 * address the upload request answered, on the app's upload client. The progress sink hears the share
 * sent; the completion sink hears the start, the upload server's answer, a break-off, or the cancel.
 */
public class ResumableUploadTask extends AsyncTask<Void, Integer, String> {

    /** Told of each share sent, in percent. */
    public interface ProgressSink {
        void onProgress(int percent);
    }

    /** Told how the transfer goes. */
    public interface CompletionSink {
        /** The transfer is about to start. */
        void onStarted();

        /** The whole file is sent: the upload server's answer. */
        void onUploaded(String answer);

        /** The transfer broke off or was refused (not cancelled). */
        void onFailed(String message);

        /** cancel() stopped the transfer. */
        void onCancelled();
    }

    public final Context context;
    public final ProgressSink progressSink;
    public final String path;
    public final UploadSession session;
    public final RequestObject requestObject;
    public final CompletionSink completionSink;
    private volatile Call call;
    private volatile boolean aborted;
    private String failure;

    public ResumableUploadTask(Context context, ProgressSink progressSink, String path, UploadSession session,
                               RequestObject requestObject, CompletionSink completionSink) {
        this.context = context.getApplicationContext();
        this.progressSink = progressSink;
        this.path = path;
        this.session = session;
        this.requestObject = requestObject;
        this.completionSink = completionSink;
    }

    @Override
    protected void onPreExecute() {
        completionSink.onStarted();
    }

    @Override
    protected String doInBackground(Void... voids) {
        File file = new File(path);
        String type = session.contentType != null && session.contentType.contains("/")
                ? session.contentType : "application/octet-stream";
        RequestBody body = new UploadRequestBody(RequestBody.create(file, MediaType.parse(type)), percent -> {
            publishProgress((int) (long) percent);
            return Unit.INSTANCE;
        });
        call = App.getComponent().createUploadClient().newCall(new Request.Builder().url(session.uploadUrl).put(body).build());
        if (aborted) {
            call.cancel();
        }
        try (Response response = call.execute()) {
            String answer = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                failure = "upload refused: " + response.code();
                return null;
            }
            return answer;
        } catch (IOException e) {
            AppLogger.logException(e);
            failure = e.getMessage();
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (!aborted) {
            progressSink.onProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(String answer) {
        if (aborted) {
            completionSink.onCancelled();
        } else if (answer != null) {
            completionSink.onUploaded(answer);
        } else {
            completionSink.onFailed(failure);
        }
    }

    @Override
    protected void onCancelled(String answer) {
        completionSink.onCancelled();
    }

    /** Stops the transfer; the completion sink hears onCancelled, neither an answer nor a failure. */
    public void cancel() {
        aborted = true;
        Call current = call;
        if (current != null) {
            current.cancel();
        }
        cancel(true);
    }
}
