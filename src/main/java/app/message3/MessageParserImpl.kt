package app.message3

import messaging.MessageSender

class MessageParserImpl(private val messageParserManager: MessageSender):
    TokenStore {
    /**
     * Passes the message to resend on the sender and returns nothing.
     */
    override suspend fun storeToken(message: String) {
        messageParserManager.resend(message)
    }
}
