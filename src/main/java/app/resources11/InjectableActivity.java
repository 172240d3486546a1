package app.resources11;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

import support.BaseSupportActivity;

/**
 * Injects fields as soon as a context is available, which is before any subclass onCreate body
 * runs.
 */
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
        if (!injected) {
            injected = true;
            ((ActivityInjector) ((app.inject.c) app.inject.e.a(this)).W3()).inject((BaseToolbarActivity) app.inject.e.a(this));
        }
    }
}
