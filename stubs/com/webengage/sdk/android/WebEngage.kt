// Stand-in for the WebEngage Android SDK (com.webengage:android-sdk), which no registry here serves.
// Only the members the app calls. Nothing leaves the device: user attributes and tracked events are
// kept in memory so a run can be inspected, and the push token is remembered.
package com.webengage.sdk.android

import android.content.Intent

class WebEngage private constructor() {

    private val user = User()
    private val analytics = Analytics()

    /** The push registration token handed over by the app; null until set. */
    @Volatile
    var registrationId: String? = null
        private set

    /** The data of every push message handed to [receive], newest last. */
    val receivedMessages: MutableList<Map<String, String>> = java.util.Collections.synchronizedList(mutableListOf())

    fun user(): User = user

    fun analytics(): Analytics = analytics

    fun setRegistrationID(token: String?) {
        registrationId = token
    }

    fun receive(data: Map<String, String>) {
        receivedMessages.add(HashMap(data))
    }

    companion object {
        private val instance = WebEngage()

        @JvmStatic
        fun get(): WebEngage = instance
    }
}

/** The logged-in user and its attributes. */
class User internal constructor() {

    @Volatile
    var userId: String? = null
        private set

    @Volatile
    var hashedPhoneNumber: String? = null
        private set

    val attributes: MutableMap<String, Any> = java.util.concurrent.ConcurrentHashMap()

    fun login(userId: String) {
        this.userId = userId
    }

    fun logout() {
        userId = null
    }

    fun setHashedPhoneNumber(hashedPhoneNumber: String) {
        this.hashedPhoneNumber = hashedPhoneNumber
    }

    fun setAttribute(key: String, value: String) {
        attributes[key] = value
    }

    fun setAttribute(key: String, value: Boolean) {
        attributes[key] = value
    }

    fun setAttribute(key: String, value: Number) {
        attributes[key] = value
    }

    fun setAttribute(key: String, value: java.util.Date) {
        attributes[key] = value
    }
}

/** Event tracking: events are recorded in order with their attributes. */
class Analytics internal constructor() {

    class Event(val name: String, val attributes: Map<String, Any>)

    val events: MutableList<Event> = java.util.Collections.synchronizedList(mutableListOf())

    fun track(eventName: String) {
        events.add(Event(eventName, emptyMap()))
    }

    fun track(eventName: String, attributes: Map<String, Any>) {
        events.add(Event(eventName, HashMap(attributes)))
    }

    /** An event of the SDK itself (personalization views, control groups): system data and custom data. */
    fun trackSystem(eventName: String, systemData: Map<String, Any>, customData: Map<String, Any?>?) {
        val attributes = HashMap<String, Any>(systemData)
        customData?.forEach { (key, value) -> if (value != null) attributes[key] = value }
        events.add(Event(eventName, attributes))
    }

    fun screenNavigated(screenName: String) {
        events.add(Event("screen_navigated", mapOf("screen" to screenName)))
    }

    fun installed(intent: Intent) {
        events.add(Event("app_installed", mapOf("referrer" to (intent.getStringExtra("referrer") ?: ""))))
    }
}
