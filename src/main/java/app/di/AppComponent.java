package app.di;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import api.request.ApiFactory;
import api.request.EventListener;
import api.request.TimestampProvider;
import api.request.TransactionCounter;
import app.AppLifecycleListener;
import app.DatabaseBinder;
import app.DatabaseCallbacks;
import app.config.LifecycleStateChecker;
import app.config.LifecycleToggler;
import app.foreground.ForegroundCheckerImpl;
import app.foreground.NavigationPolicy;
import state.Toggle;
import util.flag.AtomicToggleState;
import app.DatabaseSpec;
import app.ads.AdsApi;
import app.api.ServiceFactory;
import app.backup.BackupRestoreManager;
import app.base.ContextProvider;
import app.base.LanguageManager;
import app.base.LanguageManagerImpl;
import app.base.LocalizedContextProvider;
import app.base.TypefaceManager;
import app.callback3.Decryptor;
import app.callback3.Encryptor;
import app.callback3.KeyLoader;
import app.callback3.KeyProvider;
import app.callback3.NativeReadyCheck;
import app.cipher2.CipherStoreFactory;
import app.cipher2.ProvidesModule;
import app.crypto5.AesGcmCipher;
import app.crypto5.KeyManager;
import app.di.module.HfModule;
import app.security.keystore.AesKeyFactory;
import app.security.keystore.KeyMaterialProvider;
import app.security.keystore.SharedPreferencesKeyStore;
import app.text2.CipherManager;
import crypto.CipherContract;
import crypto.NativeCipher;
import crypto2.AesKeyManager;
import app.command.TimerScheduler;
import app.config5.ConfigStore;
import app.database.migration.AppDatabaseMigration;
import app.display.ContextDisplayer;
import app.subscription.AddSubscriptionObserverUseCase;
import app.subscription.GetSubscriptionUseCase;
import app.subscription.NotifySubscriptionStateChangedUseCase;
import app.subscription.RemoveSubscriptionObserverUseCase;
import app.subscription.SubscriptionStateUseCase;
import app.subscription.UpdateSubscriptionUseCase;
import app.subscription.data.SubscriptionDao;
import app.subscription2.SubscriptionControllerImpl;
import app.subscription2.SubscriptionRepository;
import subscription.data.LoadingStateHolder;
import subscription.data.SubscriptionRepositoryImpl;
import command.AddCommandUseCaseImpl;
import command.CommandQueryUseCaseImpl;
import command.DeleteCommandUseCaseImpl;
import command.RemoveCommandsForIdUseCaseImpl;
import command.RunAllCommandForIdUseCaseImpl;
import command.SaveCommandUseCaseImpl;
import store.timed.TimedItemStore;
import app.core.cache.CacheLoader;
import app.core.values.ValueProvider;
import app.pending.ClearableStore;
import app.core2.Invalidatable;
import app.data.items.ItemRepository;
import app.di.module.AppModule;
import app.di3.NetworkModule;
import app.di6.ApplicationProvider;
import app.di6.ContextModule;
import app.domain.MessageHandlerRegistry;
import app.domain.NotificationHandlerSet;
import app.frequently.FrequentlyDestCardDao;
import app.frequently2.FrequentlyInputListener;
import app.frequently2.FrequentlyPreferenceStore;
import app.js.runner.MediaManager;
import app.js.runner.RhinoJsRunner;
import app.message4.MessageDispatcher;
import app.migration.MigrationManager;
import app.navigation.ActivityResolver;
import app.network.HttpFactory;
import app.network.SocketTracker;
import app.session.manager.SessionHandler;
import app.operator.MobileOperatorRepository;
import app.rawresource.RawResourceReader;
import app.security.HookDetector;
import app.security.Playback;
import app.security.Switchable;
import app.security.ThreatMonitor;
import app.sync2.SyncRepository;
import app.text2.TextFilter;
import app.timesync.ServerTimeManager;
import app.transactions3.TransactionRecordDao;
import app.wallet3.OtpTimerStore;
import applock.AppLockManager;
import applock.LoginAttemptStore;
import auth.token.SessionController;
import com.cyvirel.app.EasyPaymentApp;
import com.cyvirel.app.mvp.payment.InquiryLogic;
import dagger.internal.DoubleCheck;
import di.module.AppDatabaseHelper;
import di.module.ApplicationModule;
import di.module.PreferencesModule;
import di.module.SettingsModule;
import di.module.SettingsStore;
import di.module.StorageModule;
import event.pending.Reporter;
import event.pending.Sender;
import event.pending.Verifier;
import ir.welvotra.android.appayment.card.CardDao;
import ir.welvotra.android.appayment.card.CardManager;
import ir.welvotra.android.appayment.card.CardManager2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import obmemex.usecase.FlagSuspendB;
import obmemex.usecase.SuspendCleanup;
import obmemex.usecase.SuspendReset;
import provider.PreferencesProvider;
import reflection.ClassResolver;
import session.SessionSource;
import sync.state.DataWiper;
import ui.theme.ThemeController;

/**
 * The application component, written in the style of the generated factories: one double-checked
 * provider per singleton binding, each built from its module or its class's constructor and
 * resolved on first use; configure() injects the application. It is every entry point the code
 * looks up on the application (BaseActivity's interfaces), and hands out the activity components.
 *
 * A binding whose implementation is not in the tree yet is {@link #unbound}: it fails with its
 * name when first resolved, and nowhere sooner.
 */
