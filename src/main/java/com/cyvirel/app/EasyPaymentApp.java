package com.cyvirel.app;

import app.DatabaseSpec;
import app.config6.AppConfigImpl;
import app.core.values.ValueProvider;
import app.di.InjectedApplication;
import app.navigation.ActivityResolver;
import reflection.ClassResolver;
import sync.state.DataWiper;

/**
 * The program's Application (named in the manifest). It builds the app component through
 * InjectedApplication, which injects it before PaymentApplication's onCreate runs, and holds the
 * four components that AppModule hands to the rest of the program.
 */
public class EasyPaymentApp extends InjectedApplication {

    private static EasyPaymentApp instance;

    /**
     * Set by the component's configure(), before onCreate reads them.
     */
    public DatabaseSpec appConfig;
    public ClassResolver activityResolver;
    public ValueProvider themeValues;
    public DataWiper dataWiper;

    public EasyPaymentApp() {
        super();
        instance = this;
    }

    /**
     * The running application; set as soon as the system constructs it.
     */
    public static EasyPaymentApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        // PaymentApplication's static accessors (getInstance, getContext, getComponent) read the
        // component, and onCreate's registrations already use them.
        createComponent();
        super.onCreate();
        // The other flavour's lock screens reach the app's parts through their own component.
        tr.com.telriro.android.lock.di.ComponentHolder.setAppComponent(new tr.com.telriro.android.lock.di.LockComponent(
                App.getComponent(), this, App.getComponent().getApiFactory()));
        // And the other flavour's bill screen through its own.
        w.a.a.a.a.k.ComponentProvider.setComponent(new tr.com.telriro.android.bill.di.BillComponent(
                App.getComponent(), this, App.getComponent().getApiFactory(), activityResolver));
        // And the other flavour's registration screen through its own.
        modules.app.android.features.registration.di.RegistrationInjector.setInstance(
                new modules.app.android.features.registration.di.RegistrationInjector(App.getComponent()));
        // And the other flavour's flight screen through its own.
        tr.com.telriro.android.flight.di.FlightComponent.setInstance(
                new tr.com.telriro.android.flight.di.FlightComponent(App.getComponent()));
    }

    @Override
    public DatabaseSpec getDependencyGraph() {
        // Read by the lifecycle listeners before injection-dependent code runs, so it is made on
        // first use when the component has not set it.
        if (appConfig == null) {
            appConfig = new AppConfigImpl();
        }
        return appConfig;
    }

    @Override
    public ClassResolver getNetworkComponent() {
        return activityResolver;
    }

    @Override
    public ValueProvider getNavigationComponent() {
        return themeValues;
    }

    @Override
    public DataWiper getStorageComponent() {
        return dataWiper;
    }

    /**
     * The older screens' network manager (the update download's HTTP client), from the app component.
     */
    public ir.welvotra.android.core.legacy.network.NetworkManager getNetworkManager() {
        return App.getComponent().networkManager();
    }
}
