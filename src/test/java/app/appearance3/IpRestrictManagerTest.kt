package app.appearance3

import app.appearance2.ConfigObserverRegistrarImpl
import app.appearance2.ConfigObserverUnregistrarImpl
import app.appearance2.SuspendBooleanListener
import app.config3.ConfigObserverRepositoryImpl
import app.domain.ObservableValue
import ip.restriction.IpRestrictedConfig
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

/** The IP-restriction manager: an added observer hears config changes until it is removed. */
class IpRestrictManagerTest {
    @Test
    fun addedObserverHearsChangesUntilRemoved() {
        val registry = ConfigObserverRepositoryImpl()
        val fetch = Proxy.newProxyInstance(
            SuspendBooleanListener::class.java.classLoader, arrayOf(SuspendBooleanListener::class.java)
        ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as SuspendBooleanListener
        val manager = IpRestrictManager(fetch, ConfigObserverRegistrarImpl(registry), ConfigObserverUnregistrarImpl(registry))
        val heard = mutableListOf<Boolean?>()
        val observer = ObservableValue.ValueObserver<IpRestrictedConfig> { heard.add(it?.restricted) }

        manager.addListener(observer)
        registry.setHandler(IpRestrictedConfig(true))
        assertEquals(listOf<Boolean?>(true), heard)

        manager.removeListener(observer)
        registry.setHandler(IpRestrictedConfig(false))
        assertEquals(listOf<Boolean?>(true), heard)
    }
}
