/*
 * Resolves an action against the navigation repository according to its type code. Types 0, 2 and
 * 6 look it up by menu id. Types 1 and 4 look it up by menu id, or else by an "acnm" name taken
 * from the JSON extra data. Every looked-up result passes through pickMatchingAction, so a result
 * of another type becomes null. Unlisted types return the action itself.
 */
package app.action

import app.data.source.RemoteDataSource
import ir.welvotra.android.core.json.Json
import message.ActionModel

/**
 * Looks up the action matching the given one in the navigation repository,
 * by its menu id or by the action name in its extra data.
 */
class GetActionFromSyncUseCaseImpl(
    private val navigationRepository: RemoteDataSource
) : GetActionFromSyncUseCase {

    override suspend fun resolveNextAction(action: ActionModel): ActionModel? {
        return when (action.type) {
            0 -> {
                // A repository that is not ready gives back the original action rather than null,
                // and resolveAction treats any non-null result as a match to complete from.
                if (!navigationRepository.isReady()) return action
                val menuId = action.menuId ?: return null
                val resolved = navigationRepository.fetchById(menuId)
                pickMatchingAction(resolved, action)
            }

            1,
            4 -> {
                val menuId = action.menuId
                if (menuId != null) {
                    val resolved = navigationRepository.fetchById(menuId)
                    pickMatchingAction(resolved, action)
                } else {
                    // The name fallback gives null when extraData is missing, is not a JSON
                    // object, or lacks the key; a value such as "  " is caught by the blank check.
                    val extraDataString = action.extraData ?: return null
                    val json = Json.parseJsonObject(extraDataString) ?: return null
                    val actionName = json.getString("acnm") ?: return null
                    if (actionName.isBlank()) return null
                    val resolved = navigationRepository.fetchByKey(actionName)
                    pickMatchingAction(resolved, action)
                }
            }

            2,
            6 -> {
                // Unlike types 1 and 4, these types have no name fallback, so a missing menu id
                // ends the lookup.
                val menuId = action.menuId ?: return null
                val resolved = navigationRepository.fetchById(menuId)
                pickMatchingAction(resolved, action)
            }

            else -> action
        }
    }

    // Returns the looked-up action only when it has the same type as the original.
    fun pickMatchingAction(
        actionToPick: ActionModel?,
        original: ActionModel
    ): ActionModel? {
        actionToPick ?: return null
        // Example: an original of type 1 whose lookup returns a type 4 action yields null, just as
        // a failed lookup does.
        return if (actionToPick.type == original.type) {
            actionToPick
        } else {
            null
        }
    }
}
