package notificationremote

/**
 * The back end's push-token registration: true when the server accepted the FCM token.
 */
interface PushNotificationRemoteDataSource {
    suspend fun registerToken(token: String): Boolean
}
