package app.dialogs

import app.action.BuildActionFromMenuIdUseCase

public class MenuActionProvider(private val buildActionFromMenuIdUseCase: BuildActionFromMenuIdUseCase) :
    DelayedResult {
    /**
     * The nullable result passes straight through from build for this menuId.
     */
    override suspend fun awaitResult(menuId: Int): SharedViewModelAction? {
        return buildActionFromMenuIdUseCase.build(menuId)
    }
}
