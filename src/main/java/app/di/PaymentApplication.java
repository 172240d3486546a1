/*
 * Android application base that, on startup, loads a native library and then fills many static
 * holders and registries with providers and handlers. These come from injected PreferencesProvider
 * fields, each resolved with get() and cast to the type the calling method needs. The fields must
 * be assigned, for example through PaymentAppFieldSetters, before onCreate runs. onCreate blocks
 * until the native library is loaded, runs a native check, starts a queue worker and calls the
 * base onCreate, then calls the register methods in a fixed order. The static component, set by
 * createComponent, backs getInstance, getComponent, getSettings and getContext.
 * handleSecurityResult runs at the end of onCreate and again on each return to the foreground.
 */
package app.di;

import android.app.Activity;
import android.content.Context;

import app.activity.ActivityCacheInvalidator;
import app.analytics2.AnalyticsEvents;
import app.context.AppContextHolder;
import applock.AppLockLifecycleCallbacks;
import ui.theme.ClickCallback;
import alvibex.BalanceIntentPreparer;
import alvibex.AlviBexLauncherImpl;
import app.charge.FrequentlyPickerLauncher;
import app.charge.RecentChargeManager;
import app.charge.DorraToIntentFactory;
import charging.FrequentlyPickerHolder;
import charging.RecentChargeHolder;
import charging.SimChargeHolder;
import cipher.init.CipherInitializer;
import app.AppLifecycleListener;
import app.BaseApplication;
import app.DatabaseSpec;
import crash.report.SentryInitializer;
import app.startup.CrashReportingInitializer;
import app.dashboard5.DashboardSyncPolicy;
import app.feature.beta.HandlerRegistry;
import app.holder.BillDestination;
import app.holder.ChargeDestination;
import app.holder.ProviderHolder;
import app.holder.NavigationHolder;
import app.holder.PaymentDestination;
import app.holder.ReportDestination;
import app.holder.TopupDestination;
import device.DeviceInfo;
import app.di2.AppComponent;
import app.di2.AppDependencyProvider;
import app.resources14.ScreenDensity;
import app.domain.LocalBroadcaster;
import app.domain.MessageHandlerRegistry;
import app.domain.SuspendMessageHandler;
import dsign.intent.DigitalSignIntentFactory;
import dsign.intent.HybridIntentFactory;
import app.analytics.sync.DynamicProxySyncChecker;
import errorhandling.DefaultErrorHandler;
import errors.ErrorHandlerHolder;
import analytics.events.SecurityEventsKt;
import hybridlinks.HybridIntentProviderHolder;
import hybridpage.HybridPageHolder;
import hybridpage.TitleProviderHolder;
import hybrid.title.HybridTitleProvider;
import app.handler.AlternateIntentProvider;
import app.handler.DefaultIntentProvider;
import app.data.items.ItemRepository;
import app.charge.launcher.TertiaryProviderHolder;
import app.charge.launcher.PrimaryProviderHolder;
import app.charge.launcher.SecondaryProviderHolder;
import app.lifecycle.AppConfigLifecycle;
import app.lifecycle.Logger2;
import app.base.ContextProvider;
import app.base.LanguageManager;
import app.base.ResolverHolder;
import app.locator.DependencyLocator;
import app.locator.OperatorRepositoryLocator;
import app.logging.AppLogger;
import app.message4.MessageDispatcher;
import app.events.MessageBuilder;
import nativeloader.NativeLibraryLoader;
import app.resources5.DeepLinkNavigator;
import app.resources5.DrawerAction2;
import app.resources5.ImageShareAction;
import app.resources5.LogoutAction;
import app.resources5.PassengerIntentProvider;
import app.resources5.PeriodicTaskAction;
import app.resources5.RecentTransactionProvider;
import app.resources5.SyncOnChangeListener;
import app.resources5.TransactionRecordRepository;
import notification2.InAppMessageHandler;
import notification2.SyncResultChecker;
import mobileoperator2.MobileOperatorLifecycle;
import app.operator.MobileOperatorRepository;
import app.payment2.JsPaymentValidator;
import app.deeplink.PeriodicTaskManager;
import profilesync.ProfileSyncValidator;
import provider.PreferencesProvider;
import report.view.ReportViewFactory;
import app.security.AppLifecycleObserver;
import app.security.ApplicationStateBroadcaster;
import app.security.DeviceInfoCollector;
import app.security.Playback;
import app.security.Switchable;
import servicesync.VelvaTroVerifier;
import app.session6.SessionLifecycleCallbacks;
import app.session.manager.SessionHandler;
import app.sidebar.DrawerManager;
import app.settings.SizeConfig;
import startup.StartupController;
import di.module.AppDatabaseHelper;
import di.module.SettingsStore;
import app.subscription2.SubscriptionRepository;
import sync4.SyncDataChecker;
import syncflow.SyncFlowChecker;
import sync6.SyncChecker;
import zendevik.ZendeVikValidator;
import sync5.SyncLifecycleObserver;
import app.sync6.SyncStatusChecker;
import app.sync.SyncTypeChecker;
import app.command.TimerScheduler;
import timezone.TehranTimeZoneFixer;
import analytics.tracking.AnalyticsDispatcher;
import analytics.tracking.PushMessageHandler;
import app.warmup.WarmupTask;
import database.QueueWorker;
import wrapper.WrapperHandlerHolder;

