/*
 * Injects a DigitalSignatureActivity through Dagger Hilt once the activity has a context. The
 * constructor registers a listener, that listener calls onComponentReady, and onComponentReady
 * asks the component, cast to DigitalSignatureInjector, to inject this instance.
 */
package ir.welvotra.android.albedor;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.resources21.DigitalSignatureInjector;
import support.BaseSupportActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class DigitalSignatureActivityBase extends BaseSupportActivity {
    /**
     * Set before the inject call, so a repeated context notification, or a retry after an
     * injection that threw, does not inject again.
     */
    public boolean injected45 = false;

    public DigitalSignatureActivityBase() {
        super();
        // Registered in the constructor so the listener already exists when androidx delivers the
        // context during onCreate.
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
        if (!injected45) {
            this.injected45 = true;
            ((DigitalSignatureInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((DigitalSignatureActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
