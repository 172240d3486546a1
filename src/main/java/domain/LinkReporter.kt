package domain

/**
 * Records whether a push notification's delivery report is still scheduled for sending; the retry
 * worker records false once it gives up.
 */
interface LinkReporter {
    suspend fun report(profileId: String, scheduled: Boolean): Boolean
}
