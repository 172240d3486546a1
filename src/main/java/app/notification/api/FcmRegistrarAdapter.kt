/*
 * Implements SyncTrigger by forwarding triggerSync to the scheduler's start, with no other work.
 */
package app.notification.api

import app.notification2.SyncScheduler

class FcmRegistrarAdapter(
    private val firebaseMessagingManager: SyncScheduler
): SyncTrigger {
    override suspend fun triggerSync() {
        firebaseMessagingManager.start()
    }
}
