/*
 * Drives the main screen by forwarding user actions to an update delegate and to a
 * DashboardCoordinator built in the constructor, then pushing loaded profile, score and
 * notification data back to the attached MainView. attach must run before the other calls, since
 * it sets the view, the context and the rate dialog that later methods read. Callbacks check for a
 * live view before using it. detach tears down the base presenter, then the update delegate, then
 * the coordinator.
 */
package app.analytics2;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import ip.restriction.ApiVersion;
import app.core.cache.CacheLoader;
import app.event2.EventSender;
import app.config5.ConfigStore;
import app.security.NameResolver;
import app.base.LanguageManager;
import ip.limitation.IpLimitationDialog;
import app.pending.ClearableStore;
import app.message4.MessageDispatcher;
import app.operator.MobileOperatorRepository;
import di.module.SettingsStore;
import app.resources11.Presenter;
import app.sync2.SyncRepository;
import app.profile.ProfileError;
import dashboard.service.ServiceRepository;
import app.resources14.Reporter;
import app.lifecycle2.ApiResult;
import app.score.ScoreError;
import app.deeplink.PeriodicTaskManager;
import app.resources3.StringResourceIds;
import app.update4.AppUpdatePresenter;

import ir.welvotra.android.core.message.domain.model.SourceType;
import ir.welvotra.android.core.profile.entity.ProfileEntity;
import ir.welvotra.android.core.score.entity.ScoreEntity;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public class MainPresenter extends Presenter {

    /**
     * Created in initView, so it is null until the presenter is attached; showRateDialog depends
     * on that order.
     */
    public IpLimitationDialog dialogHelper;
    public final PeriodicTaskManager settings;
    public final AppUpdatePresenter delegate;
    public final MobileOperatorRepository parser;
    public final SettingsStore prefs;
    public final DashboardCoordinator dataCoordinator;

    public MainPresenter(PeriodicTaskManager settings, AppUpdatePresenter delegate, ClearableStore cacheLocalRepository, CacheLoader cacheRepository, ServiceRepository pushNotificationRepository, SyncRepository profileRepository, MessageDispatcher messageSyncRepository, ConfigStore configStore, NameResolver dynamicRepository, EventSender checkRepository, MobileOperatorRepository parser, SettingsStore prefs, LanguageManager languageManager, CoroutineScope subscriptionScopeProvider) {
        super(languageManager);
        this.settings = settings;
        this.delegate = delegate;
        this.parser = parser;
        this.prefs = prefs;
        // Most constructor arguments go straight to the coordinator and are not kept here; prefs
        // is the one shared by both.
        this.dataCoordinator = new DashboardCoordinator(cacheLocalRepository, cacheRepository, pushNotificationRepository, profileRepository, messageSyncRepository, configStore, dynamicRepository, checkRepository, prefs, subscriptionScopeProvider);
    }

    @Override
    public void attach(Context context, Reporter view) {
        // A view that is not a MainView fails this cast with a ClassCastException.
        initView(context, (MainView) view);
    }

    @Override
    public void detach() {
        super.detach();
        this.delegate.detach();
        this.dataCoordinator.cancel();
    }

    public void clearSubscriptions() {
        this.dataCoordinator.sendAttestation();
    }

    public void refreshSession() {
        this.dataCoordinator.clearProfileCache();
    }

    public void openDeeplink(String link) {
        this.delegate.startUpdate(link);
    }

    public void loadProfile() {
        // The callback returns Unit.INSTANCE because the coordinator takes a Kotlin function whose
        // result type is Unit.
        this.dataCoordinator.loadProfile(result -> {
            handleProfileResult(result);
            return Unit.INSTANCE;
        });
    }

    public void loadScore() {
        this.dataCoordinator.loadScore(result -> {
            handleScoreResult(result);
            return Unit.INSTANCE;
        });
    }

    public void attachActivity(FragmentActivity activity) {
        if (activity != null) {
            this.dataCoordinator.addDashboardShortcuts(activity);
        }
    }

    public void initView(Context context, MainView view) {
        // The base attach comes first so that getView and getContext return the new view and
        // context for the steps below.
        super.attach(context, view);
        this.dialogHelper = new IpLimitationDialog();
        this.delegate.attach(context, view);
        // The operator cache is cleared before the lookup below, so the name saved under the "mo"
        // key is resolved afresh.
        this.parser.clearCache();
        this.settings.runPendingChecks();
        // Records for analytics the code of the operator whose name is stored under the "mo"
        // preference key.
        AnalyticsEvents.putOperator(this.parser.findByName(this.prefs.getString("mo", "")).getCode());
    }

    public void onActivityAttached(FragmentActivity activity) {
        this.delegate.checkUpdate(activity);
    }

    public void fetchNotifications(int notificationId) {
        // Only positive ids trigger a load; zero or a negative id does nothing.
        if (notificationId > 0) {
            this.dataCoordinator.loadPushNotification(notificationId, notification -> {
                // The view may be gone by the time the notification arrives, so it is checked
                // inside the callback; true marks a notification fetched by id.
                if (getView() != null) {
                    ((MainView) getView()).showNotification(notification, true);
                }
                return Unit.INSTANCE;
            });
        }
    }

    public void fetchNotificationsSilently() {
        this.dataCoordinator.loadPushNotifications(notification -> {
            if (getView() != null) {
                ((MainView) getView()).showNotification(notification, false);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * A Success holding a ProfileEntity is shown, a Success holding anything else is ignored, and
     * a Failure shows its ProfileError message; with no view or a null error nothing happens.
     */
    public final void handleProfileResult(ApiResult apiResult) {
        if (getView() != null) {
            if (apiResult instanceof ApiResult.Success) {
                Object h = ((ApiResult.Success) apiResult).getValue();
                if (h instanceof ProfileEntity) {
                    ((MainView) getView()).showProfile((ProfileEntity) h);
                    return;
                }
                return;
            }
            if (apiResult instanceof ApiResult.Failure) {
                ProfileError error = (ProfileError) ((ApiResult.Failure) apiResult).getValue();
                if (error != null) {
                    String message = error.getMessage();
                    // A null or empty message falls back to the generic unknown-error string,
                    // which needs a context; an error with message "Timeout" is shown as is.
                    if (message == null || message.isEmpty()) {
                        if (getContext() != null) {
                            ((MainView) getView()).showError(getContext().getString(StringResourceIds.ap_general_error_unknown_description));
                            return;
                        }
                        return;
                    }
                    ((MainView) getView()).showError(message);
                }
            }
        }
    }

    /**
     * Same mapping as handleProfileResult, for ScoreEntity and ScoreError, reported through
     * showScore and showScoreError.
     */
    public final void handleScoreResult(ApiResult apiResult) {
        if (getView() != null) {
            if (apiResult instanceof ApiResult.Success) {
                Object h = ((ApiResult.Success) apiResult).getValue();
                if (h instanceof ScoreEntity) {
                    ((MainView) getView()).showScore((ScoreEntity) h);
                    return;
                }
                return;
            }
            if (apiResult instanceof ApiResult.Failure) {
                ScoreError error = (ScoreError) ((ApiResult.Failure) apiResult).getValue();
                if (error != null) {
                    String message = error.getMessage();
                    if (message == null || message.isEmpty()) {
                        if (getContext() != null) {
                            ((MainView) getView()).showScoreError(getContext().getString(StringResourceIds.ap_general_error_unknown_description));
                            return;
                        }
                        return;
                    }
                    ((MainView) getView()).showScoreError(message);
                }
            }
        }
    }

    /**
     * Needs animate true and an attached context, which must be a FragmentActivity for the cast;
     * dialogHelper must already be set by initView.
     */
    public void showRateDialog(boolean animate) {
        if (animate && getContext() != null) {
            this.dialogHelper.show(getContext(), ((FragmentActivity) getContext()).getSupportFragmentManager());
        }
    }

    public void startService(String url, Activity activity, SourceType source, boolean canOpenWallet) {
        // A null url, activity or source skips the call; canOpenWallet is passed through
        // unchanged.
        if (url != null && activity != null && source != null) {
            this.dataCoordinator.openLink(url, activity, source, canOpenWallet);
        }
    }

    public void submitForm(ApiVersion appearance) {
        this.dataCoordinator.applyAppearance(appearance);
    }
}
