package app.action

/**
 * A deferred piece of work, run by execute.
 */
interface Command {
    fun execute()
}
