/*
 * Implements MessageStore by forwarding each call to a single injected use case, passing arguments
 * through unchanged and keeping no state. The overrides with expression bodies return their use
 * case's result, with the type inferred. The block-bodied ones return Unit and drop any result.
 * Threading and ordering therefore follow the use cases.
 */
package app.message4

import app.message3.BalanceLoader
import app.message3.CacheCleaner
import app.message3.ClearMessageBoxes
import app.message3.DelayedTask
import app.message3.ExportMessageBoxes
import app.message3.MessageBoxSaver
import app.message3.PhoneValidator
import app.message3.ReceiptLookup
import app.message3.RetryPolicy
import app.message3.SessionReset
import app.message3.TimeoutWait
import ir.welvotra.android.core.message.domain.model.MessageBox

class MessageBoxRepository(
    private val getMessageBoxByIdUseCase: ClearMessageBoxes,
    private val getMessageBoxByMessageIdUseCase: ExportMessageBoxes,
    private val getMessageBoxByTagUseCase: ReceiptLookup,
    private val getAllMessageBoxUseCase: CacheCleaner,
    private val getAllMessageBoxTagsUseCase: PhoneValidator,
    private val markMessageBoxAsReadUseCase: TimeoutWait,
    private val markMessageBoxAsBackupUseCase: DelayedTask,
    private val checkPendingMessageBoxUseCase: SessionReset,
    private val insertMessageBoxUseCase: MessageBoxSaver,
    private val removeMessageBoxByIdUseCase: RetryPolicy,
    private val getAllMessageBoxNotRemovedUseCase: BalanceLoader,
) : MessageStore {

    override suspend fun deleteOlderThan(beforeTimestamp: Long) {

        // The cutoff is passed unchanged; which boxes count as older is decided by retryAfter.
        removeMessageBoxByIdUseCase.retryAfter(beforeTimestamp)

    }

    override
    suspend fun markRead(messageId: Long) {
        // Forwards the message id directly to the read-marking use case.
        markMessageBoxAsReadUseCase.waitForTimeout(messageId)
    }

    override
    suspend fun loadAll() {
        // Takes no argument and returns nothing, so any loaded data stays inside the use case.
        checkPendingMessageBoxUseCase.resetSession()
    }

    override suspend fun insert(template: MessageBox) {
        insertMessageBoxUseCase.saveMessageBox(template)
    }

    /**
     * Expression body, so the result of findReceipt is returned to the caller rather than
     * discarded.
     */
    override suspend fun deleteByKey(key: String) =
        getMessageBoxByTagUseCase.findReceipt(key)

    override suspend fun findByTime(timestamp: Long) {
        // Block body: any result of runAfterDelay is dropped and the caller gets Unit.
        markMessageBoxAsBackupUseCase.runAfterDelay(timestamp)

    }

    override
    /**
     * Returns validatePhone's result for the key, with the type inferred.
     */
    suspend fun findByKey(key: String) =
        getAllMessageBoxTagsUseCase.validatePhone(key)

    /**
     * The boxes not removed (the inbox list, and the backup's changed boxes). The return type is
     * inferred from loadBalance, so changing that use case changes this override.
     */
    override suspend fun countUnread() =
        getAllMessageBoxNotRemovedUseCase.loadBalance()

    /**
     * The removed boxes, which the backup sends as removals.
     */
    override suspend fun clearAll() =
        getAllMessageBoxUseCase.clearCache()
}
