package com.cyvirel.app.activities.main;

/**
 * Gives the older about page its members (settings, language, the app's version info and the
 * background executor of its share dialog).
 */
public interface AboutUsActivityInjector {
    void injectAboutUsActivity(AboutUsActivity activity);
}
