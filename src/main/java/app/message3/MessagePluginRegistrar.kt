/*
 * Registers every MessageBuilder delivered to onEvent with the plugin repository, with no
 * filtering or duplicate check here.
 */
package app.message3

import app.events.MessageBuilder
import messagerepository.MessagePluginRepository

class MessagePluginRegistrar(private val messagePluginRepository: MessagePluginRepository) : EventListener {
    override fun onEvent(plugin: MessageBuilder) {
        messagePluginRepository.registerPlugin(plugin)
    }
}
