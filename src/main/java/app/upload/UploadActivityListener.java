/*
 * Callback interface for receiving a HybridUploadActivity to attach.
 */
package app.upload;

import com.cyvirel.app.hybrid.upload.HybridUploadActivity;

public interface UploadActivityListener {
        void attachActivity(HybridUploadActivity hybridUploadActivity);
}
