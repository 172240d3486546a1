/*
 * Operations the upload screen drives: load the request from an Intent, pick a file, start or
 * cancel the upload, report a user cancel, and query the file and MIME type.
 */
package app.upload;

import android.content.Intent;

import ir.welvotra.android.core.util.legacy.MediaUtils;

import java.io.File;

public interface UploadPresenter {
    void cancelUpload();

    void initFromIntent(Intent intent);

    void setFilePath(String str);

    void startUpload();

    void reportUserCancel();

    MediaUtils.MediaMimeType getMimeType();

    File getFile();
}
