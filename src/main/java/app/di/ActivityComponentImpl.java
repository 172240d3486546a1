package app.di;

import app.upload.HybridUploadInjector;
import app.calendar.CalendarActivityBinder;
import app.cardmanagement.CardScreensInjection;
import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import app.componentmanager.ComponentManager;
import app.dashboard.injection.DashboardFieldInjector;
import app.dashboard.injection.DashboardMembersInjector;
import app.resources11.ActivityFieldInjector;
import app.resources11.ActivityInjector;
import app.resources11.BaseToolbarActivity;
import app.dashboard.TransactionsActivityInjector;
import app.dashboard.onboarding.OnboardingWizardFieldInjector;
import app.dashboard.onboarding.OnboardingWizardInjector;
import app.dsign4.DSignComponent;
import app.dsign4.DSignMainModule;
import app.analytics2.SubMenuFieldInjector;
import app.analytics2.SubMenuInjector;
import app.bill.BillActivityInjector;
import app.bill.BillViewModel;
import app.obneto.ObneToComponent;
import app.obneto.StandaloneObnetoComponent;
import app.password2.PasswordModule;
import app.push.PushActivityFields;
import app.registration2.WalletRegisterActivityInjector;
import com.cyvirel.app.mvp.bill.BillPaymentPanelActivity;
import com.cyvirel.app.mvp.bill.BillPaymentPanelActivityComponent;
import com.cyvirel.app.mvp.obneto.ObneToActivity;
import com.cyvirel.app.mvp.obneto.ObnetoScreensInjection;
import com.cyvirel.app.mvp.obneto.StandaloneObnetoActivity;
import com.cyvirel.app.mvp.wallet.WalletActivity;
import com.cyvirel.app.mvp.wallet.WalletActivityComponent;
import com.cyvirel.app.mvp.wallet.WalletScreensInjection;
import com.cyvirel.app.mvp.wallet.WalletStatementsComponent;
import com.cyvirel.app.mvp.wallet.WalletStatementsReportActivity;
import com.cyvirel.app.mvp.wallet.WalletTransferActivity;
import com.cyvirel.app.mvp.wallet.WalletTransferActivityComponent;
import com.cyvirel.app.mvp.wallet.WalletWithdrawActivity;
import com.cyvirel.app.mvp.wallet.WalletWithdrawCardActivationActivity;
import com.cyvirel.app.mvp.wallet.WalletWithdrawCardComponent;
import com.cyvirel.app.mvp.wallet.WalletWithdrawComponent;
import com.cyvirel.app.mvp.wallet.complete_registeration.CompleteRegisterActivity;
import com.cyvirel.app.mvp.wallet.complete_registeration.CompleteRegisterActivityInjector;
import com.cyvirel.app.mvp.wallet.register.WalletRegisterActivity;
import com.cyvirel.app.activities.bill.BillActivity;
import com.cyvirel.app.activities.legacy.CardTransferActivity;
import com.cyvirel.app.activities.legacy.PaymentActivity;
import com.cyvirel.app.activities.main.SubMenuActivity;
import com.cyvirel.app.mvp.payment.CardPaymentPresenter;
import paymentinjection.CardTransferInjector;
import paymentinjection.PaymentInjector;
import app.push.PushActivityInjector;
import app.splash.SplashComponent;
import ir.welvotra.android.core.notification.push.PushNotificationHandlerActivity;
import inbox.InboxActivityInjections;
import inbox.InboxActivityInjector;
import ir.welvotra.android.albedor.ui.v2.activity.DSignMainActivity;
import ir.welvotra.android.dashboard.presentation.inbox.InboxActivity;
import ir.welvotra.android.dashboard.presentation.onboardingwizard.OnboardingWizardActivity;
import ir.welvotra.android.dashboard.presentation.onboardingwizard.OnboardingWizardMainViewModel;
import ir.welvotra.android.dashboard.presentation.setting.SettingActivity;
import ir.welvotra.android.dashboard.presentation.transactions.TransactionsActivity;
import ir.welvotra.android.dashboard.presentation.DashboardActivity;
import ir.welvotra.android.dorrato.presentation.DorraToActivity;
import sim.ui.SimUiComponent;
import support.BaseSupportActivity;
import camera.capture.CaptureListener;
import ir.welvotra.android.core.camera.capture.CaptureCameraActivity;
import app.splash.SplashViewModel;
import app.viewmodel.ViewModelFactories;
import ir.welvotra.android.ui.splash.SplashActivity;
import ir.welvotra.android.registration.RegistrationActivity;
import app.di4.AppDataModule;
import app.registration4.RegistrationApiImpl;
import app.resources6.RegistrationActivityHelper;
import app.feature.beta.IntentUriHandlerInjector;
import app.analytics2.MainFieldInjector;
import app.analytics2.MainInjector;
import app.barcode.scan.BarcodeScanPresenter;
import app.notification.NotificationHandler;
import com.cyvirel.app.activities.main.MainActivity;
import app.cardtransfer.CardTransferScreensInjection;
import app.elneno.DebugWellaDexModule;

/**
 * An activity's component, made by the app component for each activity
 * (LocalizedActivity.generatedComponent): it injects the activity's members and builds the view
 * models the activity's factory (app.viewmodel.ViewModelFactories) asks it for, from the app
 * component's bindings.
 *
 * It serves the activities whose injectors it implements: among them the launcher (SplashComponent),
 * home (DashboardMembersInjector), the toolbar screens (app.resources11.ActivityInjector), the SIM
 * top-up screen (SimUiComponent) and the dashboard's settings, inbox, onboarding wizard, transactions
 * and digital-signature screens. It does not implement AppBaseComponent, whose other injectors are
 * not here.
 */
