package app.di;

import static app.auth.password.FragmentFieldInjector.setDialogHelper;
import static app.auth.password.FragmentFieldInjector.setPreferences;
import app.telnovo.ExtendedFieldSetterAlt;
import app.ui.datepicker.DatePickerUtils;
import app.ui.dialog.ToolbarDialogPresenterInjector;
import app.cardmanagement.CardScreensInjection;
import app.ui.hilt.FieldInjectors;
import app.barcode.scan.RecentFragmentInjector;
import app.locationpermission.DialogFieldAccessor;
import app.telnovo.ExtendedFieldSetter;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import app.dashboard.recent.FragmentWiring;
import app.dashboard.recent.RecentTransactionsBottomSheet;
import app.dashboard.recent.RecentTransactionsViewModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import app.camera4.CameraRepositoryImpl;
import app.camera4.CameraSyncDataSource;
import app.camera5.PictureCaptureListener;
import app.camera5.TakePhotoViewModel;
import app.contacts.ContactPicker;
import app.dashboard.onboarding.ActivityComponentInjector;
import app.dashboard.onboarding.FragmentFieldInjector;
import app.dashboard.onboarding.FragmentInjector;
import app.dashboard.onboarding.OnboardingFragment;
import app.dashboard.onboarding.WizardPageFragment;
import app.dashboard.onboarding.WizardViewModel;
import app.dashboard4.DashboardSettingsSaver;
import app.dradetia.DradeTiaFragment;
import app.dradetia.DradeTiaInjectable;
import app.resources11.BaseFragment;
import app.support.TypeInjector;
import app.viewmodel.ViewModelFactories;
import app.beltavik.InfoFragmentBindings;
import app.injection.database.DatabaseFragmentBinder;
import app.log.GetMobileOperatorListUseCase;
import app.beltavik.hilt.SyncCardsFragmentModule;
import app.registration4.RegistrationViewModel2;
import app.registration5.LanguageFragmentBinder;
import app.registration5.SelectLanguageInjector;
import app.ui.registration.MobileFragmentFieldSetter;
import app.ui.registration.RegistrationFieldSetter;
import app.activation.ActivationFieldInjector;
import app.registration.ussd.ActivationUssdInjector;
import app.backup2.BackupGateway;
import ir.welvotra.android.registration.RegistrationActivity;
import ir.welvotra.android.registration.fragmengts.language.LanguageViewModel;
import ir.welvotra.android.registration.fragmengts.language.SelectLanguageFragment;
import ir.welvotra.android.core.camera.capture.ui.TakePictureFragment;
import kotlinx.coroutines.Dispatchers;
import com.cyvirel.app.mvp.wallet.WalletFieldInjector;
import com.cyvirel.app.mvp.wallet.WalletFragmentComponent;
import com.cyvirel.app.mvp.wallet.WalletPermissionFieldInjector;
import com.cyvirel.app.mvp.wallet.WalletPermissionPresenter;
import com.cyvirel.app.mvp.wallet.WalletPermissionSettingFragment;
import com.cyvirel.app.mvp.wallet.WalletSettingComponent;
import com.cyvirel.app.mvp.wallet.WalletSettingFragment;
import albedor.PaymentStatusInjections;
import albedor.PaymentStatusInjector;
import app.dsign.DSignDetailCallback;
import dsign.internal.DSignFragmentBinder;
import dsign.internal.DSignFragmentInjector;
import ir.welvotra.android.albedor.ui.v2.already_payed.DSignAlreadyPayedFragment;
import ir.welvotra.android.albedor.ui.v2.detail.DSignDetailFragment;
import ir.welvotra.android.albedor.ui.v2.payment_status.DSignPaymentStatusFragment;
import app.obmemex.data.ObmemexDataSource;
import app.resources.BiometricCipherStore;
import app.support.CustomerSupportBaseFragment;
import app.addcard.AddCardFragmentBinder;
import app.dsign2.InvoiceFragmentBindings;
import app.ui.update.SheetFieldInjector;
import app.support.TypeInjector;
import ir.welvotra.android.obmemex.presentation.main.setting.changepassword.ObmemexChangePasswordFragment;
import ir.welvotra.android.obmemex.presentation.onboarding.ObmemexOnboardingFragment;
import obmemex.changepassword.ChangePasswordViewModel;
import obmemex.changepassword.FragmentBinder;
import obmemex.changepassword.ViewModelAssigner;
import obmemex.onboarding.HiltFragmentInjector;
import obmemex.onboarding.ObmemexOnboardingFragmentInjector;
import obmemex.onboarding.OnboardingPageFragment;
import obmemex.onboarding.ObmemexOnboardingInjections;
import obmemex.onboarding.OnboardingViewModel;
import obmemex.usecase.AccountFetcherImpl;
import obmemex.usecase.AuthTokenUseCase;
import obmemex.usecase.FlagQueryUseCase;
import obmemex.usecase.PinVerifierImpl;
import obmemex.usecase.StateCheckerImpl;
import obmemex.viewmodel.ObmemexValidator;
import app.changelog.ChangelogBatchLoader;
import app.drabetix.ObmemexRegisterModule;
import app.obmemex.ui.CardNavigatorBinder;
import app.obmemex.ui.NavigatorBinder;
import app.obmemex.ui.FactoryBinder;
import app.obmemex.ui.ObmemexQrScannerFragment;
import app.obmemex.ui.QrGeneratorFragment;
import app.obmemex.ui.QrAmountBottomSheet;
import app.obmemex.ui.ObmemexCardViewModel;
import app.obmemex.ui.QrScanViewModel;
import app.obmemex.ui.QrPaymentViewModel;
import app.obmemex.MainFragmentInjections;
import app.emv.PreferredNameCodec;
import app.security.BiometricHelper;
import app.changelog2.ActivityFieldSetter;
import app.changelog2.ChangelogViewModel;
import app.changelog2.ComponentFieldSetter;
import app.feature.delta.InternetPackageInjector;
import app.feature.delta.InternetPackageListFragmentInjector;
import app.feature.delta.SelectionFieldInjector;
import app.feature.delta.SimTypeSelectBottomSheet;
import app.feature.delta.GalraDorFieldInjector;
import app.cardtransfer.CardTransferScreensInjection;
import com.cyvirel.app.hybrid.HybridFragmentSetters;
import app.melsanor.DirectChargeFragmentInjector;
import app.dashboard6.HomeFragmentInjector;
import app.fragments.FragmentInjections;
import app.fragments.TransactionFilterDialog;
import app.event3.TransactionShareFieldInjector;
import app.transactions2.TransactionOptionsBindings;
import app.fragments.TransactionFilterViewModel;
import app.favorites.ScreenViewModelInjector;
import app.favorites.FavoritesEditViewModel;
import app.dashboard4.ServiceIdSelector;
import app.permission.PermissionFragmentInjector;
import app.dashboard.frequently.FrequentlyFragmentFields;
import app.dashboard.frequently.FrequentlyPresenterFields;
import app.componentmanager.FragmentComponentHolder;

/**
 * A fragment's component (BaseScreen's role), made by its activity's component for each injected
 * fragment (FragmentComponentHolder): it injects the fragment's members and builds the view models
 * the fragment's factory asks it for, from the app component's bindings.
 *
 * It serves the fragments whose injectors it implements: among them the onboarding wizard's pages,
 * the legacy toolbar fragments (app.resources11.BaseFragment) and the top-up number page. It does
 * not extend BaseScreen, whose other fragment injectors are not in the build.
 */
