package ux

import ir.welvotra.android.core.featuresflag.domain.model.FeaturesName

/**
 * A feature's state as its screens read it: [isFromIntent] once the user activated it (the screen
 * then opens the page its intent asks for, else the feature's activation page), [isVerified] once
 * that activation was seen by a screen.
 */
data class CallResult(
    val feature: FeaturesName,
    val isFromIntent: Boolean,
    val isVerified: Boolean,
)