import com.cyvirel.app.hybrid.HybridAccessLogIntentProvider;
import com.cyvirel.app.models.profile.internet.DefaultInternetSecondaryProvider;
import com.cyvirel.app.models.profile.internet.DefaultPrimaryInternetProvider;
import com.cyvirel.app.models.profile.internet.MciPrimaryInternetProviderHolder;
import com.cyvirel.app.mvp.card.CardDeepLinkHandler;
import com.webengage.personalization.WEPersonalization;

import ir.welvotra.android.appayment.card.ShaparakBinsUpdater;
import ir.welvotra.android.core.security.core.ApNet;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import kotlinx.coroutines.CoroutineScope;

/**
 * Abstract, so a subclass supplies whatever BaseApplication leaves open; getDependencyGraph is
 * called here but not defined in this class.
 */
public abstract class PaymentApplication extends BaseApplication {

    /**
     * Each field's get() result is cast at its point of use, so a provider returning the wrong
     * type fails with ClassCastException only when that method runs.
     */
    public PreferencesProvider analyticsProvider;
    public PreferencesProvider textMessageBuilder;
    public PreferencesProvider playback;
    public PreferencesProvider clickCallback;
    public PreferencesProvider deeplinkMessageBuilder;
    public PreferencesProvider mobileOperatorRepository;
    public PreferencesProvider databaseHelper;
    public PreferencesProvider appLifecycleListener;
    public PreferencesProvider sessionHandler;
    public PreferencesProvider templateMessageBuilder;
    public PreferencesProvider timerScheduler;
    public PreferencesProvider messageDispatcher;
    public PreferencesProvider languageManager;
    public PreferencesProvider switchable;
    public PreferencesProvider crashScope;
    public PreferencesProvider contextProvider;
    public PreferencesProvider itemRepository;
    public PreferencesProvider databaseSpec;
    public PreferencesProvider cipherProvider;
    public PreferencesProvider periodicTaskManager;
    public PreferencesProvider settingsStore;
    public PreferencesProvider errorMessageBuilder;
    public PreferencesProvider subscriptionRepository;
    public PreferencesProvider secondaryStore;
    public PreferencesProvider suspendMessageHandler;
    public PreferencesProvider resendMessageBuilder;
    public PreferencesProvider coroutineScope;
    public PreferencesProvider jsRunnerProvider;
    public PreferencesProvider cancelMessageBuilder;
    public PreferencesProvider drawerManager;
    public PreferencesProvider storeProvider;
    public PreferencesProvider logoutAction;
    public PreferencesProvider messageHandlerRegistry;

