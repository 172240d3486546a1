package app.di;

import android.app.Service;

import app.emv.PreferredNameCodec;
import app.obmemex.data.ObmemexDataSource;
import app.push.FcmServiceFields;
import app.push.FcmServiceInjector;
import app.resources.BiometricCipherStore;
import app.security.BiometricHelper;
import com.isc.cbps.CbpsSdk;
import ir.welvotra.android.core.notification.push.FcmNotificationService;
import ir.welvotra.android.obmemex.OfflineAuthSecurity;
import ir.welvotra.android.obmemex.service.HostApduServiceFieldInjector;
import ir.welvotra.android.obmemex.service.HostApduServiceInjector;
import ir.welvotra.android.obmemex.service.ObmemexHostApduService;
import obmemex.usecase.AuthTokenUseCase;
import obmemex.usecase.CardListLoaderImpl;
import obmemex.usecase.ReadyCheck2;
import obmemex.usecase.SaveTokenUseCase;
import obmemex.usecase.SimpleFetchUseCase;
import obmemex.usecase.StringProviderImpl;
import app.componentmanager.ServiceComponentHolder;

/**
 * A service's component (BaseService's role), made by the app component for each injected service
 * (ServiceComponentHolder): it injects the service's members from the app component's bindings.
 *
 * It serves the services whose injectors it implements, among them the contactless payment
 * service (ObmemexHostApduService).
 */
final class ServiceComponentImpl implements HostApduServiceInjector,
        FcmServiceInjector,
        ir.welvotra.android.legacy.sync.SyncServiceInjector,
        voipbase.VoipServiceInjector {

    private final AppComponent app;
    private final Service service;

    ServiceComponentImpl(AppComponent app, Service service) {
        this.app = app;
        this.service = service;
    }

    /**
     * The card wallet's tap-to-pay service: its settings, the card SDK's session, the EMV name
     * editor, the live check and the card wallet's use cases over its repository.
     */
    @Override
    public void inject(ObmemexHostApduService hce) {
        ObmemexDataSource cards = app.obmemexRepository.get();
        HostApduServiceFieldInjector.injectPreference(hce, app.getPreferences());
        HostApduServiceFieldInjector.injectEmvTlvEditor(hce, PreferredNameCodec.INSTANCE);
        HostApduServiceFieldInjector.injectEventService(hce, app.getEventSender());
        HostApduServiceFieldInjector.injectAvailableSukCountUseCase(hce, new SaveTokenUseCase(cards));
        HostApduServiceFieldInjector.injectEmvAppNameUseCase(hce, new StringProviderImpl(cards));
        HostApduServiceFieldInjector.injectObmemexDefaultCardUseCase(hce, new SimpleFetchUseCase(cards));
        HostApduServiceFieldInjector.injectSukCountUntilReplenishmentUseCase(hce, cards::getAttemptCount);
        HostApduServiceFieldInjector.injectHealthService(hce, app.sessionSource.get());
        HostApduServiceFieldInjector.injectInsertObmemexTransactionUseCase(hce, new CardListLoaderImpl(cards));
        HostApduServiceFieldInjector.injectLanguageManager(hce, app.getLanguageManager());
        HostApduServiceFieldInjector.injectLifecycleService(hce, app.navigationPolicy.get());
        HostApduServiceFieldInjector.injectObmemexSettingsUseCase(hce, new AuthTokenUseCase(cards));
        HostApduServiceFieldInjector.injectReplenishmentKeysForCardTokenUseCase(hce, cards::requestOtp);
        HostApduServiceFieldInjector.injectAppEnrolledInTSPUseCase(hce, new ReadyCheck2(cards));
        HostApduServiceFieldInjector.injectAuthTokenSecurity(hce,
                new BiometricCipherStore(app.getPreferences(), new AuthTokenUseCase(cards)));
        HostApduServiceFieldInjector.injectOfflineAuthSecurity(hce, new OfflineAuthSecurity(app.getPreferences()));
        HostApduServiceFieldInjector.injectDeviceLockManager(hce, new BiometricHelper());
        HostApduServiceFieldInjector.injectObmemexOnlyInAppWorkUseCase(hce, cards::isSecureDevice);
        HostApduServiceFieldInjector.injectObmemexServiceEnabledUseCase(hce, cards::isRegistered);
        HostApduServiceFieldInjector.injectAppNavigation(hce, app.getProvider());
        HostApduServiceFieldInjector.injectApduSession(hce, CbpsSdk.getPaymentService());
    }

    /** The push service: the app's coroutine scope, its message handlers and its settings (the session check). */
    @Override
    public void inject(FcmNotificationService fcm) {
        FcmServiceFields.injectScope(fcm, app.getCoroutineScope());
        FcmServiceFields.injectHandler(fcm, app.createMessageReceiver());
        FcmServiceFields.injectRepository(fcm, app.getPreferences());
    }

    /** The bound sync service: the binder it hands its clients, which gives them the service. */
    @Override
    public void inject(ir.welvotra.android.legacy.sync.SyncService sync) {
        sync.syncManagerImpl = new shared.app.core.legacy.sync.SyncManagerImpl(sync);
    }

    /**
     * The voice calls' services: the ringing service (its ringing, timer, language and the calls'
     * use cases over their repository) and the ongoing-call notification (its language and the
     * app's screens, for the tap that brings the app back).
     */
    @Override
    public void inject(voipbase.VoipServiceBase service) {
        if (service instanceof ir.welvotra.android.voip.device.notification.VoipNotificationService) {
            ir.welvotra.android.voip.device.notification.VoipNotificationService ringing =
                    (ir.welvotra.android.voip.device.notification.VoipNotificationService) service;
            ir.welvotra.android.voip.data.VoipRepository calls = app.getVoipRepository();
            ringing.setVoipAudioManager(app.getVoipAudioManager());
            ringing.setVoipRingtoneTimerManager(app.getVoipRingtoneTimerManager());
            ringing.setDispatcher(kotlinx.coroutines.Dispatchers.getIO());
            ringing.setLanguageManager(app.getLanguageManager());
            ringing.setUpdateCallStatusUseCase(new usecase.UpdateCallStatusUseCase(calls));
            ringing.setVoipCallReportUseCase(new usecase.VoipCallReportUseCase(calls));
            ringing.setCreateVoipCallHistoryUseCase(new usecase.CreateVoipCallHistoryUseCase(calls));
            ringing.setGetVoipCallLogUseCase(new usecase.GetVoipCallLogUseCase(calls));
        } else if (service instanceof ir.welvotra.android.voip.device.notification.VoipNotificationOngoingService) {
            ir.welvotra.android.voip.device.notification.VoipNotificationOngoingService ongoing =
                    (ir.welvotra.android.voip.device.notification.VoipNotificationOngoingService) service;
            ongoing.languageManager = app.getLanguageManager();
            ongoing.appNavigation = app.getProvider();
        }
    }
}
