/*
 * Names of the toggles that feature-flag checks can refer to.
 */
package ir.welvotra.android.core.featuresflag.domain.model

enum class FeatureName {
    VOICE_CALL,
    DIGITAL_SIGNATURE,
    SERVICE_ANNOUNCEMENT,
    LOCATION_SERVICE,
    LOCATION_SERVICE_PERMISSION,
    SHORTCUT_ICON,
    USER_PASSWORD
}
