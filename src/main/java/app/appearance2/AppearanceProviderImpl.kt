/*
 * Supplies the current Appearance by reading the ServiceController's appearance property on every
 * invocation, without caching it.
 */
package app.appearance2

import app.config4.ServiceController
import ir.welvotra.android.core.config.domain.model.Appearance

internal class AppearanceProviderImpl(private val appearanceRepository: ServiceController) : AppearanceProvider {

    override fun invoke(): Appearance = appearanceRepository.appearance
}
