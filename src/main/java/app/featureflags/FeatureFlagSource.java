/*
 * Fetches feature flags one name at a time or as a list. Both methods are Kotlin suspend functions
 * called from Java, so each returns its result or the suspended marker.
 */
package app.featureflags;

import ir.welvotra.android.core.featuresflag.domain.model.FeatureName;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface FeatureFlagSource {
    Object fetchFlag(FeatureName featureName, Continuation continuation);

    Object fetchFlags(List<FeatureName> list, Continuation continuation);
}
