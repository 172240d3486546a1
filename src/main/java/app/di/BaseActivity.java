package app.di;

import app.applock.AppLock;
import app.cache.CacheManager;
import app.callbacks.CallbackComponent;
import app.ralrivan.CardItemProvider;
import app.alvibex.AlviBexHost;
import app.componentmanager.ComponentScope;
import app.componentmanager.ComponentStore;
import app.context.ActivityContextHelper;
import app.di2.AppDependencyProvider;
import app.inject.InjectionSource;
import ip.limitation.PreferencesProvider;
import app.mvp.sync.ResponseHolder;
import app.services.ServiceLocator;
import startup.StartupController;
import app.resources5.TransactionRecordRepository;
import app.wallet2.WalletPreferencesProvider;
import app.warmup.WarmupTask;
import com.cyvirel.app.hybrid.HybridFragmentCallbacks;
import com.cyvirel.app.mvp.bill.BillTracker;
import com.cyvirel.app.mvp.card.CardDependencies;
import com.cyvirel.app.mvp.payment.PaymentPresenterView;
import com.cyvirel.app.mvp.payment.WalletChargeCallback;
import com.cyvirel.app.mvp.payment.logic.PaymentFlowComponent;
import com.cyvirel.app.mvp.wallet.model.WalletWithdrawCardActivationCallback;
import com.cyvirel.app.views.ReportViewContainer;
import ir.welvotra.android.appayment.card.CardBins;
import ir.welvotra.android.appayment.core.base.ReportListener;
import ir.welvotra.android.core.currency.CurrencySettings;
import ir.welvotra.android.core.event.device.work.EventRetryWorker;
import ir.welvotra.android.core.i18n.LocalizedActivity;

public abstract class BaseActivity implements AppConfigurer, HybridFragmentCallbacks, AppDependencyProvider.Dependencies, CallbackComponent, ServiceLocator.ServiceProvider, BillTracker.TrackerProvider, AlviBexHost, CardDependencies, CardItemProvider, ResponseHolder, PaymentPresenterView, WalletChargeCallback, PaymentFlowComponent, WalletWithdrawCardActivationCallback.Dependencies, WalletPreferencesProvider, ReportViewContainer.ViewDependencies, ActivityContextHelper.Dependencies, ComponentScope.Listener, ComponentStore.Dependencies, InjectionSource, CardBins.Dependencies, ReportListener, AppLock.Dependencies, CacheManager.CacheProvider, CurrencySettings.Provider, EventRetryWorker.EventRetryService, LocalizedActivity.LanguageProvider, WarmupTask.WarmupEntryPoint, TransactionRecordRepository.TransactionDependencies, PreferencesProvider, StartupController.Dependencies {

}
