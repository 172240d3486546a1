package app.message3

import messagedata.MessageBoxRepository

class ArchiveMessageBoxesImpl(private val messageBoxRepository: MessageBoxRepository):
    TimeoutWait {
    /**
     * Archives right away with days passed through, and no wait happens here.
     */
    override suspend fun waitForTimeout(days: Long) {
        messageBoxRepository.archiveMessageBoxes(days)
    }
}