    /**
     * Throws NullPointerException if createComponent has not yet assigned component.
     */
    public static PaymentApplication getInstance() {
        return (PaymentApplication) component.getApplication();
    }

    public static AppComponent getComponent() {
        return component;
    }

    /**
     * Goes through the component's application and not through this instance, so it works from
     * static code.
     */
    public static DatabaseSpec getSettings() {
        return getInstance().getDependencyGraph();
    }

    /**
     * Returns the application context as wrapped by the component's logger, not the raw
     * application.
     */
    public static Context getContext() {
        return component.getLogger().wrapContext(component.getApplication());
    }

    /**
     * Static and publicly assignable; stays null until createComponent runs.
     */
    public static AppComponent component;

    public final void registerRuntimeHooks() {
        OperatorRepositoryLocator.INSTANCE.setProvider(new AlviBexLauncherImpl());
        DependencyLocator.INSTANCE.setProvider(new BalanceIntentPreparer());
    }

    /**
     * The dispatcher receives six builders resolved from fields, plus a new InAppMessageHandler,
     * in this order; if the dispatcher is null nothing is registered. The builder providers'
     * values are not checked for null.
     */
    public final void registerSecurityListeners() {
        MessageDispatcher dispatcher = (MessageDispatcher) messageDispatcher.get();
        if (dispatcher != null) {
            dispatcher.addListener((MessageBuilder) textMessageBuilder.get());
            dispatcher.addListener((MessageBuilder) deeplinkMessageBuilder.get());
            dispatcher.addListener((MessageBuilder) templateMessageBuilder.get());
            dispatcher.addListener((MessageBuilder) errorMessageBuilder.get());
            dispatcher.addListener((MessageBuilder) cancelMessageBuilder.get());
            dispatcher.addListener((MessageBuilder) resendMessageBuilder.get());
            dispatcher.addListener(new InAppMessageHandler());
        }
    }

    public final void registerEventHandlers() {
        // A null registry skips both handlers; the suspend handler's own value is not checked.
        final MessageHandlerRegistry registry = (MessageHandlerRegistry) messageHandlerRegistry.get();
        if (registry != null) {
            registry.add(new PushMessageHandler());
            registry.add((SuspendMessageHandler) suspendMessageHandler.get());
        }
    }

    public final void registerWrapperHandlers() {
        WrapperHandlerHolder.Companion.setFactory(new HybridIntentFactory());
    }

    public final void registerNavigationHandlers() {
        SimChargeHolder.INSTANCE.setProvider(new DorraToIntentFactory());
        RecentChargeHolder.INSTANCE.setProvider(new RecentChargeManager());
        FrequentlyPickerHolder.INSTANCE.setProvider(new FrequentlyPickerLauncher());
    }

    /**
     * Unlike most register methods there is no null check here; a null repository throws during
     * onCreate.
     */
    public final void startCoroutineProcessors() {
        SubscriptionRepository subscriptionRepository = (SubscriptionRepository) this.subscriptionRepository.get();
        subscriptionRepository.addListener(new SyncOnChangeListener((ItemRepository) itemRepository.get(),
                (CoroutineScope) coroutineScope.get()));
    }

    public final void registerPipelineHandlers() {
        // The repository tracks twelve checkers in this order; a null repository skips all of
        // them.
        ItemRepository repo = (ItemRepository) this.itemRepository.get();
        if (repo != null) {
            repo.track(new SyncResultChecker());
            repo.track(new DashboardSyncPolicy());
            repo.track(new SyncStatusChecker());
            repo.track(new SyncTypeChecker());
            repo.track(new SyncFlowChecker());
            // Receives the provider rather than its value, so the JS runner is resolved later,
            // inside the validator.
            repo.track(new JsPaymentValidator(jsRunnerProvider));
            repo.track(new VelvaTroVerifier());
            repo.track(new ProfileSyncValidator());
            repo.track(new ZendeVikValidator());
            repo.track(new SyncChecker());
            repo.track(new SyncDataChecker());
            repo.track(new DynamicProxySyncChecker());
        }
    }

