/*
 * Gathers many feature dependency and entry-point interfaces, plus Hilt's GeneratedComponent
 * marker, into one abstract type, so that a single implementing object can answer every lookup
 * those features make. It holds no state and has no logic. Its only member re-declares
 * getProfileRepository as abstract, with PushNotificationRepository as the result type, and a
 * concrete subclass must supply it. Interfaces that are nested in other types, or that live in
 * packages not imported above, appear by qualified name in the implements list.
 */
package app.di;

import applock.AppLockLifecycleCallbacks;
import app.activity.ActivityCacheInvalidator;
import app.callbacks.CallbackComponent;
import app.ralrivan.CardItemProvider;
import app.alvibex.AlviBexHost;
import app.componentmanager.ComponentScope;
import app.componentmanager.ComponentStore;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.di2.AppDependencyProvider;
import dagger.hilt.internal.GeneratedComponent;
import ip.limitation.PreferencesProvider;
import app.mvp.sync.ResponseHolder;
import app.belvotix.BelvoTixTracker;
import startup.StartupController;
import app.resources5.TransactionRecordRepository;
import app.wallet2.WalletPreferencesProvider;
import app.warmup.WarmupTask;
import com.cyvirel.app.hybrid.HybridFragment;
import com.cyvirel.app.mvp.bill.BillTracker;
import com.cyvirel.app.mvp.card.CardBinder;
import com.cyvirel.app.mvp.payment.PaymentPresenterView;
import com.cyvirel.app.mvp.payment.WalletChargeCallback;
import com.cyvirel.app.mvp.payment.logic.PaymentFlowComponent;
import com.cyvirel.app.mvp.wallet.model.WalletWithdrawCardActivationCallback;
import com.cyvirel.app.views.ReportViewContainer;
import ir.welvotra.android.appayment.card.ShaparakBinsUpdater;
import ir.welvotra.android.appayment.core.base.ReportListener;
import ir.welvotra.android.core.currency.CurrencyFormatter;
import ir.welvotra.android.core.event.device.work.EventRetryWorker;
import ir.welvotra.android.core.i18n.LocalizedActivity;
import app.inappmessage.ui.CustomerSupportManager;
import app.inappmessage.ui.InAppMessageLauncher;
import app.inappmessage.ui.PushNotificationHandler;
import ir.welvotra.android.appayment.core.base.AbsReport;

/**
 * Because the class is abstract, it implements none of these methods itself, and a concrete
 * subclass must cover all of them. If two listed interfaces declared the same method with
 * incompatible return types, this declaration would not compile.
 */
public abstract class BaseActivity implements AppConfigurer, HybridFragment.HybridArgsBuilder.AppProvider, AppDependencyProvider.Component, CallbackComponent, BelvoTixTracker.ServiceProvider, BillTracker.TrackerProvider, AlviBexHost, CardBinder, CardItemProvider, ResponseHolder, PaymentPresenterView, WalletChargeCallback, PaymentFlowComponent, WalletWithdrawCardActivationCallback.Dependencies, WalletPreferencesProvider, ReportViewContainer.ViewDependencies, FragmentGetContextFix.FragmentGetContextFixEntryPoint, ComponentScope.Listener, ComponentStore.Dependencies, GeneratedComponent, ShaparakBinsUpdater.CardBinsDependencies, ReportListener, AppLockLifecycleCallbacks.AppLockDependencies, ActivityCacheInvalidator.CacheProvider, CurrencyFormatter.CurrencySettingsProvider, EventRetryWorker.EventRetryService, LocalizedActivity.LanguageProvider, WarmupTask.WarmupEntryPoint, TransactionRecordRepository.TransactionDependencies, PreferencesProvider, StartupController.Dependencies, InAppMessageLauncher.MessageHandlerProvider, PushNotificationHandler.RepositoryProvider, CustomerSupportManager.SupportDependencies, AbsReport.ReportDependencies, ir.welvotra.android.tourism.flight.DomesticFlightPaymentProcessCallback.FlightCallbackDependencies, ir.welvotra.android.tourism.internationalflight.IFlightPaymentProcessCallback.ServiceProvider, ir.welvotra.android.core.ads.data.worker.AdsEventRetryWorker.DataSourceProvider, ir.welvotra.android.core.notification.device.worker.PushNotificationEventRetryWorker.NotificationComponent {

    /** The push repository is both the push handler's profile repository and the push retry worker's click reporter. */
    @Override
    public abstract app.push.PushNotificationRepository getProfileRepository();
}
