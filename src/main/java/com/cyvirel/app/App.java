package com.cyvirel.app;

import android.content.Context;

import app.base.LanguageManager;
import app.di.AppComponent;

/**
 * Static access to the running application, its component and its language manager, for code
 * that is not injected.
 */
public final class App {

    private App() {
    }

    public static EasyPaymentApp getInstance() {
        return EasyPaymentApp.getInstance();
    }

    public static EasyPaymentApp get() {
        return getInstance();
    }

    /**
     * The app component, built on first use.
     */
    public static AppComponent getComponent() {
        return (AppComponent) getInstance().provideValue();
    }

    public static AppComponent component() {
        return getComponent();
    }

    public static AppComponent getAppComponent() {
        return getComponent();
    }

    public static LanguageManager getLanguageManager() {
        return getComponent().getLanguageManager();
    }

    public static LanguageManager lang() {
        return getLanguageManager();
    }

    public static Context getAppContext() {
        return getInstance().getApplicationContext();
    }

    public static Context getContext() {
        return getAppContext();
    }
}
