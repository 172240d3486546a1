/*
 * Names the two badge kinds, image and text, used by ServiceBadge.
 */
package ir.welvotra.android.dashboard.domain.model

enum class ServiceBadgeType {
    IMAGE,
    TEXT
}
