package com.cyvirel.app.mvp.setting;

/**
 * Gives the older settings screen its members (the theme, the design config and the language).
 */
public interface SettingsActivityInjector {
    void injectSettingsActivity(SettingsActivity activity);
}
