/*
 * Holds the current IP restriction setting in a single observable value that starts at
 * IpRestrictedConfig(false) and lets listeners subscribe to it; setHandler publishes each new
 * value to them.
 */
package app.config3

import app.config4.ListenerRegistry
import app.domain.ObservableValue
import ip.restriction.IpRestrictedConfig

class ConfigObserverRepositoryImpl : ListenerRegistry {
    private val observable = ObservableValue<IpRestrictedConfig>(IpRestrictedConfig(false), true)
    @Suppress("UNCHECKED_CAST")
    override fun addListener(observer: ObservableValue.ValueObserver<*>) {
        observable.addObserver(observer as ObservableValue.ValueObserver<IpRestrictedConfig>)
    }

    @Suppress("UNCHECKED_CAST")
    override fun removeListener(observer: ObservableValue.ValueObserver<*>) {
        observable.removeObserver(observer as ObservableValue.ValueObserver<IpRestrictedConfig>)
    }

    override fun setHandler(value: IpRestrictedConfig) {
        observable.setValue(value)
    }
}
