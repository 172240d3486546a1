package app.message3

import messaging.MessageSender

class MessageParserImpl(private val messageParserManager: MessageSender):
    TokenStore {
    /**
     * Passes the message to resend on the sender and returns the format it answers.
     */
    override suspend fun storeToken(message: String): Any? {
        return messageParserManager.resend(message)
    }
}
