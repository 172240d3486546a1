/*
 * Names the two badge kinds; ServiceBadge parcels them by their constant name.
 */
package ir.welvotra.android.apdashboard.domain.model

enum class ServiceBadgeType {
    IMAGE,
    TEXT
}
