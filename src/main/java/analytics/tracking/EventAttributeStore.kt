package analytics.tracking

import app.lifecycle.Logger2 as Logger
import app.logging.AppLogger

/**
 * Holds values for pending analytics events in one process-wide map, keyed first by event name and
 * then by attribute name. Attributes are written ahead of time, and each read consumes the value
 * it returns.
 */
object EventAttributeStore {
    private val attributesByEvent = HashMap<String, HashMap<String, Any?>>()

    fun setAttribute(eventName: String, itemName: String, itemValue: Any?) {
        // The inner map is created on the first write for an event, and writing an existing name
        // replaces its value.
        if (attributesByEvent[eventName] == null) {
            attributesByEvent[eventName] = HashMap()
        }
        attributesByEvent[eventName]?.remove(itemName)
        attributesByEvent[eventName]?.set(itemName, itemValue)
    }

    // Reading an attribute also removes it from the store.
    fun getAttribute(eventName: String, attributeName: String): Any? {
        return try {
            // A missing attribute and one stored as null both return null.
            val attribute = attributesByEvent[eventName]?.get(attributeName)
            removeAttribute(eventName, attributeName)
            attribute
        } catch (e: Exception) {
            AppLogger.logException(e)
            Logger.logException(e)
            null
        }
    }

    fun removeAttribute(eventName: String, itemName: String) {
        attributesByEvent[eventName]?.remove(itemName)
        // An event whose last attribute is removed is dropped, so no empty maps remain.
        if (attributesByEvent[eventName]?.isEmpty() == true) {
            attributesByEvent.remove(eventName)
        }
    }
}
