/*
 * Receives a tap on a system notification, routes it, then finishes. It injects its dependencies
 * once by hand, reads the call_id and gp extras, and looks up a stored notification for that call
 * id. When one is found it goes to NotificationHandler. When none is found, or no call id is
 * given, the app restarts at SplashActivity with notif, gp and call_id extras.
 */
package com.cyvirel.app.notification;

import base.BaseActivity;

import handlers.NotificationHandler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ir.welvotra.android.core.navigation.domain.model.SourceType;
import ir.welvotra.android.core.notification.entity.Notification;
import ir.welvotra.android.ui.splash.SplashActivity;

import java.sql.SQLException;

import app.logging.AppLogger;
public class NotificationReceiverActivity extends BaseActivity {

    /**
     * Display splash screen, when the call id is null or no notification is stored for it
     *
     * @param context context
     * @param call_id id of call
     * @param gp      value passed as the "gp" extra
     */
    public final void startSplashActivity(Context context, String call_id, boolean gp) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("notif", true);
        intent.putExtra("gp", gp);
        intent.putExtra("call_id", call_id);
        // NEW_TASK lets the start work from a non-activity context, and CLEAR_TASK drops the
        // existing task so the splash screen opens in a fresh one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        try {
            context.startActivity(intent);
        } catch (Exception ee1) {
            // Retries the start once; if it fails again, this activity just finishes.
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            } catch (Exception ee2) {
                finish();
            }

        }
    }

    /**
     * Handles notification
     *
     * @param context context
     * @param call_id id of call
     * @param google  value passed as the "gp" extra
     */
    public final void handleNotification(final Context context, final String call_id, boolean google) {
        Notification data = null;

        // A database error is logged and leaves data null, which sends the user to the splash
        // screen below.
        try {
            data = notificationRepository.findByCallId(call_id);
        } catch (SQLException e) {
            AppLogger.logException(e);
        }

        if (call_id != null) {
            if (data != null) {
                notificationHandler.handle(context, data, SourceType.NOTIFICATION, true);
            } else {
                startSplashActivity(context, call_id, google);
            }
        } else {
            startSplashActivity(context, null, google);
        }
    }

    public NotificationHandler notificationHandler;

    public app.prefs.PreferenceStore preferenceStore;

    public store.NotificationStore notificationRepository;

    public boolean injected = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must happen before super.onCreate and before any use of the fields; the flag
        // limits it to one run per instance.
        if (!injected) {
            injected = true;
            Object component = ((app.componentmanager.ComponentStore.Dependencies) ((app.inject.ObjectSupplier) getApplication())
                    .provideValue()).activityComponent(this);
            ((NotificationReceiverInjector) component).injectNotificationReceiverActivity(this);
        }
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // With no extras the method returns without reaching finish.
        if (extras == null) {
            return;
        }

        if (intent.hasExtra("call_id")) {

            String alert = intent.getStringExtra("alert");

            String callId = intent.getStringExtra("call_id");
            // gp defaults to true when the extra is absent.
            boolean google = intent.getBooleanExtra("gp", true);

            handleNotification(this, callId, google);

        } else {
            startSplashActivity(this, null, intent.getBooleanExtra("gp", true));
        }

        finish();
    }
}
