/*
 * Static setters that inject dependencies into DSignInvoiceFragment fields. The method names do
 * not follow the field names: setPresenter fills appearanceService with a ConfigStore,
 * setController fills navigation with a ClassResolver, and setNavigator fills themeManager with a
 * ThemeController.
 */
package app.dsign2;

import ir.welvotra.android.albedor.ui.v2.invoice.DSignInvoiceFragment;

import app.config5.ConfigStore;

import reflection.ClassResolver;

import ui.theme.ThemeController;

public abstract class InvoiceFragmentBindings {
    public static void setPresenter(DSignInvoiceFragment dSignInvoiceFragment, ConfigStore configStore) {
        dSignInvoiceFragment.appearanceService = configStore;
    }

    public static void setController(DSignInvoiceFragment dSignInvoiceFragment, ClassResolver classResolver) {
        dSignInvoiceFragment.navigation = classResolver;
    }

    public static void setNavigator(DSignInvoiceFragment dSignInvoiceFragment, ThemeController themeController) {
        dSignInvoiceFragment.themeManager = themeController;
    }
}
