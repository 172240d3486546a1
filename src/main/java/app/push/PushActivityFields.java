/*
 * Static setters that each assign one field of a PushNotificationHandlerActivity: classResolver,
 * messageDispatcher, syncRepository and themeManager. Go by each method body for which field it
 * sets. Every setter is a plain write with no null check and no required order relative to the
 * others.
 */
package app.push;

import app.message4.MessageDispatcher;
import app.sync2.SyncRepository;

import reflection.ClassResolver;

import ui.theme.ThemeController;

import ir.welvotra.android.core.notification.push.PushNotificationHandlerActivity;

public abstract class PushActivityFields {
    public static void injectFactory(PushNotificationHandlerActivity a, ClassResolver r) {
        a.classResolver = r;
    }

    public static void injectNavigator(PushNotificationHandlerActivity a, MessageDispatcher n) {
        a.messageDispatcher = n;
    }

    public static void injectTracker(PushNotificationHandlerActivity a, SyncRepository t) {
        a.syncRepository = t;
    }

    public static void injectSettings(PushNotificationHandlerActivity a, ThemeController s) {
        a.themeManager = s;
    }
}
