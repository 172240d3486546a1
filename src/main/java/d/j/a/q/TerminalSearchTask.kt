package d.j.a.q

import android.os.Handler
import android.os.Looper
import com.cyvirel.app.models.persistent.busticket.Terminal
import ir.welvotra.android.bus.data.remote.entity.TerminalSearchResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import result.Result2
import usecase.TerminalsUseCase

/**
 * Finds the older bus search form's terminals again by their codes: one bus terminal search (op 480)
 * per code, on the IO dispatcher (the request service blocks its caller), the row with that code
 * taken. The pair reaches the listener on the main thread; a failed search reaches onFailure with
 * the server's message instead. A cancelled task reports nothing.
 */
class TerminalSearchTask(
    private val useCase: TerminalsUseCase,
    private val listener: Listener?,
    private val onFailure: (String?) -> Unit
) {

    /** Told the terminals found for the form's origin and destination (null when a code is unknown). */
    interface Listener {
        fun onTerminalsSelected(origin: Terminal?, destination: Terminal?)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var job: Job? = null
    @Volatile
    private var cancelled = false

    fun execute(originCode: String?, destinationCode: String?) {
        job = CoroutineScope(Dispatchers.IO).launch {
            val origin = find(originCode)
            val destination = if (origin.second == null) find(destinationCode) else Pair(null, origin.second)
            handler.post {
                if (cancelled) return@post
                val failure = destination.second
                if (failure != null) onFailure(failure.ifEmpty { null })
                else listener?.onTerminalsSelected(origin.first, destination.first)
            }
        }
    }

    fun cancel() {
        cancelled = true
        job?.cancel()
    }

    /** The terminal of the code (first) or the failure's message, "" when it has none (second). */
    private suspend fun find(code: String?): Pair<Terminal?, String?> {
        if (code.isNullOrEmpty()) return Pair(null, null)
        return when (val result = useCase(0, PAGE_SIZE, code, null, null)) {
            is Result2.Success<*> -> {
                val server = (result.value as TerminalSearchResponse?)?.terminals.orEmpty()
                    .firstOrNull { it.iata == code }
                Pair(server?.let {
                    Terminal().apply {
                        iata = it.iata
                        nameFa = it.nameFa
                        nameEn = it.nameEn
                        cityFa = it.cityFa
                        cityEn = it.cityEn
                        cityId = it.cityEn ?: it.cityFa
                    }
                }, null)
            }
            is Result2.Failure<*> -> Pair(null, (result.value as String?) ?: "")
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
