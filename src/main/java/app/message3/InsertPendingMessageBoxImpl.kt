package app.message3

import app.message.dao.PendingMessageDao2
import ir.welvotra.android.core.message.data.local.entity.PendingMessageBoxEntity

/**
 * Queues a message that cannot be inquired now (a short link while inquiry is not possible) as
 * its raw text in the pending message boxes, to be parsed later.
 */
class InsertPendingMessageBoxImpl(
    private val pendingMessageBoxLocalDataSource: PendingMessageDao2
) : NoticeFetcher {

    override suspend fun fetchNotice(message: String) {
        pendingMessageBoxLocalDataSource.addPending(
            PendingMessageBoxEntity().also {
                it.data = message
            }
        )
    }
}
