package app.message3

import messagedata.MessageBoxRepository

class DeleteOldMessageBoxesImpl(private val messageBoxRepository: MessageBoxRepository):
    DelayedTask {
    /**
     * Deletes right away with days passed through, and no delay happens here.
     */
    override suspend fun runAfterDelay(days: Long) {
        messageBoxRepository.deleteOldMessageBoxes(days)
    }
}
