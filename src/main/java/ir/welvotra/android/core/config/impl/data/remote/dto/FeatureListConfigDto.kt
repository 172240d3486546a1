/*
 * Turns a JSON array of feature names into a list of FeatureName, in array order. Only string
 * items that toFeatureName maps to a non-null value are kept. A null or empty array, or any
 * exception while reading, gives an empty list, and exceptions are logged through both loggers
 * first.
 */
package ir.welvotra.android.core.config.impl.data.remote.dto

import app.featureflag.toFeatureName
import ir.welvotra.android.core.featuresflag.domain.model.FeatureName
import ir.welvotra.android.core.json.GsonSerialization
import app.lifecycle.Logger2
import app.logging.AppLogger
import org.json.JSONArray

data class FeatureListConfigDto(
    val featuresName: List<FeatureName>
): GsonSerialization {

    companion object {
        fun fromJson(
            array: JSONArray?
        ): FeatureListConfigDto {
            if (array == null || array.length() == 0) {
                return FeatureListConfigDto(
                    featuresName = emptyList()
                )
            }

            return try {
                val featureList = mutableListOf<FeatureName>()
                for (i in 0 until array.length()) {
                    val item = array[i]
                    // Non-string items and unrecognized names are skipped silently, and duplicates
                    // are kept as they appear, so ["a", 3, "a"] yields at most two entries.
                    if (item is String) {
                        val feature = item.toFeatureName()
                        if (feature != null) {
                            featureList.add(feature)
                        }
                    }
                }
                FeatureListConfigDto(
                    featuresName = featureList
                )
            } catch (e: Exception) {
                Logger2.logException(e)
                AppLogger.logException(e)
                FeatureListConfigDto(
                    featuresName = emptyList()
                )
            }
        }
    }
}
