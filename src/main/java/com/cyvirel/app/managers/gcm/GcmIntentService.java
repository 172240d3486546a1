/*
 * Handles Google Cloud Messaging push intents on the service's worker thread. It ignores them
 * unless a stored "ap" value is set, reads the payload fields, and drops messages whose expiry
 * time has passed. It then either hands work to the injected dispatcher or shows a notification:
 * type "1" items carry JSON in "ms" that goes to payment handling or the notification helper, and
 * other items get a plain notification that opens the splash screen. The wakeful lock is released
 * in the finally block on every path.
 */
package com.cyvirel.app.managers.gcm;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.cyvirel.app.App;
import app.logging.AppLogger;
import com.cyvirel.app.managers.AppStateManager;
import com.cyvirel.app.managers.dispatch.Dispatcher;
import com.cyvirel.app.models.aps.scheme.exceptions.FabricException;
import com.cyvirel.app.utils.SharedPreferenceUtil;
import com.cyvirel.app.utils.notification.NotificationHelper;
import com.cyvirel.app.utils.notification.NotificationTypeMapper;

import dj.DateFormatter;

import ir.welvotra.android.core.notification.entity.Notification;
import ir.welvotra.android.ui.splash.SplashActivity;

import java.util.Calendar;
import java.util.Collections;

import javax.inject.Inject;

import org.json.JSONObject;

public class GcmIntentService extends IntentService {

    /**
     * Injecting here fills in dispatcher before any intent is handled; the string passed to super
     * names the worker thread.
     */
    public GcmIntentService() {
        super("ApGcmService");
        App.getComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // Pushes are ignored while this stored value is unset
            if (SharedPreferenceUtil.getLongPreference("ap", 0L) == 0) {
                return;
            }
            Bundle extras = intent.getExtras();
            GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this.getBaseContext());
            String messageType = gcm.getMessageType(intent);

            if (!extras.isEmpty()) {
                if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                    String expireText = extras.getString("ex");
                    String title = extras.getString("ti");
                    String text = extras.getString("al");
                    String itemType = extras.getString("ct");
                    String itemId = extras.getString("ci");
                    // "op" may come as a number or as text; yields 0 when it is absent or not a number.
                    int notifType = parseIntOrZero(extras.get("op"));

                    // The expiry is read at hour precision; when parsing yields null the message
                    // is dropped silently, while an expired one is logged.
                    Calendar expireDateCal = DateFormatter.parseCalendar("yyyyMMddHH", expireText);
                    if (expireDateCal == null) return;
                    long now = System.currentTimeMillis();
                    if (expireDateCal.getTime().getTime() < now) {
                        FabricException fabricException =
                                new FabricException("notification expired " + now + " ||| " + expireText);
                        AppLogger.logException(fabricException);
                        return;
                    }

                    // In the deferred path the task receives only the service, not these extras,
                    // so nothing read above is used here.
                    if (AppStateManager.shouldDeferPush()) {
                        dispatcher.dispatch(new GcmDispatchTask(GcmIntentService.this));
                    } else {
                        // TextUtils.equals accepts null, so a missing "ct" simply takes the plain
                        // notification branch.
                        if (TextUtils.equals(itemType, "1")) {
                            try {
                                Notification notification = Notification.fromJson(new JSONObject(extras.getString("ms")));
                                if (notification.isPaymentNotification()) {
                                    // Payment notifications go through transaction handling with a
                                    // callback that holds this service and the parsed
                                    // notification.
                                    NotificationHelper.handleTransaction(getApplicationContext(), new TransactionInquiryCallback(GcmIntentService.this, notification), notification.getNeedInquiry());
                                } else {
                                    NotificationHelper.showNotifications(getApplicationContext(), Collections.singletonList(notification));
                                }
                            } catch (Exception ex) {
                                // Fall back to a plain notification when the payload can't be parsed
                                showNotification(notifType, itemId, title, text);
                            }
                        } else {
                            showNotification(notifType, itemId, title, text);
                        }
                    }
                }
            }

        } catch (Exception ex) {
            AppLogger.logException(ex);
        } finally {
            // Runs even on early returns and exceptions, so every intent the wakeful receiver
            // started is completed.
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
    }

    /** "op" may come as a number or as text; anything else counts as 0. */
    static int parseIntOrZero(Object value) {
        try {
            // For example, an Integer 7 becomes "7" and gives 7, while null becomes "null",
            // throws, and gives 0.
            return Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void showNotification(int notifType, String itemId, String title, String text) {
        Intent intent = new Intent(GcmIntentService.this, SplashActivity.class);
        intent.putExtra("notif", true);
        intent.putExtra("call_id", itemId);
        // The mapped type is stored one lower, so a mapped value of 1 is sent as 0.
        intent.putExtra("notif_type", NotificationTypeMapper.map(notifType) - 1);
        // The request code is always 10 and extras don't make pending intents distinct, so each
        // call cancels the previous one and only the newest is live.
        PendingIntent pendingIntent = PendingIntent.getActivity(GcmIntentService.this, 10, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationHelper.showNotification(GcmIntentService.this, title, text, pendingIntent);
    }

    @Inject
    Dispatcher dispatcher;
}
