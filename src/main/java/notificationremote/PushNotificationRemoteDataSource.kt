package notificationremote

/**
 * The back end's side of push notifications: registering this device's FCM token.
 */
interface PushNotificationRemoteDataSource {
    /**
     * True when the server accepted the token.
     */
    suspend fun registerToken(token: String): Boolean
}
