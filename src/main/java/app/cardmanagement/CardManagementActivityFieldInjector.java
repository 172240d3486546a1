/*
 * Static helper that stores a ThemeController in a CardManagementActivity's themeManager3 field
 * with no checks, so a null is stored as given.
 */
package app.cardmanagement;

import ui.theme.ThemeController;

import com.cyvirel.app.activities.card.CardManagementActivity;

public abstract class CardManagementActivityFieldInjector {
    public static void setActivityHelper(CardManagementActivity instance, ThemeController themeController) {
        instance.themeManager3 = themeController;
    }
}
