package app.action

import message.ActionModel

/**
 * Builds an action from a data map (push payload, deep link, message), completing it from the
 * synced actions when needed.
 */
interface BuildActionFromDataUseCase {
    suspend fun build(map: Map<*, *>, completeFlag: Boolean): ActionModel?
}
