/*
 * Implements TimerScheduler by forwarding each call, with its id and command, to one of the
 * injected use-case objects, and holds no state of its own.
 */
package app.command

import callback.Command
import command.CommandQueryUseCase
import command.TimeCallback
import command.TimeListener
import command.ValueFilter
import command.ValueListener
import command.ValueSink

class CommandRegistry (

    private val registerCommandUseCase: ValueSink,
    private val unregisterCommandUseCase: ValueListener,
    private val runAllCommandForIdUseCase: TimeCallback,
    private val releaseAllCommandForIdUseCase: TimeListener,
    private val getCommandsCountForIdUseCase: CommandQueryUseCase,
    private val checkCommandExistUseCase: ValueFilter

) : TimerScheduler {

    override fun schedule(id: Long, command: Command) {
        registerCommandUseCase.consume(id, command)
    }

    override fun cancel(id: Long) {
        runAllCommandForIdUseCase.onTick(id)
    }

    /**
     * The returned Boolean is whatever checkCommandExistUseCase.accept decides, and this method
     * registers nothing itself.
     */
    override fun scheduleIfAbsent(id: Long, command: Command): Boolean {
        return checkCommandExistUseCase.accept(id, command)
    }

    override fun reset(id: Long) {
        releaseAllCommandForIdUseCase.onTime(id)
    }

    /**
     * Rescheduling is a single call to unregisterCommandUseCase, with no separate register step
     * here.
     */
    override fun reschedule(id: Long, command: Command) {
        unregisterCommandUseCase.onValue(id, command)
    }

}
