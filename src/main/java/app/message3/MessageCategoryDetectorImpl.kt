package app.message3

import ir.welvotra.android.core.message.domain.model.MessageCategory
import messagerepository.MessagePluginRepository

class MessageCategoryDetectorImpl(private val messagePluginRepository: MessagePluginRepository):
    MapUploader {

    // Returns the category of the first plugin that accepts the params.
    override suspend fun uploadMap(params: Map<String, Any>): MessageCategory {
        // Plugin order matters: the first plugin that accepts wins, and later plugins are not
        // asked.
        messagePluginRepository.getPlugins().forEach { parser ->
            if (parser.parseMessage(params) == true) {
                return parser.getCategory()
            }
        }
        // Also returned when there are no plugins at all.
        return MessageCategory.UNKNOWN
    }
}
