// Stand-in for the app-store (Bazaar) updater SDK's auto-update registration and state query,
// which no registry here serves: registering keeps nothing, and the auto-update state answers
// "disabled" unless a test's own call has set one.
package updatecheck

import update.mapping.RecordTransactionAction

object UpdateBus {
    /** The state the next query answers; null answers disabled. */
    @JvmStatic
    var state: UpdateState? = null

    @JvmStatic
    fun register(record: RecordTransactionAction) {
    }

    @JvmStatic
    fun requestState(record: RecordTransactionAction, listener: UpdateListener) {
        listener.onResult(state ?: UpdateState.UpdateStateDisabled)
    }
}

interface UpdateListener {
    fun onResult(result: UpdateState)
}

sealed class UpdateState {
    class UpdateStateEnabled(val state: com.farsitel.bazaar.updater.AutoUpdateState) : UpdateState()
    object UpdateStateDisabled : UpdateState()
}
