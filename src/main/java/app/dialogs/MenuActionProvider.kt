/*
 * Implements DelayedResult by passing the menu id to build and returning its ActionModel or null.
 */
package app.dialogs

import app.action.BuildActionFromMenuIdUseCase
import message.ActionModel

public class MenuActionProvider(private val buildActionFromMenuIdUseCase: BuildActionFromMenuIdUseCase) :
    DelayedResult {
    override suspend fun awaitResult(menuId: Int): ActionModel? {
        return buildActionFromMenuIdUseCase.build(menuId)
    }
}
