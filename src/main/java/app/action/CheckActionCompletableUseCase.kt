package app.action

import message.ActionModel

/**
 * Tells whether an action can be completed from a synced action of the same type.
 */
interface CheckActionCompletableUseCase {
    suspend fun isActionCompletable(action: ActionModel): Boolean
}
