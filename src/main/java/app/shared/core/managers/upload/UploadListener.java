package app.shared.core.managers.upload;

/** What an Uploader tells its caller, on the main thread. */
public interface UploadListener {
    /** The file is on the server; uploadToken names it in later requests. */
    void onSuccess(String uploadToken);

    void onCancel();

    void onError(String message);

    /** How much of the file is sent, 0 to 100. */
    void onProgress(Integer uploadedPercent);
}
