/*
 * Lists six availability states for a service, the last being UNKNOWN.
 */
package ir.welvotra.android.apdashboard.domain.model

enum class ServiceAvailabilityType {
    FIXING,
    NO_SUBSCRIPTION,
    SUBSCRIPTION_NOT_MATCHED,
    COMING_SOON,
    VERSION_NOT_MATCHED,
    UNKNOWN
}