public final class AppComponent extends BaseActivity implements dagger.hilt.internal.GeneratedComponent, ClassResolver {

    private final ContextModule contextModule;
    private final AppModule appModule = new AppModule();
    private final StorageModule storageModule = new StorageModule();
    private final NetworkModule networkModule = new NetworkModule();

    private final Provider<Application> application;
    private final Provider<DatabaseSpec> appConfig;
    private final Provider<ActivityResolver> activityResolver;
    private final Provider<SharedPreferences> sharedPreferences;
    private final Provider<KeyMaterialProvider> keyGenerator;
    private final Provider<KeyManager> keyManager;
    private final Provider<AesKeyManager> aesKeyManager;
    private final Provider<CipherContract> nativeCipher;
    private final Provider<TextFilter> textFilter;
    private final Provider<SettingsStore> settingsStore;
    private final Provider<AppDatabaseHelper> databaseHelper;
    private final Provider<LanguageManager> languageManager;
    private final Provider<TypefaceManager> typefaceManager;
    private final Provider<ContextProvider> contextProvider;
    private final Provider<X509TrustManager> trustManager;
    private final Provider<SSLSocketFactory> socketFactory;
    private final Provider<TimestampProvider> timestampProvider;
    private final Provider<CoroutineScope> coroutineScope;
    private final Provider<MediaManager> scriptRunner;
    private final Provider<MessageHandlerRegistry> messageHandlerRegistry;
    private final Provider<CardDao> cardDao;
    private final Provider<TransactionRecordDao> transactionRecordDao;
    private final Provider<FrequentlyDestCardDao> frequentlyDestCardDao;
    private final Provider<OtpTimerStore> otpTimerStore;
    private final Provider<TimedItemStore> commandStore;
    private final Provider<TimerScheduler> timerScheduler;
    private final Provider<subscription.SubscriptionRepository> subscriptionStore;
    private final Provider<SubscriptionRepository> subscriptionController;
    final Provider<Playback> playback;
    final Provider<Switchable> switchable;
    private final Provider<FrequentlyInputListener> frequentInputChecker;
    private final Provider<AppLockManager> appLockManager;
    private final Provider<CardManager> cardSync;

