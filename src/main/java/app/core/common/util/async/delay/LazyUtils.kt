package app.core.common.util.async.delay

import android.os.Handler
import android.os.Looper
import app.core.main.mvp.BasePresenter

/**
 * Runs a presenter's task on the main thread after a delay, only if the presenter's screen is still
 * attached by then.
 */
object LazyUtils {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun schedule(owner: BasePresenter<*>, delayMillis: Long, task: Runnable) {
        handler.postDelayed({ if (owner.isViewAttached) task.run() }, delayMillis)
    }
}
