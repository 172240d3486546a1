/*
 * Detaches the given observer from the ListenerRegistry, so pass the same instance that was
 * earlier given to the registrar.
 */
package app.appearance2

import app.config4.ListenerRegistry
import app.domain.ObservableValue

internal class ConfigObserverUnregistrarImpl(private val configObserverRepository: ListenerRegistry) : AppearanceListener {

    override fun onAppearanceChanged(observer: ObservableValue.ValueObserver<*>) {
        configObserverRepository.removeListener(observer)
    }
}
