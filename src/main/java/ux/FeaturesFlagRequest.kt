package ux

import ir.welvotra.android.core.featuresflag.domain.model.FeaturesName

/**
 * A feature's flags to store: whether the user activated it and saw its onboarding.
 */
data class FeaturesFlagRequest(
    val feature: FeaturesName,
    val isActive: Boolean,
    val isOnBoardingSeen: Boolean,
)
