package ir.welvotra.android.registration.update.forceupdate;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

import ir.welvotra.android.core.i18n.LocalizedActivity;

import app.forceupdate.ForceUpdateComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for ForceUpdateActivity (its @AndroidEntryPoint) that injects its members as soon as a
 * context is available.
 */
public abstract class BaseForceUpdateActivity extends LocalizedActivity {

    public boolean injected = false;

    public BaseForceUpdateActivity() {
        // Registered in the constructor so the listener exists before the first context-available
        // dispatch, which happens inside onCreate.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override public void onContextAvailable(@NonNull Context context) {
                inject();
            }
        });
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ForceUpdateComponent injector = (ForceUpdateComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent();
            injector.inject((ForceUpdateActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
