/*
 * SurfaceView that relays its surface lifecycle as SurfaceState values. Once
 * setSurfaceStateListener registers this view on its holder, surfaceCreated, surfaceChanged and
 * surfaceDestroyed invoke the listener with the Created, Changed and Destroyed singletons
 * respectively. removeSurfaceCallback unregisters the view so the listener stops hearing events,
 * and a null listener turns each event into a no-op.
 */
package ir.welvotra.android.core.camera.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SurfaceCameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Taken from getHolder during construction; adding and removing the callback both use this
     * same holder.
     */
    public SurfaceHolder holder = getHolder();
    public Function1<? super SurfaceState, Unit> surfaceStateListener;

    public SurfaceCameraPreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SurfaceCameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Registering on the holder happens here rather than in the constructor, so no surface events
     * are delivered until a listener has been set.
     */
    public final void setSurfaceStateListener(Function1<? super SurfaceState, Unit> surfaceStateListener) {
        this.surfaceStateListener = surfaceStateListener;
        SurfaceHolder holder = this.holder;
        if (holder != null) {
            holder.addCallback(this);
        }
    }

    public final void removeSurfaceCallback() {
        SurfaceHolder holder = this.holder;
        if (holder != null) {
            holder.removeCallback(this);
        }
    }

    /**
     * Reads getHolder afresh rather than using the stored field; openCamera passes this holder to
     * setPreviewDisplay.
     */
    public final SurfaceHolder getSurfaceHolder() {
        return getHolder();
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Function1<? super SurfaceState, Unit> listener = this.surfaceStateListener;
        if (listener != null) {
            listener.invoke(SurfaceState.Changed.INSTANCE);
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceCreated(SurfaceHolder holder) {
        Function1<? super SurfaceState, Unit> listener = this.surfaceStateListener;
        if (listener != null) {
            listener.invoke(SurfaceState.Created.INSTANCE);
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceDestroyed(SurfaceHolder holder) {
        Function1<? super SurfaceState, Unit> listener = this.surfaceStateListener;
        if (listener != null) {
            listener.invoke(SurfaceState.Destroyed.INSTANCE);
        }
    }
}
