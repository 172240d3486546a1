/*
 * Static setters that each write one dependency field of an FcmNotificationService: the coroutine
 * scope, the message receiver and the settings store. Each is a single plain assignment with no
 * null check, so they can run in any order, and a null argument simply leaves that field null.
 */
package app.push;

import app.domain.SuspendMessageReceiver;

import di.module.SettingsStore;

import ir.welvotra.android.core.notification.push.FcmNotificationService;

import kotlinx.coroutines.CoroutineScope;

public abstract class FcmServiceFields {
    public static void injectScope(
            FcmNotificationService x,
            CoroutineScope scope
    ) {
        x.coroutineScope = scope;
    }


    public static void injectHandler(
            FcmNotificationService x,
            final SuspendMessageReceiver h
    ) {
        x.notificationProvider = h;
    }


    public static void injectRepository(
            FcmNotificationService x,
            SettingsStore s
    ) {
        x.preference = s;
    }
}
