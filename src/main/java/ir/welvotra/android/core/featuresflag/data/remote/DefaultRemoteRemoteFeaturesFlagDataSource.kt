/*
 * Implements FeaturesFlagDataSource over the network by asking the injected client to create a
 * RemoteFeaturesFlagService implementation.
 */
package ir.welvotra.android.core.featuresflag.data.remote

import androidx.annotation.Keep
import app.api.LightweightRequestConfig as FeaturesFlagRequest
import app.api.ServiceFactory as NetworkClient
import datasource.FeaturesFlagDataSource
import app.error.LightweightResponse2 as ApiResponse

class DefaultRemoteRemoteFeaturesFlagDataSource(
    doctorNetwork: NetworkClient
) : FeaturesFlagDataSource {

    /**
     * Built on first access, so constructing the data source does not call into the client.
     */
    private val serviceLazy: Lazy<RemoteFeaturesFlagService> =
        lazy { doctorNetwork.create(RemoteFeaturesFlagService::class.java) }

    @Keep
    interface RemoteFeaturesFlagService {
        /**
         * The response may come back null.
         */
        suspend fun updateFeaturesFlag(params: FeaturesFlagRequest): ApiResponse?
    }
}
