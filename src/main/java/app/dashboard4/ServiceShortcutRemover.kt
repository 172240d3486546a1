/*
 * Removing a service here deactivates it through the service actions, suspending until the call
 * returns.
 */
package app.dashboard4

import ir.welvotra.android.dashboard.domain.model.Service
import app.dashboard2.ServiceActions

internal class ServiceShortcutRemover(private val shortcutManager: ServiceActions) : ServiceRemover {
    override suspend fun remove(service: Service) {
        shortcutManager.deactivate(service)
    }
}
