/*
 * Two permission kinds: posting notifications and reading contacts.
 */
package ir.welvotra.android.voip.core

enum class AnalyticsOnBoardingPermissionType {
    POST_NOTIFICATION,
    READ_CONTACTS
}
