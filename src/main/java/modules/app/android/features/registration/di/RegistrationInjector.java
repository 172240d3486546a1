package modules.app.android.features.registration.di;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import api.request.ApiFactory;
import app.registration4.RegistrationApiImpl;
import app.security.DeviceInfoCollector;
import app.common.android.core.storage.AppPreferences;
import lib.shared.android.core.auth.token.AuthTokenRepository;
import lib.shared.android.core.passcode.PassCodeManager;
import tr.com.telriro.android.registration.fragments.passcode.DefinePassCodeViewModel;
import tr.com.telriro.android.registration.fragments.passcode.VerifyPassCodeViewModel;
import tr.com.telriro.android.registration.fragments.verification.ActivationCodeViewModel;
import feature.registration.android.app.main.data.repository.LanguageRepository;
import ir.welvotra.android.core.arch.mvvm.factory.ViewModelFactory;
import shared.app.android.registration.data.repository.RegistrationRepository;
import tr.com.telriro.android.registration.RegistrationActivity;
import tr.com.telriro.android.registration.fragments.language.SelectLanguageViewModel;
import tr.com.telriro.android.registration.fragments.mobile.MobileViewModel;
import tr.com.telriro.android.registration.fragments.profile.ProfileViewModel;

/**
 * The other flavour's registration component over the app's; the app sets it as it starts
 * (EasyPaymentApp.onCreate). Each registration screen gets its own repositories, and the view models of
 * its pages over them.
 */
public final class RegistrationInjector {

    private static RegistrationInjector instance;

    private final Component component;

    public RegistrationInjector(app.di.AppComponent app) {
        this.component = new Component(app);
    }

    public static synchronized RegistrationInjector getInstance() {
        return instance;
    }

    public static synchronized void setInstance(RegistrationInjector injector) {
        instance = injector;
    }

    public Component getComponent() {
        return component;
    }

    public static final class Component {
        private final app.di.AppComponent app;
        private final ApiFactory apiFactory;

        Component(app.di.AppComponent app) {
            this.app = app;
            this.apiFactory = app.getApiFactory();
        }

        public void inject(RegistrationActivity activity) {
            activity.repository = new RegistrationRepository();
            activity.typefaceManager = app.getTypefaceManager();
            LanguageRepository languageRepository = new LanguageRepository(app.getPreferences(),
                    new RegistrationApiImpl(apiFactory), app.getAppConfig().getTimeout(),
                    new DeviceInfoCollector(app.getApplication(), app.getPreferences(), app.getPlayback()));
            Map<Class<? extends ViewModel>, Provider<ViewModel>> providers = new HashMap<>();
            providers.put(SelectLanguageViewModel.class, () -> new SelectLanguageViewModel(
                    app.getApplication(), languageRepository, app.getLanguageManager(), app));
            providers.put(MobileViewModel.class, () -> new MobileViewModel(app.getApplication(), languageRepository, app));
            PassCodeManager passCodeManager = new PassCodeManager(app.getApplication(), new AppPreferences(app.getSettingsStore()));
            AuthTokenRepository authTokenRepository = new AuthTokenRepository(languageRepository, passCodeManager);
            providers.put(VerifyPassCodeViewModel.class, () -> new VerifyPassCodeViewModel(languageRepository, app.getApplication(), app,
                    null, passCodeManager, authTokenRepository));
            providers.put(ActivationCodeViewModel.class, () -> new ActivationCodeViewModel(app.getApplication(), languageRepository, app, null));
            providers.put(DefinePassCodeViewModel.class, () -> new DefinePassCodeViewModel(languageRepository, app.getApplication(), app,
                    null, passCodeManager));
            providers.put(ProfileViewModel.class, () -> new ProfileViewModel(app.getApplication(), languageRepository, app));
            activity.viewModelFactory = new ViewModelFactory(providers);
        }
    }
}
