/*
 * Assigns each HomeFragment dependency directly into one of its public fields, with one static
 * method per dependency. The field each method writes is the guide, not the method or parameter
 * name; for example, bindHomeTracker stores a ClassResolver into appNavigation and
 * bindSettingsStore stores an AuthFlow into updateService. No method checks for null or for an
 * earlier value, so each call simply overwrites its field.
 */
package app.dashboard6;

import app.base.LanguageManager;

import app.command.TimerScheduler;

import app.changelog3.ChangelogHost;

import app.data.items.ItemRepository;

import app.dialogs.DialogRouter;

import app.display.ContextDisplayer;

import app.fragments2.FragmentStackManager;

import app.message4.MessageDispatcher;

import app.subscription2.SubscriptionRepository;

import appupdate.AuthFlow;

import appupdate.FragmentStep;

import dashboard.service.ServiceRepository;

import reflection.ClassResolver;

import ui.theme.ThemeController;

import ir.welvotra.android.dashboard.presentation.home.HomeFragment;

public abstract class HomeFragmentInjector {

    public static void bindCardProvider(HomeFragment fragment, TimerScheduler manager) {
        fragment.commandService = manager;
    }

    public static void bindHomeTracker(HomeFragment fragment, ClassResolver tracker) {
        fragment.appNavigation = tracker;
    }

    public static void bindPromoRepository(HomeFragment fragment, ServiceRepository repo) {
        fragment.dashboardShortcutService = repo;
    }

    public static void bindConfigReader(HomeFragment fragment, LanguageManager reader) {
        fragment.languageManager = reader;
    }

    /**
     * The two update-related fields are filled by different binders: updateService here from an
     * AuthFlow, and autoUpdateService in the next method from a FragmentStep.
     */
    public static void bindSettingsStore(HomeFragment fragment, AuthFlow store) {
        fragment.updateService = store;
    }

    public static void bindBannerRepository(HomeFragment fragment, FragmentStep repo) {
        fragment.autoUpdateService = repo;
    }

    public static void bindAnalyticsSink(HomeFragment fragment, MessageDispatcher sink) {
        fragment.messageService = sink;
    }

    public static void bindWidgetLoader(HomeFragment fragment, ChangelogHost loader) {
        fragment.changelogService = loader;
    }

    public static void bindSectionProvider(HomeFragment fragment, ContextDisplayer provider) {
        fragment.wellaDexService = provider;
    }

    public static void bindHomeRouter(HomeFragment fragment, DialogRouter router) {
        fragment.actionDispatcherService = router;
    }

    public static void bindSectionFactory(HomeFragment fragment, FragmentStackManager factory) {
        fragment.introService = factory;
    }

    public static void bindMenuController(HomeFragment fragment, ItemRepository controller) {
        fragment.syncService = controller;
    }

    /**
     * Writes the theme controller into themeManager, whatever the method name suggests.
     */
    public static void bindNavigator(HomeFragment fragment, ThemeController themeManager) {
        fragment.themeManager = themeManager;
    }

    public static void bindDataSource(HomeFragment fragment, SubscriptionRepository repository) {
        fragment.subscriptionService = repository;
    }

}
