/*
 * Exposes objects shared across the whole application: the Application, an X509 trust manager,
 * repositories, settings and helpers. Each default method is an alias that returns the result of
 * one abstract getter, so an implementer supplies only the abstract methods.
 */
package app.di2;

import android.app.Application;

import app.DatabaseSpec;
import app.base.LanguageManager;
import app.base.TypefaceManager;
import app.operator.MobileOperatorRepository;
import app.text2.TextFilter;
import api.request.TimestampProvider;
import di.module.AppDatabaseHelper;
import di.module.SettingsStore;

import javax.net.ssl.X509TrustManager;

public interface AppComponent {

    Application getApplication();

    X509TrustManager getTrustManager();

    MobileOperatorRepository getStorage();

    TextFilter getCrashReporter();

    TimestampProvider getDeviceInfo();

    AppDatabaseHelper getNetworkClient();

    SettingsStore getSessionManager();

    TypefaceManager getConfigProvider();

    LanguageManager getLogger();

    /**
     * The app configuration (database descriptor, distribution, server list).
     */
    DatabaseSpec getSettings();

    /**
     * The names the screens use for the getters above.
     */
    default LanguageManager getLanguage() {
        // Same object as getLogger. getLanguageManager below does the same, so all three names
        // share one instance.
        return getLogger();
    }

    default LanguageManager getLanguageManager() {
        return getLogger();
    }

    default SettingsStore getPreferences() {
        // getPreferences and getSettingsStore both return getSessionManager's SettingsStore.
        return getSessionManager();
    }

    default SettingsStore getSettingsStore() {
        return getSessionManager();
    }

    default DatabaseSpec getAppConfig() {
        return getSettings();
    }

    default AppDatabaseHelper getDatabaseHelper() {
        // Returns the AppDatabaseHelper from getNetworkClient, as getAppConfig above returns
        // getSettings.
        return getNetworkClient();
    }
}
