/*
 * Static setters that each assign one dependency to a field of a CategoryFragment. The setters
 * take no other action and do no null checks. Several target fields have names that differ from
 * their types, so each setter's destination is not obvious from its name.
 */
package dashboard.di;

import app.base.LanguageManager;
import app.dialogs.DialogRouter;
import app.subscription2.SubscriptionRepository;

import dashboard.service.ServiceRepository;

import ir.welvotra.android.dashboard.presentation.categories.CategoryFragment;

import ui.theme.ThemeController;

public abstract class CategoryFragmentInjections {

    public static void injectThemeController(CategoryFragment categoryFragment, ThemeController themeController) {
        // The ThemeController is stored in the field named themeManager.
        categoryFragment.themeManager = themeController;
    }

    public static void injectLanguageManager(CategoryFragment categoryFragment, LanguageManager languageManager) {
        categoryFragment.languageManager = languageManager;
    }

    public static void injectSubscriptionRepository(CategoryFragment categoryFragment, SubscriptionRepository subscriptionRepository) {
        // The SubscriptionRepository is stored in the field named subscriptionService.
        categoryFragment.subscriptionService = subscriptionRepository;
    }

    public static void injectDialogRouter(CategoryFragment categoryFragment, DialogRouter dialogRouter) {
        // The DialogRouter is stored in the field named actionDispatcherService.
        categoryFragment.actionDispatcherService = dialogRouter;
    }

    public static void injectServiceRepository(CategoryFragment categoryFragment, ServiceRepository serviceRepository) {
        // The ServiceRepository is stored in the field named dashboardShortcutService.
        categoryFragment.dashboardShortcutService = serviceRepository;
    }
}
