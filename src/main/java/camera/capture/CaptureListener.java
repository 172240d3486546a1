/*
 * Callback interface that hands a capture camera activity to its implementer.
 */
package camera.capture;

import ir.welvotra.android.core.camera.capture.CaptureCameraActivity;

public interface CaptureListener {
    void onCaptureActivity(CaptureCameraActivity captureCameraActivity);
}
