/*
 * Declares one fetch for a list of feature names, shaped as a Kotlin suspend function.
 */
package app.featureflag3;

import ir.welvotra.android.core.featuresflag.domain.model.FeatureName;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface SuspendListSource {
    Object fetchList(List<FeatureName> list, Continuation continuation);
}
