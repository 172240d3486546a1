/*
 * Screen callbacks the upload presenter uses: title and subtitle, the selected file, uploading
 * state and progress, the cancel notice, validation messages through report, and the final result
 * as a JSON string.
 */
package app.upload;

import app.resources14.Reporter;

import com.cyvirel.app.models.profile.hybrid.UploadRequest;

import java.io.File;

public interface UploadView extends Reporter {

    void setSubtitle(String subtitle);

    void setTitle(CharSequence title);

    void showProgress(int progress);

    void onUploadCancelled();

    @Override
    void report(String message);

    void showResult(String str);

    void showSelectedFile(File selectedFile, UploadRequest.FileType acceptedFileType);

    void showUploading();
}
