package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import app.DatabaseSpec;
import app.di.module.AppModule;
import app.di6.ApplicationProvider;
import app.di6.ContextModule;
import com.cyvirel.app.EasyPaymentApp;
import dagger.internal.DoubleCheck;
import di.module.PreferencesModule;
import di.module.StorageModule;
import provider.PreferencesProvider;
import reflection.ClassResolver;

/**
 * The application component, written in the style of the generated factories: one double-checked
 * provider per singleton binding, each built from its module; configure() injects the application.
 *
 * Not complete: BaseActivity's dependency interfaces, the SettingsStore/LanguageManager bindings
 * (they need the TextFilter, app.text2.CipherManager) and the other PaymentApplication providers
 * are still to be bound; the file stays on the exclude list until they are.
 */
public final class AppComponent extends BaseActivity implements dagger.hilt.internal.GeneratedComponent {

    private final ContextModule contextModule;
    private final AppModule appModule = new AppModule();
    private final StorageModule storageModule = new StorageModule();

    private final PreferencesProvider<Application> applicationProvider;
    private final PreferencesProvider<DatabaseSpec> databaseSpecProvider;
    private final PreferencesProvider<ClassResolver> classResolverProvider;
    private final PreferencesProvider<SharedPreferences> sharedPreferencesProvider;

    private AppComponent(ContextModule contextModule) {
        this.contextModule = contextModule;
        this.applicationProvider = () -> ApplicationProvider.provideApplication(contextModule);
        this.databaseSpecProvider = singleton(() -> appModule.provideCoreComponent(applicationProvider.get()));
        this.classResolverProvider = singleton(() -> appModule.provideFeatureComponent(applicationProvider.get()));
        this.sharedPreferencesProvider = singleton(() ->
                PreferencesModule.providePreferences(storageModule, applicationProvider.get()));
    }

    private static <T> PreferencesProvider<T> singleton(PreferencesProvider<T> provider) {
        final javax.inject.Provider<T> scoped = DoubleCheck.provider(provider);
        return scoped::get;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Injects the application with the providers PaymentApplication resolves during onCreate.
     */
    @Override
    public void configure(EasyPaymentApp application) {
        PaymentAppFieldSetters.setDatabaseSpec(application, databaseSpecProvider);
    }

    public static final class Builder {
        private ContextModule contextModule;

        private Builder() {
        }

        public Builder contextModule(ContextModule contextModule) {
            this.contextModule = dagger.internal.Preconditions.checkNotNull(contextModule);
            return this;
        }

        public AppComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
            return new AppComponent(contextModule);
        }
    }
}