    /**
     * Whether the app is in the foreground: written by BaseApplication's activity tracker (through
     * LifecycleToggler), read through the NavigationPolicy.
     */
    private final Provider<Toggle> appForeground = DoubleCheck.provider(AtomicToggleState::new);
    final Provider<NavigationPolicy> navigationPolicy = DoubleCheck.provider(() ->
            new ForegroundCheckerImpl(new LifecycleStateChecker(appForeground.get())));
    private final Provider<DatabaseCallbacks> databaseCallbacks = AppDatabaseMigration::new;
    private Provider<ConfigStore> configStore;
    private Provider<ThemeController> themeController;
    private Provider<ValueProvider> themeValues;
    private Provider<DataWiper> dataWiper;
    private final Provider<CacheLoader> scoreRepository = unbound("CacheLoader (app.core.cache.ScoreRepository)");
    private final Provider<ClearableStore> profileRepository = unbound("ClearableStore (app.pending.ProfileRepositoryImpl)");
    private Provider<MobileOperatorRepository> operatorRepository;
    private final Provider<ServiceFactory> serviceFactory = DoubleCheck.provider(new Provider<ServiceFactory>() {
        @Override
        public ServiceFactory get() {
            return new app.api.AuthServiceFactory(apiFactory.get(), networkModule.createTranRequestFactory(httpFactory.get(),
                    serverTimeManager.get(), languageManager.get(), settingsStore.get(), timestampProvider.get(), appConfig.get()),
                    sessionController.get(), settingsStore.get(), sessionHandler.get(),
                    new app.api.CriticalErrorDialogHandler(application.get(), dialogs.get(), messageListeners.get(), activityResolver.get()),
                    themeController.get());
        }
    });
    private Provider<ItemRepository> itemRepository;
    private final Provider<MessageDispatcher> messageDispatcher = DoubleCheck.provider(() -> {
        messagerepository.MessagePluginRepository plugins = new app.message.box.PluginRegistryImpl();
        app.message.domain.MessageRepository messages = new app.message.box.MessageRepository(
                new ir.welvotra.android.core.message.data.remote.DefaultMessageRemoteDataSource(this.lazyServices), navigationPolicy.get());
        messaging.FormattedMessageSender deeplinks = new app.message2.DeeplinkMessageParser();
        messaging.FormattedMessageSender json = new app.message2.JsonMessageParser();
        messaging.MessageSender parser = new app.message2.MessageParserChain(deeplinks, json,
                new app.message2.ShortLinkMessageParser(new app.message3.GetShortMessageImpl(messages, new app.message.box.KeyValueStore()), deeplinks, json));
        app.message3.MapSaver save = new app.message3.InsertMessageBoxImpl(new app.message3.SaveMessageBoxImpl(new app.message.box.MessageBoxRepositoryImpl(
                new app.message.dao.MessageBoxDao(getDatabaseHelper()), new app.message.dao.PendingMessageDao(getDatabaseHelper()))));
        return new app.message4.MessageHandlerImpl(new app.message3.ParseMessageImpl(parser),
                new app.message3.MessagePluginDispatcher(plugins, save), save, new app.message3.MessageCategoryDetectorImpl(plugins),
                new app.message3.MessageParserImpl(parser), new app.message3.MessageLoaderImpl(messages),
                new app.message3.InsertPendingMessageBoxImpl(new app.message.dao.PendingMessageDao(getDatabaseHelper())),
                new app.message3.MessagePluginRegistrar(plugins), new app.message3.MessagePluginHolder(plugins));
    });
    private final Provider<app.featureflags.FeatureFlagSource> featureFlagSource = DoubleCheck.provider(() -> {
        app.featureflag2.FeatureFlagRepository flags = new app.featureflag2.FeatureFlagRepositoryImpl(getSettingsStore());
        return new app.featureflags.FeatureRepositoryImpl(new app.featureflag3.FeatureFlagRepositoryAdapter(flags),
                new app.featureflag3.FeatureRepositoryHolder(flags), new app.featureflag3.FeatureUpdater(flags));
    });
    private final Provider<location2.LocationProvider> locationProvider = DoubleCheck.provider(() -> {
        location.LocationSource cache = new app.location.LocationRepositoryImpl(getTimerScheduler());
        return new app.location4.LocationProviderImpl(new app.location3.CachedLocationProvider(cache), new app.location3.LocationUpdater(
                new app.location2.DeviceLocationSource(getApplication(), new app.location3.CachedLocationWriter(cache))));
    });
    private final Provider<AdsApi> adsApi = DoubleCheck.provider(() -> {
        app.ads.domain.AdsRepository ads = new app.ads.report.AdsRepositoryImpl(
                new ir.welvotra.android.core.ads.data.datasource.remote.DefaultAdsRemoteDataSource(this.lazyServices),
                featureFlagSource.get(), locationProvider.get(), this.eventSender.get());
        app.ads.report2.AdsReportSubmitter reports = new app.ads.report2.SendAdsReportUseCaseImpl(ads);
        return new app.ads.AdsBannerServiceImpl(new app.ads.report2.AdsReportFetcher(ads, reports), new app.ads.report2.ClickReporterImpl(ads),
                new app.ads.report2.ImpressionReporterImpl(ads), new app.ads.report2.AdsConfigLoader(ads), reports);
    });
    private final Provider<RawResourceReader> rawResourceReader;
    private final Provider<ServerTimeManager> serverTimeManager;
    private final Provider<BackupRestoreManager> backupRestoreManager = unbound("BackupRestoreManager");
    private Provider<LoginAttemptStore> loginAttemptStore;
    private final Provider<Invalidatable> invalidatable;
    private final Provider<Verifier> rawEventSender = unbound("event.pending.Verifier");
    private final Provider<Reporter> platformEventSender = unbound("event.pending.Reporter");
    private final Provider<Sender> eventStore = unbound("event.pending.Sender");
    private final Provider<SyncRepository> cacheWarmer = unbound("app.sync2.SyncRepository");
    private final Provider<app.event2.EventSender> eventSender = unbound("app.event2.EventSender");
    private final Provider<InquiryLogic> inquiryLogic;
    private Provider<app.dialog3.FullscreenDialogNavigator> dialogs;
    private Provider<app.domain.ApiSet> messageListeners;
    private Provider<app.notification3.PushNotificationObserverRepository> pushObservers;
    private final Provider<SocketTracker> socketTracker;
    private final Provider<HttpFactory> httpFactory;
    final Provider<ApiFactory> apiFactory;
    private final Provider<EventListener> criticalErrorHandler = DoubleCheck.provider(new Provider<EventListener>() {
        @Override
        public EventListener get() {
            return new api.request.ApiErrorDialogHandler(application.get(), dialogs.get(), dataWiper.get(), messageListeners.get(),
                    activityResolver.get(), settingsStore.get(), languageManager.get());
        }
    });
    private Provider<SessionHandler> sessionHandler;
    final Provider<ContextDisplayer> contextDisplayer;
    final Provider<SessionController> sessionController;
    Provider<SessionSource> sessionSource;
    final Provider<MigrationManager> migrationManager = DoubleCheck.provider(app.migration.NoPendingMigration::new);
    private final Provider<FlagSuspendB> initTask = unbound("obmemex.usecase.FlagSuspendB");
    private final Provider<SuspendCleanup> preloadTask = unbound("obmemex.usecase.SuspendCleanup");
    private final Provider<SuspendReset> postTask = unbound("obmemex.usecase.SuspendReset");

    /**
     * The service factory resolved at each call, for the classes that only use it lazily (they may
     * be built before anything is requested).
     */
    private final ServiceFactory lazyServices = new ServiceFactory() {
        @Override
        public <T> T create(Class<T> service) {
            return serviceFactory.get().create(service);
        }
    };

