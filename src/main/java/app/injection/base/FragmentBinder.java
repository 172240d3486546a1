/*
 * Static setters that write a LanguageManager or ThemeController straight into an
 * InviteFriendsBottomSheet's fields; each value is stored as given, null included, with no checks.
 */
package app.injection.base;

import app.base.LanguageManager;

import ui.theme.ThemeController;

public abstract class FragmentBinder {
    public static void setComponentManager(InviteFriendsBottomSheet inviteFriendsBottomSheet, LanguageManager languageManager) {
        inviteFriendsBottomSheet.languageManager = languageManager;
    }

    public static void setTaskField(InviteFriendsBottomSheet baseBottomSheet, ThemeController themeManager) {
        baseBottomSheet.themeManager = themeManager;
    }
}
