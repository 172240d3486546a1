package ir.welvotra.android.ui.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.splash.SplashComponent;
import ir.welvotra.android.core.i18n.LocalizedActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import app.viewmodel.ViewModelFactories;

/**
 * Injects SplashActivity from its component as soon as a context is available, and creates its
 * view models through the component.
 */
public abstract class BaseSplashActivity extends LocalizedActivity {

    public boolean injected = false;

    public BaseSplashActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                inject();
            }
        });
    }

    @Override
    public void inject() {
        // Set before injecting, so a second dispatch never injects again.
        if (!injected) {
            injected = true;
            ((SplashComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((SplashActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
