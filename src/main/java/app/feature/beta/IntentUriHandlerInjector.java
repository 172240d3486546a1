/*
 * Twelve static setters, each copying one dependency into one public field of an IntentUriHandler
 * with no checks, so nulls are stored and repeat calls overwrite. Match a setter by its parameter
 * type and target field rather than its name: injectDeepLinkParser, for example, takes an AdsApi
 * and writes adsService. None reads another field, so the calls can run in any order.
 */
package app.feature.beta;

import app.ads.AdsApi;
import app.api.ServiceFactory;
import app.config5.ConfigStore;
import app.event2.EventSender;
import app.migration.MigrationManager;
import app.message4.MessageDispatcher;
import sync.state.DataWiper;
import reflection.ClassResolver;
import session.SessionSource;
import ui.theme.ThemeController;

import ir.welvotra.android.deeplink.IntentUriHandler;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public abstract class IntentUriHandlerInjector {

    public static void injectDeepLinkParser(IntentUriHandler target, AdsApi dependency) {
        target.adsService = dependency;
    }

    /**
     * A ClassResolver ends up in appNavigation.
     */
    public static void injectAnalyticsTracker(IntentUriHandler target, ClassResolver dependency) {
        target.appNavigation = dependency;
    }

    /**
     * A ConfigStore ends up in appearanceService.
     */
    public static void injectRouter(IntentUriHandler target, ConfigStore dependency) {
        target.appearanceService = dependency;
    }

    public static void injectPreferenceStore(IntentUriHandler target, DataWiper dependency) {
        target.dataWiper = dependency;
    }

    public static void injectDispatcher(IntentUriHandler target, CoroutineDispatcher dependency) {
        target.dispatcherIO = dependency;
    }

    /**
     * A ServiceFactory ends up in doctorNetwork.
     */
    public static void injectNavigationController(IntentUriHandler target, ServiceFactory dependency) {
        target.doctorNetwork = dependency;
    }

    public static void injectCoroutineScope(IntentUriHandler target, CoroutineScope dependency) {
        target.eventCoroutineScope = dependency;
    }

    /**
     * An EventSender ends up in eventService.
     */
    public static void injectLogger(IntentUriHandler target, EventSender dependency) {
        target.eventService = dependency;
    }

    /**
     * A SessionSource ends up in healthService.
     */
    public static void injectStringProvider(IntentUriHandler target, SessionSource dependency) {
        target.healthService = dependency;
    }

    /**
     * A MessageDispatcher ends up in messageService.
     */
    public static void injectStateStore(IntentUriHandler target, MessageDispatcher dependency) {
        target.messageService = dependency;
    }

    public static void injectUseCaseFactory(IntentUriHandler target, MigrationManager dependency) {
        target.migrationManager = dependency;
    }

    /**
     * A ThemeController ends up in themeManager.
     */
    public static void injectErrorReporter(IntentUriHandler target, ThemeController dependency) {
        target.themeManager = dependency;
    }
}
