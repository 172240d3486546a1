/*
 * Kotlin function reference to ApplicationCamera21Below.handleSurfaceState, bound to the camera
 * given as receiver, so SurfaceCameraPreview can invoke it as a one-argument listener.
 */
package ir.welvotra.android.core.camera.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SurfaceStateHandler extends FunctionReferenceImpl implements Function1<SurfaceState, Unit> {
    public SurfaceStateHandler(Object obj) {
        super(1, obj, ApplicationCamera21Below.class, "handleSurfaceState", "handleSurfaceState(Lir/welvotra/android/core/camera/api/SurfaceState;)V", 0);
    }

    @Override
    public Unit invoke(SurfaceState state) {
        forwardSurfaceState(state);
        return Unit.INSTANCE;
    }

    public final void forwardSurfaceState(SurfaceState state) {
        // The receiver must be an ApplicationCamera21Below; the constructor accepts any object, so
        // a different type fails with ClassCastException here.
        ApplicationCamera21Below applicationCamera21Below = (ApplicationCamera21Below) this.receiver;
        ApplicationCamera21Below.dispatchSurfaceState(applicationCamera21Below, state);
    }
}
