/*
 * Builds a ScoreRemoteSource by passing its interface class to the given ServiceFactory's create
 * call.
 */
package score

import app.api.ServiceFactory
import ir.welvotra.android.core.score.service.ScoreRemoteSource

class ScoreRemoteSourceFactory {

    fun createScoreRemoteSource(doctorNetwork: ServiceFactory): ScoreRemoteSource
        = doctorNetwork.create(ScoreRemoteSource::class.java)

}
