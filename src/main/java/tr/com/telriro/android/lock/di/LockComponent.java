package tr.com.telriro.android.lock.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import api.request.ApiFactory;
import app.common.android.core.storage.AppPreferences;
import feature.android.security.lock.applock.AppLockViewModel;
import ir.welvotra.android.core.arch.mvvm.factory.ViewModelFactory;
import tr.com.telriro.android.lock.AppLockActivity;
import tr.com.telriro.android.lock.forgot.PasscodeRecoveryService;
import tr.com.telriro.android.lock.forgot.accesscode.AccessCodeFragment;
import tr.com.telriro.android.lock.forgot.accesscode.AccessCodeViewModel;
import tr.com.telriro.android.lock.forgot.email.EmailFragment;
import tr.com.telriro.android.lock.forgot.email.EmailViewModel;

/**
 * The lock feature's component over the app's: the app lock manager and settings come from the
 * app's component, and the view models of the lock screen and its forgot-passcode pages are built
 * here.
 */
public final class LockComponent implements AppComponent, ActivityInjector {

    private final app.di.AppComponent app;
    private final Context context;
    private final ApiFactory apiFactory;

    public LockComponent(app.di.AppComponent app, Context context, ApiFactory apiFactory) {
        this.app = app;
        this.context = context;
        this.apiFactory = apiFactory;
    }

    @Override
    public ActivityInjector activityInjector() {
        return this;
    }

    private ViewModelFactory viewModelFactory() {
        AppPreferences preferences = new AppPreferences(app.getSettingsStore());
        PasscodeRecoveryService recoveryService = new PasscodeRecoveryService(apiFactory);
        Map<Class<? extends ViewModel>, Provider<ViewModel>> providers = new HashMap<>();
        providers.put(AppLockViewModel.class, () -> new AppLockViewModel(context, preferences));
        providers.put(EmailViewModel.class, () -> new EmailViewModel(context, recoveryService));
        providers.put(AccessCodeViewModel.class, () -> new AccessCodeViewModel(context, recoveryService));
        return new ViewModelFactory(providers);
    }

    @Override
    public void inject(AppLockActivity activity) {
        activity.setAppLockManager((ir.welvotra.android.core.applock.AppLockManager) app.getAppLockManager());
        activity.setViewModelFactory(viewModelFactory());
    }

    @Override
    public void inject(EmailFragment fragment) {
        fragment.viewModelFactory = viewModelFactory();
    }

    @Override
    public void inject(AccessCodeFragment fragment) {
        fragment.viewModelFactory = viewModelFactory();
    }
}
