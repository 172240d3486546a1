package callback

/**
 * A piece of work registered with a TimerScheduler under an id; it runs when that id is fired.
 */
fun interface Command {
    fun run()
}
