/*
 * When an id's time fires, this runs that id's commands through the callback first and then
 * removes the id from the store.
 */
package command

import store.timed.TimedItemStore

class RemoveCommandsForIdUseCaseImpl(private val commandRepository: TimedItemStore, private val runAllCommandForIdUseCase: TimeCallback): TimeListener {
    override fun onTime(id: Long) {
        runAllCommandForIdUseCase.onTick(id)
        commandRepository.remove(id)
    }

}
