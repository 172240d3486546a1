/*
 * Finds the FeatureName whose enum name equals this string exactly, case-sensitively, and returns
 * null when none matches.
 */
package app.featureflag

import ir.welvotra.android.core.featuresflag.domain.model.FeatureName

internal fun String.toFeatureName(): FeatureName? {
    for (name in FeatureName.entries) {
        if (this == name.name) {
            return name
        }
    }
    return null
}
