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
import action.ActionBuilderExtension;
import app.dialogs.DialogRouter;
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
import kotlinx.coroutines.Dispatchers;
import obmemex.usecase.FlagSuspendB;
import obmemex.usecase.SuspendCleanup;
import obmemex.usecase.SuspendReset;
import obmemex.usecase.FlagUpdaterImpl;
import obmemex.usecase.SessionRefresherImpl;
import obmemex.usecase.SessionResetterImpl;
import obmemex.repository.ObmemexRepositoryImpl;
import app.obmemex.data.ObmemexDataSource;
import app.obmemex.sdk.CardRepository;
import app.obmemex.sdk.ObmemexClient;
import app.emv.ArabicTextValidator;
import com.isc.cbps.CbpsSdk;
import ir.welvotra.android.obmemex.data.remote.ObmemexRemoteDataSourceDefault;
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
 * A binding whose implementation is not in the tree is {@link #unbound}: it fails with its
 * name when first resolved, and nowhere sooner.
 */
public final class AppComponent extends BaseActivity implements dagger.hilt.internal.GeneratedComponent, ClassResolver,
        wo.ReceiverInjector, com.cyvirel.app.mvp.raja.RajaDataManager.NetworkComponent {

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
    private final Provider<CacheLoader> scoreRepository = DoubleCheck.provider(() -> new app.core.cache.ScoreRepository(new app.async.ScoreRepositoryImpl(score.ScoreRemoteSourceProvider.provideScoreRemoteSource(new score.ScoreRemoteSourceFactory(), this.lazyServices)), new app.score2.ScoreStore(AppComponent.this.languageManager.get())));
    private final Provider<ClearableStore> profileRepository = DoubleCheck.provider(new Provider<ClearableStore>() {
        @Override
        public ClearableStore get() {
            return new app.pending.ProfileRepositoryImpl(new app.flow.ProfileRepository(
                    new app.profile2.ProfileRemoteSourceFactory().create(lazyServices)),
                    new app.profile3.ProfileStorage(settingsStore.get(), languageManager.get()));
        }
    });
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
    /**
     * The server's messages and the parser chain (deep link, JSON, short link) that the dispatcher and
     * the message-box store share.
     */
    private final Provider<app.message.domain.MessageRepository> messageRepository = DoubleCheck.provider(() -> new app.message.box.MessageRepository(
            new ir.welvotra.android.core.message.data.remote.DefaultMessageRemoteDataSource(this.lazyServices), navigationPolicy.get()));
    private final Provider<messaging.MessageSender> messageParser = DoubleCheck.provider(() -> {
        messaging.FormattedMessageSender deeplinks = new app.message2.DeeplinkMessageParser();
        messaging.FormattedMessageSender json = new app.message2.JsonMessageParser();
        return new app.message2.MessageParserChain(deeplinks, json, new app.message2.ShortLinkMessageParser(
                new app.message3.GetShortMessageImpl(messageRepository.get(), new app.message.box.KeyValueStore()), deeplinks, json));
    });
    private final Provider<MessageDispatcher> messageDispatcher = DoubleCheck.provider(() -> {
        messagerepository.MessagePluginRepository plugins = new app.message.box.PluginRegistryImpl();
        app.message.domain.MessageRepository messages = messageRepository.get();
        messaging.MessageSender parser = messageParser.get();
        app.message3.MapSaver save = new app.message3.InsertMessageBoxImpl(new app.message3.SaveMessageBoxImpl(new app.message.box.MessageBoxRepositoryImpl(
                new app.message.dao.MessageBoxDao(getDatabaseHelper()), new app.message.dao.PendingMessageDao(getDatabaseHelper()))));
        return new app.message4.MessageHandlerImpl(new app.message3.ParseMessageImpl(parser),
                new app.message3.MessagePluginDispatcher(plugins, save), save, new app.message3.MessageCategoryDetectorImpl(plugins),
                new app.message3.MessageParserImpl(parser), new app.message3.MessageLoaderImpl(messages),
                new app.message3.InsertPendingMessageBoxImpl(new app.message.dao.PendingMessageDao(getDatabaseHelper())),
                new app.message3.MessagePluginRegistrar(plugins), new app.message3.MessagePluginHolder(plugins));
    });
    private final Provider<location2.LocationProvider> locationProvider = DoubleCheck.provider(() -> {
        location.LocationSource cache = new app.location.LocationRepositoryImpl(getTimerScheduler());
        return new app.location4.LocationProviderImpl(new app.location3.CachedLocationProvider(cache), new app.location3.LocationUpdater(
                new app.location2.DeviceLocationSource(getApplication(), new app.location3.CachedLocationWriter(cache))));
    });
    private final Provider<AdsApi> adsApi = DoubleCheck.provider(() -> {
        app.ads.domain.AdsRepository ads = new app.ads.report.AdsRepositoryImpl(
                new ir.welvotra.android.core.ads.data.datasource.remote.DefaultAdsRemoteDataSource(this.lazyServices),
                this.featureFlags.get(), locationProvider.get(), this.eventSender.get());
        app.ads.report2.AdsReportSubmitter reports = new app.ads.report2.SendAdsReportUseCaseImpl(ads);
        return new app.ads.AdsBannerServiceImpl(new app.ads.report2.AdsReportFetcher(ads, reports), new app.ads.report2.ClickReporterImpl(ads),
                new app.ads.report2.ImpressionReporterImpl(ads), new app.ads.report2.AdsConfigLoader(ads), reports);
    });
    private final Provider<RawResourceReader> rawResourceReader;
    private final Provider<ServerTimeManager> serverTimeManager;
    /**
     * The message boxes as the backup reads and writes them: the inbox store's use cases over one
     * MessageBoxRepositoryImpl; pending raw messages go through the same parsers as the dispatcher's.
     */
    private final Provider<app.message4.MessageStore> messageStore = DoubleCheck.provider(() -> {
        app.message.box.MessageBoxRepositoryImpl boxes = new app.message.box.MessageBoxRepositoryImpl(
                new app.message.dao.MessageBoxDao(getDatabaseHelper()), new app.message.dao.PendingMessageDao(getDatabaseHelper()));
        messaging.MessageSender parser = messageParser.get();
        app.message3.SaveMessageBoxImpl insert = new app.message3.SaveMessageBoxImpl(boxes);
        return new app.message4.MessageBoxRepository(new app.message3.ClearMessageBoxesImpl(boxes), new app.message3.ExportMessageBoxesImpl(boxes),
                new app.message3.GetMessageBoxByIdImpl(boxes), new app.message3.GetUnsentMessageBoxesImpl(boxes), new app.message3.GetMessageBoxImpl(boxes),
                new app.message3.ArchiveMessageBoxesImpl(boxes), new app.message3.DeleteOldMessageBoxesImpl(boxes),
                new app.message3.ProcessMessagesImpl(boxes, new app.message3.ParseMessageImpl(parser), new app.message3.InsertMessageBoxImpl(insert)),
                insert, new app.message3.MessageBoxCleaner(boxes), new app.message3.GetMessageBoxesImpl(boxes));
    });
    private final Provider<BackupRestoreManager> backupRestoreManager = DoubleCheck.provider(new Provider<BackupRestoreManager>() {
        @Override
        public BackupRestoreManager get() {
            return new BackupRestoreManager(application.get(), settingsStore.get(), textFilter.get(), serviceFactory.get(),
                    languageManager.get(), messageStore.get(), databaseHelper.get(), transactionRecordDao.get(), coroutineScope.get());
        }
    });
    private Provider<LoginAttemptStore> loginAttemptStore;
    private final Provider<Invalidatable> invalidatable;
    // The pending events (their table and the event endpoint): the event sender and the retry worker's use cases share them.
    private final Provider<app.remote.RemoteApi> pendingEvents = DoubleCheck.provider(new Provider<app.remote.RemoteApi>() {
        @Override
        public app.remote.RemoteApi get() {
            return new pendingevents.PendingEventRepositoryImpl(createEventSource(), new app.event.PendingEventDaoImpl(databaseHelper.get()));
        }
    });
    private final Provider<Verifier> rawEventSender = DoubleCheck.provider(() -> new event.pending.RetryRawEventUseCaseImpl(pendingEvents.get()));
    private final Provider<Reporter> platformEventSender = DoubleCheck.provider(() -> new event.pending.RetryDataEventUseCaseImpl(pendingEvents.get()));
    private final Provider<Sender> eventStore = DoubleCheck.provider(() -> new event.pending.MarkEventScheduleImpl(pendingEvents.get()));
    // The push-notification store: the device's FCM token registration and the unexpired pushes kept in tbl_push_notification.
    private final Provider<app.notification3.NotificationDao> pushStore = DoubleCheck.provider(new Provider<app.notification3.NotificationDao>() {
        @Override
        public app.notification3.NotificationDao get() {
            return new app.notification.push.PushNotificationRepository(
                    new ir.welvotra.android.core.notification.data.remote.DefaultPushNotificationRemoteDataSource(lazyServices),
                    new notification.PushNotificationDao(databaseHelper.get()), settingsStore.get(), messageDispatcher.get(), eventSender.get());
        }
    });
    private final Provider<SyncRepository> cacheWarmer = DoubleCheck.provider(new Provider<SyncRepository>() {
        @Override
        public SyncRepository get() {
            app.notification3.NotificationDao store = pushStore.get();
            app.notification2.SyncScheduler fcm = new app.push2.FcmTokenManager();
            return new app.push.PushNotificationRepository(
                    new app.notification.api.FcmTokenUploader(fcm, new app.notification.api.FcmTokenSyncer(store)),
                    new app.notification.api.TokenClearAdapter(store), new app.notification.api.NotificationRecordAdapter(store),
                    new app.notification.api.FcmRegistrarAdapter(fcm), new app.notification.api.NotificationCleanupAdapter(store),
                    new app.notification.api.NotificationMarkAdapter(store), new app.notification.api.NotificationCountAdapter(store),
                    new app.notification.api.PushObserverRegistrar(pushObservers.get()),
                    new app.notification.api.PushObserverUnregistrar(pushObservers.get()), pushEventSource.get());
        }
    });
    private final Provider<app.event2.EventSender> eventSender = DoubleCheck.provider(new Provider<app.event2.EventSender>() {
        @Override
        public app.event2.EventSender get() {
            // A send that fails is kept in the pending-event table and retried by WorkManager (EventRetryWorker).
            remote.request.RemoteRequestApi retries = new app.work.WorkRetryScheduler(application.get());
            app.remote.RemoteApi store = pendingEvents.get();
            return new app.event2.EventDispatcher(
                    new event.pending.SubmitEventUseCaseImpl(retries, store, new app.dedup.SeenTypeIdStore(), eventStore.get()),
                    new event.pending.AddEventIfAbsentUseCaseImpl(retries, store, eventStore.get()),
                    new event.pending.PendingEventRetryer(store, retries, platformEventSender.get(), rawEventSender.get()),
                    new app.event2.LongIdGenerator());
        }
    });
    // The features the app-start config turns on.
    final Provider<app.featureflags.FeatureFlagSource> featureFlags = DoubleCheck.provider(new Provider<app.featureflags.FeatureFlagSource>() {
        @Override
        public app.featureflags.FeatureFlagSource get() {
            app.featureflag2.FeatureFlagRepository flags = new app.featureflag2.FeatureFlagRepositoryImpl(settingsStore.get());
            return new app.featureflags.FeatureRepositoryImpl(new app.featureflag3.FeatureFlagRepositoryAdapter(flags),
                    new app.featureflag3.FeatureRepositoryHolder(flags), new app.featureflag3.FeatureUpdater(flags));
        }
    });
    // The app-start config (AppStartInfo): refresh fetches it when it is due and applies it; observers hear its IP restriction.
    private final Provider<app.config5.ConfigListener> configListener = DoubleCheck.provider(new Provider<app.config5.ConfigListener>() {
        @Override
        public app.config5.ConfigListener get() {
            app.config4.ListenerRegistry observers = new app.config3.ConfigObserverRepositoryImpl();
            app.config4.SessionState config = new app.config3.ConfigUpdaterImpl(appConfig.get(), settingsStore.get(), itemRepository.get(),
                    playback.get(), timerScheduler.get(), featureFlags.get(), subscriptionController.get(),
                    new ir.welvotra.android.core.config.impl.data.remote.DefaultConfigRemoteDataSource(lazyServices), observers);
            return new app.appearance3.IpRestrictManager(new app.appearance2.FetchConfigImpl(config, new app.appearance2.ConfigFetchPolicyImpl(config)),
                    new app.appearance2.ConfigObserverRegistrarImpl(observers), new app.appearance2.ConfigObserverUnregistrarImpl(observers));
        }
    });
    private final Provider<app.deeplink.PeriodicTaskManager> periodicTaskManager = DoubleCheck.provider(new Provider<app.deeplink.PeriodicTaskManager>() {
        @Override
        public app.deeplink.PeriodicTaskManager get() {
            // The analytics tracker id (from the encrypted mobile number) and the analytics proxy setting.
            events.scheduler.RetryScheduler analytics = new analytics2.WebEngageSyncRepository(settingsStore.get(),
                    new ir.welvotra.android.analytics.data.remote.DefaultAnalyticsRemoteDataSource(lazyServices, itemRepository.get()));
            // Retries the digital-signature enrollment check a failed verification left pending.
            app.dsign3.SuspendRequest enrollment = new app.dsign3.DSignEnrollmentChecker(settingsStore.get(), createDSignEnrollmentSync());
            return new app.deeplink.PeriodicTaskManager(application.get(), cardSync.get(), lazyServices, cacheWarmer.get(), settingsStore.get(),
                    appLockManager.get(), loginAttemptStore.get(), new app.domain.ApiListenerSet(), sessionController.get(), enrollment,
                    playback.get(), configListener.get(), configStore.get(), eventSender.get(),
                    new app.datasource.MobileProxySyncImpl(new app.analytics3.AnalyticsSendGateImpl(analytics), new app.analytics3.ClearAnalyticsUseCase(analytics)),
                    itemRepository.get(), coroutineScope.get());
        }
    });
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
    /** The contactless card wallet's store: local cards, the back end and the card SDK. */
    final Provider<ObmemexDataSource> obmemexRepository = DoubleCheck.provider(new Provider<ObmemexDataSource>() {
        @Override
        public ObmemexDataSource get() {
            return new ObmemexRepositoryImpl(settingsStore.get(),
                    new ObmemexRemoteDataSourceDefault(lazyServices, settingsStore.get()),
                    new ObmemexClient(settingsStore.get(), application.get(), CbpsSdk.getPaymentService()),
                    new CardRepository(databaseHelper.get()), new ArabicTextValidator());
        }
    });
    private final Provider<FlagSuspendB> initTask = DoubleCheck.provider(() -> new FlagUpdaterImpl(obmemexRepository.get()));
    private final Provider<SuspendCleanup> preloadTask = DoubleCheck.provider(() -> new SessionRefresherImpl(obmemexRepository.get()));
    private final Provider<SuspendReset> postTask = DoubleCheck.provider(() -> new SessionResetterImpl(obmemexRepository.get()));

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
        this.coroutineScope = DoubleCheck.provider(() -> scope.SupervisorScopeKtKt.createSupervisorScope(Dispatchers.getDefault()));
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
        this.contextDisplayer = DoubleCheck.provider(() -> new app.debug.DebugEnvironmentFactory()
                .provideEnvironmentService(appConfig.get(), new app.display.DebugQaLauncher()));
    }

    /**
     * A binding the tree has no implementation of: resolving it says which one.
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

    // ---- The action message builders (text, deep link, error) and what they build actions from ----

    private final Provider<com.cyvirel.app.managers.menu.MenuManager> menuManager = DoubleCheck.provider(com.cyvirel.app.managers.menu.DefaultMenuManager::new);
    /**
     * The requests waiting for a password to be defined: PasswordAuthManager adds itself before it
     * opens PasswordActivity, which refreshes and clears them once the password is set.
     */
    final Provider<app.domain.RefreshableRegistry> passwordApiRegistry = DoubleCheck.provider(app.domain.ApiCallbackSet::new);
    /** Asks for a password or OTP token, reusing the session while it is valid. */
    private final Provider<app.password.TokenPrompt> passwordPrompt = DoubleCheck.provider(new Provider<app.password.TokenPrompt>() {
        @Override
        public app.password.TokenPrompt get() {
            return new app.password.PasswordAuthManager(sessionHandler.get(), passwordApiRegistry.get(), settingsStore.get());
        }
    });
    /**
     * The update dialog's steps: the market (Bazaar) update prompt and its per-version record, and the
     * update notice from the synced update page (dismissed version kept in the settings).
     */
    private final Provider<appupdate.AuthFlow> updateFlow = DoubleCheck.provider(new Provider<appupdate.AuthFlow>() {
        @Override
        public appupdate.AuthFlow get() {
            app.reports.UpdatePromptRepository prompts = new app.update.notice.UpdateNoticeRepository(new update.UpdatePromptDao(databaseHelper.get()),
                    new app.core.fetch.UpdateNoticeRepository(itemRepository.get()), settingsStore.get(), appConfig.get());
            app.update9.SuspendAction market = new app.update9.MarketDetectorAdapter(new market.update.MarketTypeProvider(appConfig.get()));
            app.update9.ContextMarketAction updateInfo = new app.update9.FetchUpdateInfoAdapter(
                    new app.update8.BazaarUpdateSourceProvider(new app.update5.AppUpdateFetcher()));
            app.update9.MarketRetryAction record = new app.update9.LoadOrCreateRecordAdapter(prompts);
            app.update9.PayloadHandler promptDue = new app.update9.SaveRecordAdapter(prompts);
            return new appupdate.UpdateDialogHandler(
                    new app.update9.DefaultUpdateFlow(appConfig.get(), market, updateInfo, record, promptDue, Dispatchers.getIO()),
                    new app.update9.PromptFlow(appConfig.get(), new app.update9.MarketStoreLauncher(), record, promptDue,
                            new app.update9.RecordPromptAdapter(prompts), updateInfo, market, Dispatchers.getIO()),
                    new app.update9.UpdateChecker(prompts), new app.update9.DismissVersionAdapter(prompts));
        }
    });
    /**
     * The inbox widgets (server list at most once per interval, else the local table) and their
     * view/click/close events.
     */
    private final Provider<inbox3.WidgetRepository2> dashboardWidgets = DoubleCheck.provider(new Provider<inbox3.WidgetRepository2>() {
        @Override
        public inbox3.WidgetRepository2 get() {
            widgetdata.WidgetRepository widgets = new app.widget.WidgetRepositoryImpl(timerScheduler.get(), settingsStore.get(),
                    eventSender.get(), messageDispatcher.get(), new app.inbox.widget.WidgetDaoImpl(databaseHelper.get()),
                    new ir.welvotra.android.core.inbox.data.remote.DefaultWidgetRemoteDataSource(lazyServices));
            return new inbox3.WidgetRepository(new app.flow2.WidgetRefresherImpl(widgets), new app.flow2.WidgetRemoverImpl(widgets),
                    new inbox3.WidgetEventSender(new app.flow2.WidgetUpdaterImpl(widgets)));
        }
    });
    /**
     * The V2 dashboard's services: its synced all-services page and home sections, through the
     * dashboard repository (remote pages, cached banners and settings, preferences).
     */
    final Provider<app.dashboard3.DashboardDataSource> dashboardRepository = DoubleCheck.provider(new Provider<app.dashboard3.DashboardDataSource>() {
        @Override
        public app.dashboard3.DashboardDataSource get() {
            return new dashboard.repository.DashboardRepositoryImpl(
                    new ir.welvotra.android.dashboard.data.remote.DefaultDashboardRemoteDataSource(lazyServices, itemRepository.get()),
                    new app.banners.DashboardRepository(databaseHelper.get(), settingsStore.get(),
                            new app.base.LocalizedContextWrapper(application.get(), languageManager.get()),
                            frequentInputChecker.get(), passwordPrompt.get(), languageManager.get()),
                    settingsStore.get(), appConfig.get(), configStore.get(), operatorRepository.get(),
                    new app.backup2.BackupGateway(backupRestoreManager.get()), timerScheduler.get(), updateFlow.get(),
                    new app.security.KeyAttestor(), eventSender.get(), dashboardWidgets.get());
        }
    });
    private final Provider<ActionBuilderExtension> dashboardActions = DoubleCheck.provider(() -> new dashboard.DashboardServiceFinder(
            new app.dashboard4.AllServicesFetcher(dashboardRepository.get()), new app.dashboard4.SectionsDelegate(dashboardRepository.get())));
    private final Provider<app.sidebar.DrawerManager> drawerManager = DoubleCheck.provider(() -> new app.sidebar.SideMenuProviderImpl(
            getProvider(), themeController.get(), configStore.get()));
    /**
     * The digital-signature enrolment result: one slot that the signature screen reports to and the
     * navigator listens on.
     */
    final Provider<app.dsign3.ResultSlot> enrollResult = DoubleCheck.provider(app.dsign3.ResultSlotImpl::new);
    private final Provider<app.security.file.SecureFileStore> signatureStore = DoubleCheck.provider(() -> {
        app.signing.SignManager sdk = new app.signing.SignManager();
        return new app.security.file.DigitalSignatureService(new app.sign.SignCompletedCheck(sdk),
                new app.sign.SignListenerRegistrar(sdk), new app.sign.SignStatusAdapter(sdk), new app.sign.PdfSigner(sdk),
                new app.sign.TextSigner(sdk), new app.sign.SignAvailableCheck(sdk));
    });
    private final Provider<app.dsign3.DialogLauncher> signatureLauncher = DoubleCheck.provider(() -> new app.dsign3.DSignNavigator(
            signatureStore.get(), passwordPrompt.get(), enrollResult.get(), getApplication()));
    /**
     * The signature launcher resolved at each call, so that the action router can be built before
     * the signature store and the token prompt are.
     */
    private final app.dsign3.DialogLauncher lazySignatureLauncher = new app.dsign3.DialogLauncher() {
        @Override
        public android.content.Intent createIntent() {
            return signatureLauncher.get().createIntent();
        }

        @Override
        public void launch(androidx.fragment.app.FragmentActivity activity, payload.PayloadSource signable, app.dsign3.ResultListener listener) {
            signatureLauncher.get().launch(activity, signable, listener);
        }
    };
    private final Provider<DialogRouter> actionRouter = DoubleCheck.provider(() -> new app.deeplink.DeepLinkHandler(menuManager.get(), drawerManager.get(),
            getProvider(), operatorRepository.get(), configStore.get(), ui.theme2.AccentColor.INSTANCE, lazySignatureLauncher, themeController.get()));
    /**
     * Actions come from the synced menu (V1) or, on the V2 appearance, the dashboard services first.
     */
    private final Provider<app.action.BuildActionFromDataUseCase> actionFromData = DoubleCheck.provider(() -> {
        app.data.source.RemoteDataSource actions = action.di.ActionRepositoryProvider.provide(configStore.get(),
                new app.resources5.MenuItemResolver(itemRepository.get(), menuManager.get()), dashboardActions.get());
        return action.di.BuildActionFromDataProvider.provide(action.di.ActionParserProvider.provide(getLanguageManager()),
                action.di.BuildActionFromAnotherActionProvider.provide(action.di.GetActionFromSyncProvider.provide(actions),
                        action.di.CheckActionCompletableProvider.provide(actions), action.di.CompleteActionFromAnotherActionProvider.provide()));
    });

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
        PaymentAppFieldSetters.setTextMessageBuilder(app, asPreferences(() -> action.di.SyncActionHandlerProvider.provide(actionFromData.get(), actionRouter.get())));
        PaymentAppFieldSetters.setDeeplinkMessageBuilder(app, asPreferences(() -> action.di.DataActionHandlerProvider.provide(actionFromData.get(), actionRouter.get())));
        PaymentAppFieldSetters.setTemplateMessageBuilder(app, asPreferences(() -> new message.browser.NavigationIntentHandler(activityResolver.get())));
        PaymentAppFieldSetters.setErrorMessageBuilder(app, asPreferences(() -> action.di.CompletionActionHandlerProvider.provide(actionFromData.get(), actionRouter.get())));
        PaymentAppFieldSetters.setCancelMessageBuilder(app, asPreferences(() -> new ir.welvotra.android.appayment.card.CardBackgroundTaskHandler(cardSync.get(), navigationPolicy.get())));
        PaymentAppFieldSetters.setResendMessageBuilder(app, asPreferences(() -> new app.response2.ResponseActionHandler(dataWiper.get(), settingsStore.get(), activityResolver.get(), timerScheduler.get(), navigationPolicy.get())));
        PaymentAppFieldSetters.setSuspendMessageHandler(app, asPreferences(() -> {
            app.notification3.NotificationDao store = pushStore.get();
            app.notification2.PushHandler notifier = new app.push2.PushNotificationHandler(application.get(), navigationPolicy.get(),
                    languageManager.get(), activityResolver.get(), messageDispatcher.get(),
                    new app.notification.api.PushObserverNotifier(pushObservers.get()), new app.notification.api.NotificationMarkAdapter(store));
            return new app.push.PushMessageHandler(new app.notification.api.PushNotificationSenderAdapter(notifier),
                    new app.notification.api.FcmTokenSyncer(store), new app.notification.api.NotificationPersistAdapter(store),
                    new app.notification.api.PushNotificationStoreAdapter(store), new app.notification.api.TokenSaveAdapter(store));
        }));
        PaymentAppFieldSetters.setSubscriptionRepository(app, asPreferences(subscriptionController));
        PaymentAppFieldSetters.setSessionHandler(app, asPreferences(sessionHandler));
        // The injected (14th) lifecycle listener's implementation is not in the tree: a no-op stands in its place.
        PaymentAppFieldSetters.setAppLifecycleListener(app, asPreferences(() -> new AppLifecycleListener() { }));
        // No launcher-icon switcher in the tree: notifyBackground's own "none" path (a null callback).
        PaymentAppFieldSetters.setClickCallback(app, asPreferences(() -> null));
        PaymentAppFieldSetters.setDrawerManager(app, asPreferences(drawerManager));
        PaymentAppFieldSetters.setPeriodicTaskManager(app, asPreferences(periodicTaskManager));
        PaymentAppFieldSetters.setLogoutAction(app, asPreferences(DoubleCheck.provider(() -> new com.cyvirel.app.managers.logout.DefaultLogoutManager(
                serviceFactory.get(), dataWiper.get(), timerScheduler.get(), new app.backup2.BackupGateway(backupRestoreManager.get())))));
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

    /** The app's own preferences file (the QA console's Preferences page lists it). */
    public SharedPreferences getSharedPreferences() {
        return sharedPreferences.get();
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
    public app.push.PushNotificationRepository getProfileRepository() {
        return (app.push.PushNotificationRepository) cacheWarmer.get();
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
        return new ServiceComponentImpl(this, service);
    }

    /**
     * The device analyzer (threat monitor) the device snapshots read; core.CoreInstance uses it.
     */
    public Playback getPlayback() {
        return playback.get();
    }

    /**
     * The listeners waiting for a full-screen dialog's result (ApplicationDialogActivity hands them
     * the confirmed tag).
     */
    public app.domain.MessageListenerRegistry getFullscreenDialogApiRegistry() {
        return messageListeners.get();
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

    /**
     * The event sender, for the service component.
     */
    app.event2.EventSender getEventSender() {
        return eventSender.get();
    }

    /** The registration pages' config listener (the mobile-number page refreshes the config through it). */
    public app.config5.ConfigListener getConfigListener() {
        return configListener.get();
    }

    /**
     * The changelog's slide store (app.changelog.data.ChangelogDialogManager over the local
     * changelog data, read through the language-wrapped context).
     */
    final Provider<sync.SyncSource> changelogSource = DoubleCheck.provider(() -> new app.changelog.data.ChangelogDialogManager(
            AppComponent.this.application.get(), AppComponent.this.settingsStore.get(),
            new ir.welvotra.android.changelog.data.local.DefaultChangelogLocalDataSource(
                    new app.base.LocalizedContextWrapper(AppComponent.this.application.get(), AppComponent.this.languageManager.get()))));

    /**
     * The digital-signature store (DigitalSignatureService over the signature SDK), for the
     * signature screens and their view models.
     */
    public app.security.file.SecureFileStore getSignatureStore() {
        return signatureStore.get();
    }

    /**
     * The digital-signature enrollment check over the signature back end, for the pending-check
     * retry and the signature screen's view model.
     */
    app.core.sync.Synchronizer createDSignEnrollmentSync() {
        return new app.core.sync.InvoiceSubmitUseCaseImpl(new app.config2.DigitalSignRepository(
                new app.config2.DigitalSignRemoteDataSource(itemRepository.get(),
                        lazyServices.create(ir.welvotra.android.albedor.data.repository.v2.DigitalSignRemoteService.class))));
    }

    /**
     * The changelog host (app.changelog3.ChangelogControllerImpl over the changelog store): shows the
     * "what's new" sheet at start when the store has one (MainActivity's sheetHelper).
     */
    private final Provider<app.changelog3.ChangelogHost> changelogHost = DoubleCheck.provider(() -> new app.changelog3.ChangelogControllerImpl(
            new app.changelog.ChangelogFetcher(changelogSource.get()), new app.changelog.ChangelogChecker(changelogSource.get()), Dispatchers.getIO()));

    public app.changelog3.ChangelogHost getChangelogHost() {
        return changelogHost.get();
    }

    // ---- the older home (com.cyvirel.app.activities.main.MainActivity: -1001 with the dashboard flag off)

    /**
     * The services' launcher shortcuts (pinned and dynamic): a pinned shortcut's menu id is turned
     * into its synced action and dispatched by the action router.
     */
    private final Provider<dashboard.service.ServiceRepository> serviceShortcuts = DoubleCheck.provider(new Provider<dashboard.service.ServiceRepository>() {
        @Override
        public dashboard.service.ServiceRepository get() {
            app.dashboard2.ServiceActions shortcuts = new app.shortcut.DynamicShortcutHandler(application.get(), timerScheduler.get(),
                    getProvider(), themeController.get(), languageManager.get(), Dispatchers.getIO(), Dispatchers.getMain(), actionRouter.get(),
                    action.di.MenuIdActionDispatcherProvider.provide(action.di.BuildActionFromMenuIdProvider.provide(action.di.ActionRepositoryProvider.provide(
                            configStore.get(), new app.resources5.MenuItemResolver(itemRepository.get(), menuManager.get()), dashboardActions.get()))));
            return new dashboard.service.ShortcutInteractor(new app.dashboard4.ServiceShortcutRemover(shortcuts),
                    new app.dashboard4.ServiceShortcutCreator(shortcuts), new app.dashboard4.ActivityShortcutUpdater(shortcuts));
        }
    });
    /**
     * The market's auto-update prompt: asked when the market's auto-update is off and a prompt is
     * due by the counts kept in the settings.
     */
    private final Provider<appupdate.FragmentStep> autoUpdateStep = DoubleCheck.provider(new Provider<appupdate.FragmentStep>() {
        @Override
        public appupdate.FragmentStep get() {
            app.update9.SuspendAction market = new app.update9.MarketDetectorAdapter(new market.update.MarketTypeProvider(appConfig.get()));
            app.update6.UpdateServiceFactory checkers = new app.update6.MarketAutoUpdateRouter(new app.update3.BazaarUpdateChecker());
            app.update9.MarketContextAction status = new app.update9.MarketUpdateChecker(checkers);
            app.reports.ReportRepository prompts = new app.update.notice.UpdatePromptGate(new update.UpdatePromptStorageImpl(settingsStore.get()));
            app.update9.ShouldPromptUseCase due = new app.update9.ShouldPromptAdapter(prompts);
            return new appupdate.AutoUpdateHandler(new app.update9.UpdatePromptUseCaseImpl(market, status, due),
                    new app.update9.UpdatePrompter(status, due, new app.update9.MarketSupportChecker(checkers), prompts, market));
        }
    });
    /** The home's presenter: the dashboard's profile, score, shortcuts, push and update parts. */
    app.analytics2.MainPresenter createMainPresenter() {
        return new app.analytics2.MainPresenter(periodicTaskManager.get(),
                new app.update4.AppUpdatePresenter(updateFlow.get(), autoUpdateStep.get(), coroutineScope.get(), languageManager.get()),
                profileRepository.get(), scoreRepository.get(), serviceShortcuts.get(), cacheWarmer.get(), messageDispatcher.get(),
                configStore.get(), new app.security.KeyAttestor(), eventSender.get(), operatorRepository.get(), settingsStore.get(),
                languageManager.get(), scope.SupervisorScopeKtKt.createSupervisorScope(Dispatchers.getDefault()));
    }

    app.sidebar.DrawerManager getDrawerManager() {
        return drawerManager.get();
    }

    com.cyvirel.app.managers.menu.MenuManager getMenuManager() {
        return menuManager.get();
    }

    SubscriptionRepository getSubscriptionController() {
        return subscriptionController.get();
    }

    // ---- the hybrid page (com.cyvirel.app.hybrid.HybridFragment, FragmentComponentImpl.injectHybridFragment):
    // accessors of the bindings it takes

    DialogRouter getActionRouter() {
        return actionRouter.get();
    }

    SessionHandler getSessionHandler() {
        return sessionHandler.get();
    }

    /**
     * The digital-signature back end (payment status, invoice page content, enrollment), for the
     * signature pages' view models.
     */
    app.config2.RemoteConfigStore createDSignRepository() {
        return new app.config2.DigitalSignRepository(new app.config2.DigitalSignRemoteDataSource(itemRepository.get(),
                lazyServices.create(ir.welvotra.android.albedor.data.repository.v2.DigitalSignRemoteService.class)));
    }

    /**
     * The payment-password prompt, for the signature detail page's view model.
     */
    app.password.TokenPrompt getPasswordPrompt() {
        return passwordPrompt.get();
    }

    /** The inbox page's message boxes (InboxViewModel). */
    app.message4.MessageStore getMessageStore() {
        return messageStore.get();
    }

    /** The signature launcher, resolved at each call (see lazySignatureLauncher). */
    app.dsign3.DialogLauncher getSignatureLauncher() {
        return lazySignatureLauncher;
    }

    /** The digital-signature enrollment check, over the signature back end. */
    app.dsign3.SuspendRequest createDSignEnrollmentChecker() {
        return new app.dsign3.DSignEnrollmentChecker(settingsStore.get(), createDSignEnrollmentSync());
    }

    app.base.LocalizedContextWrapper createLocalizedContext() {
        return new app.base.LocalizedContextWrapper(application.get(), languageManager.get());
    }

    app.frequently.FrequentlyCommonDao createFrequentlyCommonDao() {
        return new app.frequently.FrequentlyCommonDao(databaseHelper.get());
    }

    app.frequently.FrequentlyMerchantDao createFrequentlyMerchantDao() {
        return new app.frequently.FrequentlyMerchantDao(databaseHelper.get());
    }

    app.frequently.FrequentlyPersonDao createFrequentlyPersonDao() {
        return new app.frequently.FrequentlyPersonDao(databaseHelper.get());
    }

    app.frequently.FrequentlyMobileDao createFrequentlyMobileDao() {
        return new app.frequently.FrequentlyMobileDao(textFilter.get(), databaseHelper.get());
    }

    app.frequently.FrequentlyPhoneDao createFrequentlyPhoneDao() {
        return new app.frequently.FrequentlyPhoneDao(textFilter.get(), databaseHelper.get());
    }

    /** The push service's receiver: the app's message handlers (PaymentApplication registers them), first taker wins. */
    app.domain.SuspendMessageReceiver createMessageReceiver() {
        return new app.domain.NotificationDispatcher(messageHandlerRegistry.get());
    }

    /** The home page's launcher-shortcut service (HomeFragment). */
    dashboard.service.ServiceRepository getServiceShortcuts() {
        return serviceShortcuts.get();
    }

    /** The home page's update dialog steps (HomeFragment). */
    appupdate.AuthFlow getUpdateFlow() {
        return updateFlow.get();
    }

    /** The home page's market auto-update prompt (HomeFragment). */
    appupdate.FragmentStep getAutoUpdateStep() {
        return autoUpdateStep.get();
    }

    /** The bus back end (search, results, details and terminal pages), over the app's request service and the sync data. */
    ir.welvotra.android.bus.data.remote.RemoteDataSource createBusRemoteDataSource() {
        return new ir.welvotra.android.bus.data.remote.RemoteDataSourceImp(getServiceFactory(), getLanguageManager(),
                getApplication(), getSyncService());
    }

    /** The older international results page's flight search (InterFlightResultListFragment), over the app's request service. */
    public Provider<com.cyvirel.app.mvp.flight.InterFlightRepository> getFlightRepositoryProvider() {
        return () -> new com.cyvirel.app.mvp.flight.InterFlightRepository(getNetworkManager());
    }

    /** The international flight back end (search, airport search, discount), over the app's request service and the sync data. */
    ir.welvotra.android.interflight.data.remote.RemoteDataSource createInterFlightRemoteDataSource() {
        return new ir.welvotra.android.interflight.data.remote.RemoteDataSourceDefault(getServiceFactory(), getLanguageManager(),
                getApplication(), getSyncService());
    }

    /** The domestic flight back end (search page, airport search), over the app's request service and the sync data. */
    ir.welvotra.android.flight.data.remote.RemoteDataSource createFlightRemoteDataSource() {
        return new ir.welvotra.android.flight.data.remote.RemoteDataSourceImp(getServiceFactory(), getLanguageManager(),
                getApplication(), getSyncService());
    }

    /** The user's profile store: the home page's side menu (profile state, sign-out) and re-verification (cache cleared). */
    ClearableStore getProfileStore() {
        return profileRepository.get();
    }

    /** The home page's side menu: the user's score. */
    CacheLoader getScoreRepository() {
        return scoreRepository.get();
    }

    /** The home page's location prompt and location upload. */
    location2.LocationProvider getLocationProvider() {
        return locationProvider.get();
    }

    /** The home page's service intro (VelvaTro), over the synced intro list and the seen intros kept in the settings. */
    app.fragments2.FragmentStackManager createIntroService() {
        return new app.fragments2.VelvaTroService(
                new app.fragments2.GetVelvaTroDataUseCase(new app.velvatro.VelvaTroRepositoryImpl(
                        new app.async.action.VelvaTroSyncRepositoryImpl(application.get(), getSyncService()), settingsStore.get())),
                Dispatchers.getIO());
    }

    /**
     * The older signature screen's certificate store (DigitalSignatureActivity's pages): one for the
     * app, as its pages read back what the last inquiry answered; its calls go to the back end's
     * digital-signature (V1) service.
     */
    private final Provider<app.signature.CertificateRepository> certificateRepository = DoubleCheck.provider(() ->
            new app.signature.CertificateRepository(new app.signature.DigitalSignatureRepository(getApplication(), this,
                    itemRepository.get(), lazyServices)));

    /** The older signature screen's certificate store. */
    app.signature.CertificateRepository getCertificateRepository() {
        return certificateRepository.get();
    }

    /** The passenger service (the passengers screen's saved passengers), over the app's request service. */
    ir.welvotra.android.passengers.data.remote.PassengersRemoteDataSource createPassengersRemoteDataSource() {
        return new ir.welvotra.android.passengers.data.remote.RemoteDataSourceImp(getServiceFactory());
    }

    /**
     * The older signature screen's V1 service for its signing page (the sign inquiry, which the
     * certificate store does not send).
     */
    app.signature.DigitalSignatureRepository createDigitalSignatureRepository() {
        return new app.signature.DigitalSignatureRepository(getApplication(), this, itemRepository.get(), lazyServices);
    }

    /**
     * The hybrid page's file upload client (HybridUploadActivity): the back end's TLS setup and
     * connectivity check, as ProvideOkHttpClient builds it (no retry on a failed connection).
     */
    public okhttp3.OkHttpClient createUploadClient() {
        return app.di3.ProvideOkHttpClient.provide(networkModule, appConfig.get(),
                networkModule.createControlledSslSocketFactory(appConfig.get(), trustManager.get(), socketTracker.get()),
                trustManager.get(), networkModule.createHostnameVerifier(),
                networkModule.createConnectivityInterceptor(application.get(), switchable.get(), timerScheduler.get()),
                socketTracker.get(), networkModule.createDnsResolver());
    }

    /**
     * The domestic flight summary's hand-over to its purchase's payment callback (one for the app: the summary
     * registers its listener on it and DomesticFlightPaymentProcessCallback finds it through ServiceLocator).
     */
    private final Provider<wj.PaymentApiRegistry> flightOrderStack = DoubleCheck.provider(wj.PaymentApiRegistry::new);

    /** The international flight summary's hand-over to its purchase's payment callback (as the domestic one). */
    private final Provider<paymentapi.PaymentApiRegistry> flightPurchaseQueue =
            DoubleCheck.provider(paymentapi.PaymentApiRegistry::new);

    /** DomesticFlightPaymentProcessCallback's order stack. */
    @Override
    public wj.PaymentApiRegistry getOrderStack() {
        return flightOrderStack.get();
    }

    /** DomesticFlightPaymentProcessCallback's store of the buyer's contact. */
    @Override
    public SettingsStore getFormStore() {
        return settingsStore.get();
    }

    /** IFlightPaymentProcessCallback's purchase queue. */
    @Override
    public paymentapi.PaymentApiRegistry getPurchaseQueue() {
        return flightPurchaseQueue.get();
    }

    /** IFlightPaymentProcessCallback's store of the buyer's contact. */
    @Override
    public SettingsStore getStorage() {
        return settingsStore.get();
    }

    // ---- the ad and push-report retry workers' dependencies (ServiceLocator) ----

    /** The event endpoint's requests (op 21 and raw event links): the pending-event repository's and the push reports'. */
    private ir.welvotra.android.core.event.data.remote.RemoteEventSource createEventSource() {
        return new ir.welvotra.android.core.event.data.remote.DefaultEventRemoteDataSource(lazyServices, appConfig.get(), httpFactory.get());
    }

    /** A push notification's delivery and click reports (PushNotificationEventRetryWorker). */
    private final Provider<ir.welvotra.android.core.notification.data.remote.DefaultPushEventRemoteDataSource> pushEventSource =
            DoubleCheck.provider(() -> new ir.welvotra.android.core.notification.data.remote.DefaultPushEventRemoteDataSource(createEventSource()));

    /** The ads back end (AdsEventRetryWorker's banner view, click and report events). */
    @Override
    public ir.welvotra.android.core.ads.data.datasource.remote.AdsRemoteDataSource getRemoteDataSource() {
        return new ir.welvotra.android.core.ads.data.datasource.remote.DefaultAdsRemoteDataSource(lazyServices);
    }

    @Override
    public domain.DeliveryRepository getDeliveryRepository() {
        return pushEventSource.get();
    }

    /** A given-up delivery report is marked in the pending-event store as no longer scheduled, as EventRetryWorker marks its events. */
    @Override
    public domain.LinkReporter getLinkReporter() {
        return (id, scheduled, continuation) -> eventStore.get().send(id, scheduled, continuation);
    }

    /**
     * The pattern app lock screen (ir/welvotra/android/core/security/lock/AppLockActivity): its
     * preferences, kept in the app's settings store.
     */
    public app.common.android.core.base.di.AppLockComponent appLockComponent() {
        return lock -> lock.preference = new app.common.android.core.storage.AppPreferences(getSettingsStore());
    }

    private ir.welvotra.android.core.legacy.network.NetworkManager networkManager;

    /**
     * The older screens' network manager (autoupdate/DownloadService): made once, over the back end's
     * client as createUploadClient builds it.
     */
    public synchronized ir.welvotra.android.core.legacy.network.NetworkManager networkManager() {
        if (networkManager == null) {
            networkManager = new ir.welvotra.android.core.legacy.network.NetworkManager(createUploadClient());
        }
        return networkManager;
    }

    // ---- the in-app voice calls (ir/welvotra/android/voip) ----

    /** The voice calls' state for the app's life (call status, call logs, history) over their back end. */
    private final Provider<ir.welvotra.android.voip.data.VoipRepository> voipRepository =
            DoubleCheck.provider(() -> new ir.welvotra.android.voip.data.VoipRepository(
                    new ir.welvotra.android.voip.data.VoipRemoteDataSource(getServiceFactory())));

    /** One ringing and one ringing timer for the app, shared by the ringing service and the incoming-call page. */
    private final Provider<manager.VoipAudioManager> voipAudioManager =
            DoubleCheck.provider(() -> new manager.VoipAudioManager(getApplication()));
    private final Provider<manager.VoipRingtoneTimerManager> voipRingtoneTimerManager =
            DoubleCheck.provider(() -> new manager.VoipRingtoneTimerManager());

    public ir.welvotra.android.voip.data.VoipRepository getVoipRepository() {
        return voipRepository.get();
    }

    manager.VoipAudioManager getVoipAudioManager() {
        return voipAudioManager.get();
    }

    manager.VoipRingtoneTimerManager getVoipRingtoneTimerManager() {
        return voipRingtoneTimerManager.get();
    }

    /** The user's feature flags (the voice calls' activation), in the settings store. */
    xx.FeaturesFlagService createFeaturesFlagService() {
        return new xx.FeaturesFlagService(getSettingsStore());
    }

    /** The stored push notifications by call id (the notification trampoline's and receiver's store). */
    public store.NotificationStore createNotificationStore() {
        return new store.PushNotificationStore(getDatabaseHelper());
    }

    /** What a tapped stored notification opens, through the payment notification handler. */
    public handlers.NotificationHandler createNotificationHandler() {
        return new handlers.PushNotificationHandler(new app.notification.NotificationHandler(getProvider(),
                navigationPolicy.get(), getPreferences(), getOperatorRepository()));
    }

    /** The receivers on wo.BaseReceiver: the notification receiver's handler, store and app state. */
    @Override
    public void injectReceiver(wo.BaseReceiver receiver) {
        if (receiver instanceof com.cyvirel.app.notification.NotificationReceiver) {
            com.cyvirel.app.notification.NotificationReceiver notification =
                    (com.cyvirel.app.notification.NotificationReceiver) receiver;
            notification.notificationHandler = createNotificationHandler();
            notification.notificationDao = createNotificationStore();
            notification.appState = navigationPolicy.get();
        }
    }

    /** The push list from the back end, kept in the notification store (the older push receivers). */
    public shared.app.core.managers.push.PushDataManager pushDataManager() {
        return new shared.app.core.managers.push.PushDataManager(getServiceFactory(), createNotificationStore(), getCoroutineScope());
    }

    /** Whether the app is in the foreground, for code that is not injected. */
    public NavigationPolicy getNavigationPolicy() {
        return navigationPolicy.get();
    }

    /** The older GCM push service's dispatcher. */
    public void inject(com.cyvirel.app.managers.gcm.GcmIntentService service) {
        com.cyvirel.app.managers.gcm.GcmIntentService_MembersInjector.injectDispatcher(service,
                new com.cyvirel.app.managers.dispatch.Dispatcher());
    }

    /** The older launch screen: the navigation and what it shows. */
    public void inject(com.cyvirel.app.activities.main.SplashScreenActivity page) {
        page.serviceHandle = this;
        page.displayPolicy = new f.i.a.s.DisplayPolicy(true);
    }

    /** The background executor of the older screens' tasks. */
    public java.util.concurrent.Executor getExecutor() {
        return new executor.ExecutorProvider().get();
    }

    /** The app's request factory (the other flavour's lock recovery requests). */
    public ApiFactory getApiFactory() {
        return apiFactory.get();
    }

    /** The app's session (its access token for a signed-in user's requests; the other flavour's bill screen). */
    public SessionController getSessionController() {
        return sessionController.get();
    }

    /** The older network manager, as the train booking's holder (RajaDataManager) asks for it. */
    @Override
    public ir.welvotra.android.core.legacy.network.NetworkManager getNetworkManager() {
        return networkManager();
    }
}