    public final void registerCrashReporters() {
        SizeConfig.INSTANCE.setValue(new ReportViewFactory());
    }

    @Override
    public void notifyBackground(Activity activity) {
        // The base class is notified first, then the click callback.
        super.notifyBackground(activity);
        final ClickCallback clickCallback = (ClickCallback) this.clickCallback.get();
        if (clickCallback != null) {
            // Any exception from the callback is logged and dropped, so moving to the background
            // never throws from here.
            try {
                clickCallback.onClick();
            } catch (Exception ex) {
                AppLogger.logException(ex);
            }
        }
    }

    @Override
    public void notifyForegroundReturned(Activity activity, long backgroundMillis) {
        // The same handling as at the end of onCreate runs again on every return, whatever
        // backgroundMillis is.
        super.notifyForegroundReturned(activity, backgroundMillis);
        handleSecurityResult();
    }

    @Override
    public List getLifecycleListeners() {
        ArrayList listeners = new ArrayList();
        DatabaseSpec settings = getDependencyGraph();
        listeners.add(new AppConfigLifecycle(settings));
        listeners.add(new TehranTimeZoneFixer());
        // The same stored long is read again for CrashReportingInitializer on the next statement;
        // settingsStore.get() is called again each time.
        listeners.add(new SentryInitializer(((SettingsStore) this.settingsStore.get()).getLong("ap"),
                ((DatabaseSpec) this.databaseSpec.get()).getTimeout()));
        listeners.add(new CrashReportingInitializer(((SettingsStore) this.settingsStore.get()).getLong("ap"),
                (CoroutineScope) this.crashScope.get()));
        listeners.add(new CipherInitializer(cipherProvider));
        // The device info collector gets a context wrapped by the language manager, not this
        // application directly.
        listeners.add(new AppLifecycleObserver(new DeviceInfoCollector(((LanguageManager) this.languageManager.get()).wrapContext(this),
                (SettingsStore) this.settingsStore.get(), (Playback) this.playback.get())));
        listeners.add(new AppLockLifecycleCallbacks(this));
        listeners.add(new AppContextHolder());
        listeners.add(new ScreenDensity());
        listeners.add(new ActivityCacheInvalidator(this));
        listeners.add(new MobileOperatorLifecycle((MobileOperatorRepository) this.mobileOperatorRepository.get()));
        // Added without a null check, so a null value from the provider becomes a null entry in
        // the list.
        listeners.add((AppLifecycleListener) this.appLifecycleListener.get());
        listeners.add(new SyncLifecycleObserver(
                (ItemRepository) this.itemRepository.get(), (CoroutineScope) this.coroutineScope.get()));
        // The session callbacks get the settings provider itself together with the resolved
        // session handler.
        listeners.add(new SessionLifecycleCallbacks(this.settingsStore, (SessionHandler) this.sessionHandler.get()));
        return listeners;
    }

    /**
     * Does nothing to timers when the switchable value is null, but the network state is logged in
     * every case.
     */
    public final void handleSecurityResult() {
        Switchable switchable = (Switchable) this.switchable.get();
        if (switchable != null) {
            // isOn is checked before isLocked, so when both are true only timer 404 is cancelled;
            // these are ids that registerCardHandlers scheduled, and only when neither flag is set
            // does the switchable toggle.
            if (switchable.isOn()) {
                ((TimerScheduler) this.timerScheduler.get()).cancel(404L);
            } else if (switchable.isLocked()) {
                ((TimerScheduler) this.timerScheduler.get()).cancel(405L);
            } else {
                switchable.toggle();
            }
        }
        AnalyticsEvents.Companion.logNetworkState(this);
    }

