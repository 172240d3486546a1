package app.di2;

import android.app.Application;

import app.base.LanguageManager;
import app.base.TypefaceManager;
import app.operator.MobileOperatorRepository;
import app.text2.TextFilter;
import api.request.TimestampProvider;
import di.module.AppDatabaseHelper;
import di.module.SettingsStore;

import javax.net.ssl.X509TrustManager;

/**
 * Getter names do not match their return types. For example, getCrashReporter returns a TextFilter
 * and getLogger returns a LanguageManager.
 */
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
}
