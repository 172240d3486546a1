/*
 * Adapts a FeatureFlagRepository to FeatureFlagReader by forwarding each fetchFeature call to
 * getFeature with the same name.
 */
package app.featureflag3

import app.featureflag2.FeatureFlagRepository
import ir.welvotra.android.core.featuresflag.domain.model.FeatureName

class FeatureFlagRepositoryAdapter(private val repository: FeatureFlagRepository) :
    FeatureFlagReader {
    override suspend fun fetchFeature(name: FeatureName) = repository.getFeature(name)
}
