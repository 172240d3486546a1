/*
 * Handles Batch push broadcasts on API levels above ICE_CREAM_SANDWICH. When Batch says a push
 * should be displayed, the push becomes a Notification that is timestamped and stored. If the app
 * is in the foreground, the push list is fetched again or an app event is sent; otherwise a system
 * notification is posted that opens SplashActivity.
 */
package com.cyvirel.app.notification;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.batch.android.Batch;
import com.cyvirel.app.App;
import com.cyvirel.app.utils.notification.NotificationHelper;

import ir.welvotra.android.core.notification.entity.Notification;
import ir.welvotra.android.ui.splash.SplashActivity;

import modules.app.core.utils.events.AppEventDispatcher;
import shared.app.core.managers.push.PushDataManager;
import shared.app.core.callback.PushListCallback;
import shared.app.core.repository.notification.NotificationRepository;

import java.util.Date;

public class BatchPushReceiver extends BroadcastReceiver {
    public PushDataManager pushDataManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Fetched on each broadcast from the app component, before PushListCallback receives
            // this receiver.
            pushDataManager = App.getAppComponent().pushDataManager();
            if (Batch.Push.shouldDisplayPush(context, intent)) {

                //CREATE YOUR MESSAGE
                Notification message = Notification.getInstanceByBatchIntent(intent.getExtras());

                // A push whose extras cannot be made into a Notification is dropped and never
                // stored.
                if (message != null) {
                    //STORE THE NOTIFICATION
                    message.setInsertedDate(new Date(System.currentTimeMillis()));
                    NotificationRepository repository = new NotificationRepository(context);
                    repository.save(message);
                    // The notification is saved before this check, so it is kept whether or not
                    // the app is showing.
                    boolean appInForeground = App.getAppComponent().getNavigationPolicy().isAppInForeground();
                    if (appInForeground) {
                        // The push's own flag decides whether the full push list is fetched again;
                        // otherwise an event is sent with no arguments.
                        if (message.isGetPushListInStartApplication()) {
                            pushDataManager.requestPushList(new PushListCallback(this));
                        } else {
                            AppEventDispatcher.getInstance().dispatch(1002, new Object[0]);
                        }

                    } else {
                        Intent defaultAction = new Intent(context, SplashActivity.class);
                        // The splash screen gets "notif" set to true and "gp" set to the push's
                        // push-list flag.
                        defaultAction.putExtra("notif", true);
                        defaultAction.putExtra("gp", message.isGetPushListInStartApplication());
                        if (!appInForeground) {
                            defaultAction.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        // Copies Batch's own data from the push into the launch intent.
                        Batch.Push.appendBatchData(intent, defaultAction);
                        // With request code 0 and FLAG_UPDATE_CURRENT, each new push updates the
                        // extras of any existing matching PendingIntent, so an older notification
                        // also opens with the latest extras; FLAG_IMMUTABLE is required from API
                        // 31.
                        NotificationHelper.showNotification(context, message.getTitle(), message.getAlert(),
                                PendingIntent.getActivity(context, 0, defaultAction, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                    }
                }
            }
        }
    }

}
