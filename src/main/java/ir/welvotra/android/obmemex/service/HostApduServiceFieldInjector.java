/*
 * Holds one static setter per injected field of the service; each takes the service and a value
 * and assigns that value straight to one field, with no checks or side effects. Being abstract
 * with only static members, the class is not meant to be instantiated directly. Because these
 * setters write the fields from another class, those fields cannot be private, and renaming a
 * field means changing its setter here too.
 */
package ir.welvotra.android.obmemex.service;

import app.emv.PreferredNameCodec;
import app.event2.EventSender;
import app.foreground.NavigationPolicy;
import ir.welvotra.android.obmemex.OfflineAuthSecurity;
import app.base.LanguageManager;
import app.payment.CardApi;
import reflection.ClassResolver;
import app.resources.BiometricCipherStore;
import app.security.BiometricHelper;
import session.SessionSource;
import di.module.SettingsStore;
import obmemex.usecase.ByteChunkProcessor;
import obmemex.usecase.EnabledFlagSupplier;
import obmemex.usecase.IntSupplierB;
import obmemex.usecase.LoadedSupplier;
import obmemex.usecase.RecordStore;
import obmemex.usecase.StringLongSuspend;
import obmemex.usecase.StringUpdater;
import obmemex.usecase.SuspendStart;
import obmemex.usecase.TextSupplier;
import obmemex.usecase.VisibleSupplier;

// Setters the generated component uses to fill the service's injected fields.
public abstract class HostApduServiceFieldInjector {
    /**
     * Overwrites any earlier value; nothing here rejects null.
     */
    public static void injectAppNavigation(ObmemexHostApduService service, ClassResolver appNavigation) {
        service.appNavigation = appNavigation;
    }

    public static void injectAuthTokenSecurity(ObmemexHostApduService service, BiometricCipherStore authTokenSecurity) {
        service.authTokenSecurity = authTokenSecurity;
    }

    /**
     * Types and field names often differ here, for example a BiometricHelper stored as
     * deviceLockManager, so match a setter to its field by name, not by type.
     */
    public static void injectDeviceLockManager(ObmemexHostApduService service, BiometricHelper deviceLockManager) {
        service.deviceLockManager = deviceLockManager;
    }

    public static void injectEmvTlvEditor(ObmemexHostApduService service, PreferredNameCodec emvTlvEditor) {
        service.emvTlvEditor = emvTlvEditor;
    }

    public static void injectEventService(ObmemexHostApduService service, EventSender eventService) {
        service.eventService = eventService;
    }

    /**
     * Several setters drop the get or is prefix carried by their field; this one writes
     * getAvailableSukCountUseCase.
     */
    public static void injectAvailableSukCountUseCase(ObmemexHostApduService service, StringLongSuspend availableSukCountUseCase) {
        service.getAvailableSukCountUseCase = availableSukCountUseCase;
    }

    public static void injectEmvAppNameUseCase(ObmemexHostApduService service, TextSupplier emvAppNameUseCase) {
        service.getEmvAppNameUseCase = emvAppNameUseCase;
    }

    public static void injectObmemexDefaultCardUseCase(ObmemexHostApduService service, SuspendStart obmemexDefaultCardUseCase) {
        service.getObmemexDefaultCardUseCase = obmemexDefaultCardUseCase;
    }

    public static void injectSukCountUntilReplenishmentUseCase(ObmemexHostApduService service, IntSupplierB sukCountUntilReplenishmentUseCase) {
        service.getSukCountUntilReplenishmentUseCase = sukCountUntilReplenishmentUseCase;
    }

    /**
     * The SessionSource goes into healthService, a field name unrelated to its type.
     */
    public static void injectHealthService(ObmemexHostApduService service, SessionSource healthService) {
        service.healthService = healthService;
    }

    public static void injectInsertObmemexTransactionUseCase(ObmemexHostApduService service, RecordStore insertObmemexTransactionUseCase) {
        service.insertObmemexTransactionUseCase = insertObmemexTransactionUseCase;
    }

    /**
     * Writes isAppEnrolledInTSPUseCase; the is prefix appears only on the field.
     */
    public static void injectAppEnrolledInTSPUseCase(ObmemexHostApduService service, VisibleSupplier appEnrolledInTSPUseCase) {
        service.isAppEnrolledInTSPUseCase = appEnrolledInTSPUseCase;
    }

    public static void injectObmemexOnlyInAppWorkUseCase(ObmemexHostApduService service, LoadedSupplier obmemexOnlyInAppWorkUseCase) {
        service.isObmemexOnlyInAppWorkUseCase = obmemexOnlyInAppWorkUseCase;
    }

    public static void injectObmemexServiceEnabledUseCase(ObmemexHostApduService service, EnabledFlagSupplier obmemexServiceEnabledUseCase) {
        service.isObmemexServiceEnabledUseCase = obmemexServiceEnabledUseCase;
    }

    public static void injectLanguageManager(ObmemexHostApduService service, LanguageManager languageManager) {
        service.languageManager = languageManager;
    }

    /**
     * lifecycleService receives a NavigationPolicy.
     */
    public static void injectLifecycleService(ObmemexHostApduService service, NavigationPolicy lifecycleService) {
        service.lifecycleService = lifecycleService;
    }

    /**
     * The ByteChunkProcessor is written into healthServiceHolder, so trace this value through that
     * field, not through one named after the settings use case.
     */
    public static void injectObmemexSettingsUseCase(ObmemexHostApduService service, ByteChunkProcessor obmemexSettingsUseCase) {
        service.healthServiceHolder = obmemexSettingsUseCase;
    }

    public static void injectOfflineAuthSecurity(ObmemexHostApduService service, OfflineAuthSecurity offlineAuthSecurity) {
        service.offlineAuthSecurity = offlineAuthSecurity;
    }

    public static void injectApduSession(ObmemexHostApduService service, CardApi apduSession) {
        service.apduSession = apduSession;
    }

    public static void injectPreference(ObmemexHostApduService service, SettingsStore preference) {
        service.preference = preference;
    }

    /**
     * Like every setter here, it is static, takes the service first, and keeps no reference of its
     * own to the value.
     */
    public static void injectReplenishmentKeysForCardTokenUseCase(ObmemexHostApduService service, StringUpdater replenishmentKeysForCardTokenUseCase) {
        service.replenishmentKeysForCardTokenUseCase = replenishmentKeysForCardTokenUseCase;
    }
}
