/*
 * Injects a DSignMainActivity through Dagger Hilt once the activity has a context. The constructor
 * registers a listener, which calls onComponentReady, and that method asks the component, cast to
 * DSignComponent, to inject this instance.
 */
package ir.welvotra.android.albedor.ui.v2.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.dsign4.DSignComponent;
import support.BaseSupportActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class DSignMainActivityBase extends BaseSupportActivity {
    /**
     * Set before the inject call, so a repeated context notification or a retry after a throwing
     * injection does not inject again.
     */
    public boolean injected52 = false;

    public DSignMainActivityBase() {
        super();
        // Registered during construction so the listener is in place when androidx delivers the
        // context in onCreate.
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                onComponentReady();
            }
        });
    }

    // Runs the generated member injection only once.
    @Override
    public void onComponentReady() {
        if (!injected52) {
            this.injected52 = true;
            ((DSignComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((DSignMainActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
