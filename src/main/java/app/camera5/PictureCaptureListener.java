/*
 * Callback interface with one method that receives the TakePictureFragment involved.
 */
package app.camera5;

import ir.welvotra.android.core.camera.capture.ui.TakePictureFragment;

public interface PictureCaptureListener {

    void onPictureTaken(TakePictureFragment fragment);
}
