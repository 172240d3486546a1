package ir.welvotra.android.core.event.message

/** Takes the messages posted on [MessageBus] under the ids it registered for. */
interface MessageListener {
    fun onMessage(msg: Int, vararg message: Any)

    fun onTextReceived(msg: String?)
}
