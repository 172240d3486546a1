/*
 * Fetches the update notice through a flag-taking use case and writes it into either the drawer
 * state or the home state, and also handles dismissal and opening the browser. Both fetch paths
 * cast the use case result to ApiResult<UpdateNotice> and branch on Success or Failure. Shown,
 * click and close events all go through reportAnalyticEvent. It builds its parameters from the
 * notice's version, currentVersion and the distribution code. The caller owns the state flows and
 * the event channel and passes them into each method.
 */
package ads.banner

import app.DatabaseSpec
import app.autoupdate.UpdateNotice
import app.dashboard.drawer.DrawerUiState
import app.dashboard4.FlagSetter
import app.dashboard4.IntCallback
import app.dashboard4.StringCallbackAlt
import app.dashboard6.HomeUiState
import app.lifecycle.Logger2
import app.lifecycle2.ApiResult
import dashboard.model.DrawerUpdateApp as DrawerUpdate
import dashboard.model.UpdateNoticeState
import ir.welvotra.android.dashboard.core.AnalyticUpdateEventParams
import ir.welvotra.android.dashboard.core.DashboardAnalytics
import ir.welvotra.android.dashboard.core.parseVersionCode
import ir.welvotra.android.dashboard.presentation.home.HomeAction
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Manages the "app update available" notice shown on both the Drawer and Home screens.
 */
@Suppress("TooManyFunctions")
class UpdateNoticeViewModel(
    private val getNewUpdateNoticeUseCase: FlagSetter,
    private val dismissNewUpdateNoticeUseCase: StringCallbackAlt,
    private val getDistributionCodeUseCase: IntCallback,
    private val appConfig: DatabaseSpec,
) {

    /**
     * Fetches the current update notice and populates [DrawerUiState.updateApp].
     */
    suspend fun checkForUpdateNotice(
        state: MutableStateFlow<DrawerUiState>,
    ) {
        // The drawer path passes true to the use case and the home path passes false; on success
        // the drawer always gets hasUpdate = true, along with the notice's currentVersion and url.
        when (val response = getNewUpdateNoticeUseCase.apply(true) as ApiResult<UpdateNotice>) {
            is ApiResult.Success -> {
                val i = response.value
                state.update {
                    it.copy(
                        updateApp = DrawerUpdate(
                            hasUpdate = true,
                            currentVersion = i.currentVersion,
                            url = i.url,
                        )
                    )
                }
            }
            is ApiResult.Failure<*> -> {
                // On failure the drawer still gets an entry, holding only the app's own version
                // from appConfig, and every other DrawerUpdate field keeps its default.
                state.update {
                    it.copy(updateApp = DrawerUpdate(currentVersion = appConfig.version))
                }
            }
        }
    }

    /**
     * Fetches the notice and writes into [HomeUiState.updateState].
     */
    suspend fun refreshUpdateState(
        state: MutableStateFlow<HomeUiState>,
    ) {
        // A failure leaves updateState untouched and records no analytics event.
        when (val response = getNewUpdateNoticeUseCase.apply(false) as ApiResult<UpdateNotice>) {
            is ApiResult.Success -> {
                val i = response.value
                state.update { it.copy(updateState = UpdateNoticeState(updateNotice = i)) }
                // The shown event is tracked only after the notice has been written into the home
                // state.
                i.trackUpdateShown()
            }
            is ApiResult.Failure<*> -> Unit
        }
    }

    /**
     * Opens the update URL in an external browser.
     */
    suspend fun emitUpdateEvent(
        updateNotice: UpdateNotice,
        uiEventChannel: Channel<HomeAction>,
    ) {
        // The click is tracked before send, and send suspends until the channel accepts the
        // action.
        updateNotice.trackUpdateClick()
        uiEventChannel.send(HomeAction.OpenExternalBrowser(updateNotice.url))
    }

    /**
     * Dismisses the update notice and passes its version to the dismiss use case.
     */
    fun dismissUpdateNotice(
        update: UpdateNotice,
        uiState: MutableStateFlow<HomeUiState>,
    ) {
        // Replacing updateState with a fresh dismissed state drops the notice object; the dismiss
        // use case then receives version, not currentVersion.
        uiState.update { it.copy(updateState = UpdateNoticeState(dismissed = true)) }
        update.trackUpdateClose()
        dismissNewUpdateNoticeUseCase(update.version)
    }

    // Analytics

    @Suppress("TooGenericExceptionCaught")
    private fun UpdateNotice.reportAnalyticEvent(
        track: (AnalyticUpdateEventParams) -> Unit,
    ) {
        // version maps to the user's installed version and currentVersion to the destination
        // version.
        try {
            val params = AnalyticUpdateEventParams(
                userVersionCode = version.parseVersionCode(),
                userVersionName = version,
                destinationVersionCode = currentVersion.parseVersionCode(),
                destinationVersionName = currentVersion,
                distribution = getDistributionCodeUseCase.invoke(),
            )
            track(params)
        } catch (ex: Exception) {
            Logger2.logException(ex)
        }
    }

    private fun UpdateNotice.trackUpdateClose() {
        reportAnalyticEvent { DashboardAnalytics.onAnalyticUpdateClose(it) }
    }

    private fun UpdateNotice.trackUpdateClick() {
        reportAnalyticEvent { DashboardAnalytics.onAnalyticUpdateUpdateClicked(it) }
    }

    private fun UpdateNotice.trackUpdateShown() {
        reportAnalyticEvent { DashboardAnalytics.onAnalyticUpdateShown(it) }
    }
}
