/*
 * Adapts three injected feature-flag collaborators to the FeatureFlagSource interface. Each
 * override forwards its argument unchanged to one of those collaborators.
 */
package app.featureflags

import app.featureflag3.FeatureFlagReader
import app.featureflag3.FeatureUseCase
import app.featureflag3.SuspendListSource
import ir.welvotra.android.core.featuresflag.domain.model.FeatureName

class FeatureRepositoryImpl(
    private val checkHasFeatureUseCase: FeatureFlagReader,
    private val getAllFeaturesUseCase: FeatureUseCase,
    private val syncFeaturesUseCase: SuspendListSource,
) : FeatureFlagSource {

    override suspend fun fetchFlag(name: FeatureName): Any? {
        // Returns whatever the reader yields for this name, with no caching or conversion, so a
        // null result passes straight through.
        return checkHasFeatureUseCase.fetchFeature(name)
    }

    override suspend fun fetchFlags(list: List<FeatureName>) {
        // Returns nothing to the caller; any effect of fetching the list happens inside the list
        // source.
        syncFeaturesUseCase.fetchList(list)
    }
}
