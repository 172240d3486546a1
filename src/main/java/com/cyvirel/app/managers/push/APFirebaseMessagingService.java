/*
 * Receives Firebase Cloud Messaging callbacks, logs each incoming message id to analytics, and
 * passes new tokens and messages on to an optional push handler.
 */
package com.cyvirel.app.managers.push;

import com.google.firebase.messaging.FirebaseMessagingService;

import com.google.firebase.messaging.RemoteMessage;

import ir.welvotra.android.analytics.model.AnalyticMethodType;

import app.analytics.AnalyticsTracker;

import push.PushMessageHandler;

public class APFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Never set in this class; while it is null, tokens and messages are not forwarded.
     */
    public PushMessageHandler pushHandler;

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        if (pushHandler != null) {
            pushHandler.handleNewToken(s);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Runs before the handler check, so messages are logged even when no handler is set.
        AnalyticsTracker
                .logMethodAndReferrer(AnalyticMethodType.NOTIFICATION, remoteMessage.getMessageId());

        if (pushHandler != null) {
            pushHandler.handleMessage(remoteMessage);
        }
    }
}
