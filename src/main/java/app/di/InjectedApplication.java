package app.di;

import app.componentmanager.ComponentHolder;
import app.componentmanager.ComponentProvider;
import app.inject.Identity;
import app.inject.ObjectSupplier;
import app.di6.ContextModule;
import com.cyvirel.app.EasyPaymentApp;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Application base that lazily builds the app component and injects itself on creation. The
 * component is also Hilt's generated component for EntryPoints.get on the application (the
 * Hilt fragment bases' FragmentGetContextFix and WalletChargePresenter look entry points up that way).
 */
public abstract class InjectedApplication extends PaymentApplication implements ObjectSupplier, GeneratedComponentManager<Object> {
    public final ComponentHolder componentHolder;
    public boolean injected = false;

    public InjectedApplication() {
        super();
        componentHolder = new ComponentHolder(new ComponentProvider() {
            @Override
            public Object get() {
                return AppComponent.newBuilder()
                        .contextModule(new ContextModule(InjectedApplication.this))
                        .build();
            }
        });
    }

    public final ComponentHolder getComponentHolder() {
        return componentHolder;
    }

    public void inject() {
        if (!injected) {
            injected = true;
            AppConfigurer component = (AppConfigurer) provideValue();
            component.configure((EasyPaymentApp) Identity.passThrough(InjectedApplication.this));
        }
    }

    @Override
    public final Object provideValue() {
        return getComponentHolder().provideValue();
    }

    @Override
    public final Object generatedComponent() {
        return provideValue();
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
