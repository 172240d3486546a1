package dashboard.service

import androidx.fragment.app.FragmentActivity
import app.dashboard4.DynamicShortcutImpl
import app.dashboard4.MultiShortcutImpl
import app.dashboard4.NavigationShortcutImpl
import ir.welvotra.android.dashboard.domain.model.Service

/**
 * Each repository call is passed straight to one injected use case and adds no logic of its own.
 */
internal class ShortcutInteractor(
    private val createStaticShortcutUseCase: MultiShortcutImpl,
    private val createDynamicShortcutUseCase: DynamicShortcutImpl,
    private val navigateToShortcutUseCase: NavigationShortcutImpl,
) : ServiceRepository {
    /**
     * The activity is handed to the navigation use case, which needs it to show its prompt.
     */
    override suspend fun launchService(activity: FragmentActivity) {
        navigateToShortcutUseCase.prompt(activity)
    }

    override suspend fun registerService(service: Service) {
        createStaticShortcutUseCase.remove(service)
    }

    override suspend fun unregisterService(service: Service) {
        createDynamicShortcutUseCase.save(service)
    }
}
