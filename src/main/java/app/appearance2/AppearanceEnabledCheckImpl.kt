/*
 * Answers each invocation by reading the ServiceController's isPaused flag.
 */
package app.appearance2

import app.config4.ServiceController

internal class AppearanceEnabledCheckImpl(private val appearanceRepository: ServiceController) : BooleanProvider {

    override fun invoke() = appearanceRepository.isPaused
}
