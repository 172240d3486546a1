package pushtoken;

/**
 * Receives each refreshed push token (APFireBaseInstanceIDService's listener).
 */
public interface PushTokenListener {
    void onNewToken(String token);
}
