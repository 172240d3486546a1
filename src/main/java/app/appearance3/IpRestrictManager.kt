package app.appearance3

import app.appearance2.AppearanceCallback
import app.appearance2.AppearanceListener
import app.appearance2.SuspendBooleanListener
import app.config5.ConfigListener
import app.domain.ObservableValue

/**
 * Core app I/O adapter: translates ip-restriction access into application use-case calls.
 *
 * Capabilities: delegates to use cases; forwards calls without adding logic.
 * Non-capabilities: does not hold state, does not render UI, does not interpret business data.
 */
class IpRestrictManager(
    private val getConfigUseCase: SuspendBooleanListener,
    private val registerIpRestrictObserverUseCase: AppearanceCallback,
    private val unregisterIpRestrictObserverUseCase: AppearanceListener
) : ConfigListener {

    /**
     * Both listener calls forward the instance unchanged, so register and unregister receive the
     * same object.
     */
    override fun addListener(listener: ObservableValue.ValueObserver<*>) =
        registerIpRestrictObserverUseCase.onAppearance(listener)

    override fun removeListener(listener: ObservableValue.ValueObserver<*>) =
        unregisterIpRestrictObserverUseCase.onAppearanceChanged(listener)

    /**
     * forceRefresh reaches the config use case as given.
     */
    override suspend fun refresh(forceRefresh: Boolean) {
        getConfigUseCase.notifyChanged(forceRefresh)
    }
}
