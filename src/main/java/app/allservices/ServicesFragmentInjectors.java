/*
 * Assigns collaborators to the public fields of an AllServicesFragment through static setters, one
 * per dependency. Each method writes exactly one field and does nothing else. There is no null
 * check, so passing null stores null in that field. The method names do not follow the field
 * names: injectTracker fills dashboardShortcutService and injectImageLoader fills syncService.
 * When wiring, match on the parameter type rather than the method name.
 */
package app.allservices;

import app.dialogs.DialogRouter;

import app.data.items.ItemRepository;

import app.message4.MessageDispatcher;

import app.subscription2.SubscriptionRepository;

import dashboard.service.ServiceRepository;

import ir.welvotra.android.dashboard.presentation.services.AllServicesFragment;

import reflection.ClassResolver;

import ui.theme.ThemeController;

public abstract class ServicesFragmentInjectors {

    public static void injectDialogRouter(AllServicesFragment fragment, DialogRouter dialogRouter) {
        fragment.actionDispatcherService = dialogRouter;
    }

    public static void injectNavigator(AllServicesFragment fragment, ClassResolver classResolver) {
        fragment.classResolver = classResolver;
    }

    public static void injectTracker(AllServicesFragment fragment, ServiceRepository tracker) {
        fragment.dashboardShortcutService = tracker;
    }

    public static void injectPresenter(AllServicesFragment fragment, MessageDispatcher messageDispatcher) {
        fragment.messageDispatcher = messageDispatcher;
    }

    public static void injectAnalytics(AllServicesFragment fragment, SubscriptionRepository analytics) {
        fragment.subscriptionService = analytics;
    }

    public static void injectImageLoader(AllServicesFragment fragment, ItemRepository imageLoader) {
        fragment.syncService = imageLoader;
    }

    public static void injectViewModel(AllServicesFragment fragment, ThemeController theme) {
        fragment.themeManager = theme;
    }
}
