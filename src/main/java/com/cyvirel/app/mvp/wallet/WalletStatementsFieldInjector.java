/*
 * Static setter that writes the given ThemeController into the report activity's presenter field.
 */
package com.cyvirel.app.mvp.wallet;

import ui.theme.ThemeController;

public abstract class WalletStatementsFieldInjector {
    public static void setDialogHelper(WalletStatementsReportActivity instance, ThemeController helper) {
        instance.presenter = helper;
    }
}
