package app.config3

import app.config4.ListenerRegistry
import app.domain.ObservableValue
import ip.restriction.IpRestrictedConfig

class ConfigObserverRepositoryImpl : ListenerRegistry {
    /**
     * Starts from IpRestrictedConfig(false); setHandler replaces the value seen by registered
     * observers.
     */
    private val observable = ObservableValue(IpRestrictedConfig(false), true)
    override fun addListener(observer: ObservableValue.ValueObserver) {
        observable.addObserver(observer)
    }

    override fun removeListener(observer: ObservableValue.ValueObserver) {
        observable.removeObserver(observer)
    }

    override fun setHandler(value: IpRestrictedConfig) {
        observable.setValue(value)
    }
}
