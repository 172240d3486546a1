package com.cyvirel.app.managers.upload;

import android.content.Context;
import android.os.AsyncTask;

import com.cyvirel.app.models.upload.UploadSession;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import app.logging.AppLogger;
import ir.welvotra.android.core.legacy.network.RequestObject;
import ir.welvotra.android.core.legacy.network.ResponseObject;

/**
 * Uploads one file of a session through the client, off the main thread: the listener hooks its
 * cancel action up first, gets the progress, and at the end the server's answer (or, when the
 * transfer broke off without being aborted, the chance to resume); the client is told the outcome.
 */
public class UploadTask extends AsyncTask<Void, Integer, String> {
    private final Context context;
    private final UploadClient client;
    private final String path;
    private final UploadSession session;
    private final RequestObject requestObject;
    private final UploadListener listener;
    private final AtomicBoolean aborted = new AtomicBoolean(false);
    /** The avatar of the campaign profile rather than a campaign entry. */
    public boolean avatarUpload;

    public UploadTask(Context context, UploadClient client, String path, UploadSession session,
                      RequestObject requestObject, UploadListener listener) {
        this.context = context.getApplicationContext();
        this.client = client;
        this.path = path;
        this.session = session;
        this.requestObject = requestObject;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.attachCancelListener();
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            return client.send(session, new File(path), percent -> publishProgress(percent), aborted);
        } catch (Exception e) {
            AppLogger.logException(e);
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        listener.onProgressUpdate(values[0]);
    }

    @Override
    protected void onPostExecute(String answer) {
        boolean sent = answer != null && !aborted.get();
        client.onUploadFinished(session, sent);
        if (sent) {
            ResponseObject response = ResponseObject.parse(context, answer);
            listener.onUploadResponse(requestObject, response, session);
        } else if (!aborted.get()) {
            listener.resumeUpload(requestObject, session);
        }
    }

    @Override
    protected void onCancelled(String answer) {
        client.onUploadFinished(session, false);
    }

    /** Stops the transfer; neither answer nor resume is reported. */
    public void abort() {
        aborted.set(true);
        cancel(true);
    }

    public void cancelUpload() {
        abort();
    }
}
