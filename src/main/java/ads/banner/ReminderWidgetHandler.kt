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
            val widgets = getReminderWidgetUseCase.reset()

            // An empty result returns early, so widgets already in the state stay shown instead of
            // being cleared.
            if (widgets.isEmpty()) {
                return@withContext
            }

            uiState.update { it.copy(widgets = widgets) }
        }

    }

    suspend fun handleClickAction(event: HomeEvent.ReminderWidgetClicked, actionChannel: Channel<HomeAction>) {
        val widget = event.widget

        withContext(dispatcher) {
            clickReminderWidgetUseCase.save(widget)
        }

        // send suspends until the channel takes the action, so the click is tracked only after it
        // is saved and its action queued.
        actionChannel.send(HomeAction.HandleMessage(widget.cta))
        DashboardAnalytics.trackReminderClicked(
            widget,
            event.closeType,
            event.index
        )
    }

    suspend fun dismissWidget(event: HomeEvent.ReminderWidgetClosed, uiState: MutableStateFlow<HomeUiState>) {
        val widget = event.widget

        withContext(dispatcher) {
            closeReminderWidgetUseCase.remove(widget)

            // Short pause before the widget is dropped from the state
            delay(300.milliseconds)

            // If the coroutine is cancelled during the delay, the widget is already removed from
            // the store but stays in the state, and no dismissal is tracked.
            uiState.update { currentWidget ->
                val currentWidgets = currentWidget.widgets.filter { it.uniqueId != widget.uniqueId }
                currentWidget.copy(widgets = currentWidgets)
            }
        }

        DashboardAnalytics.trackReminderDismissed(
            widget,
            event.closeType,
            event.index
        )
    }

    fun trackEvent(event: HomeEvent.ReminderWidgetSwiped) {
        DashboardAnalytics.trackReminderSwiped(
            event.index,
            event.itemCount,
            event.title,
            event.entityType,
            event.entityId
        )
    }

    suspend fun viewWidget(event: HomeEvent.ReminderWidgetViewed) {
        val widget = event.widget
        withContext(dispatcher) {
            viewReminderWidgetUseCase.update(widget)
        }

        DashboardAnalytics.trackReminderViewed(
            widget,
            event.closeType,
            event.index
        )
    }

}
