package com.cyvirel.app.managers.gcm;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.cyvirel.app.utils.SharedPreferenceUtil;
import com.cyvirel.app.App;
import com.cyvirel.app.models.aps.scheme.exceptions.FabricException;
import com.cyvirel.app.utils.notification.NotificationHelper;
import com.cyvirel.app.utils.notification.NotificationTypeMapper;

import dj.DateFormatter;

import ir.welvotra.android.core.notification.entity.Notification;
import ir.welvotra.android.ui.splash.SplashActivity;

import app.logging.AppLogger;

import shared.app.core.callback.PushListCallback;
import shared.app.core.managers.push.PushDataManager;
import shared.app.core.repository.notification.NotificationRepository;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * This class represent concept of a broadcast receiver. This receiver can show custom
 * notifications.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {

    public PushDataManager pushDataManager;

    /**
     * Overridden method from {@link BroadcastReceiver#onReceive(Context, Intent)}
     *
     * @param context  is context which is current context
     * @param intent   is intent which has same extra values
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // WebEngage intents return before injection and before abortBroadcast, so other receivers
        // of the same ordered broadcast still get them.
        if (isWebEngageIntent(intent)) {
            //Intents from WebEngage are not handled here
            return;
        }

        // Has to happen before handleGcmMessage, because pushDataManager is used there.
        pushDataManager = App.getComponent().pushDataManager();

        handleGcmMessage(context, intent);

        // This runs even when handleGcmMessage returned early or caught an exception, so a
        // non-WebEngage ordered broadcast never reaches lower-priority receivers.
        abortBroadcast();
    }

    /**
     * Handle gcm message.
     *
     * @param context    the context
     * @param intentData the intent data
     */
    public void handleGcmMessage(Context context, Intent intentData) {
        try {
            // Nothing is shown while the "ap" preference is not set
            if (SharedPreferenceUtil.getLongPreference("ap", 0L) == 0) {
                return;
            }
            final Bundle extras = intentData.getExtras();
            GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
            // The get message type of the intent.
            String messageType =
                    gcm.getMessageType(intentData);
            //Checking if bundle available and is gcm message
            if (extras.isEmpty() || !GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                return;
            }

            String expireDate = extras.getString("ex");
            String title = extras.getString("ti");
            String message = extras.getString("al");
            String finishString = extras.getString("ct");
            String callIdStr = extras.getString("ci");
            boolean isGcmPush = extras.getBoolean("gp");


            // The expiry is read to the hour (year, month, day, hour, ten digits in all). A
            // message whose "ex" gives no calendar is dropped.
            Calendar expireDateCalendar = DateFormatter.parseCalendar("yyyyMMddHH", expireDate);

            if (expireDateCalendar == null) {
                return;
            }

            final long currentTimeMillis = System.currentTimeMillis();
            // Expired messages are reported and nothing is shown for them.
            if (expireDateCalendar.getTime().getTime() < currentTimeMillis) {
                    /*
                     * Following lines of code prevents any action in case of receiving is after expiration date
                     */
                AppLogger.logException(new FabricException("notification expired " + currentTimeMillis + " ||| " + expireDate));
                return;
            }

            // The built push payload (Notification) carries no popup, so a push is never a popup here.
            boolean userLoggedIn = App.getComponent().getSessionController().isLoggedIn();

            //user is logged in and gcm is on
            if (userLoggedIn && isGcmPush) {

                // The push list's new notifications are kept by the manager, then shown.
                pushDataManager.requestPushList(new PushListCallback() {
                    @Override
                    public void onLoaded(List<Notification> list) {
                        Context context = App.getAppContext();
                        NotificationHelper.showNotifications(context, list);
                    }

                    @Override
                    public void onError(String s) {

                    }
                });
                return;
            }

            // A missing "ct" counts as not "1". Here isGcmPush is always passed as true, and "op"
            // defaults to 0.
            if (!TextUtils.equals(finishString, "1")) {
                int operation;
                if (extras.containsKey("op")) {
                    operation = GcmIntentService.parseIntOrZero(extras.get("op"));
                } else {
                    operation = 0;
                }
                showSplashNotification(context, operation, callIdStr, title, message, true);
                return;
            }

            // With "ct" equal to "1", the full model must be in "ms". Any parse or storage failure
            // drops to the catch below.
            try {
                JSONObject messageJson = new JSONObject(extras.getString("ms"));
                Notification notificationModel = Notification.fromJson(messageJson);
                NotificationRepository realm = new NotificationRepository(context);
                Notification m = realm.findById(notificationModel.getCallId());
                // A notification whose id is already stored is not shown again, so a repeated
                // delivery stays silent.
                if (m != null) {
                    return;
                }
                // It is saved before being shown, so the next delivery with the same id hits the
                // check above.
                realm.save(notificationModel);
                // The built notification has no group: a group push is shown as any other.
                NotificationHelper.showNotifications(context, Collections.singletonList(notificationModel));
            } catch (Exception e) {
                // Fall back to a plain notification that opens the splash screen
                int operation;
                if (extras.containsKey("op")) {
                    operation = GcmIntentService.parseIntOrZero(extras.get("op"));
                } else {
                    operation = 0;
                }
                showSplashNotification(context, operation, callIdStr, title, message, isGcmPush);
            }
        } catch (Exception e) {
            // Errors are logged and swallowed so that onReceive still reaches abortBroadcast.
            AppLogger.logException(e);
            String str = " : " + e.getMessage();
        }
    }

    /**
     * True only when the "source" extra equals "webengage". A null intent or missing extras gives
     * false.
     */
    public boolean isWebEngageIntent(Intent intent) {
        if (intent == null || intent.getExtras() == null) return false;
        boolean isWebEngage = intent.getExtras().containsKey("source") && "webengage".equals(intent.getExtras().getString("source"));
        return isWebEngage;
    }

    /**
     * Used to show simple notification on device. after clicking on notification the result
     * will be redirected to splash activity
     *
     * @param context     has context
     * @param operation   which operation used to show
     * @param title       has title of notification
     * @param msg         has msg of notification
     */
    public final void showSplashNotification(Context context, int operation, String messageID, String title, String msg, boolean isGcmPush) {
        final Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("notif", true);
        intent.putExtra("gp", isGcmPush);
        intent.putExtra("call_id", messageID);
        // The type is passed as its ordinal (the mapper counts from 1), so SplashActivity depends
        // on the order of NotificationType constants.
        intent.putExtra("notif_type", NotificationTypeMapper.map(operation) - 1);

        try {
            // The splash notification is skipped when a stored notification has messageID as its
            // id. A SQLException is only printed, and the notification is still shown.
            if (new NotificationRepository(context).findById(messageID) != null) {
                return;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Every splash notification shares request code 10, so FLAG_CANCEL_CURRENT cancels the
        // intent held by an earlier one. Only the latest carries live extras.
        PendingIntent pendingIntent = PendingIntent
                .getActivity(context, 10, intent,
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationHelper.showNotification(context, title, msg, pendingIntent);
    }
}