    private AppComponent(ContextModule contextModule) {
        this.contextModule = contextModule;
        this.application = () -> ApplicationProvider.provideApplication(contextModule);
        this.appConfig = DoubleCheck.provider(() -> appModule.provideCoreComponent(application.get()));
        this.activityResolver = DoubleCheck.provider(() -> new ActivityResolver(asPreferences(configStore)));
        this.sharedPreferences = DoubleCheck.provider(() ->
                PreferencesModule.providePreferences(storageModule, application.get()));
        this.keyGenerator = DoubleCheck.provider(AesKeyFactory::new);
        this.keyManager = DoubleCheck.provider(() -> ProvidesModule.provide(new CipherStoreFactory(), keyGenerator.get()));
        this.aesKeyManager = DoubleCheck.provider(() -> new AesKeyManager(keyManager.get(), new AesGcmCipher(),
                new SharedPreferencesKeyStore(sharedPreferences.get()), keyGenerator.get(), new HfModule().provideHf()));
        this.nativeCipher = DoubleCheck.provider(NativeCipher::new);
        this.textFilter = DoubleCheck.provider(() -> new CipherManager(
                new KeyProvider(aesKeyManager.get()),
                new KeyLoader(nativeCipher.get()),
                new Encryptor(nativeCipher.get()),
                new Decryptor(nativeCipher.get()),
                new NativeReadyCheck(nativeCipher.get()),
                new app.callback3.CipherInitializer(aesKeyManager.get())));
        this.settingsStore = DoubleCheck.provider(() ->
                SettingsModule.provideSettings(storageModule, sharedPreferences.get(), textFilter.get()));
        this.databaseHelper = DoubleCheck.provider(() -> ApplicationModule.provideService(storageModule,
                application.get(), appConfig.get(), databaseCallbacks.get()));
        this.languageManager = DoubleCheck.provider(() -> new LanguageManagerImpl(application.get(), settingsStore.get()));
        this.typefaceManager = DoubleCheck.provider(() -> new TypefaceManager(application.get(), languageManager.get()));
        this.contextProvider = DoubleCheck.provider(() -> new LocalizedContextProvider(application.get(), languageManager.get()));
        this.trustManager = DoubleCheck.provider(() -> networkModule.createTrustManager(application.get()));
        this.socketFactory = DoubleCheck.provider(() -> networkModule.createSslSocketFactory(trustManager.get()));
        this.timestampProvider = DoubleCheck.provider(() -> new TransactionCounter(databaseHelper.get()));
        this.coroutineScope = DoubleCheck.provider(() -> CoroutineScopeKt.CoroutineScope(
                SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault())));
        this.scriptRunner = DoubleCheck.provider(RhinoJsRunner::new);
        this.messageHandlerRegistry = DoubleCheck.provider(NotificationHandlerSet::new);
        this.cardDao = DoubleCheck.provider(() -> new CardDao(application.get(), databaseHelper.get()));
        this.transactionRecordDao = DoubleCheck.provider(() -> new TransactionRecordDao(databaseHelper.get(), settingsStore.get()));
        this.frequentlyDestCardDao = DoubleCheck.provider(() -> new FrequentlyDestCardDao(textFilter.get(), databaseHelper.get()));
        this.otpTimerStore = DoubleCheck.provider(() -> new OtpTimerStore(settingsStore.get()));
        this.subscriptionStore = DoubleCheck.provider(() ->
                new SubscriptionRepositoryImpl(new SubscriptionDao(databaseHelper.get())));
        this.subscriptionController = DoubleCheck.provider(() -> {
            LoadingStateHolder observers = new LoadingStateHolder();
            subscription.SubscriptionRepository store = subscriptionStore.get();
            NotifySubscriptionStateChangedUseCase notify = new NotifySubscriptionStateChangedUseCase(observers);
            GetSubscriptionUseCase get = new GetSubscriptionUseCase(store);
            SubscriptionStateUseCase delete = new SubscriptionStateUseCase(notify, store);
            return new SubscriptionControllerImpl(new UpdateSubscriptionUseCase(get, delete, notify, store), get, delete,
                    new AddSubscriptionObserverUseCase(observers), new RemoveSubscriptionObserverUseCase(observers));
        });
        this.commandStore = DoubleCheck.provider(app.commands.CommandRegistry::new);
        this.timerScheduler = DoubleCheck.provider(() -> {
            TimedItemStore store = commandStore.get();
            RunAllCommandForIdUseCaseImpl runAll = new RunAllCommandForIdUseCaseImpl(store);
            return new app.command.CommandRegistry(new SaveCommandUseCaseImpl(store),
                    new DeleteCommandUseCaseImpl(store), runAll, new RemoveCommandsForIdUseCaseImpl(store, runAll),
                    new CommandQueryUseCaseImpl(store), new AddCommandUseCaseImpl(store));
        });
        this.playback = DoubleCheck.provider(() -> new ThreatMonitor(application.get(), coroutineScope.get(), timerScheduler.get()));
        this.switchable = DoubleCheck.provider(() -> new HookDetector(application.get(), timerScheduler.get()));
        this.cardSync = DoubleCheck.provider(() -> new CardManager(cardDao.get(), serviceFactory.get(), settingsStore.get()));
        this.frequentInputChecker = DoubleCheck.provider(() -> new FrequentlyPreferenceStore(settingsStore.get()));
        this.appLockManager = DoubleCheck.provider(() -> new ir.welvotra.android.core.applock.AppLockManager(
                application.get(), settingsStore.get(), activityResolver.get()));
        this.rawResourceReader = DoubleCheck.provider(() -> new RawResourceReader(application.get()));
        this.serverTimeManager = DoubleCheck.provider(() -> new ServerTimeManager(settingsStore.get()));
        this.socketTracker = DoubleCheck.provider(networkModule::createController);
        this.httpFactory = DoubleCheck.provider(() -> networkModule.createHttpClient(appConfig.get(),
                networkModule.createControlledSslSocketFactory(appConfig.get(), trustManager.get(), socketTracker.get()),
                trustManager.get(), networkModule.createHostnameVerifier(),
                networkModule.createConnectivityInterceptor(application.get(), switchable.get(), timerScheduler.get()),
                socketTracker.get(), networkModule.createDnsResolver()));
        this.apiFactory = DoubleCheck.provider(() -> networkModule.createApiClient(application.get(), appConfig.get(),
                httpFactory.get(), timestampProvider.get(), settingsStore.get(), languageManager.get(),
                networkModule.createApiUrlManager(appConfig.get()), serverTimeManager.get(), playback.get(),
                criticalErrorHandler.get(), sessionHandler.get(), timerScheduler.get()));
        // The wiper resolves what it clears only when it runs.
        this.dataWiper = DoubleCheck.provider(() -> new session3.SessionEventHandlerImpl(
                (EasyPaymentApp) application.get(), asPreferences(settingsStore), asPreferences(databaseHelper),
                asPreferences(itemRepository), asPreferences(textFilter), asPreferences(timerScheduler),
                asPreferences(scoreRepository), asPreferences(profileRepository), asPreferences(coroutineScope)));
        this.themeValues = DoubleCheck.provider(app.core.values.ThemeSchemeTable::new);
        this.themeController = DoubleCheck.provider(() -> new ui.theme.ThemeManager(settingsStore.get(), themeValues.get()));
        this.operatorRepository = DoubleCheck.provider(() -> new app.operator.MobileOperatorRepositoryImpl(itemRepository.get()));
        this.loginAttemptStore = DoubleCheck.provider(() -> new applock.PasscodeErrorNotifier(
                new applock.PasscodeStoragePreferences(settingsStore.get()), appLockManager.get()));
        // One token store, auth state and SessionManager (the Refreshable) serve the token handlers and the verification check.
        Provider<app.stream.MediaSource> authTokens = DoubleCheck.provider(() -> new app.stream.AuthPreferences(settingsStore.get()));
        Provider<app.auth.state.AuthStateSource> authState = DoubleCheck.provider(() -> new app.auth.state.AuthStateChecker(application.get(), authTokens.get(), serverTimeManager.get(), settingsStore.get()));
        Provider<app.applock.SessionManager> sessionManager = DoubleCheck.provider(() -> new app.applock.SessionManager(application.get(), apiFactory.get(), authTokens.get(), authState.get(),
                serverTimeManager.get(), settingsStore.get(), appLockManager.get(), loginAttemptStore.get(), appConfig.get(), playback.get()));
        this.sessionController = DoubleCheck.provider(() -> new auth.token.AuthTokenRepository(new app.authtoken.DefaultAuthTokenFactory(authState.get(), authTokens.get(),
                sessionManager.get(), appLockManager.get(), loginAttemptStore.get(), navigationPolicy.get()), authTokens.get(), authState.get(), settingsStore.get()));
        this.invalidatable = DoubleCheck.provider(() -> new app.core2.VerificationController(authState.get(), sessionManager.get(), settingsStore.get(), appLockManager.get()));
        this.sessionHandler = DoubleCheck.provider(() -> {
            // The in-memory session; session5.SessionRepository clears it on timer command 8567.
            sessionapi.SessionProvider sessions = new app.session5.SessionRepository(timerScheduler.get());
            return new app.session.manager.SessionRepositoryImpl(new app.callback4.SessionSaver(sessions),
                    new app.callback4.SessionProvider(sessions), new app.callback4.SessionClearAction(sessions));
        });
        this.itemRepository = DoubleCheck.provider(() -> {
            app.callbacks2.ItemRepository store = new sync3.SyncService(languageManager.get(),
                    new app.sync3.SyncRepository(application.get(), languageManager.get(), databaseHelper.get()),
                    new ir.welvotra.android.core.sync.data.remote.DefaultSyncRemoteDataSource(lazyServices));
            sync3.SyncObserverRegistry observers = new sync3.SyncObserverRegistry();
            sync3.PluginRegistry plugins = new sync3.PluginRegistry();
            app.sync5.RemoveSyncDataUseCase remove = new app.sync5.RemoveSyncDataUseCase(store);
            app.sync5.SyncPluginValidator validate = new app.sync5.SyncPluginValidator(plugins);
            app.sync5.UpdateSyncDataUseCase update = new app.sync5.UpdateSyncDataUseCase(store, observers, remove, validate);
            app.sync5.UpdateAllSyncDataUseCase updateAll = new app.sync5.UpdateAllSyncDataUseCase(store, update);
            return new app.data.items.SyncManagerImpl(
                    new app.sync5.ValidateAndUpdateSyncUseCase(store, remove, validate, update, coroutineScope.get()),
                    new app.sync5.SyncVersionUseCase(store, updateAll), updateAll,
                    new app.sync5.ClearSyncDataUseCase(store), new app.sync5.AddSyncDataUseCase(store), remove,
                    new app.sync5.RegisterSyncObserverUseCase(observers), new app.sync5.UnregisterSyncObserverUseCase(observers),
                    new app.sync5.RegisterSyncPluginUseCase(plugins), new app.sync5.UnregisterSyncPluginUseCase(plugins),
                    coroutineScope.get(), Dispatchers.getIO());
        });
        this.configStore = DoubleCheck.provider(() -> {
            // Without a stored appearance it answers the default (new design); its remote source
            // builds its service on the first fetch.
            app.config4.ServiceController appearance = new app.config3.AppearanceRepositoryImpl(settingsStore.get(),
                    new ir.welvotra.android.core.config.impl.data.remote.DefaultConfigRemoteDataSource(lazyServices), coroutineScope.get());
            return new app.appearance3.AppearanceManager(new app.appearance2.AppearanceSaverImpl(appearance),
                    new app.appearance2.FetchAppearanceImpl(appearance, new app.appearance2.AppearanceFetchPolicyImpl(appearance)),
                    new app.appearance2.AppearanceProviderImpl(appearance), new app.appearance2.AppearanceReportSenderImpl(appearance),
                    new app.appearance2.AppearanceEnabledCheckImpl(appearance));
        });
        this.sessionSource = DoubleCheck.provider(() -> {
            // The launcher's health check: "go to registration" opens -1006, "exit" shows the
            // app-not-working dialog.
            app.health.LiveCheckRepository health = new app.health.LiveCheckRepository(settingsStore.get(), textFilter.get(), dataWiper.get(),
                    new ir.welvotra.android.core.health.impl.data.remote.DefaultHealthRemoteDataSource(lazyServices),
                    sessionController.get(), new health.cache.PreferenceLiveCheckCacheStore(settingsStore.get()));
            app.health.HealthManager exits = new app.dialog.AppNotWorkingDialogHandler(application.get(), activityResolver.get(),
                    dialogs.get(), messageListeners.get());
            return new app.startup.health.StartupHealthChecker(new app.callbacks.HealthStatusCheckAdapter(health),
                    new app.callbacks.ServiceAvailabilityCheckAdapter(health), new app.callbacks.DataSyncCheckAdapter(health),
                    new app.callbacks.DeviceCheckAdapter(health), new app.callbacks.HealthRepositoryResetAdapter(health),
                    new app.callbacks.HealthMonitorStartAdapter(exits), new app.callbacks.HealthMonitorStopAdapter(exits),
                    new app.callbacks.HealthReporterAdapter(health));
        });
        this.dialogs = DoubleCheck.provider(() -> new app.dialog3.FullscreenDialogNavigator(application.get()));
        this.messageListeners = DoubleCheck.provider(app.domain.ApiSet::new);
        this.pushObservers = DoubleCheck.provider(app.notification3.PushNotificationObserverRepository::new);
        this.inquiryLogic = DoubleCheck.provider(() -> new InquiryLogic(application.get(), serviceFactory.get()));
        this.contextDisplayer = DoubleCheck.provider(app.display.NoOpQaLauncher::new);
    }

    /**
     * A binding the tree has no implementation of yet: resolving it says which one.
     */
    private static <T> Provider<T> unbound(String binding) {
        return () -> {
            throw new IllegalStateException("The app component has no binding for " + binding + " yet");
        };
    }

    private static <T> PreferencesProvider<T> asPreferences(Provider<T> provider) {
        return provider::get;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Injects the application with the providers PaymentApplication resolves during onCreate, and
     * hands it the navigation (the ClassResolver AppModule reads back from it) and the data wiper;
     * its theme values stay unset until the component binds them.
     */
    @Override
    public void configure(EasyPaymentApp app) {
        app.activityResolver = activityResolver.get();
        app.dataWiper = dataWiper.get();
        app.themeValues = themeValues.get();
        DatabaseBinder.bindConfig(app, new LifecycleToggler(appForeground.get()));
        PaymentAppFieldSetters.setDatabaseSpec(app, asPreferences(appConfig));
        PaymentAppFieldSetters.setSettingsStore(app, asPreferences(settingsStore));
        PaymentAppFieldSetters.setLanguageManager(app, asPreferences(languageManager));
        PaymentAppFieldSetters.setContextProvider(app, asPreferences(contextProvider));
        PaymentAppFieldSetters.setDatabaseHelper(app, asPreferences(databaseHelper));
        PaymentAppFieldSetters.setCoroutineScope(app, asPreferences(coroutineScope));
        PaymentAppFieldSetters.setCrashScope(app, asPreferences(coroutineScope));
        PaymentAppFieldSetters.setJsRunnerProvider(app, asPreferences(scriptRunner));
        PaymentAppFieldSetters.setMessageHandlerRegistry(app, asPreferences(messageHandlerRegistry));
        PaymentAppFieldSetters.setPlayback(app, asPreferences(playback));
        PaymentAppFieldSetters.setSwitchable(app, asPreferences(switchable));
        PaymentAppFieldSetters.setTimerScheduler(app, asPreferences(timerScheduler));
        PaymentAppFieldSetters.setItemRepository(app, asPreferences(itemRepository));
        PaymentAppFieldSetters.setMessageDispatcher(app, asPreferences(messageDispatcher));
        PaymentAppFieldSetters.setMobileOperatorRepository(app, asPreferences(operatorRepository));
        PaymentAppFieldSetters.setCipherProvider(app, asPreferences(textFilter));
        PaymentAppFieldSetters.setTextMessageBuilder(app, asPreferences(unbound("MessageBuilder (text)")));
        PaymentAppFieldSetters.setDeeplinkMessageBuilder(app, asPreferences(unbound("MessageBuilder (deep link)")));
        PaymentAppFieldSetters.setTemplateMessageBuilder(app, asPreferences(() -> new message.browser.NavigationIntentHandler(activityResolver.get())));
        PaymentAppFieldSetters.setErrorMessageBuilder(app, asPreferences(unbound("MessageBuilder (error)")));
        PaymentAppFieldSetters.setCancelMessageBuilder(app, asPreferences(() -> new ir.welvotra.android.appayment.card.CardBackgroundTaskHandler(cardSync.get(), navigationPolicy.get())));
        PaymentAppFieldSetters.setResendMessageBuilder(app, asPreferences(() -> new app.response2.ResponseActionHandler(dataWiper.get(), settingsStore.get(), activityResolver.get(), timerScheduler.get(), navigationPolicy.get())));
        PaymentAppFieldSetters.setSuspendMessageHandler(app, asPreferences(unbound("SuspendMessageHandler (app.push.PushMessageHandler)")));
        PaymentAppFieldSetters.setSubscriptionRepository(app, asPreferences(subscriptionController));
        PaymentAppFieldSetters.setSessionHandler(app, asPreferences(sessionHandler));
        // The injected (14th) lifecycle listener's implementation is not in the tree: a no-op stands in its place.
        PaymentAppFieldSetters.setAppLifecycleListener(app, asPreferences(() -> new AppLifecycleListener() { }));
        // No launcher-icon switcher in the tree: notifyBackground's own "none" path (a null callback).
        PaymentAppFieldSetters.setClickCallback(app, asPreferences(() -> null));
        PaymentAppFieldSetters.setDrawerManager(app, asPreferences(DoubleCheck.provider(() -> new app.sidebar.SideMenuProviderImpl(
                activityResolver.get(), themeController.get(), configStore.get()))));
        PaymentAppFieldSetters.setPeriodicTaskManager(app, asPreferences(unbound("PeriodicTaskManager")));
        PaymentAppFieldSetters.setLogoutAction(app, asPreferences(unbound("LogoutAction (DefaultLogoutManager)")));
        PaymentAppFieldSetters.setAnalyticsProvider(app, asPreferences(unbound("analytics provider")));
        PaymentAppFieldSetters.setSecondaryStore(app, asPreferences(unbound("secondary store")));
        PaymentAppFieldSetters.setStoreProvider(app, asPreferences(unbound("store provider")));
    }

    // ---- ClassResolver (APBaseActivity looks the navigation up on the component) --------------

    @Override
    public Class<?> resolveClass(int id) {
        return activityResolver.get().resolveClass(id);
    }

    // ---- AppDependencyProvider.Component ------------------------------------------------------

    @Override
    public Application getApplication() {
        return application.get();
    }

    @Override
    public MobileOperatorRepository getOperatorRepository() {
        return operatorRepository.get();
    }

    @Override
    public AppDatabaseHelper getDatabaseHelper() {
        return databaseHelper.get();
    }

    @Override
    public TypefaceManager getTypefaceManager() {
        return typefaceManager.get();
    }

    @Override
    public SettingsStore getSettingsStore() {
        return settingsStore.get();
    }

    @Override
    public TimestampProvider getTimestampProvider() {
        return timestampProvider.get();
    }

    @Override
    public TextFilter getTextFilter() {
        return textFilter.get();
    }

    @Override
    public LanguageManager getLanguageManager() {
        return languageManager.get();
    }

    @Override
    public X509TrustManager getTrustManager() {
        return trustManager.get();
    }

    @Override
    public DatabaseSpec getAppConfig() {
        return appConfig.get();
    }

    // ---- the settings store under the names its entry points give it --------------------------

    @Override
    public SettingsStore getPreferences() {
        return settingsStore.get();
    }

    @Override
    public SettingsStore getTracker() {
        return settingsStore.get();
    }

    @Override
    public SettingsStore getCardStore() {
        return settingsStore.get();
    }

    @Override
    public SettingsStore getItemState() {
        return settingsStore.get();
    }

    @Override
    public SettingsStore getResponse() {
        return settingsStore.get();
    }

    // ---- the app configuration ----------------------------------------------------------------

    @Override
    public DatabaseSpec getSettings() {
        return appConfig.get();
    }

    @Override
    public DatabaseSpec getTokenStore() {
        return appConfig.get();
    }

    // ---- navigation ---------------------------------------------------------------------------

    @Override
    public ClassResolver getProvider() {
        return activityResolver.get();
    }

    @Override
    public ClassResolver getWalletService() {
        return activityResolver.get();
    }

    @Override
    public ClassResolver getCardSettings() {
        return activityResolver.get();
    }

    // ---- language -----------------------------------------------------------------------------

    @Override
    public LanguageManager getLocaleProvider() {
        return languageManager.get();
    }

    // ---- storage ------------------------------------------------------------------------------

    @Override
    public TransactionRecordDao getTransactionStore() {
        return transactionRecordDao.get();
    }

    @Override
    public TransactionRecordDao getRecordManager() {
        return transactionRecordDao.get();
    }

    @Override
    public TransactionRecordDao getTransactionsRepository() {
        return transactionRecordDao.get();
    }

    @Override
    public FrequentlyDestCardDao getBelvoTixRepository() {
        return frequentlyDestCardDao.get();
    }

    @Override
    public CardDao getCardRepository() {
        return cardDao.get();
    }

    @Override
    public CardDao getUserCardRepository() {
        return cardDao.get();
    }

    @Override
    public OtpTimerStore getOtpTimerStore() {
        return otpTimerStore.get();
    }

    @Override
    public RawResourceReader getRawResourceReader() {
        return rawResourceReader.get();
    }

    // ---- cards --------------------------------------------------------------------------------

    @Override
    public CardManager2 getCardManager() {
        return cardSync.get();
    }

    @Override
    public CardManager getCardDataSource() {
        return cardSync.get();
    }

    @Override
    public CardManager2 getCardProcessor() {
        return cardSync.get();
    }

    // ---- network ------------------------------------------------------------------------------

    @Override
    public ServiceFactory getServiceFactory() {
        return serviceFactory.get();
    }

    @Override
    public ServiceFactory getRetrofit() {
        return serviceFactory.get();
    }

    @Override
    public ServiceFactory getApiService() {
        return serviceFactory.get();
    }

    @Override
    public SSLSocketFactory getSocketFactory() {
        return socketFactory.get();
    }

    @Override
    public ServerTimeManager getTimeProvider() {
        return serverTimeManager.get();
    }

    @Override
    public AdsApi getAdsService() {
        return adsApi.get();
    }

    // ---- payment ------------------------------------------------------------------------------

    @Override
    public MediaManager getScriptRunner() {
        return scriptRunner.get();
    }

    @Override
    public ItemRepository getSyncManager() {
        return itemRepository.get();
    }

    @Override
    public ItemRepository getSyncService() {
        return itemRepository.get();
    }

    @Override
    public FrequentlyInputListener getFrequentInputChecker() {
        return frequentInputChecker.get();
    }

    @Override
    public ConfigStore getVersionProvider() {
        return configStore.get();
    }

    @Override
    public ThemeController getDeviceInfo() {
        return themeController.get();
    }

    @Override
    public ThemeController getThemeManager() {
        return themeController.get();
    }

    @Override
    public BackupRestoreManager getWalletRepository() {
        return backupRestoreManager.get();
    }

    @Override
    public InquiryLogic getPaymentManager() {
        return inquiryLogic.get();
    }

    @Override
    public MessageDispatcher getSettingsService() {
        return messageDispatcher.get();
    }

    // ---- the support screens' in-app messages, push handling and customer support -------------

    @Override
    public MessageDispatcher getMessageHandler() {
        return messageDispatcher.get();
    }

    @Override
    public SyncRepository getProfileRepository() {
        return cacheWarmer.get();
    }

    @Override
    public ItemRepository itemRepository() {
        return itemRepository.get();
    }

    @Override
    public SettingsStore settingsStore() {
        return settingsStore.get();
    }

    // ---- app lock, cache, events, warm-up, start-up --------------------------------------------

    @Override
    public AppLockManager getAppLockManager() {
        return appLockManager.get();
    }

    @Override
    public LoginAttemptStore getPasscodeController() {
        return loginAttemptStore.get();
    }

    @Override
    public Invalidatable invalidatable() {
        return invalidatable.get();
    }

    @Override
    public Verifier getRawEventSender() {
        return rawEventSender.get();
    }

    @Override
    public Reporter getPlatformEventSender() {
        return platformEventSender.get();
    }

    @Override
    public Sender getEventStore() {
        return eventStore.get();
    }

    @Override
    public SyncRepository getCacheWarmer() {
        return cacheWarmer.get();
    }

    @Override
    public CoroutineScope getCoroutineScope() {
        return coroutineScope.get();
    }

    @Override
    public CoroutineScope getScope() {
        return coroutineScope.get();
    }

    @Override
    public FlagSuspendB getInitTask() {
        return initTask.get();
    }

    @Override
    public SuspendCleanup getPreloadTask() {
        return preloadTask.get();
    }

    @Override
    public SuspendReset getPostTask() {
        return postTask.get();
    }

    // ---- Hilt's FragmentGetContextFix: no module contributes to the set, so it is empty --------

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    // ---- the components below this one ----------------------------------------------------------

    @Override
    public Object activityComponent(Activity activity) {
        return new ActivityComponentImpl(this, activity);
    }

    /**
     * The command timer, for the activity components.
     */
    TimerScheduler getTimerScheduler() {
        return timerScheduler.get();
    }

    /**
     * The data wiper the application hands to AppModule.
     */
    DataWiper getDataWiper() {
        return dataWiper.get();
    }

    @Override
    public Object serviceComponent(Service service) {
        throw new IllegalStateException("The app component has no service component yet: "
                + service.getClass().getName());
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
