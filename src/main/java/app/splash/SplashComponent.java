package app.splash;

import ir.welvotra.android.ui.splash.SplashActivity;

/**
 * The activity component's injector for the launcher.
 */
public interface SplashComponent {
    void inject(SplashActivity activity);
}
