package xx

import di.module.SettingsStore
import ir.welvotra.android.core.featuresflag.domain.model.FeaturesName
import ux.CallResult
import ux.FeaturesFlagRequest

/**
 * The user's feature flags (voice calls' activation), kept in the app's settings under the
 * feature's name.
 */
class FeaturesFlagService(private val settings: SettingsStore) {

    /** The feature's state; null when the feature can't be used (no such state is kept). */
    fun checkFeature(feature: FeaturesName): CallResult? {
        return CallResult(
            feature = feature,
            isFromIntent = settings.getBoolean(key(feature, "active"), false),
            isVerified = settings.getBoolean(key(feature, "verified"), false),
        )
    }

    /** Stores the state a screen read back, with its verified mark. */
    fun saveResult(result: CallResult) {
        settings.putBoolean2(key(result.feature, "active"), result.isFromIntent)
        settings.putBoolean2(key(result.feature, "verified"), result.isVerified)
    }

    /** Stores the user's choice; true once stored. */
    fun updateFlag(request: FeaturesFlagRequest): Boolean {
        settings.putBoolean2(key(request.feature, "active"), request.isActive)
        settings.putBoolean2(key(request.feature, "onboarding_seen"), request.isOnBoardingSeen)
        return true
    }

    private fun key(feature: FeaturesName, flag: String) = "feature_flag_${feature.name}_$flag"
}
