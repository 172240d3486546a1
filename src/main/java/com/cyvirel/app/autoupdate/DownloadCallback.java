package com.cyvirel.app.autoupdate;

import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

import app.logging.AppLogger;
import app.util2.HashEncodingKt;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Writes the update download into the service's file: appended when the server answers the Range
 * request with a part (206), from the start otherwise. Each written volume is added to the stored
 * download info. A failed call or answer is retried through the service; a finished file whose
 * sha256 is not the given digest is deleted. Either way the service's download slot is released.
 */
class DownloadCallback implements Callback {

    private final DownloadService service;
    private final Intent intent;
    private final String fileName;
    private final String url;
    private final String digest;

    DownloadCallback(DownloadService service, Intent intent, String fileName, String url, String digest) {
        this.service = service;
        this.intent = intent;
        this.fileName = fileName;
        this.url = url;
        this.digest = digest;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        AppLogger.logException(e);
        DownloadService.retryDownload(service, intent);
    }

    @Override
    public void onResponse(Call call, Response response) {
        File file = service.downloadFile;
        long written = 0;
        try (Response answer = response) {
            if (!answer.isSuccessful()) {
                DownloadService.retryDownload(service, intent);
                return;
            }
            try (InputStream in = answer.body().byteStream();
                 OutputStream out = new FileOutputStream(file, answer.code() == 206)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    written += read;
                }
            }
        } catch (IOException e) {
            DownloadService.addDownloadedVolume(written, System.currentTimeMillis());
            onFailure(call, e);
            return;
        }
        DownloadService.addDownloadedVolume(written, System.currentTimeMillis());
        if (digest != null && !digest.equalsIgnoreCase(sha256(file))) {
            AppLogger.logInfo("downloaded update " + fileName + " from " + url + " does not match its digest");
            file.delete();
        }
        DownloadService.releaseDownloadSlot();
    }

    private static String sha256(File file) {
        try (InputStream in = new java.io.FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                md.update(buffer, 0, read);
            }
            return HashEncodingKt.bytesToHex(md.digest());
        } catch (Exception e) {
            return null;
        }
    }
}
