/*
 * Static binders that each write one dependency straight into a public field of an
 * ObmemexRegisterInfoFragment. A BiometricCipherStore goes into authTokenSecurity, a
 * MessageDispatcher into messageService and a ThemeController into themeManager. Each call
 * overwrites its field without checks.
 */
package app.drabetix;

import app.message4.MessageDispatcher;

import app.resources.BiometricCipherStore;

import ui.theme.ThemeController;

import ir.welvotra.android.obmemex.presentation.register.ObmemexRegisterInfoFragment;

public abstract class ObmemexRegisterModule {

    public static void bindRegisterService(ObmemexRegisterInfoFragment fragment, BiometricCipherStore service) {
        fragment.authTokenSecurity = service;
    }

    public static void bindValidator(ObmemexRegisterInfoFragment fragment, MessageDispatcher validator) {
        fragment.messageService = validator;
    }

    public static void bindNavigator(ObmemexRegisterInfoFragment fragment, ThemeController themeManager) {
        fragment.themeManager = themeManager;
    }

}
