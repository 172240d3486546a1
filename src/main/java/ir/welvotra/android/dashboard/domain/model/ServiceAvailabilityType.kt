/*
 * Defines six fixed availability values, with ordinals following declaration order.
 */
package ir.welvotra.android.dashboard.domain.model

enum class ServiceAvailabilityType {
    FIXING,
    NO_SUBSCRIPTION,
    SUBSCRIPTION_NOT_MATCHED,
    COMING_SOON,
    VERSION_NOT_MATCHED,
    UNKNOWN
}
