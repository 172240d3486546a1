package app.action

import message.ActionModel

/**
 * Resolves an action: checks it can be completed, finds its synced match and completes it.
 */
interface AggregateRepo {
    suspend fun resolveAction(action: ActionModel, completeFlag: Boolean): ActionModel?
}
