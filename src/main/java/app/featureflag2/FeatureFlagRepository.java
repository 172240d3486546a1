/*
 * Asynchronous feature flag lookups that take a Kotlin Continuation: one flag as a Boolean, or
 * several flags as a name-to-Boolean map.
 */
package app.featureflag2;

import ir.welvotra.android.core.featuresflag.domain.model.FeatureName;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

public interface FeatureFlagRepository {
    Object getFeature(FeatureName featureName, Continuation<? super Boolean> continuation);

    Object getFeatures(List<FeatureName> list, Continuation<? super Map<FeatureName, Boolean>> continuation);
}
