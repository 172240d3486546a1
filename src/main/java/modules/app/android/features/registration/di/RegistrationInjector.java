package modules.app.android.features.registration.di;

import app.base.TypefaceManager;
import shared.app.android.registration.data.repository.RegistrationRepository;
import tr.com.telriro.android.registration.RegistrationActivity;

/**
 * The other flavour's registration component over the app's; the app sets it as it starts
 * (EasyPaymentApp.onCreate). Each registration screen gets its own repository.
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

        Component(app.di.AppComponent app) {
            this.app = app;
        }

        public void inject(RegistrationActivity activity) {
            activity.repository = new RegistrationRepository();
            activity.typefaceManager = app.getTypefaceManager();
        }
    }
}
