package app.message3

import messagedata.MessageBoxRepository

class ProcessMessagesImpl(private val messageBoxRepository: MessageBoxRepository,
                          private val parseMessageUseCase: StringCache,
                          private val checkMessageBoxUseCase: MapSaver): SessionReset {
    override suspend fun resetSession() {
        // Each raw message is parsed and handed to the box saver in the order the repository
        // gives.
        messageBoxRepository.getRawMessages().forEach { message ->
            @Suppress("UNCHECKED_CAST")
            val parsedMessage = parseMessageUseCase.cacheString(message) as Map<String, Any>?
            // Null or empty parse results are skipped, so saveMap never receives them.
            if (!parsedMessage.isNullOrEmpty()) {
                checkMessageBoxUseCase.saveMap(parsedMessage)
            }
        }
    }
}
