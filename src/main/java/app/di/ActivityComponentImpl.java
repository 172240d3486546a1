package app.di;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import app.componentmanager.ComponentManager;
import app.splash.SplashComponent;
import ir.welvotra.android.dorrato.presentation.DorraToActivity;
import sim.ui.SimUiComponent;
import support.BaseSupportActivity;
import app.splash.SplashViewModel;
import app.viewmodel.ViewModelFactories;
import ir.welvotra.android.ui.splash.SplashActivity;

/**
 * An activity's component, made by the app component for each activity (LocalizedActivity.W3):
 * it injects the activity's members and builds the view models the activity's factory
 * (app.viewmodel.ViewModelFactories) asks it for, from the app component's bindings.
 *
 * So far it serves the launcher (SplashComponent) and the SIM top-up screen (SimUiComponent); the
 * other injectors of AppBaseComponent are
 * still to be added, and it is to implement AppBaseComponent once they all compile.
 */
public final class ActivityComponentImpl implements SplashComponent, SimUiComponent,
        ViewModelFactories.Dependencies, ComponentManager.Dependencies {

    private final AppComponent app;
    private final Activity activity;

    ActivityComponentImpl(AppComponent app, Activity activity) {
        this.app = app;
        this.activity = activity;
    }

    @Override
    public void inject(SplashActivity splash) {
        splash.setLanguageManager(app.getLanguageManager());
        splash.setThemeManager(app.getThemeManager());
        splash.setAppearanceService(app.getVersionProvider());
        splash.setAppConfig(app.getAppConfig());
    }

    @Override
    public void injectDorraToActivity(DorraToActivity dorraTo) {
        injectSupportActivity(dorraTo);
    }

    /**
     * The members every screen on support.BaseSupportActivity inherits: the language manager
     * (LocalizedActivity), the app lock's (AppLockActivity) and the support screen's own.
     */
    private void injectSupportActivity(BaseSupportActivity screen) {
        screen.setLanguageManager(app.getLanguageManager());
        screen.setTmp(app.switchable.get());
        screen.setAppNavigation(app.getProvider());
        screen.setAppLockManager(app.getAppLockManager());
        screen.setPushNotificationService(app.getCacheWarmer());
        screen.setThemeManager(app.getThemeManager());
        screen.setAppConfig(app.getSettingsService());
        screen.setDeviceAnalyzer(app.playback.get());
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getViewModelProviders() {
        Map<Class<?>, Provider<ViewModel>> providers = new HashMap<>();
        providers.put(SplashViewModel.class, () -> new SplashViewModel(
                app.getAppConfig(),
                app.getPreferences(),
                app.sessionController.get(),
                app.getProvider(),
                app.getVersionProvider(),
                app.getAdsService(),
                app.sessionSource.get(),
                app.getDataWiper(),
                app.migrationManager.get()));
        return Collections.unmodifiableMap(providers);
    }

    @Override
    public Object fragmentComponent(Fragment fragment) {
        throw new IllegalStateException("The activity component of " + activity.getClass().getName()
                + " has no fragment component yet: " + fragment.getClass().getName());
    }
}
