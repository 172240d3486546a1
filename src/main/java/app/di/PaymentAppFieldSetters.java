/*
 * Static setters that assign each PreferencesProvider field on a PaymentApplication, one field per
 * method, with no checks. The fields must be set before PaymentApplication.onCreate and
 * getLifecycleListeners run. Those methods call get() on most providers without guarding the
 * provider itself, so a field left null there throws. Setting a field twice simply replaces the
 * earlier provider.
 */
package app.di;

import provider.PreferencesProvider;

public abstract class PaymentAppFieldSetters {
    /**
     * Takes any PreferencesProvider; the cast to a concrete type happens only where the field's
     * value is read.
     */
    public static void setAnalyticsProvider(PaymentApplication target, PreferencesProvider arg) {
        target.analyticsProvider = arg;
    }

    /**
     * Resolved in getLifecycleListeners and handed to SessionLifecycleCallbacks.
     */
    public static void setSessionHandler(PaymentApplication target, PreferencesProvider arg) {
        target.sessionHandler = arg;
    }

    /**
     * Its value must be non-null, because startCoroutineProcessors calls addListener on it without
     * a check.
     */
    public static void setSubscriptionRepository(PaymentApplication target, PreferencesProvider arg) {
        target.subscriptionRepository = arg;
    }

    public static void setErrorMessageBuilder(PaymentApplication target, PreferencesProvider arg) {
        target.errorMessageBuilder = arg;
    }

    public static void setItemRepository(PaymentApplication target, PreferencesProvider arg) {
        target.itemRepository = arg;
    }

    /**
     * Read by handleSecurityResult, which tolerates a null value.
     */
    public static void setSwitchable(PaymentApplication target, PreferencesProvider arg) {
        target.switchable = arg;
    }

    public static void setTemplateMessageBuilder(PaymentApplication target, PreferencesProvider arg) {
        target.templateMessageBuilder = arg;
    }

    /**
     * getLifecycleListeners reads a timeout from its value for SentryInitializer.
     */
    public static void setDatabaseSpec(PaymentApplication target, PreferencesProvider arg) {
        target.databaseSpec = arg;
    }

    public static void setAppLifecycleListener(PaymentApplication target, PreferencesProvider arg) {
        target.appLifecycleListener = arg;
    }

    public static void setTextMessageBuilder(PaymentApplication target, PreferencesProvider arg) {
        target.textMessageBuilder = arg;
    }

    public static void setSecondaryStore(PaymentApplication target, PreferencesProvider arg) {
        target.secondaryStore = arg;
    }

    public static void setSuspendMessageHandler(PaymentApplication target, PreferencesProvider arg) {
        target.suspendMessageHandler = arg;
    }

    public static void setResendMessageBuilder(PaymentApplication target, PreferencesProvider arg) {
        target.resendMessageBuilder = arg;
    }

    /**
     * The provider itself, not its resolved value, is passed to CipherInitializer.
     */
    public static void setCipherProvider(PaymentApplication target, PreferencesProvider arg) {
        target.cipherProvider = arg;
    }

    /**
     * Its value receives the numeric ids scheduled in registerCardHandlers and cancelled in
     * handleSecurityResult.
     */
    public static void setTimerScheduler(PaymentApplication target, PreferencesProvider arg) {
        target.timerScheduler = arg;
    }

    public static void setCrashScope(PaymentApplication target, PreferencesProvider arg) {
        target.crashScope = arg;
    }

    /**
     * Its value is shared by SyncOnChangeListener and SyncLifecycleObserver.
     */
    public static void setCoroutineScope(PaymentApplication target, PreferencesProvider arg) {
        target.coroutineScope = arg;
    }

    public static void setDatabaseHelper(PaymentApplication target, PreferencesProvider arg) {
        target.databaseHelper = arg;
    }

    public static void setPlayback(PaymentApplication target, PreferencesProvider arg) {
        target.playback = arg;
    }

    public static void setDrawerManager(PaymentApplication target, PreferencesProvider arg) {
        target.drawerManager = arg;
    }

    public static void setClickCallback(PaymentApplication target, PreferencesProvider arg) {
        target.clickCallback = arg;
    }

    public static void setCancelMessageBuilder(PaymentApplication target, PreferencesProvider arg) {
        target.cancelMessageBuilder = arg;
    }

    /**
     * Passed unresolved to JsPaymentValidator in registerPipelineHandlers.
     */
    public static void setJsRunnerProvider(PaymentApplication target, PreferencesProvider arg) {
        target.jsRunnerProvider = arg;
    }

    public static void setLanguageManager(PaymentApplication target, PreferencesProvider arg) {
        target.languageManager = arg;
    }

    public static void setContextProvider(PaymentApplication target, PreferencesProvider arg) {
        target.contextProvider = arg;
    }

    public static void setLogoutAction(PaymentApplication target, PreferencesProvider arg) {
        target.logoutAction = arg;
    }

    /**
     * registerSecurityListeners skips all listener registration if this provider yields null.
     */
    public static void setMessageDispatcher(PaymentApplication target, PreferencesProvider arg) {
        target.messageDispatcher = arg;
    }

    public static void setMobileOperatorRepository(PaymentApplication target, PreferencesProvider arg) {
        target.mobileOperatorRepository = arg;
    }

    public static void setDeeplinkMessageBuilder(PaymentApplication target, PreferencesProvider arg) {
        target.deeplinkMessageBuilder = arg;
    }

    public static void setMessageHandlerRegistry(PaymentApplication target, PreferencesProvider arg) {
        target.messageHandlerRegistry = arg;
    }

    public static void setPeriodicTaskManager(PaymentApplication target, PreferencesProvider arg) {
        target.periodicTaskManager = arg;
    }

    /**
     * Read several times per startup, and also passed unresolved to SessionLifecycleCallbacks.
     */
    public static void setSettingsStore(PaymentApplication target, PreferencesProvider arg) {
        target.settingsStore = arg;
    }

    public static void setStoreProvider(PaymentApplication target, PreferencesProvider arg) {
        target.storeProvider = arg;
    }
}
