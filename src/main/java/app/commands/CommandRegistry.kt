/*
 * Keeps a list of Commands for each Long key in a HashMap. replace creates a key's list on first
 * use and appends to it, so the same value can appear twice.
 */
package app.commands

import callback.Command
import store.timed.TimedItemStore
import java.util.LinkedList

class CommandRegistry : TimedItemStore {

    private val commandsByKey: MutableMap<Long, LinkedList<Command>> = HashMap()

    /**
     * Reports whether value is already listed under key, giving false for an unknown key; the map
     * itself is left unchanged.
     */
    override fun insertIfAbsent(key: Long, value: Command): Boolean {
        return commandsByKey[key]?.contains(value) ?: false
    }

    override fun listForId(id: Long): List<Command> {
        // Returns a copy, so callers cannot alter the stored list.
        return ArrayList(commandsByKey[id] ?: emptyList())
    }

    override fun replace(key: Long, value: Command) {
        if (!commandsByKey.containsKey(key)) {
            commandsByKey[key] = LinkedList()
        }
        commandsByKey[key]?.add(value)
    }

    override fun remove(key: Long) {
        commandsByKey.remove(key)
    }

    override fun update(key: Long, value: Command) {
        commandsByKey[key]?.remove(value)
    }
}
