/*
 * Lists every action the home screen can dispatch as one sealed interface, so a when over
 * HomeAction can be checked for exhaustiveness. Singleton objects carry no data, while data
 * classes carry the id, URL, message, notification or state that the action needs.
 */
package ir.welvotra.android.dashboard.presentation.home

import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.core.notification.domain.model.PushNotification
import ir.welvotra.android.dashboard.domain.model.Service
import dashboard.model.AnnouncementState

sealed interface HomeAction {
    object Dismiss : HomeAction
    object Refresh : HomeAction
    object ClearCache : HomeAction
    data class DispatchServiceAction(val service: Service) : HomeAction
    data class RepeatTransaction(val id: Long) : HomeAction
    data class StoreTheme(val themeType: Int) : HomeAction
    data class ShowDashboardError(val errorMessage: String) : HomeAction
    data class ShowDeleteTransactionDialog(val id: Long) : HomeAction
    data class OpenInternalBrowser(val url: String) : HomeAction
    data class OpenExternalBrowser(val url: String) : HomeAction
    data class OpenCategory(val categorySyncId: String) : HomeAction
    /**
     * Only message is required. fair defaults to true and source defaults to SourceType.DEEP_LINK,
     * so a call with just the text carries DEEP_LINK as its source.
     */
    data class HandleMessage(
        val message: String,
        val fair: Boolean = true,
        val source: SourceType = SourceType.DEEP_LINK
    ) : HomeAction

    data class HandlePushNotification(val notification: PushNotification) : HomeAction
    data class ShowOnBoarding(val state: AnnouncementState) : HomeAction
    object ScrollToTop : HomeAction
    object OpenSearch : HomeAction
    /**
     * Carries a raw Int code with no type of its own, so any integer is accepted here.
     */
    data class ProcessAction(val action: Int) : HomeAction
}
