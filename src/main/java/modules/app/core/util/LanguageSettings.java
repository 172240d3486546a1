package modules.app.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import java.util.Locale;

import app.base.LanguageManager;
import app.di2.AppDependencyProvider;
import app.locator.ServiceLocator;

/**
 * Puts the app's chosen language (from the app component's {@link LanguageManager}) on a legacy
 * screen: its resources' locale and layout direction, and the window's direction once it exists.
 */
public final class LanguageSettings {

    private LanguageSettings() {
    }

    public static void apply(Context context, Activity activity) {
        LanguageManager languageManager = ServiceLocator.get(context, AppDependencyProvider.Component.class)
                .getLanguageManager();
        Locale locale = new Locale(languageManager.getCurrentLanguage());
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        if (activity.getWindow() != null) {
            activity.getWindow().getDecorView().setLayoutDirection(
                    languageManager.isRtl() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        }
    }
}
