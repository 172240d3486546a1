package app.action

import message.ActionModel

/**
 * Looks up the navigation action of a menu id.
 */
interface BuildActionFromMenuIdUseCase {
    suspend fun build(menuId: Int): ActionModel?
}
