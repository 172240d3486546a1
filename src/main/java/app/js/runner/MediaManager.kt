package app.js.runner

/**
 * Runs JS functions; results reach a ResultListener, and playWithCallback also runs an Action.
 */
interface MediaManager {

    fun play(jsFunction: String, args: String, action: String, listener: ResultListener, vararg toParse: Any)

    fun playWithCallback(jsFunction: String, args: String, action: String, listener: ResultListener, completion: Action, vararg toParse: Any)

    /** Loads [function] (a script) under the name [value]; true when it evaluated. */
    suspend fun load(function: String, value: String): Boolean

    fun release()

    fun interface Action {
        fun run()
    }

    fun interface ResultListener {
        fun onResult(res: Any)
    }
}
