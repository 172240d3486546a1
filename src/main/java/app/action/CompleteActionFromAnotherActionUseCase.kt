package app.action

import message.ActionModel

/**
 * Completes an action with what a matching synced action holds.
 */
interface CompleteActionFromAnotherActionUseCase {
    fun complete(action: ActionModel, another: ActionModel): ActionModel
}
