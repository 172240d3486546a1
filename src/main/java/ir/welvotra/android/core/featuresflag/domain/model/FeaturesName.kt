/*
 * Names the feature flags the app knows, each carrying a string value equal to its constant name.
 */
package ir.welvotra.android.core.featuresflag.domain.model

import androidx.annotation.VisibleForTesting

enum class FeaturesName(val value: String) {
    VOICE_CALL("VOICE_CALL"),
    DIGITAL_SIGNATURE("DIGITAL_SIGNATURE"),
    SERVICE_ANNOUNCEMENT("SERVICE_ANNOUNCEMENT"),
    LOCATION_SERVICE("LOCATION_SERVICE"),
    LOCATION_SERVICE_PERMISSION("LOCATION_SERVICE_PERMISSION"),
    SHORTCUT_ICON("SHORTCUT_ICON"),
    USER_PASSWORD("USER_PASSWORD"),

    /**
     * Marked for tests only, so production code should not reference this entry.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    TEST_FEATURE_1("TEST_FEATURE_1"),

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    TEST_FEATURE_2("TEST_FEATURE_2"),
}
