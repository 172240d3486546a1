/*
 * Holds the command store but declares no members of its own.
 */
package command

import store.timed.TimedItemStore

class CommandQueryUseCaseImpl(private val commandRepository: TimedItemStore): CommandQueryUseCase {



}
