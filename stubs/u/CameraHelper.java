/*
 * Stand-in for the liveness SDK's camera helper (ir/raldero's SDK internals are not in the tree and
 * not served): without the SDK's camera engine no camera opens, so opening fails with a camera
 * error and there is nothing to preview, detect or release.
 */
package u;

import android.graphics.Point;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import o.CameraException;

@SuppressWarnings("deprecation")
public class CameraHelper implements SurfaceHolder.Callback {
    public interface DetectionListener {
    }

    public interface CameraListener {
        void onFailure(Throwable t);
    }

    public CameraListener listener;
    public Camera device;
    public SurfaceView surfaceView;
    public Camera.Size previewSize;

    public void open() throws CameraException {
        throw new CameraException("the liveness SDK's camera engine is not available");
    }

    public void configure(Camera.Parameters parameters, Point viewSize) {
    }

    public void startPreview(SurfaceHolder holder) {
    }

    public void fitPreview(Camera.Size size, int width, int height) {
    }

    public void detect(DetectionListener detectionListener) {
    }

    public void release() {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
