/*
 * Base capture activity that injects itself once its context is available. onComponentReady asks
 * the generated component, as a CaptureListener, to inject this activity cast to
 * CaptureCameraActivity. The injected flag limits this to a single call even if onComponentReady
 * runs again.
 */
package ir.welvotra.android.core.camera.capture;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import camera.capture.CaptureListener;

import dagger.hilt.internal.UnsafeCasts;

import support.BaseSupportActivity;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class CaptureCameraBaseActivity extends BaseSupportActivity {
    public boolean injected = false;

    public CaptureCameraBaseActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                onComponentReady();
            }
        });
    }

    @Override
    public void onComponentReady() {
        // The casts require the runtime instance to be a CaptureCameraActivity and its component
        // to implement CaptureListener; otherwise a ClassCastException is thrown.
        if (!injected) {
            injected = true;
            ((CaptureListener) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).onCaptureActivity((CaptureCameraActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
