/*
 * Has Hilt inject the concrete UpdateRegistrationActivity once the activity's context becomes
 * available. It uses the UpdateRegistrationComponent from the generated component manager, and the
 * injected flag stops later inject calls from running injection again.
 */
package ir.welvotra.android.registration.update;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;


import ir.welvotra.android.core.i18n.LocalizedActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class UpdateRegistrationBaseActivity extends LocalizedActivity {

    public boolean injected = false;

    public UpdateRegistrationBaseActivity() {
        // Registered in the constructor so the listener exists before onCreate dispatches
        // context-available callbacks.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override public void onContextAvailable(@NonNull Context context) {
                // ComponentActivity calls these listeners inside its onCreate, so dependencies are
                // in place for subclass code that follows super.onCreate.
                inject();
            }
        });
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            UpdateRegistrationComponent injector =
                    (UpdateRegistrationComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent();
            // The checked cast throws ClassCastException when the concrete subclass is not an
            // UpdateRegistrationActivity.
            injector.inject((UpdateRegistrationActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
