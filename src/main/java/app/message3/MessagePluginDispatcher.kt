/*
 * Handles an incoming payload map in a fixed order: it saves the map, rejects it when UriMatcher
 * reports it expired, then offers it to the repository's plugins in list order. The result is
 * false when the payload is expired or when no plugin accepts it.
 */
package app.message3

import android.content.Context
import app.messaging.UriMatcher
import ir.welvotra.android.core.message.domain.model.SourceType
import messagerepository.MessagePluginRepository

class MessagePluginDispatcher(private val messagePluginRepository: MessagePluginRepository, private val checkMessageBoxUseCase: MapSaver) : PayloadParser {
    override suspend fun parsePayload(query: Map<String, Any?>, context: Context, sourceType: SourceType, allowed: Boolean) : Boolean {
        // Saving comes first, so even expired or unclaimed payloads are stored.
        checkMessageBoxUseCase.saveMap(query)
        if(UriMatcher.isExpired(query)){
            return  false
        }
        val plugins = messagePluginRepository.getPlugins()
        // The first plugin that accepts the payload builds the message
        plugins.forEach { plugin ->
            if(plugin.parseMessage(query) == true){
                return plugin.buildMessage(query, context, sourceType, allowed) as Boolean
            }
        }
        return  false
    }
}
