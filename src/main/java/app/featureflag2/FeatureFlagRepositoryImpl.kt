package app.featureflag2

import di.module.SettingsStore
import ir.welvotra.android.core.featuresflag.domain.model.FeatureName

/**
 * The features the server's config turns on (its "fl" list, handed over by the config update),
 * kept in the settings so they hold between starts. A feature the list does not name is off.
 */
class FeatureFlagRepositoryImpl(private val preference: SettingsStore) : FeatureFlagRepository {

    override suspend fun getFeature(featureName: FeatureName): Boolean =
        featureName.name in preference.getList(PREF_ACTIVE_FEATURES, emptyList())

    override suspend fun getFeatures(list: List<FeatureName>): Map<FeatureName, Boolean> {
        preference.putList(PREF_ACTIVE_FEATURES, list.map { it.name })
        return FeatureName.entries.associateWith { it in list }
    }

    companion object {
        private const val PREF_ACTIVE_FEATURES = "active_features"
    }
}
