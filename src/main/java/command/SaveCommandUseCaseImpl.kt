/*
 * Passes each consumed command to the store's replace under its id.
 */
package command

import callback.Command
import store.timed.TimedItemStore

class SaveCommandUseCaseImpl(private val commandRepository: TimedItemStore): ValueSink {
    override fun consume(id: Long, command: Command) {
        commandRepository.replace(id, command)
    }
}
