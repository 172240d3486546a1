/*
 * Runs the completability check, the repository lookup and the completion in that order. Actions
 * that are not completable pass through unchanged, and a found match completes the action.
 * Otherwise completeFlag decides.
 */
package app.action

import message.ActionModel

/**
 * Resolves an [ActionModel] by ensuring it is completable and optionally finding
 * a matching action to complete it from.
 */
class ResolveActionUseCaseImpl(
    private val getActionFromSyncUseCase: GetActionFromSyncUseCase,
    private val checkActionCompletableUseCase: CheckActionCompletableUseCase,
    private val completeActionFromAnotherActionUseCase: CompleteActionFromAnotherActionUseCase
) : AggregateRepo {

    override suspend fun resolveAction(action: ActionModel, completeFlag: Boolean): ActionModel? {
        if (!checkActionCompletableUseCase.isActionCompletable(action)) {
            return action
        }

        val nestedAction = getActionFromSyncUseCase.resolveNextAction(action)

        if (nestedAction != null) {
            return completeActionFromAnotherActionUseCase.complete(action, nestedAction)
        }

        // With no match, the flag returns the bare action for every type except 6, which always
        // ends in null.
        if (completeFlag && action.type != 6) {
            return action
        }

        return null
    }
}
