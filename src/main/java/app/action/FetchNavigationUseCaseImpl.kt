package app.action

import app.data.source.RemoteDataSource
import message.ActionModel

/**
 * Fetches a navigation action by its menu ID from the navigation repository.
 */
class FetchNavigationUseCaseImpl(
    private val navigationRepository: RemoteDataSource
) : BuildActionFromMenuIdUseCase {

    override suspend fun build(menuId: Int): ActionModel? {
        // Returns the repository result directly, null included, with no readiness check.
        return navigationRepository.fetchById(menuId)
    }
}
