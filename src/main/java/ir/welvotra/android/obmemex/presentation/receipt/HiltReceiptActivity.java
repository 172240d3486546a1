/*
 * Injects the receipt activity once, driven by a context-available listener added in the
 * constructor; onComponentReady holds the guarded call.
 */
package ir.welvotra.android.obmemex.presentation.receipt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import receipt.ReceiptInjector;
import support.BaseSupportActivity;

/**
 * Base for ObmemexReceiptActivity that injects its fields once, as soon as the activity has a
 * context.
 */
public abstract class HiltReceiptActivity extends BaseSupportActivity {
    public boolean injected70;

    public HiltReceiptActivity() {
        this.injected70 = false;
        // Registering here, during construction, puts the listener in place before any context is
        // delivered.
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener(){

            @Override
            public void onContextAvailable(Context context) {
                HiltReceiptActivity.this.onComponentReady();
            }
        });
    }

    @Override
    public void onComponentReady() {
        // The flag is set before injecting, so a second notification or a direct call does
        // nothing.
        if (!this.injected70) {
            this.injected70 = true;
            ((ReceiptInjector)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((ObmemexReceiptActivity)UnsafeCasts.unsafeCast(this));
        }
    }
}
