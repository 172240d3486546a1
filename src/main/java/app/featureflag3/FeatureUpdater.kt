package app.featureflag3

import app.featureflag2.FeatureFlagRepository

class FeatureUpdater(private val repository: FeatureFlagRepository) : SuspendListSource {

    /**
     * The repository's result is dropped; calling this only triggers the fetch.
     */
    override suspend fun fetchList(list: List<*>) {
        repository.getFeatures(list)
    }
}
