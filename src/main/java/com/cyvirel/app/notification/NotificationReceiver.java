/*
 * Handles notification broadcasts. If the intent carries "call_id", the stored notification with
 * that id is looked up and passed to the handler. If there is no id, or no stored notification
 * matches it, SplashActivity is started with the extras notif, gp and call_id. The three public
 * fields are never assigned here, so they must be set before onReceive runs.
 */
package com.cyvirel.app.notification;

import android.content.Context;
import android.content.Intent;

import ir.welvotra.android.core.navigation.domain.model.SourceType;
import ir.welvotra.android.core.notification.entity.Notification;
import ir.welvotra.android.ui.splash.SplashActivity;

import java.sql.SQLException;

import app.foreground.NavigationPolicy;
import handlers.NotificationHandler;
import store.NotificationStore;
import wo.BaseReceiver;

public class NotificationReceiver extends BaseReceiver {
    public NotificationHandler notificationHandler;
    public NavigationPolicy appState;
    public NotificationStore notificationDao;

    public final void openSplashActivity(Context context, String callId, boolean isGP) {
        Intent openMainActivityIntent = new Intent(context, SplashActivity.class);
        openMainActivityIntent.putExtra("notif", true);
        openMainActivityIntent.putExtra("gp", isGP);
        openMainActivityIntent.putExtra("call_id", callId);
        // The new-task flag is added at first only when the app is in the background. If
        // startActivity then throws, for example because a non-Activity context needs that flag,
        // the catch block retries with the flag. A second failure is swallowed, and nothing opens.
        if (!appState.isAppInForeground()) {
            openMainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        try {
            context.startActivity(openMainActivityIntent);
        } catch (Exception e1) {
            try {
                openMainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(openMainActivityIntent);
            } catch (Exception ex) {
                //give up
            }
        }
    }

    /**
     * A SQLException leaves notification null, so the flow falls back to the splash screen. The
     * lookup runs even when callId is null, but a null id always opens the splash screen without
     * an id.
     */
    public final void handleCallNotification(Context context, String callId, boolean isGP) {
        Notification notification = null;
        try {
            notification = notificationDao.findByCallId(callId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (callId != null) {
            if (notification != null) {
                notificationHandler.handle(context, notification, SourceType.NOTIFICATION, true);
            } else {
                openSplashActivity(context, callId, isGP);
            }
        } else {
            openSplashActivity(context, null, isGP);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        // An intent with no extras at all is ignored, so nothing opens.
        if (intent.getExtras() == null) return;

        if (intent.hasExtra("call_id")) {
            String alert = intent.getStringExtra("alert");
            // A missing "gp" extra defaults to true, both here and in the else branch.
            handleCallNotification(context, intent.getStringExtra("call_id"),
                    intent.getBooleanExtra("gp", true));
        } else {
            openSplashActivity(context, null, intent.getBooleanExtra("gp", true));
        }
    }
}
