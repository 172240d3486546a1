/*
 * Models each dashboard section as a variant that pairs an optional payload with one fixed
 * DashboardSectionType constant. Consumers can branch on type instead of the concrete class. Data
 * classes carry a pack and compare by that pack, while objects stand for sections without data, so
 * each of those has a single shared instance. More than one variant can carry the same payload
 * class, so the payload alone does not identify a section.
 */
package dashboard.model

import ir.welvotra.android.dashboard.domain.model.DashboardSectionType

interface DashboardSection {
    /**
     * Each variant computes this in a getter and never stores it, so two instances of one variant
     * cannot disagree.
     */
    val type: DashboardSectionType

    data class DynamicBannerSection(val data: DynamicBannerPack): DashboardSection {
        override val type: DashboardSectionType
            get() = DashboardSectionType.DYNAMIC_BANNER
    }

    /**
     * An object because the section carries no data.
     */
    object RecentTransactionsSection: DashboardSection {
        override val type: DashboardSectionType
            get() = DashboardSectionType.RECENT_TRANSACTIONS
    }

    data class TopIconsSection(val data: TopIconsPack): DashboardSection {
        override val type: DashboardSectionType
            get() = DashboardSectionType.TOP_ICONS
    }

    /**
     * Shares StaticBannerPack with SyncBannerSection, so only type (WE_BANNER versus SYNC_BANNER)
     * distinguishes them.
     */
    data class WebengageBannerSection(val data: StaticBannerPack): DashboardSection{
        override val type: DashboardSectionType
            get() = DashboardSectionType.WE_BANNER
    }

    data class IconListSection(val data: IconListPack): DashboardSection {
        override val type: DashboardSectionType
            get() = DashboardSectionType.ICON_LIST
    }

    /**
     * Carries a BannerIdPack rather than StaticBannerPack, yet maps to BANNER.
     */
    data class StaticBannerSection(val data: BannerIdPack): DashboardSection {
        override val type: DashboardSectionType
            get() = DashboardSectionType.BANNER
    }

    data class SyncBannerSection(val data: StaticBannerPack): DashboardSection {
        override val type: DashboardSectionType
            get() = DashboardSectionType.SYNC_BANNER
    }

    data class CategoriesSection(val data: CategoriesData): DashboardSection {
        override val type: DashboardSectionType
            get() = DashboardSectionType.CATEGORIES
    }

    data class CreditSection(val data: CreditData): DashboardSection {
        override val type: DashboardSectionType
            get() = DashboardSectionType.CREDIT
    }

    data class ApShopSection(val data: ApShopPack): DashboardSection {
        override val type: DashboardSectionType
            get() = DashboardSectionType.AP_SHOP
    }

    object ReminderWidgetSection: DashboardSection {
        override val type: DashboardSectionType
            get() = DashboardSectionType.REMINDER_WIDGET
    }

    object UpdateSection: DashboardSection {
        override val type: DashboardSectionType
            get() = DashboardSectionType.UPDATE
    }
}
