package app.password2;

import app.domain.RefreshableRegistry;

import di.module.SettingsStore;

import ui.theme.ThemeController;

import ir.welvotra.android.password.presentation.PasswordActivity;

/**
 * Each setter overwrites one activity field. ThemeController goes into themeManager,
 * SettingsStore into preference, and RefreshableRegistry into passwordApiRegistry.
 */
public abstract class PasswordModule {

    public static void bindNavigator(PasswordActivity activity, ThemeController navigation) {
        activity.themeManager = navigation;
    }

    public static void bindPasswordRepository(PasswordActivity activity, SettingsStore store) {
        activity.preference = store;
    }

    public static void bindPasswordPolicy(PasswordActivity activity, RefreshableRegistry policy) {
        activity.passwordApiRegistry = policy;
    }

}
