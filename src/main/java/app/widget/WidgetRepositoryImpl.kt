/*
 * Serves widgets either from local storage or from a remote refresh, choosing by a stored
 * last-call time and interval, and reports widget outcomes as events. On refresh, raw remote
 * strings go through the message dispatcher, become widgets and are synced to local storage.
 * getWidgets runs under a mutex, so two callers never refresh at the same time. A command
 * scheduled at construction sets the last-call time to zero, which sends the next getWidgets call
 * to the remote source.
 */
package app.widget

import callback.Command
import app.command.TimerScheduler
import app.event2.EventSender
import app.inbox.widget.SessionRepository
import app.lifecycle.Logger2
import app.lifecycle2.ApiResult
import app.logging.AppLogger
import app.message4.MessageDispatcher
import app.remote2.RemoteApi
import widgetdata.WidgetRepository
import cache.CacheConfigFactory
import callbacks.Outcome
import di.module.SettingsStore
import inbox2.entityToWidget
import inbox2.hasMessageBox
import inbox2.messageToWidget
import ir.welvotra.android.core.message.domain.model.Message
import inbox2.widgetToEntity
import ir.welvotra.android.core.inbox.data.local.entity.WidgetEntity
import ir.welvotra.android.core.inbox.domain.model.Widget
import java.lang.ref.WeakReference
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class WidgetRepositoryImpl(
    commandService: TimerScheduler,
    private val preference: SettingsStore,
    private val eventService: EventSender,
    private val messageService: MessageDispatcher,
    private val widgetLocalDataSource: SessionRepository,
    private val widgetRemoteDataSource: RemoteApi
) : WidgetRepository {

    /**
     * Makes each getWidgets call read widget_last_call, refresh and write the new time as one
     * step, so a second caller waits and then sees the updated time.
     */
    private val mutex = Mutex()

    init {
        // Command 8577 clears the last widget call time
        commandService.schedule(
            8577L,
            WeakCallback(this)
        )
    }

    /**
     * The local fetch runs only if the remote submit returns without throwing.
     */
    override suspend fun submitAndFetchByKey(id: String) {
        widgetRemoteDataSource.submit(id)
        widgetLocalDataSource.fetchByKey(id)
    }

    override suspend fun getWidgets(): List<Widget> = mutex.withLock {
        val lastWidgetCall = preference.getLong("widget_last_call", 0L)
        val interval = preference.getLong(
            "widget_call_interval",
            3600000L
        )

        // Example: with the default interval of 3600000 ms and a last call at time t, calls before
        // t + 3600000 read local entities. When the stored value is 0 (unset or reset), the remote
        // branch is taken.
        if (lastWidgetCall + interval > System.currentTimeMillis()) {
            // Less than interval
            widgetLocalDataSource.fetchConfig()
            (widgetLocalDataSource.load() as List<WidgetEntity>).map {
                it.entityToWidget(eventService.idGenerator::generate)
            }
        } else {
            // Greater than interval
            widgetLocalDataSource.refresh()

            // The remote pair holds raw strings and a timestamp, and both go to convertMessages. A
            // Failure returns an empty list and leaves widget_last_call unchanged, so the next
            // call tries the remote source again.
            when (val result = widgetRemoteDataSource.refresh() as ApiResult<Pair<List<String>, Long>>) {
                is ApiResult.Success -> {
                    // The time is saved before conversion, so even if conversion throws, later
                    // calls within the interval use local data.
                    preference.putLong(
                        "widget_last_call",
                        System.currentTimeMillis()
                    )
                    try {
                        val widgets = convertMessages(
                            result.value.first,
                            result.value.second,
                        )

                        // An empty result leaves the stored entities as they are instead of
                        // syncing an empty list.
                        if (widgets.isNotEmpty()) {
                            widgetLocalDataSource.syncItems(widgets.map { it.widgetToEntity() })
                        }

                        widgets
                    } catch (e: Exception) {
                        // The error goes to both loggers, and the caller gets an empty list rather
                        // than an exception.
                        Logger2.logException(e)
                        AppLogger.logException(e)
                        listOf()
                    }
                }

                is ApiResult.Failure<*> -> listOf()
            }
        }
    }

    override suspend fun sendOutcome(
        outcome: Outcome,
        widget: Widget
    ) {
        // The three outcomes share the same params and cache config and differ only in event code;
        // only Pending passes the widget's uniqueId.
        when (outcome) {
            Outcome.Pending -> eventService.send(
                "5-1",
                widget.buildEventParams(),
                CacheConfigFactory.createDefault(0L, 0, 0L, false, 15, null),
                widget.uniqueId
            )

            Outcome.Success -> eventService.send(
                "5-2",
                widget.buildEventParams(),
                CacheConfigFactory.createDefault(0L, 0, 0L, false, 15, null),
                null
            )

            Outcome.Failure -> eventService.send(
                "5-3",
                widget.buildEventParams(),
                CacheConfigFactory.createDefault(0L, 0, 0L, false, 15, null),
                null
            )
        }
    }

    /**
     * Raw strings that sendText maps to null are skipped, and output keeps input order. If
     * resending a message with a box throws, the error is only logged and the widget is still
     * added.
     */
    private suspend fun convertMessages(list: List<String>, timestamp: Long): List<Widget> {
        val widgets = mutableListOf<Widget>()

        list.forEach { raw ->
            val message = (messageService.sendText(raw) as Message?)?.also { message ->
                try {
                    if (message.hasMessageBox()) {
                        messageService.resend(raw)
                    }
                } catch (e: Exception) {
                    Logger2.logException(e)
                }
            }?.messageToWidget(timestamp, eventService.idGenerator::generate)

            message?.let { widgets.add(it) }
        }

        return widgets
    }

    private fun Widget.buildEventParams(): Map<String, Any> = mapOf(
        "wid" to id,
        "ms" to responseTime
    )

    /**
     * Zero makes the interval check fail for any realistic interval, so the next getWidgets call
     * goes remote.
     */
    private fun resetLastCall() { preference.putLong("widget_last_call", 0L) }

    class WeakCallback(widgetRepository: WidgetRepositoryImpl) : Command {

        /**
         * Held weakly so the scheduled command does not keep the repository alive. Once it is
         * collected, run does nothing.
         */
        private val ref = WeakReference(widgetRepository)

        override fun run() { ref.get()?.resetLastCall() }
    }
}
