/*
 * Answers LifecycleQuery by reporting whether the Toggle is currently enabled.
 */
package app.config

import state.Toggle

class LifecycleStateChecker(private val lifecycleRepository: Toggle) :
    LifecycleQuery {
    override fun invoke(): Boolean = lifecycleRepository.isEnabled()
}
