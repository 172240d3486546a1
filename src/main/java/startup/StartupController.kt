/*
 * Runs the startup tasks obtained from ServiceLocator in order: the init task with forceStart,
 * then the preload cleanup, then the post reset, all inside one coroutine launched on the provided
 * scope.
 */
package startup

import android.content.Context
import callback.Command
import obmemex.usecase.FlagSuspendB
import obmemex.usecase.SuspendCleanup
import obmemex.usecase.SuspendReset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.locator.ServiceLocator

internal class StartupController(ctx : Context, private val forceStart : Boolean) : Command {

    interface Dependencies {
        val initTask : FlagSuspendB
        val preloadTask : SuspendCleanup
        val postTask : SuspendReset
        val scope : CoroutineScope
    }

    private var preloadTask : SuspendCleanup?
    private var postTask : SuspendReset?
    private var initTask : FlagSuspendB?
    private var scope : CoroutineScope?

    init {
        // Dependencies are resolved at construction, so the locator must be ready before this
        // controller is created.
        val deps = ServiceLocator.get(ctx, Dependencies :: class.java)
        initTask = deps.initTask
        preloadTask = deps.preloadTask
        postTask = deps.postTask
        scope = deps.scope
    }

    override fun run() {
        // A null scope launches nothing; each suspend step finishes before the next begins.
        scope?.launch {
            // INIT
            initTask?.suspendFlagB(forceStart)
            // PRELOAD
            preloadTask?.cleanup()
            // POST
            postTask?.reset()
        }
    }
}