    /**
     * Reading the version through getWritableDatabase opens the database first, so this also fails
     * quietly when the database cannot be opened.
     */
    public final void logDatabaseVersion() {
        // Failures while reading the database version are ignored.
        try {
            Logger2.debug("easypayment-tag",
                    String.valueOf(((AppDatabaseHelper) databaseHelper.get()).getWritableDatabase().getVersion()));
        } catch (Exception e) {
        }
    }

    public void onCreate() {
        // The latch lets one of two loading paths release startup: the direct system load, or the
        // fallback loader's onSuccess callback.
        final CountDownLatch latch = new CountDownLatch(1);
        try {
            System.loadLibrary("apnet");
            latch.countDown();
        } catch (Throwable t) {
            // Runs only when System.loadLibrary throws, including on UnsatisfiedLinkError, which
            // is why Throwable is caught.
            NativeLibraryLoader.getInstance().loadLibrary(this, "apnet", new NativeLibraryLoader.LoadListener() {
                @Override
                public void onFailure(Throwable throwable) {
                    // A failure in the fallback loader is rethrown unchecked from inside the
                    // callback.
                    throw new RuntimeException(throwable);
                }

                @Override
                public void onSuccess() {
                    latch.countDown();
                }
            });
        }
        try {
            // Blocks the calling thread, normally the main thread, until the library is loaded;
            // interruption is turned into an unchecked exception.
            latch.await();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }

        try {
            // Needs the native library loaded above; any exception aborts startup.
            ApNet.INSTANCE.calc3();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // These two steps run before the base class's onCreate.
        logDatabaseVersion();
        new QueueWorker().start();
        // The register calls below follow the base onCreate, in a fixed order that decides which
        // holders are filled before later calls read them.
        super.onCreate();
        DeviceInfo.init(this);
        registerWrapperHandlers();
        registerNetworkHooks();
        registerCrashReporters();
        registerDeepLinks();
        registerAnalytics();
        registerFeatureModules();
        registerConfigHandlers();
        registerNavigationHandlers();
        registerInternetProfiles();
        startCoroutineProcessors();
        registerRuntimeHooks();
        registerMvpBindings();
        registerEventHandlers();
        registerSecurityListeners();
        registerCardHandlers();
        registerPipelineHandlers();
        registerErrorHandlers();

        // Analytics and personalization are initialised only when the settings report encryption
        // as off.
        if (!getSettings().isEncrypted()) {
            AnalyticsDispatcher.INSTANCE.init(this, (SettingsStore) this.settingsStore.get(), getSettings().getVersion());
            WEPersonalization.get().init();
        }

        // Called only for its effect; the returned instance is discarded.
        LocalBroadcaster.getInstance(this);

        ((Playback) this.playback.get()).stop();
        // The playback value is stopped first, with no null check, and then the same handling as a
        // foreground return runs.
        handleSecurityResult();
    }

    /**
     * Must run before getInstance, getComponent, getSettings or getContext, which all dereference
     * component.
     */
    public void createComponent() {
        component = new AppDependencyProvider(this);
    }

    public final void registerDeepLinks() {
        HybridIntentProviderHolder.INSTANCE.setProvider(new HybridAccessLogIntentProvider(getApplicationContext()));
    }

    public final void registerCardHandlers() {
        // A null scheduler skips every registration below.
        TimerScheduler timerFactory = (TimerScheduler) timerScheduler.get();
        if (timerFactory != null) {
            // Each task is registered under a numeric id; handleSecurityResult later cancels ids
            // 404 and 405 from this set.
            timerFactory.schedule(8585L, new ShaparakBinsUpdater(getApplicationContext()));
            timerFactory.schedule(404L, new ApplicationStateBroadcaster(
                    getApplicationContext(),
                    SecurityEventsKt.debuggerEvent()));
            timerFactory.schedule(405L, new ApplicationStateBroadcaster(
                    getApplicationContext(),
                    SecurityEventsKt.debuggableEvent()));
            timerFactory.schedule(406L, new ApplicationStateBroadcaster(
                    getApplicationContext(),
                    SecurityEventsKt.serialVersionEvent()));
            timerFactory.schedule(407L, new ApplicationStateBroadcaster(
                    getApplicationContext(),
                    SecurityEventsKt.stackTraceEvent()));
            timerFactory.schedule(408L, new ApplicationStateBroadcaster(
                    getApplicationContext(),
                    SecurityEventsKt.rootEvent()));
            timerFactory.schedule(409L, new ApplicationStateBroadcaster(
                    getApplicationContext(),
                    SecurityEventsKt.emulatorEvent()));

            // Of the three startup controllers only id 8565 gets true.
            timerFactory.schedule(8576L, new StartupController(getApplicationContext(), false));
            timerFactory.schedule(8565L, new StartupController(getApplicationContext(), true));
            timerFactory.schedule(8567L, new StartupController(getApplicationContext(), false));

            // Id 8567 is passed a second time here; what a repeated id does depends on
            // TimerScheduler.schedule.
            timerFactory.schedule(8567L, new WarmupTask(getApplicationContext()));
            timerFactory.schedule(8568L, new WarmupTask(getApplicationContext()));
        }
    }

    public final void registerConfigHandlers() {
        HybridPageHolder.Companion.setProvider(new HybridIntentFactory());
        TitleProviderHolder.Companion.setProvider(new HybridTitleProvider());
    }

    public final void registerFeatureModules() {
        // Several destination holders get values built from resolved providers, with no null
        // checks on those values.
        NavigationHolder.INSTANCE.setCallback(new DrawerAction2((DrawerManager) drawerManager.get()));
        PaymentDestination.INSTANCE.setValue(new RecentTransactionProvider(
                (LanguageManager) languageManager.get(),
                (SettingsStore) settingsStore.get()));
        ReportDestination.INSTANCE.setValue(new ImageShareAction());
        BillDestination.INSTANCE.setValue(new TransactionRecordRepository());
        TopupDestination.INSTANCE.setValue(new PeriodicTaskAction((PeriodicTaskManager) periodicTaskManager.get()));
        ProviderHolder.INSTANCE.setProvider(new LogoutAction(
                (com.cyvirel.app.managers.logout.LogoutAction) logoutAction.get()));
        ChargeDestination.INSTANCE.setValue(new PassengerIntentProvider());
    }

    public final void registerMvpBindings() {
        // Ids 13 and 14 each get their own CardDeepLinkHandler instance.
        HandlerRegistry.register(13, new CardDeepLinkHandler());
        HandlerRegistry.register(14, new CardDeepLinkHandler());
        HandlerRegistry.register(16, new DeepLinkNavigator());
    }

    public final void registerAnalytics() {
        DefaultIntentProvider.INSTANCE.setHandler(new HybridIntentFactory());
        AlternateIntentProvider.INSTANCE.setHandler(new DigitalSignIntentFactory());
    }

    public final void registerErrorHandlers() {
        ErrorHandlerHolder.INSTANCE.setProvider(new DefaultErrorHandler());
    }

    public final void registerNetworkHooks() {
        // The resolver holder is left unset when the provider yields null.
        ContextProvider provider = (ContextProvider) contextProvider.get();
        if (provider != null) {
            ResolverHolder.INSTANCE.setResolver(provider);
        }
    }

    public final void registerInternetProfiles() {
        // Each internet profile holder gets a new default instance, with no dependency on the
        // injected fields.
        PrimaryProviderHolder.INSTANCE.setProvider(new DefaultPrimaryInternetProvider());
        TertiaryProviderHolder.INSTANCE.setProvider(new MciPrimaryInternetProviderHolder());
        SecondaryProviderHolder.INSTANCE.setProvider(new DefaultInternetSecondaryProvider());
    }
}
