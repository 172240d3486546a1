/*
 * For each value callback, passes the id and command to the store's update.
 */
package command

import callback.Command
import store.timed.TimedItemStore

class DeleteCommandUseCaseImpl(private val commandRepository: TimedItemStore): ValueListener {
    override fun onValue(id: Long, command: Command) {
        commandRepository.update(id, command)
    }
}
