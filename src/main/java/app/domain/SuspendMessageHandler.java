package app.domain;

import com.google.firebase.messaging.RemoteMessage;

import kotlin.coroutines.Continuation;

/**
 * Suspending handler for Firebase Cloud Messaging (FCM) messages and tokens.
 */
public interface SuspendMessageHandler {
    /**
     * Called when a message is received from FCM.
     *
     * @param remoteMessage the message received from Firebase Cloud Messaging
     */
    Object onMessageReceived(RemoteMessage remoteMessage, Continuation continuation);

    /**
     * Called with a new FCM token for the app instance.
     *
     * @param token the new FCM token associated with the app instance
     */
    Object onNewToken(String token, Continuation continuation);
}
