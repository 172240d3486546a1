package app.action

import message.ActionModel

/**
 * Finds the synced action that matches the given one, or null.
 */
interface GetActionFromSyncUseCase {
    suspend fun resolveNextAction(action: ActionModel): ActionModel?
}
