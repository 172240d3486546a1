package manager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * How long an incoming call rings: [start] gives false while it rings and true once the time is up.
 */
class VoipRingtoneTimerManager(private val ringMillis: Long = RING_MILLIS) {

    private val scope = CoroutineScope(Dispatchers.Default)
    private var job: Job? = null

    /** Starts the time again; an earlier timer is cancelled. */
    @Synchronized
    fun start(): StateFlow<Boolean> {
        cancel()
        val finished = MutableStateFlow(false)
        job = scope.launch {
            delay(ringMillis)
            finished.value = true
        }
        return finished
    }

    /** Stops the timer; its flow stays false. */
    @Synchronized
    fun cancel() {
        job?.cancel()
        job = null
    }

    companion object {
        /** One minute, as long as an outgoing call waits for an answer. */
        const val RING_MILLIS = 60_000L
    }
}
