/*
 * Static setters that write injected dependencies straight into ReportFragment fields: the class
 * resolver, the OTP timer store, the ReportPresenter and the theme controller. Each call
 * overwrites the field with whatever is passed, null included.
 */
package com.cyvirel.app.mvp.payment;

import app.wallet3.OtpTimerStore;

import reflection.ClassResolver;

import ui.theme.ThemeController;

public abstract class ReportFragmentSetters {
    public static void setShareImageSettings(ReportFragment fragment, ClassResolver classResolver) {
        fragment.shareImageSettings = classResolver;
    }

    public static void setReportSessionTracker(ReportFragment fragment, OtpTimerStore timerTracker) {
        fragment.reportSessionTracker = timerTracker;
    }

    public static void setPresenter(ReportFragment fragment, ReportPresenter presenter) {
        fragment.presenter8 = presenter;
    }

    public static void setDarkThemeChecker(ReportFragment fragment, ThemeController darkChecker) {
        fragment.darkThemeChecker = darkChecker;
    }
}
