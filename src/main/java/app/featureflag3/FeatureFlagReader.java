/*
 * Declares one lookup of a single feature by name, shaped as a Kotlin suspend function.
 */
package app.featureflag3;

import ir.welvotra.android.core.featuresflag.domain.model.FeatureName;

import kotlin.coroutines.Continuation;

public interface FeatureFlagReader {
    Object fetchFeature(FeatureName featureName, Continuation continuation);
}
