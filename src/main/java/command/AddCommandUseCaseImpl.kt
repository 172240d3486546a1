/*
 * Passes each accepted command to the store's insertIfAbsent under its id and returns the store's
 * result.
 */
package command

import callback.Command
import store.timed.TimedItemStore

class AddCommandUseCaseImpl(private val commandRepository: TimedItemStore): ValueFilter {
    override fun accept(id: Long, command: Command): Boolean {
        return commandRepository.insertIfAbsent(id, command)
    }

}
