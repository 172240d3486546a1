/*
 * Static binders that assign a DSignMainActivity's dependencies to its public fields:
 * TimerScheduler to commandService, ResultSlot to enrollResultManager and ThemeController to
 * themeManager. Each later call overwrites the earlier value.
 */
package app.dsign4;

import app.command.TimerScheduler;

import app.dsign3.ResultSlot;

import ui.theme.ThemeController;

import ir.welvotra.android.albedor.ui.v2.activity.DSignMainActivity;

public abstract class DSignMainModule {

    public static void bindSignatureService(DSignMainActivity activity, TimerScheduler service) {
        activity.commandService = service;
    }

    public static void bindDocumentStore(DSignMainActivity activity, ResultSlot store) {
        activity.enrollResultManager = store;
    }

    public static void bindNavigator(DSignMainActivity activity, ThemeController navigation) {
        activity.themeManager = navigation;
    }

}
