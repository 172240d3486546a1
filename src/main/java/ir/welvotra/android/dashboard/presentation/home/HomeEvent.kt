/*
 * Defines the closed set of inputs the home screen can raise, each one an object or data class
 * implementing the sealed interface HomeEvent. Actions without parameters are singleton objects
 * with no state. Events that need context, such as positions, counts, flags or model items, are
 * data classes compared by value. A `when` over HomeEvent used as an expression must cover every
 * subtype or add an else branch, so adding a subtype here forces every such handler to change.
 */
package ir.welvotra.android.dashboard.presentation.home

import android.content.Intent
import android.view.View
import dashboard.model.BannerItem
import ir.welvotra.android.core.inbox.domain.model.Widget
import ir.welvotra.android.dashboard.domain.model.ApShop
import ir.welvotra.android.dashboard.domain.model.RecentTransaction
import ir.welvotra.android.dashboard.domain.model.Service
import app.autoupdate.UpdateNotice

/**
 * Sealed, so every direct implementation must sit in this package and module, and the compiler
 * knows the full list when checking a `when`.
 */
sealed interface HomeEvent {
    data class ScreenResumed(
        val intent: Intent?
    ) : HomeEvent

    data class ConnectivityChanged(
        val connected: Boolean
    ) : HomeEvent

    data class ProcessOnBoarding(
        val shouldShowMarketUpdateDialog: Boolean,
        val shouldShowMarketAutoUpdateDialog: Boolean
    ) : HomeEvent

    /**
     * BannerEvent and WidgetEvent have the same shape: the item, a current and a last position, a
     * total count and an rtl flag.
     */
    data class BannerEvent(
        val banner: BannerItem,
        val currentBannerPosition: Int,
        val lastBannerPosition: Int,
        val count: Int,
        val rtl: Boolean
    ) : HomeEvent

    data class HomeScreenShown(
        val darkMode: Boolean,
        val design: Int
    ) : HomeEvent

    data class TrackEvent(
        val text: String
    ) : HomeEvent

    /**
     * As an object, every reference is the same instance with no fields, so a receiver can only
     * tell it apart by its type.
     */
    object HomeScreenOpened : HomeEvent

    data class WidgetEvent(
        val widget: Widget,
        val currentWidgetPosition: Int,
        val lastWidgetPosition: Int,
        val count: Int,
        val rtl: Boolean
    ) : HomeEvent

    data class ViewWidget(
        val widget: Widget,
        val position: Int,
        val count: Int
    ) : HomeEvent

    object RefreshAll : HomeEvent

    object OpenInbox : HomeEvent

    object ScannerClick : HomeEvent

    object OpenWallet : HomeEvent

    object AddCardClick : HomeEvent

    /**
     * place is nullable but defaults to a non-null value, so a caller that leaves it out and a
     * caller that passes null give a receiver two different cases.
     */
    data class ServiceSelected(
        val service: Service,
        val place: String? = ""
    ) : HomeEvent

    /**
     * Because this is a data class, equals, hashCode and toString include the View, and the View
     * stays referenced while the event is kept.
     */
    data class ShowServiceActions(
        val view: View,
        val service: Service
    ) : HomeEvent

    data class ToolbarScannerIconClicked(
        val isDarkTheme: Boolean
    ) : HomeEvent

    object ToolbarMenuClick : HomeEvent

    data class TransactionClick(
        val transaction: RecentTransaction,
        val shouldLog: Boolean
    ) : HomeEvent

    data class AmountClick(
        val id: Long
    ) : HomeEvent

    data class RemoveRecentTransaction(
        val id: Long
    ) : HomeEvent

    data class UpdateStatusEvent(
        val notice: UpdateNotice
    ) : HomeEvent

    object ErrorRetry : HomeEvent

    data class UpdateDataEvent(
        val notice: UpdateNotice
    ) : HomeEvent

    data class WidgetClick(
        val widget: Widget,
        val position: Int,
        val count: Int
    ) : HomeEvent

    data class WidgetDismiss(
        val widget: Widget,
        val position: Int,
        val count: Int
    ) : HomeEvent

    object DismissEvent : HomeEvent

    data class ShopDetailClick(val shop: ApShop) : HomeEvent

    object ShowAllClick : HomeEvent

    data class ActionClicked(val action: String) : HomeEvent

    // Manage Banners
    data class BannerClickEvent(
        val banner: BannerItem,
        val bannerIndex: Int,
        val isWebengageBanner: Boolean,
        val slider: Boolean
    ) : HomeEvent

    data class BannerViewEvent(
        val banner: BannerItem,
        val index: Int,
        val slider:Boolean
    ) : HomeEvent

    data class BannerTimerEvent(
        val banner: BannerItem,
        val duration: Long
    ) : HomeEvent

    object ClickEvent : HomeEvent

    object DismissEvent2 : HomeEvent

    object RecentTransactionsRefresh : HomeEvent

    object ColumnCountRequest : HomeEvent

    object Home : HomeEvent

    data class WalletBalanceClick(val isDark: Boolean) : HomeEvent

    object BotBannerShown : HomeEvent

    object SyncLocation : HomeEvent

    object SendLocation : HomeEvent

    object GpsSheetDismissed : HomeEvent

    /**
     * The two flags are independent, so all four combinations of refresh and silent can be
     * expressed.
     */
    data class RefreshState(val refresh: Boolean, val silent: Boolean) : HomeEvent

    object ClearCacheClick : HomeEvent

    data class TextSubmit(val message: String) : HomeEvent

    object ClearFavoriteCache : HomeEvent

    object ReloadProfile : HomeEvent

    object ScreenStopped : HomeEvent

    object SearchClicked : HomeEvent
}
