package app.message.box

import app.events.MessageBuilder
import java.util.Collections
import messagerepository.MessagePluginRepository
import java.util.LinkedList

class PluginRegistryImpl : MessagePluginRepository {

    /**
     * Keeps registration order and allows the same plugin to be registered twice.
     */
    private val plugins = Collections.synchronizedList(LinkedList<MessageBuilder>())

    override fun getPlugins(): List<MessageBuilder> {
        // Snapshot copy so callers can iterate without holding the list's lock.
        return ArrayList(plugins)
    }

    override fun registerPlugin(plugin: MessageBuilder) {
        plugins.add(plugin)
    }

}
