/*
 * Builds the digital-sign remote API client by asking the given service factory to create that
 * interface.
 */
package digitalsign

import app.api.ServiceFactory
import ir.welvotra.android.albedor.data.repository.v2.DigitalSignRemoteService

object DigitalSignServiceProvider {
    internal fun createRemoteService(
        doctorNetwork: ServiceFactory,
    ): DigitalSignRemoteService {
        return doctorNetwork.create(
            DigitalSignRemoteService::class.java
        )
    }
}
