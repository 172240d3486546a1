/*
 * Builds a ProfileRemoteSource implementation by handing its interface class to the given service
 * factory.
 */
package app.profile2

import app.api.ServiceFactory
import ir.welvotra.android.core.profile.service.ProfileRemoteSource

class ProfileRemoteSourceFactory {

    fun create(doctorNetwork: ServiceFactory): ProfileRemoteSource {
        return doctorNetwork.create(ProfileRemoteSource::class.java)
    }
}
