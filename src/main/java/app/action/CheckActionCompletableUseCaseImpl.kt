/*
 * Decides by the action's type code whether it may be completed; type 0 depends on the repository
 * being ready, and type 2 on having neither an action id nor a drawer id.
 */
package app.action

import app.data.source.RemoteDataSource
import message.ActionModel

/**
 * Determines from its type whether an [ActionModel] can be completed.
 */
class CheckActionCompletableUseCaseImpl(
    private val navigationRepository: RemoteDataSource
) : CheckActionCompletableUseCase {

    override suspend fun isActionCompletable(action: ActionModel): Boolean {
        return when (action.type) {
            0 -> navigationRepository.isReady()

            2 -> action.actionId == null && action.drawerId == null

            // Types 3, 5 and 7 never qualify, while any type not listed here always does.
            3, 5, 7 -> false

            else -> true
        }
    }
}
