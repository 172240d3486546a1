/*
 * Implements SuspendListSource by passing the requested feature names to the repository's
 * getFeatures.
 */
package app.featureflag3

import app.featureflag2.FeatureFlagRepository
import ir.welvotra.android.core.featuresflag.domain.model.FeatureName

class FeatureUpdater(private val repository: FeatureFlagRepository) : SuspendListSource {

    override suspend fun fetchList(list: List<FeatureName>) {
        // Whatever getFeatures returns is discarded; the call is made only for its effect.
        repository.getFeatures(list)
    }
}
