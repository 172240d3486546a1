package com.cyvirel.app.managers.upload;

import com.cyvirel.app.models.upload.UploadSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Sends an upload's bytes: the file PUT as the whole body to the session's upload URL, reporting
 * the share sent; told when a transfer ends (pages override onUploadFinished).
 */
public class UploadClient {

    /** Told of each share sent, in percent. */
    public interface ProgressSink {
        void onProgress(int percent);
    }

    /** The transfer of the session ended, sent whole or not. */
    public void onUploadFinished(UploadSession session, boolean success) {
    }

    /** Sends the file; the answer's body, or an IOException when refused, broken off or aborted. */
    public String send(UploadSession session, final File file, final ProgressSink sink, final AtomicBoolean aborted)
            throws IOException {
        final String mime = session.contentType;
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink out) throws IOException {
                long total = Math.max(1, file.length());
                long sent = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = new FileInputStream(file)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (aborted.get()) throw new IOException("upload aborted");
                        out.write(buffer, 0, read);
                        sent += read;
                        sink.onProgress((int) (sent * 100 / total));
                    }
                }
            }
        };
        OkHttpClient client = new OkHttpClient().newBuilder().build();
        Request request = new Request.Builder().url(session.uploadUrl).put(body).build();
        try (Response response = client.newCall(request).execute()) {
            String answer = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) throw new IOException("upload refused: " + response.code());
            return answer;
        }
    }
}
