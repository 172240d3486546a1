/*
 * Runs JavaScript through the Rhino engine in interpreted mode. load only compiles a script to
 * check it. play and playWithCallback each start a new thread that evaluates the script, calls one
 * named function and posts a non-null result to the listener on the main thread. Both play paths
 * share the companion helpers and this instance's main-thread Handler. playWithCallback also
 * installs an uncaught-exception handler, so a Rhino error rethrown by its helper reaches the
 * Action callback on the main thread.
 */
package app.js.runner

import android.os.Handler
import android.os.Looper
import app.logging.AppLogger
import org.mozilla.javascript.Context
import org.mozilla.javascript.Function
import org.mozilla.javascript.RhinoException
import org.mozilla.javascript.Script
import org.mozilla.javascript.Scriptable

class RhinoJsRunner : MediaManager {

    /**
     * Bound to the main looper, so both helpers run listener and exception callbacks on the main
     * thread, whichever worker thread finished.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    init {
        // Enters a context on the constructing thread and leaves it entered. release exits a
        // context on whatever thread calls it.
        Context.enter().optimizationLevel = -1
    }

    /**
     * Returns true only when compileString yields a script, and the script is never run. Compile
     * errors are logged and give false.
     */
    override suspend fun load(script: String, scriptName: String): Boolean {
        return try {
            val cx = Context.enter()
            cx.optimizationLevel = -1
            val scr: Script? = cx.compileString(script, scriptName, 1, null)
            scr != null
        } catch (e: Exception) {
            AppLogger.logException(e)
            false
        } finally {
            Context.exit()
        }
    }

    override fun play(
        script: String,
        scriptName: String,
        functionName: String,
        callback: MediaManager.ResultListener,
        vararg args: Any
    ) {
        val runner = this

        // Nothing waits for this thread. If the function is missing, fails or returns null, the
        // callback is never called.
        Thread {
            runJsFunction(args, script, scriptName, functionName, runner, callback)
        }.start()
    }

    override fun playWithCallback(
        script: String,
        scriptName: String,
        functionName: String,
        callback: MediaManager.ResultListener,
        excCallback: MediaManager.Action,
        vararg args: Any
    ) {
        val runner = this
        val handler: Thread.UncaughtExceptionHandler? = Thread.UncaughtExceptionHandler { th, ex ->
            onUncaughtException(runner, excCallback, th, ex)
        }

        val thread = Thread {
            runJsFunctionWithException(args, script, scriptName, functionName, runner, callback)
        }

        // Set before start, so even the thread's first failure goes to excCallback.
        thread.uncaughtExceptionHandler = handler
        thread.start()
    }

    override fun release() {
        Context.exit()
    }

    companion object {
        fun runJsFunction(
            args: Array<out Any>,
            script: String,
            scriptName: String,
            functionName: String,
            runner: RhinoJsRunner,
            callback: MediaManager.ResultListener
        ) {
            val arg = args.copyOf()
            val ctx = Context.enter()
            ctx.optimizationLevel = -1
            // A fresh scope is built for each call, so globals from earlier runs are not visible
            // here.
            val scope = ctx.initStandardObjects()
            ctx.evaluateString(scope, script, scriptName, 1, null)
            // A name the script does not define yields no Function and takes the else branch.
            val fObj = scope.get(functionName, scope)
            var result: Any? = null
            if (fObj is Function) {
                try {
                    // a null result fails the cast and is reported like a type mismatch
                    result = fObj.call(ctx, scope, scope, arg) as Any
                } catch (e: Exception) {
                    AppLogger.logInfo("the return type of $functionName does not match the required return type, error message: ${e.message}")
                }
            } else {
                AppLogger.logInfo("can't find function with name $functionName")
            }

            result?.let {
                runner.mainHandler.post {
                    callback.onResult(it)
                }
            }

            Context.exit()
        }

        fun onUncaughtException(
            runner: RhinoJsRunner,
            excCallback: MediaManager.Action,
            th: Thread?,
            ex: Throwable?
        ) {
            runner.mainHandler.post {
                excCallback.run()
            }
        }

        fun runJsFunctionWithException(
            args: Array<out Any>,
            script: String,
            scriptName: String,
            functionName: String,
            runner: RhinoJsRunner,
            callback: MediaManager.ResultListener
        ) {
            val arg = args.copyOf()
            val ctx = Context.enter()
            ctx.optimizationLevel = -1
            val scope = ctx.initStandardObjects()
            ctx.evaluateString(scope, script, scriptName, 1, null)
            val fObj = scope.get(functionName, scope)
            var result: Any? = null
            if (fObj is Function) {
                try {
                    // a null result fails the cast and is reported like a type mismatch
                    result = fObj.call(ctx, scope, scope, arg) as Any
                } catch (e: Exception) {
                    // Script errors exit the context and are rethrown, so the thread's
                    // uncaught-exception handler runs excCallback. Other exceptions, such as a
                    // null result failing the cast, are only logged.
                    if (e is RhinoException) {
                        Context.exit()
                        throw e
                    }
                    AppLogger.logInfo("the return type of $functionName does not match the required return type, error message: ${e.message}")
                }
            } else {
                AppLogger.logInfo("can't find function with name $functionName")
            }

            result?.let {
                runner.mainHandler.post {
                    callback.onResult(it)
                }
            }

            Context.exit()
        }
    }
}
