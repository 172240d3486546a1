/*
 * Static setters each writing one dependency into an ObmemexMainFragment field: setPresenter
 * stores the BiometricHelper in deviceLockManager, setAnalytics the ClassResolver in navigation,
 * and setRouter the ThemeController in appConfig.
 */
package app.obmemex;

import reflection.ClassResolver;

import app.security.BiometricHelper;

import ir.welvotra.android.obmemex.presentation.main.ObmemexMainFragment;

import ui.theme.ThemeController;

public abstract class MainFragmentInjections {
public static void setPresenter(ObmemexMainFragment fragment, BiometricHelper deviceLockManager) {
        fragment.deviceLockManager = deviceLockManager;
        }

public static void setAnalytics(ObmemexMainFragment fragment, ClassResolver navigation) {
        fragment.navigation = navigation;
        }

public static void setRouter(ObmemexMainFragment fragment, ThemeController appConfig) {
        fragment.appConfig = appConfig;
        }
        }
