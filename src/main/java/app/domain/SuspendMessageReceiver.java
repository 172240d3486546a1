package app.domain;

import com.google.firebase.messaging.RemoteMessage;

import kotlin.coroutines.Continuation;

/**
 * Receives FCM tokens and messages in a suspending manner.
 */
public interface SuspendMessageReceiver {
    /**
     * These are Kotlin suspend signatures: the continuation resumes the caller once the work
     * finishes.
     */
    Object onNewToken(String token, Continuation continuation);
    Object onMessageReceived(RemoteMessage message, Continuation continuation);
}
