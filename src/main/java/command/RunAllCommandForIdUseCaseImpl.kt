/*
 * Fetches every stored item for an id and runs each one after casting it to Command; a non-Command
 * item throws.
 */
package command

import callback.Command
import store.timed.TimedItemStore

class RunAllCommandForIdUseCaseImpl(private val commandRepository: TimedItemStore): TimeCallback {
    override fun onTick(id: Long) {
        commandRepository.listForId(id).forEach {
            (it as Command).run()
        }
    }

}
