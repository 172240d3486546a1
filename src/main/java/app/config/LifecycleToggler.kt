/*
 * Forwards each flag change to the Toggle, setting its enabled state.
 */
package app.config

import state.Toggle

class LifecycleToggler(private val lifecycleRepository: Toggle) :
    FlagListener {
    override fun onFlagChanged(flag: Boolean) {
        lifecycleRepository.setEnabled(flag)
    }
}
