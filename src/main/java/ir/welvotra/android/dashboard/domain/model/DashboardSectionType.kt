/*
 * Lists the dashboard section kinds; each entry's ordinal and name come from its declaration, so
 * reordering or renaming entries changes them.
 */
package ir.welvotra.android.dashboard.domain.model

enum class DashboardSectionType {
    CREDIT,
    BANNER,
    TOP_ICONS,
    CATEGORIES,
    RECENT_TRANSACTIONS,
    SYNC_BANNER,
    WE_BANNER,
    UPDATE,
    DYNAMIC_BANNER,
    ICON_LIST,
    AP_SHOP,
    REMINDER_WIDGET
}
