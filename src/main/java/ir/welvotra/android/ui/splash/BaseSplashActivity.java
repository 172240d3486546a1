package ir.welvotra.android.ui.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.inject.c;
import app.inject.e;
import app.splash.SplashComponent;
import ir.welvotra.android.core.i18n.LocalizedActivity;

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
            ((SplashComponent) ((c) e.a(this)).W3()).inject((SplashActivity) e.a(this));
        }
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return u8.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
