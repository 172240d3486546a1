/*
 * Static setters for an InboxFragment. A LanguageManager goes into languageManager, a
 * MessageDispatcher into messageService, and a ThemeController into themeManager. Each overwrites
 * the field without a null check, and the setters can be called in any order.
 */
package inbox;

import ui.theme.ThemeController;

import ir.welvotra.android.dashboard.presentation.inbox.InboxFragment;

import app.base.LanguageManager;

import app.message4.MessageDispatcher;

public abstract class InboxFragmentInjections {
    public static void injectViewModelFactory(InboxFragment instance, LanguageManager object) {
        instance.languageManager = object;
    }

    public static void injectLoader(InboxFragment instance, MessageDispatcher object) {
        instance.messageService = object;
    }

    public static void injectNavigator(InboxFragment instance, ThemeController object) {
        instance.themeManager = object;
    }
}
