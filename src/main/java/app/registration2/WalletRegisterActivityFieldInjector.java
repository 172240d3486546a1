/*
 * Static helpers that set a WalletRegisterActivity's themeController and walletRegisterPresenter
 * fields directly. The two are independent, so either can be called first, and a null argument is
 * stored as given.
 */
package app.registration2;

import com.cyvirel.app.mvp.wallet.register.WalletRegisterActivity;

import ui.theme.ThemeController;

public abstract class WalletRegisterActivityFieldInjector {
    public static void setActivityBinder(WalletRegisterActivity instance, ThemeController themeController) {
        instance.themeController = themeController;
    }

    public static void setActivityPresenter(WalletRegisterActivity instance, RegistrationPresenter registrationPresenter) {
        instance.walletRegisterPresenter = registrationPresenter;
    }
}
