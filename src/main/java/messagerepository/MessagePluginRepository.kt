package messagerepository

import app.events.MessageBuilder

/**
 * The registry of message parsers.
 */
interface MessagePluginRepository {
    fun getPlugins(): List<MessageBuilder>

    fun registerPlugin(plugin: MessageBuilder)
}
