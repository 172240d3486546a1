package app.featureflag2

import di.module.SettingsStore
import ir.welvotra.android.core.featuresflag.domain.model.FeatureName

/**
 * The features the server has turned on. The app-start config lists them (ConfigUpdaterImpl hands
 * its feature list to getFeatures), and the list is kept in the preferences, so a feature reads as
 * on from the last config that named it until a later config leaves it out.
 */
class FeatureFlagRepositoryImpl(private val preference: SettingsStore) : FeatureFlagRepository {

    override suspend fun getFeature(featureName: FeatureName): Boolean =
        featureName.name in preference.getList(KEY_ACTIVE_FEATURES, emptyList())

    /**
     * Stores the given list as the features that are on, and answers every feature's state.
     */
    override suspend fun getFeatures(list: List<FeatureName>): Map<FeatureName, Boolean> {
        preference.putList(KEY_ACTIVE_FEATURES, list.map { it.name })
        return FeatureName.entries.associateWith { it in list }
    }

    private companion object {
        const val KEY_ACTIVE_FEATURES = "features_flag_active"
    }
}
