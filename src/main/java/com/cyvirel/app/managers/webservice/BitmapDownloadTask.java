package com.cyvirel.app.managers.webservice;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.cyvirel.app.App;

import app.logging.AppLogger;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a picture on the app's HTTP client and decodes it; the picture (null when the download or
 * the decoding failed) goes to onDownloaded on the main thread.
 */
public abstract class BitmapDownloadTask<T> extends AsyncTask<Request, Void, T> {

    @Override
    @SuppressWarnings("unchecked")
    protected T doInBackground(Request... requests) {
        try (Response response = App.getComponent().createUploadClient().newCall(requests[0]).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            byte[] bytes = body.bytes();
            return (T) BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            AppLogger.logException(e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(T result) {
        onDownloaded(result);
    }

    protected abstract void onDownloaded(T result);
}
