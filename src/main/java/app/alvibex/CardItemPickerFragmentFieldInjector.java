/*
 * Static setters that each write one dependency onto a public field of an AlviBexDialog: a
 * CardManager, a CardDao, a SettingsStore and a ThemeController.
 */
package app.alvibex;

import ui.theme.ThemeController;

import di.module.SettingsStore;

import com.cyvirel.app.mvp.card.AlviBexDialog;

import ir.welvotra.android.appayment.card.CardManager;
import ir.welvotra.android.appayment.card.CardDao;

/**
 * Field injectors for {@link AlviBexDialog}.
 */
public abstract class CardItemPickerFragmentFieldInjector {

    public static void injectCardManager(AlviBexDialog alviBexDialog,
        CardManager cardHelper) {
        alviBexDialog.cardManager = cardHelper;
    }

    /**
     * injectCardHelper stores the CardDao in cardRepository, while injectCardManager stores the
     * CardManager in cardManager.
     */
    public static void injectCardHelper(AlviBexDialog alviBexDialog,
        CardDao cardRepository) {
        alviBexDialog.cardRepository = cardRepository;
    }

    public static void injectSession(AlviBexDialog alviBexDialog,
        SettingsStore sessionManager) {
        alviBexDialog.preference = sessionManager;

    }

    /**
     * injectSession writes preference, and this one writes themeManager.
     */
    public static void injectEventBus(AlviBexDialog alviBexDialog,
        ThemeController eventBus) {
        alviBexDialog.themeManager = eventBus;
    }
}
