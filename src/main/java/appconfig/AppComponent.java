package appconfig;

import android.content.pm.ApplicationInfo;

import app.di.PaymentApplication;

/**
 * The older pages' view of the app's build: debug mode is the installed app's debuggable flag.
 */
public final class AppComponent {
    private static final AppComponent INSTANCE = new AppComponent();

    public static AppComponent getInstance() {
        return INSTANCE;
    }

    public boolean isDebugMode() {
        return (PaymentApplication.getComponent().getApplication().getApplicationInfo().flags
                & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
