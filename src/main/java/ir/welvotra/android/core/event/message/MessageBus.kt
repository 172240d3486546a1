package ir.welvotra.android.core.event.message

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ConcurrentHashMap

/** Delivers messages by id to the listeners registered for that id. */
class MessageBus private constructor() {

    private val listeners = ConcurrentHashMap<Int, CopyOnWriteArrayList<MessageListener>>()

    fun register(id: Int, listener: MessageListener) {
        val list = listeners.getOrPut(id) { CopyOnWriteArrayList() }
        list.addIfAbsent(listener)
    }

    fun unregister(id: Int, listener: MessageListener) {
        listeners[id]?.remove(listener)
    }

    /** Hands [message] to every listener of [id], on the caller's thread. */
    fun post(id: Int, vararg message: Any) {
        listeners[id]?.forEach { it.onMessage(id, *message) }
    }

    companion object {
        private val instance = MessageBus()

        @JvmStatic
        fun getInstance(): MessageBus = instance
    }
}
