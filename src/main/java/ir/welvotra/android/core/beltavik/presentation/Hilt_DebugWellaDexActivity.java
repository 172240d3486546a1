/*
 * Injects the activity's dependencies once, as soon as its context first becomes available. The
 * constructor registers a context listener, so injection happens before later lifecycle code reads
 * injected fields. On that callback, onComponentReady views the activity as a component manager,
 * takes its component and passes the activity to the component's inject method.
 */
package ir.welvotra.android.core.beltavik.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.elneno.DebugWellaDexComponent;
import support.BaseSupportActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DebugWellaDexActivity extends BaseSupportActivity {
    /**
     * The flag is set before inject runs, so a repeated context callback does not inject a second
     * time.
     */
    public boolean injected = false;

    public Hilt_DebugWellaDexActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_DebugWellaDexActivity.this.onComponentReady();
            }
        });
    }

    @Override
    public void onComponentReady() {
        if (!this.injected) {
            this.injected = true;
            ((DebugWellaDexComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((DebugWellaDexActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
