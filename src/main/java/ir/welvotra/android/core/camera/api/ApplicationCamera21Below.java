/*
 * Drives a device camera through the legacy android.hardware.Camera API, bound to a
 * SurfaceCameraPreview. bindPreview stores the preview and its context and subscribes to surface
 * events, which reach handleSurfaceState through SurfaceStateHandler: creation opens the camera, a
 * change starts the preview and destruction releases it. start registers a lifecycle observer and
 * reopens a camera that stop released. takePhoto and switchCamera both need start to have run, and
 * id 1 is treated as the front camera.
 */
package ir.welvotra.android.core.camera.api;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.hardware.Camera;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import detection.DetectionMode;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.flow.StateFlow;

public final class ApplicationCamera21Below implements ApplicationCamera {
    public SurfaceCameraPreview cameraPreview;
    public CameraLifecycleObserver lifecycleObserver;
    /**
     * Index passed to Camera.open; only 0 and 1 are ever assigned, and switchCamera toggles
     * between them.
     */
    public int cameraId;
    public Camera camera;
    /**
     * Set by stop so the next start reopens the camera and restarts its preview; start clears it
     * once that is done.
     */
    public boolean resumePending;
    public LifecycleOwner lifecycleOwner;
    public Context context;

    /**
     * Rotation from CameraUtils.getScreenOrientation at the last openCamera, later handed to
     * PhotoCallback to orient captured photos.
     */
    public int displayRotation;
    public boolean started;

    public ApplicationCamera21Below() {
        // Prefers the front camera whenever id 1 can be opened; hasFrontCamera opens and releases
        // it briefly to find out.
        this.cameraId = hasFrontCamera() ? 1 : 0;
    }

    @Override public boolean isCameraAvailable() {
        return Camera.getNumberOfCameras() > 0;
    }

