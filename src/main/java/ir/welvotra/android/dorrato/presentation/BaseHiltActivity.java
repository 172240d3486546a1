package ir.welvotra.android.dorrato.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import sim.ui.SimUiComponent;

import support.BaseSupportActivity;

/**
 * Base for DorraToActivity: its members are injected as soon as a context is available, before
 * onCreate reads them.
 */
public abstract class BaseHiltActivity extends BaseSupportActivity {
    public boolean injected = false;

    public BaseHiltActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                onComponentReady();
            }
        });
    }

    @Override
    public void onComponentReady() {
        // Injects once per instance.
        if (!injected) {
            injected = true;
            ((SimUiComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
                    .generatedComponent())
                    .injectDorraToActivity((DorraToActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
