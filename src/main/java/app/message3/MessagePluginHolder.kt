/*
 * Wraps a message plugin repository as an UnregisterMessagePluginUseCase and adds no members of
 * its own.
 */
package app.message3

import messagerepository.MessagePluginRepository

class MessagePluginHolder(private val messagePluginRepository: MessagePluginRepository) : UnregisterMessagePluginUseCase {
}