public final class FragmentComponentImpl implements FragmentInjector, app.resources11.FragmentInjector, app.alvibex.CardItemPickerFragmentInjector,
        SelectLanguageInjector,
        DradeTiaInjectable, ActivityComponentInjector, ViewModelFactories.Dependencies,
        WalletFragmentComponent, WalletSettingComponent,
        DSignFragmentInjector, PaymentStatusInjector, DSignDetailCallback,
        app.support.Injector, ObmemexOnboardingFragmentInjector, FragmentBinder,
        HiltFragmentInjector, com.cyvirel.app.mvp.flight.FlightSearchInjector,
        password.edit.PasswordEditFragmentInjector,
        passwordsuccess.PasswordSuccessFragmentInjector, passwordverify.PasswordVerifyFragmentInjector,
        PictureCaptureListener,
        app.melsanor.DorraToInjector, app.ui.update.SheetInjector,
        app.ui.registration.MobileFragmentInjector, app.ui.registration.RegistrationComponentInjector,
        aboutus.AboutUsFragmentInjector,
        app.changelog2.ComponentInjector, app.changelog2.ActivityComponentInjector,
        app.telnovo.ExtendedFragmentInjector,
        app.feature.delta.InternetPackageHost, app.feature.delta.GalraDorSelectionHost,
        app.dsign2.InvoiceFragmentInjector,
        ir.welvotra.android.core.ui.widgets.FragmentInjector,
        inbox.InboxFragmentInjector,
        app.locationpermission.SyncCardsDialogInjector,
        app.galrador.GalraDorComponent, app.feature.delta.GalraDorComponent, app.feature.delta.InternetPackageListInjector,
        bushome.BusHomeInjector,
        bushome.DomesticHomeInjector,
        terminal.TerminalSearchInjector,
        app.cardtransfer.CardTransferFragmentInjectable,
        com.cyvirel.app.mvp.wallet.WalletDialogComponent, com.cyvirel.app.mvp.wallet.WalletTransferComponent,
        com.cyvirel.app.hybrid.HybridFragmentCallbacks,
        app.injection.base.BaseFragmentInjector,
        app.favorites.SyncDependencyHost,
        ir.welvotra.android.dashboard.presentation.transactions.filter.datefilter.DateFilterFragmentInjector,
        app.melsanor.DirectChargeAmountInjector,
        com.cyvirel.app.mvp.bill.BillPaymentPanelFragmentComponent, com.cyvirel.app.mvp.bill.MobileBillInitialPanelFragmentComponent,
        com.cyvirel.app.mvp.bill.ServiceBillPanelInjector,
        app.activation.ActivationCodeInjector,
        app.registration.ui.AliasDialog,
        app.ui.hilt.Injector,
        app.registration.ussd.ActivationUssdCallback,
        com.cyvirel.app.mvp.payment.ReportFragmentInjector,
        bushome.BusTicketListInjector,
        bushome.BusDetailsInjector,
        buscommon.BusSummeryInjector,
        app.dashboard.recent.FragmentInjector,
        app.drabetix.ObmemexRegisterComponent,
        app.nationalid.UpdateFragmentInjector,
        reverification.ReVerificationFragmentInjector,
        app.favorites.ScreenInjector,
        app.dashboard6.HomeFragmentComponent,
        app.obmemex.ui.ObmemexQrPayInjector, app.obmemex.ui.ObmemexQrInjector, app.obmemex.ui.ObmemexInjector, app.obmemex.ui.ComponentInjector,
        app.addcard.ConfirmCodeFragmentInjector, app.addcard.AddCardFragmentInjector,
        app.obmemex.MainFragmentInjector,
        app.obmemex.cardlist.ComponentInjector,
        app.barcode.scan.RecentFragmentCallback,
        app.ui.inquiry.InquiryComponent, app.auth.AuthFragmentInjector,
        app.certificate2.NoCertificateNavigator, lordevo.RequestCertificateFragmentInjector, app.certificate.CertificateDetailInjector,
        app.dsign.certlist.RouteListener,
        app.allservices.ServicesInjector,
        dashboard.di.CategoryFragmentMembersInjector,
        ir.welvotra.android.dashboard.presentation.categories.CategoriesFragmentInjector,
        app.dashboard.TransactionsFragmentInjector,
        app.obmemex.transactions.TransactionsInjector, app.hilt.FragmentInjector,
        ir.welvotra.android.passengers.presentation.list.PassengerListInjector,
        app.registration6.ProfileInjector,
        app.fragments.FragmentInjector,
        app.feature.gamma.SignDocumentComponent,
        debug.DebugMainInjector, app.beltavik.InfoFragmentInjector,
        preferences2.FragmentInjector,
        app.injection.database.FragmentInjector, database.detail.DatabaseDetailInjector,
        app.log.CardBinder, app.beltavik.hilt.SyncCardsInjector,
        app.cardmanagement.ViewHolderInjector,
        app.cardmanagement.ComponentInjector,
        app.cardmanagement.CardFragmentInjector,
        setting.FragmentInjector,
        app.auth.password.FragmentComponent,
        app.auth.otp.OtpInjector,
        app.permission.PermissionView, permission.FragmentInjector,
        app.mvp.sync.MicroPaymentChangeListener,
        app.mvp.sync.MicroPaymentReadyListener,
        app.mvp.sync.MicroPaymentLoadListener,
        bushome.DomesticDepartInjector,
        home.InterFlightPageInjector,
        bushome.DomesticReturnInjector,
        app.transactions2.TransactionOptionsInjector, app.event3.TransactionShareInjector,
        app.dashboard.frequently.FrequentlyInjector, app.dashboard.frequently.FrequentlyComponent,
        app.ui.datepicker.DatePickerListener, app.ui.dialog.ToolbarDialogInjector, app.telnovo.ExtendedDialogInjector,
        app.home.HomePageInjector,
        ir.welvotra.android.dashboard.presentation.servicestate.ServiceStateBottomSheetInjector,
        app.obmemex.cardlist.RegistrationInjector, app.obmemex.cardlist.FragmentInjector,
        com.cyvirel.app.mvp.trade.TradeAccountFragmentInjector,
        favorites.FavoritesInjector,
        multidate.picker.DialogAttachable,
        selvania.FrequentlyPickerInjector {

    private final AppComponent app;
    private final Fragment fragment;

    FragmentComponentImpl(AppComponent app, Fragment fragment) {
        this.app = app;
        this.fragment = fragment;
    }

    @Override
    public void inject(OnboardingFragment page) {
        FragmentFieldInjector.setFragmentFactory(page, app.getProvider());
        FragmentFieldInjector.setFragmentHolder(page, app.getLanguageManager());
    }

    /**
     * A wizard page has no members of its own: its view model is its parent's (OnboardingFragment).
     */
    @Override
    public void injectFragment(WizardPageFragment page) {
    }

    @Override
    public void inject(BaseFragment legacy) {
        legacy.playback = app.playback.get();
    }

    @Override
    public void inject(DradeTiaFragment topUp) {
        topUp.preferences = app.getPreferences();
        topUp.operators = app.getOperatorRepository();
        topUp.encryptor = app.getLanguageManager();
        topUp.apiClient = app.getServiceFactory();
        topUp.contactPicker = new ContactPicker();
        topUp.contactPicker.registerForFragment(fragment);
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getViewModelProviders() {
        Map<Class<?>, Provider<ViewModel>> providers = new HashMap<>();
        providers.put(WizardViewModel.class, () -> new WizardViewModel(
                new DashboardSettingsSaver(app.dashboardRepository.get()), app.getVersionProvider(), Dispatchers.getIO()));
        providers.put(LanguageViewModel.class, () -> new LanguageViewModel(registrationRepository(),
                app.getLanguageManager(), app.getSyncService(), Dispatchers.getIO()));
        putObmemexViewModels(providers);
        putObmemexQrViewModels(providers);
        putObmemexConfirmCodeViewModel(providers);
        putObmemexCardEnrollViewModel(providers);
        putObmemexMainViewModel(providers);
        putObmemexCardListViewModel(providers);
        putObmemexTabViewModels(providers);
        putTopUpViewModels(providers);
        putBusTerminalViewModel(providers);
        putDomesticAirportViewModel(providers);
        putInterFlightAirportViewModel(providers);
        putInterFlightResultsViewModel(providers);
        putInterFlightMultiTripViewModel(providers);
        putRegistrationViewModels(providers);
        putChangelogViewModel(providers);
        providers.put(ir.welvotra.android.password.presentation.edit.PasswordEditViewModel.class, () -> {
            app.account.api.AccountApi passwords = passwordRepository();
            return new ir.welvotra.android.password.presentation.edit.PasswordEditViewModel(new api.NoArgForwarder(passwords),
                    new api.PairForwarder(passwords), new api.TripleStringForwarder(passwords), app.getSettingsStore(), Dispatchers.getIO());
        });
        providers.put(app.verify.VerifyPasswordViewModel.class, () -> new app.verify.VerifyPasswordViewModel(
                new api.ByStringForwarder(passwordRepository()), Dispatchers.getIO()));
        providers.put(TakePhotoViewModel.class, () -> new TakePhotoViewModel(
                new CameraRepositoryImpl(new CameraSyncDataSource(app.getSyncManager()))));
        putAboutUsViewModel(providers);
        putActivationCodeViewModel(providers);
        putActivationSmsViewModel(providers);
        putActivationUssdViewModel(providers);
        putRegisterProfileViewModel(providers);
        putDSignViewModels(providers);
        putInboxViewModel(providers);
        putInviteFriendsViewModel(providers);
        putDateFilterViewModel(providers);
        putPaymentsViewModels(providers);
        putCheckBoxFilterViewModel(providers);
        putBusTicketListViewModel(providers);
        putRecentTransactionsViewModel(providers);
        putBusDetailsViewModel(providers);
        putUpdateRegistrationViewModel(providers);
        putReVerificationViewModels(providers);
        putFavoritesEditViewModel(providers);
        putHomeViewModel(providers);
        putBusSelectSeatViewModel(providers);
        putCertificateViewModels(providers);
        putServicesViewModel(providers);
        putTransactionsViewModel(providers);
        putPassengerListViewModel(providers);
        putSignViewModel(providers);
        putQaInfoViewModel(providers);
        putQaPreferenceViewModel(providers);
        putQaDatabaseViewModels(providers);
        putQaLogViewModel(providers);
        putQaSyncCardsViewModel(providers);
        putTransactionFilterViewModel(providers);
        putSettingPagesViewModel(providers);
        putDomesticDepartViewModel(providers);
        putDomesticDepartDetailsViewModel(providers);
        putDomesticReturnViewModels(providers);
        putPasswordSheetViewModel(providers);
        putOtpSheetViewModel(providers);
        putPermissionViewModel(providers);
        putFrequentlyViewModel(providers);
        putServiceStateViewModel(providers);
        putFavoritesViewModel(providers);
        return Collections.unmodifiableMap(providers);
    }

    /**
     * The registration pages: the language page's QA launcher; their view models share the host
     * RegistrationActivity's repository.
     */
    @Override
    public void inject(SelectLanguageFragment language) {
        LanguageFragmentBinder.setFragmentState(language, app.contextDisplayer.get());
    }

    private RegistrationViewModel2 registrationRepository() {
        return ((RegistrationActivity) fragment.requireActivity()).repository;
    }

    // ---- the wallet settings pages (WalletSettingActivity)

    @Override
    public void injectFragment(WalletSettingFragment settings) {
        inject((BaseFragment) settings);
        WalletFieldInjector.setRequestFactory(settings, app.getLanguageManager());
        WalletFieldInjector.setCardInfo(settings, app.getSettingsService());
    }

    /**
     * Each permission page gets its own presenter.
     */
    @Override
    public void injectPresenter(WalletPermissionSettingFragment permissions) {
        inject((BaseFragment) permissions);
        WalletPermissionFieldInjector.setRouter(permissions,
                new WalletPermissionPresenter(app.getServiceFactory(), app.getLanguageManager()));
    }

    // ---- the digital-signature v2 pages (DSignMainActivity)

    @Override
    public void injectInto(DSignAlreadyPayedFragment alreadyPayed) {
        inject(alreadyPayed);
        DSignFragmentBinder.bindController(alreadyPayed, app.enrollResult.get());
    }

    @Override
    public void injectDSignPaymentStatusFragment(DSignPaymentStatusFragment paymentStatus) {
        inject(paymentStatus);
        PaymentStatusInjections.injectViewModelFactory(paymentStatus, app.getProvider());
    }

    /**
     * The detail page has only the support fragment's members.
     */
    @Override
    public void onDetailRequested(DSignDetailFragment detail) {
        inject(detail);
    }

    /**
     * The members every support fragment (app.support.CustomerSupportBaseFragment) inherits.
     */
    @Override
    public void inject(CustomerSupportBaseFragment screen) {
        TypeInjector.injectDeviceAnalyzer(screen, app.playback.get());
    }

    // ---- the card wallet's (obmemex) onboarding and change-password pages (ObmemexActivity)

    @Override
    public void injectObmemexOnboardingFragment(ObmemexOnboardingFragment onboarding) {
        inject(onboarding);
        ObmemexOnboardingInjections.injectLanguageManager(onboarding, app.getLanguageManager());
        ObmemexOnboardingInjections.injectConfig(onboarding,
                new BiometricCipherStore(app.getPreferences(), new AuthTokenUseCase(app.obmemexRepository.get())));
    }

    @Override
    public void bindFragment(ObmemexChangePasswordFragment changePassword) {
        inject(changePassword);
        ViewModelAssigner.assignViewModel(changePassword, app.getThemeManager());
    }

    /**
     * The card wallet pages' view models, over the card wallet's repository.
     */
    private void putObmemexViewModels(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(OnboardingViewModel.class, () -> {
            ObmemexDataSource obmemex = app.obmemexRepository.get();
            return new OnboardingViewModel(() -> obmemex.setRememberMe(true), new StateCheckerImpl(obmemex),
                    new ObmemexValidator());
        });
        providers.put(ChangePasswordViewModel.class, () -> {
            ObmemexDataSource obmemex = app.obmemexRepository.get();
            return new ChangePasswordViewModel(Dispatchers.getIO(), app.getPreferences(), new PinVerifierImpl(obmemex),
                    new AccountFetcherImpl(obmemex), new FlagQueryUseCase(obmemex), obmemex::requestOtp);
        });
        putObmemexRegisterViewModel(providers);
    }

    /**
     * The onboarding pager's pages have no injected members.
     */
    @Override
    public void injectFragment(OnboardingPageFragment page) {
    }

    @Override
    public void injectInto(ir.welvotra.android.password.presentation.edit.PasswordEditFragment edit) {
        inject(edit);
        password.edit.PasswordEditFragmentBinder.bindValidator(edit, app.getThemeManager());
    }

    @Override
    public void injectInto(ir.welvotra.android.password.presentation.edit.success.PasswordSuccessFragment success) {
        inject(success);
        success.preference = app.getSettingsStore();
    }

    @Override
    public void injectInto(ir.welvotra.android.password.presentation.edit.verify.PasswordVerifyFragment verify) {
        inject(verify);
    }

    /**
     * The password calls (rules, set/change, forgotten password, verification) over the app's
     * network and synced items.
     */
    private app.account.api.AccountApi passwordRepository() {
        return new app.password.data.PasswordRepositoryImpl(
                new ir.welvotra.android.password.data.remote.DefaultPasswordRemoteSource(app.getServiceFactory(), app.getSyncManager()));
    }

    /**
     * The take-picture page (CaptureCameraActivity): the support fragment's device analyzer; its
     * view model comes from the factory.
     */
    @Override
    public void onPictureTaken(TakePictureFragment takePicture) {
        takePicture.deviceAnalyzer = app.playback.get();
    }

    // ---- the SIM top-up pages (DorraToActivity, navigation -1042)

    /**
     * The direct top-up tab: operators, settings, the numbers and purchases it lists, the
     * deep-link dispatcher and the contact picker it registers with the page.
     */
    @Override
    public void injectComponent(app.melsanor.DirectChargeTabFragment direct) {
        direct.mobileOperatorService = app.getOperatorRepository();
        direct.themeManager = app.getThemeManager();
        direct.preference = app.getPreferences();
        direct.baseDatabaseHelper = app.getDatabaseHelper();
        direct.languageManager = app.getLanguageManager();
        direct.autoChargePreferenceHelper = app.getTransactionStore();
        direct.cipherService = app.getTextFilter();
        direct.messageService = app.getSettingsService();
        direct.contactPicker = new ContactPicker();
        direct.contactPicker.registerForFragment(fragment);
    }

    /**
     * The PIN top-up tab.
     */
    @Override
    public void inject(app.ui.update.PinChargeTabFragment pin) {
        SheetFieldInjector.setMobileOperatorService(pin, app.getOperatorRepository());
        SheetFieldInjector.setAppNavigation(pin, app.getProvider());
        SheetFieldInjector.setLanguageManager(pin, app.getLanguageManager());
        inject((CustomerSupportBaseFragment) pin);
    }

    /**
     * The top-up tabs' view models, over the top-up back end.
     */
    private void putTopUpViewModels(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(app.melsanor.DorraToViewModel2.class, () -> {
            dorrato.ChargeRepositoryImpl charges = topUpRepository();
            return new app.melsanor.DorraToViewModel2(app.getApplication(),
                    new app.reverification.usecase.ReVerifyUseCase(charges),
                    new app.reverification.usecase.InquiryFetchUseCase(charges), app.getOperatorRepository(),
                    app.getPreferences(), app.getDatabaseHelper(), app.getTransactionStore(), app.getTextFilter());
        });
        providers.put(ir.welvotra.android.dorrato.presentation.pincharge.PinChargeViewModel.class, () ->
                new ir.welvotra.android.dorrato.presentation.pincharge.PinChargeViewModel(app.getApplication(),
                        new app.reverification.usecase.InquiryLoadUseCase(topUpRepository()),
                        app.getOperatorRepository(), app.getPreferences()));
    }

    private dorrato.ChargeRepositoryImpl topUpRepository() {
        return new dorrato.ChargeRepositoryImpl(
                new ir.welvotra.android.dorrato.data.remote.ChargeRemoteDataSourceDefault(app.getServiceFactory()));
    }

    // ---- the registration mobile-number page and its invitation-code sheet (RegistrationActivity)

    @Override
    public void inject(ir.welvotra.android.registration.fragmengts.mobile.MobileFragment mobile) {
        MobileFragmentFieldSetter.setManager(mobile, app.getLanguageManager());
        mobile.wellaDexService = app.contextDisplayer.get();
    }

    @Override
    public void inject(ir.welvotra.android.registration.fragmengts.mobile.InviteCodeBottomSheet invite) {
        RegistrationFieldSetter.setManager(invite, app.getLanguageManager());
    }

    /**
     * The registration pages' view models over the host RegistrationActivity's repository; the
     * invitation sheet's reads the mobile number from the sheet's arguments.
     */
    private void putRegistrationViewModels(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.registration.fragmengts.mobile.RegistrationViewModel.class, () ->
                new ir.welvotra.android.registration.fragmengts.mobile.RegistrationViewModel(app.getApplication(),
                        registrationRepository(), app.getProvider(), app.getLanguageManager(), app.getAdsService(),
                        app.getConfigListener(), app.getVersionProvider(),
                        new BackupGateway(app.getWalletRepository()), Dispatchers.getIO()));
        providers.put(ir.welvotra.android.registration.fragmengts.mobile.MobileViewModel.class, () ->
                new ir.welvotra.android.registration.fragmengts.mobile.MobileViewModel(registrationRepository(),
                        argumentsState()));
    }

    private androidx.lifecycle.SavedStateHandle argumentsState() {
        Map<String, Object> state = new HashMap<>();
        android.os.Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            for (String key : arguments.keySet()) {
                state.put(key, arguments.get(key));
            }
        }
        return new androidx.lifecycle.SavedStateHandle(state);
    }

    // ---- the About page (AboutUsActivity, -1002)

    @Override
    public void injectFragment(ir.welvotra.android.dashboard.presentation.setting.about.AboutUsFragment about) {
        inject(about);
        aboutus.AboutUsFragmentInjectors.injectFragmentHelper(about, app.getLanguageManager());
        aboutus.AboutUsFragmentInjectors.injectFragmentSettings(about, app.getThemeManager());
    }

    /**
     * The About page's view model: the app's version from its config, the privacy-rules URL from the
     * dashboard repository in the current language.
     */
    private void putAboutUsViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(aboutus.AboutUsViewModel.class, () -> new aboutus.AboutUsViewModel(app.getAppConfig(),
                new app.dashboard4.LocalizedTitleAdapter(app.dashboardRepository.get(), app.getLanguageManager())));
    }

    // ---- the "what's new" sheet (app.changelog3.ChangelogControllerImpl) and its slides

    @Override
    public void injectFragment(app.changelog2.ChangelogFragment changelog) {
        ComponentFieldSetter.setNavigator(changelog, app.getLanguageManager());
        ComponentFieldSetter.setSavedState(changelog, app.getThemeManager());
    }

    @Override
    public void injectActivity(app.changelog2.ChangelogSlideFragment slide) {
        ActivityFieldSetter.setBinding(slide, app.getThemeManager());
    }

    /**
     * The sheet's slides come from the changelog store, looked up when the sheet loads them.
     */
    private void putChangelogViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ChangelogViewModel.class, () -> new ChangelogViewModel(
                (slideIds, continuation) -> new ChangelogBatchLoader(app.changelogSource.get())
                        .process(slideIds, continuation), Dispatchers.getIO()));
    }

    /**
     * The promotional story sheet (app.telnovo.VelvaTroBottomSheet, opened by VelvaTroService): its
     * language, theme and the message dispatcher its deep-link button hands the link to.
     */
    @Override
    public void inject(app.telnovo.VelvaTroBottomSheet velvaTro) {
        ExtendedFieldSetter.setManager(velvaTro, app.getLanguageManager());
        ExtendedFieldSetter.setBinding(velvaTro, app.getThemeManager());
        ExtendedFieldSetter.setScope(velvaTro, app.getSettingsService());
    }

    /**
     * The activation-code page's view model (registration, -1006) over the host
     * RegistrationActivity's repository; the page's arguments (the forced-OTP text, whether the
     * number may be edited) are its saved state.
     */
    private void putActivationCodeViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(app.activation.RegistrationViewModel.class, () ->
                new app.activation.RegistrationViewModel(app.getApplication(), registrationRepository(),
                        argumentsState(), app.getProvider(), app.getAdsService(), app.getConfigListener(),
                        app.getAppConfig(), app.getVersionProvider(), new BackupGateway(app.getWalletRepository()),
                        Dispatchers.getIO()));
    }

    // ---- the internet packages' sheets (GalraDorActivity, navigation -1041)

    /**
     * The package filter sheet: the language its adapter's texts follow.
     */
    @Override
    public void onPackageSelected(ir.welvotra.android.galrador.presentation.internetpackage.FilterBottomSheetFragment filter) {
        InternetPackageInjector.injectAppConfig(filter, app.getLanguageManager());
    }

    /**
     * The SIM type sheet: the language its list follows.
     */
    @Override
    public void injectSelection(SimTypeSelectBottomSheet simType) {
        SelectionFieldInjector.injectField(simType, app.getLanguageManager());
    }

    /**
     * The Compose date picker sheet (APDatePickerBottomSheet): its language and theme.
     */
    @Override
    public void inject(ir.welvotra.android.core.ui.widgets.APDatePickerBottomSheet datePicker) {
        datePicker.languageManager = app.getLanguageManager();
        datePicker.themeManager = app.getThemeManager();
    }

    // ---- the digital-signature v2 invoice and detail pages (DSignMainActivity, -1023)

    /**
     * The invoice page (the signature screen's start page when no certificate is enrolled): the
     * router that names the payment screen, the theme and the appearance its analytics report.
     */
    @Override
    public void injectInvoiceFragment(ir.welvotra.android.albedor.ui.v2.invoice.DSignInvoiceFragment invoice) {
        inject((CustomerSupportBaseFragment) invoice);
        InvoiceFragmentBindings.setController(invoice, app.getProvider());
        InvoiceFragmentBindings.setNavigator(invoice, app.getThemeManager());
        InvoiceFragmentBindings.setPresenter(invoice, app.getVersionProvider());
    }

    /**
     * The invoice page's view model (payment status and page content from the signature back end)
     * and the detail page's (the stored certificate expiry, the payment password).
     */
    private void putDSignViewModels(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.albedor.ui.v2.invoice.DSignInvoiceViewModel.class, () -> {
            app.config2.RemoteConfigStore signatures = app.createDSignRepository();
            return new ir.welvotra.android.albedor.ui.v2.invoice.DSignInvoiceViewModel(
                    new app.core.sync.InvoicePageRepositoryImpl(signatures),
                    new app.core.sync.PaymentStatusRepositoryImpl(signatures), Dispatchers.getIO());
        });
        providers.put(app.dsign.DigitalSignViewModel.class, () -> new app.dsign.DigitalSignViewModel(
                app.getPasswordPrompt(), app.getSettingsStore(), app.getLanguageManager()));
    }

    // ---- the inbox page (InboxActivity, -1038)

    @Override
    public void injectInboxFragment(ir.welvotra.android.dashboard.presentation.inbox.InboxFragment page) {
        inject(page);
        inbox.InboxFragmentInjections.injectViewModelFactory(page, app.getLanguageManager());
        inbox.InboxFragmentInjections.injectLoader(page, app.getMessageHandler());
        inbox.InboxFragmentInjections.injectNavigator(page, app.getThemeManager());
    }

    /**
     * The inbox page's view model: the message boxes of the current language, read off the main thread.
     */
    private void putInboxViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.dashboard.presentation.inbox.InboxViewModel.class, () ->
                new ir.welvotra.android.dashboard.presentation.inbox.InboxViewModel(app.getLanguageManager(),
                        app.getMessageStore(), Dispatchers.getIO()));
    }

    /**
     * The location-permission sheet the home page shows (app.locationpermission): its language and theme.
     */
    @Override
    public void injectSyncCardsDialog(app.locationpermission.LocationPermissionBottomSheet sheet) {
        DialogFieldAccessor.setStore(sheet, app.getLanguageManager());
        DialogFieldAccessor.setDialogData(sheet, app.getThemeManager());
    }

    // ---- the internet packages' main page and its number tab (GalraDorActivity, navigation -1041)

    /**
     * The main page: the support fragment's members and the navigation its pager asks for pages.
     */
    @Override
    public void inject(ir.welvotra.android.galrador.presentation.main.GalraDorMainFragment main) {
        inject((CustomerSupportBaseFragment) main);
        main.appNavigation = app.getProvider();
    }

    /**
     * The number tab: operators, settings, the saved numbers and purchases it lists, and the
     * contact picker it registers with the page.
     */
    @Override
    public void inject(app.feature.delta.GalraDorTabFragment tab) {
        GalraDorFieldInjector.injectTracker(tab, app.getProvider());
        GalraDorFieldInjector.injectChargeRepository(tab, app.getOperatorRepository());
        GalraDorFieldInjector.injectErrorReporter(tab, app.getThemeManager());
        GalraDorFieldInjector.injectNumberFormatter(tab, app.getPreferences());
        GalraDorFieldInjector.injectPriceFormatter(tab, app.getDatabaseHelper());
        GalraDorFieldInjector.injectAppConfig(tab, app.getLanguageManager());
        GalraDorFieldInjector.injectPaymentRouter(tab, app.getTransactionStore());
        GalraDorFieldInjector.injectSessionManager(tab, app.getTextFilter());
        GalraDorFieldInjector.injectConfigProvider(tab, new ContactPicker());
    }

    /**
     * The internet packages' list page: the support fragment's members, the navigation its payment
     * intent names, the settings and language it reads.
     */
    @Override
    public void inject(ir.welvotra.android.galrador.presentation.internetpackage.InternetPackageListFragment list) {
        inject((CustomerSupportBaseFragment) list);
        InternetPackageListFragmentInjector.injectTracker(list, app.getProvider());
        InternetPackageListFragmentInjector.injectPriceFormatter(list, app.getDatabaseHelper());
        InternetPackageListFragmentInjector.injectAppConfig(list, app.getLanguageManager());
        InternetPackageListFragmentInjector.injectNumberFormatter(list, app.getPreferences());
        InternetPackageListFragmentInjector.injectErrorReporter(list, app.getThemeManager());
        InternetPackageListFragmentInjector.injectPackageFilter(list, app.getTypefaceManager());
    }

    /**
     * The internet packages' number tab, whose view model asks the internet-package back end
     * (GalraDorRemoteDataSourceDefault), and the top-up amount page.
     */
    private void putPaymentsViewModels(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(app.feature.delta.DorraToViewModel.class, () -> new app.feature.delta.DorraToViewModel(
                app.getApplication(),
                new domain.inquiry.InquiryUseCase(new app.charge.repository.ChargeRepositoryImpl(
                        new ir.welvotra.android.galrador.data.remote.GalraDorRemoteDataSourceDefault(app.getServiceFactory()))),
                app.getOperatorRepository(), app.getPreferences(), app.getDatabaseHelper(), app.getTransactionStore(),
                app.getTextFilter()));
        providers.put(app.melsanor.DorraToViewModel.class, () -> new app.melsanor.DorraToViewModel(
                app.getApplication(), app.getOperatorRepository(), app.getPreferences()));
        providers.put(ir.welvotra.android.galrador.presentation.internetpackage.InternetPackageListViewModel.class, () ->
                new ir.welvotra.android.galrador.presentation.internetpackage.InternetPackageListViewModel(app.getApplication()));
    }

    /**
     * The bus search page: the language its names follow and the screens it opens.
     */
    @Override
    public void injectBusHomeFragment(ir.welvotra.android.bus.presentation.search.BusHomeFragment busHome) {
        busHome.languageManager = app.getLanguageManager();
        busHome.navigation = app.getProvider();
    }

    /**
     * The domestic flight search page: the language its names follow and the screens it opens.
     */
    @Override
    public void injectDomesticHomeFragment(ir.welvotra.android.flight.presentation.search.DomesticHomeFragment home) {
        home.languageManager = app.getLanguageManager();
        home.navigation = app.getProvider();
    }

    /** The international flight pages: the language their pickers and lists follow. */
    @Override
    public void injectInterFlightPage(home.BaseFragment page) {
        if (page instanceof ir.welvotra.android.interflight.presentation.search.InternationalFlightHomeFragment) {
            ((ir.welvotra.android.interflight.presentation.search.InternationalFlightHomeFragment) page).languageManager =
                    app.getLanguageManager();
        }
        if (page instanceof ir.welvotra.android.interflight.presentation.resultoneway.OneTripFragment) {
            ir.welvotra.android.interflight.presentation.resultoneway.OneTripFragment results =
                    (ir.welvotra.android.interflight.presentation.resultoneway.OneTripFragment) page;
            results.languageManager = app.getLanguageManager();
            results.themeManager = app.getThemeManager();
            results.typefaceManager = app.getTypefaceManager();
        }
        if (page instanceof ir.welvotra.android.interflight.presentation.resulttwoway.RoundTripFragment) {
            ir.welvotra.android.interflight.presentation.resulttwoway.RoundTripFragment roundTrip =
                    (ir.welvotra.android.interflight.presentation.resulttwoway.RoundTripFragment) page;
            roundTrip.languageManager = app.getLanguageManager();
            roundTrip.themeManager = app.getThemeManager();
            roundTrip.typefaceManager = app.getTypefaceManager();
        }
        if (page instanceof ir.welvotra.android.interflight.presentation.ticketdetails.IFlightTicketDetailsFragment) {
            ir.welvotra.android.interflight.presentation.ticketdetails.IFlightTicketDetailsFragment details =
                    (ir.welvotra.android.interflight.presentation.ticketdetails.IFlightTicketDetailsFragment) page;
            details.languageManager = app.getLanguageManager();
            details.themeManager = app.getThemeManager();
        }
        if (page instanceof ir.welvotra.android.interflight.presentation.resultmultyway.MultiTripFragment) {
            ir.welvotra.android.interflight.presentation.resultmultyway.MultiTripFragment results =
                    (ir.welvotra.android.interflight.presentation.resultmultyway.MultiTripFragment) page;
            results.languageManager = app.getLanguageManager();
            results.themeManager = app.getThemeManager();
            results.typefaceManager = app.getTypefaceManager();
        }
        if (page instanceof ir.welvotra.android.interflight.presentation.summey.IFSummeryFragment) {
            ir.welvotra.android.interflight.presentation.summey.IFSummeryFragment summery =
                    (ir.welvotra.android.interflight.presentation.summey.IFSummeryFragment) page;
            summery.appNavigation = app.getProvider();
            summery.themeManager = app.getThemeManager();
            summery.languageManager = app.getLanguageManager();
        }
    }

    /**
     * The international multi-city results page's view model, over the international back end's search and calendar
     * occasions, with the app's settings (whether results come compressed).
     */
    private void putInterFlightMultiTripViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.interflight.presentation.resultmultyway.MultiTripViewModel.class, () -> {
            ir.welvotra.android.interflight.data.remote.RemoteDataSource remote = app.createInterFlightRemoteDataSource();
            return new ir.welvotra.android.interflight.presentation.resultmultyway.MultiTripViewModel(new pq.GetTicketsUseCase(remote),
                    new occasions.GetOccasionsUseCase(remote), app.getSettingsStore());
        });
    }

    /** The international flight airport search's view model, over the international back end's airport search. */
    private void putInterFlightAirportViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.interflight.presentation.airports.IFAirportViewModel.class, () ->
                new ir.welvotra.android.interflight.presentation.airports.IFAirportViewModel(new occasions.GetAirportsUseCase(
                        app.createInterFlightRemoteDataSource())));
    }

    /**
     * The international results page's view model, over the international back end's search and calendar
     * occasions, with the app's settings (whether results come compressed, whether the price bar's help was shown).
     */
    private void putInterFlightResultsViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.interflight.presentation.resultoneway.OneTripViewModel.class, () -> {
            ir.welvotra.android.interflight.data.remote.RemoteDataSource remote = app.createInterFlightRemoteDataSource();
            return new ir.welvotra.android.interflight.presentation.resultoneway.OneTripViewModel(new pq.GetTicketsUseCase(remote),
                    app.getLanguageManager(), new occasions.GetOccasionsUseCase(remote), app.getSettingsStore());
        });
        providers.put(ir.welvotra.android.interflight.presentation.ticketdetails.IFlightTicketDetailsViewModel.class,
                ir.welvotra.android.interflight.presentation.ticketdetails.IFlightTicketDetailsViewModel::new);
        providers.put(ir.welvotra.android.interflight.presentation.resulttwoway.RoundTripViewModel.class, () -> {
            ir.welvotra.android.interflight.data.remote.RemoteDataSource remote = app.createInterFlightRemoteDataSource();
            return new ir.welvotra.android.interflight.presentation.resulttwoway.RoundTripViewModel(new pq.GetTicketsUseCase(remote),
                    new occasions.GetOccasionsUseCase(remote), app.getSettingsStore());
        });
    }

    /**
     * The domestic flight airport search's view model, over the flight back end's airport search.
     */
    private void putDomesticAirportViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.flight.presentation.airports.DomesticAirportViewModel.class, () ->
                new ir.welvotra.android.flight.presentation.airports.DomesticAirportViewModel(new airportsearch.GetAirportsUseCase(
                        app.createFlightRemoteDataSource())));
    }

    /**
     * The bus terminal search: the language its names follow.
     */
    @Override
    public void injectTerminalSearch(terminal.CalendarDialogFragment dialog) {
        dialog.languageManager = app.getLanguageManager();
    }

    /**
     * The bus terminal search's view model, over the bus back end's terminal search.
     */
    private void putBusTerminalViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.bus.presentation.terminals.TerminalListViewModel.class, () ->
                new ir.welvotra.android.bus.presentation.terminals.TerminalListViewModel(new usecase.TerminalsUseCase(
                        app.createBusRemoteDataSource())));
    }

    /**
     * The card-to-card inquiry form (in CardTransferInquiryActivity): the legacy fragment's members,
     * then its own, with its own transfer presenter.
     */
    @Override
    public void inject(app.cardtransfer.CardTransferInquiryFragment inquiry) {
        inject((BaseFragment) inquiry);
        CardTransferScreensInjection.injectCardTransferInquiryFragment(inquiry, app.getVersionProvider(),
                app.getDatabaseHelper(), app.getCardRepository(),
                new app.cardtransfer.CardTransferPresenter2(app.getServiceFactory(), app.getCardRepository(),
                        app.getPreferences(), app.getSyncManager(), app.getLanguageManager()),
                app.getBelvoTixRepository(), app.getThemeManager());
    }

    /**
     * The wallet statements page (WalletStatementsReportActivity): the legacy fragment's members and
     * its statements presenter.
     */
    @Override
    public void injectDialog(com.cyvirel.app.mvp.wallet.WalletStatementsFragment statements) {
        inject((BaseFragment) statements);
        com.cyvirel.app.mvp.wallet.WalletScreensInjection.injectWalletStatementsFragment(statements,
                app.getServiceFactory(), app.getLanguageManager());
    }

    /**
     * The statement-by-email page (WalletStatementsReportActivity): the legacy fragment's members and
     * its report presenter.
     */
    @Override
    public void injectPresenter(com.cyvirel.app.mvp.wallet.WalletReportFragment report) {
        inject((BaseFragment) report);
        com.cyvirel.app.mvp.wallet.WalletScreensInjection.injectWalletReportFragment(report,
                app.getServiceFactory(), app.getLanguageManager());
    }

    /**
     * A hybrid (web) page, and the electricity-bill page on it: the legacy fragment's members, then
     * its own from the app component's bindings.
     */
    @Override
    public void injectHybridFragment(com.cyvirel.app.hybrid.HybridFragment hybrid) {
        inject((BaseFragment) hybrid);
        HybridFragmentSetters.setHybridHandler(hybrid, app.getActionRouter());
        HybridFragmentSetters.setTokenStore(hybrid, app.getAppConfig());
        HybridFragmentSetters.setVersionProvider(hybrid, app.getProvider());
        HybridFragmentSetters.setDialogHandler(hybrid, app.getVersionProvider());
        HybridFragmentSetters.setSessionStore(hybrid, app.sessionController.get());
        HybridFragmentSetters.setCardController(hybrid, app.getCardRepository());
        HybridFragmentSetters.setBankHandler(hybrid, app.getConfigListener());
        HybridFragmentSetters.setCaptchaHelper(hybrid, new ContactPicker());
        HybridFragmentSetters.setScope(hybrid, app.getCoroutineScope());
        HybridFragmentSetters.setPresenter(hybrid, app.getSignatureLauncher());
        HybridFragmentSetters.setNavigator(hybrid, app.createDSignEnrollmentChecker());
        HybridFragmentSetters.setTimerHandler(hybrid, app.getEventSender());
        HybridFragmentSetters.setPaymentHandler(hybrid, app.featureFlags.get());
        HybridFragmentSetters.setResultHandler(hybrid, app.createFrequentlyCommonDao());
        HybridFragmentSetters.setUserSink(hybrid, app.getBelvoTixRepository());
        HybridFragmentSetters.setLinkHandler(hybrid, app.createFrequentlyMerchantDao());
        HybridFragmentSetters.setEventHandler(hybrid, app.createFrequentlyMobileDao());
        HybridFragmentSetters.setStateHandler(hybrid, app.createFrequentlyPersonDao());
        HybridFragmentSetters.setCallbackHandler(hybrid, app.createFrequentlyPhoneDao());
        HybridFragmentSetters.setNetworkClient(hybrid, app.createLocalizedContext());
        HybridFragmentSetters.setMediaHandler(hybrid, app.getPasswordPrompt());
        HybridFragmentSetters.setLogger(hybrid, app.getPreferences());
        HybridFragmentSetters.setReportHandler(hybrid, app.getSessionHandler());
        HybridFragmentSetters.setTrackingHandler(hybrid, app.getSyncManager());
        HybridFragmentSetters.setSettings(hybrid, app.getThemeManager());
    }

    /**
     * The invite-friends sheet the drawer shows: its language and theme.
     */
    @Override
    public void injectFragment(app.injection.base.InviteFriendsBottomSheet sheet) {
        sheet.languageManager = app.getLanguageManager();
        sheet.themeManager = app.getThemeManager();
    }

    /**
     * The invite-friends sheet's view model: the invite code comes in the sheet's arguments.
     */
    private void putInviteFriendsViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(app.injection.base.InviteFriendsViewModel.class,
                () -> new app.injection.base.InviteFriendsViewModel(argumentsState()));
    }

    /**
     * The favourites guide sheet (app.favorites): its language and theme.
     */
    @Override
    public void injectDependencies(app.favorites.FavoritesGuideBottomSheet sheet) {
        sheet.languageManager = app.getLanguageManager();
        sheet.themeManager = app.getThemeManager();
    }

    /**
     * The transactions' date filter sheet: its language and theme.
     */
    @Override
    public void injectDateFilterFragment(ir.welvotra.android.dashboard.presentation.transactions.filter.datefilter.DateFilterBottomSheet sheet) {
        ir.welvotra.android.dashboard.presentation.transactions.filter.datefilter.DateFilterFragmentFieldSetter.setFactory(sheet, app.getLanguageManager());
        ir.welvotra.android.dashboard.presentation.transactions.filter.datefilter.DateFilterFragmentFieldSetter.setCallbacks(sheet, app.getThemeManager());
    }

    /**
     * The date filter sheet's view model: dates in the current language's calendar.
     */
    private void putDateFilterViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.dashboard.presentation.transactions.filter.datefilter.DateFilterViewModel.class,
                () -> new ir.welvotra.android.dashboard.presentation.transactions.filter.datefilter.DateFilterViewModel(app.getLanguageManager()));
    }

    // ---- the top-up amount page (DorraToActivity, after the direct top-up tab)

    /**
     * The amount page: the support fragment's members, the navigation the payment intent is
     * built with, the language its amount grid follows and the operators.
     */
    @Override
    public void injectAmountFragment(ir.welvotra.android.dorrato.presentation.directcharge.DirectChargeAmountFragment amount) {
        inject((CustomerSupportBaseFragment) amount);
        DirectChargeFragmentInjector.setFragmentPresenter(amount, app.getProvider());
        DirectChargeFragmentInjector.setFragmentNavigator(amount, app.getLanguageManager());
        DirectChargeFragmentInjector.setFragmentRepository(amount, app.getOperatorRepository());
    }

    // ---- the bill panel's pages (BillPaymentPanelActivity): their owners' BillScreensInjection sets the fields

    @Override
    public void inject(com.cyvirel.app.mvp.bill.BillPaymentPanelFragment bills) {
        inject((BaseFragment) bills);
        com.cyvirel.app.mvp.bill.BillScreensInjection.injectBillPaymentPanelFragment(bills, app.getLanguageManager(),
                app.getThemeManager(), app.getVersionProvider());
    }

    @Override
    public void inject(com.cyvirel.app.mvp.bill.MobileBillInitialPanelFragment mobileBill) {
        inject((BaseFragment) mobileBill);
        com.cyvirel.app.mvp.bill.BillScreensInjection.injectMobileBillInitialPanelFragment(mobileBill, app.getServiceFactory(),
                app.getPreferences(), app.getOperatorRepository(), app.getLanguageManager());
    }

    @Override
    public void injectServiceBillPanel(com.cyvirel.app.mvp.bill.ServiceBillPanelFragment serviceBill) {
        inject((BaseFragment) serviceBill);
        com.cyvirel.app.mvp.bill.BillScreensInjection.injectServiceBillPanelFragment(serviceBill, app.createFrequentlyCommonDao(),
                app.getPreferences(), app.getLanguageManager());
    }

    /**
     * The registration activation-code page (RegistrationActivity, after the mobile number): its
     * language and the QA console its toolbar's long press opens.
     */
    @Override
    public void inject(ir.welvotra.android.registration.fragmengts.verification.code.ActivationCodeFragment code) {
        ActivationFieldInjector.setPresenter(code, app.getLanguageManager());
        code.wellaDexService = app.contextDisplayer.get();
    }

    /**
     * The registration SMS activation page (RegistrationActivity, after the mobile number): its
     * language and the QA console its toolbar's long press opens.
     */
    @Override
    public void inject(ir.welvotra.android.registration.fragmengts.verification.sms.ActivationSmsFragment sms) {
        sms.languageManager = app.getLanguageManager();
        sms.wellaDexService = app.contextDisplayer.get();
    }

    /**
     * The SMS activation page's view model, over the same repository and saved state as the code
     * page's.
     */
    private void putActivationSmsViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(app.registration.ui.RegistrationViewModel.class, () ->
                new app.registration.ui.RegistrationViewModel(app.getApplication(), registrationRepository(),
                        argumentsState(), app.getProvider(), app.getAdsService(), app.getConfigListener(),
                        app.getAppConfig(), app.getVersionProvider(), new BackupGateway(app.getWalletRepository()),
                        Dispatchers.getIO()));
    }

    // ---- the check-box filter sheet (the transaction list's type, status and payment-way filters)

    /** The sheet's language and theme. */
    @Override
    public void inject(app.ui.hilt.CheckBoxFilterBottomSheet sheet) {
        FieldInjectors.injectOwner(sheet, app.getLanguageManager());
        FieldInjectors.injectHelper(sheet, app.getThemeManager());
    }

    /** Its view model reads the title, options and callback tag from the sheet's arguments. */
    private void putCheckBoxFilterViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(app.ui.hilt.FilterViewModel.class, () -> new app.ui.hilt.FilterViewModel(argumentsState()));
    }

    /**
     * The registration USSD activation page (RegistrationActivity, after the mobile number or from
     * the SMS page's login options): its language and the QA console its toolbar's long press opens.
     */
    @Override
    public void onActivationUssd(ir.welvotra.android.registration.fragmengts.verification.ussd.ActivationUssdFragment ussd) {
        ActivationUssdInjector.injectAccountSource(ussd, app.getLanguageManager());
        ussd.wellaDexService = app.contextDisplayer.get();
    }

    /**
     * The USSD activation page's view model, over the same repository and saved state as the code
     * and SMS pages'.
     */
    private void putActivationUssdViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(app.registration.ussd.RegistrationViewModel.class, () ->
                new app.registration.ussd.RegistrationViewModel(app.getApplication(), registrationRepository(),
                        argumentsState(), app.getProvider(), app.getAdsService(), app.getConfigListener(),
                        app.getVersionProvider(), new BackupGateway(app.getWalletRepository()),
                        Dispatchers.getIO()));
    }

    /**
     * The payment report page (ReportActivity, -1007): its theme, class resolver and session timer,
     * and its presenter over the databases, the frequently-used lists and the report's services.
     */
    @Override
    public void inject(com.cyvirel.app.mvp.payment.ReportFragment report) {
        inject((BaseFragment) report);
        report.darkThemeChecker = app.getThemeManager();
        report.classResolver = app.getProvider();
        report.reportSessionTracker = app.getOtpTimerStore();
        report.presenter = new com.cyvirel.app.mvp.payment.ReportPresenter(app.getAppConfig(), app.getProvider(),
                app.getPreferences(), app.getLanguageManager(), app.getMessageHandler(), app.getServiceFactory(),
                app.getCoroutineScope(), app.getCardRepository(), app.getWalletRepository(),
                app.createFrequentlyMobileDao(), app.createFrequentlyPhoneDao(), app.createFrequentlyMerchantDao(),
                app.createFrequentlyCommonDao(), app.getBelvoTixRepository(), app.createFrequentlyPersonDao(),
                app.getFrequentInputChecker());
    }

    /**
     * The bus results page: the language its names follow and the theme its list is drawn in.
     */
    @Override
    public void injectBusTicketListFragment(ir.welvotra.android.bus.presentation.result.BusTicketListFragment results) {
        results.languageManager = app.getLanguageManager();
        results.themeManager = app.getThemeManager();
    }

    /**
     * The bus results page's view model, over the bus back end's tickets and the calendar occasions.
     */
    private void putBusTicketListViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.bus.presentation.result.BusTicketListViewModel.class, () -> {
            ir.welvotra.android.bus.data.remote.RemoteDataSource remote = app.createBusRemoteDataSource();
            return new ir.welvotra.android.bus.presentation.result.BusTicketListViewModel(
                    new wd.GetOccasionsUseCase(remote), new usecase.GetTicketsUseCase(remote), app.getLanguageManager());
        });
    }

    // ---- the recent-transactions sheet the home page shows (app.dashboard.recent)

    @Override
    public void injectFragment(RecentTransactionsBottomSheet sheet) {
        FragmentWiring.setFactory(sheet, app.getLanguageManager());
        FragmentWiring.setNavigator(sheet, app.getThemeManager());
    }

    /**
     * The sheet's view model: the stored charge and internet-package transactions, read off the main thread.
     */
    private void putRecentTransactionsViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(RecentTransactionsViewModel.class, () ->
                new RecentTransactionsViewModel(Dispatchers.getIO()));
    }

    /**
     * The card wallet's register page (ObmemexActivity, after onboarding): the store its card
     * token is kept in, the message service and the theme.
     */
    @Override
    public void inject(ir.welvotra.android.obmemex.presentation.register.ObmemexRegisterInfoFragment register) {
        inject((CustomerSupportBaseFragment) register);
        ObmemexRegisterModule.bindRegisterService(register,
                new BiometricCipherStore(app.getPreferences(), new AuthTokenUseCase(app.obmemexRepository.get())));
        ObmemexRegisterModule.bindValidator(register, app.getMessageHandler());
        ObmemexRegisterModule.bindNavigator(register, app.getThemeManager());
    }

    /**
     * The register page's view model: the national-code inquiry, the card server's start info and
     * the card SDK's enrolment steps (SMP session, CBPS, TSP), over the card wallet's repository.
     */
    private void putObmemexRegisterViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(app.drabetix.ObmemexViewModel.class, () -> {
            ObmemexDataSource obmemex = app.obmemexRepository.get();
            return new app.drabetix.ObmemexViewModel(Dispatchers.getIO(), app.getPreferences(),
                    new obmemex.usecase.FetchIntroStatusUseCase(obmemex), obmemex::updateNotificationSetting,
                    new obmemex.usecase.StatusCheckerImpl(obmemex), new obmemex.usecase.HealthCheck(obmemex),
                    new obmemex.usecase.ItemsLoaderImpl(obmemex), obmemex::changePin, obmemex::linkAccount,
                    new obmemex.usecase.ReadyCheck2(obmemex), new obmemex.usecase.FlagUpdaterImpl(obmemex),
                    new ObmemexValidator(), new app.security.BiometricHelper(), obmemex::isValidNumber);
        });
    }

    /**
     * The bus details page's view model, over the bus back end's seat maps.
     */
    private void putBusDetailsViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.bus.presentation.busdetails.BusDetailsViewModel.class, () ->
                new ir.welvotra.android.bus.presentation.busdetails.BusDetailsViewModel(
                        new bususecase.GetSeatsUseCase(app.createBusRemoteDataSource())));
    }

    // ---- the profile-completion screen (UpdateRegistrationActivity, navigation -1005)

    /**
     * Its pages: the QA environment displayer their toolbar opens on a long press.
     */
    @Override
    public void inject(ir.welvotra.android.registration.update.fragments.UpdateRegistrationBaseFragment page) {
        page.wellaDexService = app.contextDisplayer.get();
    }

    /**
     * The national-id page's view model, over the repository its activity holds (one request state
     * for the screen).
     */
    private void putUpdateRegistrationViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(app.nationalid.NationalIdViewModel.class, () -> new app.nationalid.NationalIdViewModel(
                app.getApplication(),
                ((ir.welvotra.android.registration.update.UpdateRegistrationActivity) fragment.requireActivity()).repository,
                app.getSettingsStore(), app.getDataWiper(), app.getProvider(), app.getVersionProvider()));
    }

    /**
     * The favourites-edit sheet (app.favorites, opened from the home page and the services
     * pages): its language and theme.
     */
    @Override
    public void inject(app.favorites.FavoritesEditBottomSheet sheet) {
        ScreenViewModelInjector.injectFirstDependency(sheet, app.getLanguageManager());
        ScreenViewModelInjector.injectErrorReporter(sheet, app.getThemeManager());
    }

    /**
     * The home page (DashboardActivity's home_nav_graph): the support fragment's members, its
     * services and the side menu.
     */
    @Override
    public void inject(ir.welvotra.android.dashboard.presentation.home.HomeFragment home) {
        inject((CustomerSupportBaseFragment) home);
        HomeFragmentInjector.bindCardProvider(home, app.getTimerScheduler());
        HomeFragmentInjector.bindHomeTracker(home, app.getProvider());
        HomeFragmentInjector.bindPromoRepository(home, app.getServiceShortcuts());
        HomeFragmentInjector.bindConfigReader(home, app.getLanguageManager());
        HomeFragmentInjector.bindSettingsStore(home, app.getUpdateFlow());
        HomeFragmentInjector.bindBannerRepository(home, app.getAutoUpdateStep());
        HomeFragmentInjector.bindAnalyticsSink(home, app.getMessageHandler());
        HomeFragmentInjector.bindWidgetLoader(home, app.getChangelogHost());
        HomeFragmentInjector.bindSectionProvider(home, app.contextDisplayer.get());
        HomeFragmentInjector.bindHomeRouter(home, app.getActionRouter());
        HomeFragmentInjector.bindMenuController(home, app.getSyncService());
        HomeFragmentInjector.bindNavigator(home, app.getThemeManager());
        HomeFragmentInjector.bindDataSource(home, app.getSubscriptionController());
        home.drawerManager = app.getDrawerManager();
        HomeFragmentInjector.bindSectionFactory(home, app.createIntroService());
    }

    /**
     * The favourites-edit sheet's view model: its arguments (the favourites and the chosen
     * service), saving the new order through the dashboard repository.
     */
    private void putFavoritesEditViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(FavoritesEditViewModel.class, () ->
                new FavoritesEditViewModel(new ServiceIdSelector(app.dashboardRepository.get()), argumentsState()));
    }

    /**
     * The home page's view model (DashboardActivity's HomeFragment): its delegates (side menu, the
     * announcements in order, banners, reminder widgets, recent transactions, push intents, the
     * update notice, location) over the dashboard repository through the app/dashboard4 adapters.
     */
    private void putHomeViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.dashboard.presentation.home.HomeViewModel2.class, () -> {
            app.dashboard3.DashboardDataSource repository = app.dashboardRepository.get();
            kotlinx.coroutines.CoroutineDispatcher io = Dispatchers.getIO();
            app.featureflags.FeatureFlagSource features = app.featureFlags.get();
            ads.banner.LocationSyncManager location = new ads.banner.LocationSyncManager(
                    new app.dashboard4.LocationUpdater(repository), new app.dashboard4.DashboardStateChecker(repository),
                    app.getLocationProvider(), features, app.getSettingsStore());
            ads.banner.DrawerViewModel drawer = new ads.banner.DrawerViewModel(
                    new app.dashboard4.CachedListDelegate(repository), new app.dashboard4.ServiceFetchAdapter(repository),
                    new app.dashboard4.ProfileFetcher(app.getProfileStore(), app.getSettingsStore()),
                    new app.dashboard4.ProfileClearer(app.getProfileStore()), new app.dashboard4.ScoreFetcher(app.getScoreRepository()),
                    new app.dashboard4.DashboardSettingsSaver(repository), io);
            ads.banner.HomeAnnouncementManager announcements = new ads.banner.HomeAnnouncementManager(
                    app.createIntroService(), location, app.getChangelogHost(), features,
                    new app.dashboard4.AllServicesFetcher(repository));
            ads.banner.BannerLoader banners = new ads.banner.BannerLoader(new app.dashboard4.DashboardIntDelegate(repository),
                    new app.dashboard4.ItemIntDelegate(repository), app.getLanguageManager(), app.getAdsService(), io);
            ads.banner.ReminderWidgetHandler widgets = new ads.banner.ReminderWidgetHandler(
                    new app.dashboard4.DashboardFetcher(repository), new app.dashboard4.WidgetUpdater(repository),
                    new app.dashboard4.WidgetSaver2(repository), new app.dashboard4.WidgetSaveDelegate(repository), io);
            ads.banner.UpdateNoticeViewModel update = new ads.banner.UpdateNoticeViewModel(
                    new app.dashboard4.ServiceRefreshAdapter(repository), new app.dashboard4.DashboardVersionSaver(repository),
                    new app.dashboard4.CountDelegate(repository), app.getAppConfig());
            app.dashboard4.SectionsDelegate sections = new app.dashboard4.SectionsDelegate(repository);
            app.dashboard4.ServiceListLoader favorites = new app.dashboard4.ServiceListLoader(repository,
                    new app.dashboard4.DashboardLoader(new app.dashboard4.AllServicesFetcher(repository), sections,
                            new app.dashboard4.ServiceByModeDelegate(repository)));
            return new ir.welvotra.android.dashboard.presentation.home.HomeViewModel2(sections,
                    new app.dashboard4.DashboardRefresher(repository), new app.dashboard4.DashboardCleaner(repository),
                    drawer, announcements, banners, widgets, new ads.banner.RecentTransactionsViewModel(io),
                    new ads.banner.PushNotificationHandler(app.getCacheWarmer(), io), update, location,
                    app.getVersionProvider(), io, new app.dashboard4.MobileOperatorRefreshAction(app.getOperatorRepository()),
                    new app.dashboard4.DashboardRefreshAction(repository), app.getServiceShortcuts(), favorites, features);
        });
    }

    // ---- the card wallet's QR pay page (ObmemexActivity's obmemexQrPayFragment) and its two tabs

    /**
     * The QR pay page: the support fragment's members.
     */
    @Override
    public void inject(ir.welvotra.android.obmemex.presentation.main.qr.ObmemexQrPayFragment qrPay) {
        inject((CustomerSupportBaseFragment) qrPay);
    }

    /**
     * The scan tab: the support fragment's members and the device lock its authentication asks.
     */
    @Override
    public void inject(ObmemexQrScannerFragment scanner) {
        inject((CustomerSupportBaseFragment) scanner);
        CardNavigatorBinder.setNavigator(scanner, new BiometricHelper());
    }

    /**
     * The QR code tab: the support fragment's members and the device lock its authentication asks.
     */
    @Override
    public void inject(QrGeneratorFragment generator) {
        inject((CustomerSupportBaseFragment) generator);
        NavigatorBinder.setNavigator(generator, new BiometricHelper());
    }

    /**
     * The QR code tab's amount sheet: the language (its amount in words is shown for right-to-left).
     */
    @Override
    public void inject(QrAmountBottomSheet sheet) {
        FactoryBinder.setFactory(sheet, app.getLanguageManager());
    }

    /**
     * The QR pay page's view models, over the card wallet's repository: the page's card choice (kept
     * with its arguments), the scan tab's payment of a seller's QR and the code tab's QR of the card.
     */
    private void putObmemexQrViewModels(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ObmemexCardViewModel.class, () -> new ObmemexCardViewModel(
                Dispatchers.getIO(), new BiometricHelper(), new ObmemexValidator(),
                new FlagQueryUseCase(app.obmemexRepository.get()), argumentsState()));
        providers.put(QrScanViewModel.class, () -> {
            ObmemexDataSource cards = app.obmemexRepository.get();
            // The QR payment: the card token and the seller's QR; the other fields are not known
            // for a scanned QR and go out empty.
            obmemex.usecase.SecureRequest qrPayment = (token, qr, source, destination, expiresAt, amount, amountType, stan, done) ->
                    cards.encryptPayload(token, qr, orEmpty(source), orEmpty(destination), orEmpty(expiresAt),
                            orEmpty(amount), orEmpty(amountType), orEmpty(stan), done);
            return new QrScanViewModel(Dispatchers.getIO(), qrPayment,
                    new BiometricCipherStore(app.getPreferences(), new AuthTokenUseCase(cards)), app.sessionSource.get(),
                    new ir.welvotra.android.obmemex.OfflineAuthSecurity(app.getPreferences()),
                    new obmemex.usecase.SaveTokenUseCase(cards), cards::requestOtp, cards::loadTransactions,
                    new obmemex.usecase.CardListLoaderImpl(cards), new BiometricHelper(),
                    new obmemex.usecase.TokenFetcherImpl(cards));
        });
        providers.put(QrPaymentViewModel.class, () -> {
            ObmemexDataSource cards = app.obmemexRepository.get();
            return new QrPaymentViewModel(Dispatchers.getIO(), new obmemex.usecase.LoadCardOrderUseCase(cards),
                    new BiometricCipherStore(app.getPreferences(), new AuthTokenUseCase(cards)), app.sessionSource.get(),
                    new ir.welvotra.android.obmemex.OfflineAuthSecurity(app.getPreferences()),
                    new obmemex.usecase.StringProviderImpl(cards), PreferredNameCodec.INSTANCE,
                    new obmemex.usecase.SaveTokenUseCase(cards), cards::requestOtp, cards::loadTransactions,
                    cards::getAttemptCount);
        });
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /** The bus details page: the app's language (the bus type's text side). */
    @Override
    public void injectBusDetailsFragment(ir.welvotra.android.bus.presentation.busdetails.BusDetailsFragment details) {
        details.languageManager = app.getLanguageManager();
    }

    /** The bus seat map page: the theme (the map's light or dark background and seat art). */
    @Override
    public void injectBusSelectSeatFragment(ir.welvotra.android.bus.presentation.selectseat.BusSelectSeatFragment seats) {
        seats.themeManager = app.getThemeManager();
    }

    /** The bus seat map's view model (the seat map comes from the details page; it holds the bus back end's seat use case). */
    private void putBusSelectSeatViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.bus.presentation.selectseat.BusSelectSeatViewModel.class, () ->
                new ir.welvotra.android.bus.presentation.selectseat.BusSelectSeatViewModel(
                        new bususecase.GetSeatsUseCase(app.createBusRemoteDataSource())));
    }

    // ---- the card wallet's add-card confirm-code page (ObmemexActivity's obmemexAddCardConfirmCodeFragment)

    /**
     * The confirm-code page: the support fragment's members.
     */
    @Override
    public void inject(ir.welvotra.android.obmemex.presentation.main.addcard.ObmemexAddCardConfirmCodeFragment confirmCode) {
        inject((CustomerSupportBaseFragment) confirmCode);
    }

    /**
     * The confirm-code page's view model, over the card wallet's repository: sending and delivering
     * the card's activation code, the agreement, the card by its token and the key refill, with
     * the script runner that reads a code out of the bank's SMS.
     */
    private void putObmemexConfirmCodeViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(app.addcard.CardActivationViewModel.class, () -> {
            ObmemexDataSource cards = app.obmemexRepository.get();
            return new app.addcard.CardActivationViewModel(Dispatchers.getIO(), cards::sendRequest, cards::submitRequest,
                    cards::requestOtp, new obmemex.usecase.ReadyCheckerImpl(cards), new obmemex.usecase.KeyLookupImpl(cards),
                    new obmemex.usecase.ValueFetcherImpl(cards), app.getLanguageManager(), app.getEventSender(),
                    app.getScriptRunner());
        });
    }

    /**
     * The add-card page (ObmemexActivity's obmemexAddCardFragment, opened by the card list): the
     * support fragment's members and the navigation.
     */
    @Override
    public void inject(ir.welvotra.android.obmemex.presentation.main.addcard.ObmemexAddCardFragment addCard) {
        inject((CustomerSupportBaseFragment) addCard);
        AddCardFragmentBinder.bindPresenter(addCard, app.getProvider());
    }

    /**
     * The add-card page's view model, over the card wallet's repository: the KYC inquiry, the
     * card's info, the TSP enrolment and token provisioning, the activation code, the stored cards
     * (by number, by token, insert, update, delete) and the token's deletion.
     */
    private void putObmemexCardEnrollViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(app.addcard.ObmemexCardEnrollViewModel.class, () -> {
            ObmemexDataSource cards = app.obmemexRepository.get();
            return new app.addcard.ObmemexCardEnrollViewModel(Dispatchers.getIO(), new obmemex.usecase.FetchIntroStatusUseCase(cards),
                    new obmemex.usecase.KeyLookupUseCase(cards), cards::createTransfer, cards::setCardAlias, cards::sendRequest,
                    new obmemex.usecase.ReadyCheckerImpl(cards), new obmemex.usecase.CardRegistrarImpl(cards),
                    new obmemex.usecase.KeyFetcherImpl(cards), new obmemex.usecase.ValueFetcherImpl(cards),
                    new obmemex.usecase.UpdateCardUseCase(cards), new obmemex.usecase.KeyedQueryUseCase(cards),
                    new obmemex.usecase.TimedLookupUseCase(cards), app.getEventSender(), app.getLanguageManager());
        });
    }

    /**
     * The older home's recent-payments panel (MainActivity's RecentFragment, on BaseRecentFragment).
     */
    @Override
    public void showRecent(com.cyvirel.app.mvp.repeatable.RecentFragment recent) {
        inject((BaseFragment) recent);
        RecentFragmentInjector.setRetrofit(recent, app.getServiceFactory());
        RecentFragmentInjector.setRequestRouter(recent, app.getRawResourceReader());
        RecentFragmentInjector.setRepository(recent, app.getScriptRunner());
        RecentFragmentInjector.setPresenter(recent, app.getLanguageManager());
        RecentFragmentInjector.setFeatureFlags(recent, app.getSettingsStore());
        RecentFragmentInjector.setResourceProvider(recent, app.itemRepository());
    }

    // ---- the re-verification screen's pages (ReVerificationActivity, -1004)

    /**
     * The first page: the navigation (the pin, password and home screens it opens), the QA
     * console its toolbar's long press opens, and the language its theme follows.
     */
    @Override
    public void inject(ir.welvotra.android.registration.reverification.fragments.ReVerificationFragment page) {
        page.featureFlags = app.getProvider();
        page.wellaDexService = app.contextDisplayer.get();
        page.languageManager = app.getLanguageManager();
    }

    /**
     * The view-based pages (the national-id page): the QA console their toolbar's long press opens.
     */
    @Override
    public void injectPage(ir.welvotra.android.registration.reverification.fragments.RegistrationBaseFragment page) {
        page.wellaDexService = app.contextDisplayer.get();
    }

    /**
     * The pages' view models, over the repository their activity holds (one inquiry for the
     * screen), sharing one SharedState per screen (whether the enrichment ping went through).
     */
    private void putReVerificationViewModels(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.registration.reverification.fragments.ReVerificationViewModel.class, () ->
                new ir.welvotra.android.registration.reverification.fragments.ReVerificationViewModel(
                        app.getApplication(), reVerificationRepository(), argumentsState(), app.getSettingsStore(),
                        app.getDataWiper(), app.getProvider(), app.getConfigListener(), app.getVersionProvider(),
                        app.getProfileStore(), app.getLanguageManager(),
                        new BackupGateway(app.getWalletRepository()), reVerificationSharedState(), Dispatchers.getIO()));
        providers.put(reverification.NationalIdViewModel.class, () -> new reverification.NationalIdViewModel(
                app.getApplication(), reVerificationRepository(), argumentsState(), app.getSettingsStore(),
                app.getDataWiper(), app.getProvider(), app.getConfigListener(), app.getVersionProvider(),
                app.getProfileStore(), new BackupGateway(app.getWalletRepository()),
                reVerificationSharedState()));
    }

    private app.reverification.ReverificationContract reVerificationRepository() {
        return ((ir.welvotra.android.registration.reverification.ReVerificationActivity) fragment.requireActivity())
                .reVerificationRepository;
    }

    private static final java.util.Map<android.app.Activity, reverification2.SharedState> reVerificationStates =
            new java.util.WeakHashMap<>();

    private reverification2.SharedState reVerificationSharedState() {
        synchronized (reVerificationStates) {
            return reVerificationStates.computeIfAbsent(fragment.requireActivity(), screen -> new reverification2.SharedState());
        }
    }

    // ---- the card wallet's main page (ObmemexActivity's obmemexMainFragment, after the register page)

    /**
     * The main page: the support fragment's members, the device lock, the navigation and the theme.
     */
    @Override
    public void injectMainFragment(ir.welvotra.android.obmemex.presentation.main.ObmemexMainFragment main) {
        inject((CustomerSupportBaseFragment) main);
        MainFragmentInjections.setPresenter(main, new BiometricHelper());
        MainFragmentInjections.setAnalytics(main, app.getProvider());
        MainFragmentInjections.setRouter(main, app.getThemeManager());
    }

    /**
     * The main page's view model, over the card wallet's repository: the NFC and notification checks,
     * the card keys' refill and re-provision, the cards and their transactions, the start info.
     */
    private void putObmemexMainViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(app.obmemex.ObmemexMainViewModel.class, () -> {
            ObmemexDataSource cards = app.obmemexRepository.get();
            return new app.obmemex.ObmemexMainViewModel(Dispatchers.getIO(), new ObmemexValidator(),
                    new obmemex.usecase.FlagWriteUseCase(cards), cards::isPinPopupVisible, new BiometricHelper(),
                    new obmemex.usecase.ReadyCheck2(cards), cards::requestOtp, cards::loadTransactions,
                    new ir.welvotra.android.obmemex.OfflineAuthSecurity(app.getPreferences()), app.getPreferences(),
                    cards::activateCard, new FlagQueryUseCase(cards), new obmemex.usecase.CardListLoaderImpl(cards),
                    new BiometricCipherStore(app.getPreferences(), new AuthTokenUseCase(cards)),
                    new obmemex.usecase.SimpleFetchUseCase(cards), cards::clearCache, cards::isRegistered);
        });
    }

    /**
     * The main page's cards page (page 0 of its pager): the support fragment's members, the theme
     * and the navigation.
     */
    @Override
    public void inject(app.obmemex.cardlist.ObmemexCardListFragment cardList) {
        inject((CustomerSupportBaseFragment) cardList);
        cardList.themeManager = app.getThemeManager();
        cardList.navigation = app.getProvider();
    }

    /**
     * The cards page's view model (kept by the main page), over the card wallet's repository: the
     * cards, their removal, default, backgrounds and names, the service, intro and promotion flags.
     */
    private void putObmemexCardListViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(app.obmemex.cardlist.ObmemexCardListViewModel.class, () -> {
            ObmemexDataSource cards = app.obmemexRepository.get();
            return new app.obmemex.cardlist.ObmemexCardListViewModel(Dispatchers.getIO(), new FlagQueryUseCase(cards),
                    new obmemex.usecase.TimedLookupUseCase(cards), new obmemex.usecase.KeyedQueryUseCase(cards), new obmemex.usecase.RemoveCardUseCase(cards),
                    new obmemex.usecase.CardBackgroundFetcherImpl(cards), new obmemex.usecase.SaveCardDetailsUseCase(cards),
                    cards::updateCardTitle, new obmemex.usecase.FlagSetterImpl2(cards), cards::isRegistered,
                    cards::isSecureDevice, cards::setBiometricEnabled, cards::isFirstRun, cards::setStealthMode,
                    new obmemex.usecase.ReadinessCheck(cards));
        });
    }

    // ---- the older digital-signature screen's pages (DigitalSignatureActivity)

    /** The inquiry page (the screen's start page): the support fragment's members. */
    @Override
    public void injectInquiryFragment(ir.welvotra.android.albedor.ui.inquiry.InquiryFragment inquiry) {
        inject((CustomerSupportBaseFragment) inquiry);
    }

    /** The authentication page (the inquiry found no active signing account): the support fragment's members. */
    @Override
    public void inject(ir.welvotra.android.albedor.ui.authentication.AuthenticationFragment authentication) {
        inject((CustomerSupportBaseFragment) authentication);
    }

    /**
     * The older signature screen's pages' view models, over the app's certificate store (the request
     * page's also over the key pair and CSR maker of app.crypto.signing).
     */
    private void putCertificateViewModels(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.albedor.ui.inquiry.InquiryViewModel.class, () ->
                new ir.welvotra.android.albedor.ui.inquiry.InquiryViewModel(app.getCertificateRepository()));
        providers.put(ir.welvotra.android.albedor.ui.authentication.AuthenticationViewModel.class, () ->
                new ir.welvotra.android.albedor.ui.authentication.AuthenticationViewModel(app.getCertificateRepository()));
        providers.put(app.certificate2.CertificateViewModel.class, () ->
                new app.certificate2.CertificateViewModel(app.getCertificateRepository()));
        providers.put(lordevo.SignViewModel.class, () -> new lordevo.SignViewModel(
                new app.crypto.signing.CsrRequester(new app.crypto.signing.AndroidKeyPairGenerator(),
                        new app.crypto.signing.DefaultCsrGenerator()), app.getCertificateRepository()));
        providers.put(app.certificate.CertificateInquiryViewModel.class, () ->
                new app.certificate.CertificateInquiryViewModel(app.getCertificateRepository(), app));
        providers.put(app.dsign.certlist.SignatureViewModel.class, () ->
                new app.dsign.certlist.SignatureViewModel(app.getCertificateRepository()));
    }

    /** The no-certificate page (an authorized user without certificates): the support fragment's members. */
    @Override
    public void onNoCertificate(ir.welvotra.android.albedor.ui.nocertificates.NoCertificateFragment noCertificate) {
        inject((CustomerSupportBaseFragment) noCertificate);
    }

    /** The certificate request page: the support fragment's members. */
    @Override
    public void injectRequestCertificateFragment(ir.welvotra.android.albedor.ui.request_certificate.RequestCertificateFragment request) {
        inject((CustomerSupportBaseFragment) request);
    }

    /** A certificate's detail page: the support fragment's members. */
    @Override
    public void inject(ir.welvotra.android.albedor.ui.certificate_detail.CertificateDetailFragment detail) {
        inject((CustomerSupportBaseFragment) detail);
    }

    /** The certificates page's list tab: the support fragment's members. */
    @Override
    public void onUpdate(app.dsign.certlist.CertificateListFragment certificates) {
        inject((CustomerSupportBaseFragment) certificates);
    }

    // ---- the all-services page (DashboardActivity's AllServicesFragment2, all_services_nav_graph)

    /**
     * The all-services list: the support fragment's members and the services it opens, adds as
     * shortcuts, reloads on subscription and sync changes.
     */
    @Override
    public void inject(ir.welvotra.android.dashboard.presentation.services.AllServicesFragment services) {
        inject((CustomerSupportBaseFragment) services);
        services.actionDispatcherService = app.getActionRouter();
        services.dashboardShortcutService = app.getServiceShortcuts();
        services.messageService = app.getMessageHandler();
        services.subscriptionService = app.getSubscriptionController();
        services.syncService = app.getSyncService();
        services.themeManager = app.getThemeManager();
    }

    /**
     * The all-services view model: the service packs, categories and favourites over the
     * dashboard repository through the app/dashboard4 adapters (as the home page's).
     */
    private void putServicesViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.dashboard.presentation.services.ServicesViewModel.class, () -> {
            app.dashboard3.DashboardDataSource repository = app.dashboardRepository.get();
            app.dashboard4.AllServicesFetcher allServices = new app.dashboard4.AllServicesFetcher(repository);
            app.dashboard4.ServiceByModeDelegate categories = new app.dashboard4.ServiceByModeDelegate(repository);
            app.dashboard4.ServiceListLoader favorites = new app.dashboard4.ServiceListLoader(repository,
                    new app.dashboard4.DashboardLoader(allServices, new app.dashboard4.SectionsDelegate(repository), categories));
            return new ir.welvotra.android.dashboard.presentation.services.ServicesViewModel(allServices, categories, favorites,
                    app.featureFlags.get(), app.getServiceShortcuts(), app.getVersionProvider(), Dispatchers.getIO());
        });
    }

    // ---- the transactions page (TransactionsActivity's transactions_nav_graph, -1003)

    /**
     * The transactions list: the support fragment's members.
     */
    @Override
    public void injectTransactionsFragment(ir.welvotra.android.dashboard.presentation.transactions.TransactionsFragment transactions) {
        inject((CustomerSupportBaseFragment) transactions);
    }

    /**
     * The transactions view model: the transaction records in the app database, and the one-time
     * restore of the list through the dashboard repository (app/dashboard4 adapters).
     */
    private void putTransactionsViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.dashboard.presentation.transactions.TransactionsViewModel.class, () -> {
            app.dashboard3.DashboardDataSource repository = app.dashboardRepository.get();
            return new ir.welvotra.android.dashboard.presentation.transactions.TransactionsViewModel(Dispatchers.getIO(),
                    app.getLanguageManager(), app.getTransactionStore(), new app.dashboard4.DataRefresher(repository),
                    new app.dashboard4.RepositoryFlagChecker(repository), new app.dashboard4.DashboardFlagSetter(repository));
        });
    }

    /**
     * The transactions page's options sheet (a row's options): the language and the theme.
     */
    @Override
    public void injectOptions(ir.welvotra.android.dashboard.presentation.transactions.options.TransactionOptionsBottomSheetFragment sheet) {
        TransactionOptionsBindings.setPresenter(sheet, app.getLanguageManager());
        TransactionOptionsBindings.setAnalytics(sheet, app.getThemeManager());
    }

    /**
     * The transactions page's share sheet (the options sheet's share): the language and the theme.
     */
    @Override
    public void inject(ir.welvotra.android.dashboard.presentation.transactions.share.TransactionShareBottomSheetFragment sheet) {
        TransactionShareFieldInjector.injectLanguageManager(sheet, app.getLanguageManager());
        TransactionShareFieldInjector.injectThemeManager(sheet, app.getThemeManager());
    }

    // ---- the card wallet's main page: its transactions (1) and settings (2) pages

    /**
     * The transactions page: the support fragment's members, the theme, the language and the fonts.
     */
    @Override
    public void inject(obmemex.transactions.ObmemexTransactionListFragment transactions) {
        inject((CustomerSupportBaseFragment) transactions);
        transactions.themeManager = app.getThemeManager();
        transactions.languageManager = app.getLanguageManager();
        transactions.typeFaceManager = app.getTypefaceManager();
    }

    /**
     * The settings page: the support fragment's members, the wallet sign-in store, the settings and
     * the theme.
     */
    @Override
    public void inject(app.hilt.ObmemexSettingFragment settings) {
        inject((CustomerSupportBaseFragment) settings);
        settings.navigator = new BiometricCipherStore(app.getPreferences(), new AuthTokenUseCase(app.obmemexRepository.get()));
        settings.settingsRepo = app.getSettingsStore();
        settings.helper = app.getThemeManager();
    }

    /**
     * The two pages' view models, over the card wallet's repository: the stored transactions (all of
     * them), and the "only in the app" and service flags with the accepted cards.
     */
    private void putObmemexTabViewModels(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(obmemex.transactions.ObmemexTransactionListViewModel.class, () -> {
            ObmemexDataSource cards = app.obmemexRepository.get();
            return new obmemex.transactions.ObmemexTransactionListViewModel(Dispatchers.getIO(), cards::updateSortOrder);
        });
        providers.put(app.hilt.ObmemexViewModel.class, () -> {
            ObmemexDataSource cards = app.obmemexRepository.get();
            return new app.hilt.ObmemexViewModel(Dispatchers.getIO(), cards::setAutoLoginEnabled, cards::isSecureDevice,
                    cards::setScreenshotBlocked, cards::isRegistered, cards::setAnalyticsEnabled, new ObmemexValidator());
        });
    }

    // ---- the passengers screen's start page (PassengerActivity's flightListFragment)

    /** The passenger list page: the app's language (the passengers' names' side). */
    @Override
    public void injectPassengerListFragment(ir.welvotra.android.passengers.presentation.list.PassengerListFragment list) {
        list.languageManager = app.getLanguageManager();
    }

    /** The passenger list's view model, over the passenger service (the saved passengers and their update). */
    private void putPassengerListViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.passengers.presentation.list.PassengerListViewModel.class, () -> {
            ir.welvotra.android.passengers.data.remote.PassengersRemoteDataSource passengers = app.createPassengersRemoteDataSource();
            return new ir.welvotra.android.passengers.presentation.list.PassengerListViewModel(
                    new ns.GetPassengersUseCase(passengers), new ns.UpdatePassengersUseCase(passengers));
        });
    }

    // ---- the registration profile page (RegistrationActivity, after the number's verification)

    /**
     * The profile page: the QA console its toolbar's long press opens.
     */
    @Override
    public void inject(ir.welvotra.android.registration.fragmengts.profile.ProfileFragment profile) {
        profile.wellaDexService = app.contextDisplayer.get();
    }

    /**
     * The profile page's view model, over the host RegistrationActivity's repository (the verified
     * number's response and the registration it sends).
     */
    private void putRegisterProfileViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(app.registration6.RegisterProfileViewModel.class, () ->
                new app.registration6.RegisterProfileViewModel(app.getApplication(), registrationRepository(),
                        app.getProvider(), app.getAdsService(), app.getConfigListener(), app.getVersionProvider(),
                        new BackupGateway(app.getWalletRepository())));
    }

    // ---- the category page (all_services_nav_graph's categoryFragment, opened from the all-services page)

    /**
     * One category's services: the support fragment's members and the services it opens, adds as
     * shortcuts and reloads on a subscription change.
     */
    @Override
    public void injectCategoryFragment(ir.welvotra.android.dashboard.presentation.categories.CategoryFragment category) {
        inject((CustomerSupportBaseFragment) category);
        dashboard.di.CategoryFragmentInjections.injectThemeController(category, app.getThemeManager());
        dashboard.di.CategoryFragmentInjections.injectLanguageManager(category, app.getLanguageManager());
        dashboard.di.CategoryFragmentInjections.injectSubscriptionRepository(category, app.getSubscriptionController());
        dashboard.di.CategoryFragmentInjections.injectDialogRouter(category, app.getActionRouter());
        dashboard.di.CategoryFragmentInjections.injectServiceRepository(category, app.getServiceShortcuts());
    }

    /** The bus summary page: the language its dates follow and the screens it opens. */
    @Override
    public void injectBusSummeryFragment(ir.welvotra.android.bus.presentation.summery.BusSummeryFragment summery) {
        summery.languageManager = app.getLanguageManager();
        summery.appNavigation = app.getProvider();
    }

    // ---- the older digital-signature screen's signing page (DigitalSignatureActivity's sign route)

    /** The signing page (the sign graph's start page): the support fragment's members. */
    @Override
    public void inject(ir.welvotra.android.albedor.ui.sign.SignDocumentFragment sign) {
        inject((CustomerSupportBaseFragment) sign);
    }

    /**
     * The signing page's view model: the sign inquiry over the V1 service, the certificate request over
     * the app's certificate store (the request page reads its profile there), the signing with the
     * Keystore key of the chosen certificate.
     */
    private void putSignViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(app.feature.gamma.SignViewModel.class, () -> new app.feature.gamma.SignViewModel(
                app.createDigitalSignatureRepository(), new inquiry.KeyStoreRegistrar(), app.getCertificateRepository()));
    }

    // ---- the transactions page's filter dialog (app/fragments)

    /** The filter dialog: the theme and language its Compose content follows. */
    @Override
    public void injectFragment(TransactionFilterDialog filter) {
        FragmentInjections.setDelegate(filter, app.getLanguageManager());
        FragmentInjections.setCallback(filter, app.getThemeManager());
    }

    /** The filter dialog's view model: its date labels follow the app language. */
    private void putTransactionFilterViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(TransactionFilterViewModel.class,
                () -> new TransactionFilterViewModel(app.getLanguageManager()));
    }

    /** The QA console's start page (debug only): its members; its view model reads the page's arguments. */
    @Override
    public void injectDebugMainFragment(ir.welvotra.android.core.beltavik.presentation.main.DebugMainFragment main) {
        debug.DebugMainInjections.injectViewModelFactory(main, app.getProvider());
        debug.DebugMainInjections.injectNavigator(main, app.getThemeManager());
    }

    /** The QA console's info page. */
    @Override
    public void injectInfoFragment(ir.welvotra.android.core.beltavik.presentation.info.InfoFragment info) {
        InfoFragmentBindings.setNavigator(info, app.getThemeManager());
    }

    /** The QA console's info page's view model: the stored app id, read off the main thread. */
    private void putQaInfoViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.core.beltavik.presentation.info.InfoViewModel.class,
                () -> new ir.welvotra.android.core.beltavik.presentation.info.InfoViewModel(app.getSettingsStore(), Dispatchers.getIO()));
    }

    /** The QA console's Preferences page. */
    @Override
    public void injectPreferenceFragment(ir.welvotra.android.core.beltavik.presentation.preference.PreferenceFragment preference) {
        preferences2.PreferenceFragmentInjector.injectViewModel(preference, app.getThemeManager());
    }

    /** The Preferences page's view model: the app's preferences file, read and written off the main thread. */
    private void putQaPreferenceViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.core.beltavik.presentation.preference.PreferenceViewModel.class, () -> {
            sollarex.PrefsStore prefs = new sollarex.PrefsStore(app.getSharedPreferences(), Dispatchers.getIO());
            return new ir.welvotra.android.core.beltavik.presentation.preference.PreferenceViewModel(
                    new app.adapters.PreferenceAdapter(prefs), new app.adapters.PreferenceKeyAdapter(prefs));
        });
    }

    /** The QA console's Database page. */
    @Override
    public void injectDatabaseFragment(ir.welvotra.android.core.beltavik.presentation.database.DatabaseFragment database) {
        DatabaseFragmentBinder.setTask(database, app.getThemeManager());
    }

    /** The Database page's table rows page. */
    @Override
    public void inject(ir.welvotra.android.core.beltavik.presentation.database.detail.DatabaseDetailFragment detail) {
        database.detail.DatabaseDetailFields.injectNavigator(detail, app.getThemeManager());
    }

    /** The Database pages' view models: the app's database, read and written off the main thread; the rows page's table is its argument. */
    private void putQaDatabaseViewModels(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.core.beltavik.presentation.database.DatabaseViewModel.class, () ->
                new ir.welvotra.android.core.beltavik.presentation.database.DatabaseViewModel(new app.adapters.DatabaseCountAdapter(
                        new sollarex.SqliteTableInspector(app.getDatabaseHelper(), Dispatchers.getIO()))));
        providers.put(ir.welvotra.android.core.beltavik.presentation.database.detail.TableRowsViewModel.class, () -> {
            sollarex.SqliteTableInspector tables = new sollarex.SqliteTableInspector(app.getDatabaseHelper(), Dispatchers.getIO());
            return new ir.welvotra.android.core.beltavik.presentation.database.detail.TableRowsViewModel(
                    new app.adapters.DatabaseKeyAdapter(tables), new app.adapters.DatabaseRepositoryAdapter(tables), argumentsState());
        });
    }

    // ---- the card management page's tabs and its card options sheet (CardManagementActivity, navigation -1031)

    /** The saved (source) cards tab: the support fragment's members, the card manager and the card store. */
    @Override
    public void injectViewHolder(app.cardmanagement.SourceCardFragment source) {
        inject((CustomerSupportBaseFragment) source);
        CardScreensInjection.injectSourceCardFragment(source, app.getCardDataSource(), app.getCardRepository());
    }

    /** The destination cards tab: the support fragment's members and the saved destination cards. */
    @Override
    public void injectHolder(app.cardmanagement.DestCardFragment dest) {
        inject((CustomerSupportBaseFragment) dest);
        CardScreensInjection.injectDestCardFragment(dest, app.getBelvoTixRepository());
    }

    /** A card's options sheet: the stores its actions change and the services they call. */
    @Override
    public void injectCardFragment(com.cyvirel.app.activities.card.FrequentlyOptionBottomSheet sheet) {
        CardScreensInjection.injectFrequentlyOptionBottomSheet(sheet, app.getProvider(),
                app.getWalletRepository(), app.getCardDataSource(), app.getCardRepository(), app.getBelvoTixRepository(),
                app.getServiceFactory(), app.createFrequentlyCommonDao(), app.createFrequentlyMerchantDao(),
                app.createFrequentlyMobileDao(), app.createFrequentlyPersonDao(), app.createFrequentlyPhoneDao());
    }

    // ---- the settings pages (SettingActivity, -1039)

    /** A settings page: the support fragment's members, the action router, the signature launcher and the appearance. */
    @Override
    public void injectFragment(ir.welvotra.android.dashboard.presentation.setting.SettingMainFragment settings) {
        inject((CustomerSupportBaseFragment) settings);
        setting.FragmentFieldInjector.injectActionDispatcherService(settings, app.getActionRouter());
        setting.FragmentFieldInjector.injectDigitalSignatureService(settings, app.getSignatureLauncher());
        setting.FragmentFieldInjector.injectLanguageManager(settings, app.getLanguageManager());
        setting.FragmentFieldInjector.injectNavigation(settings, app.getProvider());
        setting.FragmentFieldInjector.injectThemeManager(settings, app.getThemeManager());
        settings.designConfig = app.getVersionProvider();
    }

    /** A settings page's view model, on the page its arguments name (the main page without them). */
    private void putSettingPagesViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(settings.SettingPagesViewModel.class, () -> {
            android.os.Bundle args = fragment.getArguments();
            ir.welvotra.android.dashboard.data.local.setting.SettingPages page = args == null ? null
                    : args.getParcelable("settingPageName");
            return new settings.SettingPagesViewModel(fragment.requireContext().getApplicationContext(),
                    page == null ? ir.welvotra.android.dashboard.data.local.setting.SettingPages.PageMain.INSTANCE : page,
                    app.dashboardRepository.get(), app.getSettingsStore(), app.getLanguageManager(), app.getThemeManager(),
                    app.getVersionProvider(), app.getFrequentInputChecker(), app.getPasswordPrompt(),
                    app.getCardRepository(), new BackupGateway(app.getWalletRepository()), Dispatchers.getIO());
        });
    }

    // ---- the password sheet (password.PasswordVerifyFragment, which app.password.PasswordAuthManager opens)

    /** The password sheet: the settings it reads (biometric use, the kept password) and the theme. */
    @Override
    public void inject(password.PasswordVerifyFragment sheet) {
        setPreferences(sheet, app.getSettingsStore());
        setDialogHelper(sheet, app.getThemeManager());
    }

    /**
     * The sheet's view model over the password calls: verifying the session's factor, verifying the
     * password alone (the forgotten-password flow), opening the session and asking its token.
     */
    private void putPasswordSheetViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(app.auth.password.VerifyPasswordViewModel.class, () -> {
            app.account.api.AccountApi passwords = passwordRepository();
            return new app.auth.password.VerifyPasswordViewModel(new api.TripleForwarder(passwords),
                    new api.ByStringForwarder(passwords), new api.ListForwarder(passwords),
                    new api.SingleStringForwarder(passwords), Dispatchers.getIO());
        });
    }

    // ---- the OTP sheet (app.password.otp.OtpFragment, which app.password.PasswordAuthManager opens)

    /** The OTP sheet: the settings it reads (the mobile number) and the app config (SMS autofill). */
    @Override
    public void inject(app.password.otp.OtpFragment sheet) {
        sheet.preference = app.getSettingsStore();
        sheet.appConfig = app.getAppConfig();
    }

    /**
     * The sheet's view model over the password calls: opening the OTP session, sending its code,
     * verifying the typed code and asking the session's token.
     */
    private void putOtpSheetViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(app.password.otp.OtpViewModel.class, () -> {
            app.account.api.AccountApi passwords = passwordRepository();
            return new app.password.otp.OtpViewModel(new api.ListForwarder(passwords),
                    new api.StringLookupForwarder(passwords), new api.TripleForwarder(passwords),
                    new api.SingleStringForwarder(passwords), Dispatchers.getIO());
        });
    }

    // ---- the permissions page (settings' "manage permissions") and its business sheet

    /** The permissions page: the language and the theme. */
    @Override
    public void bindFragment(ir.welvotra.android.dashboard.presentation.setting.permission.PermissionFragment permissions) {
        inject((CustomerSupportBaseFragment) permissions);
        PermissionFragmentInjector.injectViewModel(permissions, app.getLanguageManager());
        PermissionFragmentInjector.injectPresenter(permissions, app.getThemeManager());
    }

    /** The permission's business sheet: the language and the theme. */
    @Override
    public void inject(permission.PermissionBusinessBottomSheet sheet) {
        permission.InjectionHelper.injectComponentManager(sheet, app.getLanguageManager());
        permission.InjectionHelper.injectHelper(sheet, app.getThemeManager());
    }

    /** The permissions page's view model over the dashboard repository's permission rows. */
    private void putPermissionViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.dashboard.presentation.setting.permission.PermissionViewModel.class, () ->
                new ir.welvotra.android.dashboard.presentation.setting.permission.PermissionViewModel(
                        new app.dashboard4.ServiceCacheAdapter(app.dashboardRepository.get()), app.getThemeManager()));
    }

    // ---- the micro-payment pages' tabs (MyQrAndMicroPaymentReceivesActivity, navigation -1016)

    /** The my QR tab: the base fragment's members and its registration presenter. */
    @Override
    public void onMicroPaymentChanged(com.cyvirel.app.mvp.micropayment.MyQrFragment qr) {
        inject((BaseFragment) qr);
        com.cyvirel.app.mvp.micropayment.MicroPaymentScreensInjection.injectMyQrFragment(qr,
                new app.mvp.sync.RegisterPresenter(app.getServiceFactory(), app.getLanguageManager()));
    }

    /** The my receives tab: the base fragment's members and its receives presenter. */
    @Override
    public void onMicroPaymentReady(com.cyvirel.app.mvp.micropayment.MyReceivesFragment receives) {
        inject((BaseFragment) receives);
        com.cyvirel.app.mvp.micropayment.MicroPaymentScreensInjection.injectMyReceivesFragment(receives,
                new app.mvp.sync.MyReceivesPresenter(app.getServiceFactory(), app.getLanguageManager()));
    }

    /** The rotating QR page: the base fragment's members, its sign-up inquiry presenter and the settings store. */
    @Override
    public void onMicroPaymentLoaded(com.cyvirel.app.mvp.micropayment.RotateQrFragment rotate) {
        inject((BaseFragment) rotate);
        com.cyvirel.app.mvp.micropayment.MicroPaymentScreensInjection.injectRotateQrFragment(rotate,
                new app.mvp.sync.SignupInquiryPresenter(app.getServiceFactory(), app.getLanguageManager()),
                app.getPreferences());
    }

    /**
     * The domestic flight results page (departure leg): the language its names follow and the theme its lists are drawn in.
     */
    @Override
    public void injectDomesticDepartFragment(ir.welvotra.android.flight.presentation.departtickets.DomesticDepartFragment results) {
        results.languageManager = app.getLanguageManager();
        results.themeManager = app.getThemeManager();
    }

    /**
     * The domestic flight results page's view model, over the flight back end's search and calendar occasions, the
     * round trip's return flights kept for the return page, and the settings (the price bar's help shown once).
     */
    private void putDomesticDepartViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.flight.presentation.departtickets.DomesticDepartViewModel.class, () -> {
            ir.welvotra.android.flight.data.remote.RemoteDataSource remote = app.createFlightRemoteDataSource();
            return new ir.welvotra.android.flight.presentation.departtickets.DomesticDepartViewModel(
                    new usecase.FlightSearchUseCase(remote), new usecase.UpdateReturnDataUseCase(),
                    new usecase.UpdateReturnCachePriceDataUseCase(), app.getLanguageManager(),
                    new usecase.GetOccasionsUseCase(remote), app.getSettingsStore());
        });
    }

    /**
     * The domestic flight details page's view model (departure leg): the language its names follow.
     */
    private void putDomesticDepartDetailsViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.flight.presentation.departuredetail.DomesticDepartDetailsViewModel.class, () ->
                new ir.welvotra.android.flight.presentation.departuredetail.DomesticDepartDetailsViewModel(app.getLanguageManager()));
    }

    // ---- the frequently-input page (settings' saved mobile numbers, bills, merchant codes, phones) and its edit sheet

    /** The frequently-input page: the theme, the settings store (the user's own number), operators and the language. */
    @Override
    public void injectFrequentlyFragment(ir.welvotra.android.dashboard.presentation.setting.frequently.FrequentlyFragment frequently) {
        inject((CustomerSupportBaseFragment) frequently);
        FrequentlyFragmentFields.injectThemeController(frequently, app.getThemeManager());
        FrequentlyFragmentFields.injectSettingsStore(frequently, app.getSettingsStore());
        FrequentlyFragmentFields.injectOperatorRepository(frequently, app.getOperatorRepository());
        FrequentlyFragmentFields.injectLanguageManager(frequently, app.getLanguageManager());
    }

    /** The frequently-input edit sheet: the language and the theme. */
    @Override
    public void inject(ir.welvotra.android.dashboard.presentation.setting.frequently.FrequentlyEditBottomSheet sheet) {
        FrequentlyPresenterFields.injectLanguageManager(sheet, app.getLanguageManager());
        FrequentlyPresenterFields.injectThemeController(sheet, app.getThemeManager());
    }

    /** The page's view model over the frequently-input stores, for the type in the page's arguments. */
    private void putFrequentlyViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.dashboard.presentation.setting.frequently.FrequentlyViewModel.class, () -> {
            app.frequently.FrequentlyMobileDao mobiles = app.createFrequentlyMobileDao();
            app.frequently.FrequentlyCommonDao commons = app.createFrequentlyCommonDao();
            app.frequently.FrequentlyMerchantDao merchants = app.createFrequentlyMerchantDao();
            app.frequently.FrequentlyPhoneDao phones = app.createFrequentlyPhoneDao();
            return new ir.welvotra.android.dashboard.presentation.setting.frequently.FrequentlyViewModel(argumentsState(),
                    new app.frequently3.FrequentlyMobileLoader(mobiles), new app.frequently3.FrequentlyCommonLoader(commons),
                    new app.frequently3.FrequentlyMerchantLoader(merchants), new app.frequently3.FrequentlyPhoneLoader(phones),
                    new app.frequently3.FrequentlyMobileSaver(mobiles), new app.frequently3.FrequentlyCommonSaver(commons),
                    new app.frequently3.FrequentlyMerchantSaver(merchants), new app.frequently3.FrequentlyPhoneSaver(phones),
                    new app.frequently3.FrequentlyMobileInserter(mobiles), new app.frequently3.FrequentlyCommonInserter(commons),
                    new app.frequently3.FrequentlyMerchantInserter(merchants), new app.frequently3.FrequentlyPhoneInserter(phones),
                    Dispatchers.getIO());
        });
    }

    // ---- the QA console's Logs and Payment Cards pages (debug only)

    /** The QA console's Logs page. */
    @Override
    public void onLogFragmentReady(ir.welvotra.android.core.beltavik.presentation.log.LogFragment logFragment) {
        GetMobileOperatorListUseCase.setLogger(logFragment, app.getThemeManager());
    }

    /** The Logs page's view model: the app logger's in-memory buffer (Logger2's LogBuffer sink), read and cleared off the main thread. */
    private void putQaLogViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.core.beltavik.presentation.log.LogViewModel.class, () -> {
            sollarex.CacheStore logs = new sollarex.CacheStore(Dispatchers.getIO());
            return new ir.welvotra.android.core.beltavik.presentation.log.LogViewModel(new app.adapters.LogCountAdapter(logs),
                    new app.adapters.LogRepositoryAdapter(logs), Dispatchers.getDefault(), new app.adapters.LogEnabledAdapter(logs));
        });
    }

    /** The QA console's Payment Cards page. */
    @Override
    public void injectSyncCardsFragment(ir.welvotra.android.core.beltavik.presentation.cards.SyncCardsFragment syncCardsFragment) {
        SyncCardsFragmentModule.setViewModel(syncCardsFragment, app.getThemeManager());
    }

    /** The Payment Cards page's view model: the card sync period in the settings store. */
    private void putQaSyncCardsViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.core.beltavik.presentation.cards.SyncCardsViewModel.class, () ->
                new ir.welvotra.android.core.beltavik.presentation.cards.SyncCardsViewModel(app.getSettingsStore()));
    }

    // ---- a round trip's return leg (domestic flights): the results and details pages

    /** The return-leg results page: the language its names follow and the theme its lists are drawn in. */
    @Override
    public void injectDomesticReturnFragment(ir.welvotra.android.flight.presentation.returntickets.DomesticReturnFragment results) {
        results.languageManager = app.getLanguageManager();
        results.themeManager = app.getThemeManager();
    }

    /** The return-leg details page: the language its route arrow follows. */
    @Override
    public void injectDomesticReturnDetailsFragment(ir.welvotra.android.flight.presentation.returndetails.DomesticReturnDetailsFragment details) {
        details.languageManager = app.getLanguageManager();
    }

    /** The flight summary: the language, the theme and the navigation its pay and rules links start pages by. */
    @Override
    public void injectDomesticSummeryFragment(ir.welvotra.android.flight.presentation.summey.DomesticSummeryFragment summery) {
        summery.languageManager = app.getLanguageManager();
        summery.themeManager = app.getThemeManager();
        summery.appNavigation = app.getProvider();
    }

    /**
     * The return-leg pages' view models: the results over the flight back end's search and calendar occasions and the
     * return flights the departure search kept; the details page needs nothing.
     */
    private void putDomesticReturnViewModels(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.flight.presentation.returntickets.DomesticReturnViewModel.class, () -> {
            ir.welvotra.android.flight.data.remote.RemoteDataSource remote = app.createFlightRemoteDataSource();
            return new ir.welvotra.android.flight.presentation.returntickets.DomesticReturnViewModel(
                    new usecase.FlightSearchUseCase(remote), new usecase.GetReturnDataUseCase(),
                    new usecase.UpdateReturnDataUseCase(), new usecase.UpdateReturnCachePriceDataUseCase(),
                    app.getLanguageManager(), new usecase.GetOccasionsUseCase(remote));
        });
        providers.put(ir.welvotra.android.flight.presentation.returndetails.DomesticReturnDetailsViewModel.class,
                ir.welvotra.android.flight.presentation.returndetails.DomesticReturnDetailsViewModel::new);
    }

    /** The wheel date picker (DatePickerBuilder's WHEEL style): the language its calendar follows. */
    @Override
    public void onDateSelected(app.ui.datepicker.DatePickerDialogFragment dialog) {
        DatePickerUtils.setCalendarType(dialog, app.getLanguageManager());
    }

    /** The toolbar dialogs (the searchable list of FilterableInputDialog): the app's navigation. */
    @Override
    public void inject(app.ui.dialog.ToolbarDialogFragment dialog) {
        ToolbarDialogPresenterInjector.injectPresenter(dialog, app.getProvider());
    }

    /** A slide of the promotional story sheet (VelvaTroBottomSheet's pager): the theme its placeholders follow. */
    @Override
    public void inject(app.telnovo.VelvaTroSlideFragment slide) {
        ExtendedFieldSetterAlt.setValue(slide, app.getThemeManager());
    }

    /** A page of the older home's service grid (MainActivity's MenuFragmentStateAdapter): the action router, the menu and the banner's dispatcher. */
    @Override
    public void injectInto(app.home.HomePageFragment page) {
        page.deepLinkHelper = app.getActionRouter();
        page.coroutineScope = app.getCoroutineScope();
        page.menuManager = app.getMenuManager();
        page.bannerSource = app.getMessageHandler();
    }

    /** The service-state sheet (a disabled service tapped on the all-services or category page): no members of its own. */
    @Override
    public void injectServiceStateBottomSheet(ir.welvotra.android.dashboard.presentation.servicestate.ServiceStateBottomSheet sheet) {
    }

    /** The service-state sheet's view model: the state and cause from the sheet's arguments, the app's routes, theme and appearance. */
    private void putServiceStateViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.dashboard.presentation.servicestate.ServiceStateViewModel.class, () ->
                new ir.welvotra.android.dashboard.presentation.servicestate.ServiceStateViewModel(app.getProvider(),
                        app.getThemeManager(), app.getVersionProvider(), argumentsState()));
    }

    /** The card list's options sheet of one card (delete, set a name): the language manager. */
    @Override
    public void inject(app.obmemex.cardlist.CardOptionsSheet sheet) {
        sheet.router = app.getLanguageManager();
    }

    /** The card list's name sheet of one card: the language manager. */
    @Override
    public void inject(app.obmemex.cardlist.CardNameSheet sheet) {
        sheet.router = app.getLanguageManager();
    }

    /** The older trading account's deposit history list: its presenter sends over the app's service factory. */
    @Override
    public void injectTradeMyAccountDepositHistoryFragment(com.cyvirel.app.mvp.trade.TradeMyAccountDepositHistoryFragment page) {
        page.tradeMyAccountDepositHistoryPresenter = new com.cyvirel.app.mvp.trade.TradeMyAccountDepositHistoryPresenter(app.getServiceFactory());
    }

    /** The older trading account's receive history list: its presenter sends over the app's service factory. */
    @Override
    public void injectTradeMyAccountReceiveHistoryFragment(com.cyvirel.app.mvp.trade.TradeMyAccountReceiveHistoryFragment page) {
        page.tradeMyAccountReceiveHistoryPresenter = new com.cyvirel.app.mvp.trade.TradeMyAccountReceivePresenter(app.getServiceFactory());
    }

    /** The older trading account page: its presenter sends over the app's service factory. */
    @Override
    public void injectTradeMyAccountFragment(com.cyvirel.app.mvp.trade.TradeMyAccountFragment page) {
        page.tradeMyAccountPresenter = new com.cyvirel.app.mvp.trade.TradeMyAccountPresenter(app.getServiceFactory());
    }

    /** The dashboard's favourites page: the support members, the theme and the subscription it reloads on. */
    @Override
    public void injectFavoritesFragment(ir.welvotra.android.dashboard.presentation.favorites.FavoritesFragment favorites) {
        favorites.themeManager = app.getThemeManager();
        favorites.subscriptionService = app.getSubscriptionController();
    }

    /** The favourites page's view model: all services and the saved favourites over the dashboard repository. */
    private void putFavoritesViewModel(Map<Class<?>, Provider<ViewModel>> providers) {
        providers.put(ir.welvotra.android.dashboard.presentation.favorites.FavoritesViewModel.class, () -> {
            app.dashboard3.DashboardDataSource repository = app.dashboardRepository.get();
            return new ir.welvotra.android.dashboard.presentation.favorites.FavoritesViewModel(
                    new app.dashboard4.AllServicesFetcher(repository), new ServiceIdSelector(repository), repository);
        });
    }

    /** The categories page: the language its logos follow and the subscription it reloads on. */
    @Override
    public void injectCategoriesFragment(ir.welvotra.android.dashboard.presentation.categories.CategoriesFragment categories) {
        categories.languageManager = app.getLanguageManager();
        categories.subscriptionService = app.getSubscriptionController();
    }

    /** The Persian/Gregorian multi-date picker (MultiDatePickerDialog): the theme shouldUsePersian reads. */
    @Override
    public void attachTo(multidate.picker.MultiDatePickerDialog dialog) {
        multidate.picker.DialogBinder.bindSettings(dialog, app.getThemeManager());
    }

    /** The frequent-number picker (the top-up tabs' mobile field): settings, operators, saved numbers, the text filter and language. */
    @Override
    public void inject(selvania.FrequentlyPickerDialog picker) {
        picker.preference = app.getPreferences();
        picker.mobileOperatorService = app.getOperatorRepository();
        picker.baseDatabaseHelper = app.getDatabaseHelper();
        picker.cipherService = app.getTextFilter();
        picker.languageManager = app.getLanguageManager();
    }

    /** The source-card picker (AlviBexDialog, on CardItemPickerHiltFragment): settings, card store, card manager, theme. */
    @Override
    public void inject(com.cyvirel.app.mvp.card.AlviBexDialog picker) {
        picker.preference = app.getSettingsStore();
        picker.cardRepository = app.getCardRepository();
        picker.cardManager = app.getCardDataSource();
        picker.themeManager = app.getThemeManager();
    }

    /** The older flight search form: settings, its session cache and the onboarding preferences. */
    @Override
    public void inject(com.cyvirel.app.mvp.flight.BaseFragment<?> page) {
        if (page instanceof com.cyvirel.app.mvp.flight.FlightSearchFragment) {
            com.cyvirel.app.mvp.flight.FlightSearchFragment form = (com.cyvirel.app.mvp.flight.FlightSearchFragment) page;
            form.preference = new preferences.PreferenceStore();
            form.sessionStore = new session.SessionCache();
            form.analyticsTracker = new ir.welvotra.android.apdashboard.data.onboarding.local.OnBoardingPreferences(app.getVersionProvider());
        }
    }
}