    @Override public Object takePhoto(Continuation<? super Bitmap> continuation) {
        if (!started) throw new IllegalStateException("Camera must start before take photo.");

        // Suspends until the picture callback resumes the continuation.
        CancellableContinuationImpl<Bitmap> cancellable = new CancellableContinuationImpl<Bitmap>(IntrinsicsKt.intercepted(continuation), 1);
        cancellable.initCancellability();

        Camera camera = this.camera;
        // With no open camera this throws, since nothing would resume the continuation.
        if (camera == null) throw new IllegalStateException("Camera is not open.");
        // The third argument is the JPEG callback; no shutter or raw callbacks are used, and the
        // rotation current at this moment travels with the callback.
        camera.takePicture(null, null, new PhotoCallback(cameraId, cancellable, displayRotation));

        // While the picture is pending this is COROUTINE_SUSPENDED, telling the caller to suspend
        // until PhotoCallback resumes it; if the continuation already resumed, the Bitmap itself
        // is returned.
        Object result = cancellable.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) DebugProbesKt.probeCoroutineSuspended(continuation);
        return result;
    }

    @Override public Object switchCamera(Continuation<? super Unit> continuation) {
        final int cameraCount = Camera.getNumberOfCameras();
        if (cameraCount <= 1) {
            return Unit.INSTANCE;
        }

        if (!started) {
            throw new IllegalStateException("Camera must start before switched.");
        }
        // Releases the current camera before opening the other id; if the open fails, camera stays
        // null and no preview is started.
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
        }
        this.camera = null;
        // Toggles between the two ids, e.g. 1 becomes 0; on a device with three cameras, id 2 is
        // never reached.
        cameraId = cameraId == 0 ? 1 : 0;
        openCamera(cameraId);
        if (camera != null) {
            camera.startPreview();
        }
        return Unit.INSTANCE;
    }

    @Override public void bindPreview(View previewView, RectF faceView) {
        if (!(previewView instanceof SurfaceCameraPreview)) {
            throw new IllegalStateException("View must be instance of SurfaceCameraPreview");
        }

        SurfaceCameraPreview preview = (SurfaceCameraPreview) previewView;
        this.cameraPreview = preview;
        // From here on, surface events flow through SurfaceStateHandler into handleSurfaceState.
        preview.setSurfaceStateListener(new SurfaceStateHandler(this));

        // openCamera reads this context and cameraPreview, so bindPreview must run before any
        // camera is opened.
        Context context = preview.getContext();
        this.context = context;
    }

    @Override public void setDetectionMode(DetectionMode detectionMode){
    }

    @Override public StateFlow<FaceDetectionState> getFaceDetectionState(){
        return null;
    }

    @Override public Object start(LifecycleOwner lifecycleOwner, Continuation<? super Unit> continuation) {
        started = true;
        this.lifecycleOwner = lifecycleOwner;

        // Removes the earlier observer from this owner's lifecycle before adding a fresh one tied
        // to the current preview.
        if (lifecycleObserver != null) {
            lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
        }
        lifecycleObserver = new CameraLifecycleObserver(lifecycleOwner, cameraPreview);
        lifecycleOwner.getLifecycle().addObserver(lifecycleObserver);

        // True only after stop, which released the camera without any surface event that would
        // trigger a reopen, so start reopens it here.
        if (resumePending) {
            openCamera(cameraId);
            if (camera != null) {
                camera.startPreview();
            }
            resumePending = false;
        }
        return Unit.INSTANCE;
    }

    @Override public void stop() {
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
        }
        this.camera = null;
        // The surface callback stays registered; the reopen waits for the next start via this
        // flag.
        resumePending = true;
        started = false;
    }

    public final void handleSurfaceState(SurfaceState surfaceState) {
        // Created opens the camera without starting the preview; the Changed event that follows
        // starts it once the surface has a size.
        if (surfaceState instanceof SurfaceState.Created) {
            openCamera(cameraId);
        } else if (surfaceState instanceof SurfaceState.Changed) {
            if (camera != null) {
                camera.startPreview();
            }
        } else if (surfaceState instanceof SurfaceState.Destroyed) {
            // The preview display is gone, so the camera is released; a later Created reopens the
            // same cameraId.
            if (camera != null) {
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
            }
            this.camera = null;
        }
    }

    public static final void dispatchSurfaceState(ApplicationCamera21Below camera, SurfaceState surfaceState) {
        camera.handleSurfaceState(surfaceState);
    }

    public final boolean hasFrontCamera() {
        // Probes id 1 by opening and immediately releasing it; any RuntimeException, such as no
        // camera at that id or one already in use, yields false.
        try {
            Camera camera = Camera.open(1);
            boolean available = camera != null;
            camera.release();
            return available;
        } catch (RuntimeException ignored) {
            return false;
        }
    }

    /**
     * Failures from Camera.open are swallowed and leave this.camera as it was, so each later step
     * checks for null.
     */
    public final void openCamera(int cameraId) {
        try {
            this.camera = Camera.open(cameraId);
        } catch (Exception ignored) {
        }

        Camera.Parameters params = camera != null ? camera.getParameters() : null;
        List<Camera.Size> pictureSizes = params != null ? params.getSupportedPictureSizes() : null;

        // Takes the first picture size the driver reports, whatever its dimensions.
        Camera.Size firstSize = pictureSizes != null ? pictureSizes.get(0) : null;
        if (firstSize != null) {
            params.setPictureSize(firstSize.width, firstSize.height);
        }

        displayRotation = CameraUtils.getScreenOrientation(this.context);
        if (camera != null) {
            camera.setDisplayOrientation(displayRotation);
        }

        int orientation = context.getResources().getConfiguration().orientation;

        // The string parameter orientation=portrait is set for every configuration except
        // landscape, including an undefined orientation.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE && params != null) {
            params.set("orientation", "portrait");
        }

        if (camera != null) {
            camera.setParameters(params);
        }
        if (camera != null) {
            camera.setPreviewCallback((data, cam) -> {
                onPreviewFrame(data, cam);
            });
        }

        try {
            if (camera != null) {
                // If binding the surface fails, the camera is released and nulled, so takePhoto
                // then throws and callers skip startPreview.
                camera.setPreviewDisplay(this.cameraPreview.getSurfaceHolder());
            }
        } catch (Exception ignored) {
            if (camera != null) {
                camera.setPreviewCallback(null);
            }
            if (camera != null) {
                camera.release();
            }
            this.camera = null;
        }
    }

    public static final void onPreviewFrame(byte[] data, Camera camera) {
    }

    /**
     * On the owner's destruction it detaches the preview's surface callback so surface events stop
     * reaching the camera, then unregisters itself.
     */
    public static final class CameraLifecycleObserver implements LifecycleObserver {

        public final LifecycleOwner lifecycleOwner;

        public final SurfaceCameraPreview preview;

        public CameraLifecycleObserver(LifecycleOwner owner, SurfaceCameraPreview preview) {
            this.lifecycleOwner = owner;
            this.preview = preview;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public final void onDestroy() {
            if (null != preview) {
                preview.removeSurfaceCallback();
            }

            lifecycleOwner.getLifecycle().removeObserver(this);
        }
    }

    /**
     * Receives JPEG bytes from takePicture and resumes the waiting takePhoto coroutine with the
     * decoded, oriented Bitmap.
     */
    public static final class PhotoCallback implements Camera.PictureCallback {
        public final int facing;
        public final CancellableContinuation<Bitmap> continuation;
        public final int orientation;

        public PhotoCallback(int facing, CancellableContinuation<? super Bitmap> continuation, int orientation) {
            this.facing = facing;
            this.continuation = (CancellableContinuation<Bitmap>) continuation;
            this.orientation = orientation;
        }

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // The camera stops its preview after a capture, so the preview is restarted before the
            // image is handled.
            camera.startPreview();
            if (data == null) {
                continuation.resumeWith(null);
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            boolean isFront = facing == 1;

            Continuation<Bitmap> c = continuation;
            c.resumeWith(CameraUtils.applyOrientation(bitmap, isFront, orientation));
        }
    }
}
