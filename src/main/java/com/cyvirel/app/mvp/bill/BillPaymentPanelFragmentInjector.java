/*
 * Static setters that write theme, language and ConfigStore dependencies straight into a
 * BillPaymentPanelFragment's fields, one field per method, with no checks.
 */
package com.cyvirel.app.mvp.bill;

import app.base.LanguageManager;
import app.config5.ConfigStore;
import ui.theme.ThemeController;

public abstract class BillPaymentPanelFragmentInjector {
    public static void setThemeManager(BillPaymentPanelFragment f, ThemeController e) {
        f.themeManager = e;
    }

    public static void setLanguageManager(BillPaymentPanelFragment f, LanguageManager e) {
        f.languageManager = e;
    }

    /**
     * The ConfigStore goes into the field named appearanceService.
     */
    public static void setAppearanceService(BillPaymentPanelFragment f, ConfigStore e) {
        f.appearanceService = e;
    }
}
