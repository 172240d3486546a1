/*
 * Routes each ServiceRepository call straight to one injected collaborator, with no state or logic
 * of its own: launchService prompts through ActivityPrompt, registerService removes through
 * ServiceRemover, and unregisterService saves through ServiceSaver.
 */
package dashboard.service

import androidx.fragment.app.FragmentActivity
import app.dashboard4.ActivityPrompt
import app.dashboard4.ServiceRemover
import app.dashboard4.ServiceSaver
import ir.welvotra.android.dashboard.domain.model.Service

internal class ShortcutInteractor(
    private val createStaticShortcutUseCase: ServiceRemover,
    private val createDynamicShortcutUseCase: ServiceSaver,
    private val navigateToShortcutUseCase: ActivityPrompt,
) : ServiceRepository {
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
