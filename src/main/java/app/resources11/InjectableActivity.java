/*
 * Activity base that injects its dependencies once, when the activity's context becomes available.
 * It asks its generated component for an ActivityInjector and passes itself as a
 * BaseToolbarActivity. The listener is added in the constructor, so it is in place before onCreate
 * reports that the context is available.
 */
package app.resources11;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

import support.BaseSupportActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableActivity extends BaseSupportActivity {

    public boolean injected = false;

    public InjectableActivity() {
        super();
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                onComponentReady();
            }
        });
    }

    @Override
    public void onComponentReady() {
        // The flag makes repeat calls do nothing. The casts require the concrete activity to be
        // both a GeneratedComponentManager and a BaseToolbarActivity; otherwise they throw
        // ClassCastException.
        if (!injected) {
            injected = true;
            ((ActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((BaseToolbarActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
