/*
 * Static setter that writes a ThemeController into an InboxActivity's themeManager field.
 */
package inbox;

import ui.theme.ThemeController;

import ir.welvotra.android.dashboard.presentation.inbox.InboxActivity;

public abstract class InboxActivityInjections {
    public static void injectNavigator(InboxActivity instance, ThemeController object) {
        instance.themeManager = object;
    }
}
