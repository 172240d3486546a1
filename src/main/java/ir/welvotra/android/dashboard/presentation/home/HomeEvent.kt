package ir.welvotra.android.dashboard.presentation.home

import android.content.Intent
import android.view.View
import dashboard.model.Banner as Banner2
import ir.welvotra.android.core.inbox.domain.model.Widget
import ir.welvotra.android.dashboard.domain.model.ApShop
import ir.welvotra.android.dashboard.domain.model.RecentTransaction
import ir.welvotra.android.dashboard.domain.model.Service
import app.autoupdate.UpdateNotice

/**
 * Sealed, so a `when` over HomeEvent with no else branch must list every subtype, and adding an
 * event here breaks such a `when` until it is handled.
 */
sealed interface HomeEvent {
    /**
     * The intent is nullable, so handlers cannot assume it is present.
     */
    data class InitializeHomeData(
        val intent: Intent?
    ) : HomeEvent

    data class InternetConnectionChanged(
        val isConnected: Boolean
    ) : HomeEvent

    /**
     * Events without a payload are singleton objects, so `is` and `==` both match the one
     * instance.
     */
    object ScreenResumed : HomeEvent

    data class ProcessOnBoarding(
        val shouldShowMarketUpdateDialog: Boolean,
        val shouldShowMarketAutoUpdateDialog: Boolean
    ) : HomeEvent

    /**
     * Both the current and the last position are carried, so a handler receives the swipe's start
     * and end without tracking the previous position itself.
     */
    data class ReportBannerSwiped(
        val banner: Banner2,
        val currentBannerPosition: Int,
        val lastBannerPosition: Int,
        val count: Int,
        val rtl: Boolean
    ) : HomeEvent

    data class ReportHomeDesign(
        val isDarkTheme: Boolean,
        val theme: Int
    ) : HomeEvent

    data class ReportHomeScrolledEvent(
        val analyticEventName: String
    ) : HomeEvent

    object HomeScreenOpened : HomeEvent

    data class ReportWidgetSwiped(
        val widget: Widget,
        val currentWidgetPosition: Int,
        val lastWidgetPosition: Int,
        val count: Int,
        val rtl: Boolean
    ) : HomeEvent

    data class ReportWidgetViewed(
        val widget: Widget,
        val position: Int,
        val count: Int
    ) : HomeEvent

    object RefreshHome : HomeEvent

    object OpenInbox : HomeEvent

    object ScannerClick : HomeEvent

    object OpenWallet : HomeEvent

    object AddCardClick : HomeEvent

    /**
     * analyticReferrer has a default, so an event can be built from the service alone.
     */
    data class ServiceIconClicked(
        val service: Service,
        val analyticReferrer: String = ""
    ) : HomeEvent

    data class ServiceIconLongClicked(
        val view: View,
        val service: Service
    ) : HomeEvent

    data class ToolbarScannerIconClicked(
        val isDarkTheme: Boolean
    ) : HomeEvent

    object ToolbarMenuClick : HomeEvent

    data class TransactionClicked(
        val transaction: RecentTransaction,
        val isDarkTheme: Boolean
    ) : HomeEvent

    data class TransactionLongClicked(
        val id: Long
    ) : HomeEvent

    data class TransactionRemoved(
        val id: Long
    ) : HomeEvent

    data class UpdateApplicationClicked(
        val update: UpdateNotice
    ) : HomeEvent

    object ErrorRetry : HomeEvent

    data class UpdateNoticeRemoved(
        val update: UpdateNotice
    ) : HomeEvent

    data class WidgetClicked(
        val widget: Widget,
        val position: Int,
        val count: Int
    ) : HomeEvent

    data class WidgetRemoved(
        val widget: Widget,
        val position: Int,
        val count: Int
    ) : HomeEvent

    object DismissEvent : HomeEvent

    data class ApShopClicked(val shop: ApShop) : HomeEvent

    object ShowAllClick : HomeEvent

    data class ActionClicked(val action: String) : HomeEvent

    // Manage Banners
    data class BannerClicked(
        val banner: Banner2,
        val bannerIndex: Int,
        val isWebengageBanner: Boolean,
        val slider: Boolean
    ) : HomeEvent

    data class BannerViewed(
        val banner: Banner2,
        val index: Int,
        val slider:Boolean
    ) : HomeEvent

    data class BannerNotViewed(
        val banner: Banner2,
        val duration: Long
    ) : HomeEvent

    object ClickEvent : HomeEvent

    object DismissEvent2 : HomeEvent
}
