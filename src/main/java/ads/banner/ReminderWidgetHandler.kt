/*
 * Connects home-screen reminder widget events to four injected collaborators, running each
 * collaborator call on the injected dispatcher and then recording analytics. The widget list lives
 * in a MutableStateFlow owned by the caller and passed into refreshWidgets and dismissWidget,
 * which change it only through update. Click results leave through a caller-supplied channel
 * rather than through state.
 */
package ads.banner

import app.dashboard4.SuspendReset
import app.dashboard4.WidgetRemover
import app.dashboard4.WidgetSaver
import app.dashboard4.WidgetUpdater2
import app.dashboard6.HomeUiState
import ir.welvotra.android.core.inbox.domain.model.Widget
import ir.welvotra.android.dashboard.core.DashboardAnalytics
import ir.welvotra.android.dashboard.presentation.home.HomeAction
import ir.welvotra.android.dashboard.presentation.home.HomeEvent
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class ReminderWidgetHandler(
    private val getReminderWidgetUseCase: SuspendReset,
    private val closeReminderWidgetUseCase: WidgetRemover,
    private val clickReminderWidgetUseCase: WidgetSaver,
    private val viewReminderWidgetUseCase: WidgetUpdater2,
    private val dispatcher: CoroutineDispatcher
) {

    suspend fun refreshWidgets(uiState: MutableStateFlow<HomeUiState>) {
        withContext(dispatcher) {
            @Suppress("UNCHECKED_CAST")
            val widgets = getReminderWidgetUseCase.reset() as List<Widget>

            // An empty result returns early, so the state keeps the widgets it already had instead
            // of being cleared.
            if (widgets.isEmpty()) {
                return@withContext
            }

            uiState.update { it.copy(widgets = widgets) }
        }

    }

    suspend fun handleClickAction(event: HomeEvent.WidgetClick, actionChannel: Channel<HomeAction>) {
        val widget = event.widget

        withContext(dispatcher) {
            clickReminderWidgetUseCase.save(widget)
        }

        // send can suspend until the channel accepts the action, so the click is tracked only
        // after the message action has been handed over.
        actionChannel.send(HomeAction.HandleMessage(widget.cta))
        DashboardAnalytics.trackReminderClicked(
            widget,
            event.position,
            event.count
        )
    }

    suspend fun dismissWidget(event: HomeEvent.WidgetDismiss, uiState: MutableStateFlow<HomeUiState>) {
        val widget = event.widget

        withContext(dispatcher) {
            closeReminderWidgetUseCase.remove(widget)

            // Short pause before the widget is dropped from the state
            delay(300.milliseconds)

            // The filter runs after the pause, on the state at that moment. It drops every widget
            // sharing the dismissed uniqueId, and leaves the list as it was if none matches.
            uiState.update { currentWidget ->
                val currentWidgets = currentWidget.widgets.filter { it.uniqueId != widget.uniqueId }
                currentWidget.copy(widgets = currentWidgets)
            }
        }

        DashboardAnalytics.trackReminderDismissed(
            widget,
            event.position,
            event.count
        )
    }

    /**
     * Only records the swipe from the last position to the current one, without touching state or
     * the dispatcher.
     */
    fun trackEvent(event: HomeEvent.WidgetEvent) {
        DashboardAnalytics.trackReminderSwiped(
            event.widget,
            event.lastWidgetPosition,
            event.currentWidgetPosition,
            event.rtl,
            event.count
        )
    }

    suspend fun viewWidget(event: HomeEvent.ViewWidget) {
        val widget = event.widget
        withContext(dispatcher) {
            viewReminderWidgetUseCase.update(widget)
        }

        // Tracking follows update, so if update throws, the view is not tracked.
        DashboardAnalytics.trackReminderShown(
            widget,
            event.position,
            event.count
        )
    }

}
