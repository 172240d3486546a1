package app.action

import message.ActionModel

/**
 * Fills what the action lacks from the matching synced action; what the action already holds,
 * and its source, stay as they are.
 */
class CompleteActionFromAnotherActionImpl : CompleteActionFromAnotherActionUseCase {

    override fun complete(action: ActionModel, another: ActionModel): ActionModel {
        return action.copy(
            menuId = action.menuId ?: another.menuId,
            drawerId = action.drawerId ?: another.drawerId,
            actionId = action.actionId ?: another.actionId,
            title = action.title ?: another.title,
            extraData = action.extraData ?: another.extraData,
            pwaExtras = action.pwaExtras ?: another.pwaExtras,
            categoryColor = action.categoryColor ?: another.categoryColor
        )
    }
}