public final class ActivityComponentImpl implements ui.widget.CheckableViewInjector, com.cyvirel.app.mvp.charge.ChargeActivityInjector, com.cyvirel.app.mvp.credit.CreditConfirmInjector, SplashComponent, SimUiComponent, DashboardMembersInjector,
        ActivityInjector, setting.ActivityInjector, InboxActivityInjector, OnboardingWizardInjector,
        TransactionsActivityInjector, DSignComponent, PushActivityInjector, SubMenuInjector, PaymentInjector, CardTransferInjector,
        WalletActivityComponent, WalletWithdrawComponent, WalletWithdrawCardComponent, WalletTransferActivityComponent,
        WalletStatementsComponent, WalletRegisterActivityInjector, CompleteRegisterActivityInjector,
        ObneToComponent, StandaloneObnetoComponent, BillPaymentPanelActivityComponent, BillActivityInjector,
        app.cardmanagement.CardManagementActivityInjector,
        app.resources6.ActivityBinder,
        app.password2.PasswordComponent, ir.welvotra.android.apdashboard.presentation.BaseActivity.Injector,
        obmemex.ObmemexActivityInjector,
        receipt.ReceiptInjector,
        ViewModelFactories.Dependencies, ComponentManager.Dependencies,
        CaptureListener,
        app.dialog4.ApplicationDialogComponent,
        aboutus.AboutUsActivityInjector,
        app.feature.beta.IntentUriHandlerComponent,
        galrador.GalraDorActivityInjector,
        ir.welvotra.android.bus.presentation.BusActivityInjector,
        ir.welvotra.android.passengers.presentation.PassengerActivityInjector,
        ir.welvotra.android.flight.presentation.DomesticFlightActivityInjector,
        ir.welvotra.android.home.HomeInjector,
        ir.welvotra.android.interflight.presentation.IFlightActivityInjector,
        base.CustomViewInjector,
        MainInjector,
        app.cardtransfer.CardTransferInquiryInjectable, app.cardtransfer.CardTransferVerifyInjectable,
        com.cyvirel.app.hybrid.HybridActivityInjector,
        ir.welvotra.android.registration.reverification.ReVerificationComponent,
        ir.welvotra.android.registration.update.UpdateRegistrationComponent,
        com.cyvirel.app.mvp.feedback.FeedbackActivityInjector,
        com.cyvirel.app.mvp.imeiInquiry.ImeiInquiryActivityInjector,
        app.resources21.DigitalSignatureInjector,
        com.cyvirel.app.mvp.setting.PhoneAssignCardActivityInjector,
        app.forceupdate.ForceUpdateComponent,
        app.elneno.DebugWellaDexComponent,
        app.mvp.sync.QrReceivesInjector, app.mvp.sync.BarcodeActivityBinder,
        app.upload.UploadActivityListener,
        analytics3.PurchaseInternetInjector,
        voipbase.VoipActivityInjector, voipbase.VoipFragmentInjector,
        com.cyvirel.app.mvp.trade.TradeMyAccountReceiveMoneyActivityInjector,
        com.cyvirel.app.mvp.setting.SettingsActivityInjector,
        com.cyvirel.app.mvp.trade.TradeMyOrderDetailActivityInjector,
        com.cyvirel.app.notification.NotificationReceiverInjector,
        com.cyvirel.app.mvp.bill.ServiceBillActivityInjector, com.cyvirel.app.mvp.bill.MobileBillPaymentInitialActivityInjector,
        app.calendar.CalendarActivityListener,
        com.cyvirel.app.activities.main.AboutUsActivityInjector,
        com.cyvirel.app.mvp.trade.TradeMainActivityInjector, com.cyvirel.app.mvp.trade.TradeAuthenticationActivityInjector,
        com.cyvirel.app.activities.transaction.TransactionListInjector {

    private final AppComponent app;
    private final Activity activity;

    ActivityComponentImpl(AppComponent app, Activity activity) {
        this.app = app;
        this.activity = activity;
    }

    @Override
    public void inject(SplashActivity splash) {
        splash.setLanguageManager(app.getLanguageManager());
        splash.setThemeManager(app.getThemeManager());
        splash.setAppearanceService(app.getVersionProvider());
        splash.setAppConfig(app.getAppConfig());
    }

    @Override
    public void injectDorraToActivity(DorraToActivity dorraTo) {
        injectSupportActivity(dorraTo);
    }

    @Override
    public void injectMembers(DashboardActivity dashboard) {
        injectSupportActivity(dashboard);
        DashboardFieldInjector.injectMenuConfig(dashboard, app.getVersionProvider());
        DashboardFieldInjector.injectUserSession(dashboard, app.getThemeManager());
    }

    /**
     * The toolbar screens (app.resources11.BaseToolbarActivity and the screens on it).
     */
    @Override
    public void inject(BaseToolbarActivity screen) {
        injectSupportActivity(screen);
        ActivityFieldInjector.setFeatureFlags(screen, app.getAppConfig());
        ActivityFieldInjector.setNavigator(screen, app.getProvider());
        ActivityFieldInjector.setAnalytics(screen, app.getPreferences());
        ActivityFieldInjector.setExitHandler(screen, app.contextDisplayer.get());
        ActivityFieldInjector.setStartupHelper(screen, app.getThemeManager());
    }

    @Override
    public void injectActivity(SettingActivity settings) {
        injectSupportActivity(settings);
        setting.ActivityFieldInjector.injectThemeManager(settings, app.getThemeManager());
    }

    @Override
    public void injectInboxActivity(InboxActivity inbox) {
        injectSupportActivity(inbox);
        InboxActivityInjections.injectNavigator(inbox, app.getThemeManager());
    }

    @Override
    public void injectActivity(OnboardingWizardActivity wizard) {
        injectSupportActivity(wizard);
        OnboardingWizardFieldInjector.setWizardNavigator(wizard, app.getProvider());
        OnboardingWizardFieldInjector.setWizardPresenter(wizard, app.getThemeManager());
    }

    @Override
    public void injectTransactionsActivity(TransactionsActivity transactions) {
        injectSupportActivity(transactions);
    }

    /**
     * The digital-signature screen; it reports its enrolment result to the app's slot, where the
     * signature navigator (app.dsign3.DSignNavigator) listens.
     */
    @Override
    public void inject(DSignMainActivity dSign) {
        injectSupportActivity(dSign);
        DSignMainModule.bindSignatureService(dSign, app.getTimerScheduler());
        DSignMainModule.bindDocumentStore(dSign, app.enrollResult.get());
        DSignMainModule.bindNavigator(dSign, app.getThemeManager());
    }

    /**
     * The screen a tapped push notification opens (declared in the manifest).
     */
    @Override
    public void inject(PushNotificationHandlerActivity handler) {
        handler.languageManager = app.getLanguageManager();
        PushActivityFields.injectTracker(handler, app.getCacheWarmer());
        PushActivityFields.injectNavigator(handler, app.getSettingsService());
        PushActivityFields.injectFactory(handler, app.getProvider());
        PushActivityFields.injectSettings(handler, app.getThemeManager());
    }

    /**
     * The deep-link sub menu (a toolbar screen).
     */
    @Override
    public void injectSubMenu(SubMenuActivity subMenu) {
        inject(subMenu);
        SubMenuFieldInjector.setPresenter(subMenu, app.getSyncManager());
        SubMenuFieldInjector.setMenuModel(subMenu, app.getThemeManager());
    }

    /**
     * The payment screen (-1000); each screen gets its own card payment presenter.
     */
    @Override
    public void injectPayment(PaymentActivity payment) {
        payment.preferences = app.getPreferences();
        payment.appConfig2 = app.getThemeManager();
        payment.versionProvider = app.getVersionProvider();
        payment.paymentWayFactory = new CardPaymentPresenter(payment, app.getLanguageManager());
        payment.localeHelper = app.getLanguageManager();
        payment.fontProvider = app.getTypefaceManager();
        payment.paymentDataProvider = app.getSettingsService();
        payment.coroutineScope = app.getCoroutineScope();
    }

    /**
     * Card-to-card transfer: the payment screen's members and its own.
     */
    @Override
    public void injectCardTransfer(CardTransferActivity transfer) {
        injectPayment(transfer);
        transfer.set_themeManager(app.getThemeManager());
        transfer.setPreference(app.getPreferences());
        transfer.setCardRepository(app.getCardRepository());
        transfer.setDoctorNetwork(app.getServiceFactory());
        transfer.setMessageService(app.getSettingsService());
        transfer.setCoroutineScope(app.getCoroutineScope());
    }

    // ---- the wallet, merchant (obneto) and bill screens: their owners' *ScreensInjection set the fields

    @Override
    public void injectActivity(WalletActivity wallet) {
        inject((BaseToolbarActivity) wallet);
        WalletScreensInjection.injectWalletActivity(wallet, app.getSettingsService(), app.getServiceFactory(),
                app.getPreferences(), app.getSyncManager(), app.getThemeManager(), app.getVersionProvider(),
                app.getLanguageManager());
    }

    @Override
    public void injectActivity(WalletWithdrawActivity withdraw) {
        inject((BaseToolbarActivity) withdraw);
        WalletScreensInjection.injectWalletWithdrawActivity(withdraw, app.getCardManager(), app.getProvider(),
                app.getPreferences(), app.getCardRepository(), app.getFrequentInputChecker(), app.getVersionProvider(),
                app.getThemeManager(), app.getWalletRepository(), app.getAppConfig(), app.getServiceFactory(),
                app.getLanguageManager());
    }

    @Override
    public void injectActivity(WalletWithdrawCardActivationActivity activation) {
        inject((BaseToolbarActivity) activation);
        WalletScreensInjection.injectWalletWithdrawCardActivationActivity(activation, app.getServiceFactory(),
                app.getCardManager(), app.getPreferences(), app.getProvider(), app.getLanguageManager());
    }

    @Override
    public void injectActivity(WalletTransferActivity transfer) {
        inject((BaseToolbarActivity) transfer);
        WalletScreensInjection.injectWalletTransferActivity(transfer, app.getPreferences(), app.getThemeManager(),
                app.getServiceFactory(), app.getLanguageManager(), app.getProvider(), app.getSettingsService());
    }

    @Override
    public void injectActivity(WalletStatementsReportActivity statements) {
        inject((BaseToolbarActivity) statements);
        WalletScreensInjection.injectWalletStatementsReportActivity(statements, app.getThemeManager());
    }

    @Override
    public void injectWalletRegisterActivity(WalletRegisterActivity register) {
        inject((BaseToolbarActivity) register);
        WalletScreensInjection.injectWalletRegisterActivity(register, app.getServiceFactory(),
                app.getLanguageManager(), app.getThemeManager());
    }

    @Override
    public void injectCompleteRegisterActivity(CompleteRegisterActivity complete) {
        inject((BaseToolbarActivity) complete);
        WalletScreensInjection.injectCompleteRegisterActivity(complete, app.getServiceFactory(), app.getLanguageManager());
    }

    @Override
    public void inject(ObneToActivity obneTo) {
        inject((BaseToolbarActivity) obneTo);
        ObnetoScreensInjection.injectObneToActivity(obneTo, app.getServiceFactory(), app.getProvider(),
                app.getCardRepository(), app.getLanguageManager());
    }

    @Override
    public void inject(StandaloneObnetoActivity standalone) {
        inject((BaseToolbarActivity) standalone);
        ObnetoScreensInjection.injectStandaloneObnetoActivity(standalone, app.getServiceFactory());
    }

    /** The card management page (-1031): the theme it applies. */
    @Override
    public void injectCardManagementActivity(com.cyvirel.app.activities.card.CardManagementActivity cards) {
        inject((BaseToolbarActivity) cards);
        CardScreensInjection.injectCardManagementActivity(cards, app.getThemeManager());
    }

    /**
     * The bill panel has no injected fields (its presenter is built in createPresenter).
     */
    @Override
    public void inject(BillPaymentPanelActivity bills) {
        inject((BaseToolbarActivity) bills);
    }

    /**
     * The bill page (menu 608): the support screen's members; its view model comes from the factory.
     */
    @Override
    public void injectActivity(BillActivity bill) {
        injectSupportActivity(bill);
    }

    /**
     * The members every screen on support.BaseSupportActivity inherits: the language manager
     * (LocalizedActivity), the app lock's (AppLockActivity) and the support screen's own.
     */
    private void injectSupportActivity(BaseSupportActivity screen) {
        screen.setLanguageManager(app.getLanguageManager());
        screen.setTmp(app.switchable.get());
        screen.setAppNavigation(app.getProvider());
        screen.setAppLockManager(app.getAppLockManager());
        screen.setPushNotificationService(app.getCacheWarmer());
        screen.setThemeManager(app.getThemeManager());
        screen.setAppConfig(app.getSettingsService());
        screen.setDeviceAnalyzer(app.playback.get());
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getViewModelProviders() {
        Map<Class<?>, Provider<ViewModel>> providers = new HashMap<>();
        providers.put(SplashViewModel.class, () -> new SplashViewModel(
                app.getAppConfig(),
                app.getPreferences(),
                app.sessionController.get(),
                app.getProvider(),
                app.getVersionProvider(),
                app.getAdsService(),
                app.sessionSource.get(),
                app.getDataWiper(),
                app.migrationManager.get()));
        providers.put(BillViewModel.class, () -> new BillViewModel(app.getSyncManager()));
        // the digital-signature screen: its store, and the enrollment check over the signature back end
        providers.put(app.dsign4.DSignVerificationViewModel.class, () -> new app.dsign4.DSignVerificationViewModel(
                app.getSignatureStore(), app.createDSignEnrollmentSync(),
                app.featureFlags.get(), app.getSettingsStore(), app.getTimeProvider(), kotlinx.coroutines.Dispatchers.getIO()));
        providers.put(app.dialog4.FullscreenDialogViewModel.class,
                () -> new app.dialog4.FullscreenDialogViewModel(app.getFullscreenDialogApiRegistry()));
        providers.put(OnboardingWizardMainViewModel.class, () -> new OnboardingWizardMainViewModel(
                app.getVersionProvider(), kotlinx.coroutines.Dispatchers.getIO()));
        putObmemexViewModels(providers);
        putApDashboardViewModels(providers);
        providers.put(drabetix.ObmemexBannerViewModel.class, () -> new drabetix.ObmemexBannerViewModel(
                kotlinx.coroutines.Dispatchers.getIO(), app.getAdsService(), app.obmemexRepository.get()::isSecureDevice));
        putBusViewModels(providers);
        putForceUpdateViewModel(providers);
        putBusSummeryViewModel(providers);
        putDomesticFlightViewModels(providers);
        putInterFlightViewModels(providers);
        putInterFlightSummeryViewModel(providers);
        putVoipViewModels(providers);
        putVoipCallViewModel(providers);
        putCategoriesSharedViewModel(providers);
        return Collections.unmodifiableMap(providers);
    }

    @Override
    public Object fragmentComponent(Fragment fragment) {
        return new FragmentComponentImpl(app, fragment);
    }

    /**
     * The registration screen (the launcher's route for a fresh install): its language manager and
     * its own registration repository over the registration API, disposed with the screen.
     */
    @Override
    public void bind(RegistrationActivity registration) {
        registration.setLanguageManager(app.getLanguageManager());
        RegistrationActivityHelper.attachHandler(registration, new AppDataModule().createSessionRepository(
                app.getApplication(), app.getAppConfig(), app.getPreferences(),
                new RegistrationApiImpl(app.apiFactory.get()), app.sessionController.get(),
                app.playback.get(), app.getTimerScheduler(), app.getDataWiper(), app.getVersionProvider(),
                app.getLanguageManager()));
    }

    /**
     * The password screens (set, change or forgotten password): the support screen's members, the
     * settings (has_password picks the first page) and the requests waiting for the password, which
     * the screen refreshes once it stops.
     */
    @Override
    public void inject(ir.welvotra.android.password.presentation.PasswordActivity password) {
        injectSupportActivity(password);
        PasswordModule.bindNavigator(password, app.getThemeManager());
        PasswordModule.bindPasswordRepository(password, app.getSettingsStore());
        PasswordModule.bindPasswordPolicy(password, app.passwordApiRegistry.get());
    }

    /**
     * The take-picture screen (navigation -1024): the support screen's members.
     */
    @Override
    public void onCaptureActivity(CaptureCameraActivity capture) {
        injectSupportActivity(capture);
    }

    /**
     * The contactless card wallet (navigation -1036): the support screen's members, the biometric
     * token store, the offline-authentication validity, the live check and the device lock.
     */
    @Override
    public void injectObmemexActivity(ir.welvotra.android.obmemex.presentation.ObmemexActivity wallet) {
        injectSupportActivity(wallet);
        wallet.settings = new app.resources.BiometricCipherStore(app.getPreferences(),
                new obmemex.usecase.AuthTokenUseCase(app.obmemexRepository.get()));
        wallet.offlineAuthSecurity = new ir.welvotra.android.obmemex.OfflineAuthSecurity(app.getPreferences());
        wallet.healthService = app.sessionSource.get();
        wallet.deviceLockManager = new app.security.BiometricHelper();
    }

    /**
     * The card wallet screen's view models (its own and the key-wipe one its pages share), over the
     * card wallet's repository.
     */
    private void putObmemexViewModels(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(obmemex.viewmodel.ObmemexViewModel.class, () -> {
            app.obmemex.data.ObmemexDataSource cards = app.obmemexRepository.get();
            return new obmemex.viewmodel.ObmemexViewModel(kotlinx.coroutines.Dispatchers.getIO(),
                    new obmemex.usecase.StateCheckerImpl(cards), new obmemex.usecase.ReadyCheck2(cards),
                    new obmemex.usecase.PinVerifierImpl(cards), cards::hasPermission,
                    new obmemex.viewmodel.ObmemexValidator(), app.getSyncManager(),
                    new obmemex.usecase.KeyRemoverImpl(cards), new obmemex.usecase.KeyWriteUseCase(cards),
                    new obmemex.usecase.IndexSetterImpl(cards), cards::deleteCard,
                    new obmemex.usecase.IsKeyStoredUseCase(cards), new obmemex.usecase.IsCardRegisteredUseCase(cards),
                    new obmemex.usecase.SaveKeyUseCase(cards));
        });
        providers.put(app.obmemex.ObmemexWipeViewModel.class, () -> {
            app.obmemex.data.ObmemexDataSource cards = app.obmemexRepository.get();
            return new app.obmemex.ObmemexWipeViewModel(kotlinx.coroutines.Dispatchers.getIO(),
                    new app.resources.BiometricCipherStore(app.getPreferences(), new obmemex.usecase.AuthTokenUseCase(cards)),
                    new obmemex.viewmodel.ObmemexValidator(), new obmemex.usecase.AuthTokenUseCase(cards),
                    app.getInitTask(), app.getPreloadTask(), app.getPostTask(),
                    new obmemex.usecase.FlagWriteUseCase2(cards), cards::setStealthMode);
        });
    }

    /**
     * The receipt of a contactless payment (opened by ObmemexHostApduService): the support
     * screen's members, the deep-link dispatcher and the OTP timer store its balance button uses.
     */
    @Override
    public void inject(ir.welvotra.android.obmemex.presentation.receipt.ObmemexReceiptActivity receipt) {
        injectSupportActivity(receipt);
        receipt.messageService = app.getSettingsService();
        receipt.otpTimerPrefRepo = app.getOtpTimerStore();
    }

    /**
     * The server-driven full-screen dialog (app.dialog3.FullscreenDialogNavigator): the theme the
     * status bar follows.
     */
    @Override
    public void inject(ir.welvotra.android.core.dialog.ui.ApplicationDialogActivity dialog) {
        dialog.setThemeManager(app.getThemeManager());
    }

    /**
     * The About screen (navigation -1002): the support screen's members and its theme.
     */
    @Override
    public void injectActivity(ir.welvotra.android.dashboard.presentation.setting.about.AboutUsActivity about) {
        injectSupportActivity(about);
        aboutus.AboutUsActivityInjectors.injectActivityDependency(about, app.getThemeManager());
    }

    /**
     * The deep-link and QR handler: the toolbar screen's members, then its own (health, appearance,
     * ads, messages, wiper, migration, event reporting on the app's scope, IO, network, routing).
     */
    @Override
    public void inject(ir.welvotra.android.deeplink.IntentUriHandler handler) {
        inject((BaseToolbarActivity) handler);
        IntentUriHandlerInjector.injectStringProvider(handler, app.sessionSource.get());
        IntentUriHandlerInjector.injectRouter(handler, app.getVersionProvider());
        IntentUriHandlerInjector.injectDeepLinkParser(handler, app.getAdsService());
        IntentUriHandlerInjector.injectStateStore(handler, app.getMessageHandler());
        IntentUriHandlerInjector.injectPreferenceStore(handler, app.getDataWiper());
        IntentUriHandlerInjector.injectUseCaseFactory(handler, app.migrationManager.get());
        IntentUriHandlerInjector.injectLogger(handler, app.getEventSender());
        IntentUriHandlerInjector.injectCoroutineScope(handler, app.getCoroutineScope());
        IntentUriHandlerInjector.injectDispatcher(handler, kotlinx.coroutines.Dispatchers.getIO());
        IntentUriHandlerInjector.injectNavigationController(handler, app.getServiceFactory());
        IntentUriHandlerInjector.injectAnalyticsTracker(handler, app.getProvider());
        IntentUriHandlerInjector.injectErrorReporter(handler, app.getThemeManager());
    }

    /**
     * The internet packages screen (navigation -1041): the support screen's members (its theme
     * included, which onCreate applies).
     */
    @Override
    public void injectGalraDorActivity(ir.welvotra.android.galrador.presentation.GalraDorActivity galraDor) {
        injectSupportActivity(galraDor);
        galrador.GalraDorActivityInjections.injectThemeManager(galraDor, app.getThemeManager());
    }

    /**
     * The older home (navigation -1001 with the dashboard flag off): the toolbar screen's members,
     * then its own; its presenter and barcode presenter each get a scope of their own, which they
     * cancel when detached.
     */
    @Override
    public void injectMain(MainActivity main) {
        inject((BaseToolbarActivity) main);
        MainFieldInjector.setConfigStore(main, app.getVersionProvider());
        MainFieldInjector.setBarcodeScanPresenter(main, new BarcodeScanPresenter(app.getSettingsService(), app.getLanguageManager(),
                app.getServiceFactory(), scope.SupervisorScopeKtKt.createSupervisorScope(kotlinx.coroutines.Dispatchers.getDefault())));
        MainFieldInjector.setChangelogHost(main, app.getChangelogHost());
        MainFieldInjector.setConfigListener(main, app.getConfigListener());
        MainFieldInjector.setDrawerManager(main, app.getDrawerManager());
        MainFieldInjector.setMainPresenter(main, app.createMainPresenter());
        MainFieldInjector.setMenuManager(main, app.getMenuManager());
        MainFieldInjector.setNotificationHandler(main, new NotificationHandler(app.getProvider(), app.navigationPolicy.get(),
                app.getPreferences(), app.getOperatorRepository()));
        MainFieldInjector.setContextDisplayer(main, app.contextDisplayer.get());
        MainFieldInjector.setSubscriptionRepository(main, app.getSubscriptionController());
        MainFieldInjector.setItemRepository(main, app.getSyncManager());
        MainFieldInjector.setThemeController(main, app.getThemeManager());
    }

    /**
     * The bus tickets screen: the support screen's members (with the theme it applies).
     */
    @Override
    public void injectBusActivity(ir.welvotra.android.bus.presentation.BusActivity bus) {
        injectSupportActivity(bus);
    }

    /**
     * The compound views of the travel pages: the city picker's theme and language, the
     * selection field's theme.
     */
    @Override
    public void injectCustomView(base.BaseCustomView view) {
        if (view instanceof ir.welvotra.android.common.widget.SelectCityView) {
            ir.welvotra.android.common.widget.SelectCityView city = (ir.welvotra.android.common.widget.SelectCityView) view;
            city.themeManager = app.getThemeManager();
            city.languageManager = app.getLanguageManager();
        } else if (view instanceof ir.welvotra.android.core.ui.widgets.SelectInputView) {
            ((ir.welvotra.android.core.ui.widgets.SelectInputView) view).themeManager = app.getThemeManager();
        }
        if (view instanceof ir.welvotra.android.interflight.presentation.widget.ChangeDateWidget) {
            ((ir.welvotra.android.interflight.presentation.widget.ChangeDateWidget) view).languageManager = app.getLanguageManager();
        }
        if (view instanceof ir.welvotra.android.passengers.presentation.widget.InputView) {
            ((ir.welvotra.android.passengers.presentation.widget.InputView) view).themeManager = app.getThemeManager();
        }
    }

    /**
     * The bus search page's view model (shared by the bus screen's pages): the recent searches in
     * the app database, the calendar occasions and the bus settings from the bus back end.
     */
    private void putBusViewModels(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.bus.presentation.search.BusHomeViewModel.class, () -> {
            ir.welvotra.android.bus.data.local.db.BusRecentDao recent =
                    new ir.welvotra.android.bus.data.local.db.BusRecentDao(app.getDatabaseHelper());
            ir.welvotra.android.bus.data.remote.RemoteDataSource remote = app.createBusRemoteDataSource();
            return new ir.welvotra.android.bus.presentation.search.BusHomeViewModel(
                    new wd.UpdateRecentUseCase(recent), new wd.GetRecentUseCase(recent),
                    new wd.DeleteRecentUseCase(recent), new wd.GetOccasionsUseCase(remote),
                    new wd.GetBusSyncUseCase(remote));
        });
    }

    /**
     * Card-to-card inquiry (behind the device lock): the toolbar screen's members, then its own
     * (routing, the device-lock helper and the health source).
     */
    @Override
    public void inject(com.cyvirel.app.mvp.transfer.CardTransferInquiryActivity inquiry) {
        inject((BaseToolbarActivity) inquiry);
        CardTransferScreensInjection.injectCardTransferInquiryActivity(inquiry, app.getProvider(),
                new app.security.BiometricHelper(), app.sessionSource.get());
    }

    /**
     * Card-to-card verify (the OTP page): the toolbar screen's members and its verify presenter.
     */
    @Override
    public void inject(com.cyvirel.app.mvp.transfer.CardTransferVerifyActivity verify) {
        inject((BaseToolbarActivity) verify);
        CardTransferScreensInjection.injectCardTransferVerifyActivity(verify,
                new com.cyvirel.app.mvp.transfer.CardTransferVerifyPresenter(app.getServiceFactory(), app.getLanguageManager()));
    }

    /**
     * The hybrid (web) mini-app screen (navigation -1018): the toolbar screen's members and the
     * device-lock helper; its page is injected by the fragment component (injectHybridFragment).
     */
    @Override
    public void injectHybridActivity(com.cyvirel.app.hybrid.HybridActivity hybrid) {
        inject((BaseToolbarActivity) hybrid);
        hybrid.lockManager = new app.security.BiometricHelper();
    }

    /**
     * The re-verification screen (-1004: the launcher's route while the server asks to verify the
     * device again): its language manager, its repository over the re-verification API, and the
     * device analyzer it starts.
     */
    @Override
    public void inject(ir.welvotra.android.registration.reverification.ReVerificationActivity reVerification) {
        reVerification.setLanguageManager(app.getLanguageManager());
        reVerification.reVerificationRepository = new app.reverification.ReVerificationRepositoryImpl(
                app.getSettingsStore(), new app.reverification.ReVerificationApi(app.apiFactory.get()),
                app.getAppConfig(), app.sessionController.get());
        reVerification.deviceAnalyzer = app.playback.get();
    }

    /**
     * The profile-completion screen (-1005: the launcher's route while need_update_registration is
     * set): its language manager and its repository over the update-registration request; its
     * national-id page's view model shares this repository (FragmentComponentImpl).
     */
    @Override
    public void inject(ir.welvotra.android.registration.update.UpdateRegistrationActivity update) {
        update.setLanguageManager(app.getLanguageManager());
        update.repository = new app.di4.AppDataModule().createRemoteRepository(app.getApplication(),
                app.getAppConfig(), app.getSettingsStore(), new app.update2.UpdateRemoteRepository(app.apiFactory.get()),
                app.sessionController.get(), app.playback.get());
    }

    /** The domestic flight screen: the support screen's members (with the theme it applies). */
    @Override
    public void injectDomesticFlightActivity(ir.welvotra.android.flight.presentation.DomesticFlightActivity flight) {
        injectSupportActivity(flight);
    }

    /**
     * The domestic flight search page's view model (shared by the flight screen's pages): the recent
     * searches in the app database, the calendar occasions and the flight settings from the flight back end.
     */
    private void putDomesticFlightViewModels(Map<Class<?>, Provider<ViewModel>> providers) {
        // the flight summary (shared by the screen): the kept trip, the buyer's stored contact, the discount code over the
        // flight back end, and where it leaves its listener for the payment it starts
        providers.put(ir.welvotra.android.flight.presentation.summey.DomesticSummeryViewModel.class, () ->
                new ir.welvotra.android.flight.presentation.summey.DomesticSummeryViewModel(new qp.UpdateTripDataUseCase(),
                        app.getSettingsStore(), new qp.SendDiscountCodeUseCase(app.createFlightRemoteDataSource()),
                        app.getOrderStack()));
        providers.put(ir.welvotra.android.flight.presentation.search.DomesticHomeViewModel.class, () -> {
            ir.welvotra.android.flight.data.local.db.DomesticRecentDao recent =
                    new ir.welvotra.android.flight.data.local.db.DomesticRecentDao(app.getDatabaseHelper());
            ir.welvotra.android.flight.data.remote.RemoteDataSource remote = app.createFlightRemoteDataSource();
            return new ir.welvotra.android.flight.presentation.search.DomesticHomeViewModel(
                    new usecase.UpdateRecentUseCase(recent), new usecase.GetRecentUseCase(recent),
                    new usecase.DeleteRecentUseCase(recent), new usecase.GetOccasionsUseCase(remote),
                    new usecase.GetDomesticFlightSyncUseCase(remote));
        });
    }

    /** The international flight screen: the support screen's members (with the theme it applies). */
    @Override
    public void injectIFlightActivity(ir.welvotra.android.interflight.presentation.IFlightActivity flight) {
        injectSupportActivity(flight);
    }

    /**
     * The international flight search page's view model (shared by the flight screen's pages): the recent
     * searches in the app database, the calendar occasions and the flight settings from the international back end.
     */
    private void putInterFlightViewModels(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.interflight.presentation.search.IFlightHomeViewModel.class, () -> {
            ir.welvotra.android.interflight.data.local.db.InternationalRecentDao recent =
                    new ir.welvotra.android.interflight.data.local.db.InternationalRecentDao(app.getDatabaseHelper());
            ir.welvotra.android.interflight.data.remote.RemoteDataSource remote = app.createInterFlightRemoteDataSource();
            return new ir.welvotra.android.interflight.presentation.search.IFlightHomeViewModel(
                    new occasions.GetOccasionsUseCase(remote), new occasions.UpdateRecentUseCase(recent),
                    new occasions.GetRecentUseCase(recent), new occasions.DeleteRecentUseCase(recent),
                    new occasions.GetSyncUseCase(remote));
        });
    }

    /**
     * The international flight summary (shared by the screen): the buyer's stored contact, the discount code over the
     * international back end, and where it leaves its listener for the payment it starts.
     */
    private void putInterFlightSummeryViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.interflight.presentation.summey.IFSummeryViewModel.class, () ->
                new ir.welvotra.android.interflight.presentation.summey.IFSummeryViewModel(app.getSettingsStore(),
                        new occasions.GetDiscountCodeUseCase(app.createInterFlightRemoteDataSource()),
                        app.getPurchaseQueue()));
    }

    /** The passengers screen (from the bus seat map): the support activity's members. */
    @Override
    public void injectPassengerActivity(ir.welvotra.android.passengers.presentation.PassengerActivity passengers) {
        injectSupportActivity(passengers);
    }

    /**
     * The older feedback page: its presenter sends over the app's service factory.
     */
    @Override
    public void injectFeedbackActivity(com.cyvirel.app.mvp.feedback.FeedbackActivity feedback) {
        feedback.presenter = new feedback.FeedbackPresenterImpl(app.getServiceFactory());
    }

    /**
     * The older IMEI inquiry page: its presenter sends over the app's service factory.
     */
    @Override
    public void injectImeiInquiryActivity(com.cyvirel.app.mvp.imeiInquiry.ImeiInquiryActivity imei) {
        imei.presenter = new com.cyvirel.app.mvp.imeiInquiry.ImeiInquiryPresenterImpl(app.getServiceFactory());
    }

    /**
     * The older digital-signature screen (certificate inquiry, authentication, certificates and
     * signing pages): the support activity's members.
     */
    @Override
    public void inject(ir.welvotra.android.albedor.DigitalSignatureActivity signature) {
        injectSupportActivity(signature);
    }

    /**
     * The older phone-assigned card page: its presenter sends over the app's service factory, and
     * its card input offers the saved cards of the card store.
     */
    @Override
    public void injectPhoneAssignCardActivity(com.cyvirel.app.mvp.setting.PhoneAssignCardActivity page) {
        page.presenter = new com.cyvirel.app.mvp.setting.PhoneAssignCardPresenter(app.getServiceFactory());
        page.cardFormatter = () -> app.getUserCardRepository().getAll();
    }

    /**
     * The force-update screen (-1040, opened by the force-update dialog of a request's error): its
     * language, the message service its update's call to action goes through and the device analyzer.
     */
    @Override
    public void inject(ir.welvotra.android.registration.update.forceupdate.ForceUpdateActivity forceUpdate) {
        forceUpdate.setLanguageManager(app.getLanguageManager());
        forceUpdate.messageService = app.getMessageHandler();
        forceUpdate.deviceAnalyzer = app.playback.get();
    }

    /** Its view model dispatches the update's call to action over the message service. */
    private void putForceUpdateViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.registration.update.forceupdate.Dispatcher2.class,
                () -> new ir.welvotra.android.registration.update.forceupdate.Dispatcher2(app.getMessageHandler()));
    }

    /** The bus summary page's view model (shared by BusActivity's pages): the stored buyer contact, the bus back end's discount codes. */
    private void putBusSummeryViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.bus.presentation.summery.BusSummeryViewModel.class, () -> new ir.welvotra.android.bus.presentation.summery.BusSummeryViewModel(
                app.getSettingsStore(), app.getLanguageManager(), new usecase.SendDiscountCodeUseCase(app.createBusRemoteDataSource())));
    }

    /** The QA console's host (debug only): the support screen's members and its theme. */
    @Override
    public void inject(ir.welvotra.android.core.beltavik.presentation.DebugWellaDexActivity qa) {
        injectSupportActivity(qa);
        DebugWellaDexModule.bindNavigator(qa, app.getThemeManager());
    }

    // ---- the micro-payment pages: the merchant's code scanner (-1015) and my QR / my receives (-1016)

    /** The code scanner: the toolbar base's members, its presenter, the settings store and the appearance. */
    @Override
    public void bindBarcodeActivity(com.cyvirel.app.mvp.micropayment.MicroPaymentBarcodeActivity barcode) {
        inject((BaseToolbarActivity) barcode);
        com.cyvirel.app.mvp.micropayment.MicroPaymentScreensInjection.injectMicroPaymentBarcodeActivity(barcode,
                app.getVersionProvider(), app.getDatabaseHelper(),
                new com.cyvirel.app.mvp.micropayment.MicroPaymentPresenter(app.getServiceFactory(),
                        app.getMessageHandler(), app.getLanguageManager()),
                app.getPreferences(), app.getThemeManager());
    }

    /** My QR and my receives: the toolbar base's members and the settings store (the one-shot swipe help). */
    @Override
    public void bindQrActivity(com.cyvirel.app.mvp.micropayment.MyQrAndMicroPaymentReceivesActivity qr) {
        inject((BaseToolbarActivity) qr);
        com.cyvirel.app.mvp.micropayment.MicroPaymentScreensInjection.injectMyQrAndMicroPaymentReceivesActivity(qr,
                app.getPreferences());
    }

    /** The hybrid page's file upload screen: the toolbar base's members and its upload client. */
    @Override
    public void attachActivity(com.cyvirel.app.hybrid.upload.HybridUploadActivity upload) {
        inject((BaseToolbarActivity) upload);
        HybridUploadInjector.injectClient(upload, app.createUploadClient());
    }

    /** The older internet-package screen: the toolbar base's members and its theme helper. */
    @Override
    public void injectActivity(com.cyvirel.app.activities.internet.PurchaseInternetActivity internet) {
        inject((BaseToolbarActivity) internet);
        internet.helper = app.getThemeManager();
    }

    // ---- the payment screen's way views (-1000)

    /** A payment way's icon tint follows the app's theme. */
    @Override
    public void injectCheckableView(ui.widget.CheckableView view) {
        if (view instanceof ir.welvotra.android.appayment.widgets.APPaymentWayView) {
            ((ir.welvotra.android.appayment.widgets.APPaymentWayView) view).themeManager = app.getThemeManager();
        }
    }

    // ---- the in-app voice calls (ir/welvotra/android/voip; -1029)

    /**
     * The voice calls' screens: the host (its theme and look and feel) and the notification's tap
     * trampoline (the same, and the calls' report over their repository).
     */
    @Override
    public void inject(voipbase.VoipActivityBase screen) {
        screen.languageManager = app.getLanguageManager();
        designconfig.DesignConfig design = new designconfig.DesignConfig(app.getVersionProvider());
        if (screen instanceof ir.welvotra.android.voip.presentation.VoipActivity) {
            ir.welvotra.android.voip.presentation.VoipActivity voip = (ir.welvotra.android.voip.presentation.VoipActivity) screen;
            voip.themeManager = app.getThemeManager();
            voip.designConfig = design;
        } else if (screen instanceof ir.welvotra.android.voip.device.notification.VoipNotificationActionRouter) {
            ir.welvotra.android.voip.device.notification.VoipNotificationActionRouter router =
                    (ir.welvotra.android.voip.device.notification.VoipNotificationActionRouter) screen;
            router.themeManager = app.getThemeManager();
            router.designConfig = design;
            router.voipHelper = new usecase.VoipCallReportUseCase(app.getVoipRepository());
        } else if (screen instanceof ir.welvotra.android.voip.presentation.call.VoipCallActivity) {
            ((ir.welvotra.android.voip.presentation.call.VoipCallActivity) screen).themeManager = app.getThemeManager();
        }
    }

    /** The voice calls' host checks the feature's flags (FeaturesFlagService) before it opens a page. */
    private void putVoipViewModels(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.voip.presentation.VoipViewModel.class,
                () -> new ir.welvotra.android.voip.presentation.VoipViewModel(app.createFeaturesFlagService(),
                        kotlinx.coroutines.Dispatchers.getIO()));
        // the activation page: the feature's flags
        providers.put(ir.welvotra.android.voip.presentation.activation.VoipActivationViewModel.class,
                () -> new ir.welvotra.android.voip.presentation.activation.VoipActivationViewModel(
                        app.createFeaturesFlagService(), kotlinx.coroutines.Dispatchers.getIO()));
        // the contact page: the operators a number to call must belong to
        providers.put(ir.welvotra.android.voip.presentation.contact.VoipContactViewModel.class,
                () -> new ir.welvotra.android.voip.presentation.contact.VoipContactViewModel(app.getOperatorRepository()));
        // the call history page: the history over the calls' repository, the device's contacts and the language
        providers.put(ir.welvotra.android.voip.presentation.history.VoipCallHistoryViewModel.class,
                () -> new ir.welvotra.android.voip.presentation.history.VoipCallHistoryViewModel(app.getApplication(),
                        new usecase.CallHistoryUseCase(app.getVoipRepository()),
                        new usecase.TableInsertObserverUseCase(app.getVoipRepository()),
                        app.getLanguageManager(), kotlinx.coroutines.Dispatchers.getIO()));
        // the incoming-call page: its ringing, the call's report, status, history and log, the server's time
        providers.put(ir.welvotra.android.voip.presentation.incoming.VoipIncomingCallViewModel.class, () -> {
            ir.welvotra.android.voip.data.VoipRepository calls = app.getVoipRepository();
            return new ir.welvotra.android.voip.presentation.incoming.VoipIncomingCallViewModel(
                    new usecase.PlayRingtoneUseCase(app.getVoipAudioManager()),
                    new usecase.ReleaseAudioManagerUseCase(app.getVoipAudioManager()),
                    new usecase.StartRingtoneTimerUseCase(app.getVoipRingtoneTimerManager()),
                    new usecase.StopRingtoneTimerUseCase(app.getVoipRingtoneTimerManager()),
                    new usecase.VoipCallReportUseCase(calls), new usecase.UpdateCallStatusUseCase(calls),
                    new usecase.NotifyOngoingVoipCallUseCase(app.getApplication()),
                    new usecase.CreateVoipCallHistoryUseCase(calls), new usecase.GetVoipCallLogUseCase(calls),
                    app.getTimeProvider(), kotlinx.coroutines.Dispatchers.getIO());
        });
    }

    /** The voice calls' pages: the call history page's language. */
    @Override
    public void inject(voipbase.VoipFragmentBase page) {
        if (page instanceof ir.welvotra.android.voip.presentation.history.VoipCallHistoryFragment) {
            ((ir.welvotra.android.voip.presentation.history.VoipCallHistoryFragment) page).languageManager = app.getLanguageManager();
        }
    }

    /** The older trading account's receive-money page: its presenter sends over the app's service factory. */
    @Override
    public void injectTradeMyAccountReceiveMoneyActivity(com.cyvirel.app.mvp.trade.TradeMyAccountReceiveMoneyActivity page) {
        page.tradeMyAccountReceiveMoneyPresenter = new com.cyvirel.app.mvp.trade.TradeMyAccountReceiveMoneyPresenter(app.getServiceFactory());
    }

    /** The older settings screen: the theme, the design config over the appearance, the language. */
    @Override
    public void injectSettingsActivity(com.cyvirel.app.mvp.setting.SettingsActivity page) {
        page.themeManager = app.getThemeManager();
        page.designConfig = new designconfig.DesignConfig(app.getVersionProvider());
        page.languageManager = app.getLanguageManager();
    }

    /** The voice call screen (VoipCallActivity): the call's request, report, status, history and log over the calls' repository. */
    private void putVoipCallViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.voip.presentation.call.VoipCallViewModel.class, () -> {
            ir.welvotra.android.voip.data.VoipRepository calls = app.getVoipRepository();
            return new ir.welvotra.android.voip.presentation.call.VoipCallViewModel(
                    new usecase.OutgoingVoipCallRequestUseCase(calls), new usecase.VoipCallReportUseCase(calls),
                    new usecase.UpdateCallStatusUseCase(calls), new usecase.NotifyOngoingVoipCallUseCase(app.getApplication()),
                    new usecase.CreateVoipCallHistoryUseCase(calls), new usecase.GetVoipCallLogUseCase(calls),
                    kotlinx.coroutines.Dispatchers.getIO());
        });
    }

    /** The older trading order history page: its presenter sends over the app's service factory. */
    @Override
    public void injectTradeMyOrderDetailActivity(com.cyvirel.app.mvp.trade.TradeMyOrderDetailActivity page) {
        page.tradeMyOrderDetailPresenter = new com.cyvirel.app.mvp.trade.TradeMyOrderDetailPresenter(app.getServiceFactory());
    }

    /** The older top-up amount page: its presenter asks the products and sends over the app's service factory. */
    @Override
    public void injectPurchaseChargeActivity(com.cyvirel.app.mvp.charge.PurchaseChargeActivity page) {
        page.presenter = new o6.ChargePresenter(app.getServiceFactory());
    }

    /**
     * The categories page's list (CategoriesFragment, shared on its activity): the categories sync over
     * the sync store. Nothing else built asks for the list, so it is loaded when the view model is made.
     */
    private void putCategoriesSharedViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.dashboard.presentation.categories.CategoriesSharedViewModel.class, () -> {
            ir.welvotra.android.dashboard.presentation.categories.CategoriesSharedViewModel categories =
                    new ir.welvotra.android.dashboard.presentation.categories.CategoriesSharedViewModel(
                            new usecase.GetCategoriesUseCase(app.getSyncService()), kotlinx.coroutines.Dispatchers.getIO());
            categories.loadCategories();
            return categories;
        });
    }

    /** The older dashboard's host (ApDashboardActivity): its navigation, settings, theme and the new design's appearance. */
    @Override
    public void inject(ir.welvotra.android.apdashboard.presentation.BaseActivity screen) {
        screen.setLanguageManager(app.getLanguageManager());
        if (screen instanceof ir.welvotra.android.apdashboard.presentation.ApDashboardActivity) {
            ir.welvotra.android.apdashboard.presentation.ApDashboardActivity host =
                    (ir.welvotra.android.apdashboard.presentation.ApDashboardActivity) screen;
            host.appNavigation = app.getProvider();
            host.preference = app.getSettingsStore();
            host.themeManager = new ir.welvotra.android.core.ui.theme.ThemeManager(app.getThemeManager());
            host.newDesignOnBoarding = new ir.welvotra.android.apdashboard.data.local.onboarding.NewDesignOnBoarding(app.getVersionProvider());
        }
    }

    /** The older dashboard host's view model: the design and theme it saves into the app's appearance. */
    private void putApDashboardViewModels(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.apdashboard.presentation.DashboardActivityViewModel.class,
                () -> new ir.welvotra.android.apdashboard.presentation.DashboardActivityViewModel(
                        new ir.welvotra.android.apdashboard.domain.usecase.DashboardUseCases(app.getVersionProvider()),
                        new ir.welvotra.android.apdashboard.data.onboarding.local.OnBoardingPreferences(app.getVersionProvider()),
                        kotlinx.coroutines.Dispatchers.getIO()));
    }

    /**
     * The notification trampoline: the stored notifications and what a tapped one opens.
     */
    @Override
    public void injectNotificationReceiverActivity(com.cyvirel.app.notification.NotificationReceiverActivity trampoline) {
        trampoline.notificationHandler = app.createNotificationHandler();
        trampoline.notificationRepository = app.createNotificationStore();
    }

    /** The older top-up number page: its presenter and the operator list over the app's operator repository. */
    @Override
    public void injectPurchaseChargeInitiateActivity(com.cyvirel.app.mvp.charge.PurchaseChargeInitiateActivity page) {
        page.operatorRepository = app.getOperatorRepository();
        page.presenter = new o6.ChargeInitiatePresenter(app.getOperatorRepository());
    }

    /** The older service bill screen: the toolbar screen's members, its presenter's language and saved bills, the session, the settings. */
    @Override
    public void injectServiceBillActivity(com.cyvirel.app.mvp.bill.ServiceBillActivity page) {
        inject((BaseToolbarActivity) page);
        page.languageManager = app.getLanguageManager();
        page.frequentlyInputStore = app.createFrequentlyCommonDao();
        page.sessionChecker = app.sessionController.get();
        page.preferences = app.getPreferences();
    }

    /** The older mobile bill inquiry screen: the toolbar screen's members, its presenter's requests, settings and language, the operators. */
    @Override
    public void injectMobileBillPaymentInitialActivity(com.cyvirel.app.mvp.bill.MobileBillPaymentInitialActivity page) {
        inject((BaseToolbarActivity) page);
        page.serviceFactory = app.getServiceFactory();
        page.preferences = app.getPreferences();
        page.operatorRepository = app.getOperatorRepository();
        page.languageManager = app.getLanguageManager();
    }

    /** The date picker screen (CalendarActivity): the toolbar screens' members and the sync service it reads the occasions from. */
    @Override
    public void bindActivity(com.cyvirel.app.calendar.CalendarActivity calendar) {
        inject((BaseToolbarActivity) calendar);
        CalendarActivityBinder.assignController(calendar, app.getSyncService());
    }

    /** The older credit payment's confirmation page: the settings, the screens it opens, the transaction records, the request service. */
    @Override
    public void injectPayByCreditConfirmActivity(com.cyvirel.app.mvp.credit.PayByCreditConfirmActivity page) {
        page.preferences = app.getSettingsStore();
        page.activityResolver = app.getProvider();
        page.paymentLogic = new app.transactions3.TransactionRecordDao(app.getDatabaseHelper(), app.getSettingsStore());
        page.apiService = app.getServiceFactory().create(ir.welvotra.android.api.AppApiService.class);
    }

    /** The older home's services page: the action router that opens a tapped service. */
    @Override
    public void injectServicesPresenter(app.home.services.list.ServicesPresenter presenter) {
        presenter.setActionRouter(app.getActionRouter());
    }

    /** The older home's host: its side drawer over the app's side menu and the action router. */
    @Override
    public void injectParentHomeActivity(ir.welvotra.android.home.ParentHomeActivity activity) {
        activity.drawerManager = new com.shared.app.core.HomeView(app.getDrawerManager());
        activity.actionRouter = app.getActionRouter();
    }

    /** The older home page's presenter: the action router, the request service and the link handler. */
    @Override
    public void injectHomePresenter(ir.welvotra.android.home.HomePresenter presenter) {
        presenter.actionManager = new feature.shared.ui.action.manager.ActionManager(app.getActionRouter());
        presenter.wsFactory = app.getServiceFactory();
        presenter.deepLinkManager = new core.app.base.platform.deeplink.DeepLinkManager();
    }

    /** The older about page: settings, language, the app's version info and its share dialog's executor. */
    @Override
    public void injectAboutUsActivity(com.cyvirel.app.activities.main.AboutUsActivity page) {
        page.preferences = app.getPreferences();
        page.languageManager = app.getLanguageManager();
        page.appInfo = new appinfo.AppInfo(app.getAppConfig());
        page.executorProvider = new executor.ExecutorProvider();
    }

    /** The traffic plan form: its presenter (requests, the plan settings' sync, language) and the settings. */
    public void injectTrafficPlanActivity(com.cyvirel.app.mvp.car.traffic.TrafficPlanActivity page) {
        page.presenter = new rn.TrafficPlanPresenterImpl(app.getServiceFactory(), app.getSyncManager(), app.getLanguageManager());
        page.preferences = app.getPreferences();
    }

    /** The older frequently item picker: the database (its saved items) and the settings. */
    public void injectFrequentlyItemPickerActivity(com.cyvirel.app.utils.FrequentlyItemPickerUtil.FrequentlyItemPickerActivity page) {
        page.baseDatabaseHelper = app.getDatabaseHelper();
        page.preferences = app.getPreferences();
    }

    /** The parking reservation form: its presenter (requests, the stored parking list, language) and the settings. */
    public void injectParkingReservationActivity(com.cyvirel.app.mvp.car.reserve.ParkingReservationActivity page) {
        page.presenter = new qn.ParkingReservationPresenterImpl(app.getServiceFactory(),
                new com.cyvirel.app.mvp.car.ParkingDao(app.getDatabaseHelper()), app.getLanguageManager());
        page.preferences = app.getPreferences();
    }

    /** The bound plates page: its presenter (requests, the settings it keeps the page's texts in) and the settings. */
    public void injectPlateBindingActivity(com.cyvirel.app.mvp.car.PlateBindingActivity page) {
        page.presenter = new com.cyvirel.app.mvp.car.PlateBindingPresenterImpl(app.getServiceFactory(), app.getPreferences());
        page.preferences = app.getPreferences();
    }

    /** The car insurance status page: its presenter, with the app's request service. */
    public void injectCarInsuranceStatusActivity(com.cyvirel.app.mvp.insurance.car.CarInsuranceStatusActivity page) {
        page.presenter = new com.cyvirel.app.mvp.insurance.car.CarInsuranceStatusPresenterImpl(app.getServiceFactory());
    }

    /** The plate binding upload page: its presenter, with the app's request service. */
    public void injectPlateBidingUploadActivity(com.cyvirel.app.mvp.car.PlateBidingUploadActivity page) {
        page.presenter = new com.cyvirel.app.mvp.car.PlateUploadPresenterImpl(app.getServiceFactory());
    }

    /** The older bus overview: its presenter (the stored mobile, the language, the bus discount check). */
    public void injectBusOverviewActivity(com.cyvirel.app.mvp.busticket.BusOverviewActivity page) {
        page.busOverviewPresenter = new com.cyvirel.app.mvp.busticket.BusOverviewPresenterImpl(app.getSettingsStore(),
                app.getLanguageManager(), new usecase.SendDiscountCodeUseCase(app.createBusRemoteDataSource()));
    }

    /** The train ticket history: the theme its message bar is drawn for. */
    public void injectRajaHistoryActivity(com.cyvirel.app.mvp.raja.RajaHistoryActivity page) {
        page.messageProvider = app.getThemeManager();
    }

    /** The trading home: its presenter over the older request layer and the settings, and the settings. */
    public void injectTradeMainActivity(com.cyvirel.app.mvp.trade.TradeMainActivity page) {
        page.tradeMainPresenter = new com.cyvirel.app.mvp.trade.TradeMainPresenter(app.getNetworkManager(), new preferences.PreferenceStore());
        page.preferences = new preferences.PreferenceStore();
    }

    /** The trading authentication page: its presenter over the older request layer. */
    public void injectTradeAuthenticationActivity(com.cyvirel.app.mvp.trade.TradeAuthenticationActivity page) {
        page.tradeAuthenticationPresenter = new com.cyvirel.app.mvp.trade.TradeAuthenticationPresenter(app.getNetworkManager());
    }

    /** The older transaction list: settings, language, the services' op codes, the records and the list lock. */
    @Override
    public void injectTransactionListActivity(com.cyvirel.app.activities.transaction.TransactionListActivity page) {
        page.preferences = app.getPreferences();
        page.languageManager = app.getLanguageManager();
        page.lockManager = f4.AppConfig.INSTANCE;
        page.opCodeService = new x5.OpCodeService(new app.dashboard4.AllServicesFetcher(app.dashboardRepository.get()));
        page.recordRepository = app.getTransactionsRepository();
        page.passwordGate = app.getPasswordPrompt();
    }

    /** Its list page: the records, their row texts, settings, the status inquiry and the language of the share text. */
    @Override
    public void injectTransactionListFragment(com.cyvirel.app.activities.transaction.TransactionListFragment page) {
        page.imageLoader = app.getTransactionsRepository();
        page.dataProvider = new e8.DataProvider(app.getLanguageManager());
        page.settingsHelper = app.getSettingsStore();
        page.preferences = new preferences.PreferenceStore();
        page.detailService = app.getPaymentManager();
        page.descriptionFormatter = app.getLanguageManager();
    }

    /** The POS top-up page: its presenter over the POS device's service, the payment launcher and the product codes. */
    public void injectPosPurchaseChargeActivity(com.cyvirel.app.mvp.charge.pos.PosPurchaseChargeActivity page) {
        page.iconProvider = new icons.OperatorIconProvider();
        page.presenter = new com.cyvirel.app.mvp.charge.pos.PosPurchaseChargePresenterImpl(
                new io.ChargeLauncher(page), new posconnection.PosPayService(), new encoding.ProductCodeEncoder());
        page.presenter.setContext(page);
    }
}
