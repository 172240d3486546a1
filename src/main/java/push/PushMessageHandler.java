package push;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives what the older push service ({@code APFirebaseMessagingService}) is handed: new push
 * tokens and received messages.
 */
public interface PushMessageHandler {

    void handleNewToken(String token);

    void handleMessage(RemoteMessage message);
}
