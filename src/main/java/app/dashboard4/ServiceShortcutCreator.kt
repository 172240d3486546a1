/*
 * Saving a service here activates it through the service actions, suspending until the call
 * returns.
 */
package app.dashboard4

import ir.welvotra.android.dashboard.domain.model.Service
import app.dashboard2.ServiceActions

internal class ServiceShortcutCreator(private val shortcutManager: ServiceActions) : ServiceSaver {
    override suspend fun save(service: Service) {
        shortcutManager.activate(service)
    }
}
