/*
 * Static setters that place injected collaborators into fields of a HybridFragment, one argument
 * per field. There are no checks, so a null argument is stored as it is and a later call replaces
 * the earlier value. Which field a setter fills is given by its assignment, not by its method
 * name, so each target is noted below. The class holds no state of its own.
 */
package com.cyvirel.app.hybrid;

import app.DatabaseSpec;
import app.base.LocalizedContextWrapper;
import app.config5.ConfigListener;
import app.config5.ConfigStore;
import app.contacts.ContactPicker;
import app.event2.EventSender;
import app.featureflags.FeatureFlagSource;
import app.frequently.FrequentlyCommonDao;
import app.frequently.FrequentlyDestCardDao;
import app.frequently.FrequentlyMerchantDao;
import app.frequently.FrequentlyMobileDao;
import app.frequently.FrequentlyPersonDao;
import app.frequently.FrequentlyPhoneDao;
import app.dialogs.DialogRouter;
import ir.welvotra.android.appayment.card.CardDao;
import app.data.items.ItemRepository;
import kotlinx.coroutines.CoroutineScope;
import di.module.SettingsStore;
import app.password.TokenPrompt;
import reflection.ClassResolver;
import app.session.manager.SessionHandler;
import app.dsign3.DialogLauncher;
import app.dsign3.SuspendRequest;
import ui.theme.ThemeController;
import auth.token.SessionController;

/**
 * Abstract and made only of static members, so it serves as a holder and is not instantiated
 * directly.
 */
public abstract class HybridFragmentSetters {
    /**
     * Fills deepLinkHandler with the DialogRouter.
     */
    public static void setHybridHandler(HybridFragment fragment, DialogRouter deepLinkHandler) {
        fragment.deepLinkHandler = deepLinkHandler;
    }

    /**
     * Fills environmentConfig with the DatabaseSpec.
     */
    public static void setTokenStore(HybridFragment fragment, DatabaseSpec environmentConfig) {
        fragment.environmentConfig = environmentConfig;
    }

    /**
     * Fills classResolver with the ClassResolver.
     */
    public static void setVersionProvider(HybridFragment fragment, ClassResolver appRouter) {
        fragment.classResolver = appRouter;
    }

    /**
     * Fills configManager with the ConfigStore.
     */
    public static void setDialogHandler(HybridFragment fragment, ConfigStore cardRepository) {
        fragment.configManager = cardRepository;
    }

    /**
     * Fills tokenRepository with the SessionController.
     */
    public static void setSessionStore(HybridFragment fragment, SessionController tokenProvider) {
        fragment.tokenRepository = tokenProvider;
    }

    /**
     * Fills cardProvider with the CardDao.
     */
    public static void setCardController(HybridFragment fragment, CardDao cardProvider) {
        fragment.cardProvider = cardProvider;
    }

    /**
     * Fills configRepository with the ConfigListener.
     */
    public static void setBankHandler(HybridFragment fragment, ConfigListener walletRepository) {
        fragment.configRepository = walletRepository;
    }

    /**
     * Fills permissionHandler with the ContactPicker.
     */
    public static void setCaptchaHelper(HybridFragment fragment, ContactPicker permissionHandler) {
        fragment.permissionHandler = permissionHandler;
    }

    /**
     * Fills coroutineScope with the given CoroutineScope.
     */
    public static void setScope(HybridFragment fragment, CoroutineScope coroutineScope) {
        fragment.coroutineScope = coroutineScope;
    }

    /**
     * Fills documentSigner with the DialogLauncher.
     */
    public static void setPresenter(HybridFragment fragment, DialogLauncher signer) {
        fragment.documentSigner = signer;
    }

    /**
     * Fills signatureRepository with the SuspendRequest.
     */
    public static void setNavigator(HybridFragment fragment, SuspendRequest networkClient) {
        fragment.signatureRepository = networkClient;
    }

    /**
     * Fills certificateRepository with the EventSender.
     */
    public static void setTimerHandler(HybridFragment fragment, EventSender eventBus) {
        fragment.certificateRepository = eventBus;
    }

    /**
     * Fills signatureKeyStore with the FeatureFlagSource.
     */
    public static void setPaymentHandler(HybridFragment fragment, FeatureFlagSource paymentRepository) {
        fragment.signatureKeyStore = paymentRepository;
    }

    /**
     * This and the next five setters fill the fragment's input repository fields. Each gets the
     * Frequently DAO of the matching kind: common, destination card, merchant, mobile, person and
     * phone.
     */
    public static void setResultHandler(HybridFragment fragment, FrequentlyCommonDao billInputRepository) {
        fragment.billInputRepository = billInputRepository;
    }

    public static void setUserSink(HybridFragment fragment, FrequentlyDestCardDao destCardInputRepository) {
        fragment.destCardInputRepository = destCardInputRepository;
    }

    public static void setLinkHandler(HybridFragment fragment, FrequentlyMerchantDao merchantInputRepository) {
        fragment.merchantInputRepository = merchantInputRepository;
    }

    public static void setEventHandler(HybridFragment fragment, FrequentlyMobileDao mobileInputRepository) {
        fragment.mobileInputRepository = mobileInputRepository;
    }

    public static void setStateHandler(HybridFragment fragment, FrequentlyPersonDao personInputRepository) {
        fragment.personInputRepository = personInputRepository;
    }

    public static void setCallbackHandler(HybridFragment fragment, FrequentlyPhoneDao phoneInputRepository) {
        fragment.phoneInputRepository = phoneInputRepository;
    }

    /**
     * Fills resourceProvider with the LocalizedContextWrapper.
     */
    public static void setNetworkClient(HybridFragment fragment, LocalizedContextWrapper resourceProvider) {
        fragment.resourceProvider = resourceProvider;
    }

    /**
     * Fills tokenVerifier with the TokenPrompt.
     */
    public static void setMediaHandler(HybridFragment fragment, TokenPrompt tokenVerifier) {
        fragment.tokenVerifier = tokenVerifier;
    }

    /**
     * Fills preferences with the SettingsStore.
     */
    public static void setLogger(HybridFragment fragment, SettingsStore preferences) {
        fragment.preferences = preferences;
    }

    /**
     * Fills sessionProvider with the SessionHandler.
     */
    public static void setReportHandler(HybridFragment fragment, SessionHandler sessionProvider) {
        fragment.sessionProvider = sessionProvider;
    }

    /**
     * Fills syncDataService with the ItemRepository.
     */
    public static void setTrackingHandler(HybridFragment fragment, ItemRepository itemRepository) {
        fragment.syncDataService = itemRepository;
    }

    /**
     * Fills themeProvider with the ThemeController.
     */
    public static void setSettings(HybridFragment fragment, ThemeController themeProvider) {
        fragment.themeProvider = themeProvider;
    }
}
