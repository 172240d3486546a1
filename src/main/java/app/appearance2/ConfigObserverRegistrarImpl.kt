/*
 * Registers each observer received through onAppearance with the ListenerRegistry, keyed by that
 * observer instance.
 */
package app.appearance2

import app.config4.ListenerRegistry
import app.domain.ObservableValue

internal class ConfigObserverRegistrarImpl(private val configObserverRepository: ListenerRegistry) : AppearanceCallback {

    override fun onAppearance(observer: ObservableValue.ValueObserver<*>) {
        configObserverRepository.addListener(observer)
    }
}
